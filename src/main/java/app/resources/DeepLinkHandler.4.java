package app.resources;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;

import app.home.ProductItem;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ResponseListener;
import app.network.ApiUrls;
import app.common.Logger;
import app.common.AppPrefs;
import app.home.B2bFragment;
import app.home2.IndustryTabFragment;
import app.category.CategoryTabsFragment;
import app.autosuggest.AutoSuggestFragment;
import app.orderdetails.OrderDetailsFragment;
import app.leads.LeadDetailFragment;
import catalogue.CatalogueFragment2;

public class DeepLinkHandler implements ResponseListener {

    public static String enquiryDetailsFragmentTag = "enquirydetailsfragment";
    public static String enquiryFragmentTag = "enquiryfragment";
    public static String addressFragmentTag = "addressfragment";
    public static String industryTabFragmentTag = "industrytabfragment";
    public static String manageOrderDetailTag = "manageorderdetailfragment";
    public static String catalogueTag = "catalouge";
    public static String productDetailTag = "productdetail";
    public static String landingFilterFragmentTag = "landingfilterfragment";
    public static String intermediateTag = "intermediate";
    public static String imageViewerMainFragmentTag = "imageViewerMainFragment";

    public Activity activity;

    public String [] channelPrefixes={"DT-","RSL-","INL-","IE-","map-","sh-","nflw-RSL-","nflw-DT-","nflw-sh-","GOJ-","SELRAREN-"};

