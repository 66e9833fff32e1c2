// Stand-in for the support library's context helpers (x.a_2).
package x;

import android.content.Context;
import android.os.Process;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int b(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
