package firebase.auth.user;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseException;

/**
 * Pairs a provider id with an access token that is handed to FirebaseException as its message.
 */
public class ProviderCredential extends FirebaseException
{
    public final String providerId;

    public ProviderCredential(String providerId, String accessToken)
    {
        super(accessToken);
        // The provider id passes Preconditions.checkNotEmpty before being stored.
        this.providerId = Preconditions.checkNotEmpty(providerId);
    }
}
