/*
 * A CheckBox that refuses a pressed state while its parent view is pressed, so its pressed look
 * appears only when it is pressed directly.
 */
package com.obtetro.tvquranapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

public class NoParentPressCheckBox extends CheckBox {

    public NoParentPressCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoParentPressCheckBox(Context context) {
        super(context);
    }

    public NoParentPressCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Ignore a press that is only propagated from the pressed parent view
        if (!pressed || !((View)getParent()).isPressed()) {
            // Reached by any release, or by a press while the parent is not pressed; this updates
            // the pressed state.
            super.setPressed(pressed);
        }
    }
}
