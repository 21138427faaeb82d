package firebase.auth.user;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the parcelled second-factor sign-in results (AuthResultImpl).
 */
public abstract class SecondFactorResult extends AbstractSafeParcelable {
}
