/*
 * Keeps one boolean per hint in the private editor_hints preferences and shows the hint's text in
 * a dark popup dropped below its anchor. The flag is written before the popup appears, so each
 * hint is offered once whether or not it is tapped.
 */
package app.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabelio.flyermaker.designer.R;

/** The editor's one-time hints: each shows once, next to its view, until it is tapped. */
public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    private static final String PREFS_NAME = "editor_hints";

    private AppSettings() {
    }

    public void showImageHint(View anchor, Activity activity) {
        showOnce(anchor, activity, "image_hint", R.string.hint_panel_toggle);
    }

    public void showViewHint(View anchor, Activity activity) {
        showOnce(anchor, activity, "view_hint", R.string.hint_layer_drag);
    }

    private void showOnce(View anchor, Activity activity, String key, int textId) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Nothing is shown on a finishing activity, whose window can no longer host a popup. The
        // flag stays unset, so the hint is tried again next time.
        if (prefs.getBoolean(key, false) || activity.isFinishing()) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        TextView text = new TextView(activity);
        text.setText(textId);
        text.setPadding(24, 16, 24, 16);
        text.setBackgroundColor(0xEE333333);
        text.setTextColor(0xFFFFFFFF);
        // The popup is focusable, so it takes input while open; a tap on the text dismisses it.
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAsDropDown(anchor);
    }
}
