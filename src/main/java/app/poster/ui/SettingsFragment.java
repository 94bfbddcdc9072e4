/*
 * Builds the page from fragment_settings and turns each of its three rows into a launcher. A tap
 * starts a fresh activity through an explicit Intent, with no extras and no result expected.
 */
package app.poster.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.viewcontroller.Creation;
import com.brabelio.flyermaker.designer.viewcontroller.EditDesign;
import com.brabelio.flyermaker.designer.viewcontroller.VideoGuide;

/**
 * Home's last page: one row each for the saved posters, the user's designs and the guide.
 */
public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        view.findViewById(R.id.rowCreations).setOnClickListener(v -> startActivity(new Intent(getActivity(), Creation.class)));
        view.findViewById(R.id.rowDesigns).setOnClickListener(v -> startActivity(new Intent(getActivity(), EditDesign.class)));
        view.findViewById(R.id.rowGuide).setOnClickListener(v -> startActivity(new Intent(getActivity(), VideoGuide.class)));
        return view;
    }
}
