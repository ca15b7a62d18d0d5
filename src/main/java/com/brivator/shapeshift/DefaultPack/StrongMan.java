package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.scenes.scene2d.Actor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class StrongMan {

    public static final int PUSH_LEFT=0;
    public static final int PUSH_UP=1;
    public static final int PUSH_RIGHT=2;
    public static final int PUSH_DOWN=3;
    /**
     * Extra distance past the screen edge so pushed actors fully clear it. For example, a game
     * width of 480 gives 24.
     */
    private static final float constantAddIn = GC.GAME_WIDTH/20f;

    /**
     * it first pulls in opposite direction)
     * @param actor
     * @param direction
     * @param duration
     */
    public static void momentumPush(Actor actor,int direction,float duration){
        // The wind-up takes a tenth of the duration. For example, a duration of 1 gives 0.1 back
        // and 0.9 for the push.
        float back=duration/10;
        float quick=duration-back;
        // An unknown direction adds no action.
        switch (direction){
            case PUSH_LEFT:
                // Wind-up moves a tenth of the distance the other way; the push travels 11/10 so
                // that it undoes the wind-up and nets what push() would move.
                float left_push= actor.getX()+actor.getWidth();
                actor.addAction(sequence(moveBy((left_push+constantAddIn)/10,0,back),
                        moveBy((-left_push-constantAddIn)*1.1f,0,quick)));
                break;
            case PUSH_UP:
                float up_push= GC.GAME_HEIGHT -actor.getY();
                actor.addAction(sequence(moveBy(0,(-up_push-constantAddIn)/10,back),
                        moveBy(0,(up_push+constantAddIn)*1.1f,quick)));
                break;
            case PUSH_RIGHT:
                float right_push= GC.GAME_WIDTH -actor.getX();
                actor.addAction(sequence(moveBy((-right_push-constantAddIn)/10,0,back),
                        moveBy((right_push+constantAddIn)*1.1f,0,quick)));
                break;
            case PUSH_DOWN:
                float down_push= actor.getY()+actor.getHeight();
                actor.addAction(sequence(moveBy(0,(down_push+constantAddIn)/10,back),
                        moveBy(0,(-down_push-constantAddIn)*1.1f,quick)));

        }
    }

    /**
     * it will only push the actor the required amount to move it off screen
     * @param actor
     * @param direction
     * @param duration
     */
    public static void push(Actor actor,int direction,float duration){
        // Each distance takes the actor's far edge past the screen border plus constantAddIn. For
        // example, x=100 and width 50 moves left by 150 plus constantAddIn.
        switch (direction){
            case PUSH_LEFT:
                float left_push= actor.getX()+actor.getWidth();
                actor.addAction(moveBy(-left_push-constantAddIn,0,duration));
                break;
            case PUSH_UP:
                // Uses only y, so the bottom edge ends constantAddIn above GAME_HEIGHT.
                float up_push= GC.GAME_HEIGHT -actor.getY();
                actor.addAction(moveBy(0,up_push+constantAddIn,duration));
                break;
            case PUSH_RIGHT:
                float right_push= GC.GAME_WIDTH -actor.getX();
                actor.addAction(moveBy(right_push+constantAddIn,0f,duration));
                break;
            case PUSH_DOWN:
                float down_push= actor.getY()+actor.getHeight();
                actor.addAction(moveBy(0,-down_push-constantAddIn,duration));
        }
    }

}
