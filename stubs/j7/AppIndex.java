/**
 * Stand-in for the app-indexing client (FirebaseAppIndex, not served): getInstance() is the shared
 * client, update(indexable) adds a page to the on-device index; here it completes at once with
 * nothing indexed.
 */
package j7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppIndex {
    private static final AppIndex INSTANCE = new AppIndex();

    public static synchronized AppIndex getInstance() {
        return INSTANCE;
    }

    public Task<Void> update(Indexable... indexables) {
        return Tasks.forResult(null);
    }
}
