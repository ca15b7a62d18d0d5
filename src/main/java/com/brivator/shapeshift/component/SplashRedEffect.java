package com.brivator.shapeshift.component;

import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.ParticleActor;

public class SplashRedEffect extends ParticleActor {
    public SplashRedEffect() {
        super("splashPE", "");
        // The 100x100 base size, the motion of the whole effect and the first (only) emitter's size
        // are all scaled once by the same screen ratio, so the splash keeps its proportions.
        setSize(100, 100);
        GC.setSizeRelativeToScreenRatio(this, true, false);
        getEffect().scaleEffect(1, GC.getScreenRatio(true, false));
        getEffect().getEmitters().first().scaleSize(GC.getScreenRatio(true, false));
    }
}
