/*
 * Applies a color picked in the color dialog to a border editor, storing it and then refreshing
 * the editor's rounded preview; cancelling changes nothing.
 */
package app.poster.ui;

import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class BorderColorUpdater implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final BorderEditor target;

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int borderColor) {
        BorderEditor.setBorderColor(target, borderColor);
        RoundedImageView roundedImageView = BorderEditor.getBorderPreview(target);
        // Reads the color back from the editor, so the preview shows the stored value rather than
        // the raw argument.
        roundedImageView.setBorderColor(BorderEditor.getBorderColor(target));
        ImageView imageView = BorderEditor.getBorderPreview(target);
        imageView.invalidate();
    }

    public BorderColorUpdater(BorderEditor editor) {
        this.target = editor;
    }
}
