/*
 * Shows shareable artwork in a three-column grid with paging. newInstance stores the image list
 * under "data"; onCreateView reads it back, gives it to a Provider and builds an ArtworkAdapter
 * from the provider's list. Clicks go to DownloadAction, span sizes to ArtworkSpanSizeListener and
 * end-of-scroll to ArtworkScrollListenerGrid, each given this fragment. ArtworkRefreshTask later
 * works through this fragment's adapter, provider and scrollListener fields.
 */
package app.poster.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.poster.adapter.ArtworkAdapter
import app.poster.listener.EndlessScrollListener
import app.poster.listener.FragmentCallback
import app.poster.util.GridSpacingDecoration
import com.brabelio.flyermaker.designer.R
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG
import com.brabelio.flyermaker.designer.graphic_builder.Provider
import java.util.ArrayList

class ShareFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var images: ArrayList<ImgBG>
    lateinit var adapter: ArtworkAdapter
    private lateinit var progressBar: ProgressBar
    lateinit var gridLayoutManager: GridLayoutManager
    var provider: Provider? = null
    var scrollListener: EndlessScrollListener? = null
    var callback: FragmentCallback? = null
    companion object {
        @JvmStatic
        fun newInstance(images: ArrayList<ImgBG?>): ShareFragment {
            val fragment = ShareFragment()
            val args = Bundle()
            args.putParcelableArrayList("data", images)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_frag_root, container, false)
        recyclerView = view.findViewById<View>(R.id.overlay_artwork) as RecyclerView
        progressBar = view.findViewById(R.id.loading_view)
        callback = activity as FragmentCallback?
        // DownloadAction saves through BitmapSaveListener, which reports to StickerFragment.callback.
        StickerFragment.callback = callback
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val Wwidth = metrics.widthPixels
        val Hheight = metrics.heightPixels
        // Assumes newInstance built this fragment: missing arguments or a missing "data" list
        // throw at the !!.
        images = arguments!!.getParcelableArrayList<ImgBG>("data")!!
        val adContainer: RelativeLayout = view.findViewById(R.id.rl_ad)
        provider = Provider()
        provider?.setImageList(images)
        // The 3 columns here and the 3 given to GridSpacingDecoration are kept equal.
        gridLayoutManager = GridLayoutManager(activity, 3)
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(GridSpacingDecoration(3, 40, true))
        // The adapter is built from the Provider's list rather than from the raw arguments list.
        adapter = ArtworkAdapter(
            activity!!,
            provider?.getImageList() as ArrayList<ImgBG?>
        )
        progressBar.visibility = View.GONE
        recyclerView.setAdapter(adapter)
        adapter.setItemClickListener(DownloadAction(this))
        gridLayoutManager.spanSizeLookup = ArtworkSpanSizeListener(this)
        scrollListener = EndlessScrollListener(gridLayoutManager)
        scrollListener?.callback = ArtworkScrollListenerGrid(this)
        // scrollListener was assigned just above, so the !! holds here.
        recyclerView.addOnScrollListener(scrollListener!!)

        return view
    }


}
