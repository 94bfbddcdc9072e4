/*
 * Checks the user's saved designs through several views of the same store. Before each test,
 * storage is granted, Dexter's singleton is reset by reflection, and two designs with different
 * JSON are saved through TemplateUtils.saveDesign. One test opens EditDesign, waits for its grid,
 * taps the second entry and checks the editor intent. The other hosts the TemplateUtils page in a
 * bare FragmentActivity, drives its popup menu to edit and then delete, and checks that both the
 * store and the list drop to one entry. assertOpensEditorAt holds the extras that every reopen
 * must carry.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.karumi.dexter.Dexter;

import app.poster.ui.TemplateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;

/** The user's designs: the store, EditDesign and Home's "my designs" page show the same ones. */
@RunWith(RobolectricTestRunner.class)
public class DesignsTest {

    /** Grants storage; a Dexter request another test left unanswered would block ours, so Dexter starts afresh. */
    static void grantStorage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reflection clears the private static field, so the next permission request does not meet
        // a request left over from another test.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void saveTwoDesigns() throws Exception {
        grantStorage();
        TemplateUtils.saveDesign("{\"design\":1}", Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888));
        // The 5 ms pause separates the two saves in time; the tests expect the second save to be
        // at position 1.
        Thread.sleep(5);
        TemplateUtils.saveDesign("{\"design\":2}", Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888));
    }

    private static void assertOpensEditorAt(Intent intent, int position) {
        assertEquals(PosterEditor.class.getName(), intent.getComponent().getClassName());
        // A default of -1 makes a missing extra fail, instead of passing as position 0.
        assertEquals(position, intent.getIntExtra("position", -1));
        // A default of true makes a missing extra fail the assertFalse.
        assertFalse(intent.getBooleanExtra("loadUserFrame", true));
        assertEquals("Temp_Type", intent.getStringExtra("Temp_Type"));
    }

    @Test
    public void savedDesignIsListedAndReopensInTheEditor() throws Exception {
        EditDesign editDesign = Robolectric.buildActivity(EditDesign.class).setup().get();
        GridView grid = editDesign.findViewById(R.id.gridDesigns);
        // Up to 50 rounds of 100 ms. The adapter is set only once the designs have loaded, so a
        // null adapter means the wait goes on.
        for (int i = 0; i < 50 && grid.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.getAdapter().getCount());
        // Unpaid, so the tap goes through the interstitial stand-in, which closes at once.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // Position 1 is the second save, which is why loadDesign(1) must return the JSON with
        // design 2.
        assertOpensEditorAt(shadowOf(editDesign).getNextStartedActivity(), 1);
        assertEquals("{\"design\":2}", TemplateUtils.loadDesign(1));
    }

    @Test
    public void myDesignsMenuEditsAndDeletes() {
        // A bare FragmentActivity is enough to host the page; the page is tested without Home
        // around it.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TemplateUtils page = new TemplateUtils();
        // commitNow attaches the fragment at once, and idling the looper runs whatever its
        // creation posted before the list is read.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rvMyDesigns);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMyDesignMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the menu's own items, so the popup never has to be
        // shown or laid out.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.EditTemplate));
        assertOpensEditorAt(shadowOf(home).getNextStartedActivity(), 0);

        // The same menu, still bound to position 0, now deletes that design.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.DeleteTemplate));
        assertEquals(1, TemplateUtils.getDesigns().length);
        // The adapter count drops as well, so the page refreshes its list after a delete and not
        // just the store.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
