/*
 * Maps JSON whose top-level results object groups the optional callInfo, msgpop, reqInfo, rfqInfo
 * and buyOnline objects, plus a link string, a TxnButtons list and a numeric TxnButtonstype. A
 * FooterInfo holds one Results, and every other element is a non-static inner class reached
 * through Results getters. Each instance of those inner classes therefore carries a reference to
 * an enclosing FooterInfo. Gson maps each field by its SerializedName key. The Expose markers
 * matter only when the Gson instance is built to exclude unannotated fields. An element absent
 * from the JSON stays null, so callers must null-check each getter before use.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole tree can go through Java serialization; every inner class
 * declared here also implements it.
 */
public class FooterInfo implements Serializable {


    /**
     * Read from the JSON key results; null when that key is missing.
     */
    @Expose
    @SerializedName("results")
    private Results results;

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    /**
     * A non-static inner class, so Java serialization of a Results also writes the enclosing
     * FooterInfo it belongs to.
     */
    public class Results implements Serializable {

        @Expose
        @SerializedName("callInfo")
        private CallInfo callInfo;

        public CallInfo getCallInfo() {
            return callInfo;
        }

        public void setCallInfo(CallInfo callInfo) {
            this.callInfo = callInfo;
        }

        @Expose
        @SerializedName("msgpop")
        private Msgpop msgpop;

        public Msgpop getMsgpop() {
            return msgpop;
        }

        public void setMsgpop(Msgpop msgpop) {
            this.msgpop = msgpop;
        }

        @Expose
        @SerializedName("rfqInfo")
        private RfqInfo rfqInfo;

        public RfqInfo getRfqInfo() {
            return rfqInfo;
        }

        public void setRfqInfo(RfqInfo rfqInfo) {
            this.rfqInfo = rfqInfo;
        }

        @Expose
        @SerializedName("reqInfo")
        private ReqInfo reqInfo;

        public ReqInfo getReqInfo() {
            return reqInfo;
        }

        public void setReqInfo(ReqInfo reqInfo) {
            this.reqInfo = reqInfo;
        }

        @Expose
        @SerializedName("buyOnline")
        private BuyOnline buyOnline;

        public BuyOnline getBuyOnline() {
            return buyOnline;
        }

        public void setBuyOnline(BuyOnline buyOnline) {
            this.buyOnline = buyOnline;
        }

        /**
         * Kept as an unparsed string.
         */
        @Expose
        @SerializedName("smsemaillink")
        private String smsemaillink;

        /**
         * Explicitly null rather than an empty list until set, so callers must check it before
         * iterating.
         */
        @Expose
        @SerializedName("TxnButtons")
        private List<TxnButton> txnButtons = null;

        /**
         * Boxed Integer, so an absent TxnButtonstype key leaves null, and unboxing it into an int
         * without a check throws NullPointerException.
         */
        @Expose
        @SerializedName("TxnButtonstype")
        private Integer txnButtonstype;

        public String getSmsemaillink() {
            return smsemaillink;
        }

        public void setSmsemaillink(String smsemaillink) {
            this.smsemaillink = smsemaillink;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this
         * Results.
         */
        public List<TxnButton> getTxnButtons() {
            return txnButtons;
        }

        public void setTxnButtons(List<TxnButton> txnButtons) {
            this.txnButtons = txnButtons;
        }

        public Integer getTxnButtonstype() {
            return txnButtonstype;
        }

        public void setTxnButtonstype(Integer txnButtonstype) {
            this.txnButtonstype = txnButtonstype;
        }


        /**
         * Prints only callInfo, rfqInfo, reqInfo, buyOnline and smsemaillink, leaving out msgpop,
         * txnButtons and txnButtonstype. CallInfo and ReqInfo have no toString of their own, so
         * they print in the default class-and-hash form.
         */
        @Override
        public String toString() {
            return "Results{" +
                    "callInfo=" + callInfo +
                    ", rfqInfo=" + rfqInfo +
                    ", reqInfo=" + reqInfo +
                    ", buyOnline=" + buyOnline +
                    ", smsemaillink='" + smsemaillink + '\'' +
                    '}';
        }
    }
    /**
     * Mapped from the msgpop object; it has no toString override.
     */
    public class Msgpop implements Serializable {

        @Expose
        @SerializedName("weight")
        private String weight;
        @Expose
        @SerializedName("wpurl")
        private String wpurl;
        @Expose
        @SerializedName("btntxt")
        private String btntxt;
        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("chat")
        private String chat;
        /**
         * Null until set; the entries under the number key stay strings and are not parsed.
         */
        @Expose
        @SerializedName("number")
        private List<String> number = null;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWpurl() {
            return wpurl;
        }

