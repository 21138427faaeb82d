/*
 * Callback that receives a TokenResponse and a FirebaseUser in one call.
 */
package auth.user;

import i5.TokenResponse;

import firebase.auth.user.FirebaseUser;

public interface ResultCallback
{
  void onResult(TokenResponse tokenResponse, FirebaseUser user);
}
