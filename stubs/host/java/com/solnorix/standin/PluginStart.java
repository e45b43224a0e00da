/*
 * The start: does the host's part only. Robolectric creates PluginApplication from the manifest,
 * the stand-in host is attached (system property phantom.host), the hosts point at the stand-in
 * back-end server, and the screen named by -Dscreen (an activity's simple name, by default the store
 * list) opens. It prints the texts the screen shows and, where native graphics run, saves a PNG of
 * it under target/.
 *
 *   mvn -B test -Dtest=PluginStart -Dscreen=CollectedHcbStoresListActivity
 */
package com.solnorix.standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorix.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PluginStart {
    private static final String[] SCREEN_PACKAGES = {
            "com.solnorix.phantom.plugin.storecollect.activity.",
            "com.solnorix.phantom.plugin.storecollect.activity.policy."};

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "CollectedHcbStoresListActivity");
        StandInHost.lat = 30.2741;
        StandInHost.lon = 120.1551;
        StandInServer server = Plugin.startServer();
        try {
            Activity activity = Robolectric.buildActivity(screenClass(screen)).setup().get();
            Plugin.settle(2000);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen + " ==");
            printTexts(root);
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                savePng(root, new File("target", screen + ".png"));
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String name) throws ClassNotFoundException {
        for (String pkg : SCREEN_PACKAGES) {
            try {
                return (Class<? extends Activity>) Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException("no screen " + name);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void savePng(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
