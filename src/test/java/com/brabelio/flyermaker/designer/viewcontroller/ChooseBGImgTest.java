/*
 * Drives the ChooseBGImg activity under Robolectric against a local ContentServer that is started
 * once for the whole class. Each test builds the activity and then pumps the main looper through
 * waitFor until the adapter is set, because the list arrives asynchronously. One test breaks the
 * background address and checks that AppSettings switches to the backup address and still fills
 * the list. The other lays out the nested lists, taps the first image, answers the crop request
 * and checks what the chooser returns. AppSettings is a shared singleton, so resetAddresses clears
 * its addresses after every test.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import app.poster.common.AppSettings;
import stubserver.ContentServer;

/** The background chooser lists the server's backgrounds and crops a picked one for the editor. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBGImgTest {
    /**
     * Both tests share this server: it starts before the first and stops after the last, so no
     * test may stop it itself.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetAddresses() {
        // The error listener moved these to their backups.
        AppSettings.INSTANCE.setBaseUrl(null);
        // Every address is cleared, not only the background one, so no switched address carries
        // over into the next test.
        AppSettings.INSTANCE.setDataUrl(null);
        AppSettings.INSTANCE.setCategoryUrl(null);
        AppSettings.INSTANCE.setTemplateUrl(null);
        AppSettings.INSTANCE.setBackgroundUrl(null);
        AppSettings.INSTANCE.setStickerUrl(null);
    }

    /** Runs the main looper until the condition holds (Volley answers on it), for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs what has been posted to the main looper, then sleeps 50 ms so the
        // network thread can answer. 200 rounds × 50 ms gives the bound, and the condition is
        // checked again before each round.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the condition still fails after the last round, the test fails here rather than going
        // on quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Measures and lays out the list at 1080 × 1920 so it creates view holders; without a layout
     * pass, findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aFailedListFallsBackToTheBackupAddress() throws Exception {
        // The suffix gives an address the server is not expected to serve, so the first list
        // request fails and the chooser has to retry elsewhere.
        AppSettings.INSTANCE.setBackgroundUrl(AppSettings.INSTANCE.getBackgroundUrl() + "-missing");
        ChooseBGImg chooser = Robolectric.buildActivity(ChooseBGImg.class).setup().get();
        waitFor(() -> ChooseBGImg.getAdapter(chooser) != null);
        // Shows that the failure replaced the background address with the backup one, rather than
        // only retrying the old one.
        assertEquals(AppSettings.INSTANCE.getBackupBackgroundUrl(), AppSettings.INSTANCE.getBackgroundUrl());
        assertTrue(ChooseBGImg.getAdapter(chooser).getItemCount() > 0);
    }

    @Test
    public void aPickedBackgroundIsCroppedAndReturned() throws Exception {
        ChooseBGImg chooser = Robolectric.buildActivity(ChooseBGImg.class).setup().get();
        waitFor(() -> ChooseBGImg.getAdapter(chooser) != null);
        // The first row of the outer list holds a nested list, and each list needs its own layout
        // pass before its rows exist.
        RecyclerView row = layout(chooser.findViewById(R.id.bg_list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picker_row_list);
        layout(row).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity shadow = shadowOf(chooser);
        // The crop may start later than the click, so the looper is pumped until some activity has
        // been started for a result.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(69, crop.requestCode);

        // The crop intent names the file it will write; handing that same URI back with RESULT_OK
        // replays what UCropActivity returns on success.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The chooser passes the cropped file's URI to its caller as the result intent's data,
        // then finishes.
        assertEquals(output, shadow.getResultIntent().getData());
    }
}
