// Stand-in for the theme helper library's ATHToolbarActivity (code.name.elshafie.appthemehelper, the
// app maker's own library, not served): only the member the app calls.
package code.name.elshafie.appthemehelper.common;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ATHToolbarActivity extends AppCompatActivity {
    /** The toolbar's background colour, or 0 when its background is not a plain colour. */
    public static int getToolbarBackgroundColor(Toolbar toolbar) {
        Drawable background = toolbar == null ? null : toolbar.getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }
}
