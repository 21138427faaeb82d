/*
 * Splits a label such as "pkg/.Svc;en-US" at the separator into a flattened component name and a
 * language tag. It returns the service's display label and the tag's display name, each left as
 * "[?]" when it cannot be resolved.
 */
package app.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Locale;

public abstract class ComponentLabelParser {
    /**
     * Mutable and shared by all callers, and TextUtils.split reads it as a regular expression.
     */
    public static String separator = ";";

    public static Pair<String, String> resolveServiceLabel(Context context, String label) {
        // An empty label gives an empty array, so both placeholders are returned.
        String[] parts = TextUtils.split(label, separator);
        String serviceLabel = "[?]";
        String language = "[?]";

        if (parts.length > 0) {
            PackageManager packageManager = context.getPackageManager();
            // Null when the text has no "/" separator, which keeps the placeholder label.
            ComponentName componentName = ComponentName.unflattenFromString(parts[0]);
            if (componentName != null) {
                try {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            componentName,
                            0
                    );
                    serviceLabel = serviceInfo.loadLabel(packageManager).toString();
                } catch (PackageManager.NameNotFoundException exception) {
                    // the placeholder label stays
                }
            }
        }
        if (parts.length > 1) {
            language = getLanguageName(parts[1]);
        }
        return new Pair<>(serviceLabel, language);
    }

    public static String getLanguageName(String languageTag) {
        // Named in the default locale, so "en-US" gives "English (United States)" under an English
        // locale.
        return Locale.forLanguageTag(languageTag).getDisplayName();
    }
}
