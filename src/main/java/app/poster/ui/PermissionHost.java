/*
 * Shows a shared list of categories and a custom-size button. The list is static, so other pages
 * can fill it with setPosterList at any time. INSTANCE points to the page whose view is alive, so
 * such an update also refreshes its adapter. The button goes through PermissionClickListener2.
 * showSettingsDialog offers a button handled by CancelDialogListener, and openSettings opens this
 * app's system details screen.
 */
package app.poster.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.PosterList;

import java.util.ArrayList;

/**
 * Home page 2: the custom-size entry (after the permissions, TapSizeActivity) and the category
 * list the other pages hand over once they have loaded it.
 */
public final class PermissionHost extends Fragment {
    // the page on screen, if any
    public static PermissionHost INSTANCE;
    public static final ArrayList<PosterList> posterList = new ArrayList<>();
    public ArrayAdapter<PosterList> categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_host, container, false);
        INSTANCE = this;
        view.findViewById(R.id.btnCustomSize).setOnClickListener(new PermissionClickListener2(this));
        // The adapter wraps the static list itself, so changing that list in place only needs
        // notifyDataSetChanged. Each row shows the category's toString().
        categoryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, posterList);
        ((ListView) view.findViewById(R.id.lvCategories)).setAdapter(categoryAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the reference only if no newer page has taken it over, so a recreated page keeps
        // its updates.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }

    public static void setPosterList(ArrayList<PosterList> list) {
        // Copies into the existing list rather than replacing it, so the adapter's reference stays
        // valid.
        posterList.clear();
        posterList.addAll(list);
        if (INSTANCE != null) {
            INSTANCE.categoryAdapter.notifyDataSetChanged();
        }
    }

    public void showSettingsDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.home_permission_title).setMessage(R.string.home_permission_message)
                .setPositiveButton(R.string.home_go_to_settings, new CancelDialogListener(this))
                .setNegativeButton(R.string.home_cancel, DismissDialogListenerTwo.instance).show();
    }

    public void openSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null)));
    }
}
