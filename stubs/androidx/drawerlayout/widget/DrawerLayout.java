// Stand-in for the support library's DrawerLayout: its last child is the drawer, shown over the content while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    // s opens the drawer, b closes it, n tells whether it is open
    public void s(int gravity) {
        slide(1f);
    }

    public void b(int gravity) {
        slide(0f);
    }

    public boolean n(int gravity) {
        return drawer().getVisibility() == VISIBLE;
    }

    private void slide(float offset) {
        drawer().setVisibility(offset > 0 ? VISIBLE : GONE);
        if (listener != null) {
            listener.onDrawerSlide(drawer(), offset);
        }
    }

    private View drawer() {
        return getChildAt(getChildCount() - 1);
    }
}
