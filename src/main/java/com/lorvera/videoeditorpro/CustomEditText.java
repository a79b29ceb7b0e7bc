package com.lorvera.videoeditorpro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The file-name field of the name dialog.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
