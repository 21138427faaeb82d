/*
 * Pairs a raw ID token with the claims that JsonParser decodes from it, and turns a claims parse
 * failure into empty claims.
 */
package auth.user;

import java.util.Map;

import firebase.auth.user.ParsedIdToken;
import com.google.android.gms.common.logging.Logger;

public abstract class GetTokenResultFactory
{
  public static final Logger logger = new Logger("GetTokenResultFactory");
  
  public static ParsedIdToken parseToken(String token)
  {
    Map claims;
    try
    {
      claims = JsonParser.parseIdToken(token);
    }
    catch (n7.TokenParseException e)
    {
      // Malformed JSON in the payload yields empty claims, so the caller gets a ParsedIdToken
      // instead of the parse exception.
      logger.e("Error parsing token claims", e);
      claims = i5.EmptyMaps.emptyMap();
    }
    return new ParsedIdToken(token, claims);
  }
}
