/*
 * Callbacks that report clicks on items by position, plus a request to load more.
 */
package app.notifications;

public interface NotificationActionListener {
    void onNotificationClick(int position);
    void onCallClick(int position);
    void onActionClick(int position);
    void onLoadMore();
}
