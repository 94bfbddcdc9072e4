/*
 * Checks ShareWork opened with a file path and a way extra. It covers how the file is shown, how
 * each share button builds its intent, the scan-first route for one app, the rating prompt and the
 * return Home. Each test writes a small poster with CreationTest helpers, opens ShareWork through
 * open and reads any share through sharedIntent. install registers a launcher ResolveInfo with the
 * shadow package manager, so an app's package becomes launchable; a button whose package was never
 * registered shows a not-installed toast instead.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.listeners.ScanCompletedListener;
import com.stepstone.apprating.AppRatingDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareWorkTest {

    @Before
    public void deviceStorage() throws Exception {
        // Reuses CreationTest's storage setup by calling its method on a fresh instance.
        new CreationTest().deviceStorage();
    }

    private static ShareWork open(File poster, String way) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareWork.class)
                .putExtra("uri", poster.getAbsolutePath()).putExtra("way", way);
        ShareWork work = Robolectric.buildActivity(ShareWork.class, intent).setup().get();
        // Idles the main looper so work posted during setup has run before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return work;
    }

    /** Makes an app with this package launchable, as if it were installed. */
    private static void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        // The shadow package manager now resolves the launcher intent built above (ACTION_MAIN,
        // CATEGORY_LAUNCHER, limited to this package) to the info.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    private static Intent sharedIntent(ShareWork work) {
        Intent chooser = shadowOf(work).getNextStartedActivity();
        // Sharing goes through a chooser; the send intent itself travels as its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsAGalleryPosterAndSharesItToEachApp() throws Exception {
        // Writes a 30 by 50 poster named Photo_1.png to device storage.
        File poster = CreationTest.savePoster("Photo_1.png", 30, 50);
        ShareWork work = open(poster, "Gallery");
        // A gallery file is shown as it is and never written over.
        Thread.sleep(300);
        // Still 30 wide after the 300 ms wait, whereas an editor poster is written again at half
        // size.
        assertEquals(30, BitmapFactory.decodeFile(poster.getPath()).getWidth());

        ImageView image = work.findViewById(R.id.image);
        // The preview keeps the full 50-pixel height, not the half size used for an editor poster.
        assertEquals(50, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
        assertEquals(View.GONE, work.findViewById(R.id.rl_watermark).getVisibility());

        // Registers a messaging app's package as launchable before its button is tapped.
        install("com.whatsapp");
        work.findViewById(R.id.btnShareWhatsapp).performClick();
        Intent send = sharedIntent(work);
        // This button aims the send intent at that package directly, and the file is attached as
        // CreationTest expects.
        assertEquals("com.whatsapp", send.getPackage());
        CreationTest.assertSharesFile(poster, send);

        work.findViewById(R.id.btnShareMoreImage).performClick();
        send = sharedIntent(work);
        // The "more" button leaves the package unset, so the chooser can list any app.
        assertNull(send.getPackage());
        CreationTest.assertSharesFile(poster, send);

        work.findViewById(R.id.btnShareIntagram).performClick();
        // This button's app was never registered with install, so nothing starts and a toast
        // reports that it is missing.
        assertNull(shadowOf(work).getNextStartedActivity());
        assertEquals("Instagram not installed", ShadowToast.getTextOfLatestToast());

        work.findViewById(R.id.iVHome).performClick();
        assertEquals(Home.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
        // The home button both starts Home and finishes ShareWork.
        assertTrue(work.isFinishing());
    }

    @Test
    public void messengerGetsThePosterOnceItIsScanned() throws Exception {
        File poster = CreationTest.savePoster("Photo_1.png", 30, 50);
        ShareWork work = open(poster, "Gallery");
        install("com.facebook.orca");
        work.findViewById(R.id.btnSharewMessanger).performClick();
        // Tapping this button first hands the file path to the media scanner rather than sharing
        // at once.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(poster.getPath()));

        Uri scanned = Uri.parse("content://media/external/images/media/7");
        // Completing the scan by hand, with a made-up content URI, drives the listener that then
        // starts the share.
        new ScanCompletedListener(work).onScanCompleted(poster.getPath(), scanned);
        Intent send = sharedIntent(work);
        assertEquals("com.facebook.orca", send.getPackage());
        // The attached stream is the scanned content URI, not the file path.
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theRatingDialogAsksOnceAndFiveStarsOpenTheStore() throws Exception {
        File poster = CreationTest.savePoster("Photo_1.png", 30, 50);
        ShareWork work = open(poster, "Gallery");
        // The rating fragment is shown when ShareWork first opens and is looked up here by its
        // tag.
        AppRatingDialogFragment rating = (AppRatingDialogFragment) work.getSupportFragmentManager().findFragmentByTag("");
        // Five stars followed by the positive button should lead to this app's store page.
        rating.ratingBar.setRating(5);
        ((AlertDialog) rating.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(work).getNextStartedActivity();
        // The store intent's data must end with this app's own package name.
        assertEquals(Uri.parse("market://details?id=" + work.getPackageName()), store.getData());

        // A second open finds no rating fragment, so the prompt is shown only once.
        assertNull(open(poster, "Gallery").getSupportFragmentManager().findFragmentByTag(""));
    }
}
