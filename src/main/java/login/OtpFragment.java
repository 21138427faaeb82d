/*
 * Shows the one-time-code screen of the login flow. It displays the number with a +91 prefix and
 * runs a 30-second countdown, after which resending is allowed. A completed code is sent for
 * verification through the host activity. The host must be a B2BLogin, since handlers cast
 * getActivity() to it and call sendOtpRequest, verifyOtpRequest, returnEditResult or finishLogin.
 * The arguments must carry "name", "nationalnumber" and "country", with optional "frmseller". The
 * host can call showError after a failed check and enableResend to unlock resending early.
 */
package login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.EditCodeView;

import app.common.Logger;
import app.common.ResultListener;
import app.common.ValueListener;
import app.network.NetworkChecker;
import app.resources.AppUtils;
import resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class OtpFragment extends Fragment {

    public AppCompatTextView resendButton;
    public View rootView;
    public TextView countdownView;
    public AppCompatTextView phoneLabel;
    public EditCodeView codeInput;
    public TextView errorView;

    public CountDownTimer timer;
    /**
     * With tickMillis of 1000, the countdown shows about thirty values before onFinish enables
     * resend.
     */
    public final long timeoutMillis = 30000;
    public final long tickMillis = 1000; // 1 second


    /**
     * Set when the code view reports a complete entry; any later edit resets it to false and
     * clears enteredCode.
     */
    public boolean codeEntered = false;
    public String enteredCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is kept across onCreateView calls, so on return from the back stack the same
        // view comes back with its listeners and no new countdown starts.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragment_otp, container, false);

        phoneLabel = (AppCompatTextView) rootView.findViewById(ResourceIds.phone_number_text);
        resendButton = (AppCompatTextView) rootView.findViewById(ResourceIds.resend_otp_button);
        codeInput = (EditCodeView) rootView.findViewById(ResourceIds.otp_code_view);
        errorView = (TextView) rootView.findViewById(ResourceIds.otp_error_text);
        countdownView = (TextView) rootView.findViewById(ResourceIds.countdown_text);

        // The prefix is always +91, whatever the "country" argument holds.
        phoneLabel.setText("+91-" + getArguments().getString("nationalnumber"));

        rootView.findViewById(ResourceIds.edit_number_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancelling stops a pending onFinish from changing the views after the user
                    // leaves this screen.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // "frmseller" chooses between handing control back to the activity and leaving
                    // with the back action; any exception, such as from a host that is not a
                    // B2BLogin, is ignored.
                    if (getArguments() != null && getArguments().getBoolean("frmseller", false)) {
                        ((B2BLogin) getActivity()).returnEditResult();
                    } else {
                        getActivity().onBackPressed();
                    }
                } catch (Exception ex) {
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                B2BLogin parent = (B2BLogin) getActivity();
                // resendCount lives on the activity, so the count survives this fragment's view
                // being rebuilt.
                parent.resendCount = parent.resendCount + 1;
                parent.sendOtpRequest(getArguments().getString("name"), getArguments().getString("nationalnumber"), getArguments().getString("country"));
                resendButton.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.resend_pressed));
                // Resending does not restart the countdown; the button stays disabled until the
                // host calls enableResend.
                resendButton.setEnabled(false);
                resendButton.setClickable(false);
                resendButton.setTextColor(Justdialb2bApplication.getInstance().getResources().getColor(ColorIds.disabled_text));
            }
        });

        codeInput.setEditCodeListener(new ResultListener() {
            @Override
            public void onResult(String input) {
                // Runs when the code view reports a complete code; the countdown is hidden and
                // stopped first, so onFinish cannot re-enable resend while verification is
                // pending.
                codeEntered = true;
                enteredCode = input;
                countdownView.setVisibility(View.GONE);
                try {
                    if (timer != null) {
                        timer.cancel();
                    }
                } catch (Exception e) {

                }

                // Without a connection nothing is sent and only a toast appears, but editing still
                // finishes below.
                if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                    ((B2BLogin) getActivity()).verifyOtpRequest(getArguments().getString("name"), getArguments().getString("nationalnumber"), enteredCode, getArguments().getString("country"));
                } else {
                    AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_internet_message));
                }
                codeInput.finishEditing();
            }
        });

        codeInput.setEditCodeWatcher(new ValueListener() {
            @Override
            public void onValue(String value) {

                // Any edit discards the previously completed code, and codeEntered ends false in
                // both branches, because an emptied field always has length under 6. Only an
                // emptied field also resets the underline color and hides the error that showError
                // displayed.
                enteredCode = "";
                if (value != null && value.isEmpty()) {
                    if (value.length() < 6)
                        codeEntered = false;
                    codeInput.setUnderlineBaseColor(ContextCompat.getColor(getActivity(), ColorIds.otp_underline_base));
                    errorView.setVisibility(View.GONE);
                } else {
                    codeEntered = false;
                }
            }
        });


        rootView.findViewById(ResourceIds.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() != null &&
                            !getActivity().isFinishing()) {
                        if (getActivity() instanceof B2BLogin) {
                            Logger.log("Alex here jhjh 8978979");
                            ((B2BLogin) getActivity()).finishLogin();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        // Resend starts disabled for the countdown; the later setTextColor call with disabled_text
        // decides the color shown.
        resendButton.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.resend_initial));
        resendButton.setEnabled(false);
        resendButton.setClickable(false);
        resendButton.setTextColor(Justdialb2bApplication.getInstance().getResources().getColor(ColorIds.disabled_text));
        codeInput.requestFocus();
        startCountdown();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception, such as from an activity that is already detached, is ignored.
            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception e) {
        }
    }

    /**
     * Does the same as the timer's onFinish, minus the visibility change, for a host that wants
     * resend available early; the null checks allow a call before the view exists.
     */
    public void enableResend() {
        try {
            if (resendButton != null) {
                resendButton.setEnabled(true);
                resendButton.setClickable(true);
                resendButton.setTextColor(Justdialb2bApplication.getInstance().getResources().getColor(ColorIds.enabled_text));
            }

            if (countdownView != null) {
                countdownView.setVisibility(View.GONE);
            }
            if (getActivity() != null && resendButton != null) {
                resendButton.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.resend_enabled));
            }
        } catch (Exception ex) {
        }
    }

    public void startCountdown() {
        startCountdownTimer();
    }

    public final void startCountdownTimer() {
        try {
            if (countdownView != null) {
                countdownView.setVisibility(View.VISIBLE);
            }

            timer = new CountDownTimer(timeoutMillis, tickMillis) {

                public void onTick(long millisUntilFinished) {

                    if (countdownView != null) {
                        // Shows the whole seconds left, rounded down: 12400 ms shows "12".
                        countdownView.setText(String.valueOf(millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {

                    if (resendButton != null) {
                        resendButton.setEnabled(true);
                        resendButton.setClickable(true);
                        resendButton.setTextColor(Justdialb2bApplication.getInstance().getResources().getColor(ColorIds.enabled_text));
                    }

                    if (countdownView != null) {
                        countdownView.setVisibility(View.GONE);
                    }

                    // Unlike enableResend, this also makes the resend button visible.
                    if (getActivity() != null && resendButton != null) {
                        resendButton.setTextColor(Justdialb2bApplication.getInstance().getResources().getColor(ColorIds.enabled_text));
                        resendButton.setVisibility(View.VISIBLE);
                    }
                }
            };
            timer.start();
        } catch (Exception ex) {
        }
    }

    public void showError() {
        try {
            // The error text and error underline stay until the code watcher sees the field
            // emptied.
            errorView.setVisibility(View.VISIBLE);
            codeInput.setUnderlineFilledColor(ContextCompat.getColor(getActivity(), ColorIds.otp_underline_error));
        } catch (Exception e) {
        }
    }

}
