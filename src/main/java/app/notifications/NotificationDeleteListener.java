/*
 * A single callback, made once per delete click with the item and its list position.
 */
package app.notifications;

/**
 * Callback of the notification action sheet: delete the given entry of the list.
 */
public interface NotificationDeleteListener {
    void onDeleteClick(NotificationItem item, int position);
}
