/*
 * Handles the confirm button of a text dialog, but only when the edit field holds non-blank text.
 * In edit mode it rewrites the passed text info and pushes it to the text sticker whose border is
 * showing. Otherwise it builds a new text info with default styling, centred in the sticker
 * container, and adds a new text sticker view for it. In both cases it then reveals the text
 * options panel if it is hidden, dismisses the dialog and notifies the editor. Blank input, or an
 * exception that escapes the inner handlers, falls through to a toast asking for text.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.common.ViewIds;
import app.ui.text.TextInfo;
import app.ui.text.TextStickerView;
import app.ui.utils.DimensionUtil;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;
import com.brabelio.flyermaker.designer.views.AutoFitEditText;

public final class AddTextClickListener implements View.OnClickListener {

  /**
   * Editor screen that supplies the selected font, seek bars, show animation, edit-mode flag and
   * the sticker container access.
   */
  public final PosterEditor editor;
  /**
   * Field whose content becomes the sticker text.
   */
  public final AutoFitEditText text;
  /**
   * Text info being edited; the edit path is taken only when this is non-null.
   */
  public final TextInfo element;
  /**
   * Text dialog, dismissed only after a successful add or edit.
   */
  public final Dialog dialog;

  @Override
  public final void onClick(View view) {
    try {
      String mText = "";
      // Whitespace-only input counts as empty, so it skips to the toast at the end.
      if (this.text.getText().toString().trim().length() > 0) {
        // Line breaks become spaces, so "Hello\nWorld" is stored as "Hello World".
        mText = this.text.getText().toString().replaceAll("\n", " ");
        // Both the editor's edit mode and a non-null element are needed; otherwise a new sticker
        // is created even if the editor is in edit mode.
        boolean editMode = this.editor.isTextEditMode() && this.element != null;
        if (editMode) {
          if (this.element != null && mText != null && mText.length() != 0)
            this.element.setText(mText);

          try {
            if (this.element != null) {
              if (mText != null && mText.length() != 0)
                this.element.setText(mText);

              // Each setter receives the element's current value, so style, rotation, position and
              // size stay as they were and only the extra field is cleared.
              this.element.setFontName(this.element.getFontName());
              this.element.setTextColor(this.element.getTextColor());
              this.element.setTextAlpha(this.element.getTextAlpha());
              this.element.setShadowColor(this.element.getShadowColor());
              this.element.setShadowProgress(this.element.getShadowProgress());
              this.element.setBgColor(this.element.getBgColor());
              this.element.setBgDrawable(this.element.getBgDrawable());
              this.element.setBgAlpha(this.element.getBgAlpha());
              this.element.setRotation(this.element.getRotation());
              this.element.setExtra("");
              this.element.setPosX(this.element.getPosX());
              this.element.setPosY(this.element.getPosY());
              this.element.setWidth(this.element.getWidth());
              this.element.setHeight(this.element.getHeight());
            } else {
              if (this.element != null)
                this.element.setFontName(this.editor.getSelectedFont());

              this.element.setTextColor(View.MEASURED_STATE_MASK);
              this.element.setTextAlpha(100);
              this.element.setShadowColor(View.MEASURED_STATE_MASK);
              this.element.setShadowProgress(0);
              this.element.setBgColor(View.MEASURED_STATE_MASK);
              this.element.setBgDrawable("0");
              this.element.setBgAlpha(0);
              this.element.setRotation(0.0F);
              this.element.setExtra("");
              // Centre minus 100 dp places a 200 dp box in the middle; for a 1080 px wide
              // container and a 300 px conversion, 1080 / 2 - 300 = 240. The halving is integer
              // division, so a width of 1081 also gives 540.
              this.element.setPosX((float)(PosterEditor.getStickerContainer().getWidth() / 2 - DimensionUtil.dpToPx(this.editor, 100.0F)));
              this.element.setPosY((float)(PosterEditor.getStickerContainer().getHeight() / 2 - DimensionUtil.dpToPx(this.editor, 100.0F)));
              this.element.setWidth(DimensionUtil.dpToPx(this.editor, 200.0F));
              this.element.setHeight(DimensionUtil.dpToPx(this.editor, 200.0F));
            }
          } catch (NullPointerException e) {
            e.printStackTrace();
            this.element.setFontName(this.editor.getSelectedFont());
            this.element.setTextColor(View.MEASURED_STATE_MASK);
            this.element.setTextAlpha(100);
            this.element.setShadowColor(View.MEASURED_STATE_MASK);
            this.element.setShadowProgress(0);
            this.element.setBgColor(View.MEASURED_STATE_MASK);
            this.element.setBgDrawable("0");
            this.element.setBgAlpha(0);
            this.element.setRotation(0.0F);
            this.element.setExtra("");
            this.element.setPosX((float)(PosterEditor.getStickerContainer().getWidth() / 2 - DimensionUtil.dpToPx(this.editor, 100.0F)));
            this.element.setPosY((float)(PosterEditor.getStickerContainer().getHeight() / 2 - DimensionUtil.dpToPx(this.editor, 100.0F)));
            this.element.setWidth(DimensionUtil.dpToPx(this.editor, 200.0F));
            this.element.setHeight(DimensionUtil.dpToPx(this.editor, 200.0F));
          }

          // Only text stickers with a visible border receive the updated info; finding one also
          // turns the editor's edit mode off.
          int childCount = PosterEditor.getStickerContainer().getChildCount();
          for (int i = 0; i < childCount; i++) {
            View child = PosterEditor.getStickerContainer().getChildAt(i);
            if (child instanceof TextStickerView && ((TextStickerView) child).isBorderVisible()) {
              TextStickerView textView = (TextStickerView) child;
              textView.setTextInfo(this.element, false);
              textView.setBorderVisibility(true);
              this.editor.setTextEditMode(false);
            }
          }
        } else {
          // Defaults use View.MEASURED_STATE_MASK (0xff000000) as opaque black for text, shadow
          // and background, with the text fully opaque, no shadow, background alpha 0 and no
          // rotation.
          TextInfo textInfo = new TextInfo();
          if (mText != null && mText.length() != 0)
            textInfo.setText(mText);

          textInfo.setFontName(this.editor.getSelectedFont());
          textInfo.setTextColor(View.MEASURED_STATE_MASK);
          textInfo.setTextAlpha(100);
          textInfo.setShadowColor(View.MEASURED_STATE_MASK);
          textInfo.setShadowProgress(0);
          textInfo.setBgColor(View.MEASURED_STATE_MASK);
          textInfo.setBgDrawable("0");
          textInfo.setBgAlpha(0);
          textInfo.setRotation(0.0F);
          textInfo.setExtra("");
          textInfo.setPosX((float)(PosterEditor.getStickerContainer().getWidth() / 2 - DimensionUtil.dpToPx(this.editor, 100.0F)));
          textInfo.setPosY((float)(PosterEditor.getStickerContainer().getHeight() / 2 - DimensionUtil.dpToPx(this.editor, 100.0F)));
          textInfo.setWidth(DimensionUtil.dpToPx(this.editor, 200.0F));
          textInfo.setHeight(DimensionUtil.dpToPx(this.editor, 200.0F));

          // Seek bars are reset to match the new defaults; only the text alpha bar is null-checked
          // before use.
          try {
            if (this.editor.getTextAlphaSeekBar() != null) {
              this.editor.getTextAlphaSeekBar().setProgress(100);
            }

            this.editor.getShadowSeekBar().setProgress(0);
            this.editor.getBgAlphaSeekBar().setProgress(255);
            TextStickerView textView = new TextStickerView(this.editor);
            // The view joins the container before its text info and parent size are applied.
            PosterEditor.getStickerContainer().addView(textView);
            textView.setTVFromAddText(true);
            textView.setTextInfo(textInfo, false);
            textView.setParentSize((float)PosterEditor.getMainLayout(this.editor).getWidth(), PosterEditor.getMainLayout(this.editor).getHeight());
            // The id is one less than the value nextId returns.
            textView.setId(ViewIds.nextId() - 1);
            textView.setOnTV_TouchCallbackListener(this.editor);
            textView.setBorderVisibility(true);
          } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
          }
        }

        // The panel is animated in only when it is GONE; an INVISIBLE panel stays hidden.
        if (PosterEditor.getTextOptionsLayout(this.editor).getVisibility() == View.GONE) {
          PosterEditor.getTextOptionsLayout(this.editor).setVisibility(View.VISIBLE);
          PosterEditor.getTextOptionsLayout(this.editor).startAnimation(this.editor.getShowAnimation());
        }

        this.dialog.dismiss();
        this.editor.onTextDialogClosed();
        // Returning here skips the toast, which is reached only on blank text or a caught
        // exception.
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    Toast.makeText(this.editor, "Please enter text here.", Toast.LENGTH_SHORT).show();
  }

  public AddTextClickListener(PosterEditor editor, AutoFitEditText text, TextInfo element, Dialog dialog) {
    this.editor = editor;
    this.text = text;
    this.element = element;
    this.dialog = dialog;
  }
}
