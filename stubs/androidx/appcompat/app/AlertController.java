// Stand-in for the support library's alert parameters (AlertController.b_2).
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        public int c;
        public CharSequence e, g, h, j;
        public DialogInterface.OnClickListener i, k;
    }
}
