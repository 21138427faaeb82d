/*
 * Holds one product's details, which Gson fills from JSON by binding each annotated field to the
 * key named in its SerializedName. The class is Serializable, and so are the nested price,
 * quantity, spec and video models, so the whole graph can go through Java serialization. Accessors
 * cover only a subset of the fields. Three helpers parse string fields into Integer values and
 * return null instead of throwing when the text is missing or not a whole number. extraInfo and
 * priceAction carry no Gson annotations.
 */
package com.selraren.android.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetailModel implements Serializable {


    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("parent_lineage")
    @Expose
    private String parentLineage;
    @SerializedName("catid")
    @Expose
    private String catId;
    @SerializedName("p_seperator")
    @Expose
    private String pSeperator;

    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("smsemaillink")
    @Expose
    private String smsEmailLink;

    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("jd_price")
    @Expose
    private String jdPrice;
    @SerializedName("wishlist")
    @Expose
    private String wishlist;
    @SerializedName("lowestprice")
    @Expose
    private String lowestPrice;


    /**
     * Pins the serialized form's version so stored or passed copies still load after compatible
     * field changes. Changing this value makes existing serialized copies unreadable.
     */
    private static final long serialVersionUID = -8896218069931980126L;
    @SerializedName("micro_site_flag")
    @Expose
    private String microSiteFlag;
    @SerializedName("images_crawled_path")
    @Expose
    private String imagesCrawledPath;
    @SerializedName("otherimages")
    @Expose
    private String otherImages;
    @SerializedName("imageurl")
    @Expose
    private String imageUrl;
    @SerializedName("displayname")
    @Expose
    private String displayName;
    @SerializedName("price")
    @Expose
    private ProductDetailPriceModel price;
    @SerializedName("ppoq")
    @Expose
    private ProductDetailsPpoqModel ppoq;
    @SerializedName("moq")
    @Expose
    private String moq;
    @SerializedName("moqunit")
    @Expose
    private String moqUnit;
    @SerializedName("amp")
    @Expose
    private String amp;
    @SerializedName("jdguarantee_price")
    @Expose
    private String jdGuaranteePrice;
    @SerializedName("national_catid")
    @Expose
    private String nationalCatId;
    @SerializedName("lowest_prod_price")
    @Expose
    private String lowestProdPrice;
    @SerializedName("jdguarantee_tagging")
    @Expose
    private String jdGuaranteeTagging;
    @SerializedName("pdesc")
    @Expose
    private String description;
    /**
     * Stays null when the JSON omits "spec", so callers of getSpecifications must handle null.
     */
    @SerializedName("spec")
    @Expose
    private List<ProductDetailSpecsModel> specs = null;
    @SerializedName("specviewall")
    @Expose
    private String specViewAll;
    @SerializedName("features")
    @Expose
    private String features;
    /**
     * Kept apart from the specs list, so it need not equal specs.size(). Both getSpecCount and
     * getTotalSpecCount return it.
     */
    @SerializedName("speccnt")
    @Expose
    private int specCount;
    @SerializedName("variants")
    @Expose
    private List<Object> variants = null;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("display_value")
    @Expose
    private List<List<String>> displayValue = null;
    @SerializedName("preview_value")
    @Expose
    private String previewValue;
    @SerializedName("p_jdg")
    @Expose
    private String pJdg;
    @SerializedName("brandid")
    @Expose
    private String brandId;
    @SerializedName("parentid_lineage")
    @Expose
    private String parentIdLineage;
    @SerializedName("image_path")
    @Expose
    private String imagePath;
    @SerializedName("paimage")
    @Expose
    private List<String> paImages = null;
    @SerializedName("catname")
    @Expose
    private String catName;
    @SerializedName("shipping")
    @Expose
    private String shipping;
    @SerializedName("logiflg")
    @Expose
    private String logiFlag;
    @SerializedName("est_duration")
    @Expose
    private String estimatedDuration;
    @SerializedName("weight_in_kg")
    @Expose
    private String weightInKg;
    @SerializedName("variants_ln_lbl")
    @Expose
    private List<Object> variantsLnLabel = null;
    @SerializedName("def_disp")
    @Expose
    private String defDisp;
    @SerializedName("exclusive_flag")
    @Expose
    private String exclusiveFlag;
    @SerializedName("btn_type")
    @Expose
    private String btnType;
    @SerializedName("buynow_flag")
    @Expose
    private String buyNowFlag;
    @SerializedName("featuredin")
    @Expose
    private String featuredIn;
    @SerializedName("reco_flg")
    @Expose
    private String recoFlag;
    @SerializedName("more_flg")
    @Expose
    private String moreFlag;
    @SerializedName("competitor")
    @Expose
    private List<Object> competitors = null;
    @SerializedName("min_quotes")
    @Expose
    private String minQuotes;
    @SerializedName("avg_quotes")
    @Expose
    private String avgQuotes;
    @SerializedName("max_quotes")
    @Expose
    private String maxQuotes;
    @SerializedName("preorder")
    @Expose
    private String preorder;
    @SerializedName("offers")
    @Expose
    private String offers;
    @SerializedName("preview_value_new")
    @Expose
    private List<List<String>> previewValueNew = null;
    @SerializedName("delivery_charges")
    @Expose
    private String deliveryCharges;
    @SerializedName("search_term")
    @Expose
    private String searchTerm;
    /**
     * A primitive, so a missing "noprice" key leaves it at 0.
     */
    @SerializedName("noprice")
    @Expose
    private int noPrice;
    @SerializedName("pvideo")
    @Expose
    private List<ProductDetailVideoModel> videos = null;
    /**
     * Starts as an empty string, so getExtraInfo returns "" rather than null until something
     * assigns it.
     */
    public String extraInfo = "";
    @SerializedName("pqt")
    @Expose
    private String pqt;
    @SerializedName("pqtr")
    @Expose
    private String pqtr;
    @SerializedName("flow")
    @Expose
    private int flow;


    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setJdPrice(String jdPrice) {
        this.jdPrice = jdPrice;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }


    public void setPaImages(List<String> paImages) {
        this.paImages = paImages;
    }


    /**
     * Parses jdPrice as a base-10 int; for example, "250" gives 250. null, "", "12.5" or "1,200"
     * make parseInt throw, so the stack trace is printed and null is returned. Callers must
     * null-check before unboxing.
     */
    public Integer getJdPriceValue() {
        Integer value = null;
        try {
            value = Integer.parseInt(jdPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getLogiFlag() {
        return logiFlag;
    }

    /**
     * Uses the same parse as getJdPriceValue, applied to moq. A value beyond int range, such as
     * "3000000000", also returns null.
     */
    public Integer getMoqValue() {
        Integer value = null;
        try {
            value = Integer.parseInt(moq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getMoqUnit() {
        return moqUnit;
    }

    /**
     * Uses the same parse, applied to nationalCatId. getNcatid returns the raw string instead.
     */
    public Integer getNationalCatIdValue() {
        Integer value = null;
        try {
            value = Integer.parseInt(this.nationalCatId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    public int getNoPrice() {
        return noPrice;
    }

    public List<String> getPaImages() {
        return paImages;
    }


    public String getDescription() {
        return description;
    }

    public ProductDetailsPpoqModel getPpoq() {
        return ppoq;
    }

    public List<List<String>> getPreviewValueNew() {
        return previewValueNew;
    }

    public ProductDetailPriceModel getPrice() {
        return price;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getShipping() {
        return shipping;
    }

    public int getSpecCount() {
        return specCount;
    }

    public String getWeightInKg() {
        return weightInKg;
    }

    /**
     * Names the detail screen and its holders read: product name and id, national category id,
     * the spec list and its full count.
     */
    public String getProductName() { return name; }

    /**
     * getProductId and getPid both return id, which is also what getId returns.
     */
    public String getProductId() { return id; }

    public String getPid() { return id; }

    public String getNcatid() { return nationalCatId; }

    public List<ProductDetailSpecsModel> getSpecifications() { return specs; }

    public int getTotalSpecCount() { return specCount; }

    /**
     * 1 when a tap on the price line opens the price range; the price holder reads it.
     */
    public int priceAction;

    /**
     * Stays 0 unless code assigns priceAction, because no JSON key maps to it.
     */
    public int getPriceAction() { return priceAction; }
}
