/*
 * Reads and writes two flags: the English-language choice in one preference file and the logged-in
 * state in the other. Each setter commits at once.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "Languages" and "Login" preference files, both private to the app.
 */
public class LanguagePrefs {
    private static String TAG = "in";

    // Shared Preferences
    SharedPreferences languagePrefs, loginPrefs;

    // Editor
    SharedPreferences.Editor editor;

    // Context
    Context context;

    // Shared pref mode
    int mode = Context.MODE_PRIVATE;

    /**
     * Both files are opened in private mode, so only this app can read them.
     */
    public LanguagePrefs(Context context)
    {
        this.context = context;
        languagePrefs = this.context.getSharedPreferences("Languages", mode);
        loginPrefs = this.context.getSharedPreferences("Login", mode);
        editor = languagePrefs.edit();
        // The second assignment replaces the first, so the editor field ends up writing to the
        // Login file, which setLoggedIn relies on.
        editor = loginPrefs.edit();
    }

    /**
     * Takes a new editor on the Languages file each call, so it never shares state with the Login
     * editor field.
     */
    public final void setEnglish(boolean isEnglish)
    {
        SharedPreferences.Editor languageEditor = languagePrefs.edit();
        languageEditor.putBoolean("English", isEnglish);
        languageEditor.commit();
    }

    /**
     * Returns false when the flag was never saved.
     */
    public final boolean isEnglish()
    {
        return languagePrefs.getBoolean("English", false);
    }

    /**
     * Writes through the editor field, which points at the Login file, under the key "Login";
     * commit writes to disk before returning.
     */
    public final void setLoggedIn(boolean isLoggedIn)
    {
        editor.putBoolean("Login", isLoggedIn);
        editor.commit();
    }
}
