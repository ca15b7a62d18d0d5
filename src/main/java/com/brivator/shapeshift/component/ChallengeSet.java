/*
 * Counts up and down and keeps the highest count reached in maxType, which deductCounter never
 * lowers; add, add, deduct leaves counter 1 and maxType 2.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ChallengeSet extends Actor {
    int counter=0;
    int maxType=0;

    public void addCounter(){
            counter++;
        if (maxType<counter){
            maxType=counter;
        }

    }

    public int getMaxType() {
        return maxType;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Does not touch maxType, so setting a higher value leaves the recorded maximum behind.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }
    public void deductCounter(){
        counter--;
    }
}
