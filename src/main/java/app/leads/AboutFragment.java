/*
 * Shows the settings screen: it inflates a header with a title and a back arrow, then places a
 * SettingsFragment into the layout's settings container. The view tree is built once and kept in
 * root, so later onCreateView calls return the same views. The back arrow forwards to the hosting
 * activity's back handling.
 */
package app.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class AboutFragment extends Fragment {

    public View root;
    public JdCustomTextView titleText;
    public AppCompatImageView backButton;
    public SettingsFragment settingsFragment;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is never cleared in this class, so after the first inflation the title, the
        // listener and the nested settings fragment are not set up again.
        if (root != null) {
            return root;
        }

        root = inflater.inflate(LayoutIds.about_fragment, container, false);

        titleText = (JdCustomTextView) root.findViewById(ResourceIds.title_text);

        backButton = (AppCompatImageView) root
                .findViewById(ResourceIds.back_button);
        adContainer = root
                .findViewById(ResourceIds.ad_container);
        titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.settings_title));

        backButton.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        settingsFragment = new SettingsFragment();
        Justdialb2bApplication.getInstance().applyStatusBarPadding(adContainer);
        // SettingsFragment extends the platform PreferenceFragment, so it is added through the
        // activity's platform fragment manager rather than this androidx fragment's manager.
        // replace swaps out whatever is already in the container, and commit only schedules the
        // transaction.
        getActivity().getFragmentManager().beginTransaction().replace(ResourceIds.settings_container, settingsFragment).commit();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!AppUtils.hasUserNumber() && AppUtils.hasUserSession()){
        }
    }
}
