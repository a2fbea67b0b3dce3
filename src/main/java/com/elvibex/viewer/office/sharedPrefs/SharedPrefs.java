/*
 * Saves the favorite and recent file path sets and an integer count in a private preferences file
 * named "currencyConverter". Each setter calls commit, which writes to disk synchronously before
 * returning.
 */
package com.elvibex.viewer.office.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefs {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {

        // Every method below needs a non-null context here; otherwise prefs and editor stay null.
        if (context != null) {
            prefs = context.getSharedPreferences("currencyConverter", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    public void setFavoriteFiles(Set<String> set) {
        editor.putStringSet("FavoriteFiles", set);
        editor.commit();
    }

    public Set<String> getFavoriteFiles() {
        // Returns null rather than an empty set when no favorites have been saved, so callers must
        // check for it.
        return prefs.getStringSet("FavoriteFiles", null);

    }

    public void setRecentFiles(Set<String> set) {
        editor.putStringSet("RecentFiles", set);
        editor.commit();
    }

    public Set<String> getRecentFiles() {
        return prefs.getStringSet("RecentFiles", null);

    }
    public void setCount(int count) {
        editor.putInt("count", count);
        editor.commit();
    }



}
