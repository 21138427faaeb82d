/*
 * Carries the display text, images, URL and selection state of one filter entry, plus its nested
 * SecondarySubFilterModel options. Every field is public, and the setters and getters only copy
 * values, so nothing validates them or links them together. Implementing Serializable lets the
 * item and its option list travel in a Bundle or Intent.
 */
package app.filter;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterItem implements Serializable {
    public boolean selected = false;
    public String url;
    /**
     * location and query start as empty strings, while every other string field starts as null
     * until it is set.
     */
    public String location = "";
    public String query = "";



    public String badge, subtitle, description, label, title, code, hint;
    public String imageUrl, imageTag, iconTag, sortKey, catId;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Takes a raw list, so elements are not checked here; an element that is not a
     * SecondarySubFilterModel only fails, with a ClassCastException, when code reading getItems
     * uses it as that type.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ArrayList<SecondarySubFilterModel> items;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageTag() {
        return imageTag;
    }

    public String getCatId() {
        return catId;
    }

    public String getIconTag() {
        return iconTag;
    }

    public ArrayList<SecondarySubFilterModel> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public String getLocation() {
        return location;
    }

    public String getQuery() {
        return query;
    }
    public boolean isSelected() {
        return selected;
    }

    /**
     * These are static and not final, so the view-type codes are shared by all items and can be
     * reassigned at run time.
     */
    public static int VIEW_TYPE_LIST=1;
    public static int VIEW_TYPE_GRID=2;
    public static int VIEW_TYPE_BANNER=3;
    public static int VIEW_TYPE_NONE=0;

    /**
     * The item's index in its list, stored only when setPosition is called; it defaults to 0.
     */
    public int position;

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageTag(String imageTag) {
        this.imageTag = imageTag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setIconTag(String iconTag) {
        this.iconTag = iconTag;
    }

    public String getBadge() {
        return badge;
    }

    // The filter's "mv" value as the map screen reads it.
    public String filterMV;
}
