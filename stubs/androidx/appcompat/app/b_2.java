// Stand-in for the support library's alert dialog (b_2) and its builder a_2.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

public class b_2 {

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(context).setIcon(a.c).setTitle(a.e).setMessage(a.g)
                    .setPositiveButton(a.h, a.i).setNegativeButton(a.j, a.k).create();
        }
    }
}
