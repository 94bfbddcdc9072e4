package app.ui.callbacks;

/** Hears a tapped option: the option list, the tapped index, the option's name and the activity. */
public interface ItemCallback {
    void onItemSelected(Object list, Object index, Object name, Object activity);
}
