/*
 * Refreshes the Creation screen when a dialog closes: the grid is given the screen's current
 * adapter again, and the empty-state layout is shown or hidden by the file count.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.brabelio.flyermaker.designer.viewcontroller.Creation;

public final class CreationDismissListener implements DialogInterface.OnDismissListener {
    public final Creation creation;

    @Override public void onDismiss(DialogInterface dialog) {
        // The grid can be null, so the adapter is set only when it exists; the empty-layout update
        // below runs in either case.
        GridView gridView = creation.getGridView();

        if (gridView != null) { gridView.setAdapter(this.creation.getAdapter()); }

        // The empty-state layout is only shown when there are no files.
        if (creation.getFileCount() == 0) {
            RelativeLayout empty = Creation.getEmptyLayout(creation);
            empty.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout empty = Creation.getEmptyLayout(creation);
            empty.setVisibility(View.GONE);
        }
    }

    public CreationDismissListener(Creation instance) { creation = instance; }
}
