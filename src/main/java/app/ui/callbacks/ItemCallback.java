package app.ui.callbacks;

import android.app.Activity;

import java.util.ArrayList;

/** Hears a tapped option: the option list, the tapped index, the option's name and the activity. */
public interface ItemCallback {
    /**
     * index is the adapter position; OptionSelector passes name as list.get(index).
     */
    void onItemSelected(ArrayList<String> list, int index, String name, Activity activity);
}
