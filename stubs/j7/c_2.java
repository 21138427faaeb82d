/**
 * Stand-in for the app-indexing client (FirebaseAppIndex, not served): a() is the shared client,
 * b(indexable) adds a page to the on-device index; here it completes at once with nothing indexed.
 */
package j7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static synchronized c_2 a() {
        return INSTANCE;
    }

    public Task<Void> b(h_2... indexables) {
        return Tasks.forResult(null);
    }
}
