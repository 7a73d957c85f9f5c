/*
 * Keeps the running Application in a static field set in onCreate; get returns null before that.
 */
package com.valsavia.musicplayer;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
