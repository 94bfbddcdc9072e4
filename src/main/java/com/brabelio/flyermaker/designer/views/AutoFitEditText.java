package com.brabelio.flyermaker.designer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the editor's add/edit text dialog.
 */
public class AutoFitEditText extends EditText {

    /**
     * Both constructors pass straight to EditText; this class adds no behavior of its own.
     */
    public AutoFitEditText(Context context) {
        super(context);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
