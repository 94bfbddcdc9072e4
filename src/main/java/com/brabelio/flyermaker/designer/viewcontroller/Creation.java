/*
 * Shows the posters saved under DCIM/Poster Design in a grid. onCreate wires the back button and
 * grid taps, then asks Dexter for storage permissions on the calling thread. onPermissionsGranted
 * shows an uncancellable dialog and starts CreationLoadTask on a worker thread, and the grid is
 * filled from the dialog's dismiss listener. The found files are kept in a static array, read
 * through getFiles.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brabelio.flyermaker.designer.R;
import com.karumi.dexter.Dexter;

import app.ui.listeners.CreationBackClickListener;
import app.ui.listeners.CreationCancelClick;
import app.ui.listeners.CreationDismissListener;
import app.ui.listeners.CreationItemClickListener;
import app.ui.listeners.CreationLoadTask;
import app.ui.listeners.CreationPermissionErrorListener;
import app.ui.listeners.CreationPermissionListener;
import d.p.a.a.adapters.FileGridAdapter;

import java.io.File;

/**
 * Gallery of the saved posters in DCIM/Poster Design; a tapped poster opens in ShareWork.
 */
public final class Creation extends AppCompatActivity {
    public static final String TAG = "Creation";
    /**
     * Static, so it is shared by all instances; it stays null until loadFiles runs, and
     * File.listFiles also returns null when the folder does not exist.
     */
    public static File[] files;

    public GridView gridView;
    public RelativeLayout emptyLayout;
    public FileGridAdapter adapter;
    public int itemSize;
    /**
     * The index of the tapped cell, stored through setPosition.
     */
    public int position;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        findViewById(R.id.btn_back).setOnClickListener(new CreationBackClickListener(this));
        gridView = (GridView) findViewById(R.id.gridView);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        gridView.setOnItemClickListener(new CreationItemClickListener(this));
        // With onSameThread, the permission listener's callbacks run on the thread that calls
        // check, which here is the main thread.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new CreationPermissionListener(this))
                .withErrorListener(new CreationPermissionErrorListener(this))
                .onSameThread()
                .check();
    }

    /**
     * Loads the saved files on a worker thread behind a progress dialog; the grid is filled when
     * the dialog closes.
     */
    public void onPermissionsGranted() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.plzwait));
        // The dialog cannot be cancelled, so only code can dismiss it, and that dismissal is what
        // fills the grid.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new CreationDismissListener(this));
        dialog.show();
        new Thread(new CreationLoadTask(this, dialog)).start();
    }

    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_title));
        builder.setMessage(getString(R.string.permission_message));
        builder.setPositiveButton(getString(R.string.goto_settings), new CreationCancelClick(this));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    // Two cells per row, so a cell is half the screen width.
    public void prepare() {
        // For example, a screen 1080 px wide gives cells of 540 px.
        itemSize = getResources().getDisplayMetrics().widthPixels / 2;
    }

    public void loadFiles(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Design");
        // Returns an empty array for an empty folder and null when the path is not a directory.
        files = dir.listFiles();
    }

    public static File[] getFiles() {
        return files;
    }

    public int getFileCount() {
        // Returns 0 until an adapter has been set.
        return adapter != null ? adapter.getCount() : 0;
    }

    public int getItemSize() {
        return itemSize;
    }

    public GridView getGridView() {
        return gridView;
    }

    public FileGridAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FileGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static RelativeLayout getEmptyLayout(Creation creation) {
        return creation.emptyLayout;
    }
}
