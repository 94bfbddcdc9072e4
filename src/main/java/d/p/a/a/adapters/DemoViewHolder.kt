package d.p.a.a.adapters

import android.widget.ImageView

/**
 * Views of one FileGridAdapter cell, kept in the row's tag.
 */
class DemoViewHolder {
    /**
     * Both start null, so a holder read before they are set gives null views.
     */
    var image: ImageView? = null
    var sharePoster: ImageView? = null
}
