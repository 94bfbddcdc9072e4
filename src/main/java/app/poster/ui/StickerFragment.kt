/*
 * Shows sticker categories as scrollable tabs over a ViewPager, with a vertical list of the same
 * categories in a RecyclerView. The category list lives in a companion field shared by all
 * instances. onCreateView builds the content straight from that list when it is set. Otherwise
 * loadStickers posts a request whose response goes to ThumbBGResponseListener and whose errors go
 * to ErrorLogHandler. setupContent turns each category into an ArtworkPageFragment tab and a
 * SnapInfo row, then wires a BottomOverlayAdapterGrid with PosterSelectCallback and an
 * EndlessScrollListener backed by RefreshCallback.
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.poster.adapter.BottomOverlayAdapterGrid
import app.poster.common.AppSettings
import app.poster.listener.EndlessScrollListener
import app.poster.listener.FragmentCallback
import com.android.volley.Request
import com.google.android.material.tabs.TabLayout
import com.brabelio.flyermaker.designer.Application
import com.brabelio.flyermaker.designer.R
import com.brabelio.flyermaker.designer.graphic_builder.BGImage
import com.brabelio.flyermaker.designer.graphic_builder.Provider
import com.brabelio.flyermaker.designer.graphic_builder.SnapInfo
import java.util.ArrayList

class StickerFragment : Fragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var provider: Provider
    lateinit var adapter: BottomOverlayAdapterGrid
    lateinit var scrollListener: EndlessScrollListener
    private lateinit var tabAdapter: FragmentTabAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private val snapInfos = ArrayList<SnapInfo>()

    companion object {
        // Request tag passed along with the sticker request in loadStickers.
        const val TAG = "Fragment_Get_Stickers"
        // Companion field shared with ShareFragment, which also assigns it, so it holds whichever
        // host activity was assigned last.
        @JvmField
        var callback: FragmentCallback? = null
        // Outlives every instance: once it is set, later views skip the request and go straight to
        // setupContent.
        private var stickerImages: ArrayList<BGImage>? = null

        @JvmStatic
        fun refreshAfterDelay(fragment: StickerFragment) {
            fragment.adapter.addLoadingItem()
            val handler = Handler()
            // Handler() binds to the calling thread's looper; LoadingItemRemover gets the same
            // fragment 3000 ms later.
            handler.postDelayed(LoadingItemRemover(fragment), 3000L)
        }


        @JvmStatic
        fun getStickerImages(): ArrayList<BGImage>? {
            return stickerImages
        }

        @JvmStatic
        fun setStickerImages(stickerImages: ArrayList<BGImage>?) {
            StickerFragment.stickerImages = stickerImages
        }

        @JvmStatic
        fun newInstance(): StickerFragment {
            return StickerFragment()
        }
    }

    /**
     * Needs stickerImages to be non-null, since every read uses !!, and needs recyclerView,
     * layoutManager and viewPager already set by onCreateView.
     */
    fun setupContent() {
        // The pages belong to this fragment, so they go with it; a view made again starts its
        // snap list afresh.
        tabAdapter = FragmentTabAdapter(childFragmentManager)
        snapInfos.clear()

        // Each category index becomes the position of its ArtworkPageFragment, kept in its
        // arguments so a restored page has it too. Three categories give pages 0, 1 and 2, titled
        // in the same order.
        for (index in stickerImages!!.indices) {
            val fragment = ArtworkPageFragment()
            fragment.position = index
            fragment.arguments = Bundle().apply { putInt("position", index) }

            tabAdapter.addFragment(fragment, stickerImages!![index].title)
            // The tab title and the snap row come from the same BGImage, so the tabs and the list
            // keep one order.
            snapInfos.add(SnapInfo(1, stickerImages!![index].title, stickerImages!![index].images))
        }
        // Set once the loop has filled both lists; the TabLayout, linked in onCreateView, then
        // builds its tabs from the page titles.
        viewPager.adapter = tabAdapter
        provider = Provider()
        provider.setImageList(snapInfos)
        if (snapInfos != null) {
            adapter = BottomOverlayAdapterGrid(
                activity!!,
                provider.getImageList() as ArrayList<Any?>,
                recyclerView,
                0
            )
            recyclerView.adapter = adapter
            adapter.clickListener = PosterSelectCallback()
            // Paging listens through the LinearLayoutManager given to recyclerView in
            // onCreateView, and RefreshCallback handles the load.
            scrollListener = EndlessScrollListener(layoutManager)
            scrollListener.callback = RefreshCallback(this)
            recyclerView.addOnScrollListener(scrollListener)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_frag_rootart, container, false)
        recyclerView = view.findViewById<View>(R.id.overlay_artwork) as RecyclerView
        // Assigned here because setupContent builds its scroll listener from it.
        layoutManager = LinearLayoutManager(activity)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setHasFixedSize(true)
        val progressBar = view.findViewById<ProgressBar>(R.id.loading_view)
        callback = activity as FragmentCallback?
        val adContainer: RelativeLayout = view.findViewById(R.id.rl_ad)
        viewPager = view.findViewById(R.id.viewpager)
        tabLayout = view.findViewById(R.id.tabs)
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        // Linked before any adapter exists; TabLayout follows the adapter that setupContent sets
        // later.
        tabLayout.setupWithViewPager(viewPager)
        if (stickerImages != null) {
            setupContent()
        } else {
          loadStickers()
        }
        return view
    }
     fun loadStickers() {
        val url = StringBuilder()
        // The endpoint is the base URL with "sticker" appended, and the request goes out as POST.
        url.append(AppSettings.INSTANCE.getBaseUrl())
        url.append("sticker")
        val postRequest = DeviceHeaderRequest(
             this,
              url, Request.Method.POST, url.toString(),
            ThumbBGResponseListener(this),
            ErrorLogHandler(this)
        )
        Application.getInstance()!!.addToRequestQueue(postRequest, TAG)
    }

    /**
     * Pages and titles sit in two lists that addFragment fills together, so the same index names
     * the same page in both; getCount follows fragmentList.
     */
    inner class FragmentTabAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        private val fragmentList: MutableList<Fragment> = ArrayList()
        private val titleList: MutableList<String> = ArrayList()
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * A position with no added page throws IndexOutOfBoundsException.
         */
        override fun getPageTitle(position: Int): String {
            return titleList[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            titleList.add(title)
        }
    }
}
