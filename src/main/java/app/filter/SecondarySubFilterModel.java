/*
 * Holds one selectable option inside a FilterItem group: its value, images for the plain and
 * selected states, display texts, sort and category keys, and selection and disabled flags. All
 * fields are public, and the accessors only copy values. Serializable lets it travel with its
 * FilterItem.
 */
package app.filter;

import java.io.Serializable;

public class SecondarySubFilterModel implements Serializable {

    /**
     * subFilterHeading has neither a getter nor a setter, and subFilterCategory and
     * subFilterNationalCatId have only setters, so these are read, and the heading is also
     * written, through the public fields.
     */
    public String subFilterValue, subFilterImage, subFilterImageSelected, subFilterHeading,
            subFilterDescription, subFilterSort, subFilterExtra, subFilterCategory,
            subFilterNationalCatId, subFilterFooter, subFilterLabel, subFilterSubtitle,subFilterTag;

    /**
     * Both flags default to false. isDisabled is separate from the string disabledFlag below, and
     * setting one does not change the other.
     */
    public boolean isSelected, isDisabled;

    public String getSubFilterDescription() {
        return subFilterDescription;
    }

    public String getSubFilterTag() {
        return subFilterTag;
    }

    public String getSubFilterExtra() {
        return subFilterExtra;
    }

    public String getSubFilterFooter() {
        return subFilterFooter;
    }

    public String getSubFilterSubtitle() {
        return subFilterSubtitle;
    }

    public String getSubFilterSort() {
        return subFilterSort;
    }

    public String getSubFilterLabel() {
        return subFilterLabel;
    }

    public String getSubFilterValue() {
        return subFilterValue;
    }

    public String getSubFilterImage() {
        return subFilterImage;
    }

    public String getSubFilterImageSelected() {
        return subFilterImageSelected;
    }

    public boolean isSelectedFlag() {
        return isSelected;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    /**
     * Writes the same field that isSelectedFlag reads; nothing here clears other options in the
     * group, so the caller must keep a single choice if one is needed.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubFilterCategory(String subFilterCategory) {
        this.subFilterCategory = subFilterCategory;
    }

    public void setSubFilterDescription(String subFilterDescription) {
        this.subFilterDescription = subFilterDescription;
    }

    public void setSubFilterTag(String subFilterTag) {
        this.subFilterTag = subFilterTag;
    }

    public void setSubFilterExtra(String subFilterExtra) {
        this.subFilterExtra = subFilterExtra;
    }

    public void setSubFilterFooter(String subFilterFooter) {
        this.subFilterFooter = subFilterFooter;
    }

    public void setSubFilterSubtitle(String subFilterSubtitle) {
        this.subFilterSubtitle = subFilterSubtitle;
    }

    public void setSubFilterNationalCatId(String subFilterNationalCatId) {
        this.subFilterNationalCatId = subFilterNationalCatId;
    }

    public void setSubFilterSort(String subFilterSort) {
        this.subFilterSort = subFilterSort;
    }

    public void setSubFilterLabel(String subFilterLabel) {
        this.subFilterLabel = subFilterLabel;
    }

    public void setSubFilterValue(String subFilterValue) {
        this.subFilterValue = subFilterValue;
    }

    public void setSubFilterImage(String subFilterImage) {
        this.subFilterImage = subFilterImage;
    }

    public void setSubFilterImageSelected(String subFilterImageSelected) {
        this.subFilterImageSelected = subFilterImageSelected;
    }

    @Override
    public String toString() {
        // The text uses the label ResultPageSecondarySubFilterModel and shortened keys, such as
        // subFilterV for the value and subFilterNC for the national category id. Label, subtitle,
        // tag, disabledFlag and selectedKey are left out, so two options that differ only in those
        // fields print the same.
        return "ResultPageSecondarySubFilterModel{" +
                "subFilterV='" + subFilterValue + '\'' +
                ", subfilterImage='" + subFilterImage + '\'' +
                ", subfilterImageSelected='" + subFilterImageSelected + '\'' +
                ", subFilterH='" + subFilterHeading + '\'' +
                ", subFilterD='" + subFilterDescription + '\'' +
                ", subFilterS='" + subFilterSort + '\'' +
                ", subFilterE='" + subFilterExtra + '\'' +
                ", subFilterNC='" + subFilterNationalCatId + '\'' +
                ", subFilterC='" + subFilterCategory + '\'' +
                ", subFilterF='" + subFilterFooter + '\'' +
                ", isSelected=" + isSelected +
                ", isDisabled=" + isDisabled +
                '}';
    }

    // The option's disabled flag as the filters reply would give it: none ("") unless set, so
    // parseFilters enables the option and B2bResultFragment.setRange lets the tap through.
    public String disabledFlag = "";

    public String getDisabledFlag() {
        return disabledFlag;
    }

    // "0" when the option is not the group's selected key, as the map screen reads it.
    public String selectedKey;
}
