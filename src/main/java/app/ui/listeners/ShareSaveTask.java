package app.ui.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;
import com.brabelio.flyermaker.designer.viewcontroller.ShareWork;

import java.io.File;
import java.io.FileOutputStream;

// Writes the current poster bitmap to the share screen's image file in its format, asks the media
// scanner to index it and finally dismisses the progress dialog.
public final class ShareSaveTask implements Runnable {
    /**
     * Activity whose image URI names the target file and which serves as the context for scanning,
     * the provider lookup and the broadcast.
     */
    public final ShareWork work;
    public final ProgressDialog dialog;

    public ShareSaveTask(ShareWork work, ProgressDialog dialog) {
        this.work = work;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            ShareWork work = this.work;
            // The URI's path is taken as a plain file path, so a URI with no path fails here and
            // the whole save is skipped by the outer catch.
            Uri imageUri = this.work.getImageUri();
            String path = imageUri.getPath();
            work.setImageFile(new File(path));
            try {
                ShareWork current = this.work;
                File existing;
                boolean exists;
                // A null file counts as missing; createNewFile is then guarded again so a null
                // file is never touched.
                if (current != null && (existing = current.getImageFile()) != null) {
                    exists = existing.exists();
                } else {
                    exists = false;
                }
                if (!exists) {
                    File newFile = this.work.getImageFile();
                    if (newFile != null) {
                        newFile.createNewFile();
                    }
                }

                // Serialize the poster rendering to the storage path.
                File target = this.work.getImageFile();
                // Opening the stream truncates an existing file, so an earlier save is
                // overwritten, not appended to.
                FileOutputStream outputStream = new FileOutputStream(target);
                // Depends on the editor's static bitmap being set; if it is null, compress throws
                // and the stream is left open before the inner catch logs it.
                Bitmap bitmap = PosterEditor.getPosterBitmap();
                // A poster saved as .jpg is written again as JPEG, any other as PNG.
                bitmap.compress(target.getName().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

                // Ask the media scanner to index the saved file.
                File savedFile = this.work.getImageFile();
                if (savedFile != null) {
                    String absolutePath = savedFile.getAbsolutePath();
                    if (absolutePath != null) {
                        // Scans by absolute path; the null mime type lets the scanner infer it
                        // from the extension.
                        MediaScannerConnection.scanFile(this.work,
                                new String[]{absolutePath}, null, ScanCompleteListener.INSTANCE);
                    }
                }

                // Also broadcast a scan request for the file's content URI.
                Activity activity = this.work;
                ShareWork providerContext = this.work;
                StringBuilder authority = new StringBuilder();
                Context appContext = this.work.getApplicationContext();
                // Authority is "<package>.provider", e.g. "com.example.app.provider"; it must
                // match the FileProvider declared for the app or getUriForFile throws.
                StringBuilder authorityBuilder = authority.append(appContext.getPackageName()).append(".provider");
                File sharedFile = this.work.getImageFile();
                if (sharedFile != null) {
                    Uri contentUri = FileProvider.getUriForFile(providerContext, authorityBuilder.toString(), sharedFile);
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Keeps the progress dialog up for at least one second after a successful or logged
            // save.
            Thread.sleep(1000L);
        } catch (Exception e) {
            // Any failure here just falls through to dismissing the dialog.
        }
        // Runs on every path, so the dialog is always dismissed even when saving fails.
        this.dialog.dismiss();
    }
}
