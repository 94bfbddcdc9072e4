/*
 * Runs when an ad has finished and opens the ShareWork screen from the action's editor. It passes
 * the saved poster path as the "uri" extra and "Poster" as the "way" extra.
 */
package app.ui.listeners;

import android.content.Intent;

import com.brabelio.flyermaker.designer.viewcontroller.ShareWork;

import app.poster.ads.AdManager;

public final class ShareLaunchCallback implements AdManager.AdLoadCallback {
    public final PosterShareAction action;

    public ShareLaunchCallback(PosterShareAction action) {
        this.action = action;
    }

    @Override
    public void onAdFinished() {
        Intent intent = new Intent(this.action.editor, ShareWork.class);
        intent.putExtra("uri", this.action.editor.getSavedPath());
        intent.putExtra("way", "Poster");
        this.action.editor.startActivity(intent);
    }
}
