/*
 * Handles the result of the image download started by PosterJsonListener. On failure it logs the
 * reason and closes the fragment's wait dialog. On success it closes the dialog and writes the
 * saved paths back into the first poster and the stickers, in the order they were queued. It then
 * opens PosterEditor with the poster, texts and stickers, unless the first poster's saved file is
 * missing or empty. When myTemplate is false and the ad interval has passed, an interstitial is
 * shown first and a PosterEditorNavigator is handed over instead of starting the editor here.
 */
package app.poster.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.poster.ads.AdManager;
import app.poster.data.ImageDownloader;
import app.poster.prefs.AdTimer;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SaveResultListener implements ImageDownloader.SaveCallback {
    public final PosterJsonListener source;

    public SaveResultListener(PosterJsonListener source) {
        this.source = source;
    }

    @Override
    public void onImageSaveFailed(ImageDownloader.SaveFailureReason reason) {
        if (reason != null) {
            // The tag is the downloader's simple class name, so success and failure lines share
            // one tag.
            String simpleName = ImageDownloader.class.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "IvDownloadTask::class.java.simpleName");
            Log.d(simpleName, "Image save fail news " + reason);
            try {
                // A null or hidden dialog means there is nothing to do. A field that turns null
                // between reads throws into the catch below, where it is only printed.
                if (this.source.fragment.dialog == null) {
                    return;
                }
                Dialog dialog = this.source.fragment.dialog;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        Dialog dialog2 = this.source.fragment.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null reason throws; nothing is logged or dismissed.
            Intrinsics.checkNotNullParameter(reason, "imageSaveFailureReason");
            throw null;
        }
    }

    @Override
    public void onImageSaveSuccess(ImageDownloader.DownloadTask downloadTask, ArrayList<String> thirdPartyImagePaths) {
        if (downloadTask == null) {
            Intrinsics.checkNotNullParameter(downloadTask, "imageDownloadTaskTask");
            throw null;
        } else if (thirdPartyImagePaths != null) {
            try {
                // The dialog closes before the paths are mapped, so it is gone even if mapping
                // fails or the editor never opens.
                if (this.source.fragment.dialog != null) {
                    Dialog dialog = this.source.fragment.dialog;
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            Dialog dialog2 = this.source.fragment.dialog;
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
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(ImageDownloader.class.getSimpleName(), "Image save success news ");
            // Path 0 belongs to the poster image, the following paths to the stickers in order;
            // stickers without an image were not downloaded, so they get no path.
            int i = 0;
            int sticker = 0;
            // If the lists are shorter than the paths, the IndexOutOfBoundsException ends the
            // callback and the editor is never opened.
            while (i < thirdPartyImagePaths.size()) {
                try {
                    // Example: with sticker paths "", "x", "y" and saved paths [P, A, B], step i=0
                    // sets poster 0 to P. Step i=1 skips sticker 0 and sets sticker 1 to A, and
                    // step i=2 sets sticker 2 to B, leaving sticker at 3.
                    if (i != 0) {
                        ArrayList<StickerInfo> arrayList = this.source.fragment.stickers;
                        if (arrayList != null) {
                            while ("".equals(arrayList.get(sticker).getImagePath())) {
                                sticker++;
                            }
                            // The saved path replaces the remote one in place, so the sticker
                            // objects put in the intent later carry the saved paths.
                            arrayList.get(sticker++).setImagePath(thirdPartyImagePaths.get(i));
                        }
                        // When stickers is null, i still advances, so the remaining paths are
                        // dropped without error.
                        i++;
                    } else if (this.source.fragment.posters != null) {
                        ArrayList<PosterCo> arrayList2 = this.source.fragment.posters;
                        if (arrayList2 != null) {
                            // i is always 0 here, so this writes poster 0.
                            arrayList2.get(i).setImagePath(thirdPartyImagePaths.get(i));
                            i++;
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        // With no poster list, path 0 is dropped and the null check after the loop
                        // throws a NullPointerException.
                        i++;
                    }
                } catch (IndexOutOfBoundsException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            ArrayList<PosterCo> arrayList3 = this.source.fragment.posters;
            if (arrayList3 != null) {
                // Only the first poster's saved file gates navigation. A missing or zero-length
                // file is just logged, and the editor does not open.
                File file = new File(arrayList3.get(0).getImagePath());
                if (!file.exists()) {
                    Log.d("not exist", "not exist");
                } else if (file.length() == 0) {
                    Log.d("File Empty", "File does not have any content");
                } else if (!this.source.fragment.myTemplate) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Activity activityOrNull = PosterFragment.getHostActivity(this.source.fragment);
                    if (activityOrNull != null) {
                        // Example: last ad at 1000 and interval 500. A result at 1600 shows the
                        // ad, while one at 1500 goes straight to the editor, because the test is
                        // strict.
                        if (currentTimeMillis - AdTimer.getLastAdTime(activityOrNull) > AdManager.getAdInterval()) {
                            AdManager adManager = AdManager.getInstance();
                            if (adManager != null) {
                                // On this path the editor is not started here; the navigator,
                                // built from this listener, is passed to showInterstitial instead.
                                adManager.showInterstitial(new PosterEditorNavigator(this));
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            FragmentActivity requireActivity = this.source.fragment.requireActivity();
                            Intent intent = new Intent(requireActivity, PosterEditor.class);
                            ArrayList<PosterCo> arrayList4 = this.source.fragment.posters;
                            if (arrayList4 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // This intent and the one in the myTemplate branch carry the same
                            // extras, so a change to one must be made in both.
                            intent.putExtra("template", arrayList4.get(0));
                            intent.putParcelableArrayListExtra("mText", this.source.fragment.texts);
                            intent.putParcelableArrayListExtra("sticker", this.source.fragment.stickers);
                            intent.putExtra("profile", "Background");
                            intent.putExtra("cat_id", 1);
                            intent.putExtra("loadUserFrame", false);
                            intent.putExtra("sizeposition", 0);
                            intent.putExtra("ratio", PosterFragment.getRatio(this.source.fragment));
                            intent.putExtra("Temp_Type", "MY_TEMP");
                            this.source.fragment.startActivity(intent, null);
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    // Same intent as the branch above, started without any ad check.
                    FragmentActivity requireActivity2 = this.source.fragment.requireActivity();
                    Intent intent2 = new Intent(requireActivity2, PosterEditor.class);
                    ArrayList<PosterCo> arrayList5 = this.source.fragment.posters;
                    if (arrayList5 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    intent2.putExtra("template", arrayList5.get(0));
                    intent2.putParcelableArrayListExtra("mText", this.source.fragment.texts);
                    intent2.putParcelableArrayListExtra("sticker", this.source.fragment.stickers);
                    intent2.putExtra("profile", "Background");
                    intent2.putExtra("cat_id", 1);
                    intent2.putExtra("loadUserFrame", false);
                    intent2.putExtra("sizeposition", 0);
                    intent2.putExtra("ratio", PosterFragment.getRatio(this.source.fragment));
                    intent2.putExtra("Temp_Type", "MY_TEMP");
                    this.source.fragment.startActivity(intent2, null);
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // A null path list throws before the dialog is touched.
            Intrinsics.checkNotNullParameter(thirdPartyImagePaths, "arrayList");
            throw null;
        }
    }
}
