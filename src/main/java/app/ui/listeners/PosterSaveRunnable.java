/*
 * Draws the poster editor's bitmap over a white background and writes it at full quality, as a PNG
 * or JPEG, into a folder under the public DCIM directory. It records the path, the compress result
 * and a saved flag on the editor, asks the media scanner to index the file and broadcasts it. It
 * then waits one second and dismisses the given dialog. Exceptions are caught and printed.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.io.File;
import java.io.FileOutputStream;

public final class PosterSaveRunnable implements Runnable {
    public final PosterEditor editor;
    /**
     * True chooses PNG with a .png name; false chooses JPEG with a .jpg name.
     */
    public final boolean asPng;
    /**
     * This dialog is dismissed when saving ends; on failure, its dismiss listener is cleared
     * first.
     */
    public final SweetAlertDialog dialog;

    public PosterSaveRunnable(PosterEditor editor, boolean asPng, SweetAlertDialog dialog) {
        this.editor = editor;
        this.asPng = asPng;
        this.dialog = dialog;
    }

    // Saves the poster under DCIM/Poster Design and notifies the media scanner
    public final void run() {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Design");
            // Saving goes on only if the folder exists or can be created; otherwise the directory
            // error is logged and shown as a toast.
            if (file.exists() || file.mkdirs()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Photo_");
                // For example, a clock reading of 1234 ms gives Photo_1234.png, or Photo_1234.jpg
                // when asPng is false.
                stringBuilder.append(System.currentTimeMillis());
                String stringBuilder2 = stringBuilder.toString();
                StringBuilder stringBuilder3;
                if (this.asPng) {
                    stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(stringBuilder2);
                    stringBuilder3.append(".png");
                } else {
                    stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(stringBuilder2);
                    stringBuilder3.append(".jpg");
                }
                String stringBuilder4 = stringBuilder3.toString();
                // The path is stored before writing; a failed write removes its file again.
                this.editor.setSavedPath(file.getPath() + File.separator + stringBuilder4);
                File file2 = new File(this.editor.getSavedPath());
                boolean written = false;
                try {
                    if (!file2.exists()) {
                        file2.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    Bitmap poster = this.editor.getPosterBitmap();
                    // When the editor has no poster, width, height and config fall back to 0, 0
                    // and null. createBitmap then throws, the catch below absorbs it, and the file
                    // is deleted.
                    int width = poster != null ? poster.getWidth() : 0;
                    Bitmap poster2 = this.editor.getPosterBitmap();
                    int height = poster2 != null ? poster2.getHeight() : 0;
                    Bitmap poster3 = this.editor.getPosterBitmap();
                    Bitmap.Config config = poster3 != null ? poster3.getConfig() : null;
                    // A separate bitmap of the same size and config takes the white fill under the
                    // poster, so the editor's own bitmap is left unchanged.
                    Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
                    Canvas canvas = new Canvas(createBitmap);
                    // Transparent poster areas are saved as white.
                    canvas.drawColor(Color.WHITE);
                    Bitmap poster4 = this.editor.getPosterBitmap();
                    canvas.drawBitmap(poster4, 0.0f, 0.0f, null);
                    // compress returns whether encoding succeeded. The quality value 100 matters
                    // only for JPEG, since PNG is lossless.
                    this.editor.setSaveResult(createBitmap.compress(this.asPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fileOutputStream));
                    createBitmap.recycle();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Success comes from the compress result, so a false return also leads to the
                    // file being deleted, even though no exception was thrown.
                    written = this.editor.saveResult;
                    this.editor.setSaved(true);
                    // Asks the media scanner to index the new file so it shows up in galleries;
                    // ScanCompleteListener gets the callback.
                    MediaScannerConnection.scanFile(this.editor, new String[]{file2.getAbsolutePath()}, null, ScanCompleteListener.INSTANCE);
                    Context applicationContext = this.editor.getApplicationContext();
                    String packageName = applicationContext.getPackageName();
                    Uri uri = FileProvider.getUriForFile(this.editor, packageName + ".provider", file2);
                    // This older-style scan broadcast carries a FileProvider content URI, not a
                    // file path.
                    this.editor.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!written) {
                    // The poster was not written: its file goes, no share screen opens for it, and
                    // the user is told.
                    file2.delete();
                    this.dialog.setOnDismissListener(null);
                    this.editor.runOnUiThread(() -> Toast.makeText(this.editor, R.string.error, Toast.LENGTH_SHORT).show());
                }
                // The one-second pause keeps the dialog on screen before it is dismissed, whether
                // or not the save worked.
                Thread.sleep(1000);
                this.dialog.dismiss();
                return;
            }
            Log.d("", "Can't create directory to save image.");
            // This toast is shown directly on the current thread, unlike the failure toast above,
            // which is posted with runOnUiThread.
            Toast.makeText(this.editor.getApplicationContext(), this.editor.getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
        } catch (Exception unused) {
        }
    }
}
