// Stand-in for the phone-number hint client of play-services-auth's Identity API
// (com.google.android.gms.auth.api.identity.Identity.getSignInClient / SignInClient), which the
// served play-services-auth 17.0.0 lacks. No hint service is reachable: the hint intent task fails
// and no number is read from a result, so the user types the number.
package hint;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class IdentityProvider {
    private IdentityProvider() {
    }

    public static IdentityProvider getClient(Activity activity) {
        return new IdentityProvider();
    }

    public Task<PendingIntent> getPhoneNumberHintIntent(PhoneHintRequest request) {
        // Always fails, whereas SignInClient's task gives a PendingIntent that opens the
        // phone-number hint screen.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    public String getPhoneNumberFromIntent(Intent data) throws ApiException {
        // Always throws, whereas SignInClient reads the chosen number from the intent.
        throw new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
