package app.ui.data;

import com.brabelio.flyermaker.designer.Application;
import com.brabelio.flyermaker.designer.R;

/** The preset values the editor's option list offers (colours, as "#RRGGBB"). */
public final class AppSettings {
    public static final AppSettings shared = new AppSettings();

    private AppSettings() {
    }

    public String[] getValues() {
        // Read from the resources on each call, so it follows the current configuration.
        return Application.getInstance().getResources().getStringArray(R.array.option_colors);
    }
}
