package app.notifications;

import java.io.Serializable;

/**
 * One tab of the notification screen, read by gson from an entry of the response's "tabs": its
 * title, the filter its page asks the server for, and the count of new items shown on the tab.
 */
public class TabItem implements Serializable {

    public String title;
    public String filter;
    public long count;

    public String getTitle() {
        return title;
    }

    public String getFilter() {
        return filter;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
