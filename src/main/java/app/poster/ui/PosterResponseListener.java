/*
 * Handles the poster response: it parses the JSON into PosterData, keeps the first poster's texts
 * and stickers on the fragment, sets the fragment title to that poster's name, and builds the list
 * of images to fetch. The list holds the poster background path first, then one base-URL-prefixed
 * URL per sticker with a non-empty path, an order ImageSaveCallback relies on when mapping saved
 * files back. It then clears or creates a hidden resources folder under DCIM and starts an
 * ImageDownloader task reporting to ImageSaveCallback. Malformed JSON or a null along the way is
 * caught and closes the fragment's dialog.
 */
package app.poster.ui;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import app.poster.common.AppSettings;
import app.poster.data.ImageDownloader;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.PosterData;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class PosterResponseListener implements Response.Listener<String> {


    @Override
    public void onResponse(String response) {

        // A null response throws before the try block, so the dialog is not closed in that case.
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
        try {
            PosterData posterData = new Gson().fromJson(response, PosterData.class);

            fragment.posters = new ArrayList<>();
            // Only the first poster is used; an empty list gives no poster, so its empty image
            // path fails the download and the dialog closes.
            fragment.posters = posterData.getPosters();
            ArrayList<PosterCo> arrayList3 = fragment.posters;
            PosterCo posterCo = null;
            // When posters is null, texts and stickers keep their previous values; when it is
            // empty they are set to null, and the title and background fall back to empty strings.
            PosterCo s = arrayList3 != null && !arrayList3.isEmpty() ? arrayList3.get(0) : null;

            DialogHost host = fragment;
            if (arrayList3 != null) {
                fragment.texts = s != null ? s.getTexts() : null;
                fragment.stickers = s != null ? s.getStickers() : null;
                posterCo = s;
            }

            String str = "";
            if (posterCo != null) {
                str = posterCo.getPosterName();
                if (str == null) {
                    str = "";
                }
            }
            DialogHost.setTitle(host, str);

            String bg = "";

            fragment.imagePaths = new ArrayList<>();
            ArrayList<String> arrayList = fragment.imagePaths;
            if (arrayList != null) {
                if (posterCo != null) {
                    // The background path is added as given, without the base URL, while the
                    // sticker URLs below get the base URL prefixed.
                    bg = posterCo.getImagePath();
                    if (bg == null) {
                        bg = "";
                    }
                }
                arrayList.add(bg);
            }
            new StringBuilder().append("==").append((fragment.stickers != null) ? Integer.valueOf(fragment.stickers.size()) : null);

            // Collect the download URLs of the sticker images
            if (fragment.stickers != null) {
                Collection stickerList = fragment.stickers;
                if (stickerList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int size = stickerList.size();

                // Example: stickers with paths p, "", q give imagePaths [bg, base+p, base+q], so
                // three files are fetched for three stickers and ImageSaveCallback maps them back
                // by skipping the empty one.
                for (int index = 0; index < size; ++index) {
                    if (fragment.stickers == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }


                    // A sticker with an empty path is skipped (ImageSaveCallback skips it too);
                    // each other sticker URL is the base URL plus the sticker's own path.
                    String stickerPath = (fragment.stickers).get(index).getImagePath();
                    if (!Intrinsics.areEqual(stickerPath, "")) {

                        ArrayList<String> paths = fragment.imagePaths;
                        StringBuilder url = new StringBuilder().append(AppSettings.INSTANCE.getBaseUrl());

                        ArrayList<StickerInfo> stickerInfos = fragment.stickers;
                        if (stickerInfos == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        url = url.append(stickerInfos.get(index).getImagePath());

                        if (paths != null) {
                            paths.add(url.toString());
                        }
                    }
                }
            }

            // Folder the poster resources are downloaded into
            final String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + "/.PosterResorces/";
            Intrinsics.checkExpressionValueIsNotNull(destination, "stringBuilder3.toString()");
            final File folder = new File(destination);
            // Clearing an existing folder first removes files left by an earlier poster; mkdir
            // creates the folder only when it does not yet exist.
            if (folder.exists()) {
                fragment.clearDirectory(folder);
            }
            folder.mkdir();

            // Download the images into the folder
            ImageDownloader downloader = ImageDownloader.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            // This listener is the task owner and ImageSaveCallback(this) the callback, so the
            // callback reaches the same fragment through this object's field; an empty image list
            // is sent if imagePaths is null.
            ImageDownloader.getInstance(activity).startDownload(
                    new ImageDownloader.DownloadTask(this,
                            ImageDownloader.DownloadType.DOWNLOAD,
                            fragment.imagePaths!=null ? fragment.imagePaths : new ArrayList<>(),
                            destination,
                            new ImageSaveCallback(this))
            );
        }
        catch (JsonSyntaxException dgex) {
            dgex.printStackTrace();
            // Nothing is downloaded, so the wait dialog closes here.
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
            }
        }
        catch(NullPointerException ex)
        {
            // An empty response, for which Gson returns a null PosterData, lands here through the
            // getPosters call and is handled like bad JSON.
            ex.printStackTrace();
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
            }
        }
    }

    public PosterResponseListener(DialogHost fragment) {
        this.fragment = fragment;
    }

    public final DialogHost fragment;
}
