/*
 * Keeps shared state for the whole process in one lazily created instance. The state is a cached
 * file list, an interstitial ad counter, and favorite and recent path lists reloaded from
 * SharedPrefs on each request. Callers share one ModelFile list through getFiles. Calling clear
 * drops the instance, so the next getInstance starts with empty state.
 */
package com.elvibex.viewer.office.utility;

import android.content.Context;

import com.elvibex.viewer.office.model.ModelFile;
import com.elvibex.viewer.office.sharedPrefs.SharedPrefs;

import java.util.ArrayList;
import java.util.Set;

public class Singleton {
    private static Singleton singleton = null;
    private ArrayList<ModelFile> allFilesData;
    private int interstitialAdCounter = 0;
    private ArrayList<String> favoriteFiles;
    private ArrayList<String> recentFiles;

    private Singleton() {
    }

    public static Singleton getInstance() {
        if (singleton == null)
            singleton = new Singleton();
        return singleton;
    }

    /**
     * Returns the live list, not a copy, so any caller that adds or removes items changes what
     * every other caller sees.
     */
    public ArrayList<ModelFile> getFiles() {
        if (allFilesData == null) {
            allFilesData = new ArrayList<>();
        }
        return this.allFilesData;
    }

    /**
     * Only drops the static reference. Code still holding the old instance keeps its data, and
     * getInstance afterwards builds a new empty one.
     */
    public void clear() {
        singleton = null;
    }

    public int getInterstitialAdCounter() {
        return interstitialAdCounter;
    }

    /**
     * Storing 3 resets the counter to 0, so passing the current value plus one each time cycles 0,
     * 1, 2, 0. Any value other than 3, including larger or negative ones, is stored as given.
     */
    public void setInterstitialAdCounter(int interstitialAdCounter) {
        if (interstitialAdCounter == 3) {
            this.interstitialAdCounter = 0;
        } else {
            this.interstitialAdCounter = interstitialAdCounter;
        }
    }

    /**
     * Rebuilds the list from preferences on every call and turns a missing set into an empty list.
     * Because the data comes from a set, the list has no duplicates and follows the set's
     * iteration order, not insertion order.
     */
    public ArrayList<String> getFavoriteFiles(Context context) {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        Set<String> shared = sharedPrefs.getFavoriteFiles();
        if (shared == null) {
            favoriteFiles = new ArrayList<>();

        } else {
            favoriteFiles = new ArrayList<>(shared);
        }
        return favoriteFiles;
    }

    /**
     * Works like getFavoriteFiles but reads the recent-files key, so the order here follows the
     * set's iteration order as well.
     */
    public ArrayList<String> getRecentFiles(Context context) {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        Set<String> shared = sharedPrefs.getRecentFiles();
        if (shared == null) {
            recentFiles = new ArrayList<>();

        } else {
            recentFiles = new ArrayList<>(shared);
        }
        return recentFiles;
    }
}
