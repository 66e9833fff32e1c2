// Stand-in for the support library's Fragment: the framework Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
