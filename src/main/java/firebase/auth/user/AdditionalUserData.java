/*
 * Abstract safe-parcelable base type that declares no members of its own.
 */
package firebase.auth.user;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AdditionalUserData extends AbstractSafeParcelable
{
}
