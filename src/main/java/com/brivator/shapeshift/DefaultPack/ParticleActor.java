/*
 * Loads the effect file and its images once. Nothing is emitted until start is called.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays a particle effect at its position and removes itself once the effect is complete.
 */
public class ParticleActor extends Actor {
    private final ParticleEffect effect = new ParticleEffect();

    public ParticleActor(String effectName, String imagesDir) {
        effect.load(Gdx.files.internal(effectName), Gdx.files.internal(imagesDir));
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    public void start() {
        effect.start();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The effect follows the actor before it advances, so particles emitted this frame start
        // at the actor's current position.
        effect.setPosition(getX(), getY());
        effect.update(delta);
        if (effect.isComplete()) {
            // Removed from the stage before the effect is disposed, so it is not drawn again after
            // its resources are freed.
            remove();
            effect.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
