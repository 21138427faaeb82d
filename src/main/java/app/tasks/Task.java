/*
 * Base unit of work that a TaskQueue runs; subclasses supply execute, which returns a long. A task
 * carries a name, which is also its string form, and a cancellable flag fixed at construction. Its
 * queue and enqueue time are mutable state set by whoever schedules it. A task can belong to one
 * queue only.
 */
package app.tasks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Task {
    public final boolean cancellable;
    public TaskQueue queue;
    public final String name;
    /**
     * Starts at -1 until setEnqueueTime is called.
     */
    public long enqueueTime = -1;

    public abstract long execute();

    public Task(String name, boolean cancellable) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.cancellable = cancellable;
    }

    public final boolean isCancellable() {
        return this.cancellable;
    }

    public final String getName() {
        return this.name;
    }

    public final long getEnqueueTime() {
        return this.enqueueTime;
    }

    public final TaskQueue getQueue() {
        return this.queue;
    }

    public final void setQueue(TaskQueue queue) {
        Intrinsics.checkNotNullParameter(queue, "queue");
        TaskQueue current = this.queue;
        // Setting the same queue again does nothing, and any different queue after the first
        // throws. Because null is rejected above, this method cannot clear the queue.
        if (current != queue) {
            if (!(current == null)) {
                throw new IllegalStateException("task is in multiple queues".toString());
            }
            this.queue = queue;
        }
    }

    public final void setEnqueueTime(long value) {
        this.enqueueTime = value;
    }

    @Override
    public String toString() {
        return this.name;
    }

    // Bit 2 of the mask means cancellable was not given and defaults to true
    public Task(String name, boolean cancellable, int defaultsMask, DefaultConstructorMarker marker) {
        this(name, (defaultsMask & 2) != 0 ? true : cancellable);
    }
}
