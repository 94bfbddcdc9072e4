/*
 * Shows the children of the poster's sticker container as draggable layer rows, topmost first.
 * onCreateView must run before reloadLayers, which reads dragListView and the static textLayout
 * set there. Each reload rebuilds layerItems and wraps it in a new LayerListAdapter, and
 * LayerDragListener reads the same list to restack the layers after a drag. When the container is
 * empty, the lay_text view is shown instead of rows.
 */
package d.p.a.a.layers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brabelio.flyermaker.designer.R
import d.p.a.a.adapters.LayerListAdapter
import app.poster.util.NetworkUtils
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor
import com.woxthebox.draglistview.DragListView

class LayerEditorFragment : Fragment() {
    var dragListView: DragListView? = null
    val layerViews = ArrayList<View>()
    val layerItems = ArrayList<Pair<Long, View>>()


    companion object {
        // Companion fields are static, so they keep the views from the latest onCreateView across
        // fragment instances.
        var hintView: View? = null

        @SuppressLint("StaticFieldLeak")
        var textLayout: RelativeLayout? = null
    }

    var viewCache: HashMap<*, *>? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {

        val view =
            layoutInflater.inflate(R.layout.list_open_layer_editor, viewGroup, false)

        NetworkUtils.getInstance()
        dragListView = view.findViewById(R.id.drag_list_view)
        dragListView!!.getRecyclerView()
            .setVerticalScrollBarEnabled(true)
        // The listener holds this fragment to read layerItems when a drag ends.
        dragListView!!.setDragListListener(LayerDragListener(this))
        (view.findViewById<View>(R.id.txt_Nolayers) as TextView).setTypeface(
            AppSettings.instance.getTypeface(
                activity!!
            )
        )
        textLayout = view.findViewById(R.id.lay_text)
        hintView = view.findViewById(R.id.HintView)
        // Keeps taps on the frame from reaching the views below
        view.findViewById<View>(R.id.lay_frame).setOnClickListener { }

        return view
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Both lists are cleared first, so repeated reloads never duplicate rows.
     */
    fun reloadLayers() {
        layerViews.clear()
        layerItems.clear()

        if (PosterEditor.getStickerContainer()!!.childCount != 0) {
            textLayout?.visibility = View.GONE
            // Topmost child first, so the list shows layers from front to back
            var i: Int = PosterEditor.getStickerContainer()!!.childCount - 1
            while (i >= 0) {
                // Each id is the child's index at reload time: children c0, c1 and c2 give pairs
                // (2, c2), (1, c1), (0, c0).
                layerItems.add(Pair(i.toLong(), PosterEditor.getStickerContainer()!!.getChildAt(i)))
                layerViews.add(PosterEditor.getStickerContainer()!!.getChildAt(i))
                i--
            }
        } else {
            textLayout?.visibility = View.VISIBLE
        }
        // A fresh layout manager and adapter are set on each reload, and rows only move
        // vertically.
        dragListView!!.setLayoutManager(LinearLayoutManager(context))
        dragListView!!.setAdapter(
            LayerListAdapter(
                activity!!,
                layerItems,
                R.layout.item_layer_editor,
                R.id.layeradjust, false
            ), true
        )
        dragListView!!.setCanDragHorizontally(false)
    }
}
