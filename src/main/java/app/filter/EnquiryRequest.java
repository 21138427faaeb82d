/*
 * Holds the data of one enquiry sent when a listing is dialed, as a serializable bean whose fields
 * map to lowercase JSON keys through Gson annotations. ListingViewHolder2.dialNumbers fills it
 * from a result item before passing it to dialVirtualNumber.
 */
package app.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnquiryRequest implements Serializable{

    /**
     * Kept fixed for Java serialization; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1382190416670016239L;

    @SerializedName("docid")
    @Expose
    private String docId;
    @SerializedName("askmobile")
    @Expose
    private String askMobile;
    /**
     * Nested object under the key 'an'; dialNumbers stores the listing's ad info here.
     */
    @SerializedName("an")
    @Expose
    private FilterEntry account;
    @SerializedName("name")
    @Expose
    private String companyName;
    @SerializedName("paidstatus")
    @Expose
    private String paidStatus;
    @SerializedName("ishotel")
    @Expose
    private String isHotel;
    @SerializedName("frmpage")
    @Expose
    private String frmPage;
    @SerializedName("ncatid")
    @Expose
    private String nationalCatId;
    @SerializedName("isDn")
    @Expose
    private String dnFlag;
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("bd")
    @Expose
    private String bdFlag;

    @SerializedName("isverfied")
    @Expose
    private String isVerified;

    @SerializedName("smsemaillink")
    @Expose
    private String smsEmailLink;

    /**
     * No-argument constructor that leaves every field null until a setter or Gson fills it.
     */
    public EnquiryRequest() {
    }


    public FilterEntry getAccount() {
        return account;
    }

    public void setAccount(FilterEntry account) {
        this.account = account;
    }

    public String getAskMobile() {
        return askMobile;
    }

    public void setAskMobile(String askMobile) {
        this.askMobile = askMobile;
    }

    public String getBdFlag() {
        return bdFlag;
    }

    public void setBdFlag(String bdFlag) {
        this.bdFlag = bdFlag;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }


    public String getFrmPage() {
        return frmPage;
    }

    public void setFrmPage(String frmPage) {
        this.frmPage = frmPage;
    }

    public String getDnFlag() {
        return dnFlag;
    }

    public void setDnFlag(String dnFlag) {
        this.dnFlag = dnFlag;
    }

    public String getIsHotel() {
        return isHotel;
    }


    public String getIsVerified() {
        return isVerified;
    }


    public String getKeyword() {
        return keyword;
    }


    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNationalCatId() {
        return nationalCatId;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public void setPaidStatus(String paidStatus) {
        this.paidStatus = paidStatus;
    }

    public String getSmsEmailLink() {
        return smsEmailLink;
    }

    public void setSmsEmailLink(String smsEmailLink) {
        this.smsEmailLink = smsEmailLink;
    }

}
