/*
 * Each frame, pins movingActor's rotation origin to a fixed x equal to centerActor.halfWidth, and
 * removes itself once movingActor is off this stage.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.brivator.shapeshift.DefaultPack.SuperActor;

public class OriginXEnginner extends SuperActor {
    SuperActor centerActor,movingActor;
    float centerX,centerY;
    Stage stage;
    public OriginXEnginner(Stage stage,SuperActor centerActor,SuperActor movingActor) {
        super(stage);
        this.stage=stage;
        this.centerActor=centerActor;
        this.movingActor=movingActor;

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (movingActor.getStage()!=null){
            if (movingActor.getStage()==stage){
                // Origin is local, so the pivot lands at x plus origin, which is halfWidth: x 300
                // and halfWidth 50 give centerX 250, origin -250 and pivot 50.
                centerX=movingActor.getX()-centerActor.halfWidth;
                d("centerx "+centerX+" moving "+movingActor.getX()+" center  "+centerActor.getImageCenterX());
                movingActor.setOrigin(-centerX,movingActor.halfHeight);
            }
            else {

                this.remove();


            }
        }
        else {
            this.remove();


        }
    }
}
