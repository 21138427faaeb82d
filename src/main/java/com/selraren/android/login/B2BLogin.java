/*
 * Runs sign-in for the app, either by phone number with a one-time code or by a social account,
 * and then decides where the user goes next. Phone sign-in goes startOtpFlow, then sendOtpRequest,
 * then onSuccess with the send tag, then onSendOtpResponse and showRegisterFragment, and finally
 * verifyOtpRequest, onVerifyOtpResponse, fetchProfile and routeAfterLogin. Social sign-in goes
 * loginWithSocialAccount, its response listener, fetchProfile or routeAfterLogin. Every step
 * writes user fields into AppPrefs and shares the activity fields loginData, hideSocialLogin,
 * isReferralLogin, isSeller, resendCount and progressDialog. Screens are found again by the
 * fragment tags "register", "inputnumberfragment" and "loginfromaccount".
 */
package com.selraren.android.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import firebase.auth.user.FirebaseUser;

import com.facebook.AccessToken;
import com.google.android.gms.tasks.Task;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.notification.NotificationDummyActivity;

import app.common.AppPrefs;
import app.common.LocaleHelper;
import app.common.Logger;
import app.common.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import app.events.LoginEvent;
import app.events.PlanUpdatedEvent;
import app.events.ProfileUpdatedEvent;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import java.util.LinkedHashMap;
import java.util.Map;

import com.android.volley.toolbox.JsonObjectRequest;

import login.LoginFragment;
import login.ContinueLoginFragment;
import login.OtpFragment;
import login.StringResultListener;

import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import session.UserSession;
import session.UserSessionHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The activity is handed to ApiRequests.sendVerification as the listener for both code requests,
 * so onSuccess and onFailure receive those results. It is also handed to the SMS receiver built in
 * registerSmsReceiver, which reaches it through onResult.
 */
public class B2BLogin extends AppCompatActivity implements ResponseListener, StringResultListener {

    /**
     * Intent extra key. When the extra is present and not blank, it holds a JSON string with
     * "calledFrom", "hidegooglefacebooklogin" and a nested "json" string carrying name, mobile,
     * country and frmseller. Every path that returns a result puts this same string back into the
     * result intent.
     */
    public static String VERIFICATION_OBJ_KEY = "VERIFICATIONOBJ";
    /**
     * One field is shared by the three show…Loader methods. Each call replaces the reference, so
     * dismissProgressDialog can only dismiss the most recently created dialog.
     */
    public Dialog progressDialog;
    /**
     * Rebuilt on every registerSmsReceiver call, which startOtpFlow makes before each code
     * request.
     */
    public SmsRetriverBroadcastB2B smsReceiver;
    /**
     * Sent as the "resend" value on send and verify requests. startOtpFlow increments it before
     * sending, so the first request carries "1" and a second flow carries "2".
     */
    public int resendCount = 0;
    /**
     * Saved account record from readAccountProfile. Null means no usable record, and
     * showNextScreen then shows number entry instead of the continue-as screen.
     */
    public JSONObject loginData;

    /**
     * onSuccess compares the response tag with these two strings to decide whether a response
     * belongs to the send-code call or the verify-code call.
     */
    public String sendOtpTag = "submitphonenumber";
    public String verifyOtpTag = "verifyphonenumber";
    /**
     * Set in onCreate only when the nested json has frmseller equal to "1". It is passed on to
     * OtpFragment as "frmseller".
     */
    public boolean isSeller = false;
    /**
     * Passed to LoginFragment and ContinueLoginFragment as "hidegooglefacebooklogin". onCreate
     * forces it true for referral sign-in and whenever a user_sid is already stored.
     */
    public boolean hideSocialLogin = false;

    /**
     * When true, showNextScreen shows number entry even if a saved account exists.
     */
    public boolean isReferralLogin = false;



    /**
     * Pushes the code-entry screen after a code has been sent. On a resend, the existing screen is
     * reused instead of stacking a second one. Name, number and country come from the request map
     * that sendOtpRequest built, under the keys "fname", "mobile" and "country".
     */
    public void showRegisterFragment(JSONObject jsonObject, LinkedHashMap data) {
        try {
            Fragment registerFrag = getSupportFragmentManager().findFragmentByTag("register");
            // The existing OtpFragment is reused only when its timer exists. Its countdown is
            // hidden, cancelled and restarted, and the early return keeps a second copy off the
            // back stack.
            if (registerFrag != null && (registerFrag instanceof OtpFragment) && ((OtpFragment)registerFrag).timer != null) {
                ((OtpFragment)registerFrag).countdownView.setVisibility(View.GONE);
                ((OtpFragment)registerFrag).timer.cancel();
                ((OtpFragment) registerFrag).startCountdown();
                return;
            }
            Fragment otpFragment = new OtpFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // The casts hold because sendOtpRequest only puts String values into the map.
            bundle.putString("name",(String) data.get("fname"));
            bundle.putString("nationalnumber",(String) data.get("mobile"));
            bundle.putString("country",(String) data.get("country"));
            bundle.putBoolean("frmseller",isSeller);

            otpFragment.setArguments(bundle);
            transaction.setCustomAnimations(AttrResIds.enter_anim, AttrResIds.exit_anim, AttrResIds.pop_enter_anim, AttrResIds.pop_exit_anim);
            // The "register" tag is how onResult, hideRegisterProgress, resetRegisterFragment and
            // onVerifyOtpResponse find this screen. The back-stack entry lets the back key pop it.
            transaction.replace(ResourceIds.fragment_container, otpFragment, "register").addToBackStack("register");
            transaction.commit();
        } catch (Exception e) {
        }

    }

