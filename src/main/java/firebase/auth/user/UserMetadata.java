/*
 * Marker interface extending SafeParcelable with no methods of its own.
 */
package firebase.auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface UserMetadata extends SafeParcelable {}
