// Stand-in for the theme helper library's ColorUtil (code.name.elshafie.appthemehelper, the app
// maker's own library, not served): only the member the app calls.
package code.name.elshafie.appthemehelper.util;

import android.graphics.Color;

public final class ColorUtil {
    private ColorUtil() {
    }

    /** True when dark text reads better on the colour (perceived brightness above the middle). */
    public static boolean isColorLight(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness >= 150;
    }
}
