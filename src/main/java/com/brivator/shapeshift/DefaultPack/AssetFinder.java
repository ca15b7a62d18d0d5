package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Queues the game's texture atlas, the one the skin and every screen read.
 */
public class AssetFinder {
    private final AssetManager assetManager;

    public AssetFinder(AssetManager assetManager, InternalFileHandleResolver resolver) {
        this.assetManager = assetManager;
    }

    public void load() {
        assetManager.load("Atlas/assets.atlas", TextureAtlas.class);
    }
}
