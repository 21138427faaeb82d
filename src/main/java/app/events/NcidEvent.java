/*
 * Holds the category id in a public field that the getter also returns.
 */
package app.events;

/**
 * Carries the category id (ncid) the catalogue should show.
 */
public class NcidEvent {
    public String ncid;

    public NcidEvent(String ncid) {
        this.ncid = ncid;
    }

    public String getNcid() {
        return ncid;
    }
}
