// Stand-in for the theme helper library's MaterialValueHelper (code.name.elshafie.appthemehelper,
// the app maker's own library, not served): the Material text colours; dark = dark text, for a
// light background.
package code.name.elshafie.appthemehelper.util;

import android.content.Context;

public final class MaterialValueHelper {
    private MaterialValueHelper() {
    }

    public static int getPrimaryTextColor(Context context, boolean dark) {
        return dark ? 0xDE000000 : 0xFFFFFFFF;
    }

    public static int getSecondaryTextColor(Context context, boolean dark) {
        return dark ? 0x8A000000 : 0xB3FFFFFF;
    }

    public static int getPrimaryDisabledTextColor(Context context, boolean dark) {
        return dark ? 0x61000000 : 0x80FFFFFF;
    }

    public static int getSecondaryDisabledTextColor(Context context, boolean dark) {
        return dark ? 0x42000000 : 0x4DFFFFFF;
    }
}
