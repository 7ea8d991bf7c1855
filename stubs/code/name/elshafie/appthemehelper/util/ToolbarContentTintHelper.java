// Stand-in for the theme helper library's ToolbarContentTintHelper (code.name.elshafie.appthemehelper,
// the app maker's own library, not served): tints a toolbar's menu icons to read on its background.
package code.name.elshafie.appthemehelper.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import code.name.elshafie.appthemehelper.common.ATHToolbarActivity;

public final class ToolbarContentTintHelper {
    private ToolbarContentTintHelper() {
    }

    public static void handleOnCreateOptionsMenu(Context context, Toolbar toolbar, Menu menu, int toolbarColor) {
        int color = MaterialValueHelper.getPrimaryTextColor(context, ColorUtil.isColorLight(toolbarColor));
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) icon.mutate().setTint(color);
        }
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) overflow.mutate().setTint(color);
    }

    public static void handleOnPrepareOptionsMenu(Activity activity, Toolbar toolbar) {
        handleOnCreateOptionsMenu(activity, toolbar, toolbar.getMenu(), ATHToolbarActivity.getToolbarBackgroundColor(toolbar));
    }
}
