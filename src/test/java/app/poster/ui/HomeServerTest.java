/*
 * Drives the Home screen against a local ContentServer that is started fresh for each test. The
 * tests check that categories fetched over the network fill DialogHost's list and adapter, that a
 * tapped free thumbnail is downloaded and handed to PosterEditor, that both template pages'
 * response listeners handle an empty answer and a sticker without a picture, and that a failing
 * key address falls over to the backups. Answers arrive on other threads, so the helpers alternate
 * main-looper idling with real sleeps and poll until a started activity or a filled category list
 * appears. DialogHost.posterList and the AppSettings addresses are static and outlive a test, so
 * teardown clears both after stopping the server.
 */
package app.poster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;

import com.brabelio.flyermaker.designer.graphic_builder.PosterList;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.viewcontroller.Home;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.poster.common.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HomeServerTest {
    /**
     * A new server for each test, so one test's failures or address changes cannot leave a stopped
     * server behind for the next.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Permissions are granted before the server starts and before any test builds Home.
        HomePagesTest.grantPermissions();
        server = ContentServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // The list is static and awaitCategories treats a non-empty list as loaded, so a leftover
        // list would let the next test's wait pass before its own request answered.
        DialogHost.posterList.clear();
        // Needed after aFailingAddressMovesToTheBackupAndStillLoads, which leaves the key and
        // category addresses moved.
        resetAddresses();
    }

    /** Back to the primary addresses (the error listeners move them on). */
    public static void resetAddresses() {
        AppSettings settings = AppSettings.INSTANCE;
        // Nine addresses are cleared, including the backup key and data ones, so each test starts
        // from the same set.
        settings.setBaseUrl(null);
        settings.setKeyUrl(null);
        settings.setBackupKeyUrl(null);
        settings.setCategoryUrl(null);
        settings.setDataUrl(null);
        settings.setBackupDataUrl(null);
        settings.setImageUrl(null);
        settings.setStickerUrl(null);
        settings.setFontUrl(null);
    }

    /** Runs the main looper a while (Volley and the downloader answer from other threads). */
    private static void runLooper() throws InterruptedException {
        // idleFor runs main-thread work due within 10 ms of virtual time, and the real sleep gives
        // the network threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(25);
    }

    /** The next activity Home starts, once the download behind it is done. */
    private static Intent awaitStarted(Home home) throws InterruptedException {
        Intent started = null;
        // Up to 200 rounds, about 5 s of real sleep; on timeout it returns null, and the caller's
        // getComponent() call then throws.
        for (int i = 0; i < 200 && started == null; i++) {
            runLooper();
            // getNextStartedActivity removes the intent it returns, so a later call sees only
            // activities started after this one.
            started = shadowOf(home).getNextStartedActivity();
        }
        return started;
    }

    private static void awaitCategories() throws InterruptedException {
        // Same 200-round budget as awaitStarted; the assertion below reports a timeout with a
        // readable message.
        for (int i = 0; i < 200 && DialogHost.posterList.isEmpty(); i++) {
            runLooper();
        }
        assertFalse("categories loaded", DialogHost.posterList.isEmpty());
    }

    @Test
    public void categoriesLoadFromTheServerIntoThePages() throws Exception {
        // setup() takes Home through create, start and resume, which sends the pages' category
        // requests.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        awaitCategories();
        // The first fragment in the manager is taken to be the DialogHost page.
        DialogHost host = (DialogHost) home.getSupportFragmentManager().getFragments().get(0);
        assertEquals(DialogHost.posterList.size(), host.categoryAdapter.getItemCount());
        for (int i = 0; i < DialogHost.posterList.size(); i++) {
            PosterList category = DialogHost.posterList.get(i);
            // The adapter holds the category names in the same order as the static list.
            assertEquals(category.getCatName(), host.categoryAdapter.itemList.get(i));
        }
        // The second page's PermissionHost list is filled from the same answer, so it ends up with
        // the same number of categories.
        assertEquals(DialogHost.posterList.size(), PermissionHost.posterList.size());
    }

    @Test
    public void aFreeThumbnailIsDownloadedAndOpensInTheEditor() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        awaitCategories();
        DialogHost host = (DialogHost) home.getSupportFragmentManager().getFragments().get(0);
        // Row 0 of the category list holds a nested rvThumbs list, and the first thumbnail in it
        // is tapped.
        View row = HomePagesTest.item(host.getView(), R.id.rvCategories, 0);
        ((RecyclerView) row.findViewById(R.id.rvThumbs)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editor = awaitStarted(home);
        assertEquals(PosterEditor.class.getName(), editor.getComponent().getClassName());
        PosterCo template = editor.getParcelableExtra("template");
        // A non-empty file shows that the template image was actually written to disk before the
        // editor was opened.
        assertTrue(new File(template.getImagePath()).length() > 0);
        assertEquals("MY_TEMP", editor.getStringExtra("Temp_Type"));
    }

    /** On both template pages: an answer with no poster opens nothing, and a sticker with no picture leaves the others theirs. */
    @Test
    public void aStickerWithoutAPictureLeavesTheOthersTheirOwn() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The poster's background URL is built from the current base address, so it points at the
        // running server.
        String base = AppSettings.INSTANCE.getBaseUrl();
        String poster = "{\"posters\":[{\"posterName\":\"P\",\"imagePath\":\"" + base + "uploads/bg_101.png\","
                + "\"stickers\":[{\"imagePath\":\"\"},{\"imagePath\":\"uploads/sticker_1.png\"}]}]}";
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        // A raw Response.Listener array lets both listener types be fed the same JSON strings in
        // one loop.
        Response.Listener[] listeners = {new PosterResponseListener((DialogHost) pages.get(0)), new PosterJsonListener((PosterFragment) pages.get(1))};
        for (Response.Listener listener : listeners) {
            // The empty answer is fed with no wait after it, so the intent checked below must come
            // from the second answer.
            listener.onResponse("{\"posters\":[]}");
            listener.onResponse(poster);
            Intent editor = awaitStarted(home);
            assertEquals(PosterEditor.class.getName(), editor.getComponent().getClassName());
            ArrayList<StickerInfo> stickers = editor.getParcelableArrayListExtra("sticker");
            // The empty sticker path passes through unchanged instead of being downloaded.
            assertEquals("", stickers.get(0).getImagePath());
            // The relative sticker path is resolved, downloaded and replaced by a non-empty local
            // file; the failure message shows that path.
            assertTrue(stickers.get(1).getImagePath(), new File(stickers.get(1).getImagePath()).length() > 0);
        }
    }

    @Test
    public void aFailingAddressMovesToTheBackupAndStillLoads() throws Exception {
        // Appending "-gone" to the key address makes the server fail that request, which triggers
        // the error listeners.
        String gone = AppSettings.INSTANCE.getKeyUrl() + "-gone";
        AppSettings.INSTANCE.setKeyUrl(gone);
        Robolectric.buildActivity(Home.class).setup();
        awaitCategories();
        // both pages' error listeners move the key address on (DialogHost's to the backup, PosterFragment's along the chain)
        assertNotEquals(gone, AppSettings.INSTANCE.getKeyUrl());
        // The category address is checked against the backup category address once the categories
        // have loaded.
        assertEquals(AppSettings.INSTANCE.getBackupCategoryUrl(), AppSettings.INSTANCE.getCategoryUrl());
    }
}