    /**
     * Shows number entry with "fromloginaccount" set to true. onBackPressed finishes the activity
     * from a LoginFragment only when isFromLoginAccount returns false, so this screen is popped
     * back instead.
     */
    public void showInputNumberFragment() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment inputNumberFragment = new LoginFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromloginaccount", true);
            bundle.putBoolean("hidegooglefacebooklogin", hideSocialLogin);
            inputNumberFragment.setArguments(bundle);
            transaction.setCustomAnimations(AttrResIds.enter_anim, AttrResIds.exit_anim, AttrResIds.pop_enter_anim, AttrResIds.pop_exit_anim);
            transaction.replace(ResourceIds.fragment_container, inputNumberFragment, "inputnumberfragment").addToBackStack("inputnumberfragment");
            transaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Ends the activity in one of two ways. When it was started with a verification extra, it
     * returns RESULT_OK to the caller. Otherwise it opens MainActivity itself.
     */
    public void finishLogin() {
        try {
            // A non-blank extra means some caller is waiting for a result, so that branch is
            // taken.
            if (getIntent()!= null && getIntent().getStringExtra(VERIFICATION_OBJ_KEY) != null && getIntent().getStringExtra(VERIFICATION_OBJ_KEY).trim().length() > 0) {
                try {
                    JSONObject searchReq = new JSONObject(getIntent().getStringExtra(VERIFICATION_OBJ_KEY));
                    String frm = searchReq.optString("calledFrom");
                    // A referral campaign is requested only when calledFrom equals
                    // "fromreferallogin", ignoring case. If the extra does not parse, the error is
                    // swallowed here so the result is still returned.
                    if ("fromreferallogin".equalsIgnoreCase(frm)) {
                        DeepLinkHandler.getInstance().requestReferralCampaign();
                    }
                } catch (Exception e) {
                }
                AppUtils.hideKeyboardDelayed(this);
                Intent returnIntent = new Intent();
                // The caller gets back the same extra string it sent, unchanged.
                returnIntent.putExtra(VERIFICATION_OBJ_KEY, getIntent().getStringExtra(VERIFICATION_OBJ_KEY));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                // With no caller, a stored referral id still triggers the campaign request. The
                // "skip" flag is then set before MainActivity starts in a new task.
                String refId = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "");
                if (refId.trim().length() > 0) {
                    DeepLinkHandler.getInstance().requestReferralCampaign();
                }
                AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
                Intent i = new Intent(B2BLogin.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the send-code reply. A "vcodesent" value of 1 shows the code screen, then a toast
     * with the server's "result" text or the default sent message. Any other value shows the
     * generic error toast. A null reply does nothing here; onSuccess has already dismissed the
     * dialog.
     */
    public void onSendOtpResponse(JSONObject jsonObject, LinkedHashMap data) {
        if (jsonObject != null) {
            try {
                if (jsonObject.optInt("vcodesent", 0) == 1) {
                    showRegisterFragment(jsonObject,data);
                    AppUtils.showBottomToast(this, jsonObject.optString("result", Justdialb2bApplication.getInstance().getResources().getString(StringResIds.otp_sent_on)));
                } else {
                    AppUtils.showBottomToast(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message));
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Stores what a social sign-in response carries, marks it as social and saves the session,
     * then loads the profile or routes on. The sid comes from the nested "ln" object. If "ln" is
     * missing, the first line throws, the outer catch ends the method and nothing is stored.
     */
    public void handleSocialLogin(JSONObject jsonObject) {
        try {
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_sid", jsonObject.optJSONObject("ln").optString("sid", ""));
            if (jsonObject.optString("profilepic", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", jsonObject.optString("profilepic", ""));
            }

            if (jsonObject.optString("profilename", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_name", jsonObject.optString("profilename", ""));
            }

            if (jsonObject.optString("socialuid", "") != null && jsonObject.optString("socialuid", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_social_id", jsonObject.optString("socialuid", ""));
            }

            // With a mobile number, it is stored and ApiRequests is asked for the profile with
            // true. The block below then also calls fetchProfile, because user_number is now set.
            if (jsonObject.optString("mobile", "") != null && jsonObject.optString("mobile", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", jsonObject.optString("mobile", ""));

                try {
                    ApiRequests.getInstance().requestProfile(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), true);
                } catch (Exception e) {
                }
            }

            try {
                if (jsonObject.optString("authid", "").trim().length() > 0) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "auth_id", jsonObject.optString("authid"));
                }
            } catch (Exception e) {
            }
            if (jsonObject.optString("ccode", "") != null && jsonObject.optString("ccode", "").trim().length() > 0) {

                try {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_ccode", jsonObject.optString("ccode", ""));
                } catch (Exception e) {
                }

            }
            // The marker "sociallogin" = "1" matters to readAccountProfile. It accepts a stored
            // record without "profile_detail" only when this marker is "1".
            jsonObject.put("sociallogin", "1");
            UserSessionHelper.saveSession(B2BLogin.this, new Bundle(), jsonObject);
            // A stored user_number decides the next step. With one, fetchProfile runs and routes
            // when it finishes. Without one, routeAfterLogin runs now, and for a caller-result
            // start it falls back to number entry.
            synchronized (B2BLogin.this) {
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {
                    try {
                        fetchProfile(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), false);
                    } catch (Exception e) {
                    }
                } else {

                      routeAfterLogin();

                }

            }

        } catch (Exception e) {
        }
    }

    /**
     * Marks terms as accepted, then picks the first screen. That is number entry when there is no
     * saved account or this is a referral sign-in, and the continue-as screen with the saved
     * record otherwise.
     */
    public void showNextScreen() {
        try {
            Logger.log("Alex here jhjh 908980" + (loginData != null));
            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "terms_and_condition", true);
            // Referral sign-in always goes through number entry, even when loginData holds a saved
            // account.
            if (loginData == null || isReferralLogin) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment inputNumberFragment = new LoginFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("hidegooglefacebooklogin", hideSocialLogin);
                inputNumberFragment.setArguments(bundle);
                transaction.setCustomAnimations(AttrResIds.enter_anim, AttrResIds.exit_anim, AttrResIds.pop_enter_anim, AttrResIds.pop_exit_anim);
                transaction.replace(ResourceIds.fragment_container, inputNumberFragment, "inputnumberfragment").addToBackStack("inputnumberfragment");
                transaction.commit();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment accountFragment = new ContinueLoginFragment();
                Bundle bundle = new Bundle();
                // The saved record is passed as a string under "logindata", because a Bundle
                // cannot carry a JSONObject.
                bundle.putString("logindata", loginData.toString());
                bundle.putBoolean("hidegooglefacebooklogin", hideSocialLogin);
                accountFragment.setArguments(bundle);
                transaction.setCustomAnimations(AttrResIds.enter_anim, AttrResIds.exit_anim, AttrResIds.pop_enter_anim, AttrResIds.pop_exit_anim);
                // The "loginfromaccount" tag lets onBackPressed find this screen and finish the
                // activity while it is resumed.
                transaction.replace(ResourceIds.fragment_container, accountFragment, "loginfromaccount").addToBackStack("loginfromaccount");
                transaction.commit();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Failures that ApiRequests reports through this listener cause no change here.
     */
    @Override
    public void onFailure(String message) {

    }

    // this method is called on otp receive with code.
    @Override
    public void onResult(String otp) {
        // The code goes to the OtpFragment tagged "register". If that screen is no longer present,
        // the code is dropped.
        try {
            Fragment registerFrag = getSupportFragmentManager().findFragmentByTag("register");
            if (registerFrag != null && (registerFrag instanceof OtpFragment)) {

                ((OtpFragment) registerFrag).codeInput.requestFocus();
                ((OtpFragment) registerFrag).codeInput.setCode(otp);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks the verify-code reply step by step. A null reply shows the generic error. A missing
     * "profile_detail" shows the server's "result" text. Each of these stops early after
     * hideRegisterProgress, so the user can ask for a new code. Only when full_name, mobile and
     * sid are all non-blank does it store the profile, save the session and load the full profile.
     */
    public void onVerifyOtpResponse(final JSONObject jsonObject) {
        try{
            // This tracking call runs before any check, so failed verifications are tracked as
            // well.
            DeepLinkHandler.getInstance().trackClick("gojdapp","logged_otp");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (jsonObject == null) {
                hideRegisterProgress();
                AppUtils.showBottomToast(B2BLogin.this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message));
                return;
            }
            final JSONObject profileJson = jsonObject.optJSONObject("profile_detail");
            if (profileJson == null) {
                hideRegisterProgress();
                try {

                    AppUtils.showBottomToast(B2BLogin.this, jsonObject.optString("result", Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message)));
                } catch (Exception eee) {
                    AppUtils.showBottomToast(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message));
                }
                return;
            }

            // The empty branch means all three fields are present and processing carries on. If
            // any one is blank, the error path below runs instead.
            if (profileJson.optString("full_name", "").trim().length() > 0 && profileJson.optString("mobile", "").trim().length() > 0 && profileJson.optString("sid", "").trim().length() > 0) {

            } else {
                hideRegisterProgress();
                try {
                    AppUtils.showBottomToast(B2BLogin.this, jsonObject.optString("result", Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message)));
                } catch (Exception eee) {
                    AppUtils.showBottomToast(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message));
                }
                return;
            }

            // These three values are what later steps read back. fetchProfile and routeAfterLogin
            // both key off user_number.
            String sid = profileJson.optString("sid", "");
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_sid", sid);
            String number = profileJson.optString("mobile", "");
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", number);
            String name = profileJson.optString("full_name", "");
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_name", name);
            try {
                if (profileJson.optString("login", "").trim().length() > 0) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_email", profileJson.optString("login", ""));
                }
            } catch (Exception e) {
            }


            // authid, socialuid and socialid are read from the top level of the reply, not from
            // profile_detail.
            if (jsonObject.optString("authid", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "auth_id", jsonObject.optString("authid"));
            }


            // Only the first mobile_info entry supplies the country code. If that entry is missing
            // or not an object, no country code is stored.
            if (profileJson.optJSONArray("mobile_info") != null) {
                JSONObject mn = profileJson.optJSONArray("mobile_info").optJSONObject(0);
                if (mn != null) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_ccode", mn.optString("country_code", ""));
                }
            }


            if (jsonObject.optString("socialuid", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_social_id", jsonObject.optString("socialuid", ""));
            }
            if (jsonObject.optString("socialid", "").trim().length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_social_unique_id", jsonObject.optString("socialid", ""));
            }

            try {
                // Business ids are stored only as a non-empty array. An absent or empty array
                // leaves any earlier stored value in place.
                if (profileJson.has("businessids") && profileJson.get("businessids") instanceof JSONArray && profileJson.optJSONArray("businessids") != null && profileJson.optJSONArray("businessids").length() > 0) {
                    final JSONArray docIds = profileJson.optJSONArray("businessids");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "owner_info_docid", docIds.toString());
                }
            } catch (Exception e) {
            }
            try {
                // The three image checks run in order. When both lmeimage and pimage are present,
                // pimage is written second and wins as profile_image.
                if (profileJson.has("lmeimage") && profileJson.optString("lmeimage") != null && !profileJson.optString("lmeimage").trim().isEmpty()) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", profileJson.optString("lmeimage"));
                }
            } catch (Exception e) {
            }
            try {
                if (profileJson.has("pimage") && profileJson.optString("pimage") != null && !profileJson.optString("pimage").trim().isEmpty()) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", profileJson.optString("pimage"));
                }
            } catch (Exception e) {
            }
            try {
                if (profileJson.has("cimage") && profileJson.optString("cimage") != null && !profileJson.optString("cimage").trim().isEmpty()) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_cover", profileJson.optString("cimage"));
                }
            } catch (Exception e) {
            }
            try {
                // Each optional field in this block is stored only when present and non-blank. Any
                // exception inside the block skips the fields after it but not the session save
                // below.
                if (profileJson.has("bizedit") && profileJson.get("bizedit") instanceof JSONArray && profileJson.optJSONArray("bizedit") != null && profileJson.optJSONArray("bizedit").length() > 0) {
                    final JSONArray editIds = profileJson.optJSONArray("bizedit");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "edit_business_ids", editIds.toString());
                }
                if (profileJson.optString("jde", "").trim().length() > 0) {
                    String jdevalue = profileJson.optString("jde", "");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jde", jdevalue);
                }
                if (profileJson.optString("planurl", "").trim().length() > 0) {
                    String jdeUrlvalue = profileJson.optString("planurl", "");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_url", jdeUrlvalue);
                }
                try {
                    if (jsonObject.optString("analytic_url", "").trim().length() > 0 && jsonObject.optString("analytic_url", "").trim().length() > 0) {
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "analytics_url", jsonObject.optString("analytic_url"));
                    }
                } catch (Exception e) {
                }

                // Notifications are switched on for every successful verification.
                AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "user_notification", true);

