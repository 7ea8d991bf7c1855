// Stand-in for the theme helper library's TintHelper (code.name.elshafie.appthemehelper, the app
// maker's own library, not served): only the member the app calls.
package code.name.elshafie.appthemehelper.util;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

public final class TintHelper {
    private TintHelper() {
    }

    /** Tints the view's background when background is true, else its image. */
    public static void setTintAuto(View view, int color, boolean background) {
        ColorStateList tint = ColorStateList.valueOf(color);
        if (background) {
            view.setBackgroundTintList(tint);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(tint);
        }
    }
}
