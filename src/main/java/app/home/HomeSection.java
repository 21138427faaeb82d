/*
 * Holds one home-page section as a data object that Gson fills from JSON and that Android can pass
 * between components as a Parcelable or as a Java Serializable. Annotated private fields take
 * their values from short JSON keys, and the public fields are set directly or through setters.
 * writeToParcel and the Parcel constructor must stay in step, writing and reading the same fields
 * in the same order. rawData is the only field left out of the parcel. SectionViewHolder and
 * ProductRowAdapter read the title, items, headline and view-all link from it.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import app.filter.ResultPageListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Represents a section on the home page, containing category data,
 * display texts, links and its items.
 */
public class HomeSection implements Serializable, android.os.Parcelable {

    /**
     * Fixed stream version for Java serialization; changing it makes objects stored under the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3945674849972323181L;

    @SerializedName("cid")
    @Expose
    private String categoryId;

    @SerializedName("ctid")
    @Expose
    private Integer categoryTypeId;
    @SerializedName("cdpos")
    @Expose
    private String categoryPosition;
    @SerializedName("mainthumbnail")
    @Expose
    private ProductItem mainThumbnail;
    @SerializedName("viewall")
    @Expose
    private LinkItem2 viewAll;
    /**
     * These public fields have no annotation and are filled by direct assignment or the setters;
     * title, items and headline feed the section view and its adapter.
     */
    public String title;
    public String subtitle;
    public String buttonText;
    public String label;
    public String footerText;
    public String moreLink;
    public String secondaryText;

    public String tertiaryText;
    /**
     * The getter and setter use a raw List, and ProductRowAdapter casts each element to
     * ProductItem when binding a cell.
     */
    public List<ProductItem> items;
    public List<LinkItem> tags;

    public RfqButton footer;

    public String headline;

    @SerializedName("csupporttext")
    @Expose
    private String supportText;

    /**
     * This initializer runs in every constructor, including the Parcel one, and the parcel never
     * carries this field, so after a parcel round trip it is an empty JSONObject.
     */
    @SerializedName("data")
    @Expose
    private JSONObject rawData = new JSONObject();

    @SerializedName("slide")
    @Expose
    private Boolean slideEnabled;
    public List<ResultPageListModel> headers;
    public ResultPageListModel banner;


    public List getTags() {
        return tags;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSupportText() {
        return supportText;
    }

    public HomeSection() {
    }

    /**
     * Unboxes the Integer field, so it must only be called once a value is set; on null the
     * unboxing throws NullPointerException.
     */
    public int getCategoryTypeId() {
        return categoryTypeId;
    }

    public List getItems() {
        return items;
    }


    public RfqButton getFooter() {
        return footer;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadline() {
        return headline;
    }

    public JSONObject getRawData() {
        return rawData;
    }

    public String getLabel() {
        return label;
    }

    public String getButtonText() {
        return buttonText;
    }

    public ProductItem getMainThumbnail() {
        return mainThumbnail;
    }

    public ResultPageListModel getBanner() {
        return banner;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFooterText() {
        return footerText;
    }

    public LinkItem2 getViewAll() {
        return viewAll;
    }

    /**
     * The int is autoboxed into the Integer field, so this setter never stores null.
     */
    public void setCategoryTypeId(int categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setFooter(RfqButton footer) {
        this.footer = footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setRawData(JSONObject rawData) {
        this.rawData = rawData;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setMainThumbnail(ProductItem mainThumbnail) {
        this.mainThumbnail = mainThumbnail;
    }

    public void setBanner(ResultPageListModel banner) {
        this.banner = banner;
    }

    public void setSlideEnabled(Boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setViewAll(LinkItem2 linkItem2) {
        this.viewAll = linkItem2;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public void setMoreLink(String moreLinkj) {
        this.moreLink = moreLinkj;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }


    public void setCategoryPosition(String categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSupportText(String supportText) {
        this.supportText = supportText;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inserting, removing or reordering a write here without the matching read in the constructor
     * shifts every later value into the wrong field and usually breaks a cast.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(this.categoryId);
        out.writeValue(this.categoryTypeId);
        out.writeValue(this.categoryPosition);
        out.writeValue(this.slideEnabled);
        out.writeValue(this.title);
        out.writeValue(this.subtitle);
        out.writeValue(this.buttonText);
        out.writeValue(this.label);
        out.writeValue(this.footerText);
        out.writeValue(this.moreLink);
        out.writeValue(this.secondaryText);
        out.writeValue(this.tertiaryText);
        out.writeValue(this.mainThumbnail);
        out.writeValue(this.viewAll);
        out.writeValue(this.supportText);
        // writeList stores a size and then each element as a value; a null list is stored as a
        // marker and reads back as null.
        out.writeList(this.items);
        out.writeList(this.headers);
        out.writeList(this.tags);
        out.writeValue(this.headline);
        out.writeValue(this.banner);
        out.writeValue(this.footer);
    }

    /**
     * Reads values in writeToParcel's order and casts each result to the field's type, so a parcel
     * from a mismatched writer throws ClassCastException.
     */
    public HomeSection(Parcel in) {
        this.categoryId = ((String) in.readValue(Integer.class.getClassLoader()));
        this.categoryTypeId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.categoryPosition = ((String) in.readValue(Integer.class.getClassLoader()));
        this.slideEnabled = ((Boolean) in.readValue(Boolean.class.getClassLoader()));
        this.title = ((String) in.readValue(String.class.getClassLoader()));
        this.subtitle = ((String) in.readValue(String.class.getClassLoader()));
        this.buttonText = ((String) in.readValue(String.class.getClassLoader()));
        this.label = ((String) in.readValue(String.class.getClassLoader()));
        this.footerText = ((String) in.readValue(String.class.getClassLoader()));
        this.moreLink = ((String) in.readValue(String.class.getClassLoader()));
        this.secondaryText = ((String) in.readValue(String.class.getClassLoader()));
        this.tertiaryText = ((String) in.readValue(String.class.getClassLoader()));
        this.mainThumbnail = ((ProductItem) in.readValue(ProductItem.class.getClassLoader()));
        this.viewAll = ((LinkItem2) in.readValue(LinkItem2.class.getClassLoader()));
        this.supportText = ((String) in.readValue(String.class.getClassLoader()));
        // Each list comes back as a new ArrayList, so items no longer shares a reference with the
        // list that was written.
        this.items = in.readArrayList(ProductItem.class.getClassLoader());
        this.headers = in.readArrayList(ResultPageListModel.class.getClassLoader());
        this.tags = in.readArrayList(LinkItem.class.getClassLoader());
        this.headline = ((String) in.readValue(String.class.getClassLoader()));
        this.banner = ((ResultPageListModel) in.readValue(ResultPageListModel.class.getClassLoader()));
        this.footer = ((RfqButton) in.readValue(RfqButton.class.getClassLoader()));
    }

    /**
     * Android looks up this public static field by name to rebuild instances: createFromParcel
     * delegates to the Parcel constructor and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<HomeSection> CREATOR = new Parcelable.Creator() {
        @Override
        public HomeSection createFromParcel(Parcel in) {
            return new HomeSection(in);
        }

        @Override
        public HomeSection[] newArray(int size) {
            return new HomeSection[size];
        }
    };
}
