/*
 * Holds one search-result entry as a flat set of public fields, mostly strings, plus nested model
 * objects and raw lists. Its getters and setters only read or store those same fields, with no
 * checks or copies. Since every field is public, direct field access and the accessors are two
 * routes to one state. Default Java serialization carries every non-transient field, and a private
 * writeObject/readObject pair then sends the one org.json array as text, so those two methods must
 * write and read in the same order. toString dumps most, but not all, fields for logging.
 */
package app.filter;

import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.VerticalDataBean;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Class-wide warning suppression keeps the raw List and ArrayList fields from producing
 * unchecked-type warnings. It also hides every other warning in this file, so new code here gets
 * no compiler checks of that kind.
 */
@SuppressWarnings("ALL")
public class ResultPageListModel implements Serializable {

    /**
     * Fixed stream version id. Keep it unchanged while the field layout stays compatible. Changing
     * it makes previously serialized instances fail to deserialize with InvalidClassException.
     * Adding fields is compatible: old streams simply leave new fields at their JVM default.
     */
    private static final long serialVersionUID = 3692935649633614485L;

    /**
     * No field here is validated. Every setter stores its argument as given, null included, and
     * every getter returns the stored value. Any field without an initializer below therefore
     * reads as null until something assigns it.
     */
    public String docId;
    public String name;
    public String nameln;
    /**
     * Starts as the empty string rather than null, so a fresh item gives a non-null value from
     * getDistance(). setDistance can still store null.
     */
    public String distance = "";
    /**
     * contact and contactNumber are separate fields. toString prints contact but never
     * contactNumber, so a log line will not show the value stored through setContactNumber.
     */
    public String contact;
    public String address;
    public String newAddress;
    public String newAddressln;
    public String landmark;
    public String ncatid;
    public String startPoint;
    public String companyGeocodes;
    /**
     * Coordinates stay as the text they were given. Nothing in this class parses or range-checks
     * lat, lng, complat or complng, so callers that need numbers must parse them and handle
     * malformed or null text themselves.
     */
    public String lat;
    public String lng;
    public String complat;
    public String complng;
    public String paidStatus;
    public String compRating;
    public String resultType;
    public String verified;
    public String rateThis;
    public String pdg;
    public String priceRange;
    /**
     * This Integer and the later ones (opennow, shopfront, islogo, catalogCount, favflag) start
     * null. Unboxing one into an int without a null check throws NullPointerException.
     */
    public Integer closeddownFlag;
    public String mappointer;
    /**
     * Nested objects such as this FilterEntry, and the AttrData, ResultSection, MediaItem and
     * other model fields below, are written by default serialization whenever they are non-null.
     * Each must therefore be Serializable itself, or writing the item throws
     * NotSerializableException. Only mVerticalData is skipped, because writeObject handles it.
     */
    public FilterEntry adInfo;
    public String priceTagD;
    public String exprience;
    public String typeOfHotel;
    public String currentPrice;
    public String discountPrice;
    public String extraPaymentMode;
    public String deliveryTime;
    public String discountP;
    public AttrData attrData;
    /**
     * Default "0" means an item that never receives a value still reports a non-null ishotel. Code
     * comparing it to a string literal will see "0", not null.
     */
    public String ishotel = "0";
    public String iscab;
    public String opstring;
    public String area;
    public Integer opennow;
    public String node1;
    public String node2;
    public String type;
    public String vNumber;
    /**
     * totalReviews and totJdReviews are independent strings. Neither is counted from fratings or
     * myratings, so each must be set explicitly to show a value.
     */
    public String totalReviews;
    public String guarantee;
    public String show;
    public String video;
    /**
     * Raw, untyped lists that start null. Readers must handle both null and empty, and element
     * types are not checked at compile time.
     */
    public List fratings = null;
    public String city;
    public List myratings = null;
    public String pqt;
    public String pqtr;
    /**
     * Held as an Integer but read back as text through getShopfront(), which returns its decimal
     * string form or a real null.
     */
    public Integer shopfront;
    public String thumbnail;
    /**
     * verticalData, verticalDataBeans and mVerticalData are three unrelated fields. This raw List
     * is written by setVerticalData and read by getVerticalDataList, a getter whose name does not
     * follow the field. A search by the conventional getter name will therefore miss its reader.
     */
    public List verticalData = null;
    /**
     * This is the only generically typed list field. setVerticalDataBeans takes a raw ArrayList,
     * so callers must put only VerticalDataBean elements in it. Any other element is stored
     * without complaint and fails with ClassCastException only when it is read as a
     * VerticalDataBean through getVerticalDataBeans.
     */
    public ArrayList<VerticalDataBean> verticalDataBeans = null;
    public List verticalTypeFlag = null;
    public List jadooData = null;
    public Integer islogo;
    public String totJdReviews;
    public ResultSection catalogue;
    /**
     * catalogCount is stored on its own and is not computed from catalogue. The two can disagree
     * unless whoever sets one also sets the other.
     */
    public Integer catalogCount;
    public String minimumOrder;
    public String addVen;
    public Integer favflag;
    public MediaItem friendRating;
    public List mHoteldetails;
    public String fandandgo;
    /**
     * A Boolean wrapper with a FALSE default, so a fresh item never unboxes null here. A later
     * assignment of null would make auto-unboxing throw NullPointerException.
     */
    public Boolean isFandandgo = Boolean.FALSE;
    public String uaeMovieURL;
    public String isbooking;
    public String bookingSrc;
    public String schedule;
    public String todetail;
    public String verticalname;
    public String booksrcid;
    /**
     * Primitive flags default to false, and pos to 0, so "unset" cannot be told apart from an
     * explicit false or 0.
     */
    public boolean hassso;
    public String shopfrontAnFlag;
    public String verticalActionUrlInstance;
    public String sharedtUrl;
    public String canCall;
    public String linefive;
    public String linefivecolor;
    public String newadd;
    public String newaddcolor;
    public String newaddcolortext;
    public String disbold;
    public String peOffer;
    public ResultButton pharmacyData;
    public BannerItem resultJdPayModel;
    public int pos;
    public String pSperator;
    public String rfqlink;
    public ArrayList mCarouselList;
    /**
     * toString labels this field mCaraouselTabName, spelled differently from the field, so search
     * logs by that label.
     */
    public String mCarouselTabName;
    public ArrayList mViewchange;
    public ArrayList mImagelist;
    public String pid;
    public String compName;
    public String askMobile;
    public String catalogFlag;
    public String pdesc;
    public String pdescText;
    public String specs;
    public String actionNode;
    public String smsemaillink;
    public String vThumb;
    public String cid;
    public String isfollowing;
    public String calltext;
    public String noprice;
    public String shareurlapp;
    public String wpurl;
    public String contactNumber;
    /**
     * Raw lists like this one are stored and returned by reference. The setter keeps the caller's
     * list and the getter hands back that same object, so a change made through either side shows
     * up in this item and in every other holder of the list.
     */
    public ArrayList mResultPageModelList;
    public List mProducResultSpecList;
    /**
     * toString prints this field under the label mVideoData, and hotKeyItem under HotKeyItem.
     */
    public VideoItem videoData;
    public NodePair lineFiveObject;
    public HomeSection hotKeyItem;
    public ArrayList tabDetails;
    public String sellercnttext;
    public String moq;
    public String moqunit;
    /**
     * sellerTitle and sellerTag, like contactNumber, are left out of toString, so they never
     * appear in its debug output.
     */
    public String sellerTitle;
    public ButtonItem buyonline;
    public String sellerTag;
    /**
     * Read through isFlowResult() and written through setIsFlowResult(boolean). The field is
     * public too, so all three paths must be kept in step if it is renamed.
     */
    public boolean isFlowResult = false;
    /**
     * Empty-string default, same reasoning as distance: getMoreSellersTxt() returns non-null until
     * a setter stores null.
     */
    public String moreSellersTxt = "";
    public ArrayList carryforward;
    public String callalocation;
    public ArrayList mTxnbtndata;
    /**
     * mTxtbtndata and mTxnbtndata differ by one letter and are separate fields with separate
     * accessors. Mixing them up compiles silently.
     */
    public ArrayList mTxtbtndata;
    /**
     * Read by the method isFromResultPage(), which has the same name as this field, and written by
     * setIsFromResultPage. Its default of false is indistinguishable from an explicit false.
     */
    public boolean isFromResultPage;
    /**
     * The org.json type is not serializable, so this field is transient and is written as its
     * JSON text by writeObject and rebuilt by readObject.
     */
    public transient JSONArray mVerticalData;
    public String category;
    public String typeln;
    public String photocnt;
    /**
     * compname is a field separate from compName above. Each has its own getter and setter, and
     * setting one does not change the other.
     */
    public String compname;
    public String originalImage;
    /**
     * Sentinel -1 is the default for a deal position that was never set. A valid position
     * therefore starts at 0, and callers should test for a negative value before using it as an
     * index.
     */
    public int dealPosition = -1;
    public String jadooPic;
    /**
     * The only collection created eagerly, so it is never null on a fresh instance. Its keys and
     * values must be serializable for the item to serialize.
     */
    public Map additionalProperties = new HashMap<>();

