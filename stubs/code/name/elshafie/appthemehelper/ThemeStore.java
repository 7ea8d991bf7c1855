// Stand-in for the theme helper library's ThemeStore (code.name.elshafie.appthemehelper, the app
// maker's own library, not served): only the member the app calls, read from the current theme.
package code.name.elshafie.appthemehelper;

import android.content.Context;

import code.name.elshafie.appthemehelper.util.ATHUtil;

public final class ThemeStore {
    private ThemeStore() {
    }

    /** The theme's accent colour (colorAccent). */
    public static int accentColor(Context context) {
        return ATHUtil.resolveColor(context, android.R.attr.colorAccent);
    }
}
