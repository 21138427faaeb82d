package app.resources;

import app.filter.ButtonItem;
import app.filter.DisplayOption;
import app.filter.FilterEntry;
import app.filter.FilterState;
import app.filter.NodePair;
import app.filter.ResultButton;
import app.filter.ResultPageListModel;
import app.filter.ResultSection;
import app.filter.TextValue;
import app.filter.VideoItem;
import app.network.ResponseListener;
import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.AttrDataNodeDetails;
import com.selraren.android.catalouge.model.VerticalDataBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeepLinkHandler implements ResponseListener{
    public static String manageOrderDetailTag="manageorderdetailfragment";
    public static String resultFilterFragmentTag="resultFilterFragment";

    // Fills row and mHashMapCids from the "results" table; returns pass_search with the row docids appended, comma separated.
    public String parseSearchResults(JSONObject json, ArrayList<ResultPageListModel> row,LinkedHashMap<String,ResultPageListModel> mHashMapCids,
            String pass_search){
        // Docids go onto pass_search only from rows that have one. A row is only added to row and
        // mHashMapCids after every field below has been read, so a failure part way through a row
        // leaves it out.
        ArrayList<Integer> mAdwordsCnt;
        JSONArray jData, jColumns;
        ArrayList<String> mColumns;
        try{
            jColumns=json.optJSONObject("results").optJSONArray("columns");
            jData=json.optJSONObject("results").optJSONArray("data");
            mColumns=new ArrayList<>();
            for(int i=0;i<jColumns.length();i++){
                mColumns.add(jColumns.optString(i));
            }
            mAdwordsCnt=new ArrayList<>();
        } catch (Exception e1) {
            // If "results", "columns" or "data" is missing or not the right type, nothing is
            // parsed and pass_search comes back unchanged.
            return pass_search;
        }
        // adword_pos keys whose values are strings, sorted
        try{
            // A missing "adword_pos", or a key that isn't an integer, ends this block quietly.
            // mAdwordsCnt may then be empty or only partly filled, and the rows are still parsed.
            JSONObject adsPositionJSON=json.optJSONObject("adword_pos");
            for(Iterator<String> iterator = adsPositionJSON.keys(); iterator.hasNext();) {
                String key = iterator.next();
                // Only keys whose value is a string are counted. Keys that map to numbers, objects
                // or arrays are skipped.
                if(adsPositionJSON.get(key) instanceof String)
                    mAdwordsCnt.add(Integer.parseInt(key));
            }
            // The positions are sorted ascending, so for keys "7", "2", "12" the list is [2, 7,
            // 12], not the string order of the keys.
            Collections.sort(mAdwordsCnt);
        }catch (Exception e){}
        try {
            // Every field is looked up by its column name through mColumns.indexOf. A name missing
            // from "columns" gives -1, and optString(-1) returns "", so absent columns become
            // empty values rather than errors.
            for (int i = 0; i < jData.length(); i++) {
                JSONArray aData = jData.optJSONArray(i);
                ResultPageListModel resultPageListModel = new ResultPageListModel();
                // A row with a blank docid is handed to parseProducts with its "action_node" value
                // and skipped here. It adds no docid to pass_search and is not put in row.
                if(aData.optString(mColumns.indexOf("docid"), "").trim().length()<=0){
                    parseProducts(json,mColumns,pass_search,aData.optString(mColumns.indexOf("action_node")),row,mHashMapCids);
                    continue;
                }
                // Only the last row of jData leaves off the trailing comma. If that last row has a
                // blank docid, the string ends with a comma: docids "11", "22" followed by a blank
                // row give "11,22,".
                if(i==jData.length()-1){
                    pass_search=pass_search+aData.optString(mColumns.indexOf("docid"));
                }else{
                    pass_search=pass_search+aData.optString(mColumns.indexOf("docid"))+",";
                }
                resultPageListModel.setOriginalImage(aData.optString(mColumns.indexOf("orig_image"), ""));
                resultPageListModel.setDocId(aData.optString(mColumns.indexOf("docid")));
                resultPageListModel.setNcatid(aData.optString(mColumns.indexOf("ncatid")));
                resultPageListModel.setName(aData.optString(mColumns.indexOf("name")));
                resultPageListModel.setNameln(aData.optString(mColumns.indexOf("nameln")));
                resultPageListModel.setDistance(aData.optString(mColumns.indexOf("distance")));
                // Address and NewAddress are both set from the "NewAddress" column.
                resultPageListModel.setAddress(aData.optString(mColumns.indexOf("NewAddress")));
                resultPageListModel.setNewAddress(aData.optString(mColumns.indexOf("NewAddress")));
                resultPageListModel.setNewAddressln(aData.optString(mColumns.indexOf("NewAddressln")));
                resultPageListModel.setLat(aData.optString(mColumns.indexOf("lat")));
                resultPageListModel.setLng(aData.optString(mColumns.indexOf("lon")));
                resultPageListModel.setPaidStatus(aData.optString(mColumns.indexOf("paidStatus")));
                resultPageListModel.setCompRating(aData.optString(mColumns.indexOf("compRating")));
                resultPageListModel.setVerified(aData.optString(mColumns.indexOf("verified")));
                resultPageListModel.setRateThis(aData.optString(mColumns.indexOf("rateThis")));
                resultPageListModel.setPdgValue(aData.optString(mColumns.indexOf("pdg")));
                resultPageListModel.setMappointer(aData.optString(mColumns.indexOf("mappointer")));
                // opstring is stored as JSON text, and only when the cell holds an object. A
                // string value in that cell is ignored.
                if(aData.opt(mColumns.indexOf("opstring")) != null && aData.opt(mColumns.indexOf("opstring")) instanceof JSONObject){
                    if(aData.optJSONObject(mColumns.indexOf("opstring"))!=null) {
                        resultPageListModel.setOpstring(aData.optJSONObject(mColumns.indexOf("opstring")).toString());
                    }
                }
                resultPageListModel.setArea(aData.optString(mColumns.indexOf("area")));
                resultPageListModel.setOpennow(aData.optInt(mColumns.indexOf("opennow")));
                resultPageListModel.setType(aData.optString(mColumns.indexOf("type")));
                resultPageListModel.setVNumber(aData.optString(mColumns.indexOf("VNumber")));
                resultPageListModel.setTotalReviews(aData.optString(mColumns.indexOf("totalReviews")));
                resultPageListModel.setVideo(aData.optString(mColumns.indexOf("video")));
                resultPageListModel.setCity(aData.optString(mColumns.indexOf("city")));
                resultPageListModel.setThumbnail(aData.optString(mColumns.indexOf("thumbnail")));
                resultPageListModel.setVThumb(aData.optString(mColumns.indexOf("v_thum")));
                resultPageListModel.setIsfollowing(aData.optString(mColumns.indexOf("isFollowing")));
                resultPageListModel.setCanCall(aData.optString(mColumns.indexOf("cancall")));
                resultPageListModel.setCallalocation(aData.optString(mColumns.indexOf("callalocation")));
                resultPageListModel.setContactNumber(aData.optString(mColumns.indexOf("idx")));
                try{
                    resultPageListModel.setSellercnttext(aData.optString(mColumns.indexOf("sellercnttext")));
                    resultPageListModel.setWpurl(aData.optString(mColumns.indexOf("wpurl")));
                    resultPageListModel.setMoq(aData.optString(mColumns.indexOf("moq")));
                    resultPageListModel.setMoqunit(aData.optString(mColumns.indexOf("moqunit")));
                }catch (Exception ignored){}
                try{
                    if(aData.opt(mColumns.indexOf("buyOnline")) != null && aData.opt(mColumns.indexOf("buyOnline")) instanceof JSONObject){
                        JSONObject jsonBuyOnline=aData.optJSONObject(mColumns.indexOf("buyOnline"));
                        // buyOnline is mapped into a ButtonItem with the application-wide Gson. A
                        // cell that fails to map leaves buyonline unset, and the rest of the row
                        // still parses.
                        ButtonItem buyOnline=Justdialb2bApplication.getInstance().gson.fromJson(jsonBuyOnline.toString(),ButtonItem.class);
                        resultPageListModel.setBuyonline(buyOnline);
                    }
                }catch (Exception ignored){}
                try{
                    // linefive can be an object, which is mapped to a NodePair, or plain text.
                    // Exactly one of the two setters is called.
                    if(aData.opt(mColumns.indexOf("linefive")) != null && aData.opt(mColumns.indexOf("linefive")) instanceof JSONObject){
                        JSONObject linefiveJ=aData.optJSONObject(mColumns.indexOf("linefive"));
                        NodePair linefive=Justdialb2bApplication.getInstance().gson.fromJson(linefiveJ.toString(),NodePair.class);
                        resultPageListModel.setLineFiveObject(linefive);
                    }else{
                        resultPageListModel.setLinefive(aData.optString(mColumns.indexOf("linefive")));
                    }
                }catch (Exception e) {

                }

                resultPageListModel.setLinefivecolor(aData.optString(mColumns.indexOf("linefivecolor")));
                resultPageListModel.setNewadd(aData.optString(mColumns.indexOf("newadd")));
                resultPageListModel.setPhotocnt(aData.optString(mColumns.indexOf("photocnt")));
                resultPageListModel.setNewaddcolor(aData.optString(mColumns.indexOf("newaddcolor")));
                resultPageListModel.setPSperator(aData.optString(mColumns.indexOf("p_separator")));
                // wpurl is set again here, after the guarded block above, with the same column.
                resultPageListModel.setWpurl(aData.optString(mColumns.indexOf("wpurl")));
                resultPageListModel.setRfqlink(aData.optString(mColumns.indexOf("rfqlink")));
                resultPageListModel.setCompname(aData.optString(mColumns.indexOf("compName")));
                resultPageListModel.setPid(aData.optString(mColumns.indexOf("pid")));
                resultPageListModel.setCompName(aData.optString(mColumns.indexOf("compName")));
                resultPageListModel.setAskMobile(aData.optString(mColumns.indexOf("ask_mobile")));
                resultPageListModel.setPdesc(aData.optString(mColumns.indexOf("pdesc")));
                resultPageListModel.setPdescText(aData.optString(mColumns.indexOf("pdesc_text")));
                resultPageListModel.setSpecs(aData.optString(mColumns.indexOf("specs")));
                resultPageListModel.setSmsemaillink(aData.optString(mColumns.indexOf("smsemaillink")));
                resultPageListModel.setCid(aData.optString(mColumns.indexOf("cid")));
                // isFollowing is set a second time from the same column. Both calls write the same
                // value.
                resultPageListModel.setIsfollowing(aData.optString(mColumns.indexOf("isFollowing")));
                try{
                    resultPageListModel.setNoprice(aData.optString(mColumns.indexOf("noprice")));
                }catch (Exception e) {

                }

                resultPageListModel.setDisbold(aData.optString(mColumns.indexOf("disbold")));
                resultPageListModel.setVerticalname(aData.optString(mColumns.indexOf("vertical_name")));
                resultPageListModel.setPeOffer(aData.optString(mColumns.indexOf("pe_offer")));
                try {
                    // pharmacy_data comes from the top-level response, not from the row. Every row
                    // gets its own copy, parsed again each time.
                    if (json.optJSONObject("pharmacy_data") != null) {
                        resultPageListModel.setPharmacyData((ResultButton) new Gson().fromJson(json.optJSONObject("pharmacy_data").toString(), ResultButton.class));
                    }
                } catch (Exception unused3) {
                }
                // The vertical cell is read only when it is an object that has a key equal to this
                // row's vertical_name. That means setVerticalname above must run before this
                // block.
                if (!(aData.opt(mColumns.indexOf("vertical")) == null || !(aData.opt(mColumns.indexOf("vertical")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("vertical")) == null || aData.optJSONObject(mColumns.indexOf("vertical")).optJSONObject(resultPageListModel.getVerticalname()) == null)) {
                    // A vertical entry that has no "actionurl" array makes jActionUrl null. The
                    // length call then throws, and the outer catch ends parsing for this row and
                    // every row after it.
                    JSONArray jActionUrl = aData.optJSONObject(mColumns.indexOf("vertical")).optJSONObject(resultPageListModel.getVerticalname()).optJSONArray("actionurl");
                    ArrayList<FilterState> verticalData = new ArrayList<>();
                    for (int k2 = 0; k2 < jActionUrl.length(); k2++) {
                        JSONObject jCur = jActionUrl.optJSONObject(k2);
                        FilterState verticalState = new FilterState();
                        verticalState.setTitle(jCur.optString("button_text", ""));
                        verticalState.setSubtitle(jCur.optString("button_url", ""));
                        // Items are set only for a non-empty "val" array. With no values, getItems
                        // stays at the FilterState default.
                        if (!(jCur.optJSONArray("val") == null || jCur.optJSONArray("val").length() <= 0)) {
                            ArrayList<String> histories = new ArrayList<>();
                            for (int c = 0; c < jCur.optJSONArray("val").length(); c++) {
                                histories.add(jCur.optJSONArray("val").optString(c));
                            }
                            verticalState.setItems(histories);
                        }
                        verticalData.add(verticalState);
                    }
                    resultPageListModel.setVerticalData(verticalData);
                }
                if (aData.optJSONArray(mColumns.indexOf("viewchange")) != null) {
                    ArrayList<Integer> viewChanges = new ArrayList<>();
                    for (int m = 0; m < aData.optJSONArray(mColumns.indexOf("viewchange")).length(); m++) {
                        viewChanges.add(aData.optJSONArray(mColumns.indexOf("viewchange")).optInt(m));
                    }
                    resultPageListModel.setMViewchange(viewChanges);
                }
                if (aData.optJSONArray(mColumns.indexOf("dimages")) != null) {
                    ArrayList<String> dImages = new ArrayList<>();
                    for (int m2 = 0; m2 < aData.optJSONArray(mColumns.indexOf("dimages")).length(); m2++) {
                        dImages.add(aData.optJSONArray(mColumns.indexOf("dimages")).optString(m2));
                    }
                    resultPageListModel.setMImagelist(dImages);
                }
                if (aData.optJSONArray(mColumns.indexOf("vertical_data")) != null) {
                    try {
                        Gson gson = new Gson();
                        JSONArray jArrVerticalData = aData.optJSONArray(mColumns.indexOf("vertical_data"));
                        // Array entries that are not objects make optJSONObject return null, and
                        // the toString call then throws into the catch below. In that case neither
                        // the beans nor the raw array are stored for the row.
                        if (!(jArrVerticalData == null || jArrVerticalData.toString().isEmpty() || jArrVerticalData.length() <= 0)) {
                            ArrayList<VerticalDataBean> verticalDataBeans = new ArrayList<>();
                            for (int i2 = 0; i2 < jArrVerticalData.length(); i2++) {
                                VerticalDataBean vBean = (VerticalDataBean) gson.fromJson(jArrVerticalData.optJSONObject(i2).toString(), VerticalDataBean.class);
                                if (vBean != null) {
                                    verticalDataBeans.add(vBean);
                                }
                            }
                            resultPageListModel.setVerticalDataBeans(verticalDataBeans);
                            // The raw vertical_data array is kept next to the parsed beans, and
                            // both are set together.
                            resultPageListModel.setMVerticalData(jArrVerticalData);
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                resultPageListModel.setTotJdReviews(aData.optString(mColumns.indexOf("totJdReviews")));
                if (!(aData.opt(mColumns.indexOf("catalogue")) == null || !(aData.opt(mColumns.indexOf("catalogue")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("catalogue")) == null)) {
                    JSONObject mCatlogueJSON = aData.optJSONObject(mColumns.indexOf("catalogue"));
                    ResultSection resultSection = new ResultSection();
                    // Each of dn, thumbnails and res is read only when it is a non-empty array. A
                    // missing or other-typed key leaves that list of the ResultSection unset.
                    if (mCatlogueJSON.has("dn") && (mCatlogueJSON.get("dn") instanceof JSONArray) && mCatlogueJSON.optJSONArray("dn") != null && mCatlogueJSON.optJSONArray("dn").length() > 0) {
                        ArrayList<String> temp = new ArrayList<>();
                        for (int m3 = 0; m3 < mCatlogueJSON.optJSONArray("dn").length(); m3++) {
                            temp.add(mCatlogueJSON.optJSONArray("dn").optString(m3));
                        }
                        resultSection.setPrimaryItems(temp);
                    }
                    if (mCatlogueJSON.has("thumbnails") && (mCatlogueJSON.get("thumbnails") instanceof JSONArray) && mCatlogueJSON.optJSONArray("thumbnails") != null && mCatlogueJSON.optJSONArray("thumbnails").length() > 0) {
                        ArrayList<String> temp2 = new ArrayList<>();
                        for (int m4 = 0; m4 < mCatlogueJSON.optJSONArray("thumbnails").length(); m4++) {
                            temp2.add(mCatlogueJSON.optJSONArray("thumbnails").optString(m4));
                        }
                        resultSection.setTertiaryItems(temp2);
                    }
                    if (mCatlogueJSON.has("res") && (mCatlogueJSON.get("res") instanceof JSONArray) && mCatlogueJSON.optJSONArray("res") != null && mCatlogueJSON.optJSONArray("res").length() > 0) {
                        ArrayList<TextValue> temp3 = new ArrayList<>();
                        for (int m5 = 0; m5 < mCatlogueJSON.optJSONArray("res").length(); m5++) {
                            TextValue catLogItem = new TextValue();
                            catLogItem.setText(mCatlogueJSON.optJSONArray("res").optString(m5));
                            temp3.add(catLogItem);
                        }
                        resultSection.setSecondaryItems(temp3);
                    }
                    // The count "tot" defaults to 0 when absent and does not have to match any
                    // list length.
                    resultSection.setIndex(mCatlogueJSON.optInt("tot", 0));
                    resultPageListModel.setCatalogue(resultSection);
                }
                if (!(aData.opt(mColumns.indexOf("attr_data")) == null || !(aData.opt(mColumns.indexOf("attr_data")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("attr_data")) == null)) {
                    JSONObject mAttrData = aData.optJSONObject(mColumns.indexOf("attr_data"));
                    AttrData attrData = new AttrData();
                    attrData.setNode1(mAttrData.optString("node1", ""));
                    attrData.setNode2(mAttrData.optString("node2", ""));
                    // strikeprice from attr_data goes onto the row model as the seller tag, not
                    // onto AttrData.
                    resultPageListModel.setSellerTag(mAttrData.optString("strikeprice", ""));
                    attrData.setNode1font(mAttrData.optString("node1font", ""));
                    attrData.setNode2font(mAttrData.optString("node2font", ""));
                    if (mAttrData.optJSONObject("node1color") != null) {
                        AttrDataNodeDetails attrDataNodeDetails = new AttrDataNodeDetails();
                        attrDataNodeDetails.setNodeColor(mAttrData.optJSONObject("node1color").optString("colour", ""));
                        // A missing "img" defaults to "0", not "", unlike the other attribute
                        // fields.
                        attrDataNodeDetails.setNodeImg(mAttrData.optJSONObject("node1color").optString("img", "0"));
                        attrData.setmNodeDetails(attrDataNodeDetails);
                    }
                    try {
                        JSONArray attrNode3 = mAttrData.optJSONArray("node3");
                        if (attrNode3 != null && attrNode3.length() > 0) {
                            // node3 is read by position: index 0, 1, 2 and 3 each go to their own
                            // field, and anything past index 3 is dropped. A shorter array leaves
                            // the later fields unset.
                            for (int i3 = 0; i3 < attrNode3.length(); i3++) {
                                if (i3 == 0) {
                                    attrData.setmNode31(attrNode3.optString(i3));
                                } else if (i3 == 1) {
                                    attrData.setmJdVerified(attrNode3.optString(i3));
                                } else if (i3 == 2) {
                                    attrData.setmJdTrusted(attrNode3.optString(i3));
                                } else if (i3 == 3) {
                                    attrData.setmNode34(attrNode3.optString(i3));
                                }
                            }
                        }
                    } catch (Exception e6) {
                    }
                    resultPageListModel.setAttrData(attrData);
                }
                try {
                    // vid_node may be an object or an array. Only one of these two blocks can
                    // match a given cell, and for an array only the first element is used.
                    if (aData.optJSONObject(mColumns.indexOf("vid_node")) != null) {
                        JSONObject vidNode = aData.optJSONObject(mColumns.indexOf("vid_node"));
                        if (vidNode != null) {
                            resultPageListModel.setVideoData((VideoItem) Justdialb2bApplication.getInstance().gson.fromJson(vidNode.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception e7) {
                }
                try {
                    if (aData.optJSONArray(mColumns.indexOf("vid_node")) != null) {
                        JSONObject vidNode2 = aData.optJSONArray(mColumns.indexOf("vid_node")).optJSONObject(0);
                        if (vidNode2 != null) {
                            resultPageListModel.setVideoData((VideoItem) Justdialb2bApplication.getInstance().gson.fromJson(vidNode2.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception e8) {
                }
                resultPageListModel.setFavflag(aData.optInt(mColumns.indexOf("favflag")));
                resultPageListModel.setPriceRange(aData.optString(mColumns.indexOf("pricerange")));
                resultPageListModel.setDiscountP(aData.optString(mColumns.indexOf("discount_Offer")));
                resultPageListModel.setJadooPic(aData.optString(mColumns.indexOf("Jadoopic")));
                if (!(aData.opt(mColumns.indexOf("an")) == null || !(aData.opt(mColumns.indexOf("an")) instanceof JSONObject) || aData.optJSONObject(mColumns.indexOf("an")) == null)) {
                    FilterEntry entry = new FilterEntry();
                    JSONObject mJSONAd = aData.optJSONObject(mColumns.indexOf("an"));
                    entry.setType(mJSONAd.optString("t", ""));
                    entry.setMode(mJSONAd.optString("m", ""));
                    entry.setLabel(mJSONAd.optString("l", ""));
                    // When "v" is blank, the ad value falls back to the row's VNumber column.
                    if (mJSONAd.optString("v", "").trim().length() > 0) {
                        entry.setValue(mJSONAd.optString("v", ""));
                    } else {
                        try {
                            entry.setValue(aData.optString(mColumns.indexOf("VNumber")));
                        } catch (Exception e9) {
                        }
                    }
                    resultPageListModel.setAdInfo(entry);
                }
                try {
                    // specs is also set above as a plain string. When the cell is a non-empty
                    // array, it is additionally mapped to DisplayOption entries, and entries that
                    // are not objects are skipped.
                    if (!(aData.optJSONArray(mColumns.indexOf("specs")) == null || aData.optJSONArray(mColumns.indexOf("specs")).length() <= 0)) {
                        JSONArray jSpecs = aData.optJSONArray(mColumns.indexOf("specs"));
                        List<DisplayOption> productResultSpecListTemp = new ArrayList<>();
                        for (int k3 = 0; k3 < jSpecs.length(); k3++) {
                            JSONObject jCurentObject = jSpecs.optJSONObject(k3);
                            if (jCurentObject != null) {
                                productResultSpecListTemp.add((DisplayOption) Justdialb2bApplication.getInstance().gson.fromJson(jCurentObject.toString(), DisplayOption.class));
                            }
                        }
                        if (productResultSpecListTemp.size() > 0) {
                            resultPageListModel.setMProducResultSpecList(productResultSpecListTemp);
                        }
                    }
                } catch (Exception e12) {
                }
                try {
                    if (!(aData.optJSONArray(mColumns.indexOf("tab_details")) == null || aData.optJSONArray(mColumns.indexOf("tab_details")).length() <= 0)) {
                        JSONArray jTabDetails = aData.optJSONArray(mColumns.indexOf("tab_details"));
                        ArrayList<String> tabDetails = new ArrayList<>();
                        for (int k4 = 0; k4 < jTabDetails.length(); k4++) {
                            // getString throws on non-string entries. The catch then drops the
                            // whole tab list for this row, but the row itself is kept.
                            String curPar = jTabDetails.getString(k4);
                            if (!(curPar == null || curPar.trim().length() <= 0)) {
                                tabDetails.add(curPar);
                            }
                        }
                        if (tabDetails.size() > 0) {
                            resultPageListModel.setTabDetails(tabDetails);
                        }
                    }
                } catch (Exception e13) {
                    e13.printStackTrace();
                }
                try {
                    if (!(aData.optJSONArray(mColumns.indexOf("carryforward")) == null || aData.optJSONArray(mColumns.indexOf("carryforward")).length() <= 0)) {
                        JSONArray jCarryforward = aData.optJSONArray(mColumns.indexOf("carryforward"));
                        ArrayList<String> carryforward = new ArrayList<>();
                        for (int k5 = 0; k5 < jCarryforward.length(); k5++) {
                            // Same rule as tab_details: blank entries are skipped, a non-string
                            // entry drops the whole list, and an empty result leaves carryforward
                            // unset.
                            String curPar2 = jCarryforward.getString(k5);
                            if (!(curPar2 == null || curPar2.trim().length() <= 0)) {
                                carryforward.add(curPar2);
                            }
                        }
                        if (carryforward.size() > 0) {
                            resultPageListModel.setCarryforward(carryforward);
                        }
                    }
                } catch (Exception e14) {
                    e14.printStackTrace();
                }
                resultPageListModel.setSharedtUrl(aData.optString(mColumns.indexOf("sharedt_url")));
                // Keyed by docid, so a docid that appears twice replaces the earlier map entry.
                // row, however, keeps both copies.
                mHashMapCids.put(resultPageListModel.getDocId(), resultPageListModel);
                row.add(resultPageListModel);
            }
        } catch (Exception cause) {
        }
        return pass_search;
    }
}
