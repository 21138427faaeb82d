package auth.user;

import i5.o1_2;

import firebase.auth.user.FirebaseUser;

/**
 * Receives a token response together with the user it belongs to.
 */
public interface ResultCallback
{
  void onResult(o1_2 tokenResponse, FirebaseUser user);
}
