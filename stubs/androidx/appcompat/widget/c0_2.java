// Stand-in for the support library's TextView (c0_2): the framework TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class c0_2 extends TextView {

    public c0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
