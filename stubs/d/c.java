// Stand-in for the support library's drawer toggle (d.c): the toolbar's navigation icon opens the drawer.
package d;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import f.d_2;

public class c implements DrawerLayout.DrawerListener {

    public final ToolbarDelegate a;
    public final DrawerLayout b;
    public final d_2 c;
    public final int d, e;
    public boolean f;

    public c(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        a = new ToolbarDelegate(toolbar);
        b = drawerLayout;
        c = new d_2(activity);
        d = openDescRes;
        e = closeDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.n(Gravity.START)) {
                b.b(Gravity.START);
            } else {
                b.s(Gravity.START);
            }
        });
    }

    public void e(float position) {
        c.e(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(slideOffset);
        // The icon and description are reset on every slide step, and the description flips once
        // the offset exceeds 0, whereas the support library's toggle changes it only when the
        // drawer finishes opening or closing.
        a.b(c, slideOffset > 0 ? e : d);
    }

    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        // d: can the icon show (always); b: sets it and its description
        public boolean d() {
            return true;
        }

        public void b(Drawable icon, int contentDescRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
