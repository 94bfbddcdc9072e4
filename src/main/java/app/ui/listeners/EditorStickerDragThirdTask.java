/*
 * Runnable that drags whichever sticker the editor has selected at the moment it runs, by passing
 * getSelectedSticker to dragStickerView.
 */
package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorStickerDragThirdTask implements Runnable {
    public final PosterEditor editor;

    public EditorStickerDragThirdTask(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public final void run() {
        PosterEditor posterEditor = this.editor;
        posterEditor.dragStickerView(posterEditor.getSelectedSticker());
    }
}
