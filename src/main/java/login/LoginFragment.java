/*
 * Runs a login screen that collects a name and phone number for an OTP sign-in, and also offers
 * Google and Facebook sign-in, whose tokens are exchanged for Firebase credentials. onCreateView
 * inflates and wires the views once and keeps the tree in rootView. Text watchers switch the
 * send-OTP icon, and touching the empty phone field asks the platform's phone-number hint picker
 * for a number before it falls back to the keyboard. Results from the hint picker, the country
 * picker and Google sign-in all arrive in onActivityResult and are told apart by request code,
 * while Facebook results are forwarded to callbackManager there. Successful social sign-ins and
 * validated OTP requests are handed to the hosting B2BLogin activity, and with any other host they
 * are dropped.
 */
package login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.ConnectionResult;

import app.common.AppPrefs;
import app.common.Logger;
import app.common.PhoneValidator;
import app.network.NetworkChecker;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.login.B2BLogin;

import firebase.auth.user.AuthCredential;
import firebase.auth.user.AuthCredentialFactory;
import firebase.auth.user.FirebaseUser;
import firebase.auth.user.GoogleCredentialFactory;

import hint.IdentityProvider;
import hint.PhoneHintRequest;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import com.facebook.FacebookAuthorizationException;

/**
 * The connection callbacks it implements have empty bodies. Views and state are public fields, so
 * the static getters below and ShowKeyboardTask can reach them through a fragment reference.
 */
