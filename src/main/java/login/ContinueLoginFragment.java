/*
 * Login fragment that offers a one-tap continue for a previously known account. onCreateView
 * inflates the layout once, parses the "logindata" argument into loginData and calls
 * setupContinueButton. That method labels the button from the profile or social-login fields, and
 * on tap hands loginData to the hosting login activity for social login or OTP verification. Two
 * other buttons switch that activity to number entry or end the login, and showTermsLinks wires
 * the legal links when a preference allows it.
 */
package login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.Logger;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the UI for login.
 */
public class ContinueLoginFragment extends Fragment {

    /**
     * The parsed "logindata" argument. It stays null until onCreateView parses it, and the
     * continue handlers read it again on every tap.
     */
    public JSONObject loginData;
    public JdCustomTextView continueButton;
    /**
     * True from onCreateView or onResume until onPause.
     */
    public boolean resumed = false;
    public View rootView;
    /**
     * Parent of the three legal links; showTermsLinks makes it visible only when the preference is
     * true.
     */
    public LinearLayout termsContainer;
    public LinearLayout termsLinkView;
    public LinearLayout privacyLinkView;
    public LinearLayout aboutLinkView;

    /**
     * Shows the legal links only when the "terms_and_condition" preference is true; otherwise the
     * container keeps its layout visibility and no listeners are set. Any exception here is
     * swallowed, so a missing view leaves the links silently inert.
     */
    public final void showTermsLinks() {
        try {
            // The preference defaults to false, so with no stored value the links keep their
            // layout state and get no listeners.
            if (AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "terms_and_condition", false)) {
                termsContainer.setVisibility(View.VISIBLE);

                termsLinkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page title is read from the application instance's resources at tap
                        // time, not when the listener is set.
                        AppUtils.openInWebViewWithHeader(getActivity(), "https://www.b2bportal.example/MobileTC?source=21&wap=21&native=1&version=3", Justdialb2bApplication.getInstance().getResources().getString(StringResIds.terms_title));
                    }
                });
                privacyLinkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openInWebViewWithHeader(getActivity(), "https://www.b2bportal.example/MobileTC?source=21&wap=21#Privacy-Policy", Justdialb2bApplication.getInstance().getResources().getString(StringResIds.privacy_title));
                    }
                });
                // The about link opens the same URL as the privacy link; only the page title
                // passed to the web view differs.
                aboutLinkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openInWebViewWithHeader(getActivity(), "https://www.b2bportal.example/MobileTC?source=21&wap=21#Privacy-Policy", Justdialb2bApplication.getInstance().getResources().getString(StringResIds.about_title));
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set before the early return so a re-created view still counts as resumed, matching
        // onResume.
        resumed = true;

        // The inflated view is kept across view re-creation, so the findViewById lookups, argument
        // parsing and listener setup run only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LayoutIds.fragment_continue_login, container, false);

        // These casts are unchecked, so the layout must use these view types for these ids, or a
        // ClassCastException ends onCreateView.
        continueButton = (JdCustomTextView) rootView.findViewById(ResourceIds.continue_button);
        termsContainer = (LinearLayout) rootView.findViewById(ResourceIds.terms_container);
        termsLinkView = (LinearLayout) rootView.findViewById(ResourceIds.terms_link);
        privacyLinkView = (LinearLayout) rootView.findViewById(ResourceIds.privacy_link);
        aboutLinkView = (LinearLayout) rootView.findViewById(ResourceIds.about_link);

        if (getArguments() != null) {
            // An absent or blank "logindata" argument leaves loginData null and the continue
            // button with its layout text and no click listener.
            if (getArguments().getString("logindata", "").trim().length() > 0) {
                try {
                    // Parsing comes first because setupContinueButton dereferences loginData as
                    // well as continueButton.
                    loginData = new JSONObject(getArguments().getString("logindata", ""));
                    setupContinueButton();
                } catch (JSONException e) {
                    // Malformed JSON is only printed; loginData stays null and setupContinueButton
                    // is not called.
                    e.printStackTrace();
                }
            }
        }

        // There is no null check here: the layout must contain this id, or onCreateView throws.
        rootView.findViewById(ResourceIds.other_number_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the call while the host is detached or finishing, and does nothing when
                // the host is not the login activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (getActivity() instanceof B2BLogin) {
                        Logger.log("Alex here jhjh 8978979");
                        ((B2BLogin) getActivity()).showInputNumberFragment();
                    }
                }
            }
        });
        rootView.findViewById(ResourceIds.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other-number handler, this one swallows any exception raised while
                // ending the login.
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (getActivity() instanceof B2BLogin) {
                            Logger.log("Alex here jhjh 8978979");
                            ((B2BLogin) getActivity()).finishLogin();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        // Runs after the views are looked up, because it dereferences termsContainer and the link
        // views.
        showTermsLinks();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again by onResume or by a later onCreateView.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Chooses the continue button's label and action from loginData. profile_detail takes
     * priority, and the social-login flag is checked only when that object is absent. Any
     * exception, including one from a null loginData or continueButton, is swallowed and leaves
     * the button untouched.
     */
    public final void setupContinueButton() {
        try {
            // A usable profile needs non-blank full_name, mobile and sid. If profile_detail exists
            // but any of these is blank, the social-login branch below is not tried and the button
            // is left unset.
            if (loginData.optJSONObject("profile_detail") != null) {
                JSONObject profileObject = loginData.optJSONObject("profile_detail");

                // Example: full_name "Test User" with mobile present but sid " " fails, because
                // sid trims to empty. The button then keeps its layout text and gets no listener.
                if (profileObject.optString("full_name", "").trim().length() > 0 &&
                        profileObject.optString("mobile", "").trim().length() > 0 &&
                        profileObject.optString("sid", "").trim().length() > 0) {
                    // The label uses the untrimmed full_name, so any surrounding spaces in the
                    // data show on the button.
                    continueButton.setText("Continue as " + profileObject.optString("full_name", ""));
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // loginData is read when the button is tapped, not when the
                                // listener is set.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    if (getActivity() instanceof B2BLogin) {
                                        Logger.log("Alex here jhjh 8978979");
                                        // "sociallogin" is compared with "1" ignoring case; any
                                        // other value, or a missing key, takes the
                                        // OTP-verification path.
                                        if ("1".equalsIgnoreCase(loginData.optString("sociallogin", ""))) {
                                            ((B2BLogin) getActivity()).handleSocialLogin(loginData);
                                        } else {
                                            ((B2BLogin) getActivity()).onVerifyOtpResponse(loginData);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            } else if ("1".equalsIgnoreCase(loginData.optString("sociallogin", ""))) {
                // Without profile_detail, the label comes from "profilename". If that key is
                // missing, the label reads "Continue as " with nothing after it.
                continueButton.setText("Continue as " + loginData.optString("profilename", ""));
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (getActivity() instanceof B2BLogin) {
                                    Logger.log("Alex here jhjh 8978979");
                                    // Always true in this branch, because the else-if above
                                    // already required sociallogin to be "1".
                                    if ("1".equalsIgnoreCase(loginData.optString("sociallogin", ""))) {
                                        ((B2BLogin) getActivity()).handleSocialLogin(loginData);
                                    } else {
                                        ((B2BLogin) getActivity()).onVerifyOtpResponse(loginData);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } catch (Exception ex) {
        }
    }
}
