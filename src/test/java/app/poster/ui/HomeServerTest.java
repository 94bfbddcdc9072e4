package app.poster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brabelio.flyermaker.designer.graphic_builder.PosterList;
import com.brabelio.flyermaker.designer.viewcontroller.Home;

import app.poster.common.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HomeServerTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        HomePagesTest.grantPermissions();
        server = ContentServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        DialogHost.posterList.clear();
        resetAddresses();
    }

    /** Back to the primary addresses (the error listeners move them on). */
    public static void resetAddresses() {
        AppSettings settings = AppSettings.INSTANCE;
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

    /** Runs the main looper until DialogHost has its categories (Volley answers on other threads). */
    private static void awaitCategories() throws InterruptedException {
        for (int i = 0; i < 200 && DialogHost.posterList.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        assertFalse("categories loaded", DialogHost.posterList.isEmpty());
    }

    @Test
    public void categoriesLoadFromTheServerIntoThePages() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        awaitCategories();
        DialogHost host = null;
        for (Object page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof DialogHost) {
                host = (DialogHost) page;
            }
        }
        assertEquals(DialogHost.posterList.size(), host.categoryAdapter.getItemCount());
        for (int i = 0; i < DialogHost.posterList.size(); i++) {
            PosterList category = DialogHost.posterList.get(i);
            assertEquals(category.getCatName(), host.categoryAdapter.itemList.get(i));
        }
        assertEquals(DialogHost.posterList.size(), PermissionHost.posterList.size());
    }

    @Test
    public void aFailingAddressMovesToTheBackupAndStillLoads() throws Exception {
        AppSettings.INSTANCE.setKeyUrl(AppSettings.INSTANCE.getKeyUrl() + "-gone");
        Robolectric.buildActivity(Home.class).setup();
        awaitCategories();
        assertEquals(AppSettings.INSTANCE.getBackupKeyUrl(), AppSettings.INSTANCE.getKeyUrl());
        assertEquals(AppSettings.INSTANCE.getBackupCategoryUrl(), AppSettings.INSTANCE.getCategoryUrl());
    }
}
