// Stand-in for the app-rating dialog library's com.stepstone.apprating.StringValue (a text given as
// a string or a string resource). That library is not served.
package com.stepstone.apprating;

import android.content.res.Resources;

import java.io.Serializable;

public class StringValue implements Serializable {
    public String text;
    /** The text's string resource, used when there is no text. */
    public int textResId;

    public String resolveText(Resources resources) {
        if (text == null && textResId != 0) {
            return resources.getString(textResId);
        }
        return text;
    }
}
