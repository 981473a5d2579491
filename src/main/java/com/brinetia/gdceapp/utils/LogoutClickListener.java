package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.brinetia.gdceapp.vehicle.LanguagePrefs;

final class LogoutClickListener implements View.OnClickListener {
    final ServerErrorListener errorListener;

    LogoutClickListener(ServerErrorListener serverErrorListener) {
        errorListener = serverErrorListener;
    }

    @Override
    public final void onClick(View v) {
        errorListener.serverRequest.dialog.dismiss();
        Context context = errorListener.context;
        new LanguagePrefs(context).setLoggedIn(false);
        // Both login flags are cleared before the session ends; commit() writes synchronously, so
        // they are stored before SessionManager runs.
        SharedPreferences.Editor editor = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("login", "0");
        editor.commit();
        SessionManager.getInstance(context);
        SessionManager.logout();
    }
}
