/*
 * Receives a downloaded Bitmap from a Volley request, closes the progress dialog, writes the image
 * as a PNG inside the given directory and then hands the file's absolute path to the callback held
 * in StickerFragment.callback. Every failure is printed and swallowed, so the request never sees
 * an error. When writing fails, the callback is not called.
 */
package app.poster.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.android.volley.Response;

import app.poster.listener.FragmentCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaveListener implements Response.Listener<Bitmap> {
    public final ProgressDialog dialog;
    /**
     * Directory the PNG goes into; the name inside it is always localFileName.png, so each save
     * overwrites the one before.
     */
    public final File file;

    public BitmapSaveListener(ProgressDialog progressDialog, File file) {
        this.dialog = progressDialog;
        this.file = file;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        saveBitmap(bitmap);
    }

    private void saveBitmap(Bitmap bitmap) {
        FileNotFoundException e;
        IOException e2;
        Exception e3;
        try {
            // The dialog is dismissed before writing starts, so it closes even when the save then
            // fails.
            this.dialog.dismiss();
            File file = null;
            try {
                file = new File(this.file, "localFileName.png");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e4) {
                e = e4;
                e.printStackTrace();
                // Returning here skips the callback, so no path is reported for a file that was
                // not written.
                return;
            } catch (IOException e5) {
                e2 = e5;
                e2.printStackTrace();
                return;
            }
            try {
                FragmentCallback callback = StickerFragment.callback;
                // With no callback registered the file is still written, but nobody is told.
                if (callback != null) {
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
                    // Passes the saved path with the fixed values 0 and 104 and an empty last
                    // string.
                    callback.onResult(0, 104, absolutePath, "");
                }
            } catch (Exception e32) {
                try {
                    e32.printStackTrace();
                } catch (NullPointerException e6) {
                    e6.printStackTrace();
                }
            }
        } catch (Exception e9) {
            e3 = e9;
            e3.printStackTrace();
        }
    }
}
