// Stand-in for firebase-config's remote config client, under the name the code uses (firebase-config is not served
// by any registry, and its server can't be reached): a fetch activates nothing new, and every key reads as the
// library's default, the empty string.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    private static RemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();
    private ConfigSettings settings;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * Kept but never read, unlike Firebase, where the minimum fetch interval throttles fetches.
     */
    public void setConfigSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    /** Nothing is fetched, so nothing new is activated (false). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
