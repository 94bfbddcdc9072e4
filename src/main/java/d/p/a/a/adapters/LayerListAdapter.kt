/*
 * Binds poster layers to rows of a draggable list, where each item pairs an id with the layer
 * view. For an image layer the bind renders the picture child and crops it to the scaled drawable
 * as the row thumbnail. For a text layer it copies the text, typeface and colours into the row's
 * text view and shows the background colour, drawable or transparent pattern. Every row also gets
 * a lock icon that follows the layer's lock state and toggles it on tap.
 */
package d.p.a.a.adapters

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Pair
import com.brabelio.flyermaker.designer.R
import com.brabelio.flyermaker.designer.imagelayer.LayerView
import app.ui.text.TextStickerView
import app.ui.utils.DimensionUtil
import com.brabelio.flyermaker.designer.views.TVReSized
import com.woxthebox.draglistview.DragItemAdapter

class LayerListAdapter(
    var activity: Activity,
    arrayList: ArrayList<Pair<Long, View>>,
    val layoutId: Int,
    val handleId: Int,
    val dragEnabled: Boolean
) : DragItemAdapter<Pair<Long, View>, LayerListAdapter.LayerViewHolder>() {
    /**
     * The given list becomes the item list; LayerEditorFragment passes its layerItems here, and
     * LayerDragListener reads that same list after a drag.
     */
    init {
        itemList = arrayList
    }

    override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layer = itemList[position].second
        // Any failure while building the thumbnail, such as a cast that does not hold or a
        // zero-size bitmap, is only printed, so the lock icon below is still set.
        try {
            if (layer is LayerView) {
                // Child 1 of a LayerView is taken to be the ImageView holding the picture.
                val childAt =
                    layer.getChildAt(1)
                // Bitmap.createBitmap throws when the child has zero width or height, as before
                // layout, which the catch absorbs.
                val createBitmap = Bitmap.createBitmap(
                    childAt.width,
                    childAt.height,
                    Bitmap.Config.ARGB_8888
                )
                childAt.draw(Canvas(createBitmap))
                val matrixValues = FloatArray(9)
                (childAt as ImageView).imageMatrix.getValues(matrixValues)
                // The matrix scale times the drawable's intrinsic size gives the drawn size: a
                // 400x300 drawable at scale 0.5 is drawn 200x150.
                val imageWidth = matrixValues[Matrix.MSCALE_X]
                val imageHeight = matrixValues[Matrix.MSCALE_Y]
                val bitmap = (childAt as ImageView).drawable
                val x = bitmap.intrinsicWidth
                val y = bitmap.intrinsicHeight
                val width_1 = Math.round(
                    x.toFloat().times(imageWidth)
                )
                // In a 300x300 view that 200x150 image is cropped starting at (50, 75).
                val height_1 = Math.round(
                    y.toFloat().times(imageHeight)
                )

                // Crop the rendered layer to the scaled drawable, centred in the view
                holder.thumbnailView?.setImageBitmap(
                    Bitmap.createBitmap(
                        createBitmap,
                        (createBitmap.width - width_1) / 2,
                        (createBitmap.height - height_1) / 2,
                        width_1,
                        height_1
                    )
                )
                // The thumbnail copies the picture's horizontal flip, keeps the item pair as its
                // tag and is fully opaque, while the text is blanked so image rows show no words.
                holder.thumbnailView?.rotationY = childAt.rotationY
                holder.thumbnailView?.tag = itemList[position]
                holder.thumbnailView?.alpha = 1.0f
                holder.textView?.text = " "



            }
            // Child 2 of a TextStickerView is taken to be the TVReSized whose text, typeface and
            // colours are copied into the row's text view.
            if (layer is TextStickerView) {
                val textForText: TVReSized? = holder.textView
                textForText?.let {
                    it.text = (layer
                        .getChildAt(2) as TVReSized).text
                }

                val textForTypeface: TVReSized? =
                    holder.textView
                textForTypeface?.let {
                    it.typeface = (layer
                        .getChildAt(2) as TVReSized).typeface
                }

                val textForColor: TVReSized? =
                    holder.textView
                textForColor?.let {
                    it.setTextColor((layer
                        .getChildAt(2) as TVReSized).textColors)
                }

                val textForGravity: TVReSized? =
                    holder.textView
                textForGravity?.let { it.gravity = Gravity.CENTER }

                val textForMinSize: TVReSized? =
                    holder.textView
                textForMinSize?.let { it.setMinTVTextSize(10.0f) }

                // A non-zero colour gives a solid 150x150 swatch. A bgDrawable of "0" shows the
                // transparent background drawable. Any other name is looked up as a drawable
                // resource. Alpha runs 0..255 and maps to 0..1, so 128 gives about 0.5.
                if (layer.tvTextInfo.bgColor != 0) {
                    val imageBitmap = Bitmap.createBitmap(
                        150, 150,
                        Bitmap.Config.ARGB_8888
                    )
                    Canvas(imageBitmap).drawColor(layer.tvTextInfo.bgColor)
                    holder.thumbnailView?.setImageBitmap(imageBitmap)
                    holder.thumbnailView?.alpha = (layer.tvTextInfo.bgAlpha / 255.0f)
                } else if (layer.tvTextInfo.bgDrawable == "0") {
                    holder.thumbnailView?.alpha = 1.0f
                    holder.thumbnailView?.setImageResource(R.drawable.trans_bg)
                } else {
                    // getIdentifier gives 0 when no drawable has this name; the decode is asked
                    // for a 150x150 bitmap.
                    holder.thumbnailView?.setImageBitmap(
                        DimensionUtil.decodeBitmapFromResource(
                            activity,
                            activity.resources.getIdentifier(
                                layer.tvTextInfo.bgDrawable, "drawable",
                                activity.packageName
                            ), 150, 150
                        )
                    )
                    holder.thumbnailView?.alpha = (layer.tvTextInfo.bgAlpha / 255.0f)
                }
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // Set outside the try, the icon pairs a locked layer with layer_unlock and an unlocked one
        // with layer_lock, the same pairing the click handler uses.
        if (layer is LayerView) {
            if (layer.isLocked())
                holder.lockView?.setImageResource(R.drawable.layer_unlock)
            else
                holder.lockView?.setImageResource(R.drawable.layer_lock)
        }
        if (layer is TextStickerView) {
            if (layer.isLocked())
                holder.lockView?.setImageResource(R.drawable.layer_unlock)
            else
                holder.lockView?.setImageResource(R.drawable.layer_lock)
        }
        // A new listener is set on each bind and captures this row's layer, so a tap flips that
        // layer and swaps the icon at once without rebinding.
        holder.lockView?.setOnClickListener {
            if (layer is LayerView) {
                if (layer.isLocked()) {
                    layer.setlock(false)
                    holder.lockView?.setImageResource(R.drawable.layer_lock)
                } else {
                    layer.setlock(true)
                    holder.lockView?.setImageResource(R.drawable.layer_unlock)
                }
            }
            if (layer is TextStickerView) {
                if (layer.isLocked()) {
                    layer.setlock(false)
                    holder.lockView?.setImageResource(R.drawable.layer_lock)
                } else {
                    layer.setlock(true)
                    holder.lockView?.setImageResource(R.drawable.layer_unlock)
                }
            }
        }
    }

    /**
     * The id set for the row when the list was built (its child index at reload time).
     */
    override fun getUniqueItemId(position: Int): Long {
        // A drag moves the whole pair, so the id stays with its layer as rows move.
        return itemList[position].first!!
    }

    /**
     * The row layout is inflated without being attached; the parent only supplies layout params.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): LayerViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context).inflate(
            this.layoutId, viewGroup,
            false
        )
        return LayerViewHolder(
            inflate
        )

    }

    /**
     * Inner, so it can pass the adapter's handleId and dragEnabled to the base holder.
     */
    inner class LayerViewHolder(
        view: View
    ) : DragItemAdapter.ViewHolder(
        view,
        this@LayerListAdapter.handleId,
        this@LayerListAdapter.dragEnabled
    ) {
        var thumbnailView: ImageView?=null
        var lockView: ImageView?=null
        var textView: TVReSized? = null

        override fun onItemClicked(view: View?) {

        }

        /**
         * Returning true consumes the long click.
         */
        override fun onItemLongClicked(view: View?): Boolean {

            return true
        }

        init {
            val labelView = view.findViewById<TextView>(R.id.text)
            thumbnailView = view.findViewById(R.id.image1)
            lockView = view.findViewById(R.id.img_lock)
            // Each row has both a thumbnail and a text view; image layers fill the first and blank
            // the second.
            textView = view.findViewById(R.id.auto_fit_edit_text)
        }
    }
}
