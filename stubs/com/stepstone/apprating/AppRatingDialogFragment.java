// Stand-in for the app-rating dialog library's com.stepstone.apprating.AppRatingDialogFragment. That
// library is not served. The dialog shows the title, description, stars and buttons of its data;
// the positive button hands the stars chosen to the host activity, which implements
// RatingDialogListener.
package com.stepstone.apprating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.stepstone.apprating.listener.RatingDialogListener;

public class AppRatingDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public AppRatingDialogFragment newInstance(AppRatingDialog.Builder.Data data) {
            AppRatingDialogFragment fragment = new AppRatingDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", data);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppRatingDialog.Builder.Data data = (AppRatingDialog.Builder.Data) requireArguments().getSerializable("data");
        TextView description = new TextView(requireContext());
        description.setText(data.description.resolveText(getResources()));
        ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(data.numberOfStars);
        ratingBar.setStepSize(1.0F);
        ratingBar.setRating(data.defaultRating);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(description);
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setCancelable(data.cancelable);
        // Unlike the library's dialog, this one has no comment field, and its negative button only
        // closes it without calling the listener.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(data.title.resolveText(getResources()))
                .setView(content)
                .setPositiveButton(data.positiveButtonText.resolveText(getResources()), this)
                .setNegativeButton(data.negativeButtonText.resolveText(getResources()), null)
                .create();
        dialog.setCanceledOnTouchOutside(data.canceledOnTouchOutside);
        return dialog;
    }

    /**
     * The comment passed is always empty here, whereas the library passes the text typed into its
     * comment field.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((RatingDialogListener) requireActivity()).onPositiveButtonClicked((int) ratingBar.getRating(), "");
    }
}
