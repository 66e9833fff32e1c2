// Stand-in for the support library's fragment pager adapter (f0_2).
package androidx.fragment.app;

public abstract class f0_2 {

    public final a0_2 fragmentManager;

    public f0_2(a0_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public abstract CharSequence getPageTitle(int position);
}
