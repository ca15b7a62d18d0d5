/*
 * An empty scene2d Group subclass with no members of its own.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.scenes.scene2d.Group;

public class SuperWorldActor extends Group {

}
