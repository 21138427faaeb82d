/*
 * Links an AuthOperation to a Task. The first setResult or setFailure completes taskSource;
 * because both use the try forms, later calls return false and are ignored instead of throwing.
 * Failures reach listeners as an ApiException that carries the Status.
 */
package app.auth;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task of one AuthOperation with its result or its failure status.
 */
public final class TaskResultHandler {
    public final AuthOperation operation;
    public final TaskCompletionSource taskSource;

    public TaskResultHandler(AuthOperation operation, TaskCompletionSource taskSource) {
        this.operation = operation;
        this.taskSource = taskSource;
    }

    @SuppressWarnings("unchecked")
    public final void setResult(Object result) {
        taskSource.trySetResult(result);
    }

    public final void setFailure(Status status) {
        taskSource.trySetException(new ApiException(status));
    }
}
