/*
 * Holds one gallery entry: its path plus selected and flagged booleans, read and written through
 * plain getters and setters.
 */
package app.leads;

public class GalleryItem {

    public GalleryItem(){

    }

    public String path;

    public String getPath() {
        return this.path;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Both flags are false until set; FolderDetailsFragment sets both for every item it builds.
     */
    public boolean flagged, selected;

}
