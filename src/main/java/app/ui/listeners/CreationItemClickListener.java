/*
 * Opens the share screen for a tapped grid item, passing the item's absolute file path and a fixed
 * Gallery source tag.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.flyermaker.designer.viewcontroller.Creation;
import com.brabelio.flyermaker.designer.viewcontroller.ShareWork;

import java.io.File;

public final class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final Creation creation;

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored on the screen and also indexes the static file array, so that
        // array has to line up with the grid's items.
        creation.setPosition(position);

        Intent intent = new Intent(creation, ShareWork.class);
        File[] files = Creation.getFiles();

        intent.putExtra("uri", files[position].getAbsolutePath());

        // The way extra tells the share screen the image came from the saved gallery.
        intent.putExtra("way", "Gallery");
        creation.startActivity(intent);
    }

    public CreationItemClickListener(Creation instance) { creation = instance; }
}
