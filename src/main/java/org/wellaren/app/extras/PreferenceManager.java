/*
 * Keeps a single first-launch flag in a private SharedPreferences file. The constructor opens the
 * file and one editor, setFirstTimeLaunch writes the flag through that editor, and
 * isFirstTimeLaunch reads it back.
 */
package org.wellaren.app.extras;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static final String SHAREDPREF_NAME = "SharedPref_Name";
    private static final String IS_FIRST_TIME_LAUNCH = "isFirstTimeLaunch";


    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public PreferenceManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(SHAREDPREF_NAME, PRIVATE_MODE);
        editor = sharedPreferences.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // The default is true, so before any setFirstTimeLaunch call the app reads as being on its
        // first launch.
        return sharedPreferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
