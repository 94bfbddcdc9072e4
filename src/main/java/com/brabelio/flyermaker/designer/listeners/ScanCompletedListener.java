/*
 * Shares a saved poster after the media scanner has indexed it, using the content uri the scanner
 * returns as the stream. It holds the ShareWork screen so it can read strings and the package name
 * and start the chooser.
 */
package com.brabelio.flyermaker.designer.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.ShareWork;

/**
 * Once the media scanner has indexed the poster, shares its content uri to Messenger.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ShareWork work;

    public ScanCompletedListener(ShareWork work) {
        this.work = work;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        // Limits the intent to the one app package named here, so the chooser lists only that
        // app's targets.
        share.setPackage("com.facebook.orca");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The text is the app's share string followed by a store link made from this app's package
        // name.
        share.putExtra(Intent.EXTRA_TEXT, this.work.getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + this.work.getPackageName());
        this.work.startActivity(Intent.createChooser(share, "Share via"));
    }
}
