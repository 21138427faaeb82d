/*
 * Receives SMS Retriever broadcasts and passes the verification code from a retrieved message to
 * listener. It acts only on SMS_RETRIEVED_ACTION with a SUCCESS status and only logs other
 * statuses. A non-blank message yields its first run of EditCodeView.CODE_LENGTH digits, or an
 * empty string when it has none, and listener gets that value. Any exception thrown during
 * handling is printed, and the broadcast is otherwise ignored.
 */
package com.selraren.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.common.Logger;
import com.selraren.android.utils.EditCodeView;

import login.StringResultListener;

/**
 * This receiver handles SMS Retriever broadcasts and hands the code in a retrieved message to
 * listener.
 */
public class SmsRetriverBroadcastB2B extends BroadcastReceiver {
    public StringResultListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        try
        {
            if(SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()))
            {
                Bundle extras = intent.getExtras();
                // The status extra decides the outcome, and any code other than SUCCESS falls
                // through the switch with no case.
                Status statusC = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                Logger.logInfo("SMS_READ", "statusC:"+statusC.getStatusCode());
                switch (statusC.getStatusCode())
                {
                    case CommonStatusCodes.SUCCESS:
                        String msgC= (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        Logger.logInfo("SMS_READ", "message received");
                        if(msgC != null && msgC.trim().length() > 0) {
                            // The first run of as many digits as the code field takes is the code.
                            // For example, "<#> Your 6-digit code: 482193 FA+9qCX9VSu" gives "482193".
                            Matcher otpMatcher = Pattern.compile("\\d{" + EditCodeView.CODE_LENGTH + "}").matcher(msgC);
                            String otp = otpMatcher.find() ? otpMatcher.group() : "";
                            listener.onResult(otp);
                        }
                        break;
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Leaves listener null; the field is public and must be set before a successful retrieval
     * arrives.
     */
    public SmsRetriverBroadcastB2B() {
    }
    public SmsRetriverBroadcastB2B(StringResultListener listener) {
        this.listener = listener;
    }
}
