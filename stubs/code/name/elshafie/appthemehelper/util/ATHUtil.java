// Stand-in for the theme helper library's ATHUtil (code.name.elshafie.appthemehelper, the app
// maker's own library, not served): only the member the app calls.
package code.name.elshafie.appthemehelper.util;

import android.content.Context;
import android.content.res.TypedArray;

public final class ATHUtil {
    private ATHUtil() {
    }

    /** The colour the context's theme gives the attribute, or 0 when it gives none. */
    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
