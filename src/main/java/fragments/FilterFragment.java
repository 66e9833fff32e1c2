/*
 * Each instance is one filter page, holding a preview tinted with the same ColorMatrix that
 * ReflectionPreviewActivity applies. Its button records the page's filter index in the hosting
 * HomeActivity and then starts picking a picture.
 */
package fragments;

import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.quadarel.photoframes.HomeActivity;
import com.quadarel.photoframes.R;
import com.quadarel.photoframes.ReflectionPreviewActivity;

public class FilterFragment extends Fragment {

    /**
     * The index goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static FilterFragment newInstance(int filterIndex) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putInt("filterIndex", filterIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int filterIndex = getArguments().getInt("filterIndex");
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        ((ImageView) view.findViewById(R.id.imgFilter)).setColorFilter(
                new ColorMatrixColorFilter(ReflectionPreviewActivity.filter(filterIndex)));
        view.findViewById(R.id.btnSelectPhoto).setOnClickListener(v -> {
            // The host must be a HomeActivity, or this cast throws. The index is set before
            // pickImage, so it is in place when the picked picture comes back.
            HomeActivity home = (HomeActivity) getActivity();
            home.selectedFilterIndex = filterIndex;
            home.pickImage();
        });
        return view;
    }
}
