/*
 * Starts the app from its launcher intent and walks at most two screens, with ContentServer
 * running and storage and camera permissions granted, printing the visible texts of each screen.
 * Each screen is built from the current intent, given 40 rounds of looper time and real sleep, and
 * then the activity it started becomes the next intent. Only the first screen has to start
 * another.
 */
package com.brabelio.flyermaker.designer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import stubserver.ContentServer;

/**
 * Starts the app from its launcher intent, as a user does, with the content server running, and prints what each
 * screen it reaches shows. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // Permissions are granted before any activity is built, so the screens find them
            // already held.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The loop stops after two screens, or as soon as a screen started no activity.
            for (int screen = 0; intent != null && screen < 2; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Let the splash timer run and the content server answer.
                for (int i = 0; i < 40; i++) {
                    // Each round advances 100 ms of virtual time and sleeps 50 ms of real time: 4
                    // s of app time and about 2 s of real time per screen.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(50);
                }
                // A LinkedHashSet keeps texts in the order first seen and drops repeats.
                Set<String> texts = new LinkedHashSet<>();
                collectTexts(activity.getWindow().getDecorView(), texts);
                System.out.println("Screen " + type.getSimpleName() + " shows: " + String.join(" | ", texts));
                intent = shadowOf(activity).getNextStartedActivity();
                if (screen == 0) {
                    assertNotNull("the splash opens the next screen", intent);
                }
            }
        } finally {
            // In finally, so the server stops even when an assertion fails.
            server.stop();
        }
    }

    private static void collectTexts(View view, Set<String> texts) {
        // isShown is false when the view or any of its ancestors is hidden, so a hidden subtree
        // contributes no text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
