/*
 * Base for one auth service call. A subclass names the call, builds its TaskApiCall, and in
 * runOperation reads the answer fields set on it, then completes the task through setResult or
 * setFailure.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.FirebaseApp;

import auth.user.FirebaseUserImpl;
import i5.AccountInfo;
import i5.TokenResponse;

/**
 * One call to the auth service: the request is built by buildRequest; once the service has
 * answered (tokenResponse, accountInfo), runOperation turns the answer into the task's result.
 */
public abstract class AuthOperation {
    /** 1 for token calls, 2 for calls that change the user (link, re-authenticate). */
    public final int operationType;
    public FirebaseApp app;
    public FirebaseUserImpl user;
    public Object resultCallback;
    public FirebaseAuthCallbacks callbacks;
    public TaskResultHandler taskHandler;
    public TokenResponse tokenResponse;
    public AccountInfo accountInfo;
    public boolean useLegacyApi;
    public boolean skipFeatureCheck;

    public AuthOperation(int operationType) {
        this.operationType = operationType;
    }

    public abstract String getOperationName();

    public abstract TaskApiCall buildRequest();

    public abstract void runOperation();

    /**
     * Both completers do nothing until a TaskResultHandler is attached, so a result set before
     * that is lost rather than queued.
     */
    public final void setResult(Object result) {
        if (taskHandler != null) {
            taskHandler.setResult(result);
        }
    }

    public final void setFailure(Status status) {
        if (taskHandler != null) {
            taskHandler.setFailure(status);
        }
    }
}
