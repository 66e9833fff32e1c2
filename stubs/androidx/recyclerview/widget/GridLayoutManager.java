// Stand-in for the support library's GridLayoutManager: a column count.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
