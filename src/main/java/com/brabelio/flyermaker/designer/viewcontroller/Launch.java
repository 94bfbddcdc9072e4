/*
 * Runs the splash screen: it shows the tagline in the bundled font, plays an intro sound and,
 * through a handler, hands off to the next screen after a fixed delay. The window is kept in
 * immersive fullscreen by applying getUiFlags to the decor view whenever the window gains focus,
 * and a visibility listener built with this activity is attached to the same view. The decor view
 * is stored in onCreate and read by the static accessors and the focus callback. onDestroy cancels
 * the pending hand-off and releases the player.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabelio.flyermaker.designer.R;

import app.poster.prefs.AdTimer;
import app.ui.listeners.LaunchToHomeRunnable;
import app.ui.listeners.LaunchUiVisibilityListener;

import java.util.Objects;

public final class Launch extends AppCompatActivity {
    public View decorView;
    public TextView tagline;
    public MediaPlayer introPlayer;
    /**
     * Built without a looper, so it posts to the thread that creates the activity.
     */
    public final Handler handler = new Handler();
    /**
     * The same instance is posted in onCreate and removed in onDestroy, so the removal matches the
     * pending post.
     */
    public final Runnable toHome = new LaunchToHomeRunnable(this);

    /**
     * Static accessors give outside code built with this activity access to decorView and the flag
     * set.
     */
    public static final View accessDecorView(Launch launch) {
        return launch.decorView;
    }

    public static final int accessUiFlags(Launch launch) {
        return launch.getUiFlags();
    }

    // immersive sticky fullscreen with hidden navigation
    public final int getUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);

        setContentView(R.layout.new_activity_splash);

        // Created with this activity and not kept.
        new AdTimer(this);

        View findViewById = findViewById(R.id.tvTagline);
        Objects.requireNonNull(findViewById, "findViewById(R.id.tvTagline)");
        this.tagline = (TextView) findViewById;

        tagline.setTypeface (Typeface.createFromAsset(this.getAssets(),
                "font/cabin.ttf"));

        View findViewById2 = findViewById(R.id.imgLogo);
        Objects.requireNonNull(findViewById2, "findViewById(R.id.imgLogo)");
        ImageView imgLogo = (ImageView) findViewById2;

        Window window = getWindow();
        Objects.requireNonNull(window, "window");
        // decorView must be set before the visibility listener is attached and before focus
        // arrives, since both paths throw without it.
        this.decorView = window.getDecorView();

        // The intro plays once; audio errors, including a null player, are logged and do not
        // abort the splash.
        try {
            introPlayer = MediaPlayer.create(this, R.raw.intro);
            introPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The next screen is scheduled 2000 ms after creation, whatever the load state, unless
        // the splash is closed first.
        handler.postDelayed(toHome, 2000);
        View view = this.decorView;
        if (view != null) {
            view.setOnSystemUiVisibilityChangeListener(new LaunchUiVisibilityListener(this));
        } else {
            throw new NullPointerException();
        }
    }

    // A splash closed early opens nothing, and its intro player is let go.
    @Override
    public void onDestroy() {
        handler.removeCallbacks(toHome);
        if (introPlayer != null) {
            introPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // The flags are reapplied each time the window gains focus; losing focus changes nothing.
        if (z) {
            View view = this.decorView;
            if (view != null) {
                view.setSystemUiVisibility(getUiFlags());
            } else {
                throw new NullPointerException();
            }
        }
    }
}
