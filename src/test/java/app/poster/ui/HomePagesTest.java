/*
 * Robolectric tests of Home's pages: category search filtering, the see-all and category-name
 * taps, a filtered search result and the lock on premium thumbnails. Each test grants permissions,
 * resets Dexter and builds Home. It then feeds the shared CATEGORIES JSON straight to a response
 * listener and measures RecyclerViews by hand so that their rows exist. Started activities are
 * read from the shadow queue, and the @After hook clears the static poster lists and server
 * addresses so that tests stay independent.
 */
package app.poster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;
import com.brabelio.flyermaker.designer.viewcontroller.Home;
import com.brabelio.flyermaker.designer.viewcontroller.Premium;
import com.karumi.dexter.Dexter;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * Three categories with ids 11, 12 and 13 at positions 0, 1 and 2. Only Sale has thumbs, and
     * its second thumb (templateId 102) has type 1, which the premium test expects to be locked.
     */
    static final String CATEGORIES = "{\"data\":["
            + "{\"catId\":11,\"catName\":\"Sale\",\"thumbs\":[{\"templateId\":101,\"thumbUrl\":\"t1.png\",\"type\":0},{\"templateId\":102,\"thumbUrl\":\"t2.png\",\"type\":1}]},"
            + "{\"catId\":12,\"catName\":\"Birthday\",\"thumbs\":[]},"
            + "{\"catId\":13,\"catName\":\"Business\",\"thumbs\":[]}]}";

    private Home home;

    /**
     * PosterFragment asks for these when Home starts. Dexter keeps one request at a time in a static
     * instance, which a test that left a request unanswered would block: a fresh one is made.
     */
    public static void grantPermissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void openHome() throws Exception {
        grantPermissions();
        home = Robolectric.buildActivity(Home.class).setup().get();
        // Lets the first fragment transactions and posted work run before a test looks up pages.
        idle();
    }

    @After
    public void clearLists() {
        DialogHost.posterList.clear();
        PosterFragment.Companion.getPosterList().clear();
        HomeServerTest.resetAddresses();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Returns the first attached fragment of the given type, or throws with the type's name if
     * Home holds none.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    static View item(View page, int listId, int position) {
        RecyclerView list = page.findViewById(listId);
        // In a test the list has no real size, so it is measured and laid out at 1080 by 1800 to
        // bind its visible rows; otherwise the holder lookup would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next started activity of this class, skipping others (ads, permission screens). */
    private Intent started(Class<?> activity) {
        // Each call takes the next intent off the shadow's started queue, so intents skipped here
        // are consumed and a later call will not see them.
        for (Intent intent = shadowOf(home).getNextStartedActivity(); intent != null; intent = shadowOf(home).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + activity.getSimpleName());
    }

    private static void assertOpens(Intent intent, int position, int catId, String name) {
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(catId, intent.getIntExtra("cat_id", -1));
        assertEquals(name, intent.getStringExtra("cateName"));
        // Every category tap is expected to pass ratio 0.
        assertEquals(0, intent.getIntExtra("ratio", -1));
    }

    private DialogHost dialogHostWithCategories() {
        DialogHost host = page(DialogHost.class);
        new PosterListResponseListener(host).onResponse(CATEGORIES);
        idle();
        return host;
    }

    @Test
    public void searchFiltersTheCategoryNamesIgnoringCase() {
        DialogHost host = dialogHostWithCategories();
        MaterialSearchBar searchBar = host.getView().findViewById(R.id.searchBar);
        searchBar.setText("B");
        // "B" matches Birthday and Business, "sAl" matches only Sale, and an empty query brings
        // back all three.
        assertEquals(Arrays.asList("Birthday", "Business"), host.searchHolder.results);
        searchBar.setText("sAl");
        assertEquals(Arrays.asList("Sale"), host.searchHolder.results);
        searchBar.setText("");
        assertEquals(3, host.searchHolder.results.size());
    }

    @Test
    public void seeAllOpensTheCategoryInAllTemplates() {
        DialogHost host = dialogHostWithCategories();
        // Position 1 is Birthday, so the started intent must carry position 1 and catId 12.
        item(host.getView(), R.id.rvCategories, 1).findViewById(R.id.tvSeeAll).performClick();
        idle();
        assertOpens(started(AllTemplates.class), 1, 12, "Birthday");
    }

    @Test
    public void tappingACategoryNameOpensIt() {
        DialogHost host = dialogHostWithCategories();
        item(host.getView(), R.id.rvCategories, 2).findViewById(R.id.tvCategoryName).performClick();
        assertOpens(started(AllTemplates.class), 2, 13, "Business");
    }

    @Test
    public void aFilteredSearchResultOpensItsOwnCategory() {
        PosterFragment fragment = page(PosterFragment.class);
        new CategoryListResponseListener(fragment).onResponse(CATEGORIES);
        idle();
        ((MaterialSearchBar) fragment.getView().findViewById(R.id.searchBar)).setText("bus");
        // The search list holds only Business, at index 0, yet the intent must carry its position
        // 2 in the full list rather than its index in the filtered one.
        item(fragment.getView(), R.id.rvSearch, 0).performClick();
        assertOpens(started(AllTemplates.class), 2, 13, "Business");
    }

    @Test
    public void premiumThumbnailOpensPremiumForAnUnpaidUser() {
        DialogHost host = dialogHostWithCategories();
        View row = item(host.getView(), R.id.rvCategories, 0);
        // Index 1 is Sale's type 1 thumb, the one expected to show the lock.
        View premiumThumb = ((RecyclerView) row.findViewById(R.id.rvThumbs)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, premiumThumb.findViewById(R.id.imgLock).getVisibility());
        premiumThumb.performClick();
        // started throws if Premium never opens, so the call itself is the assertion.
        started(Premium.class);
    }
}
