/*
 * Robolectric tests of ad behaviour: the home banner text for paid and unpaid users, the timed ad
 * in the poster share flow, and the app-open ad on a return to the foreground. The tests drive the
 * main looper by hand through idle. The @After hook clears test purchases so that a purchase
 * granted in one test does not carry into the next.
 */
package app.poster.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.poster.prefs.AdTimer;
import app.ui.listeners.PosterShareAction;

import com.brabelio.flyermaker.designer.utils.AppOpenManager;
import com.brabelio.flyermaker.designer.viewcontroller.Home;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;
import com.brabelio.flyermaker.designer.viewcontroller.ShareWork;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import d.a.a.a.BillingClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Runs the main-looper tasks that fall due within the given milliseconds, so posted work and
     * delayed callbacks fire without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Home openHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Lets Home's posted startup work settle for 100 ms before the test reads its views.
        idle(100);
        return home;
    }

    @After
    public void unpaid() {
        BillingClient.clearPurchasesForTest();
    }

    @Test
    public void unpaidHomeShowsTheBannerAndAPaidOneDoesNot() {
        assertEquals("Ad", openHome().adView.getText().toString());
        BillingClient.grantPurchaseForTest("pro_monthly");
        // A fresh Home is built after the grant, so the banner is read again under the paid state;
        // an empty text means no banner.
        assertEquals("", openHome().adView.getText().toString());
    }

    @Test
    public void aDueAdRecordsItsTimeAndTheShareFlowGoesOnAfterItCloses() {
        openHome();
        PosterEditor editor = Robolectric.buildActivity(PosterEditor.class).get();
        new PosterShareAction(editor).onDismiss(null);
        // The first dismiss records the ad time, and a gap under 10 seconds shows that the time
        // was set during this test.
        long shown = AdTimer.getLastAdTime(editor);
        assertTrue(System.currentTimeMillis() - shown < 10000);
        assertEquals(ShareWork.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Not due any more: the flow goes on without an ad, so the time stays.
        new PosterShareAction(editor).onDismiss(null);
        assertEquals(shown, AdTimer.getLastAdTime(editor));
        assertEquals(ShareWork.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** An app-open ad that counts how often it is shown. */
    private static class CountingAd extends AppOpenAd {
        int shown;

        @Override
        public void show(Activity activity, FullScreenContentCallback callback) {
            shown++;
            super.show(activity, callback);
        }
    }

    @Test
    public void theAppOpenAdShowsOnceOnAReturnToTheForegroundUnlessItIsOld() {
        // The process lifecycle that Android moves when the app goes to the back and returns.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Putting the process in the background first makes the next ON_START count as a return to
        // the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        CountingAd ad = new CountingAd();
        manager.appOpenAd = ad;
        // A load time of now makes the ad count as fresh.
        manager.loadTime = System.currentTimeMillis();

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals(1, ad.shown);
        // The shown ad is used up and the next one is loaded.
        assertNotSame(ad, manager.appOpenAd);

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        CountingAd old = new CountingAd();
        manager.appOpenAd = old;
        // Five hours old: this ad is expected to be replaced without being shown, and no ad is
        // left marked as showing.
        manager.loadTime = System.currentTimeMillis() - 5 * 3600000L;
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(0, old.shown);
        assertNotSame(old, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}
