package app.auth;

import m4.r_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.Feature;

/**
 * Links an email credential to the current user.
 */
public final class LinkEmailCredentialOperation
extends AuthOperation {
    public final m7.c_2 emailRequest;

    public LinkEmailCredentialOperation(m7.c_2 credential) {
        super(2);
        this.emailRequest = (m7.c_2)r_2.m(credential, "credential cannot be null");
    }

    @Override
    public final String getOperationName() {
        return "linkEmailAuthCredential";
    }

    @Override
    public final i4.s_2 buildRequest() {
        return i4.s_2.b().c(false).d(!this.useLegacyApi && !this.skipFeatureCheck ? new Feature[]{i5.d1_2.b} : null)
                .b((client, taskSource) -> startRequest((FirebaseAuthClient) client, (TaskCompletionSource) taskSource)).a();
    }

    @Override
    public final void runOperation() {
        // The result user comes from the response account info.
        p7.c0_2 firebaseUserImpl = InternalChromeClient.createUser(this.app, this.accountInfo);
        ((p7.b_2)this.resultCallback).a(this.tokenResponse, firebaseUserImpl);
        this.setResult(new p7.w_2(firebaseUserImpl));
    }

    public final void startRequest(FirebaseAuthClient client, TaskCompletionSource taskSource) {
        this.taskHandler = new TaskResultHandler(this, taskSource);
        // The credential is combined with the current user before sending, so both paths carry
        // user context.
        i5.y0_2 request = new i5.y0_2(this.emailRequest.n0(this.user));
        if (this.useLegacyApi) {
            // The legacy path unwraps the request back to the credential.
            client.getService().emailCredentialWithTenant(request.k0(), this.callbacks);
            return;
        }
        client.getService().emailCredential(request, this.callbacks);
    }
}
