// Stand-in for Material's BottomSheetBehavior: hides or shows its sheet.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior extends CoordinatorLayout.c {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
    }

    public void B(int state) {
        // Material animates the sheet; this only toggles its visibility.
        child.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
