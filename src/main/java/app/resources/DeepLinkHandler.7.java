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
import app.home.HomeSection;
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

    public static String resultPageMoreProductFragmentTag = "resultpagemoreproductfragment" ;

    /**
     * Parses the result rows into business items, adding them to {@code items} and {@code businessItems}.
     * Returns {@code ids} with the docids of the parsed rows appended, comma-separated.
     */
    public String parseResults(JSONObject response, ArrayList<HomeSection> items, LinkedHashMap<String, BusinessItem> businessItems, String ids, String dnCCompName) {
        ArrayList<String> columns;
        ArrayList<Integer> adPos;
        JSONArray data;

        try {

            // Missing "results", "columns" or "data" throws here and returns ids unchanged, with
            // nothing added. Each column name's position in this array is the index used to read
            // the same field in every row.
            JSONArray tempColumns = response.optJSONObject("results").optJSONArray("columns");
            data = response.optJSONObject("results").optJSONArray("data");
            columns = new ArrayList<>();


            for( int i = 0; i < tempColumns.length(); i++ ) {
                columns.add( tempColumns.optString(i));
            }

            adPos = new ArrayList<>();

        } catch ( Exception e ) {
            // This is the only exit before any row is read, so items and businessItems stay
            // untouched on a malformed response.
            return ids ;
        }

            try {
                // Only keys whose value is a String are kept, and each key must parse as an
                // integer. A missing "adword_pos" or a non-numeric key throws, and the catch
                // leaves adPos with whatever was collected up to that point.
                JSONObject adPosObj = response.optJSONObject("adword_pos");
                Iterator<String> keys = adPosObj.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    if(adPosObj.get(key) instanceof String) {
                        adPos.add(Integer.parseInt(key));
                    }
                }

                // Positions are kept in ascending numeric order, whatever order the JSON object
                // returns its keys in.
                Collections.sort(adPos);

            }catch (Exception e){
            }

        // Parsing stops at the first row that fails outside its optional fields
        try {
            // A column absent from "columns" gives indexOf -1. org.json's opt methods return their
            // defaults for an out-of-range index, so a missing field becomes "" from optString, 0
            // from optInt, or null from optJSONObject/optJSONArray rather than throwing.
            for( int i = 0; i < data.length(); i++ ) {

                JSONArray business = data.optJSONArray(i);
                HomeSection homeSection = new HomeSection();
                BusinessItem businessItem = new BusinessItem();

                // A blank or missing docid skips the whole row. It is not added to ids,
                // businessItems or items.
                if(business.optString(columns.indexOf("docid"),"").trim().length()>0) {


                    // The comma is left off only when this row is the last element of data. For
                    // docids 11, 22, 33 and an empty starting ids, the result is "11,22,33".
                    if (i == data.length() - 1) {
                        ids = ids + business.optString(columns.indexOf("docid"));
                    } else {
                        ids = ids + business.optString(columns.indexOf("docid")) + ",";
                    }

                    businessItem.setOriginalImage(business.optString(columns.indexOf("orig_image"), ""));
                    businessItem.setDocId(business.optString(columns.indexOf("docid")));
                    businessItem.setNcatid(business.optString(columns.indexOf("ncatid")));
                    businessItem.setName(business.optString(columns.indexOf("name")));
                    businessItem.setNameln(business.optString(columns.indexOf("nameln")));
                    businessItem.setDistance(business.optString(columns.indexOf("distance")));
                    // NewAddress feeds both the address and the new-address fields.
                    businessItem.setAddress(business.optString(columns.indexOf("NewAddress")));
                    businessItem.setNewAddress(business.optString(columns.indexOf("NewAddress")));
                    businessItem.setNewAddressln(business.optString(columns.indexOf("NewAddressln")));
                    businessItem.setLat(business.optString(columns.indexOf("lat")));
                    businessItem.setLng(business.optString(columns.indexOf("lon")));
                    businessItem.setPaidStatus(business.optString(columns.indexOf("paidStatus")));
                    businessItem.setCompRating(business.optString(columns.indexOf("compRating")));
                    businessItem.setVerified(business.optString(columns.indexOf("verified")));
                    businessItem.setRateThis(business.optString(columns.indexOf("rateThis")));
                    businessItem.setPdgValue(business.optString(columns.indexOf("pdg")));
                    businessItem.setMappointer(business.optString(columns.indexOf("mappointer")));
                    businessItem.setCallalocation(business.optString(columns.indexOf("callalocation")));
                    businessItem.setContactNumber(business.optString(columns.indexOf("idx")));

                    // opstring is stored, as its JSON text, only when the cell is an object.
                    // Strings or other types leave it unset.
                    if (business.opt(columns.indexOf("opstring")) != null) {
                        if (business.opt(columns.indexOf("opstring")) instanceof JSONObject) {
                            if (business.optJSONObject(columns.indexOf("opstring")) != null) {
                                businessItem.setOpstring(business.optJSONObject(columns.indexOf("opstring")).toString());
                            }
                        }
                    }

                    businessItem.setArea(business.optString(columns.indexOf("area")));
                    businessItem.setOpennow(business.optInt(columns.indexOf("opennow")));

                    businessItem.setType(business.optString(columns.indexOf("type")));
                    businessItem.setVNumber(business.optString(columns.indexOf("VNumber")));
                    businessItem.setTotalReviews(business.optString(columns.indexOf("totalReviews")));
                    businessItem.setVideo(business.optString(columns.indexOf("video")));
                    businessItem.setCity(business.optString(columns.indexOf("city")));
                    businessItem.setThumbnail(business.optString(columns.indexOf("thumbnail")));
                    businessItem.setVThumb(business.optString(columns.indexOf("v_thum")));
                    businessItem.setCanCall(business.optString(columns.indexOf("cancall")));

                    try {
                        // linefive may arrive as an object, which is mapped to a NodePair, or as
                        // anything else, which is stored as plain text. A mapping failure is
                        // swallowed and leaves neither set.
                        if (business.opt(columns.indexOf("linefive")) != null && business.opt(columns.indexOf("linefive")) instanceof JSONObject) {
                            JSONObject linefiveobj = business.optJSONObject(columns.indexOf("linefive"));
                            NodePair nodePair = Justdialb2bApplication.getInstance().gson.fromJson(linefiveobj.toString(), NodePair.class);
                            businessItem.setLineFiveObject(nodePair);
                        } else {
                            businessItem.setLinefive(business.optString(columns.indexOf("linefive")));
                        }
                    } catch (Exception e) {
                    }


                    businessItem.setLinefivecolor(business.optString(columns.indexOf("linefivecolor")));
                    businessItem.setNewadd(business.optString(columns.indexOf("newadd")));
                    businessItem.setPhotocnt(business.optString(columns.indexOf("photocnt")));
                    businessItem.setNewaddcolor(business.optString(columns.indexOf("newaddcolor")));
                    businessItem.setPSperator(business.optString(columns.indexOf("p_separator")));
                    businessItem.setRfqlink(business.optString(columns.indexOf("rfqlink")));
                    // compName is written to both name setters. A non-empty dnCCompName then
                    // overrides both for every row.
                    businessItem.setCompname(business.optString(columns.indexOf("compName")));
                    businessItem.setPid(business.optString(columns.indexOf("pid")));
                    businessItem.setCompName(business.optString(columns.indexOf("compName")));

                    if (dnCCompName != null && dnCCompName.length() > 0) {
                        businessItem.setCompName(dnCCompName);
                        businessItem.setCompname(dnCCompName);
                    }

                    businessItem.setAskMobile(business.optString(columns.indexOf("ask_mobile")));
                    businessItem.setPdesc(business.optString(columns.indexOf("pdesc")));
                    businessItem.setPdescText(business.optString(columns.indexOf("pdesc_text")));
                    businessItem.setSpecs(business.optString(columns.indexOf("specs")));
                    businessItem.setSmsemaillink(business.optString(columns.indexOf("smsemaillink")));
                    businessItem.setCid(business.optString(columns.indexOf("cid")));

                    businessItem.setIsfollowing(business.optString(columns.indexOf("isFollowing")));

                    try {
                        businessItem.setNoprice(business.optString(columns.indexOf("noprice")));
                    } catch (Exception e) {
                    }

                    businessItem.setDisbold(business.optString(columns.indexOf("disbold")));
                    // vertical_name must be set before the "vertical" block, which looks up its
                    // sub-object by this name.
                    businessItem.setVerticalname(business.optString(columns.indexOf("vertical_name")));
                    businessItem.setPeOffer(business.optString(columns.indexOf("pe_offer")));
                    try {
                        if (response.optJSONObject("pharmacy_data") != null) {
                            // pharmacy_data comes from the top-level response, not from the row,
                            // so every parsed row gets an equal copy.
                            ResultButton pharmacy = new Gson().fromJson(response.optJSONObject("pharmacy_data").toString(), ResultButton.class);
                            businessItem.setPharmacyData((pharmacy));
                        }
                    } catch (Exception e) {
                    }

                    if (business.opt(columns.indexOf("vertical")) != null && business.opt(columns.indexOf("vertical")) instanceof JSONObject) {
                        if (business.optJSONObject(columns.indexOf("vertical")) != null) {
                            // Only the entry under this row's own vertical name is read. An entry
                            // that lacks "actionurl" throws here and ends parsing of this and all
                            // later rows.
                            if (business.optJSONObject(columns.indexOf("vertical")).optJSONObject(businessItem.getVerticalname()) != null) {
                                JSONArray action_url = business.optJSONObject(columns.indexOf("vertical")).optJSONObject(businessItem.getVerticalname()).optJSONArray("actionurl");

                                ArrayList<FilterState> mVerticalData = new ArrayList<>();

                                for (int fb = 0; fb < action_url.length(); fb++) {
                                    JSONObject action_urlobj = action_url.optJSONObject(fb);
                                    FilterState filterState = new FilterState();

                                    filterState.setTitle(action_urlobj.optString("button_text", ""));
                                    filterState.setSubtitle(action_urlobj.optString("button_url", ""));

                                    // Items are attached only when "val" is a non-empty array.
                                    // Otherwise the FilterState keeps just its title and URL.
                                    if (action_urlobj.optJSONArray("val") != null && action_urlobj.optJSONArray("val").length() > 0) {

                                        ArrayList<String> subItems = new ArrayList<>();
                                        for (int valu = 0; valu < action_urlobj.optJSONArray("val").length(); valu++) {
                                            subItems.add(action_urlobj.optJSONArray("val").optString(valu));
                                        }

                                        filterState.setItems(subItems);
                                    }

                                    mVerticalData.add(filterState);
                                }

                                businessItem.setVerticalData(mVerticalData);
                            }
                        }
                    }
                    if (business.optJSONArray(columns.indexOf("viewchange")) != null) {
                        ArrayList<Integer> mViewchange = new ArrayList<>();

                        for (int viewchange = 0; viewchange < business.optJSONArray(columns.indexOf("viewchange")).length(); viewchange++) {
                            mViewchange.add(business.optJSONArray(columns.indexOf("viewchange")).optInt(viewchange));
                        }
                        businessItem.setMViewchange(mViewchange);
                    }
                    if (business.optJSONArray(columns.indexOf("dimages")) != null) {
                        ArrayList<String> mImagelist = new ArrayList<>();

                        for (int dimage = 0; dimage < business.optJSONArray(columns.indexOf("dimages")).length(); dimage++) {
                            mImagelist.add(business.optJSONArray(columns.indexOf("dimages")).optString(dimage));
                        }

                        businessItem.setMImagelist(mImagelist);
                    }

                    if (business.optJSONArray(columns.indexOf("vertical_data")) != null) {

                        try {
                            Gson gson = new Gson();

                            JSONArray verticalObject = business.optJSONArray(columns.indexOf("vertical_data"));
                            // A null result from Gson is skipped, but the raw array is still
                            // stored alongside the parsed beans. Any failure is printed and the
                            // row continues.
                            if (verticalObject != null && !verticalObject.toString().isEmpty() && verticalObject.length() > 0) {
                                ArrayList<VerticalDataBean> mVerticalDataBeans = new ArrayList<>();
                                for (int verticalCount = 0; verticalCount < verticalObject.length(); verticalCount++) {
                                    VerticalDataBean verticalDataBeans = gson.fromJson(verticalObject.optJSONObject(verticalCount).toString(), VerticalDataBean.class);
                                    if (verticalDataBeans != null) {
                                        mVerticalDataBeans.add(verticalDataBeans);
                                    }
                                }
                                businessItem.setVerticalDataBeans(mVerticalDataBeans);
                                businessItem.setMVerticalData(verticalObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    businessItem.setTotJdReviews(business.optString(columns.indexOf("totJdReviews")));
                    // The catalogue section is built only from an object cell. dn becomes the
                    // primary list, res becomes the secondary list of TextValues, thumbnails
                    // becomes the tertiary list, and "tot" becomes the index, defaulting to 0.
                    if (business.opt(columns.indexOf("catalogue")) != null && business.opt(columns.indexOf("catalogue")) instanceof JSONObject) {
                        if (business.optJSONObject(columns.indexOf("catalogue")) != null) {
                            JSONObject catalogueObj = business.optJSONObject(columns.indexOf("catalogue"));
                            ResultSection resultSection = new ResultSection();

                            // Each list is filled only when its key holds a non-empty JSONArray. A
                            // string or empty value leaves that list unset.
                            if (catalogueObj.has("dn") && catalogueObj.get("dn") instanceof JSONArray && catalogueObj.optJSONArray("dn") != null && catalogueObj.optJSONArray("dn").length() > 0) {
                                ArrayList<String> primaryItems = new ArrayList<>();
                                for (int dn = 0; dn < catalogueObj.optJSONArray("dn").length(); dn++) {
                                    primaryItems.add(catalogueObj.optJSONArray("dn").optString(dn));
                                }
                                resultSection.setPrimaryItems(primaryItems);
                            }

                            if (catalogueObj.has("thumbnails") && catalogueObj.get("thumbnails") instanceof JSONArray && catalogueObj.optJSONArray("thumbnails") != null && catalogueObj.optJSONArray("thumbnails").length() > 0) {
                                ArrayList<String> primaryItems = new ArrayList<>();
                                for (int thumb = 0; thumb < catalogueObj.optJSONArray("thumbnails").length(); thumb++) {
                                    primaryItems.add(catalogueObj.optJSONArray("thumbnails").optString(thumb));
                                }
                                resultSection.setTertiaryItems(primaryItems);
                            }

                            if (catalogueObj.has("res") && catalogueObj.get("res") instanceof JSONArray && catalogueObj.optJSONArray("res") != null && catalogueObj.optJSONArray("res").length() > 0) {
                                ArrayList<TextValue> primaryItems = new ArrayList<>();
                                for (int res = 0; res < catalogueObj.optJSONArray("res").length(); res++) {
                                    TextValue textValue = new TextValue();
                                    textValue.setText(catalogueObj.optJSONArray("res").optString(res));
                                    primaryItems.add(textValue);
                                }
                                resultSection.setSecondaryItems(primaryItems);
                            }

                            resultSection.setIndex(catalogueObj.optInt("tot", 0));
                            businessItem.setCatalogue(resultSection);
                        }
                    }

                    if (business.opt(columns.indexOf("attr_data")) != null) {
                        if (business.opt(columns.indexOf("attr_data")) instanceof JSONObject) {
                            if (business.optJSONObject(columns.indexOf("attr_data")) != null) {
                                JSONObject attr_data_obj = business.optJSONObject(columns.indexOf("attr_data"));
                                AttrData mAttrData = new AttrData();

                                mAttrData.setNode1(attr_data_obj.optString("node1", ""));
                                mAttrData.setNode2(attr_data_obj.optString("node2", ""));
                                // strikeprice from attr_data is stored as the item's seller tag,
                                // not on the AttrData.
                                businessItem.setSellerTag(attr_data_obj.optString("strikeprice", ""));
                                mAttrData.setNode1font(attr_data_obj.optString("node1font", ""));
                                mAttrData.setNode2font(attr_data_obj.optString("node2font", ""));

                                if (attr_data_obj.optJSONObject("node1color") != null) {
                                    AttrDataNodeDetails node1color = new AttrDataNodeDetails();
                                    node1color.setNodeColor(attr_data_obj.optJSONObject("node1color").optString("colour", ""));
                                    // A missing node1color image defaults to "0", not to the empty
                                    // string used elsewhere.
                                    node1color.setNodeImg(attr_data_obj.optJSONObject("node1color").optString("img", "0"));
                                    mAttrData.setmNodeDetails(node1color);
                                }


                                try {
                                    JSONArray node3Array = attr_data_obj.optJSONArray("node3");
                                    if (node3Array != null && node3Array.length() > 0) {

                                        for (int node3 = 0; node3 < node3Array.length(); node3++) {

                                            // node3 is positional. Index 0 maps to node31, index 1
                                            // to verified, index 2 to trusted and index 3 to
                                            // node34. Entries beyond the fourth are ignored, and a
                                            // shorter array leaves the remaining fields unset.
                                            if (node3 == 0) {
                                                mAttrData.setmNode31(node3Array.optString(node3));
                                            } else if (node3 == 1) {
                                                mAttrData.setmJdVerified(node3Array.optString(node3));
                                            } else if (node3 == 2) {
                                                mAttrData.setmJdTrusted(node3Array.optString(node3));
                                            } else if (node3 == 3) {
                                                mAttrData.setmNode34(node3Array.optString(node3));
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                }

                                businessItem.setAttrData(mAttrData);

                            }
                        }
                    }

                    try {
                        // vid_node may be an object or an array. Only one of these two blocks
                        // matches a given cell. In the array form, only the first element is used.
                        if (business.optJSONObject(columns.indexOf("vid_node")) != null) {
                            JSONObject vidNode = business.optJSONObject(columns.indexOf("vid_node"));
                            if(vidNode != null) {
                                VideoItem videoItem = Justdialb2bApplication.getInstance().gson.fromJson(vidNode.toString(), VideoItem.class);
                                businessItem.setVideoData(videoItem);
                            }
                        }
                    } catch (Exception e) {
                    }


                    try {
                        if (business.optJSONArray(columns.indexOf("vid_node")) != null) {
                            JSONArray vidNode = business.optJSONArray(columns.indexOf("vid_node"));
                            JSONObject vidNodeObj = vidNode.optJSONObject(0);
                            if(vidNodeObj != null) {
                                VideoItem videoItem = Justdialb2bApplication.getInstance().gson.fromJson(vidNodeObj.toString(), VideoItem.class);
                                businessItem.setVideoData(videoItem);
                            }
                        }
                    } catch (Exception e) {
                    }

                    businessItem.setFavflag( business.optInt( columns.indexOf( "favflag" )));
                    businessItem.setPriceRange( business.optString( columns.indexOf( "pricerange" )));
                    businessItem.setDiscountP( business.optString( columns.indexOf( "discount_Offer" )));
                    businessItem.setJadooPic( business.optString( columns.indexOf( "Jadoopic" )));

                    if( business.opt( columns.indexOf("an")) != null ) {
                        if( business.opt( columns.indexOf("an")) instanceof JSONObject ) {
                            if( business.optJSONObject( columns.indexOf("an")) != null ) {
                                FilterEntry adInfo = new FilterEntry();
                                JSONObject an = business.optJSONObject( columns.indexOf("an"));

                                adInfo.setType( an.optString("t", ""));
                                adInfo.setMode( an.optString("m", ""));
                                adInfo.setLabel( an.optString("l", ""));

                                // A blank "v" in the ad node falls back to the row's VNumber
                                // column.
                                if(an.optString("v", "").trim().length()>0) {
                                    adInfo.setValue(an.optString("v", ""));
                                } else{
                                    try {
                                        adInfo.setValue(business.optString( columns.indexOf("VNumber") ));
                                    } catch ( Exception e ) {
                                    }
                                }
                                businessItem.setAdInfo( adInfo );
                            }
                        }
                    }

                    try {
                        // The specs column can also be a string (stored via setSpecs above). Only
                        // the array form produces the display option list. Null elements are
                        // skipped, and the list is set only when at least one element maps.
                        if( business.optJSONArray(columns.indexOf("specs")) != null ) {
                            if( business.optJSONArray(columns.indexOf("specs")).length() > 0 ) {
                                JSONArray specArray  = business.optJSONArray(columns.indexOf("specs"));
                                List<DisplayOption> specsArray = new ArrayList<>();

                                for( int j = 0; j < specArray.length(); j++ ) {
                                    JSONObject specObj = specArray.optJSONObject(j);
                                    if(specObj != null) {
                                        DisplayOption specOption = Justdialb2bApplication.getInstance().gson.fromJson(specObj.toString(), DisplayOption.class);
                                        specsArray.add(specOption);
                                    }
                                }

                                if( specsArray.size() > 0 ) {
                                    businessItem.setMProducResultSpecList( specsArray );
                                }
                            }
                        }
                    } catch ( Exception e ) {
                    }

                    try {
                        if(business.optJSONArray(columns.indexOf("tab_details")) != null ) {
                            if( business.optJSONArray(columns.indexOf("tab_details")).length() > 0 ) {

                                JSONArray tabDetailsArray  = business.optJSONArray(columns.indexOf("tab_details"));
                                ArrayList<String> tabDetails = new ArrayList<>();

                                for( int k = 0; k < tabDetailsArray.length(); k++ ) {
                                    String tabString = tabDetailsArray.getString(k);
                                    // Blank tab entries are dropped. The list is attached only if
                                    // something remains.
                                    if( tabString != null && tabString.trim().length() > 0) {
                                        tabDetails.add(tabString);
                                    }
                                }

                                if( tabDetails.size() > 0 ) {
                                    businessItem.setTabDetails(tabDetails);
                                }
                            }
                        }
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }

                    businessItem.setSharedtUrl( business.optString(columns.indexOf("sharedt_url")));

                    // Keyed by docid. A repeated docid replaces the earlier item but keeps its
                    // original position in the LinkedHashMap, while items still receives a
                    // separate section for each occurrence.
                    businessItems.put(businessItem.getDocId(), businessItem);
                    homeSection.setBanner(businessItem);
                    items.add(homeSection);
                }
            }
        } catch ( Exception e ) {
        }

        // An exception in the row loop is swallowed, so rows parsed before it stay added and ids
        // keeps the docids gathered up to that point.
        return ids;
    }

}
