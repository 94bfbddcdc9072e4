/*
 * Shows a grid of image files as thumbnails loaded with Glide, each with a share button that hands
 * the file to other apps through a chooser. The row count follows the files array, and a null
 * array gives an empty grid. getView reuses recycled row views, keeping their child views in a
 * DemoViewHolder stored in the view tag, and rebinds the image and the share action for the
 * current position every time.
 */
package d.p.a.a.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brabelio.flyermaker.designer.R
import java.io.File

class FileGridAdapter(
    var context: Context,
    val files: Array<File>?,
    type: Int
) : BaseAdapter() {


    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getCount(): Int {
        return files?.size ?: 0
    }

    override fun getItemId(i: Int): Long {
        return (0).toLong()
    }

    /**
     * Sends the file as a content uri with a wildcard MIME type; any failure, such as
     * getUriForFile rejecting a file outside the provider's configured paths, is rethrown wrapped
     * in a RuntimeException.
     */
    fun shareFile(file: File) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "*/*"
            // A content uri from the app's FileProvider, which the receiving app may read.
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            )
            // The extra text is the share_text string with this app's store page on a new line.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                this.context.getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + context.packageName
            )
            // The context may be the application context, so the chooser starts in a new task.
            this.context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val grid_view_holder: DemoViewHolder
        var view = view
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only a fresh view is inflated and searched; a recycled one brings its holder back
        // through its tag.
        if (view == null) {
            grid_view_holder = DemoViewHolder()
            view = inflater.inflate(R.layout.item_grid_thumbnail, null)
            grid_view_holder.image = view.findViewById(R.id.image)
            grid_view_holder.sharePoster = view.findViewById(R.id.imgSharePoster)
            view.tag = grid_view_holder
        } else {
            grid_view_holder = view.tag as DemoViewHolder
        }

        grid_view_holder.image!!.id = i
        // The request shows a tenth-size thumbnail first, then the centre-cropped image, with
        // no_image as placeholder and on error.
        val requestBuilder = Glide.with(this.context).load(files!![i])
        requestBuilder.thumbnail(0.1f)
        requestBuilder.apply(
            RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(
                R.drawable.no_image
            )
        )
        requestBuilder.into(grid_view_holder.image!!)
        // The listener is replaced on every bind, so a recycled row shares the file at its current
        // position.
        grid_view_holder.sharePoster!!.setOnClickListener {
            shareFile(files!![i])
        }
        return view!!
    }


}
