/*
 * Runs once at process start, before any activity, and sets up the com.onesignal library with this
 * application context.
 */
package com.wellera.swapmoney;

import android.app.Application;

import com.onesignal.d1;

public class YourAppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        d1.n builder = d1.e1(this);
        builder.a(d1.z.Notification);
        builder.c(true);
        builder.b();
    }
}
