/*
 * Handles the category reply for DialogHost. It hides the loading dialog, then replaces
 * DialogHost's shared poster list with the entries Gson parses from the data field. It passes that
 * list to PermissionHost and tells the owner the categories are ready. A failed parse leaves the
 * list empty and skips the callback.
 */
package app.poster.ui;

import android.app.Dialog;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.brabelio.flyermaker.designer.graphic_builder.PosterDataList;
import com.brabelio.flyermaker.designer.graphic_builder.PosterList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles the poster list response in DialogHost.
 */
public final class PosterListResponseListener implements Response.Listener<String> {
    public final DialogHost owner;

    @Override
    public void onResponse(String response) {
        Dialog dialog = owner.loadingDialog;
        // Dismissed only when the dialog exists and is showing.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = owner.loadingDialog;
            if (dialog2 == null) {
                throw new NullPointerException();
            }
            dialog2.dismiss();
        }
        // Clearing before parsing means a failed parse leaves the list empty rather than holding
        // the previous contents.
        DialogHost.getPosterList().clear();
        try {
            ArrayList<PosterList> arrayList = new Gson().fromJson(response, PosterDataList.class).getData();
            if (arrayList != null) {
                Iterator<PosterList> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    DialogHost.getPosterList().add(iterator.next());
                }
                StringBuilder sb = new StringBuilder();
                sb.append("==");
                sb.append(DialogHost.getPosterList().size());
                Log.e("pos cat ArrayList", DialogHost.getPosterList().toString());
                // Handed on only after the list is filled, so PermissionHost receives the full
                // set.
                PermissionHost.setPosterList(DialogHost.getPosterList());
                // onCategoriesLoaded runs only after a successful parse with non-null data.
                this.owner.onCategoriesLoaded();
                return;
            }
            // Null data throws here; the catch below prints it, the list stays empty and
            // onCategoriesLoaded is not called.
            throw new NullPointerException();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public PosterListResponseListener(DialogHost dialogHost) {
        this.owner = dialogHost;
    }
}
