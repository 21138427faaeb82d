/*
 * Adapts an Action into a Task whose execute runs the action once and always returns -1.
 */
package app.tasks;

import app.functions.Action;

public final class RunnableTask extends Task {
    public final Action action;

    public RunnableTask(String name, boolean cancelable, Action action) {
        super(name, cancelable);
        this.action = action;
    }

    @Override
    public long execute() {
        this.action.invoke();
        return -1L;
    }
}
