/*
 * Keeps the logged-in user's profile in the private preferences file gdceusersharedpref.
 * getInstance must be called first, because it stores the Context that every static method reads.
 * saveUser writes each UserSession field under its own key, and getUser reads them back. logout
 * clears the file, empties four cached files and starts LoginActivity as a fresh task.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.vehicle.LoginActivity;

/**
 * This is a Singleton class. It can only be initialized only once!
 */
public final class SessionManager {


    /**
     * Static and set only by the first getInstance call, because later calls reuse the instance.
     * Until it is set, each static method fails with a NullPointerException.
     */
    private static Context context;
    private static SessionManager instance = null;

    private SessionManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the context argument is
     * ignored once an instance exists.
     */
    public static synchronized SessionManager getInstance(Context context) {

        if (instance == null)
            instance = new SessionManager(context);

        return instance;
    }

    public static void saveUser(UserSession user) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("gdceusersharedpref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("id", user.getId());
        editor.putString("username", user.getUsername());
        editor.putString("password", user.getPassword());
        editor.putString("email", user.getEmail());
        editor.putString("gender", user.getGender());
        editor.putString("phone", user.getPhone());
        editor.putString("token", user.getToken());
        editor.putString("fullname", user.getFullname());
        editor.putString("cusid", user.getCusid());
        editor.putString("office", user.getOffice());
        editor.putString("photo", user.getPhoto());
        editor.putString("permission", user.getPermission());
        editor.putString("role", user.getRole());

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getUser already sees these values.
        editor.apply();
    }

    public static boolean isLoggedIn() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("gdceusersharedpref", Context.MODE_PRIVATE);

        // a stored username means a user is logged in on this device
        return sharedPreferences.getString("username", null) != null;
    }

    public static UserSession getUser() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("gdceusersharedpref", Context.MODE_PRIVATE);

        // Keys that are absent come back as -1 for id and null for the strings, so after logout
        // this returns a UserSession full of nulls rather than null.
        return new UserSession(
                sharedPreferences.getInt("id", -1),
                sharedPreferences.getString("username", null),
                sharedPreferences.getString("password", null),
                sharedPreferences.getString("email", null),
                sharedPreferences.getString("gender", null),
                sharedPreferences.getString("phone", null),
                sharedPreferences.getString("token", null),
                sharedPreferences.getString("fullname", null),
                sharedPreferences.getString("cusid", null),
                sharedPreferences.getString("office", null),
                sharedPreferences.getString("photo", null),
                sharedPreferences.getString("permission", null),
                sharedPreferences.getString("role", null));
    }

    public static void logout() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("gdceusersharedpref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.clear();
        editor.apply();

        // Each of these four cached files is given empty text through AppUtils.writeFileText.
        String [] files = { AppConstants.provinceFile, AppConstants.officeFile, AppConstants.historySearchFile, AppConstants.asycudaProvinceFile};

        for (String filename : files) {
            AppUtils.getInstance().writeFileText(context, filename, "");
        }

        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. NEW_TASK is also needed when
        // starting an activity from a non-Activity context. Together they drop the existing back
        // stack, so back cannot return to the screens from before logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
