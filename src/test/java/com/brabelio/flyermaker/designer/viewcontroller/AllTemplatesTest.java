/*
 * Opens AllTemplates for category 1 against a fresh ContentServer for each test and waits for its
 * first progress dialog to close. The tests compare the grid with the server's own answer, follow
 * a tapped free template into PosterEditor with downloaded files, and check that premium and
 * offline taps are redirected. They also check that the download listeners handle an empty answer,
 * a failed request and stickers without an image. waitFor polls a condition with real sleeps and
 * main-looper idles, because the answers arrive off the main thread.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;

import app.ui.listeners.DismissOnErrorListener;
import app.ui.listeners.TemplateDownloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.ContentServer;

/** A category's templates from the content server, and a tapped one opened in the editor. */
@RunWith(RobolectricTestRunner.class)
public class AllTemplatesTest {
    /**
     * Used both in the activity's intent and in the direct request, so the two lists describe the
     * same category.
     */
    private static final int CATEGORY = 1;
    private ContentServer server;
    private AllTemplates templates;

    @Before
    public void openCategory() throws Exception {
        // The server is started before the activity so that its first request succeeds.
        server = ContentServer.start();
        DesignsTest.grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTemplates.class)
                .putExtra("position", 0).putExtra("cat_id", CATEGORY).putExtra("cateName", "Sale").putExtra("ratio", 0);
        templates = Robolectric.buildActivity(AllTemplates.class, intent).setup().get();
        // Each test starts only after the first template list has loaded and the progress dialog
        // has closed.
        waitFor(() -> !templates.progressDialog.isShowing());
    }

    @After
    public void stopServer() {
        // The field is null after failedTemplateRequestClosesTheProgressAndStays, which stops the
        // server itself.
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 100 ms, about 10 s. On timeout it returns silently, so callers
        // assert the condition afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the first shown template of this type (1 = premium). */
    private void tapTemplate(int type) {
        RecyclerView grid = templates.findViewById(R.id.rvTemplates);
        for (int i = 0; i < templates.thumbs.size(); i++) {
            if (templates.thumbs.get(i).getType() == type) {
                // Scrolling first makes the grid create the holder; a position off screen would
                // return null.
                grid.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // Fails the test when the loaded list has no template of the requested type.
        throw new AssertionError("no template of type " + type);
    }

    @Test
    public void listsTheCategorysTemplatesFromTheServer() throws Exception {
        // Asks the server directly for the same list, sending the server's key, category and ratio
        // as a form-encoded POST.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + ContentServer.PORT + "/api/templates").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("key=" + server.getKey() + "&device=1&cat_id=" + CATEGORY + "&ratio=0").getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int expected = JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("thumbs").size();
        // A non-empty answer keeps the check below from passing as 0 equals 0.
        assertTrue(expected > 0);
        assertEquals(expected, ((RecyclerView) templates.findViewById(R.id.rvTemplates)).getAdapter().getItemCount());
    }

    @Test
    public void tappedTemplateIsDownloadedAndOpensInTheEditor() throws Exception {
        tapTemplate(0);
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(templates).peekNextStartedActivity() != null);
        Intent editor = shadowOf(templates).getNextStartedActivity();
        assertEquals(PosterEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals("MY_TEMP", editor.getStringExtra("Temp_Type"));
        PosterCo template = editor.getParcelableExtra("template");
        assertTrue(new File(template.getImagePath()).length() > 0);
        // The ratio extra equals the template's own ratio.
        assertEquals(template.getRatio(), editor.getStringExtra("ratio"));
        assertFalse(editor.getParcelableArrayListExtra("mText").isEmpty());
        assertFalse(editor.getParcelableArrayListExtra("sticker").isEmpty());
        for (StickerInfo sticker : editor.<StickerInfo>getParcelableArrayListExtra("sticker")) {
            // Each sticker either keeps an empty path or points to a non-empty downloaded file.
            assertTrue(sticker.getImagePath().isEmpty() || new File(sticker.getImagePath()).length() > 0);
        }
    }

    @Test
    public void savedPathsSkipTheStickersWithoutAnImage() {
        Gson gson = new Gson();
        // One poster and three stickers, the middle one without an image.
        templates.setPosters(new ArrayList<>(Arrays.asList(gson.fromJson("[{\"imagePath\":\"\"}]", PosterCo[].class))));
        templates.setStickers(new ArrayList<>(Arrays.asList(gson.fromJson(
                "[{\"imagePath\":\"a.png\"},{\"imagePath\":\"\"},{\"imagePath\":\"b.png\"}]", StickerInfo[].class))));
        new DismissOnErrorListener(new TemplateDownloadListener(templates))
                .onImageSaveSuccess(null, new ArrayList<>(Arrays.asList("/bg.png", "/a.png", "/b.png")));
        assertEquals("/a.png", templates.getStickers().get(0).getImagePath());
        assertEquals("", templates.getStickers().get(1).getImagePath());
        assertEquals("/b.png", templates.getStickers().get(2).getImagePath());
    }

    @Test
    public void premiumTemplateOpensPremiumForAnUnpaidUser() {
        tapTemplate(1);
        // Type 1 is premium, and the test user has not paid, so the tap opens Premium instead of
        // downloading.
        assertEquals(Premium.class.getName(), shadowOf(templates).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheNoInternetDialogShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a tap must show a dialog and start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Dialog before = ShadowDialog.getLatestDialog();
        tapTemplate(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be a new, showing AlertDialog rather than one left from setup.
        assertTrue(dialog != before && dialog instanceof AlertDialog && dialog.isShowing());
        assertNull(shadowOf(templates).getNextStartedActivity());
    }

    @Test
    public void anAnswerWithNoPosterClosesTheProgressAndStays() throws Exception {
        templates.progressDialog.show();
        // An answer with an empty posters array must close the progress dialog and open nothing.
        new TemplateDownloadListener(templates).onResponse("{\"posters\":[]}");
        waitFor(() -> !templates.progressDialog.isShowing());
        assertFalse(templates.progressDialog.isShowing());
        assertNull(shadowOf(templates).getNextStartedActivity());
    }

    @Test
    public void failedTemplateRequestClosesTheProgressAndStays() throws Exception {
        server.stop();
        // Set to null so teardown does not stop the server a second time.
        server = null;
        tapTemplate(0);
        // The progress dialog is shown as soon as the tap sends the request.
        assertTrue(templates.progressDialog.isShowing());
        waitFor(() -> !templates.progressDialog.isShowing());
        assertFalse(templates.progressDialog.isShowing());
        assertNull(shadowOf(templates).getNextStartedActivity());
        // The failed request leaves the activity open rather than finishing it.
        assertFalse(templates.isFinishing());
    }
}
