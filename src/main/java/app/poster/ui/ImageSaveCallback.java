/*
 * Finishes the poster download started by PosterResponseListener: on failure it logs the reason
 * and closes the wait dialog; on success it closes the dialog, writes each saved local path back
 * onto the fragment's poster and stickers, and, if the background file exists and is not empty,
 * opens PosterEditor with the template, texts and stickers. All fragment state it reads and writes
 * is reached through loader.fragment, the same fragment whose lists PosterResponseListener filled.
 */
package app.poster.ui;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.poster.data.ImageDownloader;

import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSaveCallback implements ImageDownloader.SaveCallback {
    @Override
    public void onImageSaveFailed(ImageDownloader.SaveFailureReason imageSaveFailureReason) {
        if (imageSaveFailureReason == null) {
            Intrinsics.checkNotNullParameter(imageSaveFailureReason, "imageSaveFailureReason");
            throw null;
        }
        String simpleName = ImageDownloader.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "IvDownloadTask::class.java.simpleName");
        Log.d(simpleName, "Image save fail news " + imageSaveFailureReason);
        try {
            // No dialog means the failure is only logged; a dialog that exists but is not showing
            // is left alone.
            if (loader.fragment.dialog == null) {
                return;
            }
            Dialog dialog = loader.fragment.dialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    Dialog dialog2 = loader.fragment.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onImageSaveSuccess(ImageDownloader.DownloadTask imageDownloadTaskTask, ArrayList<String> arrayList) {
        if (imageDownloadTaskTask == null) {
            Intrinsics.checkNotNullParameter(imageDownloadTaskTask, "imageDownloadTaskTask");
            throw null;
        }
        if (arrayList == null) {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            throw null;
        }
        // Dismissing the dialog first means it closes even when the path mapping below stops early
        // or the editor is not opened.
        try {
            if (loader.fragment.dialog != null) {
                Dialog dialog = loader.fragment.dialog;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        Dialog dialog2 = loader.fragment.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String simpleName = ImageDownloader.class.getSimpleName();
        Log.d(simpleName, "Image save success news ");
        int i = 0;
        int sticker = 0;
        int size = arrayList.size();
        // The saved paths follow the download order: index 0 is the poster background, the rest
        // go to the stickers in order; a sticker with no image was not downloaded and gets none.
        while (i < size) {
            try {
                if (i == 0) {
                    // A null posters list skips the background assignment without error.
                    if (loader.fragment.posters != null) {
                        ArrayList<PosterCo> arrayList3 = loader.fragment.posters;
                        if (arrayList3 != null) {
                            arrayList3.get(i).setImagePath(arrayList.get(i));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    ArrayList<StickerInfo> arrayList2 = loader.fragment.stickers;
                    if (arrayList2 != null) {
                        // Example: stickers with paths a, "", b and saved paths [bg, A, B]: at i=1
                        // no sticker is skipped and sticker 0 gets A; at i=2 sticker 1 is skipped
                        // and sticker 2 gets B.
                        while ("".equals(arrayList2.get(sticker).getImagePath())) {
                            sticker++;
                        }
                        arrayList2.get(sticker++).setImagePath(arrayList.get(i));
                    }
                }
                i++;
            } catch (IndexOutOfBoundsException exception2) {
                exception2.printStackTrace();
                return;
            }
        }
        ArrayList<PosterCo> arrayList4 = loader.fragment.posters;
        if (arrayList4 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The editor opens only if the background file at the first poster's new path exists and
        // has content; a missing or zero-length file is logged and the method returns.
        String filePath = arrayList4.get(0).getImagePath();
        File file = new File(filePath);
        if (!file.exists()) {
            Log.d("not exist", "not exist");
            return;
        }
        if (file.length() == 0) {
            Log.d("File Empty", "File does not have any content");
            return;
        }
        final FragmentActivity context = loader.fragment.requireActivity();
        final Intent intent = new Intent(context, PosterEditor.class);
        ArrayList<PosterCo> arrayList5 = loader.fragment.posters;
        if (arrayList5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // These extras match those PosterEditorNavigator sends: the first poster as template, a
        // fixed profile, category 1, size position 0 and template type, plus the fragment's texts,
        // stickers and ratio.
        intent.putExtra("template", arrayList5.get(0));
        intent.putParcelableArrayListExtra("mText", loader.fragment.texts);
        intent.putParcelableArrayListExtra("sticker", loader.fragment.stickers);
        intent.putExtra("profile", "Background");
        intent.putExtra("cat_id", 1);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("sizeposition", 0);
        intent.putExtra("ratio", DialogHost.getRatio(loader.fragment));
        intent.putExtra("Temp_Type", "MY_TEMP");
        loader.fragment.startActivity(intent, null);
    }

    public ImageSaveCallback(PosterResponseListener loader) {
        this.loader = loader;
    }

    /**
     * Listener that started the download; its fragment field is the source of all fragment state
     * used here.
     */
    public final PosterResponseListener loader;
}
