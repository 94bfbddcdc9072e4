// Stand-in for the app-rating dialog library's AppRatingDialogFragment, under the obfuscated name
// the code uses (d.q.a.b_2). That library is not served. The dialog shows the title, description,
// stars and buttons of its data; the positive button hands the stars chosen to the host activity,
// which implements d.q.a.b.b_2.
package d.q.a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class b_2 extends DialogFragment implements DialogInterface.OnClickListener {
    public static final Companion ja = new Companion();

    public static final class Companion {
        /** newInstance */
        public b_2 a(a_2 data) {
            b_2 fragment = new b_2();
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", data);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        a_2 data = (a_2) requireArguments().getSerializable("data");
        TextView description = new TextView(requireContext());
        description.setText(data.g_4.resolve(requireContext()));
        ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(data.a);
        ratingBar.setStepSize(1.0F);
        ratingBar.setRating(data.b);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(description);
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setCancelable(data.t);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(data.f.resolve(requireContext()))
                .setView(content)
                .setPositiveButton(data.c.resolve(requireContext()), this)
                .setNegativeButton(data.d_4.resolve(requireContext()), null)
                .create();
        dialog.setCanceledOnTouchOutside(data.u);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((d.q.a.b.b_2) requireActivity()).a((int) ratingBar.getRating(), "");
    }
}