        public void setWpurl(String wpurl) {
            this.wpurl = wpurl;
        }

        public String getBtntxt() {
            return btntxt;
        }

        public void setBtntxt(String btntxt) {
            this.btntxt = btntxt;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getChat() {
            return chat;
        }

        public void setChat(String chat) {
            this.chat = chat;
        }

        public List<String> getNumber() {
            return number;
        }

        public void setNumber(List<String> number) {
            this.number = number;
        }

    }

    /**
     * Mapped from reqInfo; unlike RfqInfo it has no weight field, so Gson ignores a weight key
     * there.
     */
    public class ReqInfo implements Serializable {

        @Expose
        @SerializedName("btntxt")
        private String btntxt;
        @Expose
        @SerializedName("btnval")
        private String btnval;

        public String getBtntxt() {
            return btntxt;
        }

        public void setBtntxt(String btntxt) {
            this.btntxt = btntxt;
        }

        public String getBtnval() {
            return btnval;
        }

        public void setBtnval(String btnval) {
            this.btnval = btnval;
        }

    }

    /**
     * Mapped from rfqInfo; weight is kept as text, and toString prints only btntxt and btnval.
     */
    public class RfqInfo implements Serializable {

        @Expose
        @SerializedName("btntxt")
        private String btntxt;
        @Expose
        @SerializedName("weight")
        private String weight;
        @Expose
        @SerializedName("btnval")
        private String btnval;

        public String getBtntxt() {
            return btntxt;
        }

        public void setBtntxt(String btntxt) {
            this.btntxt = btntxt;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBtnval() {
            return btnval;
        }

        public void setBtnval(String btnval) {
            this.btnval = btnval;
        }

        @Override
        public String toString() {
            return "RfqInfo{" +
                    "btntxt='" + btntxt + '\'' +
                    ", btnval='" + btnval + '\'' +
                    '}';
        }
    }

    /**
     * Mapped from callInfo; here btnval is a list of Btnval objects, while in ReqInfo, RfqInfo and
     * BuyOnline the same key holds a single string.
     */
    public class CallInfo implements Serializable {

        @Expose
        @SerializedName("weight")
        private String weight;
        @Expose
        @SerializedName("btntxt")
        private String btntxt;
        /**
         * Null until set; a plain JSON string under this key would not fit the list type, and Gson
         * would reject the parse.
         */
        @Expose
        @SerializedName("btnval")
        private List<Btnval> btnval = null;

        public String getBtntxt() {
            return btntxt;
        }

        public void setBtntxt(String btntxt) {
            this.btntxt = btntxt;
        }

        public List<Btnval> getBtnval() {
            return btnval;
        }

        public void setBtnval(List<Btnval> btnval) {
            this.btnval = btnval;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

    }

    /**
     * One element of CallInfo's btnval list; all five values, including paid, are kept as raw
     * strings.
     */
    public class Btnval implements Serializable {

        @Expose
        @SerializedName("m")
        private String m;
        @Expose
        @SerializedName("l")
        private String l;
        @Expose
        @SerializedName("t")
        private String t;
        @Expose
        @SerializedName("v")
        private String v;
        @Expose
        @SerializedName("paid")
        private String paid;

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }

        public String getL() {
            return l;
        }

        public void setL(String l) {
            this.l = l;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getPaid() {
            return paid;
        }

        public void setPaid(String paid) {
            this.paid = paid;
        }
    }

    /**
     * Mapped from buyOnline; toString prints only btntxt and btnval, leaving out weight and rurl.
     */
    public class BuyOnline implements Serializable {

        @Expose
        @SerializedName("btntxt")
        private String btntxt;
        @Expose
        @SerializedName("btnval")
        private String btnval;
        @Expose
        @SerializedName("weight")
        private String weight;
        @Expose
        @SerializedName("rurl")
        private String rurl;

        public String getBtntxt() {
            return btntxt;
        }

        public void setBtntxt(String btntxt) {
            this.btntxt = btntxt;
        }

        public String getBtnval() {
            return btnval;
        }

        public void setBtnval(String btnval) {
            this.btnval = btnval;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getRurl() {
            return rurl;
        }

        public void setRurl(String rurl) {
            this.rurl = rurl;
        }

        @Override
        public String toString() {
            return "BuyOnline{" +
                    "btntxt='" + btntxt + '\'' +
                    ", btnval='" + btnval + '\'' +
                    '}';
        }
    }

}
