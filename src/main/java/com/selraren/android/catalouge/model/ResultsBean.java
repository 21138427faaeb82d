/*
 * Carries one result record decoded by Gson from JSON and exposes each value through plain getters
 * and setters. Each annotated field is bound to the JSON key named in its @SerializedName, so data
 * flows from the parser into the fields and out through the accessors with no logic, checks or
 * conversion in between. Several accessor pairs are aliases over the same field, so a value
 * written through one name is read back through the other. The static nested CatalogueBean, with
 * its ResBean entries, and ServicesBean decode nested objects, and this class and its nested beans
 * implement Serializable for Java object serialization.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-argument
 * constructor, and the field initializers below run before any keys are copied in. No
 * serialVersionUID is declared either, so Java serialization derives one from the class shape;
 * adding, removing or retyping a field changes it, and streams written before such a change can no
 * longer be read back.
 */
public class ResultsBean implements Serializable
{

    @SerializedName("HoursOfOperation")
    @Expose
    private String HoursOfOperation;
    @SerializedName("IsDeal")
    @Expose
    private String IsDeal;
    @SerializedName("Sharerating")
    @Expose
    private String Sharerating;
    @SerializedName("VNumber")
    @Expose
    private String VNumber;
    @SerializedName("YOE")
    @Expose
    private String YOE;
    /**
     * Uses the same element type QuickinfoBean as quickinfo and profile, but the three lists are
     * separate fields, and filling one leaves the others untouched. A missing key leaves the list
     * null rather than empty, while a JSON [] gives an empty list.
     */
    @SerializedName("abouthotel")
    @Expose
    private List<QuickinfoBean> abouthotel;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("addressln")
    @Expose
    private String addressln;
    @SerializedName("aka")
    @Expose
    private String aka;
    /**
     * Two getter names and two setter names all read and write this one field.
     */
    @SerializedName("alsoListedInBeans")
    @Expose
    private List<AlsoListedInBean> alsoListedInBeans;
    /**
     * A JSON number arriving in this String field is kept as its literal text, so 3 becomes "3".
     * Any arithmetic needs an explicit parse, and a JSON object here makes decoding fail with a
     * JsonSyntaxException.
     */
    @SerializedName("alsolist_counts")
    @Expose
    private String alsolist_counts;
    @SerializedName("amp")
    @Expose
    private String amp;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("arealn")
    @Expose
    private String arealn;
    @SerializedName("ask_mobile")
    @Expose
    private String ask_mobile;
    /**
     * Aliased by getAttrData/setAttrData as well as getAttr_data/setAttr_data.
     */
    @SerializedName("attr_data")
    @Expose
    private AttrDataBean attr_data;
    /**
     * Declared as List<?>, so Gson decodes the elements with its untyped adapter: objects become
     * maps, arrays become lists, strings stay strings and numbers become Double, so 2 reads back
     * as 2.0. Callers must check each element's type before casting.
     */
    @SerializedName("attr_v2")
    @Expose
    private List<?> attr_v2;
    @SerializedName("attrstrBean")
    @Expose
    private AttrstrBean attrstrBean;
    /**
     * toString prints this nested bean inside quotes, unlike the other nested beans, which it
     * prints bare.
     */
    @SerializedName("bd_detailshowBean")
    @Expose
    private BdDetailsShowBean bd_detailshowBean;
    @SerializedName("blockforvirtual")
    @Expose
    private String blockforvirtual;
    @SerializedName("bookingdates")
    @Expose
    private String bookingdates;
    @SerializedName("bookmovieFlag")
    @Expose
    private String bookmovieFlag;
    @SerializedName("building")
    @Expose
    private String building;
    @SerializedName("business_tag")
    @Expose
    private String business_tag;
    @SerializedName("buyerInteration")
    @Expose
    private List<BuyerInteration> buyerInteration;
    @SerializedName("catalog_flag")
    @Expose
    private String catalog_flag;
    /**
     * Also reachable as getCatalogue/setCatalogue, so all four accessors touch this one field.
     * toString prints it under the label Catalogue.
     */
    @SerializedName("catalogueBean")
    @Expose
    private CatalogueBean catalogueBean;
    /**
     * Untyped in the same way as attr_v2, so its elements decode to maps, lists, strings, Doubles
     * or Booleans depending on the JSON.
     */
    @SerializedName("catidlineageBean")
    @Expose
    private List<?> catidlineageBean;
    /**
     * The key string uses the same spelling as the field, so the binding holds only while the
     * annotation keeps exactly this text.
     */
    @SerializedName("ceertificateDetail")
    @Expose
    private CertificateDetail ceertificateDetail;
    /**
     * Aliased by getCheckInDate/setCheckInDate as well as getCheckin/setCheckin. There is no
     * separate date field and no parsing, so the value stays whatever text the JSON held.
     */
    @SerializedName("checkin")
    @Expose
    private String checkin;
    @SerializedName("checkout")
    @Expose
    private String checkout;
    @SerializedName("checkpos")
    @Expose
    private String checkpos;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("complat")
    @Expose
    private String complat;
    @SerializedName("complong")
    @Expose
    private String complong;
    @SerializedName("comprating")
    @Expose
    private String comprating;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("contactList")
    @Expose
    private List<CallModelData> contactList;
    @SerializedName("contactperson")
    @Expose
    private String contactperson;
    @SerializedName("cuisine")
    @Expose
    private String cuisine;
    @SerializedName("d_logo")
    @Expose
    private String d_logo;
    @SerializedName("d_menu")
    @Expose
    private String d_menu;
    @SerializedName("data_city")
    @Expose
    private String data_city;
    /**
     * A primitive int, so a missing key or a JSON null leaves it at 0, and callers cannot tell
     * "absent" from zero. Gson also accepts a numeric string such as "2" here, but "2.5" or a
     * non-numeric string makes decoding fail with a JsonSyntaxException.
     */
    @SerializedName("def_adult")
    @Expose
    private int def_adult;
    @SerializedName("disp_pic")
    @Expose
    private String disp_pic;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("enquirymsg")
    @Expose
    private String enquirymsg;
    @SerializedName("extraInfoBean")
    @Expose
    private ExtraInfoBean extraInfoBean;
    @SerializedName("favactive")
    @Expose
    private String favactive;
    @SerializedName("fax")
    @Expose
    private String fax;
    @SerializedName("fratings")
    @Expose
    private FratingsBean fratings;
    @SerializedName("gdocids")
    @Expose
    private String gdocids;
    @SerializedName("guarantee")
    @Expose
    private String guarantee;
    @SerializedName("hide_address")
    @Expose
    private String hide_address;
    @SerializedName("hot_cat_info")
    @Expose
    private String hot_cat_info;
    @SerializedName("is_theatre")
    @Expose
    private String is_theatre;
    /**
     * A primitive boolean that stays false when the key is missing. Gson takes a JSON boolean or a
     * string here and parses a string with Boolean.parseBoolean, so "true" gives true and "1"
     * gives false. A JSON number here makes decoding fail.
     */
    @SerializedName("isbookmovie")
    @Expose
    private boolean isbookmovie;
    /**
     * A String even though its getter isHotel has an is-prefix, so that getter returns this text
     * and not a boolean.
     */
    @SerializedName("ishotel")
    @Expose
    private String ishotel;
    @SerializedName("jadoopic")
    @Expose
    private String jadoopic;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * Also read and written as getMain_amenities/setMain_amenities, and toString labels it
     * main_amenities.
     */
    @SerializedName("main_amenitiesStr")
    @Expose
    private String main_amenitiesStr;
    @SerializedName("mappointer")
    @Expose
    private String mappointer;
    /**
     * Follows the same zero-when-absent rule as def_adult. Nothing here keeps def_adult at or
     * below this value; both are copied from the JSON as given.
     */
    @SerializedName("max_adults")
    @Expose
    private int max_adults;
    /**
     * Declared as the concrete ArrayList, so setMenu only accepts an ArrayList; when decoding,
     * Gson creates an ArrayList for it.
     */
    @SerializedName("menu")
    @Expose
    private ArrayList<String> menu;
    @SerializedName("messageBean")
    @Expose
    private List<String> messageBean;
    @SerializedName("misc_flag")
    @Expose
    private String misc_flag;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("myratings")
    @Expose
    private List<?> myratings;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nameln")
    @Expose
    private String nameln;
    @SerializedName("newBuffets")
    @Expose
    private List<NewBuffet> newBuffets;
    @SerializedName("newCateLogs")
    @Expose
    private List<NewCateLog> newCateLogs;
    @SerializedName("new_catidlineage")
    @Expose
    private List<?> new_catidlineage;
    @SerializedName("newcatalog")
    @Expose
    private int newcatalog;
    /**
     * Stored and set as List<String>, but getOffer_dBean returns it as List<?>, so a caller that
     * needs strings must cast each element.
     */
    @SerializedName("offer_dBean")
    @Expose
    private List<String> offer_dBean;
    @SerializedName("offerdata")
    @Expose
    private String offerdata;
    @SerializedName("omni")
    @Expose
    private String omni;
    @SerializedName("opennow")
    @Expose
    private String opennow;
    @SerializedName("opstringBean")
    @Expose
    private OpstringBean opstringBean;
    @SerializedName("other_city_num")
    @Expose
    private List<?> other_city_num;
    @SerializedName("overallRatingsChartBean")
    @Expose
    private String overallRatingsChartBean;
    @SerializedName("paidstatus")
    @Expose
    private String paidstatus;
    @SerializedName("paymentModes")
    @Expose
    private String paymentModes;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("price_range")
    @Expose
    private String price_range;
    @SerializedName("price_tag_d")
    @Expose
    private String price_tag_d;
    @SerializedName("qualification")
    @Expose
    private String qualification;
    @SerializedName("quickinfo")
    @Expose
    private List<QuickinfoBean> quickinfo;
    @SerializedName("rateThis")
    @Expose
    private String rateThis;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("ratingnewBeans")
    @Expose
    private List<RatingnewBean> ratingnewBeans;
    @SerializedName("ratingsOverTimeChartBean")
    @Expose
    private String ratingsOverTimeChartBean;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON: an object becomes a Map, an
     * array a List, a number a Double, text a String and true or false a Boolean. Readers must
     * test the type with instanceof before using it.
     */
    @SerializedName("rest_flags")
    @Expose
    private Object rest_flags;
    @SerializedName("rev_text")
    @Expose
    private String rev_text;
    @SerializedName("reviewsBeans")
    @Expose
    private List<ReviewsBean> reviewsBeans;
    @SerializedName("reviewtextdata")
    @Expose
    private String reviewtextdata;
    @SerializedName("scoreslider")
    @Expose
    private Scoreslider scoreslider;
    /**
     * A single entry, separate from servicesBeanList below; both hold the nested ServicesBean
     * type, but neither is derived from the other. Reachable as getServices/setServices and
     * getServicesBean/setServicesBean.
     */
    @SerializedName("servicesBean")
    @Expose
    private ServicesBean servicesBean;
    @SerializedName("servicesBeanList")
    @Expose
    private List<ServicesBean> servicesBeanList;
    @SerializedName("services_keydata")
    @Expose
    private String services_keydata;
    @SerializedName("sharedt_url")
    @Expose
    private String sharedt_url;
    @SerializedName("shopfrontFlag")
    @Expose
    private String shopfrontFlag;
    @SerializedName("shorturl")
    @Expose
    private String shorturl;
    @SerializedName("showTimingsBean")
    @Expose
    private String showTimingsBean;
    @SerializedName("show_fav")
    @Expose
    private String show_fav;
    @SerializedName("showstar")
    @Expose
    private String showstar;
    @SerializedName("social_medial_url")
    @Expose
    private String social_medial_url;
    @SerializedName("sot_code")
    @Expose
    private String sot_code;
    @SerializedName("startlat")
    @Expose
    private String startlat;
    @SerializedName("startlong")
    @Expose
    private String startlong;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("sub_type_flag")
    @Expose
    private String sub_type_flag;
    @SerializedName("tollfree")
    @Expose
    private String tollfree;
    @SerializedName("totJdReviews")
    @Expose
    private String totJdReviews;
    @SerializedName("totalReviews")
    @Expose
    private String totalReviews;
    @SerializedName("tp_rd_url")
    @Expose
    private String tp_rd_url;
    @SerializedName("trd_flg")
    @Expose
    private String trd_flg;
    @SerializedName("twitterNode")
    @Expose
    private String twitterNode;
    @SerializedName("type_flag_actions")
    @Expose
    private String type_flag_actions;
    @SerializedName("userimage")
    @Expose
    private String userimage;
    @SerializedName("vdo")
    @Expose
    private String vdo;
    @SerializedName("verified")
    @Expose
    private String verified;
    @SerializedName("vertical_dataBean")
    @Expose
    private List<VerticalDataBean> vertical_dataBean;
    @SerializedName("vertical_type_flag")
    @Expose
    private List<?> vertical_type_flag;
    /**
     * Plain text, read through getVideo/getVideoData and written by setVideo(String)/setVideoData.
     * The structured DetailsVideo is kept in videoDetail, a separate field.
     */
    @SerializedName("videoData")
    @Expose
    private String videoData;
    /**
     * Apart from Gson, only the setVideo(DetailsVideo) overload near the end of the class writes
     * this field and only getVideoDataNew reads it. toString does not print it.
     */
    @SerializedName("videoDetail")
    @Expose
    private DetailsVideo videoDetail;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("website_type_flag")
    @Expose
    private String website_type_flag;
    /**
     * Starts as the empty string, so when Gson builds the object and the key is absent, readers
     * see "" rather than null. An explicit JSON null still overwrites it with null, so callers
     * cannot count on a non-null value.
     */
    @SerializedName("closeddown_flag")
    @Expose
    private String closeddown_flag = "";
    /**
     * Like closeddown_flag, defaults to "" when the key is missing, and a JSON null or a setter
     * can still replace that with null.
     */
    @SerializedName("attr_dataStr")
    @Expose
    private String attr_dataStr = "";
    /**
     * A JSON array of arrays decodes into this nested list, and each inner list keeps the length
     * its inner array had. The explicit null matches the default, so a missing key still leaves it
     * null.
     */
    @SerializedName("sectiontab")
    @Expose
    private List<List<Sectiontab>> sectiontab = null;
    private List<QuickinfoBean> profile = null;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
     * anything that serializes the bean later.
     */
    public List<QuickinfoBean> getAbouthotel() {
        return abouthotel;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressln() {
        return addressln;
    }

    public String getAka() {
        return aka;
    }

    /**
     * Same field as getAlsoListedInBeans; the two names return the same reference.
     */
    public List<AlsoListedInBean> getAlsoListedIn() {
        return alsoListedInBeans;
    }

    public List<AlsoListedInBean> getAlsoListedInBeans() {
        return alsoListedInBeans;
    }

    public String getAlsolist_counts() {
        return alsolist_counts;
    }

    public String getAmp() {
        return amp;
    }

    public String getArea() {
        return area;
    }

    public String getArealn() {
        return arealn;
    }

    public String getAsk_mobile() {
        return ask_mobile;
    }

    /**
     * Alias of getAttr_data; both return the one attr_data field.
     */
    public AttrDataBean getAttrData() {
        return attr_data;
    }

    public AttrDataBean getAttr_data() {
        return attr_data;
    }

    public String getAttr_dataStr() {
        return attr_dataStr;
    }

    public List<?> getAttr_v2() {
        return attr_v2;
    }

    public AttrstrBean getAttrstrBean() {
        return attrstrBean;
    }

    public BdDetailsShowBean getBd_detailshowBean() {
        return bd_detailshowBean;
    }

    public String getBlockforvirtual() {
        return blockforvirtual;
    }

    public String getBookingdates() {
        return bookingdates;
    }

    public String getBookmovieFlag() {
        return bookmovieFlag;
    }

    public String getBuilding() {
        return building;
    }

    public String getBusiness_tag() {
        return business_tag;
    }

    public List<BuyerInteration> getBuyerInteration() {
        return buyerInteration;
    }

    public String getCatalog_flag() {
        return catalog_flag;
    }

    /**
     * Alias of getCatalogueBean, and may be null when the JSON has no "catalogueBean" key.
     */
    public CatalogueBean getCatalogue() {
        return catalogueBean;
    }

    public CatalogueBean getCatalogueBean() {
        return catalogueBean;
    }

    public List<?> getCatidlineageBean() {
        return catidlineageBean;
    }

    public CertificateDetail getCeertificateDetail() {
        return ceertificateDetail;
    }

    /**
     * Returns the raw checkin text unchanged; nothing converts it to a date here.
     */
    public String getCheckInDate() {
        return checkin;
    }

    /**
     * Returns the raw checkout text, the same value getCheckout gives.
     */
    public String getCheckOutDate() {
        return checkout;
    }

    public String getCheckin() {
        return checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public String getCheckpos() {
        return checkpos;
    }

    public String getCity() {
        return city;
    }

    /**
     * After Gson decoding with the key absent this returns "" because of the initializer; it
     * returns null only if the JSON held null or a setter stored null.
     */
    public String getCloseddown_flag() {
        return closeddown_flag;
    }

    public String getComplat() {
        return complat;
    }

    public String getComplong() {
        return complong;
    }

    public String getComprating() {
        return comprating;
    }

    public String getContact() {
        return contact;
    }

    public List<CallModelData> getContactList() {
        return contactList;
    }

    public String getContactperson() {
        return contactperson;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getD_logo() {
        return d_logo;
    }

    public String getD_menu() {
        return d_menu;
    }

    public String getData_city() {
        return data_city;
    }

    /**
     * Returns 0 both for a real zero and for a missing key.
     */
    public int getDef_adult() {
        return def_adult;
    }

    public String getDisp_pic() {
        return disp_pic;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getEnquirymsg() {
        return enquirymsg;
    }

    public ExtraInfoBean getExtraInfoBean() {
        return extraInfoBean;
    }

    public String getFavactive() {
        return favactive;
    }

    public String getFax() {
        return fax;
    }

    public FratingsBean getFratings() {
        return fratings;
    }

    public String getGdocids() {
        return gdocids;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public String getHide_address() {
        return hide_address;
    }

    public String getHot_cat_info() {
        return hot_cat_info;
    }

    public String getHoursOfOperation() {
        return HoursOfOperation;
    }

    public String getIsDeal() {
        return IsDeal;
    }

    public String getIs_theatre() {
        return is_theatre;
    }

    public String getIshotel() {
        return ishotel;
    }

    public String getJadoopic() {
        return jadoopic;
    }

    public String getLandmark() {
        return landmark;
    }

    /**
     * Alias of getMain_amenitiesStr over the same string.
     */
    public String getMain_amenities() {
        return main_amenitiesStr;
    }

    public String getMain_amenitiesStr() {
        return main_amenitiesStr;
    }

    public String getMappointer() {
        return mappointer;
    }

    public int getMax_adults() {
        return max_adults;
    }

    /**
     * Returns the live ArrayList, or null when the key was missing.
     */
    public ArrayList<String> getMenu() {
        return menu;
    }

    public List<String> getMessageBean() {
        return messageBean;
    }

    public String getMisc_flag() {
        return misc_flag;
    }

    public String getMobile() {
        return mobile;
    }

    public List<?> getMyratings() {
        return myratings;
    }

    public String getName() {
        return name;
    }

    public String getNameln() {
        return nameln;
    }

    public List<NewBuffet> getNewBuffets() {
        return newBuffets;
    }

    public List<NewCateLog> getNewCateLogs() {
        return newCateLogs;
    }

    public List<?> getNew_catidlineage() {
        return new_catidlineage;
    }

    public int getNewcatalog() {
        return newcatalog;
    }

    /**
     * The wildcard return type hides the List<String> the field holds, so each element comes back
     * typed as Object.
     */
    public List<?> getOffer_dBean() {
        return offer_dBean;
    }

    public String getOfferdata() {
        return offerdata;
    }

    public String getOmni() {
        return omni;
    }

    public String getOpennow() {
        return opennow;
    }

    public OpstringBean getOpstringBean() {
        return opstringBean;
    }

    public List<?> getOther_city_num() {
        return other_city_num;
    }

    public String getOverallRatingsChartBean() {
        return overallRatingsChartBean;
    }

    public String getPaidstatus() {
        return paidstatus;
    }

    public String getPaymentModes() {
        return paymentModes;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPrice_range() {
        return price_range;
    }

    public String getPrice_tag_d() {
        return price_tag_d;
    }

    /**
     * Null until setProfile runs, unless a default Gson found a "profile" key in the JSON.
     */
    public List<QuickinfoBean> getProfile() {
        return profile;
    }

    public String getQualification() {
        return qualification;
    }

    public List<QuickinfoBean> getQuickinfo() {
        return quickinfo;
    }

    public String getRateThis() {
        return rateThis;
    }

    public String getRating() {
        return rating;
    }

    public List<RatingnewBean> getRatingnewBeans() {
        return ratingnewBeans;
    }

    public String getRatingsOverTimeChartBean() {
        return ratingsOverTimeChartBean;
    }

    /**
     * The returned object may be a Map, List, String, Double or Boolean, depending on what the
     * JSON held.
     */
    public Object getRest_flags() {
        return rest_flags;
    }

    public String getRev_text() {
        return rev_text;
    }

    public List<ReviewsBean> getReviewsBeans() {
        return reviewsBeans;
    }

    public String getReviewtextdata() {
        return reviewtextdata;
    }

    public Scoreslider getScoreslider() {
        return scoreslider;
    }

    /**
     * May be null. Index the outer list before the inner one, and check each inner size
     * separately, since inner lists need not have the same length.
     */
    public List<List<Sectiontab>> getSectiontab() {
        return sectiontab;
    }

    /**
     * Alias of getServicesBean. It returns the single entry, not servicesBeanList.
     */
    public ServicesBean getServices() {
        return servicesBean;
    }

    public ServicesBean getServicesBean() {
        return servicesBean;
    }

    public List<ServicesBean> getServicesBeanList() {
        return servicesBeanList;
    }

    public String getServices_keydata() {
        return services_keydata;
    }

    public String getSharedt_url() {
        return sharedt_url;
    }

    public String getSharerating() {
        return Sharerating;
    }

    public String getShopfrontFlag() {
        return shopfrontFlag;
    }

    public String getShorturl() {
        return shorturl;
    }

    public String getShowTimingsBean() {
        return showTimingsBean;
    }

    public String getShow_fav() {
        return show_fav;
    }

    public String getShowstar() {
        return showstar;
    }

    public String getSocial_medial_url() {
        return social_medial_url;
    }

    public String getSot_code() {
        return sot_code;
    }

    public String getStartlat() {
        return startlat;
    }

    public String getStartlong() {
        return startlong;
    }

    public String getStreet() {
        return street;
    }

    public String getSub_type_flag() {
        return sub_type_flag;
    }

    public String getTollfree() {
        return tollfree;
    }

    public String getTotJdReviews() {
        return totJdReviews;
    }

    public String getTotalReviews() {
        return totalReviews;
    }

    public String getTp_rd_url() {
        return tp_rd_url;
    }

    public String getTrd_flg() {
        return trd_flg;
    }

    public String getTwitterNode() {
        return twitterNode;
    }

    public String getType_flag_actions() {
        return type_flag_actions;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getVNumber() {
        return VNumber;
    }

    public String getVdo() {
        return vdo;
    }

    public String getVerified() {
        return verified;
    }

    public List<VerticalDataBean> getVertical_dataBean() {
        return vertical_dataBean;
    }

    public List<?> getVertical_type_flag() {
        return vertical_type_flag;
    }

    /**
     * Returns the String videoData; the DetailsVideo object is read through getVideoDataNew
     * instead.
     */
    public String getVideo() {
        return videoData;
    }

    public String getVideoData() {
        return videoData;
    }

    /**
     * The only accessor for videoDetail; it returns null unless Gson filled the field or
     * setVideo(DetailsVideo) ran.
     */
    public DetailsVideo getVideoDataNew() {
        return videoDetail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWebsite() {
        return website;
    }

    public String getWebsite_type_flag() {
        return website_type_flag;
    }

    public String getYOE() {
        return YOE;
    }

    /**
     * Alias of isIsbookmovie, and false when the key was missing.
     */
    public boolean isBookMovie() {
        return isbookmovie;
    }

    /**
     * Returns a String, not a boolean, so it cannot be used directly as a condition; callers must
     * compare its text.
     */
    public String isHotel() {
        return ishotel;
    }

    /**
     * Bean-style getter for isbookmovie, giving the same value as isBookMovie.
     */
    public boolean isIsbookmovie() {
        return isbookmovie;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list stay visible through
     * this bean.
     */
    public void setAbouthotel(List<QuickinfoBean> abouthotel) {
        this.abouthotel = abouthotel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressln(String addressln) {
        this.addressln = addressln;
    }

    public void setAka(String aka) {
        this.aka = aka;
    }

    /**
     * Alias of setAlsoListedInBeans; whichever one is called last sets the value.
     */
    public void setAlsoListedIn(List<AlsoListedInBean> alsoListedInBeans) {
        this.alsoListedInBeans = alsoListedInBeans;
    }

    public void setAlsoListedInBeans(List<AlsoListedInBean> alsoListedInBeans) {
        this.alsoListedInBeans = alsoListedInBeans;
    }

    public void setAlsolist_counts(String alsolist_counts) {
        this.alsolist_counts = alsolist_counts;
    }

    public void setAmp(String amp) {
        this.amp = amp;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArealn(String arealn) {
        this.arealn = arealn;
    }

    public void setAsk_mobile(String ask_mobile) {
        this.ask_mobile = ask_mobile;
    }

    /**
     * Writes the same field as setAttr_data.
     */
    public void setAttrData(AttrDataBean attr_data) {
        this.attr_data = attr_data;
    }

    public void setAttr_data(AttrDataBean attr_data) {
        this.attr_data = attr_data;
    }

    /**
     * Accepts null, which replaces the "" default; nothing restores the default afterwards.
     */
    public void setAttr_dataStr(String attr_dataStr) {
        this.attr_dataStr = attr_dataStr;
    }

    public void setAttr_v2(List<?> attr_v2) {
        this.attr_v2 = attr_v2;
    }

    public void setAttrstrBean(AttrstrBean attrstrBean) {
        this.attrstrBean = attrstrBean;
    }

    public void setBd_detailshowBean(BdDetailsShowBean bd_detailshowBean) {
        this.bd_detailshowBean = bd_detailshowBean;
    }

    public void setBlockforvirtual(String blockforvirtual) {
        this.blockforvirtual = blockforvirtual;
    }

    public void setBookingdates(String bookingdates) {
        this.bookingdates = bookingdates;
    }

    public void setBookmovieFlag(String bookmovieFlag) {
        this.bookmovieFlag = bookmovieFlag;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setBusiness_tag(String business_tag) {
        this.business_tag = business_tag;
    }

    public void setBuyerInteration(List<BuyerInteration> buyerInteration) {
        this.buyerInteration = buyerInteration;
    }

    public void setCatalog_flag(String catalog_flag) {
        this.catalog_flag = catalog_flag;
    }

    /**
     * Writes the same field as setCatalogueBean.
     */
    public void setCatalogue(CatalogueBean catalogueBean) {
        this.catalogueBean = catalogueBean;
    }

    public void setCatalogueBean(CatalogueBean catalogueBean) {
        this.catalogueBean = catalogueBean;
    }

    public void setCatidlineageBean(List<?> catidlineageBean) {
        this.catidlineageBean = catidlineageBean;
    }

    public void setCeertificateDetail(CertificateDetail ceertificateDetail) {
        this.ceertificateDetail = ceertificateDetail;
    }

    /**
     * Writes the checkin field, so a later getCheckin returns this value; the text is not
     * format-checked.
     */
    public void setCheckInDate(String checkInDate) {
        this.checkin = checkInDate;
    }

    /**
     * Writes checkout, the same field setCheckout writes.
     */
    public void setCheckOutDate(String checkOutDate) {
        this.checkout = checkOutDate;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public void setCheckpos(String checkpos) {
        this.checkpos = checkpos;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Passing null here undoes the "" default, so getCloseddown_flag can then return null.
     */
    public void setCloseddown_flag(String closeddown_flag) {
        this.closeddown_flag = closeddown_flag;
    }

    public void setComplat(String complat) {
        this.complat = complat;
    }

    public void setComplong(String complong) {
        this.complong = complong;
    }

    public void setComprating(String comprating) {
        this.comprating = comprating;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactList(List<CallModelData> contactList) {
        this.contactList = contactList;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public void setD_logo(String d_logo) {
        this.d_logo = d_logo;
    }

    public void setD_menu(String d_menu) {
        this.d_menu = d_menu;
    }

    public void setData_city(String data_city) {
        this.data_city = data_city;
    }

    /**
     * No range check, so zero or a negative value is stored as given.
     */
    public void setDef_adult(int def_adult) {
        this.def_adult = def_adult;
    }

    public void setDisp_pic(String disp_pic) {
        this.disp_pic = disp_pic;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnquirymsg(String enquirymsg) {
        this.enquirymsg = enquirymsg;
    }

    public void setExtraInfoBean(ExtraInfoBean extraInfoBean) {
        this.extraInfoBean = extraInfoBean;
    }

    public void setFavactive(String favactive) {
        this.favactive = favactive;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFratings(FratingsBean fratings) {
        this.fratings = fratings;
    }

    public void setGdocids(String gdocids) {
        this.gdocids = gdocids;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public void setHide_address(String hide_address) {
        this.hide_address = hide_address;
    }

    public void setHot_cat_info(String hot_cat_info) {
        this.hot_cat_info = hot_cat_info;
    }

    public void setHoursOfOperation(String HoursOfOperation) {
        this.HoursOfOperation = HoursOfOperation;
    }

    /**
     * Alias of setIsbookmovie; both write isbookmovie.
     */
    public void setIsBookMovie(boolean isbookmovie) {
        this.isbookmovie = isbookmovie;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment reaches the
     * field without this. Renaming the parameter to IsDeal would turn it into a self-assignment
     * that leaves the field unchanged.
     */
    public void setIsDeal(String isDeal) {
        IsDeal = isDeal;
    }

    public void setIs_theatre(String is_theatre) {
        this.is_theatre = is_theatre;
    }

    /**
     * Bean-style setter paired with isIsbookmovie, writing the same field as setIsBookMovie.
     */
    public void setIsbookmovie(boolean isbookmovie) {
        this.isbookmovie = isbookmovie;
    }

    public void setIshotel(String ishotel) {
        this.ishotel = ishotel;
    }

    public void setJadoopic(String jadoopic) {
        this.jadoopic = jadoopic;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * Writes main_amenitiesStr, the same field as setMain_amenitiesStr.
     */
    public void setMain_amenities(String main_amenitiesStr) {
        this.main_amenitiesStr = main_amenitiesStr;
    }

    public void setMain_amenitiesStr(String main_amenitiesStr) {
        this.main_amenitiesStr = main_amenitiesStr;
    }

    public void setMappointer(String mappointer) {
        this.mappointer = mappointer;
    }

    /**
     * Not checked against def_adult, so any int is stored.
     */
    public void setMax_adults(int max_adults) {
        this.max_adults = max_adults;
    }

    /**
     * Requires an ArrayList, because the field is declared with that concrete type rather than
     * List.
     */
    public void setMenu(ArrayList<String> menu) {
        this.menu = menu;
    }

    public void setMessageBean(List<String> messageBean) {
        this.messageBean = messageBean;
    }

    public void setMisc_flag(String misc_flag) {
        this.misc_flag = misc_flag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMyratings(List<?> myratings) {
        this.myratings = myratings;
    }

    public void setName(String name) {

        this.name = name;
    }

    public void setNameln(String nameln) {
        this.nameln = nameln;
    }

    public void setNewBuffets(List<NewBuffet> newBuffets) {
        this.newBuffets = newBuffets;
    }

    public void setNewCateLogs(List<NewCateLog> newCateLogs) {
        this.newCateLogs = newCateLogs;
    }

    public void setNew_catidlineage(List<?> new_catidlineage) {
        this.new_catidlineage = new_catidlineage;
    }

    public void setNewcatalog(int newcatalog) {
        this.newcatalog = newcatalog;
    }

    /**
     * Takes List<String> even though the matching getter returns List<?>.
     */
    public void setOffer_dBean(List<String> offer_dBean) {
        this.offer_dBean = offer_dBean;
    }

    public void setOfferdata(String offerdata) {
        this.offerdata = offerdata;
    }

    public void setOmni(String omni) {
        this.omni = omni;
    }

    public void setOpennow(String opennow) {
        this.opennow = opennow;
    }

    public void setOpstringBean(OpstringBean opstringBean) {
        this.opstringBean = opstringBean;
    }

    public void setOther_city_num(List<?> other_city_num) {
        this.other_city_num = other_city_num;
    }

    public void setOverallRatingsChartBean(String overallRatingsChartBean) {
        this.overallRatingsChartBean = overallRatingsChartBean;
    }

    public void setPaidstatus(String paidstatus) {
        this.paidstatus = paidstatus;
    }

    public void setPaymentModes(String paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public void setPrice_tag_d(String price_tag_d) {
        this.price_tag_d = price_tag_d;
    }

    public void setProfile(List<QuickinfoBean> profile) {
        this.profile = profile;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setQuickinfo(List<QuickinfoBean> quickinfo) {
        this.quickinfo = quickinfo;
    }

    public void setRateThis(String rateThis) {
        this.rateThis = rateThis;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRatingnewBeans(List<RatingnewBean> ratingnewBeans) {
        this.ratingnewBeans = ratingnewBeans;
    }

    public void setRatingsOverTimeChartBean(String ratingsOverTimeChartBean) {
        this.ratingsOverTimeChartBean = ratingsOverTimeChartBean;
    }

    /**
     * Accepts any object; if that object is not Serializable, writing this bean with an
     * ObjectOutputStream throws NotSerializableException.
     */
    public void setRest_flags(Object rest_flags) {
        this.rest_flags = rest_flags;
    }

    public void setRev_text(String rev_text) {
        this.rev_text = rev_text;
    }

    public void setReviewsBeans(List<ReviewsBean> reviewsBeans) {
        this.reviewsBeans = reviewsBeans;
    }

    public void setReviewtextdata(String reviewtextdata) {
        this.reviewtextdata = reviewtextdata;
    }

    public void setScoreslider(Scoreslider scoreslider) {
        this.scoreslider = scoreslider;
    }

    /**
     * Stores the outer list reference; the inner lists are shared with the caller too.
     */
    public void setSectiontab(List<List<Sectiontab>> sectiontab) {
        this.sectiontab = sectiontab;
    }

    /**
     * Writes the same field as setServicesBean and leaves servicesBeanList untouched.
     */
    public void setServices(ServicesBean servicesBean) {
        this.servicesBean = servicesBean;
    }

    public void setServicesBean(ServicesBean servicesBean) {
        this.servicesBean = servicesBean;
    }

    public void setServicesBeanList(List<ServicesBean> servicesBeanList) {
        this.servicesBeanList = servicesBeanList;
    }

    public void setServices_keydata(String services_keydata) {
        this.services_keydata = services_keydata;
    }

    public void setSharedt_url(String sharedt_url) {
        this.sharedt_url = sharedt_url;
    }

    /**
     * Like setIsDeal, relies on the parameter name differing in case from the capitalised field
     * Sharerating.
     */
    public void setSharerating(String sharerating) {
        Sharerating = sharerating;
    }

    public void setShopfrontFlag(String shopfrontFlag) {
        this.shopfrontFlag = shopfrontFlag;
    }

    public void setShorturl(String shorturl) {
        this.shorturl = shorturl;
    }

    public void setShowTimingsBean(String showTimingsBean) {
        this.showTimingsBean = showTimingsBean;
    }

    public void setShow_fav(String show_fav) {
        this.show_fav = show_fav;
    }

    public void setShowstar(String showstar) {
        this.showstar = showstar;
    }

    public void setSocial_medial_url(String social_medial_url) {
        this.social_medial_url = social_medial_url;
    }

    public void setSot_code(String sot_code) {
        this.sot_code = sot_code;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public void setStartlong(String startlong) {
        this.startlong = startlong;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSub_type_flag(String sub_type_flag) {
        this.sub_type_flag = sub_type_flag;
    }

    public void setTollfree(String tollfree) {
        this.tollfree = tollfree;
    }

    public void setTotJdReviews(String totJdReviews) {
        this.totJdReviews = totJdReviews;
    }

    public void setTotalReviews(String totalReviews) {
        this.totalReviews = totalReviews;
    }

    public void setTp_rd_url(String tp_rd_url) {
        this.tp_rd_url = tp_rd_url;
    }

    public void setTrd_flg(String trd_flg) {
        this.trd_flg = trd_flg;
    }

    public void setTwitterNode(String twitterNode) {
        this.twitterNode = twitterNode;
    }

    public void setType_flag_actions(String type_flag_actions) {
        this.type_flag_actions = type_flag_actions;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setVNumber(String VNumber) {
        this.VNumber = VNumber;
    }

    public void setVdo(String vdo) {
        this.vdo = vdo;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public void setVertical_dataBean(List<VerticalDataBean> vertical_dataBean) {
        this.vertical_dataBean = vertical_dataBean;
    }

    public void setVertical_type_flag(List<?> vertical_type_flag) {
        this.vertical_type_flag = vertical_type_flag;
    }

    /**
     * Overloaded with setVideo(DetailsVideo) below, and the argument's static type decides which
     * field is written: a String goes to videoData and a DetailsVideo to videoDetail.
     */
    public void setVideo(String videoData) {
        this.videoData = videoData;
    }

    /**
     * Writes the same field as setVideo(String).
     */
    public void setVideoData(String videoData) {
        this.videoData = videoData;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWebsite_type_flag(String website_type_flag) {
        this.website_type_flag = website_type_flag;
    }

    public void setYOE(String YOE) {
        this.YOE = YOE;
    }

    /**
     * Builds a one-line diagnostic string from most but not all fields. For example, abouthotel,
     * contactList, menu, sectiontab, profile, videoDetail, addressln and nameln are left out, so
     * two beans with equal strings can still differ.
     */
    @Override
    public String toString() {
        // Values written as key='value' are quoted and those written as key=value are not, so a
        // null name prints as name='null' while a null opennow prints as opennow=null. Nested
        // beans and lists print through their own toString, so long review or rating lists make
        // this string long.
        return "ResultsBean{" +
                "contactperson='" + contactperson + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tollfree='" + tollfree + '\'' +
                ", contact='" + contact + '\'' +
                ", fax='" + fax + '\'' +
                ", website='" + website + '\'' +
                ", address='" + address + '\'' +
                ", landmark='" + landmark + '\'' +
                ", complat='" + complat + '\'' +
                ", complong='" + complong + '\'' +
                ", mappointer='" + mappointer + '\'' +
                ", startlat='" + startlat + '\'' +
                ", startlong='" + startlong + '\'' +
                ", comprating='" + comprating + '\'' +
                ", rating='" + rating + '\'' +
                ", HoursOfOperation='" + HoursOfOperation + '\'' +
                ", Catalogue=" + catalogueBean +
                ", videoUrl='" + videoUrl + '\'' +
                ", catalog_flag='" + catalog_flag + '\'' +
                ", overallRatingsChartBean='" + overallRatingsChartBean + '\'' +
                ", ratingsOverTimeChartBean='" + ratingsOverTimeChartBean + '\'' +
                ", paymentModes='" + paymentModes + '\'' +
                ", totalReviews='" + totalReviews + '\'' +
                ", services=" + servicesBean +
                ", YOE='" + YOE + '\'' +
                ", rateThis='" + rateThis + '\'' +
                ", bd_detailshowBean='" + bd_detailshowBean + '\'' +
                ", alsolist_counts='" + alsolist_counts + '\'' +
                ", data_city='" + data_city + '\'' +
                ", totJdReviews='" + totJdReviews + '\'' +
                ", opennow=" + opennow +
                ", guarantee='" + guarantee + '\'' +
                ", verified='" + verified + '\'' +
                ", building='" + building + '\'' +
                ", street='" + street + '\'' +
                ", area='" + area + '\'' +
                ", pincode='" + pincode + '\'' +
                ", VNumber='" + VNumber + '\'' +
                ", paidstatus='" + paidstatus + '\'' +
                ", aka='" + aka + '\'' +
                ", show_fav=" + show_fav +
                ", favactive=" + favactive +
                ", shopfrontFlag=" + shopfrontFlag +
                ", city='" + city + '\'' +
                ", price_range='" + price_range + '\'' +
                ", sharedt_url='" + sharedt_url + '\'' +
                ", Sharerating='" + Sharerating + '\'' +
                ", closeddown_flag=" + closeddown_flag +
                ", price_tag_d='" + price_tag_d + '\'' +
                ", twitterNode='" + twitterNode + '\'' +
                ", extraInfoBean=" + extraInfoBean +
                ", is_theatre=" + is_theatre +
                ", bookmovieFlag=" + bookmovieFlag +
                ", website_type_flag='" + website_type_flag + '\'' +
                ", business_tag='" + business_tag + '\'' +
                ", sub_type_flag='" + sub_type_flag + '\'' +
                ", type_flag_actions='" + type_flag_actions + '\'' +
                ", trd_flg='" + trd_flg + '\'' +
                ", shorturl='" + shorturl + '\'' +
                ", d_logo='" + d_logo + '\'' +
                ", attrstrBean=" + attrstrBean +
                ", disp_pic='" + disp_pic + '\'' +
                ", cuisine='" + cuisine + '\'' +
                ", d_menu='" + d_menu + '\'' +
                ", hot_cat_info='" + hot_cat_info + '\'' +
                ", gdocids='" + gdocids + '\'' +
                ", hide_address='" + hide_address + '\'' +
                ", tp_rd_url='" + tp_rd_url + '\'' +
                ", blockforvirtual='" + blockforvirtual + '\'' +
                ", vdo='" + vdo + '\'' +
                ", social_medial_url='" + social_medial_url + '\'' +
                ", misc_flag=" + misc_flag +
                ", fratings=" + fratings +
                ", rest_flags=" + rest_flags +
                ", enquirymsg=" + enquirymsg +
                ", sot_code='" + sot_code + '\'' +
                ", userimage='" + userimage + '\'' +
                ", offerdata='" + offerdata + '\'' +
                ", services_keydata='" + services_keydata + '\'' +
                ", attr_dataStr=" + attr_dataStr +
                ", opstringBean=" + opstringBean +
                ", qualification='" + qualification + '\'' +
                ", checkin='" + checkin + '\'' +
                ", checkout='" + checkout + '\'' +
                ", checkpos='" + checkpos + '\'' +
                ", amp='" + amp + '\'' +
                ", distance='" + distance + '\'' +
                ", jadoopic='" + jadoopic + '\'' +
                ", videoData='" + videoData + '\'' +
                ", showstar='" + showstar + '\'' +
                ", rev_text='" + rev_text + '\'' +
                ", IsDeal=" + IsDeal +
                ", AlsoListedIn=" + alsoListedInBeans +
                ", reviewsBeans=" + reviewsBeans +
                ", other_city_num=" + other_city_num +
                ", new_catidlineage=" + new_catidlineage +
                ", offer_dBean=" + offer_dBean +
                ", attr_v2=" + attr_v2 +
                ", catidlineageBean=" + catidlineageBean +
                ", myratings=" + myratings +
                ", vertical_dataBean=" + vertical_dataBean +
                ", vertical_type_flag=" + vertical_type_flag +
                ", main_amenities=" + main_amenitiesStr +
                ", quickinfo=" + quickinfo +
                ", ratingnewBeans=" + ratingnewBeans +
                ", messageBean=" + messageBean +
                '}';
    }

    /**
     * Apart from Gson, the only writer of videoDetail. It overloads setVideo(String), so passing a
     * DetailsVideo here never touches videoData.
     */
    public void setVideo(DetailsVideo videoDetail) {
        this.videoDetail = videoDetail;
    }

    /**
     * Static, so Gson can create it without an enclosing ResultsBean, which a non-static inner
     * class would need. It implements Serializable so it is written together with the outer bean.
     */
    public static class CatalogueBean implements Serializable
    {

        /**
         * Filled from the "dn" key as a list of strings; a missing key leaves it null.
         */
        @SerializedName("dn")
        @Expose
        private List<String> dn;
        /**
         * Each JSON object in the "res" array becomes one ResBean; an empty array gives an empty
         * list, a missing key gives null.
         */
        @SerializedName("res")
        @Expose
        private List<ResBean> res;
        /**
         * Copied from the JSON separately from res, and nothing here keeps it equal to res.size().
         * tot can read 40 while res holds 10 entries, so use res.size() when indexing res.
         */
        @SerializedName("tot")
        @Expose
        private int tot;

        public List<String> getDn() {
            return dn;
        }

        public void setDn(List<String> dn) {
            this.dn = dn;
        }

        /**
         * Returns 0 when the "tot" key was absent, the primitive default.
         */
        public int getTot() {
            return tot;
        }

        public void setTot(int tot) {
            this.tot = tot;
        }

        /**
         * Returns the stored list, or null when the key was missing.
         */
        public List<ResBean> getRes() {
            return res;
        }

        public void setRes(List<ResBean> res) {
            this.res = res;
        }

        /**
         * Static for the same reason as CatalogueBean, so Gson can build each entry on its own.
         */
        public static class ResBean implements Serializable {

            /**
             * Each of these five String fields binds to the key of the same name, and a JSON
             * number arriving in one is kept as its literal text.
             */
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("il")
            @Expose
            private String il;
            @SerializedName("in")
            @Expose
            private String in;
            @SerializedName("io")
            @Expose
            private String io;
            @SerializedName("it")
            @Expose
            private String it;

            /**
             * A DetailsVideo decoded for each entry on its own; it is separate from the outer
             * bean's videoDetail even though both have the same type.
             */
            @SerializedName("video")
            @Expose
            private DetailsVideo video;

            /**
             * Null when the entry's JSON had no "video" key.
             */
            public DetailsVideo getVideo() {
                return video;
            }

            public void setVideo(DetailsVideo video) {
                this.video = video;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIl() {
                return il;
            }

            public void setIl(String il) {
                this.il = il;
            }

            public String getIn() {
                return in;
            }

            public void setIn(String in) {
                this.in = in;
            }

            public String getIo() {
                return io;
            }

            public void setIo(String io) {
                this.io = io;
            }

            public String getIt() {
                return it;
            }

            public void setIt(String it) {
                this.it = it;
            }

        }
    }

    /**
     * Static nested bean, used both for the single servicesBean field and for the elements of
     * servicesBeanList.
     */
    public static class ServicesBean implements Serializable {

        /**
         * All three fields are plain Strings bound to their keys, and each is null when its key is
         * missing.
         */
        @SerializedName("att")
        @Expose
        private String att;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("val")
        @Expose
        private String val;

        public String getAtt() {
            return att;
        }

        public void setAtt(String att) {
            this.att = att;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Prints att, val and image in that order, which differs from the order they are declared
         * in; each value is quoted, so a null shows as 'null'.
         */
        @Override
        public String toString() {
            return "ServicesBean{" +
                    "att='" + att + '\'' +
                    ", val='" + val + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }
}
