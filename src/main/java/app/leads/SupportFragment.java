/*
 * Shows the help center page with a back arrow and a mail link. Tapping the link builds an email
 * subject, using the stored user name and number when a number is saved, appends " 243", and opens
 * a mailto intent created by AppUtils. The instance is retained, and clearing root in
 * onDestroyView makes each new view tree get inflated and bound again.
 */
package app.leads;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class SupportFragment extends Fragment {

    public View root;
    public JdCustomTextView titleText;
    public JdCustomTextView mailLink;
    public AppCompatImageView backButton;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes; the view tree is released in
        // onDestroyView and inflated again for the new activity.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this reset, onCreateView would return a view still attached to the destroyed
        // activity.
        root = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root != null) {
            return root;
        }

        root = inflater.inflate(LayoutIds.support_fragment, container, false);

        titleText = (JdCustomTextView) root.findViewById(ResourceIds.title_text);

        mailLink = (JdCustomTextView) root.findViewById(ResourceIds.mail_link);

        backButton = (AppCompatImageView) root
                .findViewById(ResourceIds.back_button);
        adContainer = root
                .findViewById(ResourceIds.ad_container);

        backButton.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.help_center));

        mailLink.setOnClickListener(v -> {
            try {
                // For example, name "Shop" and number "98" give "Bizlink Shop 98 243", and with no
                // saved number the subject is "Bizlink 243". trim only strips the ends, so an
                // empty name leaves a double space inside the subject.
                String subject = "";
                if (AppUtils.hasUserNumber()) {
                    subject = "Bizlink "
                            + AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", "") + " "
                            + AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "");
                } else {
                    subject = "Bizlink";
                }
                subject = subject + " 243";
                // The subject is appended to the mailto URI exactly as built.
                Intent mailIntent = AppUtils.createViewIntent(
                        getContext(),
                        "mailto:" + "mobilesupport@bizlink.example" + "?subject="
                                + subject.trim()
                );
                // Any failure, including no app able to handle the intent, is printed, and the tap
                // has no other effect.
                startActivity(mailIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Status bar padding is applied each time the view tree is inflated.
        Justdialb2bApplication.getInstance().applyStatusBarPadding(adContainer);
        return root;
    }
}
