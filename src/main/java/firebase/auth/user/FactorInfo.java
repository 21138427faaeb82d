/*
 * Abstract safe-parcelable base with only an empty public constructor.
 */
package firebase.auth.user;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class FactorInfo extends AbstractSafeParcelable
{
    public FactorInfo()
    {
    }
}
