// Stand-in for the app-rating dialog library's com.stepstone.apprating.AppRatingDialog, of which
// only the builder's dialog data is called. That library is not served.
package com.stepstone.apprating;

import java.io.Serializable;
import java.util.ArrayList;

public class AppRatingDialog {

    public static class Builder {

        /** The dialog's options, in the library's order. */
        public static class Data implements Serializable {
            public int numberOfStars;
            public int defaultRating;
            public StringValue positiveButtonText;
            public StringValue negativeButtonText;
            public StringValue title;
            public StringValue description;
            public StringValue hint;
            public boolean commentInputEnabled;
            public int starColorResId;
            public int noteDescriptionTextColor;
            public int titleTextColorResId;
            public int descriptionTextColorResId;
            public int hintTextColorResId;
            public int windowAnimationResId;
            /** One note per star. */
            public ArrayList<String> noteDescriptions;
            public Boolean cancelable;
            public Boolean canceledOnTouchOutside;

            /**
             * Takes the 21 values in the library's order (with the unused neutral button text,
             * default comment, comment text colour and comment background colour); each set bit N
             * of defaults (bit 0 for the number of stars ... bit 20 for canceledOnTouchOutside)
             * gives value N its default instead.
             */
            public Data(int numberOfStars, int defaultRating, StringValue positiveButtonText,
                        StringValue negativeButtonText, StringValue neutralButtonText, StringValue title,
                        StringValue description, StringValue defaultComment, StringValue hint,
                        boolean commentInputEnabled, int starColorResId, int noteDescriptionTextColor,
                        int titleTextColorResId, int descriptionTextColorResId, int hintTextColorResId,
                        int commentTextColorResId, int commentBackgroundColorResId, int windowAnimationResId,
                        ArrayList<String> noteDescriptions, Boolean cancelable, Boolean canceledOnTouchOutside,
                        int defaults) {
                // The neutral button text, default comment and comment text and background
                // colours, with their bits 4, 7, 15 and 16, are dropped in this stub, though the
                // library uses them.
                this.numberOfStars = (defaults & 1) != 0 ? 5 : numberOfStars;
                this.defaultRating = (defaults & 1 << 1) != 0 ? 0 : defaultRating;
                this.positiveButtonText = (defaults & 1 << 2) != 0 ? new StringValue() : positiveButtonText;
                this.negativeButtonText = (defaults & 1 << 3) != 0 ? new StringValue() : negativeButtonText;
                this.title = (defaults & 1 << 5) != 0 ? new StringValue() : title;
                this.description = (defaults & 1 << 6) != 0 ? new StringValue() : description;
                this.hint = (defaults & 1 << 8) != 0 ? new StringValue() : hint;
                this.commentInputEnabled = (defaults & 1 << 9) == 0 && commentInputEnabled;
                this.starColorResId = (defaults & 1 << 10) != 0 ? 0 : starColorResId;
                this.noteDescriptionTextColor = (defaults & 1 << 11) != 0 ? 0 : noteDescriptionTextColor;
                this.titleTextColorResId = (defaults & 1 << 12) != 0 ? 0 : titleTextColorResId;
                this.descriptionTextColorResId = (defaults & 1 << 13) != 0 ? 0 : descriptionTextColorResId;
                this.hintTextColorResId = (defaults & 1 << 14) != 0 ? 0 : hintTextColorResId;
                this.windowAnimationResId = (defaults & 1 << 17) != 0 ? 0 : windowAnimationResId;
                this.noteDescriptions = (defaults & 1 << 18) != 0 ? new ArrayList<>() : noteDescriptions;
                this.cancelable = (defaults & 1 << 19) != 0 ? Boolean.TRUE : cancelable;
                this.canceledOnTouchOutside = (defaults & 1 << 20) != 0 ? Boolean.TRUE : canceledOnTouchOutside;
            }
        }
    }
}
