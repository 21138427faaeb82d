/*
 * Settings object created lazily on the first getInstance call and shared after that. Its disabled
 * flag starts false and callers read and write it directly.
 */
package auth.user;

public final class AuthSettings
{
  public static AuthSettings instance;
  
  public boolean disabled = false;
  
  public static AuthSettings getInstance()
  {
    if (instance == null) {
      instance = new AuthSettings();
    }
    return instance;
  }
  
}
