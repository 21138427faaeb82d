/*
 * A FieldlessRecord subclass that adds no fields or methods of its own.
 */
package auth.user;

import firebase.auth.user.FieldlessRecord;

public final class EmptyCredential extends FieldlessRecord {}
