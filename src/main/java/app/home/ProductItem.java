/*
 * Holds one item of a home section as a data object that Gson fills from JSON and Android passes
 * around as a Parcelable or Serializable. Almost every field is a private String bound to a short
 * JSON key, and itemId, itemType and relatedItems are public. Every instance field goes into the
 * parcel, and the Parcel constructor must read them back in the exact order writeToParcel writes
 * them. Some fields have no getter here and are carried only through parsing and parceling.
 * ProductRowAdapter reads the label, image and link to draw a grid cell and open its target.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductItem implements Serializable, android.os.Parcelable {

    /**
     * Pins the Java serialization version; a different value makes previously serialized items
     * unreadable.
     */
    private static final long serialVersionUID = -1379120259601426344L;
    @SerializedName("pagetemplateid")
    @Expose
    private String pageTemplateId;
    /**
     * A boxed Boolean, so an absent key leaves it null rather than false, and readers must handle
     * that null.
     */
    @SerializedName("border")
    @Expose
    private Boolean hasBorder;

    @SerializedName("urlparams")
    @Expose
    private EnquiryInfo urlParams;
    @SerializedName("aspratio")
    @Expose
    private String aspectRatio;
    @SerializedName("search_lbl")
    @Expose
    private String searchLabel;
    @SerializedName("search_field_lbl")
    @Expose
    private String searchFieldLabel;

    @SerializedName("rfq")
    @Expose
    private String rfq;
    @SerializedName("lbl1")
    @Expose
    private String label1;
    @SerializedName("lbl2")
    @Expose
    private String label2;
    @SerializedName("lbl3")
    @Expose
    private String label3;
    @SerializedName("lbl")
    @Expose
    private String label;
    @SerializedName("img")
    @Expose
    private String image;
    @SerializedName("cimg")
    @Expose
    private String categoryImage;
    @SerializedName("pname")
    @Expose
    private String productName;
    @SerializedName("getquote")
    @Expose
    private String quoteText;

    /**
     * Kept as text exactly as received; no numeric parsing happens in this class.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("rfqlink")
    @Expose
    private String rfqLink;
    @SerializedName("bestpricetxt")
    @Expose
    private String bestPriceText;
    @SerializedName("pimg")
    @Expose
    private String productImage;
    @SerializedName("pid")
    @Expose
    private String productId;
    @SerializedName("offermsg1")
    @Expose
    private String offerMessage1;
    @SerializedName("offermsg2")
    @Expose
    private String offerMessage2;
    @SerializedName("pdname")
    @Expose
    private String productDisplayName;
    /**
     * Declared as a String even though the Parcel constructor reads it with the Integer class
     * loader.
     */
    @SerializedName("lcomprice")
    @Expose
    private String listPrice;
    @SerializedName("fromstore")
    @Expose
    private String fromStore;
    @SerializedName("ratingimg")
    @Expose
    private String ratingImage;
    @SerializedName("uratings")
    @Expose
    private String userRatings;
    @SerializedName("totratings")
    @Expose
    private String totalRatings;
    @SerializedName("vlogo")
    @Expose
    private String videoLogo;
    @SerializedName("playicon")
    @Expose
    private String playIcon;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("vname")
    @Expose
    private String videoName;
    @SerializedName("sizeToShow")
    @Expose
    private String sizeToShow;
    @SerializedName("sub_image")
    @Expose
    private String subImage;
    @SerializedName("sub_image_ratio")
    @Expose
    private String subImageRatio;
    @SerializedName("nobleed")
    @Expose
    private String noBleed;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("logoAspRatio")
    @Expose
    private String logoAspectRatio;

    public String itemId;
    public String itemType;
    @SerializedName("videourl")
    @Expose
    private String videoUrl;
    @SerializedName("pos")
    @Expose
    private String position;
    @SerializedName("login")
    @Expose
    private String loginUrl;
    @SerializedName("crossurl")
    @Expose
    private String crossUrl;

    @SerializedName("session")
    @Expose
    private String session;
    /**
     * A list of strings, parceled with writeList and rebuilt as an ArrayList.
     */
    @SerializedName("pimgs")
    @Expose
    private List<String> productImages;
    /**
     * Exposed through a raw-typed getter, so element types are not checked where it is read.
     */
    @SerializedName("imgdata")
    @Expose
    private List<BannerLink> imageData;
    /**
     * Public and raw-typed; the Parcel constructor rebuilds it with the ImageLink class loader.
     */
    public List relatedItems;
    @SerializedName("bizowner")
    @Expose
    private String bizOwner;
    /**
     * A list of rows, each row itself a list; it stays null until Gson or the parcel sets it.
     */
    @SerializedName("thumbnails")
    @Expose
    private List<List<SliderItem>> thumbnails = null;
    @SerializedName("no_of_days")
    @Expose
    private String noOfDays;
    @SerializedName("orange_strip_id")
    @Expose
    private String orangeStripId;

    /**
     * Each getter returns the stored reference with no default, so any of them returns null when
     * its key was absent.
     */
    public String getRfq() {
        return rfq;
    }

    public String getSizeToShow() {
        return sizeToShow;
    }

    public String getSubImage() {
        return subImage;
    }

    public String getSubImageRatio() {
        return subImageRatio;
    }

    public ProductItem() {
    }

    /**
     * Returns the nested list as a raw List, so callers must cast both levels themselves.
     */
    public List getThumbnails() {
        return thumbnails;
    }

    public String getTotalRatings() {
        return totalRatings;
    }

    public String getUserRatings() {
        return userRatings;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public String getVideoName() {
        return videoName;
    }

    /**
     * itemId has this setter but is also public, so callers may assign it either way.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNoBleed(String noBleed) {
        this.noBleed = noBleed;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getItemId() {
        return itemId;
    }

    public String getCrossUrl() {
        return crossUrl;
    }

    public String getFromStore() {
        return fromStore;
    }

    public String getQuoteText() {
        return quoteText;
    }

    /**
     * ProductRowAdapter appends this value to the section headline to build the image address, and
     * loads a placeholder when it is null or blank after trimming.
     */
    public String getImage() {

        return image;
    }

    public List getImageData() {
        return imageData;
    }

    /**
     * ProductRowAdapter trims this for the cell title, so a null label stops that cell from
     * binding.
     */
    public String getLabel() {
        return label;
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public String getListPrice() {
        return listPrice;
    }

    /**
     * Handed, together with the item itself, to DeepLinkHandler.openUrl when a grid cell is
     * clicked.
     */
    public String getLink() {
        return link;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoAspectRatio() {
        return logoAspectRatio;
    }


    public String getNoOfDays() {
        return noOfDays;
    }

    public String getNoBleed() {
        return noBleed;
    }

    public String getOfferMessage1() {
        return offerMessage1;
    }

    public String getOrangeStripId() {
        return orangeStripId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getProductId() {
        return productId;
    }

    public List getProductImages() {
        return productImages;
    }

    public String getProductName() {
        return productName;
    }


    public String getPrice() {
        return price;
    }


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain values go through writeValue and the four lists through writeList. Any new field has
     * to be added at the same position here and in the Parcel constructor, or every later read
     * gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(this.itemType);
        out.writeValue(this.link);
        out.writeValue(this.pageTemplateId);
        out.writeValue(this.hasBorder);
        out.writeValue(this.urlParams);
        out.writeValue(this.aspectRatio);

        out.writeValue(this.searchLabel);
        out.writeValue(this.searchFieldLabel);

        out.writeValue(this.rfq);
        out.writeValue(this.label1);
        out.writeValue(this.label2);
        out.writeValue(this.label3);
        out.writeValue(this.ratingImage);
        out.writeValue(this.userRatings);
        out.writeValue(this.totalRatings);
        out.writeValue(this.videoLogo);
        out.writeValue(this.playIcon);
        out.writeValue(this.video);
        out.writeValue(this.videoName);
        out.writeValue(this.sizeToShow);
        // productImages, imageData and relatedItems sit between sizeToShow and image, while
        // thumbnails alone comes last.
        out.writeList(this.productImages);
        out.writeList(this.imageData);
        out.writeList(this.relatedItems);
        out.writeValue(this.image);
        out.writeValue(this.categoryImage);
        out.writeValue(this.productName);
        out.writeValue(this.price);
        out.writeValue(this.quoteText);
        out.writeValue(this.rfqLink);
        out.writeValue(this.label);
        out.writeValue(this.productImage);
        out.writeValue(this.bestPriceText);
        out.writeValue(this.productId);
        out.writeValue(this.offerMessage1);
        out.writeValue(this.offerMessage2);
        out.writeValue(this.productDisplayName);
        out.writeValue(this.listPrice);
        out.writeValue(this.fromStore);
        out.writeValue(this.subImage);
        out.writeValue(this.subImageRatio);
        out.writeValue(this.noBleed);
        out.writeValue(this.logo);
        out.writeValue(this.logoAspectRatio);
        out.writeValue(this.itemId);
        out.writeValue(this.videoUrl);
        out.writeValue(this.position);
        out.writeValue(this.loginUrl);
        out.writeValue(this.crossUrl);
        out.writeValue(this.session);
        out.writeValue(this.bizOwner);
        out.writeValue(this.noOfDays);
        out.writeValue(this.orangeStripId);
        out.writeList(this.thumbnails);
    }

    /**
     * Casts each readValue result to String, Boolean or EnquiryInfo in writeToParcel's order, so a
     * parcel from a mismatched writer fails with ClassCastException.
     */
    public ProductItem(Parcel in) {
        this.itemType = ((String) in.readValue(String.class.getClassLoader()));
        this.link = ((String) in.readValue(String.class.getClassLoader()));
        // A String comes back as a String whatever class loader is passed; the loader only matters
        // for values such as Parcelables that need a class to rebuild.
        this.pageTemplateId = ((String) in.readValue(Long.class.getClassLoader()));
        this.hasBorder = ((Boolean) in.readValue(Boolean.class.getClassLoader()));

        this.urlParams = ((EnquiryInfo) in.readValue(EnquiryInfo.class.getClassLoader()));
        this.aspectRatio = ((String) in.readValue(String.class.getClassLoader()));
        this.searchLabel = ((String) in.readValue(String.class.getClassLoader()));
        this.searchFieldLabel = ((String) in.readValue(String.class.getClassLoader()));

        this.rfq = ((String) in.readValue(String.class.getClassLoader()));
        this.label1 = ((String) in.readValue(String.class.getClassLoader()));
        this.label2 = ((String) in.readValue(String.class.getClassLoader()));
        this.label3 = ((String) in.readValue(String.class.getClassLoader()));
        this.ratingImage = ((String) in.readValue(String.class.getClassLoader()));
        this.userRatings = ((String) in.readValue(String.class.getClassLoader()));
        this.totalRatings = ((String) in.readValue(String.class.getClassLoader()));
        this.videoLogo = ((String) in.readValue(String.class.getClassLoader()));
        this.playIcon = ((String) in.readValue(String.class.getClassLoader()));
        this.video = ((String) in.readValue(String.class.getClassLoader()));
        this.videoName = ((String) in.readValue(String.class.getClassLoader()));
        this.sizeToShow = ((String) in.readValue(String.class.getClassLoader()));
        // readArrayList returns a new list, or null when a null list was written.
        this.productImages = in.readArrayList(String.class.getClassLoader());
        // The class loader given here lets Parcelable elements of the named type be rebuilt inside
        // the new list.
        this.imageData = in.readArrayList(BannerLink.class.getClassLoader());
        this.relatedItems = in.readArrayList(ImageLink.class.getClassLoader());
        this.image = ((String) in.readValue(String.class.getClassLoader()));
        this.categoryImage = ((String) in.readValue(String.class.getClassLoader()));
        this.productName = ((String) in.readValue(String.class.getClassLoader()));
        this.price = ((String) in.readValue(String.class.getClassLoader()));
        this.quoteText = ((String) in.readValue(String.class.getClassLoader()));
        this.rfqLink = ((String) in.readValue(String.class.getClassLoader()));
        this.label = ((String) in.readValue(String.class.getClassLoader()));
        this.productImage = ((String) in.readValue(String.class.getClassLoader()));
        this.bestPriceText = ((String) in.readValue(String.class.getClassLoader()));
        this.productId = ((String) in.readValue(String.class.getClassLoader()));
        this.offerMessage1 = ((String) in.readValue(String.class.getClassLoader()));
        this.offerMessage2 = ((String) in.readValue(String.class.getClassLoader()));
        this.productDisplayName = ((String) in.readValue(String.class.getClassLoader()));
        this.listPrice = ((String) in.readValue(Integer.class.getClassLoader()));
        this.fromStore = ((String) in.readValue(String.class.getClassLoader()));
        this.subImage = ((String) in.readValue(String.class.getClassLoader()));
        this.subImageRatio = ((String) in.readValue(String.class.getClassLoader()));
        this.noBleed = ((String) in.readValue(String.class.getClassLoader()));
        this.logo = ((String) in.readValue(String.class.getClassLoader()));
        this.logoAspectRatio = ((String) in.readValue(String.class.getClassLoader()));
        this.itemId = ((String) in.readValue(String.class.getClassLoader()));
        this.videoUrl = ((String) in.readValue(String.class.getClassLoader()));
        this.position = ((String) in.readValue(String.class.getClassLoader()));
        this.loginUrl = ((String) in.readValue(String.class.getClassLoader()));
        this.crossUrl = ((String) in.readValue(String.class.getClassLoader()));
        this.session = ((String) in.readValue(String.class.getClassLoader()));
        this.bizOwner = ((String) in.readValue(String.class.getClassLoader()));
        this.noOfDays = ((String) in.readValue(String.class.getClassLoader()));
        this.orangeStripId = ((String) in.readValue(String.class.getClassLoader()));
        // thumbnails is the last value read.
        this.thumbnails = in.readArrayList(List.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name; createFromParcel delegates to the Parcel
     * constructor and newArray makes typed arrays.
     */
    public static final Parcelable.Creator<ProductItem> CREATOR = new Parcelable.Creator() {
        @Override
        public ProductItem createFromParcel(Parcel in) {
            return new ProductItem(in);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };
}
