/*
 * Holds one order-details response. Gson fills each annotated field from the JSON key in its
 * @SerializedName. The object can then move between Android components either as a Parcelable or
 * through Java serialization. Getters and setters pass each part through unchanged. The Parcel
 * constructor and writeToParcel must move all fifteen fields in the same order, and CREATOR is
 * what turns a Parcel back into a model through that constructor.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.orders.CardInfo;
import app.orders.HeadingInfo;
import app.orders.LogisticsInfo;
import app.orders.OrderDetailsInfo;
import app.orders.OrderInfo;
import app.orders.OrderSection;
import app.orders.PaymentPopup;
import app.orders.ProductDetail;
import app.orders.ShippingDetail;
import app.orders.TrackingResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsModel implements Serializable, Parcelable {

    @Expose
    @SerializedName("tracking_detail")
    private TrackingResponse trackingDetail;
    @Expose
    @SerializedName("product_detail")
    private ProductDetail productDetail;
    @Expose
    @SerializedName("invoice")
    private HeadingInfo invoice;
    @Expose
    @SerializedName("delivery_detail")
    private LogisticsInfo deliveryDetail;
    @Expose
    @SerializedName("shipping_detail")
    private ShippingDetail shippingDetail;
    @Expose
    @SerializedName("jdpayascrow")
    private OrderDetailsInfo jdpayascrow;
    @Expose
    @SerializedName("order_detail")
    private OrderSection orderDetail;
    @Expose
    @SerializedName("paymentpopup")
    private PaymentPopup paymentpopup;

    /**
     * CallInfo is the one nested type taken from this package rather than imported. Like the
     * others, it must be a type Parcel.writeValue can marshal, or writeToParcel throws.
     */
    @Expose
    @SerializedName("callInfo")
    private CallInfo callInfo;

    @Expose
    @SerializedName("docid")
    private String docid;

    @Expose
    @SerializedName("pid")
    private String pid;

    @Expose
    @SerializedName("compname")
    private String compname;

    @Expose
    @SerializedName("wpurl")
    private String wpurl;

    @Expose
    @SerializedName("trackbutton")
    private OrderInfo trackbutton;

    /**
     * This is the only collection field. It goes through writeList/readList rather than
     * writeValue, so each element is written separately and must itself be a type a Parcel can
     * carry.
     */
    @Expose
    @SerializedName("d_data")
    private List<CardInfo> d_data;

    /**
     * A fixed serialVersionUID keeps Java-serialized forms readable after compatible edits to the
     * class, since no id is recomputed from its shape.
     */
    private final static long serialVersionUID = -6347023775001999381L;

    /**
     * Rebuilds a model from a Parcel by reading values in exactly the order writeToParcel wrote
     * them. Inserting, removing or swapping one read without the matching write shifts every later
     * field, and the casts then fail with ClassCastException.
     */
    public OrderDetailsModel(Parcel in) {
        // readValue restores whatever type tag sits at this position and uses the class loader to
        // rebuild Parcelable or Serializable objects. The cast only succeeds when the writer put a
        // matching type here.
        this.trackingDetail = ((TrackingResponse) in.readValue((TrackingResponse.class.getClassLoader())));
        this.productDetail = ((ProductDetail) in.readValue((ProductDetail.class.getClassLoader())));
        this.invoice = ((HeadingInfo) in.readValue((HeadingInfo.class.getClassLoader())));
        this.deliveryDetail = ((LogisticsInfo) in.readValue((LogisticsInfo.class.getClassLoader())));
        this.shippingDetail = ((ShippingDetail) in.readValue((ShippingDetail.class.getClassLoader())));
        this.jdpayascrow = ((OrderDetailsInfo) in.readValue((OrderDetailsInfo.class.getClassLoader())));
        this.orderDetail = ((OrderSection) in.readValue((OrderSection.class.getClassLoader())));
        this.paymentpopup = ((PaymentPopup) in.readValue((PaymentPopup.class.getClassLoader())));
        this.callInfo = ((CallInfo) in.readValue((CallInfo.class.getClassLoader())));
        // Strings also go through readValue, so a null string written by writeValue comes back as
        // null rather than empty.
        this.docid = ((String) in.readValue((String.class.getClassLoader())));
        this.pid = ((String) in.readValue((String.class.getClassLoader())));
        this.compname = ((String) in.readValue((String.class.getClassLoader())));
        this.wpurl = ((String) in.readValue((String.class.getClassLoader())));
        this.trackbutton = ((OrderInfo) in.readValue((OrderInfo.class.getClassLoader())));
        // readList fills an existing list, so one must be there first
        this.d_data = new ArrayList<>();
        in.readList(this.d_data, (CardInfo.class.getClassLoader()));
    }

    /**
     * Gson uses this no-argument constructor and then sets fields directly by reflection, so the
     * setters are not called while parsing.
     */
    public OrderDetailsModel() {
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public String getCompname() {
        return compname;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * model's contents.
     */
    public List<CardInfo> getD_data() {
        return d_data;
    }

    public LogisticsInfo getDeliveryDetail() {
        return deliveryDetail;
    }

    public String getDocid() {
        return docid;
    }

    public HeadingInfo getInvoice() {
        return invoice;
    }

    public OrderDetailsInfo getJdpayascrow() {
        return jdpayascrow;
    }

    public OrderSection getOrderDetail() {
        return orderDetail;
    }

    public PaymentPopup getPaymentpopup() {
        return paymentpopup;
    }

    public String getPid() {
        return pid;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public ShippingDetail getShippingDetail() {
        return shippingDetail;
    }

    public OrderInfo getTrackbutton() {
        return trackbutton;
    }

    public TrackingResponse getTrackingDetail() {
        return trackingDetail;
    }

    public String getWpurl() {
        return wpurl;
    }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public void setD_data(List<CardInfo> d_data) {
        this.d_data = d_data;
    }

    public void setDeliveryDetail(LogisticsInfo deliveryDetail) {
        this.deliveryDetail = deliveryDetail;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setInvoice(HeadingInfo invoice) {
        this.invoice = invoice;
    }

    public void setJdpayascrow(OrderDetailsInfo jdpayascrow) {
        this.jdpayascrow = jdpayascrow;
    }

    public void setOrderDetail(OrderSection orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setPaymentpopup(PaymentPopup paymentpopup) {
        this.paymentpopup = paymentpopup;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    public void setShippingDetail(ShippingDetail shippingDetail) {
        this.shippingDetail = shippingDetail;
    }

    public void setTrackbutton(OrderInfo trackbutton) {
        this.trackbutton = trackbutton;
    }

    public void setTrackingDetail(TrackingResponse trackingDetail) {
        this.trackingDetail = trackingDetail;
    }

    public void setWpurl(String wpurl) {
        this.wpurl = wpurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(trackingDetail);
        dest.writeValue(productDetail);
        dest.writeValue(invoice);
        dest.writeValue(deliveryDetail);
        dest.writeValue(shippingDetail);
        dest.writeValue(jdpayascrow);
        dest.writeValue(orderDetail);
        dest.writeValue(paymentpopup);
        dest.writeValue(callInfo);
        dest.writeValue(docid);
        dest.writeValue(pid);
        dest.writeValue(compname);
        dest.writeValue(wpurl);
        dest.writeValue(trackbutton);
        // Uses writeList to match the readList at the end of the Parcel constructor.
        dest.writeList(d_data);
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so both the name and
     * the public static modifiers are required.
     */
    public static final Creator<OrderDetailsModel> CREATOR = new Creator<OrderDetailsModel>() {

        public OrderDetailsModel createFromParcel(Parcel in) {
            return new OrderDetailsModel(in);
        }

        // Returns an array of nulls of the requested size, for Parcel code that reads arrays of
        // this type.
        public OrderDetailsModel[] newArray(int size) {
            return (new OrderDetailsModel[size]);
        }
    };


}
