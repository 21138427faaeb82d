/**
 * Stand-in for the app-indexing user-actions client (FirebaseUserActions, not served): getInstance()
 * is the shared client, start(action) starts and end(action) ends a view action; here both complete
 * at once.
 */
package j7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import k7.Action;

public class UserActions {
    private static final UserActions INSTANCE = new UserActions();

    public static synchronized UserActions getInstance() {
        return INSTANCE;
    }

    public Task<Void> start(Action action) {
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        return Tasks.forResult(null);
    }
}
