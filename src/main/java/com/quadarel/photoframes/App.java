/*
 * Sets two static fields in onCreate: the Application object and its private "photoframes"
 * preferences, so classes without a Context can reach them afterwards.
 */
package com.quadarel.photoframes;

import android.app.Application;
import android.content.SharedPreferences;

public class App extends Application {

    public static App instance;
    public static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences("photoframes", MODE_PRIVATE);
    }
}
