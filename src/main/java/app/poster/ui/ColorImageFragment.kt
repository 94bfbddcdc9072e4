/*
 * Shows one colour's images in a three-column grid with paging. newInstance puts the image list
 * and colour into the arguments under "data" and "color", and onCreateView reads them back, hands
 * the list to a Provider and builds an ImageAdapter from the provider's list. Clicks, span sizes
 * and end-of-scroll go to SelectionHandler, GridSpanLookup and RefreshHandler, each given this
 * fragment. refreshAfterDelay adds a loading row and runs RemoveLastItemRunnable three seconds
 * later.
 */
package app.poster.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.poster.adapter.ImageAdapter
import app.poster.listener.EndlessScrollListener
import app.poster.listener.FragmentCallback
import app.poster.util.GridSpacingDecoration
import com.brabelio.flyermaker.designer.R
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG
import com.brabelio.flyermaker.designer.graphic_builder.Provider
import java.util.ArrayList

class ColorImageFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var images: ArrayList<ImgBG>
    lateinit var adapter: ImageAdapter
    private var color: String? = null

    private lateinit var progressBar: ProgressBar
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var provider: Provider
    lateinit var scrollListener: EndlessScrollListener
    var callback: FragmentCallback? = null

    companion object {

        @JvmStatic
        fun refreshAfterDelay(fragment: ColorImageFragment) {
            fragment.adapter.addLoadingItem()
            // Handler() binds to the calling thread's looper, so this must be called on a looper
            // thread such as the main one.
            val handler = Handler()
            handler.postDelayed(RemoveLastItemRunnable(fragment), 3000L)
        }

        /**
         * The list and colour travel in the arguments rather than in constructor fields, so a
         * fragment the system recreates still finds them under the same keys.
         */
        @JvmStatic
        fun newInstance(images: ArrayList<ImgBG>, color: String): ColorImageFragment {
            val fragment = ColorImageFragment()
            val args = Bundle()
            args.putParcelableArrayList("data", images)
            args.putString("color", color)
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
        // A host activity that is not a FragmentCallback throws ClassCastException here.
        callback = activity as FragmentCallback?
        val adContainer: RelativeLayout = view.findViewById(R.id.rl_ad)
        progressBar = view.findViewById(R.id.loading_view)
        // Both reads assume newInstance built this fragment: a missing list throws here, and a
        // missing colour throws at color!! below.
        images = arguments!!.getParcelableArrayList<ImgBG>("data")!!
        color = arguments!!.getString("color")
        progressBar.visibility = View.GONE
        adapter = ImageAdapter(
            activity!!,
            images,
            resources.getDimensionPixelSize(R.dimen.logo_image_size),
            resources.getDimensionPixelSize(R.dimen.image_padding),
            color!!
        )
        provider = Provider()
        provider.setImageList(images)
        // This second assignment is the adapter attached to the RecyclerView and given the click
        // listener below.
        adapter = ImageAdapter(
            activity!!, provider.getImageList() as ArrayList<ImgBG?>,
            resources.getDimensionPixelSize(R.dimen.logo_image_size),
            resources.getDimensionPixelSize(R.dimen.image_padding),
            color!!
        )
        // The 3 columns here and the 3 given to GridSpacingDecoration are kept equal.
        gridLayoutManager = GridLayoutManager(context, 3)
        recyclerView.setLayoutManager(gridLayoutManager)
        // Tells RecyclerView that item changes never change its own size, so it does not
        // re-measure itself on updates.
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(GridSpacingDecoration(3, 40, true))
        progressBar.visibility = View.GONE
        recyclerView.setAdapter(adapter)
        adapter.clickListener = SelectionHandler(this)
        gridLayoutManager.spanSizeLookup = GridSpanLookup(this)
        // Paging runs through the same GridLayoutManager the RecyclerView lays out with.
        scrollListener = EndlessScrollListener(gridLayoutManager)
        scrollListener.callback = RefreshHandler(this)
        recyclerView.addOnScrollListener(scrollListener)

        return view
    }

}
