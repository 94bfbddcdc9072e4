/*
 * Runs the Creation screen's load sequence in a fixed order: prepare, load the files, then build a
 * grid adapter from them sized by the screen's item size.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.brabelio.flyermaker.designer.viewcontroller.Creation;

import d.p.a.a.adapters.FileGridAdapter;

import java.io.File;

// Loads the saved files of the Creation screen into a new grid adapter, then dismisses the progress dialog.
public final class CreationLoadTask implements Runnable {
    public final Creation creation;
    public final ProgressDialog dialog;

    public CreationLoadTask(Creation creation, ProgressDialog dialog) {
        this.creation = creation;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            this.creation.prepare();
            this.creation.loadFiles(this.creation);
            // With a null file array no adapter is created, yet the dialog below is still
            // dismissed.
            if (Creation.getFiles() != null) {
                Context appContext = this.creation.getApplicationContext();
                File[] files = Creation.getFiles();
                this.creation.setAdapter(new FileGridAdapter(appContext, files, this.creation.getItemSize()));
                this.creation.getAdapter();
                // Keeps the progress dialog up for one second after a successful load.
                Thread.sleep(1000L);
            }
        } catch (Exception e) {
            // Exceptions, including an interrupted sleep, are logged instead of thrown, so the
            // dismiss after the try always runs.
            Log.e(Creation.TAG, "run: " + e);
        }
        this.dialog.dismiss();

    }
}
