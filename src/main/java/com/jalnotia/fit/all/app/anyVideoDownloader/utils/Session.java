/*
 * Saves and reads one session id string in the default shared preferences under "SessionID";
 * getSid returns an empty string when none was saved.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {
    private SharedPreferences prefs;

    public Session(Context cntx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(cntx);
    }

    public void setSid(String sid) {
        prefs.edit().putString("SessionID", sid).commit();
    }

    public String getSid() {
        return prefs.getString("SessionID", "");
    }
}
