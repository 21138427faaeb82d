package app.resources;

import app.filter.BusinessItem;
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
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeepLinkHandler implements ResponseListener {

    public static String TAG = "logisticsfragment";

    /**
     * Fills inResultArray and inBusinessMap with one BusinessItem per row that has a non-blank
     * docid, and returns inPdDocid with every such docid appended, comma-separated. If "results",
     * "columns" or "data" is missing, the outer catch returns inPdDocid unchanged and nothing is
     * added.
     */
    public String parseSearchResults(JSONObject inJsonObject,
                                     ArrayList<BusinessItem> inResultArray, LinkedHashMap<String, BusinessItem> inBusinessMap, String inPdDocid, String companyName) {
        String pdDocid = inPdDocid;
        final ArrayList<String> columns;
        int rows;
        JSONArray columnsArray;
        JSONArray dataArray;
        final ArrayList<Integer> langingPosition;

        try {
            columnsArray = inJsonObject.optJSONObject("results").optJSONArray("columns");
            dataArray = inJsonObject.optJSONObject("results").optJSONArray("data");
            columns = new ArrayList<>();
            // rows counts columns, not data rows. It is only used to copy the column names in
            // their order.
            rows = columnsArray.length();
            for (int i = 0; i < rows; i++) {
                // Every field below is read by the position of its name in this list. indexOf
                // returns -1 for a name the response lacks, and opt calls with -1 return null, so
                // a missing column gives an empty string, 0 or null instead of an error.
                columns.add(columnsArray.optString(i));
            }
            // langingPosition is filled and sorted but not returned or stored by this method.
            langingPosition = new ArrayList<Integer>();

            try {
                JSONObject s = null;
                // Only keys whose value is a String are kept. A missing "adword_pos" or a key that
                // is not an integer throws and is swallowed here, so the row parsing still runs.
                s = inJsonObject.optJSONObject("adword_pos");
                Iterator<String> keys = s.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object jsonObject = s.get(key);
                    if (jsonObject instanceof String) {
                        langingPosition.add(Integer.parseInt(key));
                    }
                }
                Collections.sort(langingPosition);
            } catch (Exception e) {
            }

            // The caller's prefix is kept at the front. For example, "12," followed by rows "A"
            // and "B" gives "12,A,B".
            String docidArr = inPdDocid;

            // An error while reading a row stops the parsing; the docids gathered so far are still returned.
            try {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONArray row = dataArray.optJSONArray(i);
                    BusinessItem businessItem = new BusinessItem();

                    // Rows with a blank or missing docid are skipped whole: nothing is appended to
                    // the docid string and no item is created.
                    if (row.optString(columns.indexOf("docid"), "").trim().length() > 0) {
                        // A separator is left off only after the last row of dataArray. If that
                        // row has a blank docid, the string ends with a trailing comma, e.g.
                        // "A,B,".
                        if (i == dataArray.length() - 1)
                            docidArr = docidArr + row.optString(columns.indexOf("docid"));
                        else
                            docidArr = docidArr + row.optString(columns.indexOf("docid")) + ",";

                        businessItem.setOriginalImage(row.optString(columns.indexOf("orig_image"), ""));
                        businessItem.setDocId(row.optString(columns.indexOf("docid")));
                        businessItem.setNcatid(row.optString(columns.indexOf("ncatid")));
                        businessItem.setName(row.optString(columns.indexOf("name")));
                        businessItem.setNameln(row.optString(columns.indexOf("nameln")));
                        businessItem.setDistance(row.optString(columns.indexOf("distance")));
                        // "NewAddress" fills both the address and the new address.
                        businessItem.setAddress(row.optString(columns.indexOf("NewAddress")));
                        businessItem.setNewAddress(row.optString(columns.indexOf("NewAddress")));
                        businessItem.setNewAddressln(row.optString(columns.indexOf("NewAddressln")));
                        businessItem.setLat(row.optString(columns.indexOf("lat")));
                        businessItem.setLng(row.optString(columns.indexOf("lon")));
                        businessItem.setPaidStatus(row.optString(columns.indexOf("paidStatus")));
                        businessItem.setCompRating(row.optString(columns.indexOf("compRating")));
                        businessItem.setVerified(row.optString(columns.indexOf("verified")));
                        businessItem.setRateThis(row.optString(columns.indexOf("rateThis")));
                        businessItem.setPdgValue(row.optString(columns.indexOf("pdg")));
                        businessItem.setMappointer(row.optString(columns.indexOf("mappointer")));
                        businessItem.setCallalocation(row.optString(columns.indexOf("callalocation")));
                        businessItem.setContactNumber(row.optString(columns.indexOf("idx")));

                        // opstring is stored as JSON text only when the cell holds an object. A
                        // plain string value is ignored.
                        if (row.opt(columns.indexOf("opstring")) != null) {
                            if (row.opt(columns.indexOf("opstring")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("opstring")) != null) {
                                    businessItem.setOpstring(row.optJSONObject(columns.indexOf("opstring")).toString());
                                }
                            }
                        }
                        businessItem.setArea(row.optString(columns.indexOf("area")));
                        businessItem.setOpennow(row.optInt(columns.indexOf("opennow")));
                        businessItem.setType(row.optString(columns.indexOf("type")));
                        businessItem.setVNumber(row.optString(columns.indexOf("VNumber")));
                        businessItem.setTotalReviews(row.optString(columns.indexOf("totalReviews")));
                        businessItem.setVideo(row.optString(columns.indexOf("video")));
                        businessItem.setCity(row.optString(columns.indexOf("city")));
                        businessItem.setThumbnail(row.optString(columns.indexOf("thumbnail")));
                        businessItem.setVThumb(row.optString(columns.indexOf("v_thum")));
                        businessItem.setCanCall(row.optString(columns.indexOf("cancall")));

                        try {
                            // linefive can be either an object or text. An object becomes a
                            // NodePair through the application's shared Gson, and any other value
                            // is stored as text. A parse failure leaves both unset and does not
                            // stop the row.
                            if (row.opt(columns.indexOf("linefive")) != null
                                    && row.opt(columns.indexOf("linefive")) instanceof JSONObject) {
                                JSONObject linefiveJsonObj = row.optJSONObject(columns.indexOf("linefive"));
                                businessItem.setLineFiveObject(Justdialb2bApplication.getInstance().gson.fromJson(linefiveJsonObj.toString(), NodePair.class));
                            } else {
                                businessItem.setLinefive(row.optString(columns.indexOf("linefive")));
                            }
                        } catch (Exception e) {

                        }

                        businessItem.setLinefivecolor(row.optString(columns.indexOf("linefivecolor")));
                        businessItem.setNewadd(row.optString(columns.indexOf("newadd")));
                        businessItem.setPhotocnt(row.optString(columns.indexOf("photocnt")));
                        businessItem.setNewaddcolor(row.optString(columns.indexOf("newaddcolor")));
                        businessItem.setPSperator(row.optString(columns.indexOf("p_separator")));
                        businessItem.setRfqlink(row.optString(columns.indexOf("rfqlink")));
                        businessItem.setCompname(row.optString(columns.indexOf("compName")));
                        businessItem.setPid(row.optString(columns.indexOf("pid")));
                        // compName is written through two setters with the same value. A non-empty
                        // companyName then overrides both for every row.
                        businessItem.setCompName(row.optString(columns.indexOf("compName")));

                        if (companyName != null && companyName.length() > 0) {
                            businessItem.setCompName(companyName);
                            businessItem.setCompname(companyName);
                        }
                        businessItem.setAskMobile(row.optString(columns.indexOf("ask_mobile")));
                        businessItem.setPdesc(row.optString(columns.indexOf("pdesc")));
                        businessItem.setPdescText(row.optString(columns.indexOf("pdesc_text")));
                        businessItem.setSpecs(row.optString(columns.indexOf("specs")));
                        businessItem.setSmsemaillink(row.optString(columns.indexOf("smsemaillink")));
                        businessItem.setCid(row.optString(columns.indexOf("cid")));
                        businessItem.setIsfollowing(row.optString(columns.indexOf("isFollowing")));

                        try {
                            businessItem.setNoprice(row.optString(columns.indexOf("noprice")));
                        } catch (Exception e) {
                        }

                        businessItem.setDisbold(row.optString(columns.indexOf("disbold")));
                        businessItem.setVerticalname(row.optString(columns.indexOf("vertical_name")));
                        businessItem.setPeOffer(row.optString(columns.indexOf("pe_offer")));

                        try {
                            // pharmacy_data sits at the top level of the response, not in the row.
                            // Each item gets its own copy, parsed again for every row.
                            if (inJsonObject.optJSONObject("pharmacy_data") != null) {
                                Gson gson = new Gson();
                                businessItem.setPharmacyData(gson.fromJson(inJsonObject.optJSONObject("pharmacy_data").toString(), ResultButton.class));
                            }
                        } catch (Exception e) {
                        }

                        // The button list is looked up under the item's own vertical_name inside
                        // the vertical object. This has to run after setVerticalname.
                        if (row.opt(columns.indexOf("vertical")) != null
                                && row.opt(columns.indexOf("vertical")) instanceof JSONObject) {
                            if (row.optJSONObject(columns.indexOf("vertical")) != null) {
                                JSONObject verticalObject = row.optJSONObject(columns.indexOf("vertical"));
                                if (verticalObject.optJSONObject(businessItem.getVerticalname()) != null) {
                                    JSONArray actionArray = verticalObject.optJSONObject(businessItem.getVerticalname())
                                            .optJSONArray("actionurl");
                                    ArrayList<FilterState> buttons = new ArrayList<>();
                                    // If the vertical entry has no "actionurl" array, actionArray
                                    // is null and this throws. That ends the whole row loop
                                    // through the catch below, not just this row.
                                    for (int j = 0; j < actionArray.length(); j++) {
                                        // A non-object button is null here and throws the same
                                        // way.
                                        JSONObject button = actionArray.optJSONObject(j);

                                        FilterState item1 = new FilterState();
                                        item1.setTitle(button.optString("button_text", ""));
                                        item1.setSubtitle(button.optString("button_url", ""));

                                        // A "val" list is attached only when it is non-empty.
                                        // Otherwise items stays unset.
                                        if (button.optJSONArray("val") != null && button.optJSONArray("val").length() > 0) {
                                            ArrayList<String> items = new ArrayList<>();
                                            for (int k = 0; k < button.optJSONArray("val").length(); k++) {
                                                items.add(button.optJSONArray("val").optString(k));
                                            }

                                            item1.setItems(items);
                                        }
                                        buttons.add(item1);
                                    }

                                    businessItem.setVerticalData(buttons);
                                }
                            }

                        }

                        if (row.optJSONArray(columns.indexOf("viewchange")) != null) {
                            ArrayList<Integer> viewChangelist = new ArrayList<Integer>();
                            for (int j = 0; j < row.optJSONArray(columns.indexOf("viewchange")).length(); j++) {
                                viewChangelist.add(row.optJSONArray(columns.indexOf("viewchange")).optInt(j));
                            }
                            businessItem.setMViewchange(viewChangelist);
                        }
                        if (row.optJSONArray(columns.indexOf("dimages")) != null) {
                            ArrayList<String> imageList = new ArrayList<String>();
                            for (int j = 0; j < row.optJSONArray(columns.indexOf("dimages")).length(); j++) {
                                imageList.add(row.optJSONArray(columns.indexOf("dimages")).optString(j));
                            }
                            businessItem.setMImagelist(imageList);
                        }



                        // vertical_data is stored twice: as parsed beans and as the raw array. A
                        // bad element abandons the whole block but not the row.
                        if( row.optJSONArray(columns.indexOf("vertical_data")) != null){

                            try {

                                Gson gson = new Gson();
                                JSONArray array = row.optJSONArray(columns.indexOf("vertical_data"));

                                if(array != null && (!array.toString().isEmpty() &&  array.length() > 0)){
                                    ArrayList<VerticalDataBean> beans = new ArrayList<>();
                                    for(int k = 0 ; k < array.length() ; k++){

                                        VerticalDataBean dataBean = gson.fromJson(array.optJSONObject(k).toString(),VerticalDataBean.class);

                                        if(dataBean != null) {
                                            beans.add(dataBean);
                                        }
                                    }

                                    businessItem.setVerticalDataBeans(beans);
                                    businessItem.setMVerticalData(array);
                                }

                            }catch (Exception e){

                                e.printStackTrace();
                            }

                        }

                        businessItem.setTotJdReviews(row.optString(columns.indexOf("totJdReviews")));

                        if (row.opt(columns.indexOf("catalogue")) != null) {
                            if (row.opt(columns.indexOf("catalogue")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("catalogue")) != null) {
                                    JSONObject catalogueJson = row.optJSONObject(columns.indexOf("catalogue"));
                                    ResultSection catalogue = new ResultSection();
                                    // The "dn", "thumbnails" and "res" lists are set only when
                                    // present and non-empty, so a list that is empty in the
                                    // response stays unset instead of becoming an empty list. get
                                    // is safe after has, but a null "dn" value is not an array and
                                    // is skipped.
                                    if (catalogueJson.has("dn") && catalogueJson.get("dn") instanceof JSONArray) {
                                        if (catalogueJson.optJSONArray("dn") != null && catalogueJson.optJSONArray("dn").length() > 0) {
                                            ArrayList<String> primaryList = new ArrayList<>();
                                            for (int j = 0; j < catalogueJson.optJSONArray("dn").length(); j++) {
                                                primaryList.add(catalogueJson.optJSONArray("dn").optString(j));
                                            }
                                            catalogue.setPrimaryItems(primaryList);
                                        }
                                    }

                                    if (catalogueJson.has("thumbnails") && catalogueJson.get("thumbnails") instanceof JSONArray) {
                                        if (catalogueJson.optJSONArray("thumbnails") != null && catalogueJson.optJSONArray("thumbnails").length() > 0) {
                                            ArrayList<String> thumbnailList = new ArrayList<>();
                                            for (int j = 0; j < catalogueJson.optJSONArray("thumbnails").length(); j++) {
                                                thumbnailList.add(catalogueJson.optJSONArray("thumbnails").optString(j));
                                            }
                                            catalogue.setTertiaryItems(thumbnailList);
                                        }
                                    }


                                    if (catalogueJson.has("res") && catalogueJson.get("res") instanceof JSONArray) {
                                        if (catalogueJson.optJSONArray("res") != null && catalogueJson.optJSONArray("res").length() > 0) {
                                            ArrayList<TextValue> resList = new ArrayList<>();
                                            for (int j = 0; j < catalogueJson.optJSONArray("res").length(); j++) {
                                                TextValue textValue = new TextValue();
                                                textValue.setText(catalogueJson.optJSONArray("res").optString(j));
                                                resList.add(textValue);
                                            }
                                            catalogue.setSecondaryItems(resList);
                                        }
                                    }

                                    // "tot" defaults to 0 when absent.
                                    catalogue.setIndex(catalogueJson.optInt("tot", 0));
                                    businessItem.setCatalogue(catalogue);
                                }
                            }
                        }


                        if (row.opt(columns.indexOf("attr_data")) != null) {
                            if (row.opt(columns.indexOf("attr_data")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("attr_data")) != null) {
                                    JSONObject attr_data = row.optJSONObject(columns.indexOf("attr_data"));
                                    AttrData attrData = new AttrData();
                                    attrData.setNode1(attr_data.optString("node1", ""));
                                    attrData.setNode2(attr_data.optString("node2", ""));

                                    // strikeprice goes to the item's seller tag, not into
                                    // AttrData.
                                    businessItem.setSellerTag(attr_data.optString("strikeprice", ""));
                                    attrData.setNode1font(attr_data.optString("node1font", ""));
                                    attrData.setNode2font(attr_data.optString("node2font", ""));

                                    if (attr_data.optJSONObject("node1color") != null) {
                                        AttrDataNodeDetails details = new AttrDataNodeDetails();
                                        details.setNodeColor(attr_data.optJSONObject("node1color").optString("colour", ""));
                                        // img defaults to "0", not to an empty string.
                                        details.setNodeImg(attr_data.optJSONObject("node1color").optString("img", "0"));
                                        attrData.setmNodeDetails(details);
                                    }

                                    try {
                                        JSONArray node3 = attr_data.optJSONArray("node3");
                                        // Only the first four node3 entries are used, each mapped
                                        // to a fixed slot. Extra entries are ignored.
                                        if (node3 != null && node3.length() > 0) {
                                            for (int j = 0; j < node3.length(); j++) {
                                                if (j == 0) {
                                                    attrData.setmNode31(node3.optString(j));
                                                } else if (j == 1) {
                                                    attrData.setmJdVerified(node3.optString(j));
                                                } else if (j == 2) {
                                                    attrData.setmJdTrusted(node3.optString(j));
                                                } else if (j == 3) {
                                                    attrData.setmNode34(node3.optString(j));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    businessItem.setAttrData(attrData);
                                }
                            }
                        }


                        try {
                            // vid_node can be an object or an array. Only one of the two branches
                            // matches. For an array, only the first element is used.
                            if (row.optJSONObject(columns.indexOf("vid_node")) != null) {
                                JSONObject object = row.optJSONObject(columns.indexOf("vid_node"));
                                if (object != null) {
                                    businessItem.setVideoData((VideoItem)
                                            Justdialb2bApplication.getInstance().gson.fromJson(object.toString(), VideoItem.class));
                                }
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (row.optJSONArray(columns.indexOf("vid_node")) != null) {
                                JSONArray array = row.optJSONArray(columns.indexOf("vid_node"));
                                JSONObject object = array.optJSONObject(0);
                                if (object != null) {
                                    businessItem.setVideoData((VideoItem)
                                            Justdialb2bApplication.getInstance().gson.fromJson(object.toString(), VideoItem.class));
                                }
                            }
                        } catch (Exception e) {
                        }

                        businessItem.setFavflag(row.optInt(columns.indexOf("favflag")));
                        businessItem.setPriceRange(row.optString(columns.indexOf("pricerange")));
                        businessItem.setDiscountP(row.optString(columns.indexOf("discount_Offer")));
                        businessItem.setJadooPic(row.optString(columns.indexOf("Jadoopic")));


                        if (row.opt(columns.indexOf("an")) != null) {
                            if (row.opt(columns.indexOf("an")) instanceof JSONObject) {
                                if (row.optJSONObject(columns.indexOf("an")) != null) {
                                    FilterEntry adInfo = new FilterEntry();
                                    JSONObject ad = row.optJSONObject(columns.indexOf("an"));
                                    adInfo.setType(ad.optString("t", ""));
                                    adInfo.setMode(ad.optString("m", ""));
                                    adInfo.setLabel(ad.optString("l", ""));
                                    // A blank "v" falls back to the row's VNumber.
                                    if (ad.optString("v", "").trim().length() > 0) {
                                        adInfo.setValue(ad.optString("v", ""));
                                    } else {
                                        try {
                                            adInfo.setValue(row.optString(columns.indexOf("VNumber")));
                                        } catch (Exception e) {

                                        }
                                    }
                                    businessItem.setAdInfo(adInfo);
                                }
                            }
                        }


                        try {

                            // specs was already stored as a string above. When the cell is an
                            // array, it is also parsed into DisplayOption entries. A list is set
                            // only if at least one object element was found.
                            if (row.optJSONArray(columns.indexOf("specs")) != null && row.optJSONArray(columns.indexOf("specs")).length() > 0) {
                                JSONArray specsArray = row.optJSONArray(columns.indexOf("specs"));
                                List<DisplayOption> result = new ArrayList<>();
                                for (int j = 0; j < specsArray.length(); j++) {
                                    JSONObject spec = specsArray.optJSONObject(j);
                                    if (spec != null) {
                                        DisplayOption entry = Justdialb2bApplication.getInstance().gson.fromJson(spec.toString(),
                                                DisplayOption.class);
                                        result.add(
                                                entry
                                        );
                                    }
                                }
                                if (result.size() > 0) {
                                    businessItem.setMProducResultSpecList(result);
                                }
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (row.optJSONArray(columns.indexOf("tab_details")) != null && row.optJSONArray(columns.indexOf("tab_details")).length() > 0) {
                                JSONArray specsArray = row.optJSONArray(columns.indexOf("tab_details"));
                                ArrayList<String> result = new ArrayList<>();
                                for (int j = 0; j < specsArray.length(); j++) {
                                    // getString throws on a non-string element. That drops every
                                    // tab detail for this row, but the row itself is still kept.
                                    String spec = specsArray.getString(j);
                                    if (spec != null && spec.trim().length() > 0) {
                                        result.add(
                                                spec
                                        );
                                    }

                                }
                                if (result.size() > 0) {
                                    businessItem.setTabDetails(result);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        businessItem.setSharedtUrl(row.optString(columns.indexOf("sharedt_url")));


                        // The map is keyed by docid, so a repeated docid replaces the earlier map
                        // entry while the list keeps both items. Both the map and the list are
                        // mutated, and items already added stay there if a later row fails.
                        inBusinessMap.put(businessItem.getDocId(), businessItem);
                        inResultArray.add(businessItem);
                    }
                }
            } catch (Exception e) {
            }

            // Also reached after a mid-loop failure, so the docids of rows parsed before the error
            // are still returned.
            pdDocid = docidArr;

            return pdDocid;

        } catch (Exception e) {
        }

        return pdDocid;
    }


}
