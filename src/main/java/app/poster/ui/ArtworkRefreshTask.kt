/*
 * Runs one paging step for a ShareFragment: it drops the adapter's loading row, calls the
 * provider's loadMore, refreshes the adapter and sets the scroll listener's loading flag back to
 * false.
 */
package app.poster.ui

import com.brabelio.flyermaker.designer.graphic_builder.ImgBG
import java.util.ArrayList

class ArtworkRefreshTask(private val fragment: ShareFragment) : Runnable {
    override fun run() {
        fragment.adapter.removeLoadingItem()
        val adapter = fragment.adapter
        // Next page from the provider; the adapter is refreshed afterwards.
        fragment.provider?.loadMore() as ArrayList<ImgBG>
        adapter.notifyDataSetChanged()
        fragment.adapter.notifyDataSetChanged()
        fragment.scrollListener?.loading = false
    }
}
