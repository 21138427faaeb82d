/**
 * Stand-in for the app-indexing user-actions client (FirebaseUserActions, not served): b() is the
 * shared client, c(action) starts and a(action) ends a view action; here both complete at once.
 */
package j7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import k7.a_2;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static synchronized g_2 b() {
        return INSTANCE;
    }

    public Task<Void> c(a_2 action) {
        return Tasks.forResult(null);
    }

    public Task<Void> a(a_2 action) {
        return Tasks.forResult(null);
    }
}