public class LoginFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    // ================= GOOGLE =================
    public GoogleSignInClient googleSignInClient;

    // ================= FACEBOOK =================
    public CallbackManager callbackManager;

    // ================= FIREBASE =================
    public FirebaseAuth firebaseAuth;

    public RelativeLayout facebookLoginLayout,
            googleLoginLayout, socialLoginContainer;

    public AppCompatEditText nameField, phoneField, emailField,
            countryCodeField;
    public ImageView sendOtpButton;
    public LinearLayout termsButton, privacyButton, privacyLink;

    public RelativeLayout progressLayout,termsLayout;
    public String logTag = "B2BLogin";

    /**
     * Set when the hint picker is first requested and again when it returns, and nothing here
     * resets it. While it is true, touching the phone field only shows the keyboard and never asks
     * for a hint again.
     */
    public boolean numberNotPresent = false;

    /**
     * Optional client that onActivityResult stops and disconnects after a hint result; both uses
     * are null-checked.
     */
    public GoogleApiClient otpHelper;

    /**
     * Links the phone and country-code fields. Its lastCountryCode supplies the region ISO code,
     * and getParsedNumber supplies the national number sent when the OTP flow starts.
     */
    public PhoneInputWatcher countryPicker;

    /**
     * Numeric calling code derived in validateAndSubmit, e.g. region "IN" gives 91 and is stored
     * as "91".
     */
    public String countryCode;

    /**
     * Request code for the hint picker launched in startResolution. onActivityResult also checks
     * 1245 for the country picker and 9001 for Google sign-in, so these three values must stay
     * distinct.
     */
    public int resolveRequestCode = 1001;

    /**
     * True between onResume and onPause, and also set on each onCreateView.
     */
    public boolean isActive = false;
    public boolean isReady = false;
    public View rootView;

    /**
     * Static accessors used by the text watcher and by ShowKeyboardTask, which holds only the
     * fragment.
     */
    public static AppCompatEditText getNameField(LoginFragment fragment) {
        return fragment.nameField;
    }

    public static AppCompatEditText getPhoneField(LoginFragment fragment) {
        return fragment.phoneField;
    }

    public static AppCompatEditText getCountryCodeField(LoginFragment fragment) {
        return fragment.countryCodeField;
    }

    public static ImageView getSendOtpButton(LoginFragment fragment) {
        return fragment.sendOtpButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        isActive = true;
        FacebookSdk.sdkInitialize(getActivity());

        // The inflated view is kept across view recreation, so a second onCreateView returns the
        // same tree and skips all wiring below; the isActive flag and FacebookSdk.sdkInitialize call above still run
        // each time.
        if (rootView != null) {
            return rootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LayoutIds.fragmentLogin, container,
                false);

        // Initialize views
        nameField = rootView.findViewById(ResourceIds.nameInput);
        phoneField = rootView.findViewById(ResourceIds.phoneInput);
        countryCodeField = rootView.findViewById(ResourceIds.countryCodeInput);
        emailField = rootView.findViewById(ResourceIds.emailInput);
        progressLayout = rootView.findViewById(ResourceIds.progressLayout);
        sendOtpButton = rootView.findViewById(ResourceIds.sendOtpButton);


        // link holder
        facebookLoginLayout = rootView.findViewById(ResourceIds.facebookLogin);
        googleLoginLayout = rootView.findViewById(ResourceIds.googleLogin);

        socialLoginContainer = rootView.findViewById(ResourceIds.socialLoginContainer);

        termsLayout = rootView.findViewById(ResourceIds.termsLayout);
        termsButton = rootView.findViewById(ResourceIds.termsButton);
        privacyButton = rootView.findViewById(ResourceIds.privacyButton);
        privacyLink = rootView.findViewById(ResourceIds.privacyLink);

        // ================= GOOGLE INIT =================
        GoogleSignInOptions googleSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(StringResIds.googleClientId))
                        .requestEmail()
                        .build();

        googleSignInClient =
                GoogleSignIn.getClient(getActivity(), googleSignInOptions);

        // Shared by both social flows; after a successful signInWithCredential, its getCurrentUser
        // is the user handed on.
        firebaseAuth = FirebaseAuth.getInstance();

        // ================= FACEBOOK INIT =================
        callbackManager = CallbackManager.Factory.create();


        sendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Analytics failures are caught so they cannot stop validateAndSubmit from
                // running.
                try {
                    DeepLinkHandler.getInstance().trackClick("gojdapp", "ll:sent_otp");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                validateAndSubmit();
            }
        });

        // ================= BACK BUTTON =================
        rootView.findViewById(ResourceIds.backButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The click acts only when the host is a live B2BLogin; in any other
                            // case it does nothing, and every exception is swallowed.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (getActivity() instanceof B2BLogin) {

                                    // =========== HIDE KEYBOARD ===========
                                    try {
                                        // Both the delayed and the immediate keyboard hide are
                                        // tried, and a failure in either still lets finishLogin
                                        // run.
                                        AppUtils.hideKeyboardDelayed(getActivity());
                                        AppUtils.hideKeyboardNow(getContext());
                                    } catch (Exception e) { }

                                    ((B2BLogin) getActivity()).finishLogin();
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                });

        // ================= GOOGLE CLICK =================
        googleLoginLayout.setOnClickListener(v -> {
            try {
                DeepLinkHandler.getInstance().trackClick("gojdapp", "google_login");
            } catch (Exception e) {
                e.printStackTrace();
            }

            startGoogleLogin();
        });


        // ================= FACEBOOK CLICK =================
        facebookLoginLayout.setOnClickListener(v -> {
            try {
                DeepLinkHandler.getInstance().trackClick("gojdapp", "facebook_login");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startFacebookLogin();
        });

        setupExtras();

        /* setup phone number */
        new StringBuilder().append("mRegistrationCountryCode:").append(countryCodeField.getText().toString());

        // Created after the view lookups because it wraps phoneField and countryCodeField. 1245 is
        // the request code onActivityResult matches for the country picker result.
        countryPicker = new PhoneInputWatcher(this, // listens for result
                phoneField, countryCodeField, 1,
                1245);


        // Seeds the picker with whatever CountryUtils.getSavedCountryCode returns for this
        // activity.
        countryPicker.setCountryCode(
                CountryUtils.getSavedCountryCode(
                        getActivity()
                )
        );


        setupPhoneTouch();


        try {
            // Pre-fills the name from the stored user_name only when the stored user_sid is not
            // blank; a missing user_sid falls back to the default, which leaves the field empty.
            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_sid", "").trim().length()>0){
                nameField.setText(AppPrefs.getString(
                        Justdialb2bApplication.getInstance(),
                        "user_name"));
            }
        } catch (Exception e){ }

        // add watchers to check all inputs validation.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The icon shows as active only when name, country code and phone each contain
                    // non-whitespace text; e.g. a name of three spaces keeps it inactive. This
                    // changes only the image: the button stays clickable, and validateAndSubmit
                    // repeats the name and phone checks on its own.
                    if (getNameField(LoginFragment.this) != null &&
                            getNameField(LoginFragment.this).getText() != null &&
                            getNameField(LoginFragment.this).getText().toString().trim().length() > 0 &&
                            getCountryCodeField(LoginFragment.this) != null &&
                            getCountryCodeField(LoginFragment.this).getText() != null &&
                            getCountryCodeField(LoginFragment.this).getText().toString().trim().length() > 0 &&
                            getPhoneField(LoginFragment.this) != null &&
                            getPhoneField(LoginFragment.this).getText() != null &&
                            getPhoneField(LoginFragment.this).getText().toString().trim().length() > 0){
                        getSendOtpButton(LoginFragment.this).setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.sendOtpActive));
                    } else {
                        getSendOtpButton(LoginFragment.this).setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.sendOtpInactive));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // add a watcher to name edittext degin..
        nameField.addTextChangedListener(textWatcher);
        // add a watcher to phone number edittext degin..
        phoneField.addTextChangedListener(textWatcher);
        // add a watcher to code code edittext degin..
        countryCodeField.addTextChangedListener(textWatcher);


        // Passing hidegooglefacebooklogin=true hides both social buttons and their container; with
        // no arguments, or with false, they are shown. Because of the rootView early return, this
        // runs only on the first inflation.
        if (getArguments() != null &&
                getArguments().getBoolean("hidegooglefacebooklogin", false)){
            facebookLoginLayout.setVisibility(View.GONE);
            googleLoginLayout.setVisibility(View.GONE);
            socialLoginContainer.setVisibility(View.GONE);
        } else {
            facebookLoginLayout.setVisibility(View.VISIBLE);
            googleLoginLayout.setVisibility(View.VISIBLE);
            socialLoginContainer.setVisibility(View.VISIBLE);
        }

        setupTermsLinks();

        return rootView;
    }

    /**
     * Shows the terms block and wires its three links only when the terms_and_condition preference
     * is true. Otherwise termsLayout keeps its layout visibility and the links get no click
     * handlers. Each link opens its page in the in-app web view with a localized title.
     */
    public final void setupTermsLinks() {

        try {
            if (AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), "terms_and_condition", false)) {
                termsLayout.setVisibility(View.VISIBLE);
                termsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openInWebViewWithHeader(
                                getActivity(),
                                "https://www.portal.example/MobileTC?source=21&wap=21&native=1&version=3",
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.termsTitle));
                    }
                });
                privacyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openInWebViewWithHeader(
                                getActivity(),
                                "https://www.portal.example/MobileTC?source=21&wap=21#Privacy-Policy",
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.privacyPolicyTitle));
                    }
                });
                privacyLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openInWebViewWithHeader(
                                getActivity(),
                                "https://www.portal.example/MobileTC?source=21&wap=21#Privacy-Policy",
                                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.privacyLinkTitle));
                    }
                });
            }
        } catch (Exception e) { }
    }

    public final void setupExtras() {
    }

    /**
     * The listener consumes ACTION_DOWN, so focus and the keyboard come from onPhoneTouch rather
     * than from the EditText's default touch handling.
     */
    public final void setupPhoneTouch() {
        phoneField.setOnTouchListener((v, event) -> onPhoneTouch(v, event));
    }

    public final void startGoogleLogin() {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under 9001 and is routed to firebaseAuthWithGoogle there.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }

    public void startFacebookLogin() {
        // Asks for the email and public_profile permissions. The outcome reaches the callback
        // below only because onActivityResult forwards every result to callbackManager.
        LoginManager.getInstance().logIn(this,
                Arrays.asList("email", "public_profile"));

        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult result) {
                        // ===== Analytics =====
                        try {
                            DeepLinkHandler deepLink = DeepLinkHandler.getInstance();
                            deepLink.trackClick("gojdapp", "Logged_fb");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // ===== Firebase Auth =====
                        firebaseAuthWithFacebook(result.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        // user cancelled login
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (error instanceof FacebookAuthorizationException) {
                        }
                    }
                }
        );
    }

    /**
     * Exchanges the Google ID token for a Firebase credential and signs in. Because the listener
     * is bound to the activity, it is removed when that activity stops. On success, the account id
     * goes into the name argument of notifyLoginSuccess with type "google" and a null access
     * token.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        new StringBuilder()
                .append("firebaseAuthWithGoogle:")
                .append(account.getId());

        AuthCredential credential = GoogleCredentialFactory.getCredential(account.getIdToken(), null);


        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), task -> {
                    if (task.isSuccessful()) {
                        try {
                            DeepLinkHandler deepLink = DeepLinkHandler.getInstance();
                            deepLink.trackClick("gojdapp", "Logged_google");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FirebaseUser user = firebaseAuth.getCurrentUser();
                        notifyLoginSuccess(user, account.getId(), "google", null);
                    } else {
                        task.getException();
                    }
                });
    }

    /**
     * Forwards a social login to the host. It returns quietly when the fragment is detached or the
     * host is not B2BLogin, and it swallows any exception the host throws. accessToken is null for
     * Google and set for Facebook.
     */
    public final void notifyLoginSuccess(FirebaseUser user, String name, String loginType, AccessToken accessToken) {

        try {
            if (getActivity() == null) {
                return;
            }

            if (getActivity() instanceof B2BLogin) {
                ((B2BLogin) getActivity()).loginWithSocialAccount(user, name, loginType, accessToken);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the credential from the Facebook token string. On success, the Facebook user id is
     * passed as the name with type "fb". On failure, a short toast is shown on the application
     * context, which does not depend on the fragment still being attached.
     */
    public final void firebaseAuthWithFacebook(AccessToken accessToken) {

        AuthCredential credential =
                AuthCredentialFactory.create(accessToken.getToken());

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = firebaseAuth.getCurrentUser();
                        notifyLoginSuccess(user, accessToken.getUserId(),
                                "fb", accessToken);
                    } else {
                        Toast.makeText(
                                Justdialb2bApplication.getInstance(),
                                "Authentication failed.",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });
    }

    /**
     * With no arguments, getArguments is null; the resulting exception is caught and false is
     * returned.
     */
    public boolean isFromLoginAccount() {
        boolean isfromloginaccount = false;
        try {
            isfromloginaccount = this.getArguments().getBoolean(
                    "fromloginaccount", false);
        } catch (Exception e) {
            isfromloginaccount = false;
        }

        return isfromloginaccount;
    }

    /**
     * Hides the spinner and launches the hint picker's intent sender with resolveRequestCode, so
     * the chosen number returns through onActivityResult. The flags mask passed from Android S
     * onward differs from the one for older versions. Any launch failure only hides the spinner.
     */
    private void startResolution(PendingIntent pendingIntent) {
        try {
            progressLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startIntentSenderForResult(pendingIntent.getIntentSender(), resolveRequestCode, getActivity().getParentActivityIntent(), 0, 67108864, 0, null);
            } else {
                startIntentSenderForResult(pendingIntent.getIntentSender(), resolveRequestCode, getActivity().getParentActivityIntent(), 0, 0, 0, null);
            }
        } catch (Exception e) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the spinner. numberNotPresent is already true at this point, so the next touch
     * shows the keyboard instead of retrying the hint.
     */
    private void onResolutionFailed(Exception e) {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the progress message and shows the spinner, then asks the identity client
     * asynchronously for a hint intent. The spinner is hidden again by startResolution, by
     * onResolutionFailed or by onActivityResult.
     */
    public final void requestPhoneHint() {

        ((TextView) rootView.findViewById(ResourceIds.progressText)).setText(
                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.phoneHintProgress));

        PhoneHintRequest hintRequest = PhoneHintRequest.builder()
                .build();

        progressLayout.setVisibility(View.VISIBLE);

        IdentityProvider.getClient(getActivity())
                .getPhoneNumberHintIntent(hintRequest)
                .addOnSuccessListener(result -> startResolution(result))
                .addOnFailureListener(e -> onResolutionFailed(e));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, which picks out its own
        // request codes; this must stay above the early return below.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }


        super.onActivityResult(requestCode, resultCode, data);

        // A hint result without data hides the spinner and leaves the phone field unchanged.
        // Null-data results for any other request code are ignored, so Google sign-in and the
        // country picker only go further when data is present.
        if (data == null) {
            if (requestCode == resolveRequestCode) {
                progressLayout.setVisibility(View.GONE);
                numberNotPresent = true;

                try {
                    if (otpHelper != null) {
                        otpHelper.stopAutoManage(getActivity());
                        otpHelper.disconnect();
                    }
                } catch (Exception e) { }
            }
            return;
        }

        String mobileNumber = "";

        if (requestCode == resolveRequestCode) {
            try {
                if (otpHelper != null) {
                    otpHelper.stopAutoManage(getActivity());
                    otpHelper.disconnect();
                }
            } catch (Exception e){}
            progressLayout.setVisibility(View.GONE);

            numberNotPresent = true;

            try {
                mobileNumber = IdentityProvider.getClient(getActivity()).getPhoneNumberFromIntent(data);
                // With no default region, the parse needs a leading +. Keeping only the national
                // number drops the calling code, e.g. "+919876543210" becomes "9876543210".
                mobileNumber = String.valueOf(PhoneNumberUtil.getInstance().parse(mobileNumber, "").getNationalNumber());
            } catch (Exception e) {
                // mobileNumber keeps what it last held: the raw hint if only the parse failed,
                // otherwise an empty value, and that value is still written to the field below.
                e.printStackTrace();
                sendOtpButton.setVisibility(View.VISIBLE);
            }

            Logger.logWithTag("Tomas",
                    "## onActivityResult(): IN - requestCode="   + requestCode + " resultCode="+ resultCode + " " + mobileNumber);

            // Setting the text fires the shared watcher, so the send-OTP icon updates to match.
            phoneField.setText(mobileNumber);


        }

        // A country picker result applies only on RESULT_OK and only with the
        // EXTRA_OUT_COUNTRY_CODE extra. The Google branch runs for any result code: getResult
        // throws ApiException on a cancelled or failed sign-in, and that exception is swallowed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1245) {
            // country picker result
            if (data.hasExtra("EXTRA_OUT_COUNTRY_CODE")) {


                if (countryPicker != null) {
                    countryPicker.setCountryCode(data
                            .getStringExtra("EXTRA_OUT_COUNTRY_CODE"));
                }
            }
        } else if (requestCode == 9001) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {}
        }
    }


    /**
     * On ACTION_DOWN, if the field already has text or a hint was already tried, ShowKeyboardTask
     * focuses the field and opens the keyboard after 100 ms. Only a first touch on an empty field
     * calls requestPhoneHint. Example: the first tap on an empty field asks for a hint, and a
     * later tap just shows the keyboard. Returning true consumes the down event, and other actions
     * fall through to the view.
     */
    private boolean onPhoneTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            new StringBuilder().append("numberNotPresent===").append(numberNotPresent).append(" ")
                    .append(phoneField.getText()).append(" ")
                    .append(phoneField.getText().toString().length());
            if (phoneField.getText() == null
                    || (phoneField.getText().toString().length() > 0)
                    || numberNotPresent) {
                try {
                    // Created on the UI thread during touch handling, so the delayed task runs on
                    // the main looper.
                    Handler h = new Handler();
                    h.postDelayed(new ShowKeyboardTask(this), 100);
                } catch (Exception e) {
                }
            } else {
                numberNotPresent = true;
                requestPhoneHint();
            }

            return true;
        }

        return false;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own message: connectivity,
     * then a blank name or phone, then a name made only of digits, then the number itself.
     */
    public final void validateAndSubmit() {
        // ================= NETWORK CHECK =================
        if (!NetworkChecker.getInstance()
                .isConnected(getActivity())) {

            AppUtils.showBottomToast(
                    getActivity(),
                    Justdialb2bApplication.getInstance()
                            .getResources()
                            .getString(StringResIds.noInternet)
            );
            return;
        }

        // ================= ROOT VALIDATION =================
        if ((phoneField.getText() == null || phoneField.getText().toString().trim().length() <= 0)
                || (nameField.getText() == null || nameField.getText().toString().trim().length() <= 0)) {

            // The name is checked first, so when both fields are blank only the enter-name toast
            // shows.
            if (nameField.getText() == null
                    || nameField.getText().toString().trim().length() == 0) {

                Toast.makeText(
                        Justdialb2bApplication.getInstance(),
                        Justdialb2bApplication.getInstance()
                                .getResources()
                                .getString(StringResIds.enterName),
                        Toast.LENGTH_SHORT
                ).show();

            } else if (phoneField.getText() == null
                    || phoneField.getText().toString().trim().length() == 0) {

                Toast.makeText(
                        Justdialb2bApplication.getInstance(),
                        Justdialb2bApplication.getInstance()
                                .getResources()
                                .getString(StringResIds.enterPhone),
                        Toast.LENGTH_SHORT
                ).show();
            }
            return;
        }

        // ================= NAME SANITIZATION =================
        if (nameField.getText()
                .toString()
                .matches("[0-9]+")) {

            // Only an all-digit name is rejected, e.g. "12345". "abc1" and " 123" pass, because
            // the regex must match the whole untrimmed text.
            Toast.makeText(
                    Justdialb2bApplication.getInstance(),
                    Justdialb2bApplication.getInstance()
                            .getResources()
                            .getString(StringResIds.invalidName),
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        // All whitespace is removed, e.g. "98765 43210" becomes "9876543210".
        String phoneNumberInput =
                phoneField.getText()
                        .toString()
                        .replaceAll("\\s+", "");

        Logger.log(logTag + "phoneNumber:" + phoneNumberInput);

        String isoCode = countryPicker.lastCountryCode;
        // getCountryCodeForRegion returns 0 for a null or unknown region, and that value then
        // reaches verifyEntry as "0".
        int countryCodeInt =
                PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCode);

        Logger.log(logTag + "t_CountryCode:" + countryCodeInt + " " + phoneNumberInput);

        countryCode = String.valueOf(countryCodeInt);

        boolean isValidNumber =
                AppUtils.verifyEntry(
                        countryCode,
                        AppUtils.formatPhoneNumber(phoneNumberInput)
                );

        Logger.log(logTag + "t_CountryCode:" + countryCodeInt + " " + phoneNumberInput + " " + isValidNumber);

        // ================= PHONE VALIDATION =================
        if (!isValidNumber) {

            // Reached only when verifyEntry rejects the number with the numeric code. The number
            // is refused only if this ISO-region check fails as well.
            boolean validated =
                    PhoneValidator.isValidPhone(
                            Justdialb2bApplication.getInstance(),
                            isoCode,
                            AppUtils.formatPhoneNumber(phoneNumberInput)
                    );

            Logger.log(logTag + "isValid:" + validated);

            if (!validated) {


                Toast.makeText(
                        Justdialb2bApplication.getInstance(),
                        Justdialb2bApplication.getInstance()
                                .getResources()
                                .getString(StringResIds.invalidPhone),
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }
        }

        // ================= START OTP FLOW =================
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof B2BLogin) {

                // This local shadows the countryCode field, which keeps the numeric code. The
                // region is sent upper-cased, or empty when the picker has none.
                String countryCode = "";

                if (countryPicker.lastCountryCode != null) {
                    countryCode = countryPicker.lastCountryCode.toUpperCase();
                }

                ((B2BLogin) getActivity()).startOtpFlow(
                        nameField.getText().toString().trim(),
                        String.valueOf(countryPicker.getParsedNumber().getNationalNumber()),
                        countryCode
                );
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the picker when one was created, then tries a delayed keyboard hide, ignoring
        // failures such as a null activity.
        if (countryPicker != null) {
            countryPicker.release();
        }

        try {
            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception e) { }
    }

    @Override
    public void onPause() {
        super.onPause();

        // isActive follows visibility: false here, and true again in onResume.
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isActive = true;
    }
}
