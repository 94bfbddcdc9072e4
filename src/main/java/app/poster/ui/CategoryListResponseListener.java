/*
 * Handles a successful category-list response: closes the host fragment's loading dialog if it is
 * showing, empties the shared poster list, parses the JSON with Gson into PosterDataList and
 * copies its data entries into that list. The filled list is then handed to
 * PermissionHost.setPosterList and the host is told to refresh its categories. Parse failures, and
 * a response whose data is null, are caught and only printed, leaving the shared list empty.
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

import kotlin.jvm.internal.Intrinsics;

public final class CategoryListResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        Dialog loadingDialog = host.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Dialog dialog = host.loadingDialog;
            if (dialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            dialog.dismiss();
        }

        // Clearing before parsing means a failed or empty response leaves no categories from an
        // earlier load in the list.
        PosterFragment.Companion.getPosterList().clear();

        try {
            ArrayList<PosterList> list = new Gson().fromJson(response, PosterDataList.class).getData();

            if (list != null) {
                Iterator<PosterList> posterList = list.iterator();
                Intrinsics.checkExpressionValueIsNotNull(posterList, "Gson().fromJson(str, Pos\u2026s.java).data!!.iterator()");
                while (posterList.hasNext()) {
                    PosterFragment.Companion.getPosterList().add(posterList.next());
                }
                Log.e("pos cat ArrayList", PosterFragment.Companion.getPosterList().toString());
                PermissionHost.setPosterList(PosterFragment.Companion.getPosterList());
                host.refreshCategories();
                return;
            }
            Intrinsics.throwNpe();
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
    }

    public CategoryListResponseListener(PosterFragment host) {
        this.host = host;
    }
    public final PosterFragment host;
}
