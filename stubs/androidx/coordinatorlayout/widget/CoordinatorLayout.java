// Stand-in for the support library's CoordinatorLayout: children carry the behaviour named by app:layout_behavior.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new f_2(getContext(), attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof f_2 && ((f_2) params).a != null) {
            ((f_2) params).a.child = child;
        }
    }

    public abstract static class c {
        protected View child;
    }

    public static class f_2 extends FrameLayout.LayoutParams {
        public c a;

        public f_2(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The library expands a behaviour name starting with a dot using the app package; here
            // Class.forName gets the name exactly as written.
            String name = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            if (name != null) {
                try {
                    a = (c) Class.forName(name).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
