package firebase.auth.user;

import common.Checks;
import core.AppException;

/**
 * Pairs a provider id with an access token that is handed to AppException as its message.
 */
public class ProviderCredential extends AppException
{
    public final String providerId;

    public ProviderCredential(String providerId, String accessToken)
    {
        super(accessToken);
        // The provider id passes Checks.checkString before being stored.
        this.providerId = Checks.checkString(providerId);
    }
}
