/*
 * Integer codes for three difficulty levels, numbered 0 to 2 from easiest.
 */
package com.brivator.shapeshift.component;

public class Level {
    public static final int
    EASY=0,MEDIUM=1,HARD=2;
}
