/*
 * A GradientDrawable that is set up in its constructor as a linear gradient with the given shape
 * and square corners, plus an alpha setter that takes a transparency percentage.
 */
package com.obtetro.tvquranapp.helper;

import android.graphics.drawable.GradientDrawable;

public class DrawableGradient extends android.graphics.drawable.GradientDrawable {
    public DrawableGradient(android.graphics.drawable.GradientDrawable.Orientation orientations, int colors[], int shape) {
        super(orientations, colors);
        try
        {
            setShape(shape);
            setGradientType(LINEAR_GRADIENT);
            setCornerRadius(0.f);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Setter Alpha , Transparency
    public DrawableGradient SetTransparency( int transparancyPecantage)
    {
        // The percentage is inverted into alpha using integer division; for example 30 gives 255 -
        // 7650/100 = 255 - 76 = 179, 0 gives 255 and 100 gives 0.
        int alphaValue = 255 - (transparancyPecantage * 255 / 100 ) ;
        this.setAlpha(alphaValue );
        return this;
    }
}
