/*
 * Robolectric tests of three data paths: ImageDownloader saving a list of file URLs into a folder
 * and reporting through its callback, the static AppSettings moving its addresses from primary to
 * backup to spare, and a Gson-parsed poster template surviving an Intent parcel round trip. Files
 * come from a JUnit temporary folder. The settings are shared static state, so they are reset
 * before and after each test.
 */
package app.poster.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import app.poster.common.AppSettings;

import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.PosterData;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ArrayList<String> saved;
    /**
     * These hold the callback results; download polls until one of them is set.
     */
    private ImageDownloader.SaveFailureReason failure;

    private void download(ArrayList<String> urls, File dest) throws InterruptedException {
        ImageDownloader.getInstance(null).startDownload(new ImageDownloader.DownloadTask(this, ImageDownloader.DownloadType.DOWNLOAD,
                urls, dest.getPath(), new ImageDownloader.SaveCallback() {
                    @Override
                    public void onImageSaveFailed(ImageDownloader.SaveFailureReason reason) {
                        failure = reason;
                    }

                    @Override
                    public void onImageSaveSuccess(ImageDownloader.DownloadTask task, ArrayList<String> savedPaths) {
                        saved = savedPaths;
                    }
                }));
        // Polls up to 200 times at 10 ms each, about two seconds, and idles the main looper on
        // each turn so that callbacks posted there run. It returns either way, and a timeout then
        // shows up in the asserts as both fields still null.
        for (int i = 0; i < 200 && saved == null && failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String source(String name, String content) throws Exception {
        File file = temp.newFile(name);
        Files.write(file.toPath(), content.getBytes());
        // Returned as a file: URI string, the form in which the downloader receives its URLs.
        return file.toURI().toString();
    }

    @Test
    public void downloaderSavesEachUrlAndReportsThePathsInUrlOrder() throws Exception {
        File dest = new File(temp.getRoot(), "out");
        download(new ArrayList<>(Arrays.asList(source("bg.png", "background"), source("s1.png", "sticker 1"),
                source("s2.png", "sticker 2"))), dest);
        assertNull(failure);
        // Each saved path is the destination folder plus the URL's file name, in the order the
        // URLs were given.
        assertEquals(Arrays.asList(new File(dest, "bg.png").getPath(), new File(dest, "s1.png").getPath(),
                new File(dest, "s2.png").getPath()), saved);
        assertEquals("sticker 2", new String(Files.readAllBytes(new File(saved.get(2)).toPath())));
    }

    @Test
    public void downloaderReportsAFailureWhenAUrlCannotBeFetched() throws Exception {
        download(new ArrayList<>(Arrays.asList(source("bg.png", "background"), new File(temp.getRoot(), "gone.png").toURI().toString())),
                new File(temp.getRoot(), "out"));
        assertEquals(ImageDownloader.SaveFailureReason.DOWNLOAD_FAILED, failure);
        // One failing URL fails the whole task: no success list is reported, even though the first
        // file could be fetched.
        assertNull(saved);
    }

    /** The settings are static: start and leave them on the primary addresses. */
    @Before
    @After
    public void primaryAddresses() {
        // Setting null puts each address back on its primary value, which the first assertion of
        // the settings test relies on.
        AppSettings.INSTANCE.setKeyUrl(null);
        AppSettings.INSTANCE.setCategoryUrl(null);
        AppSettings.INSTANCE.setBackupKeyUrl(null);
    }

    @Test
    public void settingsMoveFromPrimaryToBackupThenSpare() {
        AppSettings settings = AppSettings.INSTANCE;
        assertEquals("http://127.0.0.1:8089/api/key", settings.getKeyUrl());
        // The chain of HomeErrorListener, run on two errors in a row.
        for (int error = 0; error < 2; error++) {
            // One error step: the key and category addresses each take their backup, and the
            // backup key takes the spare. After two steps the key is the spare, while the category
            // is still the backup, because nothing here moves the category to a spare.
            settings.setKeyUrl(settings.getBackupKeyUrl());
            settings.setCategoryUrl(settings.getBackupCategoryUrl());
            settings.setBackupKeyUrl(settings.getSpareKeyUrl());
            if (error == 0) {
                assertEquals("http://127.0.0.1:8089/backup/api/key", settings.getKeyUrl());
            }
        }
        assertEquals("http://127.0.0.1:8089/spare/api/key", settings.getKeyUrl());
        assertEquals("http://127.0.0.1:8089/backup/api/categories", settings.getCategoryUrl());
        assertEquals("http://127.0.0.1:8089/", settings.getBaseUrl());
    }

    @Test
    public void templateParsedFromJsonTravelsInTheEditorIntent() {
        String json = "{\"posters\":[{\"posterName\":\"Sale\",\"ratio\":\"1:1\",\"imagePath\":\"http://h/uploads/bg.png\","
                + "\"texts\":[{\"text\":\"Hello\",\"posX\":12.5}],\"stickers\":[{\"imagePath\":\"uploads/s1.png\",\"width\":40}]}]}";
        PosterCo poster = new Gson().fromJson(json, PosterData.class).getPosters().get(0);
        Intent intent = new Intent().putExtra("template", poster);
        Parcel parcel = Parcel.obtain();
        // Writing the Intent to a Parcel and reading it back forces real serialization rather than
        // passing the same object.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader the extras cannot recreate PosterCo when they are unparcelled.
        received.setExtrasClassLoader(PosterCo.class.getClassLoader());
        PosterCo copy = received.getParcelableExtra("template");
        assertEquals("Sale", copy.getPosterName());
        assertEquals("1:1", copy.getRatio());
        assertEquals("http://h/uploads/bg.png", copy.getImagePath());
        assertEquals("Hello", copy.getTexts().get(0).getText());
        assertEquals(12.5f, copy.getTexts().get(0).getPosX(), 0f);
        assertEquals("uploads/s1.png", copy.getStickers().get(0).getImagePath());
        assertEquals(40, copy.getStickers().get(0).getWidth());
    }
}
