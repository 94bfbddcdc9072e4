/*
 * Posted task that asks the poster editor to drag its currently selected sticker, looking the
 * selection up only at run time.
 */
package app.ui.listeners;

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

public final class EditorStickerDragTask implements Runnable {
    public final PosterEditor editor;

    public EditorStickerDragTask(PosterEditor posterEditor) {
        this.editor = posterEditor;
    }

    @Override
    public final void run() {
        PosterEditor posterEditor = this.editor;
        posterEditor.dragStickerView(posterEditor.getSelectedSticker());
    }
}
