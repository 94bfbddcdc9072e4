/*
 * Parses a poster JSON response with Gson and stores the posters, the first poster's texts,
 * stickers and name, and a list of image URLs on the PosterFragment. It then clears and recreates
 * a resource folder under the public DCIM directory and starts one ImageDownloader task that
 * fetches every URL into it. SaveResultListener relies on the order built here. A syntax error or
 * a null met while reading the data is printed and closes the fragment's wait dialog instead of
 * downloading.
 */
package app.poster.ui;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.PosterData;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;

import app.poster.common.AppSettings;
import app.poster.data.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PosterJsonListener implements Response.Listener<String> {
    public final PosterFragment fragment;

    public PosterJsonListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        PosterCo posterCo;
        int size;
        int i;
        if (response != null) {
            try {
                // For an empty response Gson returns null, so the dereference on the next line
                // throws NullPointerException and the catch below closes the dialog.
                PosterData fromJson = new Gson().fromJson(response, PosterData.class);
                this.fragment.posters = new ArrayList<>();
                // The empty list is replaced at once by the parsed list, which is null when the
                // JSON has no posters field.
                this.fragment.posters = fromJson.getPosters();
                if (this.fragment.posters != null) {
                    ArrayList<PosterCo> arrayList = this.fragment.posters;
                    // Only the first poster is used; an empty list gives no poster, so its empty
                    // image path fails the download and the dialog closes.
                    posterCo = arrayList != null && !arrayList.isEmpty() ? arrayList.get(0) : null;
                    // texts and stickers are only assigned when the parsed list is not null;
                    // otherwise they keep what an earlier response left.
                    this.fragment.texts = posterCo != null ? posterCo.getTexts() : null;
                    this.fragment.stickers = posterCo != null ? posterCo.getStickers() : null;
                } else {
                    posterCo = null;
                }
                PosterFragment fragment = this.fragment;
                String posterName;
                if (posterCo == null || (posterName = posterCo.getPosterName()) == null) {
                    posterName = "";
                }
                PosterFragment.setPosterName(fragment, posterName);
                // The poster path is added as given, with no base URL in front, unlike the sticker
                // paths below. A missing path becomes "", so index 0 always exists.
                this.fragment.imagePaths = new ArrayList<>();
                ArrayList<String> arrayList2 = this.fragment.imagePaths;
                if (arrayList2 != null) {
                    String imagePath;
                    if (posterCo == null || (imagePath = posterCo.getImagePath()) == null) {
                        imagePath = "";
                    }
                    arrayList2.add(imagePath);
                }
                // Sticker images are queued after the poster image; a sticker with no image is
                // skipped, and SaveResultListener skips it too.
                if (this.fragment.stickers != null) {
                    ArrayList<StickerInfo> arrayList3 = this.fragment.stickers;
                    if (arrayList3 != null) {
                        size = arrayList3.size();
                        // Example: stickers with paths "", "a.png" and "b.png" give the list
                        // [poster path, base URL + a.png, base URL + b.png], which is three
                        // entries for three stickers.
                        for (i = 0; i < size; i++) {
                            ArrayList<StickerInfo> arrayList4 = this.fragment.stickers;
                            if (arrayList4 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (!Intrinsics.areEqual(arrayList4.get(i).getImagePath(), "")) {
                                ArrayList<String> arrayList5 = this.fragment.imagePaths;
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append(AppSettings.INSTANCE.getBaseUrl());
                                ArrayList<StickerInfo> arrayList6 = this.fragment.stickers;
                                if (arrayList6 != null) {
                                    stringBuilder.append(arrayList6.get(i).getImagePath());
                                    if (arrayList5 != null) {
                                        arrayList5.add(stringBuilder.toString());
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
                sb.append("/.PosterResorces/");
                // The string keeps its trailing slash and is passed as-is to the downloader as the
                // target directory.
                String stringBuilder2 = sb.toString();
                Intrinsics.checkExpressionValueIsNotNull(stringBuilder2, "stringBuilder3.toString()");
                File file = new File(stringBuilder2);
                // Deleting the whole folder removes files left from the previous poster, so each
                // download starts with an empty folder. mkdir makes only this last level, not
                // missing parents.
                if (file.exists()) {
                    this.fragment.deleteDirectory(file);
                }
                file.mkdir();
                // If the fragment is detached, requireActivity throws IllegalStateException. That
                // is neither of the two caught types, so it leaves this method.
                FragmentActivity requireActivity = this.fragment.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                ImageDownloader downloader = ImageDownloader.getInstance(requireActivity);
                ImageDownloader.DownloadType downloadType = ImageDownloader.DownloadType.DOWNLOAD;
                ArrayList<String> arrayList7 = this.fragment.imagePaths;
                if (arrayList7 == null) {
                    arrayList7 = new ArrayList<>();
                }
                // Passing this lets SaveResultListener reach the fragment through its source field
                // once the files are saved.
                SaveResultListener saveResultListener = new SaveResultListener(this);
                downloader.startDownload(new ImageDownloader.DownloadTask(this, downloadType, arrayList7, stringBuilder2, saveResultListener));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Nothing is downloaded, so the wait dialog closes here.
                if (this.fragment.dialog != null) {
                    this.fragment.dialog.dismiss();
                }
            } catch (NullPointerException e2) {
                e2.printStackTrace();
                if (this.fragment.dialog != null) {
                    this.fragment.dialog.dismiss();
                }
            }
        } else {
            // A null response throws here, before any state on the fragment changes.
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
    }
}
