package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Audio bank: the game's sounds, its background music and the volumes they play at.
 */
public class AB {
    public static float soundVolume = 1f, musicVolume = 0.5f;
    public static Sound SOUND_CLICK, SOUND_SHIFT, SOUND_FALLING_STANDBY, SOUND_FALLING, SOUND_GAME_HIT_WRONG;
    /** "Our Place" by Jordan Vale, as credited in CreditPage. */
    public static Music MUSIC_BACKGROUND;

    /**
     * Loads once; later calls do nothing.
     */
    public static void load() {
        if (SOUND_CLICK != null) return;
        SOUND_CLICK = sound("click");
        SOUND_SHIFT = sound("shift");
        SOUND_FALLING_STANDBY = sound("fallingStandby");
        SOUND_FALLING = sound("falling");
        SOUND_GAME_HIT_WRONG = sound("hitWrong");
        MUSIC_BACKGROUND = Gdx.audio.newMusic(Gdx.files.internal("sounds/ourPlace.wav"));
        MUSIC_BACKGROUND.setLooping(true);
        MUSIC_BACKGROUND.setVolume(musicVolume);
        MUSIC_BACKGROUND.play();
    }

    private static Sound sound(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
    }
}
