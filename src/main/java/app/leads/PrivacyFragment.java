/*
 * Shows a privacy screen whose toggle mirrors the "UserPrivacy" preference: checked stores "A" and
 * unchecked stores an empty string. The view is built once and the toggle is set from the stored
 * value. A listener then writes each later change, and the current state is written back once
 * before the view is returned.
 */
package app.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.AppPrefs;

public class PrivacyFragment extends Fragment {

    public View rootView;
    public JdCustomTextView titleText;
    public LinearLayout containerLayout;
    public AppCompatImageView backButton;
    public ToggleButton privacyToggle;

    public PrivacyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned as is, so the toggle is not re-read from preferences on later
        // calls.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.privacyFragment, container, false);
        titleText = (JdCustomTextView) rootView.findViewById(ResourceIds.titleText);
        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.backButton);
        containerLayout = (LinearLayout) rootView.findViewById(ResourceIds.privacyContainer);
        privacyToggle=rootView.findViewById(ResourceIds.privacyToggle);

        titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.privacyTitle));
        Justdialb2bApplication.getInstance().applyStatusBarPadding(containerLayout);
        backButton.setOnClickListener((View v) -> {
            getActivity().onBackPressed();
        });

       // The comparison below needs a non-null value, so getString must not return null for a
       // missing key.
       String userExercisingPvtRights= AppPrefs.getString(Justdialb2bApplication.getInstance(), "UserPrivacy");
        // The match ignores case: a stored "a" checks the toggle and the write below rewrites it
        // as "A", while any other value, such as "B", unchecks it and is rewritten as empty.
        if(userExercisingPvtRights.equalsIgnoreCase("A"))
            privacyToggle.setChecked(true);
        else
            privacyToggle.setChecked(false);

        // Registered after the initial setChecked, so loading the stored state does not trigger a
        // write; each later flip writes the new value at once.
        privacyToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "UserPrivacy", "A");
                }
                else
                {
                    // Unchecking stores an empty string rather than removing the key.
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "UserPrivacy", "");
                }
            }
        });

        // Runs after the toggle is set, so the stored value matches what the toggle shows.
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "UserPrivacy", privacyToggle.isChecked() ? "A" : "");

        return rootView;
    }
}