    /**
     * Resolves a deep link and opens the matching screen or web view.
     */
    public void openUrl(Activity activity, String urlgot, ProductItem tempProdItem) {
        try {
            this.activity = activity;
            String url = urlgot.replace("/b2b/", "/");
            boolean isIncoming = false;
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            String host = uri.getHost();
            String shema = uri.getScheme();
            LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();

            String query = uri.getEncodedQuery();
            List<String> params = uri.getPathSegments();

            Logger.log("Alex here host=====" + host + "  shema==" + shema + " queryMap" + query + " params" + params + "   url==" + uri);

            try {
                if (query != null) {

                    String[] pairs = query.split("&");
                    for (String pair : pairs) {

                        int idx = pair.indexOf("=");

                        queryMap.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8").trim(), URLDecoder.decode(pair.substring(idx + 1).trim(), "UTF-8"));

                    }
                }
            } catch (Exception ex) {

            }

            try {


                // AMP links are rebuilt without the trailing "amp" segment
                String cleanUrl = uri.toString();
                Logger.log("sam here params " + params.get(params.size() - 1));
                if (params.size() > 0 && params.get(params.size() - 1).equalsIgnoreCase("amp")) {
                    if (shema != null && (shema.equalsIgnoreCase("https") || shema.equalsIgnoreCase("http"))) {
                        cleanUrl = shema + "://" + host;

                    }
                    for (int i = 0; i < params.size() - 1; i++) {
                        cleanUrl = cleanUrl + "/" + params.get(i);
                    }
                    if (queryMap != null && queryMap.size() > 0) {
                        int i = 0;
                        for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                            if (i == 0) {
                                cleanUrl = cleanUrl + "?" + entry.getKey() + "=" + entry.getValue();
                            } else {
                                cleanUrl = cleanUrl + "&" + entry.getKey() + "=" + entry.getValue();
                            }


                            i++;
                        }
                    }
                }

                uri = Uri.parse(cleanUrl);
                path = uri.getPath();
                params = uri.getPathSegments();
            } catch (Exception ex) {
            }


            try {

                // Short links end in a segment carrying one of the channel prefixes
                if (params != null) {
                    if (params.size() > 0) {
                        for (int i = 0; i < channelPrefixes.length; i++) {
                            if (params.get(params.size() - 1).contains(channelPrefixes[i])) {
                                isIncoming = true;
                                break;
                            }
                        }

                    }

                }
            } catch (Exception ex) {

            }

            if (uri != null) {
                if (uri.getHost() != null) {
                    if (uri.getHost().equals("www.directory.example")) {
                        if (params != null && params.size() > 0) {
                            if (params.get(0).contains("GL-")) {
                                AppUtils.openInWebView(activity, uri.toString());
                                return;
                            }
                        }
                    }
                }

            }


            if (params != null && isIncoming) {

                String type = params.get(params.size() - 1).split("-")[params.get(params.size() - 1).split("-").length - 1];
                String ttype = "";
                LinkedHashMap<String, String> tParams = new LinkedHashMap<>();
                tParams.put("code", type);
                try {
                    if (params.get(params.size() - 1).split("-").length > 2) {
                        ttype = params.get(params.size() - 1).split("-")[1];

                    } else {
                        ttype = params.get(params.size() - 1).split("-")[0];

                    }
                } catch (Exception ex) {
                    ttype = params.get(params.size() - 1).split("-")[0];
                }
                tParams.put("case", ttype);

                loadAndOpenUrl(ApiUrls.getShortlinkApi(), tParams, activity, "shortlink", "google", urlgot);

            } else {


                if (params != null && params.size() > 0 && params.get(0).equalsIgnoreCase("verticals")) {
                    AppUtils.openInWebView(activity, uri.toString());
                } else if (params != null && params.size() > 0 && params.get(0).equalsIgnoreCase("analytics")) {
                    if (AppUtils.hasUserNumber()) {
                        AppUtils.openInWebView(activity, uri.toString());
                    } else {
                        Intent intent = new Intent(this.activity, B2BLogin.class);
                        JSONObject verificationObj = new JSONObject();
                        try {
                            verificationObj.put("calledFrom", "webview");
                            verificationObj.put("url", uri.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                        this.activity.startActivityForResult(intent, 990);
                    }


                } else if (uri != null && uri.getHost() != null && uri.getHost().equals("wap.directory.example")) {
                    AppUtils.openInWebView(activity, uri.toString());
                } else if (queryMap.containsKey("wkwebview") && queryMap.get("wkwebview") != null && queryMap.get("wkwebview").equals("1")) {
                    String furl = uri.toString();
                    if (furl != null && furl.contains("?") && furl.contains("&")) {
                        furl = furl + "&fromjdmartandroid=1";
                        furl = furl + "&hide_header=1";
                    } else if (furl != null && furl.contains("?")) {
                        if (queryMap.size() > 0) {
                            furl = furl + "&fromjdmartandroid=1";
                            furl = furl + "&hide_header=1";
                        } else {
                            furl = furl + "fromjdmartandroid=1";
                            furl = furl + "&hide_header=1";
                        }
                    } else {
                        furl = furl + "?fromjdmartandroid=1";
                        furl = furl + "&hide_header=1";
                    }


                    AppUtils.openInWebView(activity, furl);
                } else if (params != null && params.size() > 0 && "Manage-Order".equalsIgnoreCase(params.get(params.size() - 2))) {
                    Logger.log("Alex here Manage-Order " + AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", params.get(params.size() - 1));
                        orderDetailsFragment.setArguments(bundle);

                        getInstance().openFragmentScreen(activity, orderDetailsFragment, bundle, manageOrderDetailTag);
                    } else {
                        Intent intent = new Intent(this.activity, B2BLogin.class);
                        JSONObject verificationObj = new JSONObject();
                        try {
                            verificationObj.put("calledFrom", "manage_order");
                            verificationObj.put("link", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                        this.activity.startActivityForResult(intent, 990);
                    }
                } else if (params != null && params.size() > 0 && "Enquire-Manage-Quotes".equalsIgnoreCase(params.get(params.size() - 2))) {

                    Logger.log("Alex here mange quotes " + AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        LeadDetailFragment fragment = new LeadDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("tid", params.get(params.size() - 1));
                        fragment.setArguments(bundle);

                        getInstance().openFragmentScreen(this.activity, fragment, bundle, enquiryDetailsFragmentTag);
                    } else {
                        Intent intent = new Intent(this.activity, B2BLogin.class);
                        JSONObject verificationObj = new JSONObject();
                        try {
                            verificationObj.put("calledFrom", "Enquire-Manage-Quotes");
                            verificationObj.put("link", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                        this.activity.startActivityForResult(intent, 990);
                    }

                } else if (params != null && (params.size() > 1 && ("maps".equalsIgnoreCase(params.get(1))))) {


                    if (params.get(2).equalsIgnoreCase("direction")) {

                        LinkedHashMap<String, String> queryMap1 = new LinkedHashMap<>();

                        String query1 = uri.getEncodedQuery();


                        String[] pairs = query1.split("&");
                        for (String pair : pairs) {

                            int idx = pair.indexOf("=");

                            queryMap1.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));

                        }

                        try {
                            if (queryMap1.containsKey("complat") && queryMap1.get("complat") != null && queryMap1.get("complat").trim().length() > 0 && queryMap1.containsKey("complong") && queryMap1.get("complong") != null && queryMap1.get("complong").trim().length() > 0) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("destLat", Double.valueOf(queryMap1.get("complat")));
                                intent.putExtra("destLon", Double.valueOf(queryMap1.get("complong")));
                                if (queryMap1.get("name") != null && queryMap1.get("name").trim().length() > 0) {
                                    intent.putExtra("destName", queryMap1.get("name"));
                                } else {
                                    intent.putExtra("destName", "[" + queryMap1.get("complat") + "," + queryMap1.get("complong") + "]");
                                }

                                if (queryMap1.containsKey("fromName") && queryMap1.get("fromName") != null && queryMap1.get("fromName").trim().length() > 0 && !queryMap1.get("fromName").equals("Your Location") && queryMap1.containsKey("fromLat") && queryMap1.get("fromLat") != null && queryMap1.get("fromLat").trim().length() > 0 && queryMap1.containsKey("fromLng") && queryMap1.get("fromLng") != null && queryMap1.get("fromLng").trim().length() > 0) {
                                    intent.putExtra("customuserLat", Double.valueOf(queryMap1.get("fromLat")));
                                    intent.putExtra("customuserLon", Double.valueOf(queryMap1.get("fromLng")));
                                    intent.putExtra("CUSTOM_USER_LOC", queryMap1.get("fromName"));

                                }


                                activity.startActivity(intent);
                                activity.overridePendingTransition(Anim.enterAnim, Anim.exitAnim);
                            }
                        } catch (Exception ex) {

                        }


                    } else if (params.get(params.size() - 2).contains("_BZDET")) {
                        try {
                            String locName = "";
                            String docid = params.get(params.size() - 2).replace("_BZDET", "");

                            String tempStr = params.get(params.size() - 3);
                            if (tempStr.contains("+")) {
                                tempStr = tempStr.replaceAll("\\+", " ");
                            }
                            if (tempStr.contains("-in-")) {
                                locName = tempStr.substring(tempStr.lastIndexOf("-in-"));

                                tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                                locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();
                            }
                            if (docid.contains("_")) {
                                docid = docid.substring(0, docid.indexOf("_"));
                            }

                            String searchText = tempStr.replaceAll("-", " ").replaceAll("//+", " ");
                            docid = docid.replaceAll("-", ".");
                            searchText = searchText.replaceAll("-", " ");

                            JSONObject vJSOn = new JSONObject();
                            vJSOn.put("value", searchText);
                            vJSOn.put("id", docid);
                            if (locName.length() > 0) {
                                vJSOn.put("area", locName);
                            }

                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("jsonobject", vJSOn.toString());
                            intent.putExtra("searchResTo", true);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(Anim.enterAnim, Anim.exitAnim);
                        } catch (Exception ex) {

                        }

                    } else {

                        String city = params.get(0);
                        String selraRenUrl = "";
                        if (params.get(params.size() - 2).startsWith("jdm-") && params.get(params.size() - 2).contains("ent-")) {

                            selraRenUrl = params.get(params.size() - 2);

                        }
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }

                        String tempStr = params.get(2);


                        if (tempStr.contains("+")) {
                            tempStr = tempStr.replaceAll("\\+", " ");
                        }
                        if (tempStr.contains("-in-")) {
                            locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                            tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                            locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                        } else if (tempStr.contains("-<near>-")) {
                            locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                            tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                            locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                        }

                        String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                        if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                        }
                        String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");


                        Intent intent = new Intent(activity, MapActivity.class);
                        intent.putExtra("search", true);
                        JSONObject resutlsObj = new JSONObject();
                        resutlsObj.put("city", sCity);
                        resutlsObj.put("area", sArea);
                        resutlsObj.put("SPCALL", "spcall");
                        resutlsObj.put("STYPE", "category_list");
                        resutlsObj.put("N_CATID", "");
                        resutlsObj.put("SEARCH", searchText);
                        intent.putExtra("jsonobject", resutlsObj.toString());
                        if (selraRenUrl != null && selraRenUrl.trim().length() > 0) {
                            intent.putExtra("resultpagejdmurl", selraRenUrl);
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(Anim.enterAnim, Anim.exitAnim);
                    }

                } else if (params != null && params.size() > 0 && "categories".equalsIgnoreCase(params.get(params.size() - 1))) {

                    try {
                        Fragment fragment = new B2bFragment();
                        Bundle bundle = new Bundle();
                        String city = params.get(0);
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                        bundle.putString("city", city);
                        bundle.putString("area", area);
                        fragment.setArguments(bundle);
                        getInstance().openFragmentScreen(activity, fragment, bundle, landingFilterFragmentTag);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (params != null && params.size() > 2 && (params.get(params.size() - 2).contains("_fil"))) {

                    String catId = "";
                    String[] splArg = params.get(params.size() - 1).split("_");
                    String docid = "";
                    String page = "";
                    catId = params.get(1);
                    if (splArg != null && splArg.length > 0) {
                        docid = splArg[0];
                        if (splArg.length > 1) {
                            page = splArg[1];
                        } else {
                            page = "1";
                        }
                    } else {
                        page = "1";
                    }

                    String city = params.get(0);
                    String locName = "";
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    splArg = params.get(params.size() - 2).split("_");
                    if (splArg != null && splArg.length > 0) {
                        catId = splArg[0];
                    }

                    String searchText = catId.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    openSearchFragmentWithParams(activity, "311", "", "", searchText, AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"), AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""), Integer.parseInt(page), searchText, true, docid, tempProdItem);
                } else if (params != null && params.size() > 0 && "suppliers".equalsIgnoreCase(params.get(params.size() - 1))) {

                    String city = params.get(0);
                    String locName = "";
                    String selraRenUrl = "";
                    if (params.get(params.size() - 2).startsWith("jdm-") && params.get(params.size() - 2).contains("ent-")) {

                        selraRenUrl = params.get(params.size() - 2);

                    }
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String tempStr = params.get(1);


                    if (tempStr.contains("+")) {
                        tempStr = tempStr.replaceAll("\\+", " ");
                    }
                    if (tempStr.contains("-in-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                        locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                    } else if (tempStr.contains("-<near>-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                        locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                    }

                    String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                    }
                    String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                    openSearchResults(activity, sCity, sArea, searchText, AutoSuggestFragment.SUPPLIER_TYPE, false, selraRenUrl);
                } else if (params != null && params.size() > 0 && params.get(params.size() - 1).contains("tid-")) {
                    String city = params.get(0);
                    String area = "";

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        area = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }
                    String search = params.get(params.size() - 2);
                    search = search.replace("-", " ").replace("U 0026", "&");
                    String tid = params.get(params.size() - 1);


                    tid = tid.replace("tid-", "");


                    IndustryTabFragment fragment = new IndustryTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putString("area", area);
                    bundle.putString("SEARCH", search);


                    bundle.putString("tid", tid);
                    getInstance().openFragmentScreen(activity, fragment, bundle, industryTabFragmentTag);
                } else if (params != null && params.size() > 0 && "viewall".equalsIgnoreCase(params.get(params.size() - 1))) {

                    String city = params.get(0);
                    String locName = "";
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String search = params.get(params.size() - 2);
                    search = search.replace("-", " ").replace("U 0026", "&");


                    String pgid = "";
                    String tid = "";
                    String crslid = "";
                    String tmId = "";
                    String catId = "";
                    String templtid = "";


                    if (queryMap.get("pgid") != null) {
                        pgid = queryMap.get("pgid");
                    }
                    if (queryMap.get("tid") != null) {
                        tid = queryMap.get("tid");
                    }
                    if (queryMap.get("crslid") != null) {
                        crslid = queryMap.get("crslid");
                    }
                    if (queryMap.get("city") != null) {
                        tmId = queryMap.get("city");
                    }
                    if (queryMap.get("catid") != null) {
                        catId = queryMap.get("catid");
                    }
                    if (queryMap.get("tmpltid") != null) {
                        templtid = queryMap.get("tmpltid");
                    }


                    String savedCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String savedArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                    String datacity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");


                    CategoryTabsFragment fragment = new CategoryTabsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", savedCity);
                    bundle.putString("area", savedArea);
                    bundle.putString("category", search);

                    bundle.putString("pgid", pgid);
                    bundle.putString("tid", tid);
                    bundle.putString("crslid", crslid);
                    bundle.putString("catid", catId);
                    bundle.putString("datacity", datacity);
                    bundle.putString("tmpltid", templtid);

                    try {
                        if (queryMap.size() > 0) {

                            bundle.putString("queryjson", new JSONObject(queryMap).toString());
                        }
                    } catch (Exception ex) {

                    }


                    getInstance().openFragmentScreen(activity, fragment, bundle, intermediateTag);
                } else if (params != null && params.size() > 0 && params.get(params.size() - 1).contains("pid-")) {

                    String pid = "";
                    Logger.log("sam here params ");
                    if (params.get(params.size() - 1) != null) {
                        pid = params.get(params.size() - 1).replace("pid-", "");
                        Logger.log("sam here params " + pid);
                    }

                    if (queryMap.get("cid") != null && queryMap.get("cid").trim().length() > 0) {
                        Intent intent = new Intent(activity, VideoTabActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("cid", queryMap.get("cid"));
                        activity.startActivity(intent);
                    } else {


                        String city = params.get(0);

                        String shopSearch = params.get(1);
                        shopSearch = shopSearch.replace("-", " ").replace("U 0026", "&");

                        ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");


                        String shopEnid = pid;


                        bundle.putString("shopEnid", shopEnid);
                        bundle.putString("national_catid", "");
                        bundle.putString("shopSearch", shopSearch);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", shopSearch);
                            if (tempProdItem != null) {
                                try {
                                    if (tempProdItem.getThumbnail() != null && tempProdItem.getThumbnail().trim().length() > 0) {
                                        jsonObject.put("thumbnail", tempProdItem.getThumbnail());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            bundle.putString("jsondata", jsonObject.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (tempProdItem != null && tempProdItem.getVideoUrl() != null && tempProdItem.getVideoUrl().trim().length() > 0) {
                                bundle.putString("videourl", tempProdItem.getVideoUrl());
                            }
                            if (tempProdItem != null && tempProdItem.getAspectRatio() != null && tempProdItem.getAspectRatio().trim().length() > 0) {
                                bundle.putString("aspratio", tempProdItem.getAspectRatio());
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if ("1".equalsIgnoreCase(queryMap.get("specs"))) {
                            bundle.putBoolean("tospec", true);
                        }
                        try {
                            if (queryMap.get("docid") != null && queryMap.get("docid").trim().length() > 0) {
                                bundle.putString("docid", queryMap.get("docid").replace("-", "."));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if ("1".equalsIgnoreCase(queryMap.get("desc"))) {
                            bundle.putBoolean("toDesc", true);
                        }


                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", "");
                        getInstance().openFragmentScreen(activity, fragment, bundle, productDetailTag);
                    }

                } else if (params != null && params.size() > 1 && params.get(params.size() - 2).contains("pid-")) {

                    String pid = "";
                    Logger.log("sam here params ");
                    if (params.get(params.size() - 2) != null) {
                        pid = params.get(params.size() - 2).replace("pid-", "");
                        Logger.log("sam here params " + pid);
                    }

                    if (queryMap.get("cid") != null && queryMap.get("cid").trim().length() > 0) {
                        Intent intent = new Intent(activity, VideoTabActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("cid", queryMap.get("cid"));
                        activity.startActivity(intent);
                    } else {


                        String city = params.get(0);

                        String shopSearch = params.get(1);
                        shopSearch = shopSearch.replace("-", " ").replace("U 0026", "&");

                        ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");


                        String shopEnid = pid;


                        bundle.putString("shopEnid", shopEnid);
                        bundle.putString("national_catid", "");
                        bundle.putString("shopSearch", shopSearch);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", shopSearch);
                            if (tempProdItem != null) {
                                try {
                                    if (tempProdItem.getThumbnail() != null && tempProdItem.getThumbnail().trim().length() > 0) {
                                        jsonObject.put("thumbnail", tempProdItem.getThumbnail());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            bundle.putString("jsondata", jsonObject.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (tempProdItem != null && tempProdItem.getVideoUrl() != null && tempProdItem.getVideoUrl().trim().length() > 0) {
                                bundle.putString("videourl", tempProdItem.getVideoUrl());
                            }
                            if (tempProdItem != null && tempProdItem.getAspectRatio() != null && tempProdItem.getAspectRatio().trim().length() > 0) {
                                bundle.putString("aspratio", tempProdItem.getAspectRatio());
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if ("1".equalsIgnoreCase(queryMap.get("specs"))) {
                            bundle.putBoolean("tospec", true);
                        }
                        try {
                            if (params.get(params.size() - 1) != null && params.get(params.size() - 1).trim().length() > 0) {
                                bundle.putString("docid", params.get(params.size() - 1));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if ("1".equalsIgnoreCase(queryMap.get("desc"))) {
                            bundle.putBoolean("toDesc", true);
                        }


                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", "");
                        getInstance().openFragmentScreen(activity, fragment, bundle, productDetailTag);
                    }

                } else if (params != null && params.size() > 0 && params.get(params.size() - 1).contains("nid-")) {


                    String city = params.get(0);

                    String shopSearch = params.get(1);
                    shopSearch = shopSearch.replace("-", " ").replace("U 0026", "&");

                    String nId = params.get(params.size() - 1);
                    nId = nId.replace("nid-", "");

                    String asflg = "1";
                    String enflg = "1";
                    if (queryMap.get("asflg") != null) {
                        asflg = queryMap.get("asflg");
                    }
                    if (queryMap.get("enflg") != null) {
                        enflg = queryMap.get("enflg");
                    }
                    String shopEnid = nId;
                    if (queryMap.get("enid") != null) {
                        shopEnid = queryMap.get("enid");
                    }


                    ProductDetailsFragment2 fragment = new ProductDetailsFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopCase", "spcall");
                    bundle.putString("shopAsFlag", asflg);
                    bundle.putString("shopEnFlag", enflg);


                    bundle.putString("shopEnid", shopEnid);
                    bundle.putString("national_catid", "");
                    bundle.putString("shopSearch", shopSearch);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", shopSearch);
                        bundle.putString("jsondata", jsonObject.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    if ("1".equalsIgnoreCase(queryMap.get("specs"))) {
                        bundle.putBoolean("tospec", true);
                    }
                    try {
                        if (queryMap.get("docid") != null && queryMap.get("docid").trim().length() > 0) {
                            bundle.putString("docid", queryMap.get("docid").replace("-", "."));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if ("1".equalsIgnoreCase(queryMap.get("desc"))) {
                        bundle.putBoolean("toDesc", true);
                    }


                    String hscity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");

                    if ("Shop-Online".equals(hscity)) {
                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
                        bundle.putString("area", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"));
                    } else {
                        bundle.putString("city", hscity);
                        bundle.putString("area", "");
                    }


                    getInstance().openFragmentScreen(activity, fragment, bundle, productDetailTag);

                } else if ("1".equalsIgnoreCase(queryMap.get("hheader"))) {
                    // links with a hidden header open nothing here

                } else if (params != null && params.size() > 1 && params.get(params.size() - 1).equalsIgnoreCase("catalogue")) {
                    try {
                        String city = params.get(0);
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }

                        String partnerName = params.get(1);
                        partnerName = partnerName.replace("-", " ").replace("U 0026", "&");
                        partnerName = partnerName.replace("+", " ");

                        String d = params.get(params.size() - 2).replace("_BZDET", "");

                        String docid = d.replaceAll("-", ".");
                        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                        CatalogueFragment2 fragment = new CatalogueFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", city);
                        bundle.putString("area", area);
                        bundle.putString("docid", docid);
                        bundle.putString("name", partnerName);
                        bundle.putString("area", area);
                        getInstance().openFragmentScreen(activity, fragment, bundle, catalogueTag);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (params != null && (params.size() > 1 && params.get(params.size() - 2).equalsIgnoreCase("catalogue"))) {

                    try {
                        String city = params.get(0);
                        String locName = "";
                        if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                            locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                        }
                        String partnerName = params.get(1);
                        partnerName = partnerName.replace("-", " ").replace("U 0026", "&");
                        partnerName = partnerName.replace("+", " ");
                        String d = params.get(params.size() - 3).replace("_BZDET", "");

                        String docid = d.replaceAll("-", ".");
                        city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                        String area = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");

                        CatalogueFragment2 fragment = new CatalogueFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", city);
                        bundle.putString("area", area);
                        bundle.putString("docid", docid);
                        bundle.putString("name", partnerName);
                        bundle.putString("area", area);
                        bundle.putString("CATALOGUE_TAB", params.get(params.size() - 1));
                        getInstance().openFragmentScreen(activity, fragment, bundle, catalogueTag);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (params != null && (params.get(params.size() - 1).startsWith("jdm-"))) {
                    String city = params.get(0);
                    String locName = "";
                    String selraRenUrl = "";
                    if (params.get(params.size() - 1).startsWith("jdm-") && params.get(params.size() - 1).contains("ent-")) {

                        selraRenUrl = params.get(params.size() - 1);

                    }
                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String tempStr = params.get(1);


                    if (tempStr.contains("+")) {
                        tempStr = tempStr.replaceAll("\\+", " ");
                    }
                    if (tempStr.contains("-in-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                        locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                    } else if (tempStr.contains("-<near>-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                        locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                    }

                    String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                    }


                    String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");


                    loadAndOpenSearchResultsWithShowSearch(activity, sCity, sArea, searchText, AutoSuggestFragment.PRODUCT_TYPE, false, tempProdItem, queryMap, selraRenUrl);
                } else if (params != null && params.size() == 2) {

                    String city = params.get(0);
                    String locName = "";

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                        locName = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                    }

                    String tempStr = params.get(1);

                    if (tempStr.contains("+")) {
                        tempStr = tempStr.replaceAll("\\+", " ");
                    }
                    if (tempStr.contains("-in-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-in-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-in-", "");
                        locName = locName.replaceAll("-in-", " ").replaceAll("-", " ").trim();

                    } else if (tempStr.contains("-<near>-")) {
                        locName = tempStr.substring(tempStr.lastIndexOf("-<near>-"), tempStr.length());

                        tempStr = tempStr.substring(0, tempStr.indexOf(locName)).replaceAll("-<near>-", "");
                        locName = locName.replaceAll("-<near>-", " ").replaceAll("-", " ").trim();
                    }

                    String searchText = tempStr.replaceAll("-", " ").replace("-", " ").replace("U 0026", "&");

                    if (city != null && city.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", ""))) {
                    }


                    String sCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
                    String sArea = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                    loadAndOpenSearchResultsWithShowSearch(activity, sCity, sArea, searchText, AutoSuggestFragment.PRODUCT_TYPE, false, tempProdItem, queryMap, "");
                }


            }
        } catch (Exception ex) {

        }


    }


}
