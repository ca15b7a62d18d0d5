/*
 * Persists two objects, a User and an AdsClickHistory, in one libGDX Preferences file. Each is
 * turned into JSON and stored as a string under its id, and every save flushes at once. The most
 * recent load or create of each kind is the object its save method writes. A save therefore needs
 * one of those calls first; otherwise the held field is null and getId throws.
 */
package com.brivator.shapeshift.DefaultPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.brivator.shapeshift.DefaultPack.ads.AdsClickHistory;

/**
 * Keeps the user and the ads click history as JSON in the preferences of the given name.
 */
public class MemoryManager {
    private final Preferences preferences;
    private final Json json = new Json();
    private User user;
    private AdsClickHistory adsClickHistory;

    public MemoryManager(String name) {
        preferences = Gdx.app.getPreferences(name);
    }

    public User loadUser(String key) {
        // The parsed user replaces the held one, so saveUser writes this object from now on.
        user = json.fromJson(User.class, stored(key));
        return user;
    }

    /**
     * The new user owns the set it starts with in use.
     */
    public User createNewUser(String key) {
        user = new User(key);
        user.getOwnChallenge().add(user.getInUsePengId());
        saveUser();
        return user;
    }

    public void saveUser() {
        save(user.getId(), user);
    }

    public AdsClickHistory loadAdsClickHistory(String key) {
        adsClickHistory = json.fromJson(AdsClickHistory.class, stored(key));
        return adsClickHistory;
    }

    public AdsClickHistory newAdsClickHistory(String key) {
        adsClickHistory = new AdsClickHistory(key);
        saveAdsClickHistory();
        return adsClickHistory;
    }

    public void saveAdsClickHistory() {
        save(adsClickHistory.getId(), adsClickHistory);
    }

    private String stored(String key) {
        // Failing here instead of returning a default leaves the choice between load and create to
        // the caller.
        if (!preferences.contains(key)) throw new IllegalStateException("nothing stored under " + key);
        return preferences.getString(key);
    }

    private void save(String key, Object value) {
        preferences.putString(key, json.toJson(value));
        preferences.flush();
    }
}
