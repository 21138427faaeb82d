package auth.user;

import java.util.Map;

import firebase.auth.user.r_2;
import com.google.android.gms.common.logging.Logger;

public abstract class GetTokenResultFactory
{
  public static final Logger logger = new Logger("GetTokenResultFactory");
  
  /**
   * A parse failure yields a result with empty claims instead of an exception.
   */
  public static r_2 parseToken(String token)
  {
    Map claims;
    try
    {
      claims = JsonParser.parseIdToken(token);
    }
    catch (n7.a_2 e)
    {
      logger.e("Error parsing token claims", e);
      claims = i5.b0_2.a();
    }
    return new r_2(token, claims);
  }
}