                // plan_nid is stored as its JSON text and only when it is an object.
                final JSONObject planNid = profileJson.optJSONObject("plan_nid");
                if (planNid != null) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_nid", planNid.toString());
                }
            } catch (Exception e) {
            }



            // On success the countdown is stopped but resend is not re-enabled, unlike in
            // hideRegisterProgress.
            Fragment sentFrag = getSupportFragmentManager().findFragmentByTag("register");
            if (sentFrag != null && (sentFrag instanceof OtpFragment)) {

                if (((OtpFragment) sentFrag).timer != null) {
                    ((OtpFragment) sentFrag).countdownView.setVisibility(View.GONE);
                    ((OtpFragment) sentFrag).timer.cancel();
                }
            }




            try {
                // Posts a ProfileUpdatedEvent and a LoginEvent. While the application reports a
                // location update in progress, one more LoginEvent is posted first.
                if (Justdialb2bApplication.getInstance().isLocationUpdating) {
                    EventBus.getDefault().post(new LoginEvent());
                }

                EventBus.getDefault().post(new ProfileUpdatedEvent());
                EventBus.getDefault().post(new LoginEvent());
            } catch (Exception ex) {
            }

            // The whole verify reply is saved as the session, not just profile_detail.
            UserSessionHelper.saveSession(B2BLogin.this, new Bundle(), jsonObject);
        } catch (Exception e) {
            // Any exception above ends the method before fetchProfile. Prefs already written stay
            // written.
            e.printStackTrace();
            return;
        }
        try {
            // mobile was checked non-blank above and stored as user_number, so in practice this
            // always calls fetchProfile. The false argument skips the owner event in fetchProfile.
            synchronized (this) {
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {
                    try {
                        fetchProfile(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), false);
                    } catch (Exception e) {
                    }
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Used on every verify failure. It stops the countdown on the "register" screen and calls
     * enableResend on it, so the user can request a new code.
     */
    public final void hideRegisterProgress() {
        try {
            Fragment sentFrag = getSupportFragmentManager().findFragmentByTag("register");
            if (sentFrag != null && (sentFrag instanceof OtpFragment)) {

                if (((OtpFragment) sentFrag).timer != null) {
                    ((OtpFragment) sentFrag).countdownView.setVisibility(View.GONE);
                    ((OtpFragment) sentFrag).timer.cancel();
                }
                ((OtpFragment) sentFrag).enableResend();

            }
        } catch (Exception e) {
        }
    }

    /**
     * The final step after a successful sign-in. It clears notifications, marks the user as logged
     * in and copies user_number into default SharedPreferences as the session user id. Then it
     * either returns a result, falls back to number entry, or opens the next activity.
     */
    public final void routeAfterLogin() {
        try {
            try {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(B2BLogin.this);
                notificationManager.cancelAll();
            } catch (Exception e) {
            }

            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "user_logout", false);
            // The session's user id (the number) that the rating screen reads through UserSession.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(UserSession.KEY_USER_ID, AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "")).apply();
            // Cleared so the registration state is treated as not yet sent to the server after
            // this sign-in.
            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "update_regid_registered_on_server", false);
            // The same non-blank extra test as in finishLogin splits caller-result starts from
            // direct starts.
            if (getIntent() != null && getIntent().getStringExtra(VERIFICATION_OBJ_KEY) != null&& getIntent().getStringExtra(VERIFICATION_OBJ_KEY).trim().length() > 0) {

                // A "profile" caller always gets RESULT_OK, even without a number. If the extra
                // does not parse, the outer catch ends the method and the activity stays open.
                if ("profile".equalsIgnoreCase((new JSONObject(getIntent().getStringExtra(VERIFICATION_OBJ_KEY))).optString("calledFrom", ""))) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(VERIFICATION_OBJ_KEY, getIntent().getStringExtra(VERIFICATION_OBJ_KEY));
                    setResult(Activity.RESULT_OK, returnIntent);
                    try {
                        try {
                            synchronized (this) {
                                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {
                                    try {
                                        // A stored non-blank jd_user_udidin leads to
                                        // updateRegistration("in"). Otherwise a udid is requested
                                        // first.
                                        if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_udidin", "").trim().length() > 0){
                                            DeepLinkHandler.getInstance().updateRegistration("in");
                                        }else{
                                            DeepLinkHandler.getInstance().requestUdid();
                                        }

                                    } catch (Exception e) {
                                    }
                                }

                            }
                        } catch (Exception ex) {
                        }
                        // App shortcuts are refreshed only on API 25 (N_MR1) and up, the level
                        // where launcher shortcuts are available.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            Justdialb2bApplication.getInstance().updateShortcuts();
                        }
                    } catch (Exception e) {

                    }
                    finish();
                } else {
                    // Other callers get a result only once a number is known. For example, a
                    // social sign-in whose reply had no mobile lands in the else branch, which
                    // shows number entry so a phone can be verified.
                    if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(VERIFICATION_OBJ_KEY, getIntent().getStringExtra(VERIFICATION_OBJ_KEY));
                        setResult(Activity.RESULT_OK, returnIntent);
                        try {
                            try {
                                synchronized (this) {
                                    if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {
                                        try {
                                            if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_udidin", "").trim().length() > 0){
                                                DeepLinkHandler.getInstance().updateRegistration("in");
                                            }else{
                                                DeepLinkHandler.getInstance().requestUdid();
                                            }

                                        } catch (Exception e) {
                                        }
                                    }

                                }
                            } catch (Exception ex) {
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                Justdialb2bApplication.getInstance().updateShortcuts();
                            }
                        } catch (Exception e) {

                        }
                        finish();
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        Fragment inputNumberFragment = new LoginFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("hidegooglefacebooklogin", hideSocialLogin);
                        inputNumberFragment.setArguments(bundle);
                        transaction.setCustomAnimations(AttrResIds.enter_anim, AttrResIds.exit_anim, AttrResIds.pop_enter_anim, AttrResIds.pop_exit_anim);
                        transaction.replace(ResourceIds.fragment_container, inputNumberFragment, "inputnumberfragment").addToBackStack("inputnumberfragment");
                        transaction.commit();
                    }
                }
            } else {
                // Direct start. A stored referral id with no stored number opens
                // NotificationDummyActivity with "fromreferallogin". In every other case
                // MainActivity opens. The activity finishes either way.
                String refId = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "");
                if (refId.trim().length() > 0 && !AppUtils.hasUserNumber()) {
                    Intent intt = new Intent(Justdialb2bApplication.getInstance(), NotificationDummyActivity.class);
                    intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intt.putExtra("fromreferallogin", true);
                    startActivity(intt);
                } else {
                    Intent i = new Intent(B2BLogin.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            Justdialb2bApplication.getInstance().updateShortcuts();
                        }
                    } catch (Exception e) {
                    }
                }
                finish();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void attachBaseContext(Context newBase) {

        // Wraps the base context in the saved language, "en" by default, before anything else uses
        // it. Prefs are read through newBase because the activity's own context is not attached
        // yet at this point.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, AppPrefs.getStringWithDefault(newBase, "user_lang", "en")));
    }

    /**
     * The generic loading dialog used while fetchProfile runs.
     */
    public void showLoader() {
        try {
            progressDialog = ProgressDialogs.createProgressDialog(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.loading));
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The send-code dialog, shown by sendOtpRequest only when the device is online.
     */
    public void showSendOtpLoader() {
        try {
            progressDialog = ProgressDialogs.createProgressDialog(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.sending_otp_txt));
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The verify dialog, shared by verifyOtpRequest and loginWithSocialAccount.
     */
    public void showVerifyLoader() {
        try {
            progressDialog = ProgressDialogs.createProgressDialog(this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.verifying_your_number));
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends the social account details to the server as a GET query string and handles the reply.
     * A reply with a sid stores the user fields, marks the session as social and saves it. It then
     * loads the profile when the reply had a mobile number, or routes on directly when it did not.
     * The URL is built in three try blocks, so a failure while adding the photo only leaves out
     * "pic", while a failure in the first block returns before any request is queued.
     */
    public void loginWithSocialAccount(FirebaseUser user, String socialId, String provider, AccessToken accessToken) {
        String email;
        StringBuilder urlBuilder;
        try {
            showVerifyLoader();
            email = user.getEmail();
            // fall back to the first linked provider that has an e-mail
            if ((email == null || email.trim().length() == 0) && user.getProviderData() != null && user.getProviderData().size() > 0) {
                for (int i = 0; i < user.getProviderData().size(); i++) {
                    if (user.getProviderData().get(i).getEmail() != null) {
                        email = user.getProviderData().get(i).getEmail();
                        break;
                    }
                }
            }
            urlBuilder = new StringBuilder();
            // fnm and fullname both carry the display name, and lnm and dob are sent empty.
            urlBuilder.append("https://api.b2bstore.example/01may2020/" + AppUtils.socialLoginPath);
            urlBuilder.append("fnm=" + Uri.encode(user.getDisplayName()));
            urlBuilder.append("&lnm=");
            urlBuilder.append("&fullname=" + Uri.encode(user.getDisplayName()));
            urlBuilder.append("&eml=" + Uri.encode(email));
            urlBuilder.append("&dob=");
            urlBuilder.append("&oac=email,user_friends,public_profile");
            urlBuilder.append("&oau=" + provider);
        } catch (Exception e) {
            return;
        }
        try {
            // With an access token, the photo URL and token are appended as they are. Without one,
            // the whole "<url>?type=large" value is encoded, so its "?" does not break the outer
            // query.
            if (accessToken != null) {
                urlBuilder.append("&pic=" + user.getPhotoUrl() + "?access_token=" + accessToken.getToken() + "&type=large");
            } else {
                urlBuilder.append("&pic=" + Uri.encode(user.getPhotoUrl().toString() + "?type=large"));
            }
        } catch (Exception e) {
        }
        try {
            urlBuilder.append("&oai=" + socialId);
            urlBuilder.append("&oam=mobile");
            urlBuilder.append("&oat=" + user.getRefreshToken());
            urlBuilder.append("&wap=1");
            urlBuilder.append("&source=1");
            urlBuilder.append("&native=1");
            urlBuilder.append("&version=243");
            // The referral id is added only when one is stored.
            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "").trim().length() > 0) {
                urlBuilder.append("&refid=" + AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, ""));
            }
            // 40000 ms timeout, one retry, backoff multiplier 1.0. That is up to two attempts of
            // 40 seconds each.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(40000, 1, 1.0f);
            // email is reassigned in the fallback loop, so it is not effectively final. This final
            // copy is what the inner listener can capture.
            final String userEmail = email;
            // Method 0 is Volley's GET. The request has no body, and all data is in the URL.
            Request loginRequest = new JsonObjectRequest(0, urlBuilder.toString(), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        dismissProgressDialog();
                        // A reply is accepted only with a non-empty "ln" object holding a
                        // non-empty sid. Otherwise the generic error is shown and nothing is
                        // stored.
                        if (jsonObject == null || jsonObject.optJSONObject("ln") == null || jsonObject.optJSONObject("ln").length() <= 0 || jsonObject.optJSONObject("ln").optString("sid", "") == null || jsonObject.optJSONObject("ln").optString("sid", "").length() <= 0) {
                            AppUtils.showBottomToast(B2BLogin.this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message));
                            return;
                        }
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_sid", jsonObject.optJSONObject("ln").optString("sid", ""));
                        // The account photo is used as profile_image only when none is stored yet.
                        // The stored value is then written back into the reply as "profilepic" for
                        // the session.
                        if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "profile_image", "").trim().length() == 0 && user.getPhotoUrl() != null && user.getPhotoUrl().toString().length() > 0) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", user.getPhotoUrl().toString() + "?type=large");
                        }
                        jsonObject.put("profilepic", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "profile_image", ""));
                        if (user.getDisplayName() != null && user.getDisplayName().length() > 0) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_name", user.getDisplayName());
                        }
                        if (userEmail != null && userEmail.length() > 0) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_email", userEmail);
                        }
                        jsonObject.put("profilename", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_name"));
                        if (jsonObject.optString("socialuid", "") != null && jsonObject.optString("socialuid", "").trim().length() > 0) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_social_id", jsonObject.optString("socialuid", ""));
                        }
                        if (jsonObject.optString("mobile", "") != null && jsonObject.optString("mobile", "").trim().length() > 0) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", jsonObject.optString("mobile", ""));
                            try {
                                ApiRequests.getInstance().requestProfile(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), true);
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                // With no mobile and campaign "0", both stored referral keys are
                                // removed. That means routeAfterLogin will not take the referral
                                // screen path.
                                if (jsonObject.optString("campaign", "") != null && jsonObject.optString("campaign", "").trim().length() > 0 && "0".equalsIgnoreCase(jsonObject.optString("campaign", ""))) {
                                    AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey);
                                    AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.referralShortcodeKey);
                                }
                            } catch (Exception e) {
                            }
                        }
                        try {
                            if (jsonObject.optString("authid", "").trim().length() > 0) {
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "auth_id", jsonObject.optString("authid"));
                            }
                        } catch (Exception e) {
                        }
                        AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "user_notification", true);
                        if (jsonObject.optString("ccode", "") != null && jsonObject.optString("ccode", "").trim().length() > 0) {
                            try {
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_ccode", jsonObject.optString("ccode", ""));
                            } catch (Exception e) {
                            }
                        }
                        jsonObject.put("sociallogin", "1");
                        UserSessionHelper.saveSession(B2BLogin.this, new Bundle(), jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // Inside the listener, this lock is the anonymous listener object, not the
                        // activity that handleSocialLogin locks on.
                        synchronized (this) {
                            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "").trim().length() > 0) {
                                try {
                                    fetchProfile(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), false);
                                } catch (Exception e) {
                                }
                            } else {
                                routeAfterLogin();
                            }
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // The provider name is built into the tracking label, for example
                        // "Logged_" plus the provider string.
                        DeepLinkHandler.getInstance().trackClick("selraren_app", "Logged_" + provider);
                    } catch (Exception e) {
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError networkError) {
                    try {
                        dismissProgressDialog();
                        AppUtils.showBottomToast(B2BLogin.this, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.app_error_message));
                    } catch (Exception e) {
                    }
                }
            }) {
                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }
            };
            loginRequest.setRetryPolicy(retryPolicy);
            loginRequest.setShouldCache(false);
            // Queued under the tag "sendotp" on the application's request queue.
            Justdialb2bApplication.getInstance().addTaggedRequest(loginRequest, "sendotp");
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag, LinkedHashMap data) {
        dismissProgressDialog();
        if (sendOtpTag.equals(tag)) {
            onSendOtpResponse(jsonObject, data);
        } else if (verifyOtpTag.equals(tag)) {
            onVerifyOtpResponse(jsonObject);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Back is handled in order. First, number entry that is the root screen finishes. Second,
        // the resumed continue-as screen finishes. Otherwise the back stack is popped, or the
        // activity finishes when one entry or fewer is left.
        Fragment frg = getSupportFragmentManager().findFragmentByTag("inputnumberfragment");

        Logger.log("Alex here frg " + frg);
        if (frg != null && (frg instanceof LoginFragment) && ((LoginFragment) frg).isActive) {

            Logger.log("Alex here frg 78784 " + frg);
            // Number entry opened from the continue-as screen (fromloginaccount true) is popped
            // instead, which returns to that screen.
            if (!((LoginFragment) frg).isFromLoginAccount()) {
                finish();
                return;
            }
        }
        Fragment accountLoginFragment = getSupportFragmentManager().findFragmentByTag("loginfromaccount");
        if (accountLoginFragment != null && (accountLoginFragment instanceof ContinueLoginFragment) && ((ContinueLoginFragment) accountLoginFragment).resumed) {
            finish();
            return;
        }
        Logger.log("Alex here frg 78784 38773" + frg);
        // Every screen is added to the back stack. With one entry, only the first screen remains,
        // and popping it would leave an empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_b2b_login);
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } catch (Exception e) {

        }


        try {
            // onActivityReady runs when the safety-net flag is false or the verify key has never
            // been stored.
            if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.safetyNetCalledKey, false) || !AppPrefs.hasKey(Justdialb2bApplication.getInstance(), AppPrefs.safetyNetVerifyKey)) {
                Justdialb2bApplication.getInstance().onActivityReady(B2BLogin.this);
            }
        } catch (Exception e) {
        }

        // An extra that is missing, blank or not parseable always ends in checkSavedAccount.
        if (getIntent() != null && getIntent().getStringExtra(VERIFICATION_OBJ_KEY) != null && getIntent().getStringExtra(VERIFICATION_OBJ_KEY).trim().length() > 0) {
            try {
                final JSONObject appliedJson = new JSONObject(getIntent().getStringExtra(VERIFICATION_OBJ_KEY));
                try {
                    if (appliedJson.length() > 0) {
                        String frm = appliedJson.optString("calledFrom");
                        if ("fromreferallogin".equalsIgnoreCase(frm)) {
                            isReferralLogin = true;
                            hideSocialLogin = true;
                        } else {
                            hideSocialLogin = appliedJson.optBoolean("hidegooglefacebooklogin", false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A stored sid hides social sign-in even if the extra asked to show it.
                String sid = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_sid", "");
                if (sid.trim().length() > 0) {
                    hideSocialLogin = true;
                }
                // A missing "json" value gives "", and parsing "" throws. The catch below then
                // falls back to checkSavedAccount.
                final JSONObject jss = new JSONObject(appliedJson.optString("json"));
                if (jss.optString("frmseller", "").equals("1")) {
                    isSeller = true;
                }

                // When the caller already supplied both name and mobile, number entry is skipped
                // and a code is sent at once.
                if (jss.optString("name", "").trim().length() > 0 && jss.optString("mobile", "").trim().length() > 0) {

                    startOtpFlow(jss.optString("name", ""), jss.optString("mobile", ""), jss.optString("country", ""));
                } else {
                    checkSavedAccount();
                }


            } catch (Exception e) {
                checkSavedAccount();
            }
        } else {
            checkSavedAccount();

        }
        try {
            // Colours the status bar and asks for dark status icons. Failures, for example on
            // devices where these calls are not supported, are ignored.
            getWindow().setStatusBarColor(getResources().getColor(DrawableResIds.status_bar_color,getTheme()));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroy() {
        try {
            Logger.log("Alex here ondestroy");
            AppUtils.hideKeyboardDelayed(B2BLogin.this);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Listens for the SMS Retriever broadcast and starts the retriever. The permission argument
     * accepts broadcasts only from holders of the SEND permission. From API 33 (TIRAMISU) an
     * exported flag must be given, and EXPORTED is used because the broadcast comes from another
     * app. The success and failure listeners do nothing.
     */
    public final void registerSmsReceiver() {
        smsReceiver = new SmsRetriverBroadcastB2B(this);
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED); // This is a public broadcast from other app to your app
        } else {
            registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        }
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, not just on creation.
        DeepLinkHandler.getInstance().enforceDeviceSecurity(B2BLogin.this );
    }

    /**
     * Builds and sends the send-code request. Offline, nothing is sent and no message is shown.
     * "+91" is removed wherever it appears, so "+91" followed by "12345" is sent as "12345".
     */
    public void sendOtpRequest(String fName, String nNumber, String countryCode) {
        try {

            AppUtils.hideKeyboard(B2BLogin.this);
            if (NetworkChecker.get().isConnected(B2BLogin.this)) {
                showSendOtpLoader();

                String nn = nNumber.replace("+91", "");
                LinkedHashMap data = new LinkedHashMap();
                data.put("mobile", nn);
                data.put("fname", fName);
                data.put("name", fName);
                data.put("wap", "21");
                data.put("source", "21");
                data.put("native", "1");
                data.put("version", String.valueOf(243));
                data.put("country", countryCode);
                data.put("ln", "en");
                data.put("resend", String.valueOf(resendCount));
                // "ln" was put above. This second put replaces its value with the saved language,
                // and the LinkedHashMap keeps the key in its first position.
                data.put("ln", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_lang", "en"));
                String refId = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "");
                if (refId.trim().length() > 0) {
                    data.put("refid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, ""));
                }

                // The reply comes back to onSuccess under sendOtpTag.
                ApiRequests.getInstance().sendVerification(data, this, sendOtpTag);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds and sends the verify-code request. An empty code does not reach the server;
     * resetRegisterFragment shows the error instead. The map matches the send request plus
     * "vcode", and the reply comes back to onSuccess under verifyOtpTag.
     */
    public void verifyOtpRequest(String fName, String nNumber, String otp, String countryCode) {

        try {
            if (TextUtils.isEmpty(otp)) {
                resetRegisterFragment();
                return;
            }

            AppUtils.hideKeyboard(B2BLogin.this);

            if (NetworkChecker.get().isConnected(B2BLogin.this)) {
                showVerifyLoader();

                String nn = nNumber.replace("+91", "");
                LinkedHashMap data = new LinkedHashMap();
                data.put("mobile", nn);
                data.put("fname", fName);
                data.put("name", fName);
                data.put("wap", "21");
                data.put("source", "21");
                data.put("native", "1");
                data.put("version", String.valueOf(243));
                data.put("ln", "en");
                data.put("resend", String.valueOf(resendCount));
                data.put("country", countryCode);
                data.put("vcode", otp);
                // The second "resend" put writes the same value again. "ln" again ends up as the
                // saved language.
                data.put("resend", String.valueOf(resendCount));
                data.put("ln", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_lang", "en"));
                String refId = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "");
                if (refId.trim().length() > 0) {
                    data.put("refid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, ""));
                }

                ApiRequests.getInstance().sendVerification(data, this, verifyOtpTag);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Safe to call when nothing is showing. Only the dialog last stored in progressDialog is
     * dismissed.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads any saved account into loginData, then shows the first screen. The order matters
     * because showNextScreen reads loginData.
     */
    public final void checkSavedAccount() {

        try {
            loginData = readAccountProfile();
            showNextScreen();
        } catch (Exception e) {
        }

    }




    /**
     * Looks for a usable saved record in the "persondata" of the first account of two account
     * types, checking the first type before the second. A record is usable when it has
     * "profile_detail" or when "sociallogin" is "1"; anything else gives null. When the first type
     * has an account with null persondata, the second type is checked inside that branch. If that
     * check fails, the second type is checked once more below. Any exception, such as parsing
     * null, returns null.
     */
    public final JSONObject readAccountProfile() {

        try {
            AccountManager am = AccountManager.get(B2BLogin.this);
            final Account[] jdsearchAccont = am.getAccountsByType("com.justdial.search.accountsync.contacts");
            final Account[] selrarenAccont = am.getAccountsByType("com.selraren.android.accountsync.contacts");


            if (jdsearchAccont != null && jdsearchAccont.length > 0) {
                String personData = null;
                try {
                    personData = am.getUserData(jdsearchAccont[0], "persondata");
                } catch (Exception ex) {
                }
                if (personData != null) {
                    final JSONObject jsonObject = new JSONObject(personData);
                    if (jsonObject.optJSONObject("profile_detail") != null) {

                        JSONObject profileDetail = jsonObject.optJSONObject("profile_detail");
                        return jsonObject;
                    } else {
                        if ("1".equalsIgnoreCase(jsonObject.optString("sociallogin"))) {
                            return jsonObject;
                        }
                    }
                } else if (selrarenAccont != null && selrarenAccont.length > 0) {
                    personData = am.getUserData(selrarenAccont[0], "persondata");

                    final JSONObject jsonObject = new JSONObject(personData);
                    if (jsonObject.optJSONObject("profile_detail") != null) {
                        JSONObject profileDetail = jsonObject.optJSONObject("profile_detail");
                        return jsonObject;
                    } else {
                        if ("1".equalsIgnoreCase(jsonObject.optString("sociallogin"))) {
                            return jsonObject;
                        }
                    }
                }

            }
            if (selrarenAccont != null && selrarenAccont.length > 0) {

                final String personData = am.getUserData(selrarenAccont[0], "persondata");

                final JSONObject jsonObject = new JSONObject(personData);
                if (jsonObject.optJSONObject("profile_detail") != null) {
                    JSONObject profileDetail = jsonObject.optJSONObject("profile_detail");
                    return jsonObject;
                } else {
                    if ("1".equalsIgnoreCase(jsonObject.optString("sociallogin"))) {
                        return jsonObject;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }



    /**
     * Loads the full profile with the stored auth headers, stores its fields, then calls
     * routeAfterLogin on success and on network error alike. A 401 status or flogout "1" logs the
     * user out instead, and the activity then stays on its current screen. fromOwner true adds an
     * owner event when business ids arrive.
     */
    public void fetchProfile(String mobileNumber, boolean fromOwner) {
        try {
            showLoader();
            String Url = "https://api.b2bstore.example/01may2020/profile.php?case=load&ownerinfo=1" + AppUtils.userParams + AppUtils.deviceParams + AppUtils.appParams;
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(40000, 1, 1.0f);

            Request loginRequest = new JsonObjectRequest(0, Url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        dismissProgressDialog();
                        // On this forced logout the method returns without routing, so the user
                        // remains on the sign-in screens.
                        if (jsonObject != null && (jsonObject.optString("status", "").equals("401") || jsonObject.optString("flogout", "").equals("1"))) {
                            try {
                                AppUtils.logoutUser(null, false);
                                UserSessionHelper.clearSession(Justdialb2bApplication.getInstance());
                                AppUtils.showBottomToast(B2BLogin.this, "Credential Mismatch");
                            } catch (Exception e) {
                            }

                            return;
                        }
                        // The whole reply is stored before "data" is checked. A null reply throws
                        // here, and the catch below ends the method without routing.
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_profile_data", jsonObject.toString());
                        // Without a "data" object, no profile fields are stored and login routes
                        // at once.
                        if (!jsonObject.has("data") || !(jsonObject.get("data") instanceof JSONObject)) {
                            routeAfterLogin();
                            return;
                        }
                        JSONObject profileJson = jsonObject.optJSONObject("data");
                        if (profileJson.has("login") && profileJson.get("login") instanceof String && profileJson.optString("login") != null && !profileJson.optString("login").trim().isEmpty()) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_email", profileJson.optString("login"));
                        }
                        // pimage is preferred, and image is used only when pimage is missing or
                        // blank.
                        if (profileJson.has("pimage") && profileJson.optString("pimage") != null && !profileJson.optString("pimage").trim().isEmpty()) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", profileJson.optString("pimage"));
                        } else if (profileJson.has("image") && profileJson.optString("image") != null && !profileJson.optString("image").trim().isEmpty()) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", profileJson.optString("image"));
                        }

                        if (profileJson.optString("cimage", "").trim().length() > 0) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_cover", profileJson.optString("cimage"));
                        }

                        if (profileJson.optString("full_name", "").trim().length() > 0) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_name", profileJson.optString("full_name", ""));
                        }
                        if (profileJson.optString("ccode", "").trim().length() > 0) {

                            try {
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_ccode", profileJson.optString("ccode", ""));
                            } catch (Exception e) {
                            }

                        }

                        // Business ids are stored only as a non-empty array. The owner event is
                        // posted only in that case and only when fromOwner is true.
                        if (profileJson.has("businessids") && profileJson.get("businessids") instanceof JSONArray && profileJson.optJSONArray("businessids") != null && profileJson.optJSONArray("businessids").length() > 0) {
                            final JSONArray docIds = profileJson.optJSONArray("businessids");
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "owner_info_docid", docIds.toString());
                            if (fromOwner) {
                                try {
                                    Justdialb2bApplication.getInstance().postEventBusMessage();
                                } catch (Exception e) {
                                }
                            }
                        }

                        if (profileJson.has("bizedit") && profileJson.get("bizedit") instanceof JSONArray && profileJson.optJSONArray("bizedit") != null && profileJson.optJSONArray("bizedit").length() > 0) {
                            final JSONArray editIds = profileJson.optJSONArray("bizedit");
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "edit_business_ids", editIds.toString());
                        }

                        if (profileJson.has("urlbizeit") && profileJson.get("urlbizeit") instanceof JSONArray && profileJson.optJSONArray("urlbizeit") != null && profileJson.optJSONArray("urlbizeit").length() > 0) {
                            final JSONArray editIdsUrl = profileJson.optJSONArray("urlbizeit");
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "edit_business_url", editIdsUrl.toString());
                        }


                        try {
                            if (profileJson.optString("pdocid", "").trim().length() > 0) {
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "pdcoids", profileJson.optString("pdocid"));
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (profileJson.optString("catalogueUploaded", "").trim().length() > 0) {
                                // Only "1" and "0" are stored. Any other non-blank value leaves
                                // the old flag unchanged.
                                if (profileJson.optString("catalogueUploaded", "").equals("1")) {
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "1");
                                } else if (profileJson.optString("catalogueUploaded", "").equals("0")) {
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "0");
                                }
                            }
                        } catch (Exception e) {
                        }

                        // jde and planurl come from the top level and are written even when empty.
                        // Unlike the verify path, this clears any earlier value.
                        String jdevalue = jsonObject.optString("jde", "");
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jde", jdevalue);
                        String jdeUrlvalue = jsonObject.optString("planurl", "");
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_url", jdeUrlvalue);


                        final JSONObject planNid = jsonObject.optJSONObject("plan_nid");
                        try {
                            if (jsonObject.optString("analytic_url", "").trim().length() > 0) {
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "analytics_url", jsonObject.optString("analytic_url"));
                            }
                        } catch (Exception e) {
                        }
                        if (planNid != null) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_nid", planNid.toString());
                        }
                        try {
                            if (Justdialb2bApplication.getInstance().isLocationUpdating) {
                                EventBus.getDefault().post(new LoginEvent());
                            }

                            EventBus.getDefault().post(new ProfileUpdatedEvent());
                            EventBus.getDefault().post(new PlanUpdatedEvent());

                        } catch (Exception ex) {
                        }
                        // Routing happens only after all prefs above are written and the events
                        // are posted.
                        routeAfterLogin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError networkError) {
                    // A failed profile load still routes on, using whatever onVerifyOtpResponse or
                    // the social reply stored earlier.
                    dismissProgressDialog();
                    routeAfterLogin();
                    networkError.printStackTrace();
                }
            }) {
                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }
            };
            loginRequest.setRetryPolicy(retryPolicy);
            loginRequest.setShouldCache(false);
            Justdialb2bApplication.getInstance().addTaggedRequest(loginRequest, "user_profile");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pushes any fragment with "frmlogin" true added to its arguments, using the same animations
     * and back-stack entry as the other screens. A null bundle throws, and the error is only
     * logged.
     */
    public void showFragment(Activity activity, Fragment frag, Bundle bundle, String tag) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            bundle.putBoolean("frmlogin", true);
            frag.setArguments(bundle);
            transaction.setCustomAnimations(AttrResIds.enter_anim, AttrResIds.exit_anim, AttrResIds.pop_enter_anim, AttrResIds.pop_exit_anim);
            transaction.replace(ResourceIds.fragment_container, frag, tag).addToBackStack(tag);
            transaction.commit();
        } catch (Exception e) {
            Logger.log(" Alex here on click onHomTabItemListClick result page uiyiuyiui" + e.getMessage());
        }
    }

    /**
     * The error is shown only while the code screen still has a timer. Without one, an empty code
     * does nothing visible.
     */
    public final void resetRegisterFragment() {
        Fragment sentFrag = getSupportFragmentManager().findFragmentByTag("register");
        if (sentFrag != null && (sentFrag instanceof OtpFragment)) {
            if (((OtpFragment) sentFrag).timer != null) {
                ((OtpFragment) sentFrag).showError();
            }
        }
    }

    /**
     * Sends the caller its extra back with "edit" set to "1" in the nested json. For example,
     * {"json":"{\"name\":\"A\"}"} comes back with json equal to {"name":"A","edit":"1"}. If the
     * extra is missing or not parseable, the activity stays open.
     */
    public void returnEditResult() {
        try{
            Intent returnIntent = new Intent();
            final JSONObject appliedJson = new JSONObject(getIntent().getStringExtra(VERIFICATION_OBJ_KEY));
            JSONObject jsonObject = new JSONObject(appliedJson.optString("json"));
            jsonObject.put("edit", "1");
            appliedJson.put("json",jsonObject.toString());
            returnIntent.putExtra(VERIFICATION_OBJ_KEY,appliedJson.toString());
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }catch (Exception e){}
    }

    /**
     * The receiver is registered before the request goes out, so a code arriving quickly is still
     * caught. The count is raised before sending, so this request's "resend" value is already the
     * new count.
     */
    public void startOtpFlow(String fName,String nNumber,String countryCode) {
        registerSmsReceiver();
        resendCount = resendCount+1;
        sendOtpRequest(fName,nNumber,countryCode );
    }
}
