/*
 * A Gson-mapped bean: Gson matches fields to the JSON keys of the "msg" object by name, so
 * renaming a field changes what is read. read and age are longs. age is overwritten with setAge
 * after parsing, and setRead lets the list change the read state locally. getReadStatus returns
 * the read field.
 */
package app.notifications;

import java.io.Serializable;

/**
 * One entry of the notification list, read by Gson from the "msg" object of the server's page.
 * Serializable so the action sheet can take it in its arguments.
 */
public class NotificationItem implements Serializable {
    public String nid;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String iconUrl;
    public String callNumber;
    public String phone;
    public String flag;
    public String senderId;
    public long read;
    public long age;

    public String getNid() { return nid; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getImageUrl() { return imageUrl; }
    public String getIconUrl() { return iconUrl; }
    public String getCallNumber() { return callNumber; }
    public String getPhone() { return phone; }
    public String getFlag() { return flag; }
    public String getSenderId() { return senderId; }
    public long getReadStatus() { return read; }
    public void setRead(long read) { this.read = read; }
    public long getAge() { return age; }
    public void setAge(long age) { this.age = age; }
    public String clickLabel;
    public String defaultClickLabel;
    public String getClickLabel() { return clickLabel; }
    public String getDefaultClickLabel() { return defaultClickLabel; }
}
