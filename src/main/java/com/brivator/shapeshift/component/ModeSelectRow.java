/*
 * A row of left arrow, mode label and mirrored right arrow that cycles through three mode names.
 * Arrow clicks step levelCounter, refreshModes wraps it into range and updates the label, then
 * onModeChange plays a short nudge animation.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.DefaultPack.SuperLabel;
import com.brivator.shapeshift.revamp2.SuperTable;

public class ModeSelectRow extends SuperTable {
    String[] modes={"Beginner","Medium","Hard"};
    /**
     * Both arrows load the same frame; the right one is flipped in the constructor.
     */
    SuperActor leftIcon=superActor("leftIcon"),rightIcon = superActor("leftIcon");
    SuperLabel modeLabel;
    int levelCounter=0;
    float arrowMove=gcRatio*10;
    float arrowMoveTime=0.5f;

    public ModeSelectRow(Skin skin) {
        super(skin);
        modeLabel=new SuperLabel("          ",getSkin(),"default",gcRatio*0.75f);
        rightIcon.createFlipRegion(true,false);
        setWidth(GC.GAME_WIDTH/1.5f);
        fix(leftIcon);
        fix(modeLabel).expandX().center();
        fix(rightIcon);
        refreshModes();
        leftIcon.powerListenClick(()->{
            levelCounter--;
            refreshModes();
            // Indexing is in range only because refreshModes has already wrapped the counter: from
            // 0, a left click gives -1, then 2, showing Hard.
            onModeChange(modes[levelCounter]);
        });
        rightIcon.powerListenClick(()->{
            levelCounter++;
            refreshModes();
            onModeChange(modes[levelCounter]);
        });
    }

    public int getLevelCounter() {
        return levelCounter;
    }

    /**
     * Goes through refreshModes but not onModeChange, so the label updates without animating; 5
     * becomes 0 and any negative becomes 2.
     */
    public void setLevelCounter(int levelCounter) {
        this.levelCounter = levelCounter;
        refreshModes();
    }

    public void onModeChange(String mode){
        arrowsMoveAnimation();



    }

    /**
     * Arrows move inward by arrowMove and back while the label grows by a quarter and shrinks,
     * each half taking arrowMoveTime/2; the relative steps net zero, so overlapping clicks still
     * return everything to its start.
     */
    private void arrowsMoveAnimation() {
        leftIcon.addAction(Actions.sequence(
                Actions.moveBy(arrowMove,0,arrowMoveTime/2, Interpolation.exp5Out),Actions.moveBy(-arrowMove,0,arrowMoveTime/2, Interpolation.exp5Out)
        ));
        rightIcon.addAction(Actions.sequence(
                Actions.moveBy(-arrowMove,0,arrowMoveTime/2, Interpolation.exp5Out),Actions.moveBy(arrowMove,0,arrowMoveTime/2, Interpolation.exp5Out)
        ));
        modeLabel.addAction(Actions.sequence(
                Actions.scaleBy(0.25f,0.25f,arrowMoveTime/2, Interpolation.exp5Out),Actions.scaleBy(-0.25f,-0.25f,arrowMoveTime/2, Interpolation.exp5Out)
        ));
    }

    public void refreshModes(){
        if (levelCounter>=modes.length){
            levelCounter=0;
        }
        else if (levelCounter<0){
            levelCounter=modes.length-1;
        }
        modeLabel.setText(modes[levelCounter]);
    }
}
