// Stand-in for the support library's fragment manager (a0_2), on the framework's.
package androidx.fragment.app;

import android.app.FragmentManager;

public class a0_2 {

    final FragmentManager manager;

    public a0_2(FragmentManager manager) {
        this.manager = manager;
    }

    public void show(int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitNow();
    }
}
