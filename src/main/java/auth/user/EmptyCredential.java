package auth.user;

import firebase.auth.user.l_2;

/**
 * Credential subclass with no fields of its own.
 */
public final class EmptyCredential extends l_2 {}
