/*
 * Ties a dialog's dismissal to the share screen's preview, reading back the screen's image file
 * and showing it in its image view.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.brabelio.flyermaker.designer.viewcontroller.ShareWork;

import java.io.File;

// Shows the saved image, decoded at half size, once the dialog is dismissed.
public final class SharePreviewLoader implements DialogInterface.OnDismissListener {
    public final ShareWork work;

    public SharePreviewLoader(ShareWork work) {
        this.work = work;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A sample size of 2 halves each side, so a 2000x1000 image decodes to 1000x500, a quarter
        // of the pixels and memory.
        options2.inSampleSize = 2;

        File image = this.work.getImageFile();

        // With no image file nothing is decoded and the view keeps what it showed before.
        if (image != null) {
            String imagePath = image.getAbsolutePath();
            if (imagePath != null) {
                ImageView imageView = ShareWork.getImageView(this.work);
                imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options2));
            }
        }

    }
}
