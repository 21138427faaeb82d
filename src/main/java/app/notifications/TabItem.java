/*
 * Serializable tab description whose public fields Gson fills directly; the getters only read
 * them.
 */
package app.notifications;

import java.io.Serializable;

/**
 * One tab of the notification holder, read by Gson from the "tabs" array of the server's page:
 * its title, the filter its page requests, and the unread count shown in its badge.
 */
public class TabItem implements Serializable {
    public String title;
    public String filter;
    public long count;

    public String getTitle() { return title; }
    public String getFilter() { return filter; }
    public long getCount() { return count; }
    /**
     * count is the only value with a setter, so a tab's badge number can change after parsing
     * without rebuilding the tab.
     */
    public void setCount(long count) { this.count = count; }
}
