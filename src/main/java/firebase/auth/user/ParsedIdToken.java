/*
 * Holds an id token string and its claims map. getSignInProvider looks for a nested "firebase" map
 * and returns its "sign_in_provider" entry.
 */
package firebase.auth.user;

import java.util.Map;

/**
 * An id token with its decoded claims (GetTokenResultFactory.parseToken builds it).
 */
public class ParsedIdToken {
    public final String token;
    public final Map claims;

    public ParsedIdToken(String token, Map claims) {
        this.token = token;
        this.claims = claims;
    }

    /** The token's claims. */
    public Map getClaims() {
        return claims;
    }

    /** The sign-in provider named in the token's "firebase" claim, or null. */
    public String getSignInProvider() {
        Object firebaseClaims = claims == null ? null : claims.get("firebase");
        // A null claims map, a missing "firebase" entry or a value that is not a map all yield
        // null. A provider value that is not a String throws ClassCastException at the cast.
        if (firebaseClaims instanceof Map) {
            return (String) ((Map) firebaseClaims).get("sign_in_provider");
        }
        return null;
    }
}
