/*
 * Describes one tab as it arrives from JSON. Gson fills twenty annotated fields, all strings
 * except the Boolean active, using the key in each @SerializedName. A separate isResult flag has
 * no annotation and changes only through setResult. Every accessor passes its field through
 * unchanged. bTxt has two spellings for each accessor: getBTxt/getbTxt and setBTxt/setbTxt all
 * read or write the same field.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sectiontab implements Serializable {

    /**
     * active is a Boolean wrapper, so an absent key leaves it null. Using it directly in an if
     * statement then throws NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("apicall")
    private String apicall;
    @Expose
    @SerializedName("b_txt")
    private String bTxt;
    @Expose
    @SerializedName("descColor")
    private String descColor;
    /**
     * disable is a String, not a boolean, so any on or off meaning has to be taken from its text.
     */
    @Expose
    @SerializedName("disable")
    private String disable;
    @Expose
    @SerializedName("editlist")
    private String editlist;
    @Expose
    @SerializedName("editname")
    private String editname;
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("owner")
    private String owner;
    @Expose
    @SerializedName("redirection_url")
    private String redirectionUrl;
    @Expose
    @SerializedName("socia_img")
    private String sociaImg;
    @Expose
    @SerializedName("social_url")
    private String socialUrl;
    @Expose
    @SerializedName("tab_header")
    private String tab_header;
    @Expose
    @SerializedName("tab_img")
    private String tab_img;
    @Expose
    @SerializedName("tabname")
    private String tabname;

    @Expose
    @SerializedName("tabnameln")
    private String tabnameln;

    @Expose
    @SerializedName("typeView")
    private String typeView;

    @Expose
    @SerializedName("typeView_action")
    private String typeViewAction;

    @Expose
    @SerializedName("usenode")
    private String usenode;
    @Expose
    @SerializedName("verticalattr")
    private String verticalattr;

    private boolean isResult=false;

    public Boolean getActive() {
        return active;
    }

    public String getApicall() {
        return apicall;
    }

    /**
     * Returns the same field as getbTxt; both names stay in step because neither adds any logic.
     */
    public String getBTxt() {
        return bTxt;
    }

    public String getDescColor() {
        return descColor;
    }

    public String getDisable() {
        return disable;
    }

    public String getEditlist() {
        return editlist;
    }

    public String getEditname() {
        return editname;
    }

    public String getImg() {
        return img;
    }

    public String getOwner() {
        return owner;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public String getSociaImg() {
        return sociaImg;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    public String getTab_header() {
        return tab_header;
    }

    public String getTab_img() {
        return tab_img;
    }

    public String getTabname() {
        return tabname;
    }

    public String getTabnameln() {
        return tabnameln;
    }

    public String getTypeView() {
        return typeView;
    }

    public String getTypeViewAction() {
        return typeViewAction;
    }

    public String getUsenode() {
        return usenode;
    }

    public String getVerticalattr() {
        return verticalattr;
    }

    /**
     * Same value as getBTxt; only the capitalisation of the name differs.
     */
    public String getbTxt() {
        return bTxt;
    }

    /**
     * Reports the flag set by setResult; it is false for any tab that was only parsed from JSON.
     */
    public boolean isResult() {
        return isResult;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setApicall(String apicall) {
        this.apicall = apicall;
    }

    public void setBTxt(String bTxt) {
        this.bTxt = bTxt;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public void setEditlist(String editlist) {
        this.editlist = editlist;
    }

    public void setEditname(String editname) {
        this.editname = editname;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    /**
     * The setter name drops the "is" prefix: calling setResult(true) is what makes isResult()
     * return true.
     */
    public void setResult(boolean result) {
        isResult = result;
    }

    public void setSociaImg(String sociaImg) {
        this.sociaImg = sociaImg;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }

    public void setTab_header(String tab_header) {
        this.tab_header = tab_header;
    }

    public void setTab_img(String tab_img) {
        this.tab_img = tab_img;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    public void setTabnameln(String tabnameln) {
        this.tabnameln = tabnameln;
    }

    public void setTypeView(String typeView) {
        this.typeView = typeView;
    }

    public void setTypeViewAction(String typeViewAction) {
        this.typeViewAction = typeViewAction;
    }

    public void setUsenode(String usenode) {
        this.usenode = usenode;
    }

    public void setVerticalattr(String verticalattr) {
        this.verticalattr = verticalattr;
    }

    /**
     * Writes the same field as setBTxt, so whichever setter runs last wins.
     */
    public void setbTxt(String bTxt) {
        this.bTxt = bTxt;
    }
}
