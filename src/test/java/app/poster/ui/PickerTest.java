/*
 * Exercises the picker fragments inside a minimal Host activity that records each FragmentCallback
 * and ImageDownloader2 call as one string, so each test compares the exact list of calls. show()
 * adds a fragment to the container with id overlay_artwork and idles the main looper. layout()
 * forces a fixed measure and layout, so a RecyclerView creates the view holders that tap() clicks.
 * One ContentServer serves the whole class for the downloading tests. StickerFragment's categories
 * are set through a static setter, so each test that sets them sets them back to null at the end.
 */
package app.poster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.BGImage;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.poster.callback.ImageDownloader2;
import app.poster.common.AppSettings;
import app.poster.listener.FragmentCallback;
import stubserver.ContentServer;

/** The picker fragments hand a tapped image to the hosting editor's callbacks, and page their lists. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stands in for the editor: hosts a picker and records what reaches its callbacks. */
    public static class Host extends AppCompatActivity implements FragmentCallback, ImageDownloader2 {
        /**
         * Entries are added in the order the callbacks arrive; the tests compare the whole list,
         * so an extra or reordered call fails them.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it applies to everything the activity and
            // its hosted fragments inflate.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // show() adds fragments into this id. Inside a fragment's own view,
            // findViewById(R.id.overlay_artwork) searches only that view's subtree, so the tests
            // reach the fragment's list rather than this container.
            container.setId(R.id.overlay_artwork);
            setContentView(container);
        }

        @Override
        public void onResult(int resultCode, int requestCode, String path, String extra) {
            // The format is "result <requestCode> <path> <extra>"; an empty extra leaves a
            // trailing space, which the sticker and download assertions expect.
            calls.add("result " + requestCode + " " + path + " " + extra);
        }

        @Override
        public void onBackgroundListSelected(ArrayList<ImgBG> images, int requestCode, String title) {
            calls.add("list " + requestCode + " " + images.size() + " " + title);
        }

        @Override
        public void launch(int resultCode, int requestCode, String url, String extra) {
            // Only the request code and URL are recorded; resultCode and extra are dropped.
            calls.add("launch " + requestCode + " " + url);
        }
    }

    /**
     * Gson sets only imageName, giving img0.png through img(count-1).png; images(3) yields
     * img0.png, img1.png and img2.png.
     */
    static ArrayList<ImgBG> images(int count) {
        ArrayList<ImgBG> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Gson().fromJson("{\"imageName\":\"img" + i + ".png\"}", ImgBG.class));
        }
        return list;
    }

    static Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, and the idle runs anything it posted while
        // creating its views.
        host.getSupportFragmentManager().beginTransaction().add(R.id.overlay_artwork, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    static RecyclerView layout(RecyclerView list) {
        // EXACTLY specs fix the size at 1080×4000. Without a measure and layout pass, the
        // RecyclerView has no children and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static void tap(RecyclerView list, int position) {
        // Throws a NullPointerException if the position was not laid out, for example an index
        // past the items that fit.
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void colorImageTapGivesTheImageAndColourToTheEditor() {
        // Three images and a red colour extra; tapping index 1 must send img1.png with "#FF0000"
        // as the extra.
        ColorImageFragment fragment = ColorImageFragment.newInstance(images(3), "#FF0000");
        Host host = show(fragment);
        tap(fragment.getView().findViewById(R.id.overlay_artwork), 1);
        // Request code 34, and the path is the image base URL followed by the image name.
        assertEquals(List.of("result 34 " + AppSettings.INSTANCE.getImageUrl() + "img1.png #FF0000"), host.calls);
    }

    @Test
    public void templateGridTapLaunchesTheImageInTheEditor() {
        TemplateGridFragment fragment = TemplateGridFragment.newInstance(images(2));
        Host host = show(fragment);
        // The template grid calls launch instead of onResult, with request code 1001 and the full
        // image URL.
        tap(fragment.recyclerView, 0);
        assertEquals(List.of("launch 1001 " + AppSettings.INSTANCE.getImageUrl() + "img0.png"), host.calls);
    }

    @Test
    public void stickerSnapListGivesAnImageOrItsWholeRow() {
        BGImage category = new Gson().fromJson("{\"title\":\"Hearts\",\"images\":[{\"imageName\":\"h.png\"},{\"imageName\":\"k.png\"}]}", BGImage.class);
        ArrayList<BGImage> categories = new ArrayList<>();
        categories.add(category);
        StickerFragment.setStickerImages(categories);
        StickerFragment fragment = new StickerFragment();
        Host host = show(fragment);
        // Row 0 of the outer list is the Hearts category, and its inner picker_row_list holds
        // h.png and k.png; position 1 is k.png.
        RecyclerView row = layout(fragment.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picker_row_list);
        tap(row, 1);
        // Tapping the row title sends the whole category: request code 0, two images and the title
        // "Hearts".
        layout(fragment.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picker_row_title).performClick();
        assertEquals(List.of("result 34 " + AppSettings.INSTANCE.getImageUrl() + "k.png ", "list 0 2 Hearts"), host.calls);
        // The static categories are set back to null so later tests do not see Hearts.
        StickerFragment.setStickerImages(null);
    }

    /** Its pages are its own and keep their category, and a view made again lists each category once. */
    @Test
    public void stickerPagesKeepTheirCategoryWhenTheScreenIsMadeAgain() {
        ArrayList<BGImage> categories = new ArrayList<>();
        categories.add(new Gson().fromJson("{\"title\":\"Hearts\",\"images\":[{\"imageName\":\"h.png\"}]}", BGImage.class));
        categories.add(new Gson().fromJson("{\"title\":\"Stars\",\"images\":[{\"imageName\":\"s.png\"},{\"imageName\":\"t.png\"}]}", BGImage.class));
        StickerFragment.setStickerImages(categories);
        StickerFragment fragment = new StickerFragment();
        Host host = show(fragment);
        // Detach and attach destroy and rebuild the fragment's view. The adapter count staying at
        // 2 shows the categories were not added a second time.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(2, fragment.adapter.getItemCount());

        // A separate activity, whose recreate() makes the fragment manager restore StickerFragment
        // and its pager pages from saved state.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.overlay_artwork, new StickerFragment()).commitNow();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment restored = controller.get().getSupportFragmentManager().findFragmentById(R.id.overlay_artwork);
        List<Fragment> pages = restored.getChildFragmentManager().getFragments();
        // One restored page for each of the two categories.
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            // The pager tags each page with its position.
            int position = Integer.parseInt(page.getTag().substring(page.getTag().lastIndexOf(':') + 1));
            // A tag ending in ":1" gives position 1, whose page must hold Stars' two images rather
            // than another page's images.
            assertEquals(categories.get(position).getImages(), ((ArtworkPageFragment) page).images);
        }
        StickerFragment.setStickerImages(null);
    }

    @Test
    public void scrollingToTheEndOfTheArtworkGridAddsTheNextPage() {
        // Twenty images are copied into a new list; the grid pages through them.
        ShareFragment fragment = ShareFragment.newInstance(new ArrayList<ImgBG>(images(20)));
        show(fragment);
        // The first page (12) fits on the screen, so laying it out reaches its end: a loading row.
        layout(fragment.getView().findViewById(R.id.overlay_artwork));
        // Twelve image rows plus the loading row make 13 items, and the loading row at index 12
        // has view type 1.
        assertEquals(13, fragment.adapter.getItemCount());
        assertEquals(1, fragment.adapter.getItemViewType(12));
        // Three seconds of virtual time let the delayed work that swaps the loading row for the
        // next page run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The loading row gave way to the second page (which, all on screen, asks for a third).
        assertEquals(0, fragment.adapter.getItemViewType(12));
        // Index 19 is reached only once the second page, img12 to img19, has been added.
        assertEquals("img19.png", fragment.adapter.items.get(19).getImageName());
    }

    @Test
    public void downloadingPickersHandTheSavedFileToTheEditor() throws Exception {
        // "mounted" makes the pickers save to external storage first.
        ShadowEnvironment.setExternalStorageState("mounted");
        // The first name listed in the server's uploads folder. The folder comes from the
        // stubserver.data property or a default path, and the server can serve every name in it.
        String name = new File(System.getProperty("stubserver.data", "stubs/stubserver/data"), "uploads").list()[0];
        ArrayList<ImgBG> image = new ArrayList<>();
        image.add(new Gson().fromJson("{\"imageName\":\"" + name + "\"}", ImgBG.class));
        BGImage category = new Gson().fromJson("{\"title\":\"T\",\"images\":[{\"imageName\":\"" + name + "\"}]}", BGImage.class);
        ArrayList<BGImage> categories = new ArrayList<>();
        categories.add(category);
        // ArtworkPageFragment takes its images from StickerFragment's static categories, so they
        // are set before it is shown.
        StickerFragment.setStickerImages(categories);
        Fragment[] pickers = {ShareFragment.newInstance(new ArrayList<ImgBG>(image)), ImageListFragment.newInstance(image),
                ImageBackgroundFragment.newInstance(image), new ArtworkPageFragment()};
        for (Fragment picker : pickers) {
            Host host = show(picker);
            if (picker instanceof ArtworkPageFragment) {
                StickerFragment.callback = host; // as its StickerFragment does
            }
            tapAndAwait(host, picker);
            // Request code 104, an absolute path ending in localFileName.png, and an empty extra.
            assertTrue(host.calls.get(0), host.calls.get(0).matches("result 104 /.*/localFileName\\.png "));
        }
        StickerFragment.setStickerImages(null);
        // With no external storage the artwork grid saves into the app's cache.
        ShadowEnvironment.setExternalStorageState("removed");
        Fragment picker = ShareFragment.newInstance(new ArrayList<ImgBG>(image));
        Host host = show(picker);
        tapAndAwait(host, picker);
        // The exact cache-directory path, with the same file name as on external storage.
        assertEquals("result 104 " + new File(host.getCacheDir(), "localFileName.png").getPath() + " ", host.calls.get(0));
    }

    private static void tapAndAwait(Host host, Fragment picker) throws InterruptedException {
        tap(picker.getView().findViewById(R.id.overlay_artwork), 0);
        // Waits at most 200 rounds of 50 ms, about 10 s, for the download to finish and the
        // callback to arrive.
        for (int i = 0; i < 200 && host.calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly one call, so a picker that reported twice fails here.
        assertEquals(1, host.calls.size());
    }
}
