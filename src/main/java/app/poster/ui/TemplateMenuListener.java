/*
 * Popup-menu handler for one saved template, reaching its data, list position and thumbnail view
 * through the TemplateHolder it was built with. EditTemplate opens PosterEditor for the holder's
 * position, DeleteTemplate passes that position to TemplateUtils.deleteTemplate, and ShareTemplate
 * reloads the thumbnail into the row's ImageView with Glide, choosing source and listener by what
 * the thumbUri string contains. Both Glide listeners save the loaded bitmap through TemplateUtils
 * and store its Uri with setThumbUri. Other item ids return false, so the click counts as
 * unhandled.
 */
package app.poster.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.poster.model.ThumbInfo2;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TemplateMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TemplateHolder holder;

    public TemplateMenuListener(TemplateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // A null menuItem throws here, before any branch runs.
        Intrinsics.checkExpressionValueIsNotNull(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // Stays true for all three known ids, including a ShareTemplate click whose thumbUri
        // matches neither pattern.
        boolean handled = true;
        if (itemId != R.id.EditTemplate) {
            if (itemId == R.id.ShareTemplate) {
                try {
                    // The match is case-sensitive and "thumb" is tested first, so a URI containing
                    // both words is loaded as a file path.
                    if (StringsKt.contains(holder.templateInfo.thumbUri.toString(), "thumb", false)) {
                        FragmentActivity activity = holder.owner.fragment.getActivity();
                        if (activity != null) {
                            RequestBuilder<Drawable> request = Glide.with(activity).load(new File(holder.templateInfo.thumbUri).getAbsoluteFile());
                            // Requests a thumbnail at 0.1 of full size while the full image loads.
                            request.thumbnail(0.1f);
                            request.apply(new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image));
                            // ThumbnailLoadListener returns true on success, which tells Glide not
                            // to set the drawable on the view itself.
                            request.listener(new ThumbnailLoadListener(this));
                            Intrinsics.checkExpressionValueIsNotNull(request.into(holder.viewHolder.thumbnail), "Glide.with(activity!!).l…to(viewHolder.mThumbnail)");
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else if (StringsKt.contains(holder.templateInfo.thumbUri.toString(), "raw", false)) {
                        FragmentActivity activity = holder.owner.fragment.getActivity();
                        if (activity != null) {
                            RequestManager glide = Glide.with(activity);
                            TemplateUtils utils = holder.owner.fragment;
                            Uri uri = Uri.parse(holder.templateInfo.thumbUri);
                            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(templateInfoData.thumB_INFO_URI)");
                            // The thumb info is looked up by the parsed URI's path; a null result
                            // throws, and that lands in the catch below.
                            ThumbInfo2 thumbInfo = TemplateUtils.findThumbInfo(utils, uri.getPath());
                            if (thumbInfo != null) {
                                RequestBuilder<Drawable> request = glide.load(thumbInfo.image);
                                request.thumbnail(0.1f);
                                request.apply(new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image));
                                // QuietThumbnailListener returns false, so Glide still sets the
                                // image on the view after the listener saves it.
                                request.listener(new QuietThumbnailListener(this));
                                request.into(holder.viewHolder.thumbnail);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    ImageView thumbnail = holder.viewHolder.thumbnail;
                    Activity activity = holder.owner.fragment.getActivity();
                    // Even the fallback needs an attached activity; without one the exception
                    // escapes the handler.
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        Bitmap placeholder = BitmapFactory.decodeResource(activity.getResources(), R.drawable.no_image);
                        thumbnail.setImageBitmap(placeholder);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else if (itemId == R.id.DeleteTemplate) {
                TemplateUtils.deleteTemplate(holder.owner.fragment, holder.position);
            } else {
                handled = false;
            }
        } else {
            Intent intent = new Intent(holder.owner.fragment.getActivity(), PosterEditor.class);
            intent.putExtra("position", holder.position);
            // Edit always opens the editor with loadUserFrame false and "Temp_Type" as both key
            // and value.
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", "Temp_Type");
            holder.owner.fragment.startActivity(intent, null);
        }
        return handled;
    }
}
