/*
 * A play button made of a base texture, a pulsing overlay of a second texture kept centred on it,
 * and a play icon centred on the stage. Touching the overlay or the icon pops the icon out and
 * removes it; isReadyGamePlay then turns true once the button has also been moved above
 * GAME_HEIGHT. setVisible forwards visibility to both extra actors.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyActions;
import com.brivator.shapeshift.DefaultPack.SuperActor;

public class PlayBtn extends SuperActor {
    TextureAtlas textureAtlas;
    float changeModeAnimationDuration=0.5f;
    AssetManager assetManager;
    SuperActor shiningForm,playIcon;
    public PlayBtn(AssetManager assetManager,TextureAtlas textureAtlas, Stage stage) {
        super(assetManager.get("playBtn1.png",Texture.class),stage);
        this.textureAtlas=textureAtlas;

        // Linear filtering keeps the texture smooth when it is scaled to the screen ratio.
        getDisplayFrame().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        GC.setSizeRelativeToScreenRatio(this,false,true);
        this.assetManager=assetManager;
        // Must run before anything moves the button, since positionChanged re-centres shiningForm
        // and needs it assigned.
        createShiningForm();
        // Three-second loop: fade in over 1 second, out over 1, then stay invisible for 1.
        shiningForm.addAction(Actions.forever(Actions.sequence(
                Actions.alpha(1,1),
                Actions.alpha(0,1),
                Actions.delay(1))));

        createPlayIcon();
        shiningForm.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                onPlayPressed();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }
    private void createPlayIcon(){
        playIcon=new SuperActor(textureAtlas,getStage());
        playIcon.setDisplayFrame("playIcon");
        playIcon.deepResize();
        playIcon.setToCenter(getStage());
        playIcon.addAction(Actions.forever(Actions.sequence(
                Actions.alpha(0.75f,1),
                Actions.alpha(1,1),
                Actions.delay(1))));
        playIcon.moveBy(playIcon.getWidth()/10,0);
        playIcon.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                onPlayPressed();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }
    public boolean isReadyGamePlay(){
        // True when the bottom edge is above GAME_HEIGHT and the icon is no longer on this stage,
        // which onPlayPressed brings about by removing it.
        return getY()>GC.GAME_HEIGHT&&playIcon.getStage()!=this.getStage();
    }


    public void onPlayPressed() {
        // Each touch before removal queues another pop sequence.
        playIcon.addAction(Actions.sequence(MyActions.popIn(),Actions.removeActor(playIcon)));
    }

    private void createShiningForm() {
        shiningForm=new SuperActor(assetManager.get("playBtn2.png",Texture.class),getStage());
        shiningForm.getDisplayFrame().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        GC.setSizeRelativeToScreenRatio(shiningForm,false,true);
        shiningForm.setOpacity(0);
        setToCenter(this);
    }
    @Override
    protected void positionChanged() {
        // Keeps the overlay on top of the button whenever the button is moved.
        super.positionChanged();
        shiningForm.setToCenter(this);
    }

    public Actor getShiningForm() {
        return shiningForm;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        playIcon.setVisible(visible);
        shiningForm.setVisible(visible);
    }

    /**
     * A throwaway copy of the overlay at quarter opacity grows by a quarter around its centre
     * while fading out over changeModeAnimationDuration, then is removed; it ignores touch so it
     * never takes clicks meant for the button.
     */
    public void playShadowAnimation(){
        SuperActor shadow=new SuperActor(assetManager.get("playBtn2.png",Texture.class),getStage());
        shadow.getDisplayFrame().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        GC.setSizeRelativeToScreenRatio(shadow,false,true);
        shadow.setOpacity(0.25f);
        shadow.setToCenter(PlayBtn.this);
        shadow.setOrigin(Align.center);
        shadow.addAction(Actions.sequence(Actions.parallel(Actions.scaleBy(0.25f,0.25f,changeModeAnimationDuration),Actions.alpha(0,changeModeAnimationDuration, Interpolation.fade)),Actions.run(()->removeActor(shadow))));
        shadow.setTouchable(Touchable.disabled);
    }
    public void playChangeBtnAnimation(){
        playShadowAnimation();
    }
}
