// Stand-in for the support library's activity base (d.j_2), on android.app.Activity.
package d;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;

public class j_2 extends Activity {

    /** The default back action: leave the screen. */
    public final BackDispatcher g = new BackDispatcher();

    public void v(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBarHelper t() {
        return new ActionBarHelper();
    }

    public a0_2 p() {
        return new a0_2(getFragmentManager());
    }

    public class ActionBarHelper {
        public void n(boolean showHomeAsUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public class BackDispatcher {
        public void b() {
            j_2.super.onBackPressed();
        }
    }
}
