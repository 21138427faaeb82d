/*
 * Marker interface extending SafeParcelable that declares no methods of its own.
 */
package firebase.auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface ProviderData extends SafeParcelable
{

}
