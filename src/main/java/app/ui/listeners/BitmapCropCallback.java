/*
 * Receives a bitmap from a Volley request, closes the activity's progress dialog, writes the
 * bitmap as a PNG into the given directory and opens that file in the UCrop crop screen. The crop
 * output goes to a new time-stamped file in the activity's cache directory. The activity gets the
 * cropped result through its activity-result callback under request code 69. If the write fails,
 * the error is printed and the crop screen is not started.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Response;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.ChooseBGImg;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class BitmapCropCallback implements Response.Listener<Bitmap> {
    public final ChooseBGImg activity;
    public final File directory;

    public BitmapCropCallback(ChooseBGImg chooseBGImg, File sdRoot) {
        this.activity = chooseBGImg;
        this.directory = sdRoot;
    }

    @Override
    public final void onResponse(Bitmap bitmap) {
        try {
            // Dismissing the dialog has its own catch-all, so a dialog problem cannot stop the
            // image from being saved and cropped.
            ProgressDialog dialog = ChooseBGImg.getProgressDialog(this.activity);
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable unused) {
        }
        try {
            // The file name is fixed, so each response overwrites the previous image in this
            // directory.
            File file = new File(this.directory, "localFileName.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Open the saved image in UCrop with a set of preset aspect ratios
            try {
                Uri fromFile = Uri.fromFile(file);

                long currentTimeMillis = System.currentTimeMillis();
                // The millisecond timestamp gives each crop its own output file, so an earlier
                // result in the cache is not overwritten.
                Uri fromFile2 = Uri.fromFile(new File(this.activity.getCacheDir(), "SampleCropImage" + currentTimeMillis + ".png"));
                Bundle bundle = new Bundle();
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", this.activity.getResources().getColor(R.color.colorPrimary));
                AspectRatio[] aspectRatios = {new AspectRatio("1:1", 1.0f, 1.0f), new AspectRatio("3:2", 3.0f, 2.0f), new AspectRatio("2:3", 2.0f, 3.0f), new AspectRatio("4:3", 4.0f, 3.0f), new AspectRatio("3:4", 3.0f, 4.0f), new AspectRatio("16:9", 16.0f, 9.0f), new AspectRatio("5:4", 5.0f, 4.0f), new AspectRatio("4:5", 4.0f, 5.0f)};
                int length = aspectRatios.length;
                // Eight ratios are listed, so 2 <= 8 holds and the screen opens with index 2, the
                // 2:3 ratio, preselected. The else branch would be reached only if the list had
                // fewer than two entries.
                if (2 <= length) {
                    bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
                    bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList(Arrays.asList(aspectRatios)));
                    Intent intent = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("com.yalantis.ucrop.InputUri", fromFile);
                    bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fromFile2);
                    // The options bundle is merged after the input and output URIs, so the toolbar
                    // colour, ratio list and default index travel in the same extras.
                    bundle2.putAll(bundle);
                    intent.setClass(this.activity, UCropActivity.class);
                    intent.putExtras(bundle2);
                    this.activity.startActivityForResult(intent, 69);
                } else {
                    throw new IllegalArgumentException(String.format(Locale.US, "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].", new Object[]{Integer.valueOf(2), Integer.valueOf(length)}));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
