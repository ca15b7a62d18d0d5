/*
 * A shape sprite that appears in one lane just above the screen and falls in three phases: down to
 * a standby height with a sound and splash, a small bounce up, then a fast drop off the bottom.
 * Its frame name joins set and shapeCode. Each act checks whether the top edge has left the screen
 * and clears alive for isAlive callers. pass and gg are only stored for callers, while containCoin
 * is set by createCoin.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.Screen.GameScreen;

public class FallingShape extends SuperActor {
    String set;
    int  shapeCode,pos;
    public boolean duplet,triplet ;
    boolean pass,gg,alive,containCoin;
    /**
     * Field initializers run in order, so standbyHeight must come before the values derived from
     * it. With GAME_HEIGHT 1200: standby 400, rebounce 100, drop 900 before the constructor adds
     * the shape's height.
     */
    float standbySpeed=1,rebounceTime=1,splashAnimationTime=0.75f,dropSpeed=0.5f,standbyHeight=GC.GAME_HEIGHT/3,rebounceHeight=standbyHeight/4,dropHeight=GC.GAME_HEIGHT-standbyHeight+rebounceHeight;
    SplashRedEffect splashRedEffect=null;
    public FallingShape(TextureAtlas atlas,Group group,String set,int shapeCode,int pos) {
        super(atlas,group);
        this.shapeCode=shapeCode;
        this.pos=pos;
        this.set=set;
        setDisplayFrame(set+"_shape"+shapeCode);

        // Size is only known after deepResize, so dropHeight is extended here; the extra height
        // lets the fall end with the top edge at the screen bottom.
        deepResize();
        dropHeight+=getHeight();


        // Lane centres sit at odd multiples of laneDis: pos 0 gives laneDis and pos 2 gives
        // 5*laneDis. A vertical centre half a height above GAME_HEIGHT starts the shape out of
        // view.
        setToCenter((pos*2+1)*GameScreen.laneDis, GC.GAME_HEIGHT+halfHeight);

        alive=true;

    }

    /**
     * Variant that also grows from scale 0.1 to 1 during the standby drop and times the bounce
     * with standbySpeed instead of rebounceTime.
     */
    private void fall_momentum_new(final float vol) {
        setScale(0.1f);
        this.addAction(Actions.sequence(
               Actions.parallel(Actions.moveBy(0,-standbyHeight,standbySpeed, Interpolation.exp5In),Actions.scaleTo(1.0f,1.0f,standbySpeed, Interpolation.exp5In)
               )
                ,Actions.run(new Runnable() {
                @Override
                public void run() {
                    AB.SOUND_FALLING_STANDBY.play(vol);

                    splashAnimation(2,0.75f);
                }
            }),
            Actions.moveBy(0,rebounceHeight,standbySpeed, Interpolation.exp5Out),
            //drop
            Actions.parallel(
                    Actions.moveBy(0,-dropHeight,dropSpeed, Interpolation.exp5In),
                    Actions.sequence(Actions.delay(dropSpeed/2),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            AB.SOUND_FALLING.play(vol);
                        }
                    }))
            )
        ));
    }
    /**
     * With GAME_HEIGHT 1200 and a 100-high shape starting with its bottom at 1200: down 400 to
     * 800, up 100 to 900, then down 1000 to -100, so the top edge ends at 0 and act marks it dead.
     * The falling sound fires halfway through the last drop.
     */
    private void fall_momentum(final float vol) {
        addAction(Actions.sequence(Actions.moveBy(0,-standbyHeight,standbySpeed, Interpolation.exp5In),Actions.run(new Runnable() {
            @Override
            public void run() {
                AB.SOUND_FALLING_STANDBY.play(vol);
                splashAnimation(2,splashAnimationTime);
            }
        }),Actions.moveBy(0,rebounceHeight,rebounceTime, Interpolation.exp5Out),
                //drop
                Actions.parallel(
                        Actions.moveBy(0,-dropHeight,dropSpeed, Interpolation.exp5In),
                        Actions.sequence(Actions.delay(dropSpeed/2),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                AB.SOUND_FALLING.play(vol);
                            }
                        }))
                )
        ));
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // The 1-unit margin still catches a top edge that ends exactly at zero.
        if (this.getY()+this.getHeight()<=1)
            alive=false;
    }

    public boolean isAlive() {
        return alive;
    }

    public int getPos() {
        return pos;
    }

    public int getShapeCode() {
        return shapeCode;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }


    /**
     * Drops every queued action, including the remaining phases and their sounds; position and
     * alive stay as they are.
     */
    public void setStopFalling() {
        clearActions();
    }


    public void fall(float vol){
        fall_momentum(vol);
    }



    private void fall_uniform(){
        this.addAction(
                Actions.moveBy(0,- GC.GAME_HEIGHT -this.getHeight(),1.5f)
        );
    }
    /**
     * Needs the shape on a stage, since the effect is added there. The effect starts at the
     * shape's centre at once; emitter velocities are set to 400 to 800 times gcRatio only after
     * the 0.25-second shrink and fade.
     */
    public void playSplashRedAnimation(final float vol){
        splashRedEffect=new SplashRedEffect();
        getStage().addActor(splashRedEffect);
        this.addAction(Actions.sequence(
                Actions.parallel(
                Actions.scaleTo(0,0,0.25f,Interpolation.exp5Out),Actions.alpha(0,0.25f)),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < splashRedEffect.getEffect().getEmitters().size; i++) {
                            splashRedEffect.getEffect().getEmitters().get(i).getVelocity().setLow(400*gcRatio);
                            splashRedEffect.getEffect().getEmitters().get(i).getVelocity().setHigh(800*gcRatio);

                        }
                    }
                })
        ));
        splashRedEffect.setPosition(getImageCenterX(),getImageCenterY());
        splashRedEffect.start();
        AB.SOUND_GAME_HIT_WRONG.play(vol);

    }

    public boolean isGg() {
        return gg;
    }

    public void setGg(boolean gg) {
        this.gg = gg;
    }

    /**
     * Timing setters only affect falls queued afterwards, since each action takes its duration
     * when it is created.
     */
    public void setRebounceTime(float rebounceTime) {
        this.rebounceTime = rebounceTime;
    }

    public float getRebounceTime() {
        return rebounceTime;
    }

    public void setDropSpeed(float dropSpeed) {
        this.dropSpeed = dropSpeed;
    }

    public float getDropSpeed() {
        return dropSpeed;
    }

    public void setStandbySpeed(float standbySpeed) {
        this.standbySpeed = standbySpeed;
    }

    public float getStandbySpeed() {
        return standbySpeed;
    }

    public void createCoin() {
        SuperActor coin=new SuperActor(textureAtlas);
        coin.setDisplayFrame("coin");
        coin.deepResize();
        coin.setOrigin(Align.center);
        this.addActor(coin);
        // Spins forever at 720 times random(0.5f,1) degrees per second, with direction from
        // randomBoolean; a factor of 0.75 gives 540.
        coin.addAction(Actions.forever(Actions.rotateBy(random(0.5f,1)*720*(randomBoolean()?1:-1),1)));
        coin.centerInside(this);

        containCoin=true;
        setDrawParentAtBack(true);
    }

    public boolean isContainCoin() {
        return containCoin;
    }
}
