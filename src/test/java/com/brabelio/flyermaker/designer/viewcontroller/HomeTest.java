/*
 * Tests the Launch splash and the Home screen under Robolectric, moving time forward with idleFor
 * on the main looper instead of sleeping. Permissions come from HomePagesTest before each test,
 * and HomeServerTest resets the addresses after it. Launch must start Home only after about two
 * seconds and then finish; closed earlier, it must release its intro player and start nothing.
 * Home's pager holds five pages in a fixed order, and its bubble bar follows the pager both ways.
 * On back, rateOnBack taps a star and submits: four stars opens the store page, three opens
 * nothing, and a false enb preference skips the prompt altogether.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brabelio.flyermaker.designer.R;

import app.poster.main.core.rating.LayoutChangeListener;
import app.poster.ui.DialogHost;
import app.poster.ui.HomePagesTest;
import app.poster.ui.HomeServerTest;
import app.poster.ui.PermissionHost;
import app.poster.ui.PosterFragment;
import app.poster.ui.SettingsFragment;
import app.poster.ui.TemplateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void idle(long ms) {
        // idleFor advances the looper's clock and runs every task that falls due in that span, so
        // delayed posts fire without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void grantPermissions() throws Exception {
        HomePagesTest.grantPermissions();
    }

    @After
    public void primaryAddresses() {
        HomeServerTest.resetAddresses();
    }

    private Home open() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // 10 ms lets tasks posted during setup run before a test inspects the screen.
        idle(10);
        return home;
    }

    @Test
    public void launchOpensHomeAfterTwoSecondsAndFinishes() {
        ActivityController<Launch> controller = Robolectric.buildActivity(Launch.class).setup();
        Launch launch = controller.get();
        // 1900 ms is just short of the two-second delay, so nothing may have started yet; the
        // following 200 ms passes the mark and the hand-off must have happened.
        idle(1900);
        assertNull(shadowOf(launch).getNextStartedActivity());
        idle(200);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    /** The intro plays while the splash shows; a splash closed early opens nothing and lets its player go. */
    @Test
    public void theIntroPlaysAndASplashClosedEarlyOpensNothing() {
        // Every data source is reported as 1000 ms long with no preparation delay, so the intro
        // can be prepared and started during setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<Launch> controller = Robolectric.buildActivity(Launch.class).setup();
        Launch launch = controller.get();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(launch.introPlayer).getState());
        idle(1000);
        // At 1000 ms the splash closes well before the hand-off, which the first test places
        // between 1900 and 2100 ms.
        controller.pause().stop().destroy();
        // END means the player was released while the activity was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(launch.introPlayer).getState());
        // Another 1500 ms carries the clock past two seconds, so a hand-off still pending would
        // have started Home by now.
        idle(1500);
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void bubbleBarAndPagerMoveTogether() {
        Home home = open();
        ViewPager pager = home.findViewById(R.id.view_pager);
        ViewGroup bubbles = home.findViewById(R.id.bottom_navigation_view_linear);
        // The expected class of each page, by index; the bubble bar's children use the same
        // indices as the pager.
        Class<?>[] pages = {DialogHost.class, PosterFragment.class, PermissionHost.class, TemplateUtils.class, SettingsFragment.class};
        Home.HomePagerAdapter adapter = (Home.HomePagerAdapter) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        // A tap on the fourth bubble must move the pager to page 3. Setting the pager back to 1
        // then checks the other direction through the bubbles' selected state.
        bubbles.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(bubbles.getChildAt(1).isSelected());
        assertFalse(bubbles.getChildAt(3).isSelected());
    }

    /** Back, then taps the star at this position (1-based) and "Rate". */
    private Home rateOnBack(int stars) {
        Home home = open();
        home.onBackPressed();
        // The prompt appears after back with some delay; 1000 ms is enough for it in these tests.
        idle(1000);
        View prompt = LayoutChangeListener.getContentView();
        assertTrue(prompt.isAttachedToWindow());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.ratingBar).getVisibility());
        ((ViewGroup) prompt.findViewById(R.id.ratingBar)).getChildAt(stars - 1).performClick();
        // The star clicked above is child stars - 1 of the rating bar, so 4 stars clicks child 3;
        // submit then acts on that rating.
        prompt.findViewById(R.id.btnRateSubmit).performClick();
        return home;
    }

    @Test
    public void backRatingAboveThreeOpensTheStorePage() {
        Home home = rateOnBack(4);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
        // After handing off to the store, the prompt has been removed from the window.
        assertFalse(LayoutChangeListener.getContentView().isAttachedToWindow());
    }

    @Test
    public void backRatingOfThreeDoesNotOpenTheStore() {
        Home home = rateOnBack(3);
        // Three stars is the boundary: submitting at three starts no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void enbPreferenceOffSkipsThePrompt() {
        Home home = open();
        // commit writes the preference synchronously, so the flag is already stored when back is
        // pressed; apply could still be pending.
        home.getSharedPreferences("rateData", Context.MODE_PRIVATE).edit().putBoolean("enb", false).commit();
        home.onBackPressed();
        idle(1000);
        assertFalse(LayoutChangeListener.getContentView().isAttachedToWindow());
        // With the prompt skipped, back finishes Home directly.
        assertTrue(home.isFinishing());
    }
}
