/*
 * Stores the logged-in user's session in a private SharedPreferences file and routes the user
 * between the login and dashboard screens. createLoginSession writes the login flag and profile
 * values in one commit; isLoggedIn and checkLogin read that flag; and logoutUser wipes the whole
 * file before sending the user to login. checkLogin and logoutUser cast the context to
 * AppCompatActivity so they can finish it, so they need an activity context rather than an
 * application context.
 */
package org.wellaren.app.extras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import org.wellaren.app.activity.DashBoardActivity;
import org.wellaren.app.activity.init.LoginActivity;

public class SessionManager {

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    Context _context;
    public static final String KEY_USERID = "userid";

    public static final String KEY_USERNAME = "username";

    public static final String KEY_REFERRAL_CODE = "referralcode";

    public static final String TOKEN = "TOKEN";

    private static final String USER_ROLE = "user_role";

    private static final String PREF_NAME = "MyAppPref";

    private static final String IS_LOGIN = "IsLoggedIn";

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * userId, userName and referralCode are the three values getUserDetails reads back. IS_LOGIN
     * set here is what isLoggedIn checks.
     */
    public void createLoginSession(String userId, String userName, String referralCode, String token, String userRole, String firstname, String paytm, String phoneNo) {

        editor.putBoolean(IS_LOGIN, true);

        editor.putString(KEY_USERID, userId);

        editor.putString(KEY_USERNAME, userName);

        editor.putString(KEY_REFERRAL_CODE, referralCode);

        editor.putString(TOKEN, token);

        editor.putString(USER_ROLE, userRole);

        editor.putString("name", firstname);

        editor.putString("paytm", paytm);
        editor.putString("mobile", phoneNo);


        // A single commit writes every value together. Token, role, name, paytm and mobile can
        // only be read back through getString with their keys.
        editor.commit();
    }

    public void checkLogin() {
        // When the user is not logged in, this opens login with the task cleared; otherwise it
        // opens the dashboard. In both branches the calling activity then finishes.
        if (!this.isLoggedIn()) {
            Intent i = new Intent(_context, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
            ((AppCompatActivity) _context).finish();
        } else {
            _context.startActivity(new Intent(_context, DashBoardActivity.class));
            ((AppCompatActivity) _context).finish();
        }

    }

    public void addString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // A missing key returns an empty string, unlike getUserDetails, which maps missing values
        // to null.
        return pref.getString(key, "");
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_USERID, pref.getString(KEY_USERID, null));
        user.put(KEY_USERNAME, pref.getString(KEY_USERNAME, null));
        user.put(KEY_REFERRAL_CODE, pref.getString(KEY_REFERRAL_CODE, null));
        return user;
    }

    public void logoutUser() {

        // clear drops every key in this file, including values stored via addString, not only the
        // login fields.
        editor.clear();
        editor.commit();

        Intent i = new Intent(_context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
        ((AppCompatActivity) _context).finish();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
