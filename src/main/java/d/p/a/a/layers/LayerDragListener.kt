/*
 * Restacks the poster layers after a row is dropped at a new position, so the drawing order
 * follows layerItems, whose first entry ends topmost, then makes the sticker container lay out and
 * redraw.
 */
package d.p.a.a.layers

import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor
import com.woxthebox.draglistview.DragListView

class LayerDragListener(val fragment: LayerEditorFragment?) : DragListView.DragListListenerAdapter() {

    override fun onItemDragStarted(position: Int) {

    }

    override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {
        // A drop back in place leaves the layers as they are.
        if (fromPosition != toPosition) {

            // Re-stack the layer views from the last list entry to the first
            var index = fragment!!.layerItems.size
            while (--index >= 0) {
                val layer = fragment.layerItems[index].second
                layer!!.bringToFront()
            }

            run {

                run {

                    PosterEditor.getStickerContainer()!!.requestLayout()
                    PosterEditor.getStickerContainer()!!.postInvalidate()
                }
            }
        }
    }


}
