/*
 * Wraps Android SharedPreferences behind a small handle. The open overloads chain down to one
 * constructor call, with the mode defaulting to MODE_PRIVATE and the name defaulting to null. Each
 * handle creates one editor up front, and each putString writes and applies at once, then returns
 * the handle for chaining.
 */
package com.solnorix.utils.io;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solnorix.utils.base.check.Preconditions;

public final class Prefs {

    @NonNull
    public static PrefsHandle open(@NonNull Context context, @Nullable String name, int mode) {
        return new PrefsHandle(context, name, mode);
    }

    @NonNull
    public static PrefsHandle open(@NonNull Context context, @Nullable String name) {
        return open(context, name, Context.MODE_PRIVATE);
    }

    @NonNull
    public static PrefsHandle open(@NonNull Context context) {
        return open(context, null);
    }

    public static class PrefsHandle {

        private final SharedPreferences prefs;
        private final SharedPreferences.Editor editor;

        @SuppressLint("CommitPrefEdits")
        private PrefsHandle(Context context, String name, int mode) {
            Preconditions.checkNotNull(context, "Context must be not null.");
            // An empty name selects the default shared preferences
            if (TextUtils.isEmpty(name)) {
                // On this path the mode argument is not used.
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                prefs = context.getSharedPreferences(name, mode);
            }
            // The editor is created once and reused by every putString; lint's uncommitted-edit
            // warning is suppressed because each write is applied in putString.
            editor = prefs.edit();
        }

        @Nullable
        public String getString(@Nullable String key, @Nullable String defValue) {
            return prefs.getString(key, defValue);
        }

        @Nullable
        public String getString(@Nullable String key) {
            return getString(key, null);
        }

        @NonNull
        public PrefsHandle putString(@Nullable String key, @Nullable String value) {
            editor.putString(key, value);
            // apply updates the in-memory values right away and writes to disk in the background,
            // so a following getString already sees the new value.
            editor.apply();
            return this;
        }
    }
}
