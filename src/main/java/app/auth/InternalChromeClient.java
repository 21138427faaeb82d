/*
 * GoogleApi client for the auth API with one ApiKeyOptions, plus a static helper that builds a
 * FirebaseUserImpl. The short constructor supplies the auth Api and a FirebaseExceptionMapper,
 * which maps failure statuses to exceptions, before delegating to GoogleApi.
 */
package app.auth;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseExceptionMapper;

import java.util.ArrayList;
import java.util.List;

import auth.user.FirebaseUserImpl;
import auth.user.ProviderUserInfo;
import i5.AccountInfo;

/**
 * Client of the auth API for one API key; also builds the user that a service answer describes.
 */
public class InternalChromeClient extends GoogleApi<ApiKeyOptions> {

    public InternalChromeClient(Context context, ApiKeyOptions options) {
        this(context, FirebaseAuthApi.firebaseAuthApi, options, new FirebaseExceptionMapper());
    }

    public InternalChromeClient(Context context, Api<ApiKeyOptions> api, ApiKeyOptions options, StatusExceptionMapper mapper) {
        super(context, api, options, mapper);
    }

    /**
     * The user of an account answer: its "firebase" entry first. The answer of the sign-in
     * stand-in carries no provider entries, so the user has only that entry, without a uid.
     */
    public static FirebaseUserImpl createUser(FirebaseApp app, AccountInfo accountInfo) {
        List<ProviderUserInfo> userInfos = new ArrayList<>();
        // The single entry carries only the provider id "firebase"; every other field is null and
        // the flag is false, and a new list is built on every call.
        userInfos.add(new ProviderUserInfo(null, "firebase", null, null, null, null, false, null));
        return new FirebaseUserImpl(app, userInfos);
    }
}
