/*
 * Works out which package asked for recognition, from a PendingIntent's target or from intent
 * extras, and picks one name to use elsewhere.
 */
package app.speech;

import android.app.PendingIntent;
import android.os.Bundle;

import app.util.BundleUtils;

public class CallerInfo
{
    public final String callingPackage;

    public final String packageName;

    public CallerInfo(PendingIntent issuedByPendingIntent, Bundle intentExtras)
    {
        // Without a PendingIntent the extras must be non-null, since the calling_package lookup
        // runs on them.
        if (issuedByPendingIntent == null) {

            callingPackage = intentExtras.getString("calling_package");
        } 
        else
        {
            callingPackage = issuedByPendingIntent.getTargetPackage();
        }

        packageName = readPackageName(intentExtras);
    }

    public static String readPackageName(Bundle intentExtras)
    {
        Object packageValue = BundleUtils.getValue(intentExtras, "packageName");
        return (packageValue instanceof String ? (String) packageValue : null);
    }

    public String getEffectivePackage()
    {
        // Prefers packageName, then callingPackage; when both are null it returns the text null
        // rather than a null reference.
        return (packageName != null ? packageName : (callingPackage != null ? callingPackage : "null"));
    }

    @Override
    public String toString()
    {
        return callingPackage + "/" + packageName;
    }
}
