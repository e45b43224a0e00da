/*
 * The host's part of loading the plugin, for the start and the tests: it points the plugin's hosts
 * at a stand-in back-end server and runs the main looper while requests and the stand-in host answer.
 */
package com.solnorix.standin;

import android.content.Context;
import android.view.View;

import com.solnorix.plugincommons.host.override.HostOverride;
import com.solnorix.standin.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class Plugin {
    private Plugin() {
    }

    /** Starts a fresh back-end server and points the TBASE, UC and LOAN hosts at it. */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(HostOverride.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("TBASE", server.url()).putString("UC", server.url()).putString("LOAN", server.url()).commit();
        return server;
    }

    /** Runs the main looper until the condition holds; false when it didn't within five seconds. */
    public static boolean runUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                if (condition.call()) {
                    return true;
                }
                Thread.sleep(10);
            }
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper for the given time, for answers that nothing waits on. */
    public static void settle(long millis) {
        final long end = System.currentTimeMillis() + millis;
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    /** A user's tap: past SafeClickListener's half second since the last one, then a click. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
