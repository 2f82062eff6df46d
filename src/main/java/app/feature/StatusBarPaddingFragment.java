/*
 * Once the fragment's view exists, gives an optional layout_padding view top padding equal to the
 * status bar height and makes the status bar transparent. Activity layouts get the same treatment
 * in FeatureLauncherActivity.setContentView. When the view is absent, the status bar is left as it
 * was.
 */
package app.feature;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import common.util.SystemUtils;

import com.ralbelio.master.R;

public class StatusBarPaddingFragment extends Fragment {
    public View paddingView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View findViewById = view.findViewById(R.id.layout_padding);
        this.paddingView = findViewById;
        if (findViewById != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && SystemUtils.getStatusBarHeight(getActivity()) > 0) {
                this.paddingView.setPadding(0, SystemUtils.getStatusBarHeight(getActivity()), 0, 0);
            }
            SystemUtils.makeStatusBarTransparent(getActivity());
        }
    }
}