    public String getLng() {
        return lng;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSharedtUrl(String sharedtUrl) {
        this.sharedtUrl = sharedtUrl;
    }

    public String getMappointer() {
        return mappointer;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setShareurlapp(String shareurlapp) {
        this.shareurlapp = shareurlapp;
    }

    public String getMoq() {
        return moq;
    }

    public void setCompRating(String compRating) {
        this.compRating = compRating;
    }

    public void setSmsemaillink(String smsemaillink) {
        this.smsemaillink = smsemaillink;
    }

    public String getMoqunit() {
        return moqunit;
    }

    public void setComplat(String complat) {
        this.complat = complat;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getMoreSellersTxt() {
        return moreSellersTxt;
    }

    public void setComplng(String complng) {
        this.complng = complng;
    }

    public void setSellerTag(String sellerTag) {
        this.sellerTag = sellerTag;
    }

    public String getName() {
        return name;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public void setTabDetails(ArrayList tabDetails) {
        this.tabDetails = tabDetails;
    }

    public String getNameln() {
        return nameln;
    }

    public void setDisbold(String disbold) {
        this.disbold = disbold;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getNcatid() {
        return ncatid;
    }

    public void setDiscountP(String discountP) {
        this.discountP = discountP;
    }

    public void setTotJdReviews(String totJdReviews) {
        this.totJdReviews = totJdReviews;
    }

    public String getNewAddress() {
        return newAddress;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTotalReviews(String totalReviews) {
        this.totalReviews = totalReviews;
    }

    public String getNewAddressln() {
        return newAddressln;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNoprice() {
        return noprice;
    }

    public void setFavflag(Integer favflag) {
        this.favflag = favflag;
    }

    public void setVNumber(String vNumber) {
        this.vNumber = vNumber;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public void setIsFlowResult(boolean b) {
        isFlowResult = b;
    }

    public void setVThumb(String vThumb) {
        this.vThumb = vThumb;
    }

    public String getPdesc() {
        return pdesc;
    }

    /**
     * The parameter is named ratings, but it fills friendRating, which getFriendRating() reads
     * back.
     */
    public void setFriendRating(MediaItem ratings) {
        this.friendRating = ratings;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getPdescText() {
        return pdescText;
    }

    public void setIsFromResultPage(boolean isFromResultPage) {
        this.isFromResultPage = isFromResultPage;
    }

    /**
     * Writes only verticalData, the raw List returned by getVerticalDataList(). It leaves
     * mVerticalData and verticalDataBeans unchanged.
     */
    public void setVerticalData(List verticalData) {
        this.verticalData = verticalData;
    }

    public String getPid() {
        return pid;
    }

    public void setHotKeyItem(HomeSection hotKeyItem) {
        this.hotKeyItem = hotKeyItem;
    }

    /**
     * The raw parameter is assigned to the typed field as an unchecked conversion. Only the
     * element rule on verticalDataBeans keeps reads through getVerticalDataBeans from failing.
     */
    public void setVerticalDataBeans(ArrayList verticalDataBeans) {
        this.verticalDataBeans = verticalDataBeans;
    }

    public String getSellerTitle() {
        return sellerTitle;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setVerticalname(String verticalname) {
        this.verticalname = verticalname;
    }

    public BannerItem getResultJdPayModel() {
        return resultJdPayModel;
    }

    public void setIsfollowing(String isfollowing) {
        this.isfollowing = isfollowing;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getRfqlink() {
        return rfqlink;
    }

    public void setJadooPic(String jadooPic) {
        this.jadooPic = jadooPic;
    }

    public void setWpurl(String wpurl) {
        this.wpurl = wpurl;
    }

    public String getSellercnttext() {
        return sellercnttext;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setMImagelist(ArrayList mImagelist) {
        this.mImagelist = mImagelist;
    }

    public String getSharedtUrl() {
        return sharedtUrl;
    }

    public void setLineFiveObject(NodePair lineFiveObject) {
        this.lineFiveObject = lineFiveObject;
    }

    /**
     * The setter name differs from the field: this writes pdg, and getPdg() reads it back.
     */
    public void setPdgValue(String pdg) {
        this.pdg = pdg;
    }

    public String getShareurlapp() {
        return shareurlapp;
    }

    public void setLinefive(String linefive) {
        this.linefive = linefive;
    }

    public void setMProducResultSpecList(List mProducResultSpecList) {
        this.mProducResultSpecList = mProducResultSpecList;
    }

    public String getSmsemaillink() {
        return smsemaillink;
    }

    public void setLinefivecolor(String linefivecolor) {
        this.linefivecolor = linefivecolor;
    }

    public void setMResultPageModelList(ArrayList mResultPageModelList) {
        this.mResultPageModelList = mResultPageModelList;
    }

    public String getSpecs() {
        return specs;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMTxnbtndata(ArrayList mTxnbtndata) {
        this.mTxnbtndata = mTxnbtndata;
    }

    public String getSellerTag() {
        return sellerTag;
    }

    public void setMappointer(String mappointer) {
        this.mappointer = mappointer;
    }

    public void setMTxtbtndata(ArrayList mTxtbtndata) {
        this.mTxtbtndata = mTxtbtndata;
    }

    public ArrayList getTabDetails() {
        return tabDetails;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }

    /**
     * mVerticalData is transient, so the array set here crosses serialization only as the text
     * writeObject produces. After deserialization the item holds a new JSONArray parsed from that
     * text, not the object passed in. Two items that shared one array come back with separate
     * copies.
     */
    public void setMVerticalData(JSONArray mVerticalData) {
        this.mVerticalData = mVerticalData;
    }

    /**
     * Runs during Java serialization of this item. It writes the default non-transient fields
     * first and then exactly one extra object, either null or the array's JSON text. readObject
     * depends on this order and count, so any further custom value added here must be read back at
     * the same position there.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null array is written as a null reference rather than as text, so readObject can tell
        // it apart from an empty array. An empty array is written as the text [] and comes back as
        // an empty JSONArray, not as null.
        out.writeObject(mVerticalData == null ? null : mVerticalData.toString());
    }

    /**
     * Reverses writeObject during deserialization: default fields first, then the trailing object.
     * A null trailing object leaves mVerticalData null, and a String is parsed into a new
     * JSONArray. A stream without the trailing object also leaves it null, and text that does not
     * parse fails the whole read.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            // Reads the single value writeObject appended after the default fields. It has to come
            // right after defaultReadObject to stay aligned with the stream.
            Object json = in.readObject();
            // The cast assumes the writer stored a String. Any other non-null type throws
            // ClassCastException, which is not caught here and ends the read. For example, the
            // text [1,2] is parsed back into a two-element array.
            mVerticalData = json == null ? null : new JSONArray((String) json);
        } catch (OptionalDataException e) {
            // OptionalDataException means the next stream item is primitive data, or the end of
            // this object's custom data, rather than an object. A stream that carries no trailing
            // value is therefore accepted, with the array left null instead of the read failing.
            mVerticalData = null;
        } catch (JSONException e) {
            // Malformed JSON text is turned into InvalidObjectException, an IOException, so the
            // failure reaches the deserializing caller through the declared exception. The JSON
            // message is kept, but the JSONException is not attached as a cause.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setMoqunit(String moqunit) {
        this.moqunit = moqunit;
    }

    public void setVideoData(VideoItem videoData) {
        this.videoData = videoData;
    }

    public FilterEntry getAdInfo() {
        return adInfo;
    }

    public String getTotJdReviews() {
        return totJdReviews;
    }

    public void setMoreSellersTxt(String moreSellersTxt) {
        this.moreSellersTxt = moreSellersTxt;
    }

    public void setMViewchange(ArrayList mViewchange) {
        this.mViewchange = mViewchange;
    }

    public String getArea() {
        return area;
    }

    public String getTotalReviews() {
        return totalReviews;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAskMobile() {
        return askMobile;
    }

    public String getVThumb() {
        return vThumb;
    }

    public void setNameln(String nameln) {
        this.nameln = nameln;
    }

    public AttrData getAttrData() {
        return attrData;
    }

    public String getVerified() {
        return verified;
    }

    public void setNcatid(String ncatid) {
        this.ncatid = ncatid;
    }

    public String getCallalocation() {
        return callalocation;
    }

    /**
     * Returns the typed list itself, not a copy. Its elements are only as reliable as what
     * setVerticalDataBeans was given.
     */
    public ArrayList<VerticalDataBean> getVerticalDataBeans() {
        return verticalDataBeans;
    }

    public void setNewAddress(String newAddress) {
        this.newAddress = newAddress;
    }

    public String getCanCall() {
        return canCall;
    }

    public String getVerticalname() {
        return verticalname;
    }

    public void setNewAddressln(String newAddressln) {
        this.newAddressln = newAddressln;
    }

    public ArrayList getCarryforward() {
        return carryforward;
    }

    public String getPdg() {
        return pdg;
    }

    /**
     * newAddress, newAddressln and newadd are three distinct fields with their own setters.
     * setNewadd writes only newadd, and toString prints it next to newaddcolor and
     * newaddcolortext.
     */
    public void setNewadd(String newadd) {
        this.newadd = newadd;
    }

    public ResultSection getCatalogue() {
        return catalogue;
    }

    public List getMProducResultSpecList() {
        return mProducResultSpecList;
    }

    public void setNewaddcolor(String newaddcolor) {
        this.newaddcolor = newaddcolor;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList getMResultPageModelList() {
        return mResultPageModelList;
    }

    public void setNoprice(String noprice) {
        this.noprice = noprice;
    }

    public String getCid() {
        return cid;
    }

    public ArrayList getMTxnbtndata() {
        return mTxnbtndata;
    }

    public void setOpennow(Integer opennow) {
        this.opennow = opennow;
    }

    public String getCity() {
        return city;
    }

    public ArrayList getMTxtbtndata() {
        return mTxtbtndata;
    }

    public void setOpstring(String opstring) {
        this.opstring = opstring;
    }

    public String getCompName() {
        return compName;
    }

    public VideoItem getVideoData() {
        return videoData;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    public String getCompRating() {
        return compRating;
    }

    public boolean isFlowResult() {
        return isFlowResult;
    }

    public void setPSperator(String pSperator) {
        this.pSperator = pSperator;
    }

    public String getCompname() {
        return compname;
    }

    public boolean isFromResultPage() {
        return isFromResultPage;
    }

    public void setPaidStatus(String paidStatus) {
        this.paidStatus = paidStatus;
    }

    public int getDealPosition() {
        return dealPosition;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPdesc(String pdesc) {
        this.pdesc = pdesc;
    }

    public String getDistance() {
        return distance;
    }

    public void setAdInfo(FilterEntry adInfo) {
        this.adInfo = adInfo;
    }

    public void setPdescText(String pdescText) {
        this.pdescText = pdescText;
    }

    public String getDocId() {
        return docId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPeOffer(String peOffer) {
        this.peOffer = peOffer;
    }

    public MediaItem getFriendRating() {
        return friendRating;
    }

    public void setAskMobile(String askMobile) {
        this.askMobile = askMobile;
    }

    public void setPharmacyData(ResultButton pharmacyData) {
        this.pharmacyData = pharmacyData;
    }

    public HomeSection getHotKeyItem() {
        return hotKeyItem;
    }

    public void setAttrData(AttrData attrData) {
        this.attrData = attrData;
    }

    public void setPhotocnt(String photocnt) {
        this.photocnt = photocnt;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setBuyonline(ButtonItem buyonline) {
        this.buyonline = buyonline;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Debug text only. Several labels differ from the field names (for example "an" for adInfo,
     * "mPdg" for pdg, "sharedt_url" for sharedtUrl), so search the output by these labels, not by
     * field names. Every nested object's own toString is called, and a null field prints as
     * "null".
     */
    @Override
    public String toString() {
        // The header literal names a type other than this class, so the log prefix will not match
        // the class name.
        return "ResultPageListModel{" +
                "docId='" + docId + '\'' +
                ", name='" + name + '\'' +
                ", nameln='" + nameln + '\'' +
                ", distance='" + distance + '\'' +
                ", contact='" + contact + '\'' +
                ", address='" + address + '\'' +
                ", newAddress='" + newAddress + '\'' +
                ", newAddressln='" + newAddressln + '\'' +
                ", landmark='" + landmark + '\'' +
                ", ncatid='" + ncatid + '\'' +
                ", startPoint='" + startPoint + '\'' +
                ", companyGeocodes='" + companyGeocodes + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", complat='" + complat + '\'' +
                ", complng='" + complng + '\'' +
                ", paidStatus='" + paidStatus + '\'' +
                ", compRating='" + compRating + '\'' +
                ", resultType='" + resultType + '\'' +
                ", verified='" + verified + '\'' +
                ", rateThis='" + rateThis + '\'' +
                ", mPdg='" + pdg + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", closeddownFlag=" + closeddownFlag +
                ", mappointer='" + mappointer + '\'' +
                ", an=" + adInfo +
                ", priceTagD='" + priceTagD + '\'' +
                ", exprience='" + exprience + '\'' +
                ", typeOfHotel='" + typeOfHotel + '\'' +
                ", currentPrice='" + currentPrice + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", extraPaymentMode='" + extraPaymentMode + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", discountP='" + discountP + '\'' +
                ", attrData=" + attrData +
                ", ishotel='" + ishotel + '\'' +
                ", iscab='" + iscab + '\'' +
                ", opstring='" + opstring + '\'' +
                ", area='" + area + '\'' +
                ", opennow=" + opennow +
                ", node1='" + node1 + '\'' +
                ", node2='" + node2 + '\'' +
                ", type='" + type + '\'' +
                ", vNumber='" + vNumber + '\'' +
                ", totalReviews='" + totalReviews + '\'' +
                ", alsoListedIn=" + null +
                ", guarantee='" + guarantee + '\'' +
                ", show='" + show + '\'' +
                ", video='" + video + '\'' +
                ", fratings=" + fratings +
                ", city='" + city + '\'' +
                ", myratings=" + myratings +
                ", pqt='" + pqt + '\'' +
                ", pqtr='" + pqtr + '\'' +
                ", shopfront=" + shopfront +
                ", thumbnail='" + thumbnail + '\'' +
                ", verticalData=" + verticalData +
                ", verticalDataBeans=" + verticalDataBeans +
                ", verticalTypeFlag=" + verticalTypeFlag +
                ", jadooData=" + jadooData +
                ", islogo=" + islogo +
                ", totJdReviews='" + totJdReviews + '\'' +
                ", catalogue=" + catalogue +
                ", catalogCount=" + catalogCount +
                ", minimumOrder='" + minimumOrder + '\'' +
                ", addVen='" + addVen + '\'' +
                ", favflag=" + favflag +
                ", friendRating=" + friendRating +
                ", mHoteldetails=" + mHoteldetails +
                ", fandandgo='" + fandandgo + '\'' +
                ", isFandandgo=" + isFandandgo +
                ", uaeMovieURL='" + uaeMovieURL + '\'' +
                ", isbooking='" + isbooking + '\'' +
                ", bookingSrc='" + bookingSrc + '\'' +
                ", schedule='" + schedule + '\'' +
                ", todetail='" + todetail + '\'' +
                ", verticalname='" + verticalname + '\'' +
                ", booksrcid='" + booksrcid + '\'' +
                ", hassso=" + hassso +
                ", shopfront_an_flag='" + shopfrontAnFlag + '\'' +
                ", verticalActionUrlInstance='" + verticalActionUrlInstance + '\'' +
                ", sharedt_url='" + sharedtUrl + '\'' +
                ", canCall='" + canCall + '\'' +
                ", linefive='" + linefive + '\'' +
                ", linefivecolor='" + linefivecolor + '\'' +
                ", newadd='" + newadd + '\'' +
                ", newaddcolor='" + newaddcolor + '\'' +
                ", newaddcolortext='" + newaddcolortext + '\'' +
                ", disbold='" + disbold + '\'' +
                ", pe_offer='" + peOffer + '\'' +
                ", pharmacyData=" + pharmacyData +
                ", resultJdPayModel=" + resultJdPayModel +
                ", pos=" + pos +
                ", p_sperator='" + pSperator + '\'' +
                ", rfqlink='" + rfqlink + '\'' +
                ", mCarouselList=" + mCarouselList +
                ", mCaraouselTabName='" + mCarouselTabName + '\'' +
                ", mViewchange=" + mViewchange +
                ", mImagelist=" + mImagelist +
                ", pid='" + pid + '\'' +
                ", compName='" + compName + '\'' +
                ", ask_mobile='" + askMobile + '\'' +
                ", catalog_flag='" + catalogFlag + '\'' +
                ", pdesc='" + pdesc + '\'' +
                ", pdesc_text='" + pdescText + '\'' +
                ", specs='" + specs + '\'' +
                ", action_node='" + actionNode + '\'' +
                ", smsemaillink='" + smsemaillink + '\'' +
                ", v_thumb='" + vThumb + '\'' +
                ", cid='" + cid + '\'' +
                ", isfollowing='" + isfollowing + '\'' +
                ", calltext='" + calltext + '\'' +
                ", noprice='" + noprice + '\'' +
                ", shareurlapp='" + shareurlapp + '\'' +
                ", wpurl='" + wpurl + '\'' +
                ", mResultPageModelList=" + mResultPageModelList +
                ", mProducResultSpecList=" + mProducResultSpecList +
                ", mVideoData=" + videoData +
                ", lineFiveObject=" + lineFiveObject +
                ", HotKeyItem=" + hotKeyItem +
                ", tab_details=" + tabDetails +
                ", sellercnttext='" + sellercnttext + '\'' +
                ", moq='" + moq + '\'' +
                ", moqunit='" + moqunit + '\'' +
                ", buyonline=" + buyonline +
                ", isFlowResult=" + isFlowResult +
                ", moreSellersTxt='" + moreSellersTxt + '\'' +
                ", carryforward=" + carryforward +
                ", callalocation='" + callalocation + '\'' +
                ", mTxnbtndata=" + mTxnbtndata +
                ", mTxtbtndata=" + mTxtbtndata +
                ", isFromResultPage=" + isFromResultPage +
                ", mVertical_data=" + mVerticalData +
                ", category='" + category + '\'' +
                ", typeln='" + typeln + '\'' +
                ", photocnt='" + photocnt + '\'' +
                ", compname='" + compname + '\'' +
                ", originalImage='" + originalImage + '\'' +
                ", dealPosition=" + dealPosition +
                ", jadooPic='" + jadooPic + '\'' +
                ", additionalProperties=" + additionalProperties +
                '}';
    }

    public String getIsfollowing() {
        return isfollowing;
    }

    public void setCallalocation(String callalocation) {
        this.callalocation = callalocation;
    }

    public void setSellerTitle(String sellerTitle) {
        this.sellerTitle = sellerTitle;
    }

    public String getIshotel() {
        return ishotel;
    }

    public void setCalltext(String calltext) {
        this.calltext = calltext;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getLat() {
        return lat;
    }

    public void setCanCall(String canCall) {
        this.canCall = canCall;
    }

    public void setRateThis(String rateThis) {
        this.rateThis = rateThis;
    }

    public NodePair getLineFiveObject() {
        return lineFiveObject;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to that list change what
     * getCarryforward returns.
     */
    public void setCarryforward(ArrayList carryforward) {
        this.carryforward = carryforward;
    }

    public void setResultJdPayModel(BannerItem resultJdPayModel) {
        this.resultJdPayModel = resultJdPayModel;
    }

    public String getLinefive() {
        return linefive;
    }

    public void setCatalogue(ResultSection catalogue) {
        this.catalogue = catalogue;
    }

    public void setRfqlink(String rfqlink) {
        this.rfqlink = rfqlink;
    }

    public String getLinefivecolor() {
        return linefivecolor;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setSellercnttext(String sellercnttext) {
        this.sellercnttext = sellercnttext;
    }

    /**
     * These fields are declared after the methods but are ordinary serialized fields like the
     * rest. Only getters accompany them below; being public, they can also be assigned directly.
     * None of them appears in toString.
     */
    public String redirectLink;
    public String redirectUrl;
    public String bestPrice;
    public String enquiryLink;
    public String statusFlag;
    public String mrp;
    public String callFlag;
    public String locationText;
    public String deliveryText;
    public String showNumbers;

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getBestPrice() {
        return bestPrice;
    }

    public String getEnquiryLink() {
        return enquiryLink;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public String getMrp() {
        return mrp;
    }

    public String getCallFlag() {
        return callFlag;
    }

    public String getLocationText() {
        return locationText;
    }

    public String getDeliveryText() {
        return deliveryText;
    }

    public String getShowNumbers() {
        return showNumbers;
    }

    public String getWpurl() {
        return wpurl;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns the stored list reference itself, which may be null, empty, or a list someone else
     * still modifies.
     */
    public List getVerticalDataList() {
        return verticalData;
    }

    /**
     * Converts on every call and returns a fresh string. For example, a stored 12 comes back as
     * the text 12 and a stored -1 as -1. Callers still need a null check, because a missing value
     * stays null.
     */
    public String getShopfront() {
        // String.valueOf given a null Integer would select the Object overload and return the
        // four-letter text null. The explicit check is what keeps an unset shopfront as a real
        // null reference.
        return shopfront == null ? null : String.valueOf(shopfront);
    }
}
