/*
 * Wraps another scene2d action so it can be halted and continued: pausable obtains a pooled
 * instance and sets the inner action, while a paused flag makes delegate report unfinished without
 * advancing the inner action.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction;

// can be pausable and playable again
public class PauseableAction extends DelegateAction {
    boolean paused=false;

    public static PauseableAction pausable(Action action){
        PauseableAction pauseableAction = Actions.action(PauseableAction.class);
        pauseableAction.setAction(action);
        return pauseableAction;
    }

    public void pause(){
        paused=true;
    }

    public void unpause(){
        paused=false;
    }

    @Override
    protected boolean delegate(float delta) {

        // While paused the inner action gets no time, and returning false keeps this wrapper on
        // its actor.
        if(paused) return false;
        return action.act(delta);
    }

    public void resume() {
        paused=false;
    }

    @Override
    public void restart() {
        super.restart();
        paused=false;
    }


}
