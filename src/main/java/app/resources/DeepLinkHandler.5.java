package app.resources;

import android.app.Dialog;

import app.filter.BusinessItem;
import app.filter.ButtonItem;
import app.filter.DisplayOption;
import app.filter.FilterEntry;
import app.filter.FilterState;
import app.filter.NodePair;
import app.filter.ResultButton;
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
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers network request callbacks through ResponseListener; here it only closes the progress
 * dialog.
 */
public class DeepLinkHandler implements ResponseListener {

    public static String manageOrderDetailTag = "manageorderdetailfragment";

    // progress dialog
    public Dialog progressDialog;


    /**
     * Called with the request tag, but the tag is not used: whatever request ends, the one shared
     * dialog is dismissed.
     */
    @Override
    public void dismissDialog(String req_tag) {
        // Any exception from dismiss is swallowed, so ending a request never fails because of the
        // dialog.
        try{
            // progressDialog stays null until set from outside, and then nothing is dismissed.
            if (progressDialog != null)
                progressDialog.dismiss();
        }catch (Exception e)
        {

        }
    }

    // Parses the products of one ad word module into business items; one item holding
    // the parsed list is added to productsList.
    public final void parseProducts(JSONObject productsData, ArrayList<String> resultPageDisplayOptionsId, String webpIds, String adWordKey, ArrayList<BusinessItem> productsList, LinkedHashMap explicitAttrs) {
        // Everything below runs inside this one try. Any exception drops the whole module and
        // returns silently, and nothing is added to productsList unless the loop finishes.
        try {

            // Without an adword_snippet object the call returns at once and productsList is left
            // untouched.
            if (productsData.optJSONObject("adword_snippet") == null) {
                return;
            }
            JSONObject adModuleResults = productsData.optJSONObject("adword_snippet");
            JSONArray productJsonObject;
            BusinessItem productItem;
            ArrayList<BusinessItem> productsDetailsList = new ArrayList<>();
            JSONArray productArr;
            BusinessItem adModuleItem = new BusinessItem();

            // get throws when adWordKey is missing, which the outer catch turns into a silent
            // return. A key that holds a non-object value also returns here.
            if (!(adModuleResults.get(adWordKey) instanceof JSONObject))
                return;
            JSONObject adWordJSONObject = (JSONObject) adModuleResults.get(adWordKey);
            String[] keyArray = adWordKey.split("_");
            int i = -1;
            String index = keyArray[Integer.valueOf(keyArray.length - 1)];

            // A missing results object or products array gives null here. The next length call
            // then throws, and the whole module is dropped.
            productArr = adWordJSONObject
                    .optJSONObject("results")
                    .optJSONArray("products");


            int adPos = adWordJSONObject.optInt("pos", -1);

            // An empty products array still reaches the end: one module item with an empty list is
            // added.
            for (i = 0; i < productArr.length(); i++) {

                // Each product is a positional JSONArray, not an object. A field is read at the
                // position its name holds in resultPageDisplayOptionsId. If a name is absent,
                // indexOf gives -1, org.json treats that index as out of range, and the opt* reads
                // return their defaults ("" or 0).
                productJsonObject = productArr.optJSONArray(i);

                productItem = new BusinessItem();

                // without a docid the item is added empty
                if (productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid"), "").trim().length() <= 0) {
                    // The empty item keeps the output list the same length and order as the
                    // products array.
                    productsDetailsList.add(productItem);
                    continue;
                }

                /**
                 * no "," after the docid of the last product
                 */
                webpIds = i == productArr.length() - 1 ? webpIds + productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid")) :
                        webpIds + productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid")) + ",";


                // These reads never throw for a missing field. They only fill in the default, so
                // the order of the setters does not matter here.
                productItem.setOriginalImage(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("orig_image"), ""));
                productItem.setDocId(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("docid")));
                productItem.setNcatid(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("ncatid")));
                productItem.setName(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("name")));
                productItem.setNameln(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("nameln")));
                productItem.setDistance(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("distance")));
                // NewAddress fills both address and newAddress.
                productItem.setAddress(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("NewAddress")));
                productItem.setNewAddress(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("NewAddress")));
                productItem.setNewAddressln(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("NewAddressln")));
                productItem.setLat(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("lat")));
                productItem.setLng(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("lon")));
                productItem.setPaidStatus(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("paidStatus")));
                productItem.setCompRating(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("compRating")));
                productItem.setVerified(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("verified")));
                productItem.setRateThis(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("rateThis")));
                productItem.setPdgValue(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pdg")));
                productItem.setMappointer(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("mappointer")));
                // Stored as the object's JSON text, and only when the slot holds a JSONObject.
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("opstring")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("opstring")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("opstring"))!=null) {
                    productItem.setOpstring(productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("opstring")).toString());
                }
                productItem.setArea(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("area")));
                productItem.setOpennow(productJsonObject.optInt(resultPageDisplayOptionsId.indexOf("opennow")));
                productItem.setType(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("type")));
                productItem.setVNumber(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("VNumber")));
                productItem.setTotalReviews(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("totalReviews")));
                productItem.setVideo(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("video")));
                productItem.setCity(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("city")));
                productItem.setThumbnail(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("thumbnail")));
                productItem.setVThumb(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("v_thum")));
                productItem.setIsfollowing(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("isFollowing")));
                productItem.setCanCall(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("cancall")));
                productItem.setCallalocation(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("callalocation")));
                productItem.setContactNumber(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("idx")));
                // Kept in a try of its own so a failing setter here does not drop the product.
                try {
                    productItem.setSellercnttext(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("sellercnttext")));
                    productItem.setWpurl(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("wpurl")));
                    productItem.setMoq(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("moq")));
                    productItem.setMoqunit(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("moqunit")));
                } catch (Exception e) {
                }
                try {
                    // buyOnline is mapped with the application's shared Gson only when it is an
                    // object. Otherwise it is left unset.
                    if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("buyOnline")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("buyOnline")) instanceof JSONObject) {
                        JSONObject buyLead = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("buyOnline"));

                        Gson gson = Justdialb2bApplication.getInstance().gson;
                        ButtonItem leadItem = gson.fromJson(buyLead.toString(), ButtonItem.class);
                        productItem.setBuyonline(leadItem);
                    }
                } catch (Exception e) {
                }


                try {
                    // linefive may be an object (mapped to NodePair) or plain text (kept as a
                    // string). Only one of the two setters runs for each product.
                    if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("linefive")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("linefive")) instanceof JSONObject) {
                        JSONObject lineFiveNode = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("linefive"));
                        Gson gson = Justdialb2bApplication.getInstance().gson;
                        NodePair item = gson.fromJson(lineFiveNode.toString(), NodePair.class);
                        productItem.setLineFiveObject(item);
                    } else {
                        productItem.setLinefive(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("linefive")));
                    }
                } catch (Exception e) {
                }
                productItem.setLinefivecolor(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("linefivecolor")));
                productItem.setNewadd(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("newadd")));
                productItem.setPhotocnt(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("photocnt")));
                productItem.setNewaddcolor(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("newaddcolor")));
                productItem.setPSperator(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("p_separator")));
                // wpurl is set a second time, outside the try, with the same value.
                productItem.setWpurl(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("wpurl")));
                productItem.setRfqlink(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("rfqlink")));
                productItem.setCompname(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("compName")));
                productItem.setPid(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pid")));
                // compName fills both setCompname and setCompName.
                productItem.setCompName(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("compName")));
                productItem.setAskMobile(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("ask_mobile")));
                productItem.setPdesc(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pdesc")));
                productItem.setPdescText(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pdesc_text")));
                // If specs holds an array, optString stores its JSON text here. The same slot is
                // parsed again as DisplayOption objects further down.
                productItem.setSpecs(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("specs")));
                productItem.setSmsemaillink(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("smsemaillink")));
                productItem.setCid(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("cid")));
                productItem.setIsfollowing(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("isFollowing")));
                try {
                    productItem.setNoprice(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("noprice")));
                } catch (Exception e) {
                }
                productItem.setDisbold(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("disbold")));
                // The vertical block below looks up its sub-object by this name, so this setter
                // must run before it.
                productItem.setVerticalname(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("vertical_name")));
                productItem.setPeOffer(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pe_offer")));

                try{
                    // pharmacy_data comes from productsData, not from the product row, so every
                    // product in the module gets the same ResultButton.
                    if (productsData.optJSONObject("pharmacy_data") != null) {
                        Gson gson = new Gson();
                        ResultButton resultButton = gson.fromJson(productsData.optJSONObject("pharmacy_data").toString(), ResultButton.class);
                        productItem.setPharmacyData(resultButton);
                    }
                }catch (Exception e){

                }

                // The path is vertical -> <vertical_name> -> actionurl. If actionurl is missing,
                // verticalArray is null, and the exception drops the whole module through the
                // outer catch.
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("vertical")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("vertical")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vertical"))!=null &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vertical")).optJSONObject(productItem.getVerticalname())!= null) {

                    JSONArray verticalArray = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vertical")).optJSONObject(productItem.getVerticalname()).optJSONArray("actionurl");
                    ArrayList<FilterState> verticalData = new ArrayList<>();
                    for (int j = 0; j < verticalArray.length(); j++) {
                        JSONObject object1 = verticalArray.optJSONObject(j);
                        FilterState filterState = new FilterState();
                        // Each action maps to a FilterState: the button text becomes the title and
                        // the button url the subtitle. Missing values become "".
                        filterState.setTitle(object1.optString("button_text", ""));
                        filterState.setSubtitle(object1.optString("button_url", ""));
                        // Items are set only when val is a non-empty array. Otherwise the
                        // FilterState keeps its own default.
                        if (object1.optJSONArray("val") != null && object1.optJSONArray("val").length() > 0) {
                            ArrayList<String> itemArray = new ArrayList<>();
                            for (int jl = 0; jl < object1.optJSONArray("val").length(); jl++) {
                                itemArray.add(object1.optJSONArray("val").optString(jl));
                            }
                            filterState.setItems(itemArray);
                        }
                        verticalData.add(filterState);
                    }
                    productItem.setVerticalData(verticalData);
                }

                if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("viewchange")) != null) {
                    ArrayList<Integer> mViewchange = new ArrayList<>();
                    // Entries that are not numbers become 0 through optInt.
                    for (int jj = 0; jj < productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("viewchange")).length(); jj++) {
                        mViewchange.add(productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("viewchange")).optInt(jj));
                    }
                    productItem.setMViewchange(mViewchange);
                }

                if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("dimages")) != null) {
                    ArrayList<String> mImagelist = new ArrayList<>();
                    for (int jl = 0; jl < productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("dimages")).length(); jl++) {
                        mImagelist.add(productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("dimages")).optString(jl));
                    }
                    productItem.setMImagelist(mImagelist);
                }




                // The beans and the raw array are stored together, and only when the array is
                // non-empty. Null beans from Gson are skipped.
                if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vertical_data"))!=null) {
                    try {
                        Gson gson = new Gson();
                        JSONArray array = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vertical_data"));
                        if (array != null && !array.toString().isEmpty() && array.length() > 0) {
                            ArrayList<VerticalDataBean> mElelment = new ArrayList<VerticalDataBean>();
                            for (int jj = 0; jj < array.length(); jj++) {
                                // A non-object entry makes optJSONObject return null. The toString
                                // call then throws, the catch prints the trace, and vertical_data
                                // is left unset, while the rest of the product is still parsed.
                                VerticalDataBean mNewElelment = gson.fromJson(array.optJSONObject(jj).toString(), VerticalDataBean.class);
                                if (mNewElelment != null)
                                    mElelment.add(mNewElelment);
                            }
                            productItem.setVerticalDataBeans(mElelment);
                            productItem.setMVerticalData(array);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                productItem.setTotJdReviews(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("totJdReviews")));
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("catalogue")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("catalogue")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("catalogue"))!=null) {
                    JSONObject catalogueObject = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("catalogue"));

                    // In the catalogue, dn becomes the primary items, res the secondary items
                    // (wrapped in TextValue) and thumbnails the tertiary items. Each list is set
                    // only when its array is present and non-empty.
                    ResultSection section = new ResultSection();
                    if (catalogueObject.has("dn") &&
                            catalogueObject.get("dn") instanceof JSONArray &&
                            catalogueObject.optJSONArray("dn")!=null
                            && catalogueObject.optJSONArray("dn").length()>0){
                        ArrayList<String> primaryItems = new ArrayList();
                        for (int jl = 0; jl < catalogueObject.optJSONArray("dn").length(); jl++) {
                            primaryItems.add(catalogueObject.optJSONArray("dn").optString(jl));
                        }
                        section.setPrimaryItems(primaryItems);
                    }


                    if (catalogueObject.has("thumbnails") &&
                            catalogueObject.get("thumbnails") instanceof JSONArray &&
                            catalogueObject.optJSONArray("thumbnails")!=null
                            && catalogueObject.optJSONArray("thumbnails").length()>0){
                        ArrayList<String> tertiaryItems = new ArrayList();
                        for (int jl = 0; jl < catalogueObject.optJSONArray("thumbnails").length(); jl++) {
                            tertiaryItems.add(catalogueObject.optJSONArray("thumbnails").optString(jl));
                        }
                        section.setTertiaryItems(tertiaryItems);
                    }


                    if (catalogueObject.has("res") &&
                            catalogueObject.get("res") instanceof JSONArray &&
                            catalogueObject.optJSONArray("res")!=null
                            && catalogueObject.optJSONArray("res").length()>0){
                        ArrayList<TextValue> tertiaryItems = new ArrayList();
                        for (int jl = 0; jl < catalogueObject.optJSONArray("res").length(); jl++) {
                            TextValue value = new TextValue();
                            value.setText(catalogueObject.optJSONArray("res").optString(jl));
                            tertiaryItems.add(value);
                        }
                        section.setSecondaryItems(tertiaryItems);
                    }
                    // tot is stored as the section index and defaults to 0.
                    section.setIndex(catalogueObject.optInt("tot",0));


                    productItem.setCatalogue(section);
                }
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("attr_data")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("attr_data")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("attr_data"))!=null) {
                    JSONObject attrDataObject = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("attr_data"));
                    AttrData attrDataObj = new AttrData();
                    attrDataObj.setNode1(attrDataObject.optString("node1", ""));
                    attrDataObj.setNode2(attrDataObject.optString("node2", ""));
                    // strikeprice is stored on the product as the seller tag, not on AttrData.
                    productItem.setSellerTag(attrDataObject.optString("strikeprice", ""));
                    attrDataObj.setNode1font(attrDataObject.optString("node1font", ""));
                    attrDataObj.setNode2font(attrDataObject.optString("node2font", ""));

                    if (attrDataObject.optJSONObject("node1color") != null) {
                        AttrDataNodeDetails mNodeDetails = new AttrDataNodeDetails();
                        mNodeDetails.setNodeColor(attrDataObject.optJSONObject("node1color").optString("colour", ""));
                        // A missing img defaults to "0", not "".
                        mNodeDetails.setNodeImg(attrDataObject.optJSONObject("node1color").optString("img", "0"));
                        attrDataObj.setmNodeDetails(mNodeDetails);
                    }

                    try {
                        JSONArray node3Array = attrDataObject.optJSONArray("node3");
                        if (node3Array != null && node3Array.length() > 0) {
                            // The meaning of node3 depends on position: 0 is node31, 1 is
                            // JdVerified, 2 is JdTrusted and 3 is node34. Entries after index 3
                            // are ignored. For example, ["a","b"] sets only node31 and JdVerified.
                            for (int jj = 0; jj < node3Array.length(); jj++) {
                                if (jj == 0) {
                                    attrDataObj.setmNode31(node3Array.optString(jj));
                                } else if (jj == 1) {
                                    attrDataObj.setmJdVerified(node3Array.optString(jj));
                                } else if (jj == 2) {
                                    attrDataObj.setmJdTrusted(node3Array.optString(jj));
                                } else if (jj == 3) {
                                    attrDataObj.setmNode34(node3Array.optString(jj));
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    productItem.setAttrData(attrDataObj);
                }

                try {
                    // vid_node may be an object or an array. Both checks run in turn and at most
                    // one of them matches.
                    if (productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vid_node")) != null){
                        JSONObject videoJson = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("vid_node"));
                        if (videoJson!=null){
                            Gson gson = Justdialb2bApplication.getInstance().gson;
                            productItem.setVideoData(gson.fromJson(videoJson.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    // In array form only the first element is used. If it is not an object, the
                    // video stays unset.
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vid_node")) != null){
                        JSONObject videoJson = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("vid_node")).optJSONObject(0);
                        if (videoJson!=null){
                            Gson gson = Justdialb2bApplication.getInstance().gson;
                            productItem.setVideoData(gson.fromJson(videoJson.toString(), VideoItem.class));
                        }
                    }
                } catch (Exception e) {
                }

                productItem.setFavflag(productJsonObject.optInt(resultPageDisplayOptionsId.indexOf("favflag")));
                productItem.setPriceRange(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("pricerange")));
                productItem.setDiscountP(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("discount_Offer")));
                productItem.setJadooPic(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("Jadoopic")));
                // an is read with the single-letter keys t, m, l and v. Missing keys become "".
                if (productJsonObject.opt(resultPageDisplayOptionsId.indexOf("an")) != null && productJsonObject.opt(resultPageDisplayOptionsId.indexOf("an")) instanceof JSONObject &&
                        productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("an"))!=null) {
                    FilterEntry filterEntry = new FilterEntry();
                    JSONObject attr = productJsonObject.optJSONObject(resultPageDisplayOptionsId.indexOf("an"));
                    filterEntry.setType(attr.optString("t", ""));
                    filterEntry.setMode(attr.optString("m", ""));
                    filterEntry.setLabel(attr.optString("l", ""));
                    // A blank v falls back to the product's VNumber field.
                    if (attr.optString("v", "").trim().length()>0){
                        filterEntry.setValue(attr.optString("v", ""));
                    }else {
                        try {
                            filterEntry.setValue(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("VNumber")));
                        } catch (Exception e) {
                        }
                    }
                    productItem.setAdInfo(filterEntry);
                }

                try{
                    // Only object entries are mapped. The list is set only when at least one
                    // mapped, so an earlier value stays in place otherwise.
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("specs")) != null && productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("specs")).length()>0) {
                        JSONArray specsBenefits = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("specs"));
                        List<DisplayOption> specsBenefitsList = new ArrayList<>();
                        for (int j = 0; j < specsBenefits.length(); j++) {
                            JSONObject catAttrDisplaySpecsBenefitsObject = specsBenefits.optJSONObject(j);
                            if (catAttrDisplaySpecsBenefitsObject != null) {
                                specsBenefitsList.add(Justdialb2bApplication.getInstance().gson.fromJson(catAttrDisplaySpecsBenefitsObject.toString(), DisplayOption.class));
                            }
                        }
                        if (specsBenefitsList.size() > 0) {
                            productItem.setMProducResultSpecList(specsBenefitsList);
                        }
                    }
                }catch (Exception e){

                }

                try {
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("tab_details")) != null && productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("tab_details")).length()>0) {
                        JSONArray tabDetailsArray = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("tab_details"));
                        ArrayList<String> tabDetailsList = new ArrayList<>();

                        for (int j = 0; j < tabDetailsArray.length(); j++) {
                            // getString throws on a null entry. The catch then drops every tab
                            // detail of this product but keeps the product.
                            String text = tabDetailsArray.getString(j);

                            if (text!=null && text.trim().length()>0){
                                tabDetailsList.add(text);
                            }
                        }
                        if (tabDetailsList.size() > 0) {
                            productItem.setTabDetails(tabDetailsList);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    if (productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("carryforward")) != null && productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("carryforward")).length()>0){
                        JSONArray carryForward = productJsonObject.optJSONArray(resultPageDisplayOptionsId.indexOf("carryforward"));
                        ArrayList<String> carryForwardList = new ArrayList<>();

                        for (int j = 0; j < carryForward.length(); j++) {
                            String cf = carryForward.getString(j);

                            // Blank strings are skipped. An array with only blanks leaves
                            // carryforward unset.
                            if (cf!=null && cf.trim().length()>0){
                                carryForwardList.add(cf);
                            }
                        }
                        if (carryForwardList.size() > 0){
                            productItem.setCarryforward(carryForwardList);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                productItem.setSharedtUrl(productJsonObject.optString(resultPageDisplayOptionsId.indexOf("sharedt_url")));

                // Reached for every product that has a docid. With the empty items added earlier,
                // the list matches the products array one to one.
                productsDetailsList.add(productItem);
            }

            // All parsed products go into a single module item, so productsList grows by exactly
            // one on success.
            adModuleItem.setMResultPageModelList(productsDetailsList);
            productsList.add(adModuleItem);

        } catch (Exception exception) {
        }
    }

}
