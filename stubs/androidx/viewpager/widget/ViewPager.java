// Stand-in for the support library's ViewPager: shows its adapter's pages one at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.f0_2;

public class ViewPager extends FrameLayout {

    private f0_2 adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(f0_2 adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public f0_2 getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        adapter.fragmentManager.show(getId(), adapter.getItem(item));
    }
}
