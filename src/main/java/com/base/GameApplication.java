/*
 * Application subclass that adds no behaviour beyond the platform's default onCreate.
 */
package com.base;

import android.app.Application;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }




}
