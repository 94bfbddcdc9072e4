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

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;

import app.poster.model.ThumbInfo2;

import java.io.File;

/**
 * Handles the edit, share and delete actions from a template's popup menu. Returns false only for
 * unknown items.
 */
public final class TemplateMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TemplateHolder holder;

    public TemplateMenuListener(TemplateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        g.b.b.g_2.a(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId != R.id.EditTemplate) {
            if (itemId == R.id.ShareTemplate) {
                try {
                    // A thumbUri containing "thumb" is loaded as a file. One containing "raw" is
                    // resolved through findThumbInfo. Any other value does nothing.
                    if (g.f.k_2.a(holder.templateInfo.thumbUri.toString(), "thumb", false, 2)) {
                        b.l.a.j_2 activity = holder.owner.fragment.r();
                        if (activity != null) {
                            d.c.a.l_2<Drawable> request = d.c.a.c_2.a(activity).a(new File(holder.templateInfo.thumbUri).getAbsoluteFile());
                            // Loads a thumbnail pass at one tenth of the full size first.
                            request.a(0.1f);
                            request.a(new d.c.a.g.g_2().c().c(R.drawable.no_image).a(R.drawable.no_image));
                            request.a(new ThumbnailLoadListener(this));
                            // The message text only labels the not-null check on the returned
                            // target.
                            g.b.b.g_2.a(request.a(holder.viewHolder.thumbnail), "Glide.with(activity!!).l…to(viewHolder.mThumbnail)");
                        } else {
                            g.b.b.g_2.a();
                            throw null;
                        }
                    } else if (g.f.k_2.a(holder.templateInfo.thumbUri.toString(), "raw", false, 2)) {
                        b.l.a.j_2 activity = holder.owner.fragment.r();
                        if (activity != null) {
                            d.c.a.o with = d.c.a.c_2.a(activity);
                            TemplateUtils utils = holder.owner.fragment;
                            Uri uri = Uri.parse(holder.templateInfo.thumbUri);
                            g.b.b.g_2.a(uri, "Uri.parse(templateInfoData.thumB_INFO_URI)");
                            ThumbInfo2 thumbInfo = TemplateUtils.findThumbInfo(utils, uri.getPath());
                            if (thumbInfo != null) {
                                d.c.a.l_2<Drawable> request = with.a(thumbInfo.image);
                                request.a(0.1f);
                                request.a(new d.c.a.g.g_2().c().c(R.drawable.no_image).a(R.drawable.no_image));
                                request.a(new QuietThumbnailListener(this));
                                request.a(holder.viewHolder.thumbnail);
                            } else {
                                g.b.b.g_2.a();
                                throw null;
                            }
                        } else {
                            g.b.b.g_2.a();
                            throw null;
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    ImageView thumbnail = holder.viewHolder.thumbnail;
                    Activity activity = holder.owner.fragment.r();
                    if (activity != null) {
                        g.b.b.g_2.a(activity, "activity!!");
                        Bitmap placeholder = BitmapFactory.decodeResource(activity.getResources(), R.drawable.no_image);
                        thumbnail.setImageBitmap(placeholder);
                    } else {
                        g.b.b.g_2.a();
                        throw null;
                    }
                }
            } else if (itemId == R.id.DeleteTemplate) {
                TemplateUtils.deleteTemplate(holder.owner.fragment, holder.position);
            } else {
                handled = false;
            }
        } else {
            // Opens the editor on this template position, with user-frame loading off. "Temp_Type"
            // is passed as both the key and the value.
            Intent intent = new Intent(holder.owner.fragment.r(), PosterEditor.class);
            intent.putExtra("position", holder.position);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", "Temp_Type");
            holder.owner.fragment.a(intent, null);
        }
        return handled;
    }
}
