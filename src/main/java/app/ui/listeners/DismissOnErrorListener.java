/*
 * Save callback for template image downloads. On failure it only closes the templates screen's
 * progress dialog. On success it closes that dialog, writes the saved file paths onto the poster
 * and stickers, checks the poster's image file and opens PosterEditor. Non-premium users may first
 * see an interstitial, and then EditorLaunchCallback starts the editor after the ad. All three
 * launch paths put the same extras on the intent, so a change to one must be made in the others
 * too.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.poster.ads.AdManager;
import app.poster.data.ImageDownloader;
import app.poster.prefs.AdTimer;

import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import java.io.File;
import java.util.ArrayList;

public final class DismissOnErrorListener implements ImageDownloader.SaveCallback {
    /**
     * Outer listener whose templates activity supplies the dialog, the poster, text and sticker
     * lists, the ratio and the premium flag; EditorLaunchCallback also reaches the activity
     * through this field.
     */
    public final TemplateDownloadListener owner;

    @Override
    public void onImageSaveFailed(final ImageDownloader.SaveFailureReason reason) {
        Log.e(ImageDownloader.class.getSimpleName(), "Image save fail news " + reason);
        // Errors while closing the dialog are printed and swallowed, and no editor is opened after
        // a failed save.
        try {
            if (this.owner.templates.getProgressDialog() == null) {
                return;
            }
            final Dialog template = this.owner.templates.getProgressDialog();
            if (template != null) {
                if (template.isShowing()) {
                    final Dialog dialog = owner.templates.getProgressDialog();
                    if (dialog == null) {
                        throw new NullPointerException();
                    }
                    dialog.dismiss();
                }
                return;
            }
            throw new NullPointerException();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onImageSaveSuccess(final ImageDownloader.DownloadTask downloadTask, final ArrayList<String> list) {
        // The dialog is closed before any path handling, so it goes away even when the method
        // later returns early.
        try {
            if (this.owner.templates.getProgressDialog() != null) {
                final Dialog template = this.owner.templates.getProgressDialog();
                if (template == null) {
                    throw new NullPointerException();
                }
                if (template.isShowing()) {
                    final Dialog dialog = owner.templates.getProgressDialog();
                    if (dialog == null) {
                        throw new NullPointerException();
                    }
                    dialog.dismiss();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d(ImageDownloader.class.getSimpleName(), "Image save success news ");
        // The first saved path belongs to the poster, the rest to the stickers in order; stickers
        // without an image were not downloaded, so they get no path.
        int sticker = 0;
        for (int i = 0; i < list.size(); ++i) {
            try {
                if (i != 0) {
                    final ArrayList<StickerInfo> stickers = this.owner.templates.getStickers();
                    if (stickers != null) {
                        // Example: saved paths [p, s1, s2] with sticker image paths ["", a, b]. At
                        // i=1 sticker 0 is skipped and sticker 1 gets s1; at i=2 sticker 2 gets
                        // s2. A null sticker list leaves the stickers untouched.
                        while ("".equals(stickers.get(sticker).getImagePath())) {
                            sticker++;
                        }
                        stickers.get(sticker++).setImagePath(list.get(i));
                    }
                }
                else {
                    if (this.owner.templates.getPosters() == null) {
                        continue;
                    }
                    final ArrayList<PosterCo> posters = this.owner.templates.getPosters();
                    if (posters != null) {
                        posters.get(i).setImagePath(list.get(i));
                        continue;
                    }
                    throw new NullPointerException();
                }
            }
            catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
                return;
            }
        }
        final ArrayList<PosterCo> posters2 = this.owner.templates.getPosters();
        if (posters2 == null) {
            throw new NullPointerException();
        }
        // Only the first poster's file is checked; a missing or zero-length file stops the launch
        // with just a log line.
        final String path = posters2.get(0).getImagePath();
        final File file = new File(path);
        if (!file.exists()) {
            Log.d("not exist", "not exist");
            return;
        }
        if (file.length() == 0L) {
            Log.d("File Empty", "File does not have any content");
            return;
        }
        if (!this.owner.templates.isPremiumUser()) {
            // Shows an interstitial first once the ad interval has passed
            final long currentTimeMillis = System.currentTimeMillis();
            final Context applicationContext = this.owner.templates.getApplicationContext();
            // The gap must strictly exceed the interval. With a 60000 ms interval and the last ad
            // 90000 ms ago, the ad is shown; at exactly 60000 ms it is not.
            if (currentTimeMillis - AdTimer.getLastAdTime(applicationContext) > AdManager.getAdInterval()) {
                final AdManager adManager = AdManager.getInstance();
                if (adManager == null) {
                    throw new NullPointerException();
                }
                // Returning here leaves the editor launch to the ad callback, so the editor starts
                // once, not twice.
                adManager.showInterstitial(new EditorLaunchCallback(this));
                return;
            }
            final Intent intent = new Intent(owner.templates, PosterEditor.class);
            final ArrayList<PosterCo> posters3 = this.owner.templates.getPosters();
            if (posters3 == null) {
                throw new NullPointerException();
            }
            intent.putExtra("template", posters3.get(0));
            intent.putParcelableArrayListExtra("mText", this.owner.templates.getTexts());
            intent.putParcelableArrayListExtra("sticker", this.owner.templates.getStickers());
            intent.putExtra("profile", "Background");
            intent.putExtra("cat_id", 1);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("sizeposition", 0);
            intent.putExtra("ratio", this.owner.templates.getRatio());
            intent.putExtra("Temp_Type", "MY_TEMP");
            this.owner.templates.startActivity(intent);
            return;
        }
        // Premium users skip the ad check and open the editor directly.
        final Intent intent2 = new Intent(owner.templates, PosterEditor.class);
        final ArrayList<PosterCo> posters4 = this.owner.templates.getPosters();
        if (posters4 == null) {
            throw new NullPointerException();
        }
        intent2.putExtra("template", posters4.get(0));
        intent2.putParcelableArrayListExtra("mText", this.owner.templates.getTexts());
        intent2.putParcelableArrayListExtra("sticker", this.owner.templates.getStickers());
        intent2.putExtra("profile", "Background");
        intent2.putExtra("cat_id", 1);
        intent2.putExtra("loadUserFrame", false);
        intent2.putExtra("sizeposition", 0);
        intent2.putExtra("ratio", this.owner.templates.getRatio());
        intent2.putExtra("Temp_Type", "MY_TEMP");
        this.owner.templates.startActivity(intent2);
    }

    public DismissOnErrorListener(final TemplateDownloadListener owner) {
        this.owner = owner;
    }
}
