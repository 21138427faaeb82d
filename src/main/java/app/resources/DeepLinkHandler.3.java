package app.resources;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.ProductDetails.ProductDetailsFragment;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiUrls;
import app.network.ResponseListener;
import app.common.AppPrefs;
import app.common.Logger;
import app.autosuggest.AutoSuggestFragment;
import app.category.CategoryTabsFragment;
import app.filter.MoreSellersListFragment;
import app.home.B2bFragment;
import app.home2.IndustryTabFragment;
import app.leads.LeadDetailFragment;
import app.orderdetails.OrderDetailsFragment;
import catalogue.CatalogueFragment2;

/*
 * Routes deep links and shared URLs to the matching screen or web view.
 */
public class DeepLinkHandler implements ResponseListener {

    public static String enquiryDetailsFragmentTag = "enquirydetailsfragment";
    public static String helpFragmentTag = "helpfragment";
    public static String profileFragmentTag = "ProfileFragment";
    public static String privacySettingsFragmentTag = "privacysettingsfragment";
    public static String industryTabFragmentTag = "industrytabfragment";
    public static String moreSellerFragmentTag = "moresellerfragment";
    public static String manageOrderDetailTag = "manageorderdetailfragment";
    public static String catalogueTag = "catalouge";
    public static String productDetailTag = "productdetail";
    public static String landingFilterFragmentTag = "landingfilterfragment";
    public static String intermediateTag = "intermediate";
    public static String rateBusinessFragmentTag = "ratebuinessfragment";
    public Activity activity;
    public String[] channelPrefixes = new String[]{"DT-","RSL-","INL-","IE-","map-","sh-","nflw-RSL-","nflw-DT-","nflw-sh-","GOJ-","SELRAREN-"};

    public void openUrl(Activity activity,String url){

        try{
            this.activity = activity;
            Logger.log("Alex here on click onHomTabItemListClick 6675765"+url);
            // "/b2b/" in the path is replaced by a plain "/"
            String strippedUrl = url.replace("/b2b/","/");
            Uri url1 = null;
            String segments1 = "";
            String host = "";
            String schema = "";
            String queryMap = "";
            List<String> params = null;
            Map<String, String> queryParams = null;
            try{
                url1 = Uri.parse(strippedUrl);
                segments1 = url1.getPath();
                host = url1.getHost();
                schema = url1.getScheme();
                queryMap = url1.getEncodedQuery();
                params = url1.getPathSegments();
                Logger.log("Alex here host=====" + host + "  shema==" + schema + " queryMap" + queryMap + " params" + params + "   url==" + url1);
                queryParams = new LinkedHashMap<>();
            }catch (Exception e){
                return;
            }
            try{
                if(queryMap != null){
                    String[] keyValues = queryMap.split("&");
                    for (String keyValue : keyValues) {
                        int idx = keyValue.indexOf("=");
                        queryParams.put(URLDecoder.decode(keyValue.substring(0, idx), "UTF-8").trim(), URLDecoder.decode(keyValue.substring(idx + 1).trim(), "UTF-8"));
                    }
                }
            }catch (Exception e){
            }

            try{
                String urlCurrent = url1.toString();
                if(params != null && params.size() > 0){
                    String lastparams = (String)params.get(params.size()-1);
                    if(lastparams.equalsIgnoreCase("amp")){

                        if(schema != null && (schema.equalsIgnoreCase("https") || schema.equalsIgnoreCase("http"))){
                            urlCurrent  = schema+"://"+host;
                        }

                        for (int i =0 ;i<params.size()-1; i++) {
                            urlCurrent = urlCurrent+"/"+params.get(i);
                        }
                        if(queryParams.size() > 0){
                            Iterator iterator = queryParams.entrySet().iterator();
                            int o = 0;
                            while(iterator.hasNext()){
                                Map.Entry<String,String> entry = (Map.Entry)iterator.next();
                                if(o == 0){
                                    urlCurrent = urlCurrent+"?"+entry.getKey()+"="+entry.getValue();
                                }else{
                                    urlCurrent = urlCurrent+"&"+entry.getKey()+"="+entry.getValue();
                                }
                                o++;
                            }
                        }
                    }
                }

                url1 = Uri.parse(urlCurrent);
                segments1 = url1.getPath();
                params = url1.getPathSegments();
            }catch (Exception e){
            }

            boolean isShortCode = false;
            try {
                if(params!=null && params.size()>0){
                    for (int  k =0; k < channelPrefixes.length ; k++) {
                        if ( ((String)params.get(params.size()-1)).contains(channelPrefixes[k]) ){
                            isShortCode = true;
                            break;
                        }
                    }
                }

                if(!isShortCode && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"shortcodearray","").trim().length() > 0 ){
                    JSONArray shortCodeArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"shortcodearray",""));
                    if( params != null && params.size()>0 ){
                        for (int  k =0; k < shortCodeArray.length() ; k++) {
                            if (((String)params.get(params.size()-1)).contains(shortCodeArray.optString(k))){
                                isShortCode = true;
                                break;
                            }
                        }
                    }
                }
            }catch (Exception e){
            }

            try {
                new StringBuilder().append("isShortCodeMatch=====").append(isShortCode).append(" params==== ").append(params);

                if(url1!=null && url1.getHost()!=null && url1.getHost().equals("www.directory.example") && params!=null && params.size()>0 && (params.get(0)).contains("GL-")) {
                    AppUtils.openInWebView(activity, url1.toString());
                }else if(queryParams.containsKey("wkwebview") && queryParams.get("wkwebview")!=null && queryParams.get("wkwebview").equals("1"))
                {
                    String wkUrl = url1.toString();
                    if(wkUrl!=null && wkUrl.contains("?") && wkUrl.contains("&")){
                        wkUrl+="&fromjdmartandroid=1";
                        wkUrl += "&hide_header=1";
                    }else if(wkUrl!=null && wkUrl.contains("?")){
                        if(queryParams.size()>0){
                            wkUrl+="&fromjdmartandroid=1";
                            wkUrl += "&hide_header=1";
                        }else{
                            wkUrl+="fromjdmartandroid=1";
                            wkUrl += "&hide_header=1";
                        }
                    }else{
                        wkUrl+="?fromjdmartandroid=1";
                        wkUrl += "&hide_header=1";
                    }
                    AppUtils.openInWebView(activity, wkUrl);
                }else if(params!=null && isShortCode){
                    String splitArray[] = ((String)params.get(params.size()-1)).split("-");
                    String bizid = ((String)params.get(params.size()-1)).split("-")[splitArray.length-1];

                    LinkedHashMap<String,String> paramsShortLink = new LinkedHashMap<>();
                    paramsShortLink.put("code",bizid);
                    try {
                        if( splitArray.length>2 ){
                            paramsShortLink.put("case",(((String)params.get(params.size()-1)).split("-")[1]));
                        }
                        else {
                            paramsShortLink.put("case",(((String)params.get(params.size()-1)).split("-")[0]));
                        }
                    }catch (Exception e){
                        paramsShortLink.put("case",(((String)params.get(params.size()-1)).split("-")[0]));
                    }

                    loadAndOpenUrl(ApiUrls.shortLinkApi(), paramsShortLink, activity, "shortlink", "google", url);

                }else if(url1!=null && url1.getHost()!=null && url1.getHost().equals("wap.directory.example")){
                    AppUtils.openInWebView(activity, url1.toString());
                }else if(params!=null && params.size()>0 && ((String)params.get(0)).equalsIgnoreCase("verticals")){
                    AppUtils.openInWebView(activity, url1.toString());
                }else if(params!=null && params.size()>0 && ((String)params.get(0)).equalsIgnoreCase("analytics")){
                    Logger.log("Alex here Manage-Order "+AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        AppUtils.openInWebView(activity, url1.toString());
                    } else {
                        Intent intent = new Intent(activity, B2BLogin.class);
                        JSONObject verificationJsonObj = new JSONObject();
                        try {
                            verificationJsonObj.put("calledFrom", "webview");
                            verificationJsonObj.put("url", url1.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationJsonObj.toString());
                        activity.startActivityForResult(intent, 990);
                    }
                }else if(params!=null &&  (params.size()>1 && "maps".equalsIgnoreCase(((String)params.get(1)))) ){
                    if(((String)params.get(2)).equalsIgnoreCase("direction")){
                        Map<String, String> queryParamsMap = new LinkedHashMap<>();
                        String[] keyValuePairs = url1.getEncodedQuery().split("&");
                        for (String keyValuePair : keyValuePairs) {
                            int idx = keyValuePair.indexOf("=");
                            queryParamsMap.put(URLDecoder.decode(keyValuePair.substring(0, idx), "UTF-8"), URLDecoder.decode(keyValuePair.substring(idx + 1), "UTF-8"));
                        }
                        if(queryParamsMap.containsKey("complat") && queryParamsMap.get("complat")!=null && queryParamsMap.get("complat").trim().length()>0 && queryParamsMap.containsKey("complong") && queryParamsMap.get("complong")!=null && queryParamsMap.get("complong").trim().length()>0){
                            Intent mapIntent = new Intent(activity, MapActivity.class);
                            mapIntent.putExtra("destLat",Double.valueOf(queryParamsMap.get("complat")));
                            mapIntent.putExtra("destLon",Double.valueOf(queryParamsMap.get("complong")));
                            if (queryParamsMap.get("name") != null && queryParamsMap.get("name").trim().length() > 0) {
                                mapIntent.putExtra("destName",queryParamsMap.get("name"));
                            }else{
                                mapIntent.putExtra("destName","["+queryParamsMap.get("complat")+","+queryParamsMap.get("complong")+"]");

                            }
                            if (queryParamsMap.containsKey("fromName") && queryParamsMap.get("fromName")!=null && queryParamsMap.get("fromName").trim().length()>0 && !queryParamsMap.get("fromName").equals("Your Location") && queryParamsMap.containsKey("fromLat") && queryParamsMap.get("fromLat")!=null && queryParamsMap.get("fromLat").trim().length()>0  && queryParamsMap.containsKey("fromLng") && queryParamsMap.get("fromLng")!=null && queryParamsMap.get("fromLng").trim().length()>0){
                                mapIntent.putExtra("customuserLat", Double.valueOf(queryParamsMap.get("fromLat")));
                                mapIntent.putExtra("customuserLon", Double.valueOf(queryParamsMap.get("fromLng")));
                                mapIntent.putExtra("CUSTOM_USER_LOC", queryParamsMap.get("fromName"));
                            }
                            activity.startActivity(mapIntent);
                            activity.overridePendingTransition(R.anim.enter,R.anim.exit);
                        }
                    }else{
                        if(((String)params.get(params.size()-2)).contains("_BZDET")){
                            String bzdetValue = ((String)params.get(params.size()-2)).replace("_BZDET","");
                            String locationValue = ((String)params.get(params.size()-3));
                            String areaValue = "";
                            if(locationValue.contains("+")){
                                locationValue = locationValue.replaceAll("\\+"," ");
                            }
                            if(locationValue.contains("-in-")){
                                areaValue = locationValue.substring(locationValue.lastIndexOf("-in-"));
                                locationValue = locationValue.substring(0,locationValue.indexOf(areaValue)).replaceAll("-in-","");
                                areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                            }
                            String docId = "";
                            if(bzdetValue.contains("_")){
                                docId = bzdetValue.substring(0,bzdetValue.indexOf("_"));
                            }
                            else
                            {
                                docId=bzdetValue;
                            }
                            String resultPageTitle = locationValue.replaceAll("-"," ").replace("+"," ");
                            docId=docId.replaceAll("-",".");
                            resultPageTitle=resultPageTitle.replaceAll("-"," ");
                            JSONObject searchJson = new JSONObject();
                            searchJson.put("value",resultPageTitle);
                            searchJson.put("id",docId);
                            if (areaValue.length() > 0) {
                                searchJson.put("area",areaValue);
                            }

                            Intent mapIntent = new Intent(activity, MapActivity.class);
                            mapIntent.putExtra("jsonobject",searchJson.toString());
                            mapIntent.putExtra("searchResTo",true);
                            activity.startActivity(mapIntent);
                            activity.overridePendingTransition(R.anim.enter,R.anim.exit);
                        }else{
                            String cityValue = (((String)params.get(0)));
                            String citydetailsURl = "";
                            if( (((String)params.get(params.size()-2)).startsWith("jdm-")) && ((((String)params.get(params.size()-2)).contains("ent-")) ) ){
                                citydetailsURl = (((String)params.get(params.size()-2)));
                            }
                            String areaValue = "";
                            if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                                areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                            }
                            String areaValue1 = (((String)params.get(2)));
                            if(areaValue1.contains("+")){
                                areaValue1 = areaValue1.replaceAll("\\+"," ");
                            }
                            if(areaValue1.contains("-in-")){
                                areaValue = areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length());
                                areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-","");
                                areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                            }else if(areaValue1.contains("-<near>-")){
                                areaValue = areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length());
                                areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-","");
                                areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                            }
                            String searchvalue = ((areaValue1.replaceAll("-"," "))).replace("-"," ").replace("U 0026","&");
                            if(cityValue!=null){
                                cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area",""));
                            }
                            String cityCode = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city");
                            String areaCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","");
                            Intent mapIntent = new Intent(activity, MapActivity.class);
                            mapIntent.putExtra("search",true);
                            JSONObject searchJson = new JSONObject();
                            searchJson.put("city",cityCode);
                            searchJson.put("area",areaCode);
                            searchJson.put("SPCALL","spcall");
                            searchJson.put("STYPE","category_list");
                            searchJson.put("N_CATID","");
                            searchJson.put("SEARCH",searchvalue);
                            mapIntent.putExtra("jsonobject",searchJson.toString());
                            if(citydetailsURl!=null && citydetailsURl.trim().length()>0){
                                mapIntent.putExtra("resultpagejdmurl",citydetailsURl);
                            }
                            activity.startActivity(mapIntent);
                            activity.overridePendingTransition(R.anim.enter,R.anim.exit);
                        }
                    }

                }else if(params!=null && params.size()>0 && "categories".equalsIgnoreCase( (String) params.get(params.size()-1) )){
                    try {
                        Fragment fragment = new B2bFragment();
                        Bundle args = new Bundle();
                        String cityValue = (String) params.get(0);
                        String areaValue = "";
                        if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }
                        args.putString("city",cityValue);
                        args.putString("area",areaValue);
                        fragment.setArguments(args);
                        getInstance().openFragmentScreen(activity, fragment, args, landingFilterFragmentTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(params!=null && params.size()>0 &&  "reviews".equalsIgnoreCase((String) params.get(params.size()-1))){
                    String smode = "";
                    String docid =(String) params.get(params.size()-2);
                    docid=docid.replace("_BZDET","");
                    docid=docid.replaceAll("-",".");
                    String company = "";
                    String area = "";
                    if(queryParams.size()>0){
                        smode = queryParams.get("smode")!=null && queryParams.get("smode").length()>0?queryParams.get("smode"):"";
                        company = queryParams.get("companyName")!=null && queryParams.get("companyName").length()>0?queryParams.get("companyName"):"";
                        area = queryParams.get("area")!=null && queryParams.get("area").length()>0?queryParams.get("area"):"";
                    }
                    openFragmentByDocId(activity,docid,company,area,smode);

                }else if(params!=null && params.size()>2 && ((String)params.get(params.size()-2)).contains("_fil")){
                    try {
                        String catId = "";
                        String pageNumber = "1";
                        String tempCityparams = "" , tempAreaparams = "" ;
                        String cityParam = (((String)params.get(params.size()-1)));
                        String areaParam = (((String)params.get(1)));
                        tempCityparams = (String) params.get(0);
                        tempAreaparams = "";
                        if(tempCityparams!=null && tempCityparams.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            tempAreaparams = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }

                        String cityValue = tempCityparams;
                        String areaValue = tempAreaparams;

                        // last segment: category id and page number separated by "_"
                        String[] cityAreaNumberArr = cityParam.split("_");
                        if( cityAreaNumberArr!=null && cityAreaNumberArr.length>0 ){
                            catId = cityAreaNumberArr[0];
                            if( (cityAreaNumberArr.length>1) ){
                                pageNumber = cityAreaNumberArr[1];
                            }
                        }

                        String[] areaValue1ArrSplit = ((String)params.get(params.size()-2)).split("_");
                        if( areaValue1ArrSplit!=null && areaValue1ArrSplit.length>0 ){
                            areaParam = areaValue1ArrSplit[0];
                        }

                        String searchvalue1 = (areaParam.replaceAll("-"," ")).replace("-"," ").replace("U 0026","&");
                        openSearchFragment(activity,"311","","",searchvalue1,cityValue,areaValue,Integer.parseInt(pageNumber),searchvalue1,true,catId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (params!=null && params.size()>0 && "Manage-Order".equalsIgnoreCase((String) params.get(params.size()-2))) {
                    Logger.log("Alex here Manage-Order "+AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        Fragment tempFragment = new OrderDetailsFragment();
                        Bundle tempBundle = new Bundle();
                        tempBundle.putString("orderId",(String) params.get(params.size()-1));
                        tempFragment.setArguments(tempBundle);
                        getInstance().openFragmentScreen(activity, tempFragment, tempBundle, manageOrderDetailTag);
                    } else {
                        Intent intent = new Intent(activity, B2BLogin.class);
                        JSONObject verificationJsonObj = new JSONObject();
                        try {
                            verificationJsonObj.put("calledFrom", "manage_order");
                            verificationJsonObj.put("link", strippedUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationJsonObj.toString());
                        activity.startActivityForResult(intent, 990);
                    }
                } else if (params!=null && params.size()>0 && "Enquire-Manage-Quotes".equalsIgnoreCase((String) params.get(params.size()-2))) {
                    Logger.log("Alex here mange quotes "+AppUtils.hasUserNumber());
                    if (AppUtils.hasUserNumber()) {
                        Fragment tempFragment = new LeadDetailFragment();
                        Bundle tempBundle = new Bundle();
                        tempBundle.putString("tid",(String) params.get(params.size()-1));
                        tempFragment.setArguments(tempBundle);
                        getInstance().openFragmentScreen(activity, tempFragment, tempBundle, enquiryDetailsFragmentTag);
                    } else {
                        Intent intent = new Intent(activity, B2BLogin.class);
                        JSONObject verificationJsonObj = new JSONObject();
                        try {
                            verificationJsonObj.put("calledFrom", "Enquire-Manage-Quotes");
                            verificationJsonObj.put("link", strippedUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationJsonObj.toString());
                        activity.startActivityForResult(intent, 990);
                    }
                }else if(params!=null && params.size()>0 && "suppliers".equalsIgnoreCase( (String) params.get(params.size()-1) )){
                    String cityValue = (String) params.get(0);
                    String citydetailsURl = "";
                    if( (((String)params.get(params.size()-2)).startsWith("jdm-")) && ((((String)params.get(params.size()-2)).contains("ent-")) ) ){
                        citydetailsURl = (((String)params.get(params.size()-2)));
                    }
                    String areaValue = "";
                    if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                        areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                    }
                    String areaValue1 = (((String)params.get(1)));
                    if(areaValue1.contains("+")){
                        areaValue1 = areaValue1.replaceAll("\\+"," ");
                    }
                    if(areaValue1.contains("-in-")){
                        areaValue = areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length());
                        areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-","");
                        areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                    }else if(areaValue1.contains("-<near>-")){
                        areaValue = areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length());
                        areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-","");
                        areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                    }
                    String searchvalue1 = (((areaValue1.replaceAll("-"," "))).replace("-"," ")).replace("U 0026","&");
                    if(cityValue!=null && !(cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","")))){
                        areaValue = "";
                    }
                    JSONObject mJsonObject = new JSONObject();
                    if(queryParams.get("attrVal")!=null && queryParams.get("attrVal").length() > 0){
                        mJsonObject.put("attrVal",queryParams.get("attrVal"));
                    }
                    if(queryParams.get("mvVal")!=null && queryParams.get("mvVal").length() > 0){
                        mJsonObject.put("mvVal",queryParams.get("mvVal"));
                    }
                    if(citydetailsURl!=null && citydetailsURl.trim().length()>0){
                        mJsonObject.put("resultpagejdmurl",citydetailsURl);
                    }

                    if( (((String)params.get(params.size()-2)).contains("pid-")) ){
                        String pid = (((String)params.get(params.size()-2))).replace("pid-","");
                        MoreSellersListFragment moreSellerListFragment = new MoreSellersListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("city", (cityValue != null && cityValue.trim().length() > 0 ? cityValue : ""));
                        bundle.putString("area", (areaValue != null && areaValue.trim().length() > 0 ? areaValue : ""));
                        bundle.putString("SPCALL", "");
                        bundle.putString("STYPE", "");
                        bundle.putString("SEARCH", searchvalue1);
                        bundle.putString("pid", pid);
                        getInstance().openFragmentScreen(activity, moreSellerListFragment, bundle, moreSellerFragmentTag);
                    }else{
                        openSearchResultsWithParams(activity,cityValue,areaValue,searchvalue1,AutoSuggestFragment.SUPPLIER_TYPE,false,mJsonObject,queryParams);
                    }
                } else if(params!=null && params.size()>0 && (params.get(params.size()-1)).contains("tid-")){
                    String searchvalue1 = ((((String)params.get(params.size()-2)).replace("-"," "))).replace("U 0026","&");
                    String tid = (((String)params.get(params.size()-1)).replace("tid-",""));
                    String cityValue = (String) params.get(0);
                    String areaValue = "";
                    if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                        areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                    }
                    IndustryTabFragment fragment = new IndustryTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", cityValue);
                    bundle.putString("area", areaValue);
                    bundle.putString("SEARCH", searchvalue1);
                    bundle.putString("showsearch",searchvalue1);
                    bundle.putString("tid",tid);
                    getInstance().openFragmentScreen(activity, fragment, bundle, industryTabFragmentTag);
                }else if(params!=null && params.size()>0 && "viewall".equalsIgnoreCase( (String) params.get(params.size()-1) )){
                    String cityValue = (String) params.get(0);
                    String areaValue = "";
                    if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                        areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                    }
                    String categoryValue = (((String)params.get(params.size()-2)).replace("-"," ")).replace("U 0026","&");
                    String pgid = "", tid = "", crslid = "", city = "", catid = "";
                    String tampltid = "";
                    if(queryParams.get("pgid")!=null){
                        pgid = queryParams.get("pgid");
                    }
                    if(queryParams.get("tid")!=null){
                        tid = queryParams.get("tid");
                    }
                    if(queryParams.get("crslid")!=null){
                        crslid = queryParams.get("crslid");
                    }
                    if(queryParams.get("city")!=null){
                        city = queryParams.get("city");
                    }
                    if(queryParams.get("tmpltid")!=null){
                        tampltid = queryParams.get("tmpltid");
                    }
                    if(queryParams.get("catid")!=null){
                        catid = queryParams.get("catid");
                    }
                    CategoryTabsFragment croselDetailesFragment = new CategoryTabsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", cityValue);
                    bundle.putString("area", areaValue);
                    bundle.putString("category", categoryValue);
                    bundle.putString("pgid", pgid);
                    bundle.putString("tid", tid);
                    bundle.putString("crslid", crslid);
                    bundle.putString("catid", catid);
                    bundle.putString("datacity",city);
                    bundle.putString("tmpltid",tampltid);
                    try{
                        if(queryParams.size()>0){
                            bundle.putString("queryjson",new JSONObject(queryParams).toString());
                        }
                    }catch (Exception e){

                    }

                    getInstance().openFragmentScreen(activity,croselDetailesFragment,bundle,intermediateTag);
                }else if(params!=null && params.size()>0 &&  ( (String)params.get(params.size()-1) ).contains("pid-")){
                    String proId = (((String)params.get(params.size()-1))).replace("pid-","");
                    if(queryParams.get("cid")!=null && queryParams.get("cid").trim().length()>0){
                        Intent intent = new Intent(activity, VideoTabActivity.class);
                        intent.putExtra("pid",proId);
                        intent.putExtra("cid",queryParams.get("cid"));
                        activity.startActivity(intent);
                    }else{
                        String cityValue = (String) params.get(0);
                        String searchvalue1 = ((((String)params.get(1)).replace("-"," "))).replace("U 0026","&");
                        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");
                        bundle.putString("shopEnid", proId);
                        bundle.putString("national_catid", "");
                        bundle.putString("shopSearch", searchvalue1);
                        try{
                            JSONObject obj = new JSONObject();
                            obj.put("name",searchvalue1);
                            bundle.putString("jsondata",obj.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(queryParams.size() > 0){
                            if("1".equalsIgnoreCase(queryParams.get("specs")))
                                bundle.putBoolean("tospec", true);
                            if("1".equalsIgnoreCase(queryParams.get("desc")))
                                bundle.putBoolean("toDesc", true);
                            try{
                                if (queryParams.get("docid") != null && queryParams.get("docid").trim().length() > 0) {
                                    bundle.putString("docid",queryParams.get("docid").replace("-","."));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        bundle.putString("city", cityValue);
                        bundle.putString("area", "");
                        getInstance().openFragmentScreen(activity,productDetailsFragment,bundle,productDetailTag);
                    }
                }else if(params!=null && params.size()>0 &&  ( (String)params.get(params.size()-1) ).contains("nid-")){
                    String cityValue = (String) params.get(0);
                    String searchvalue1 = ((((String)params.get(1)).replace("-"," "))).replace("U 0026","&");
                    String proId = (((String)params.get(params.size()-1))).replace("nid-","");
                    String asflg = "1", enflg = "1", enid = proId;
                    if (queryParams.get("asflg") != null) {
                        asflg = queryParams.get("asflg");
                    }
                    if (queryParams.get("enflg") != null) {
                        enflg = queryParams.get("enflg");
                    }
                    if (queryParams.get("enid") != null) {
                        enid = queryParams.get("enid");
                    }
                    ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopCase", "spcall");
                    bundle.putString("shopAsFlag", asflg);
                    bundle.putString("shopEnFlag", enflg);
                    bundle.putString("shopEnid", enid);
                    bundle.putString("national_catid", "");
                    bundle.putString("shopSearch", searchvalue1);
                    try{
                        JSONObject obj = new JSONObject();
                        obj.put("name",searchvalue1);
                        bundle.putString("jsondata",obj.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(queryParams.size() > 0){
                        if("1".equalsIgnoreCase(queryParams.get("specs")))
                            bundle.putBoolean("tospec", true);
                        if("1".equalsIgnoreCase(queryParams.get("desc")))
                            bundle.putBoolean("toDesc", true);
                        try{
                            if (queryParams.get("docid") != null && queryParams.get("docid").trim().length() > 0) {
                                bundle.putString("docid",queryParams.get("docid").replace("-","."));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if ("Shop-Online".equals(cityValue)) {
                        bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"));
                        bundle.putString("area", AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area"));
                    } else {
                        bundle.putString("city", cityValue);
                        bundle.putString("area", "");
                    }
                    getInstance().openFragmentScreen(activity,productDetailsFragment,bundle,productDetailTag);
                }else if(!"1".equalsIgnoreCase(queryParams.get("hheader"))) {
                    if (params != null && (params.size()>1 && ((String)params.get(params.size()-1)).equalsIgnoreCase("catalogue"))) {
                        try {
                            String cityValue = (String) params.get(0);
                            String areaValue = "";
                            if (cityValue != null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                                areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                            }
                            String name = ((((String) params.get(1)).replace("-", " "))).replace("U 0026", "&").replace("+"," ");
                            String docId = ((String) params.get(params.size()-2)).replace("_BZDET", "");
                            docId = docId.replaceAll("-",".");
                            if(AppUtils.checkEditBusinessId(docId)!=null && AppUtils.checkEditBusinessId(docId).length() > 0 && AppUtils.checkEditBusinessId(docId).equalsIgnoreCase("1")){
                                String editUrl = AppUtils.findEditBusinessUrl(docId);
                                if (editUrl == null || !(editUrl.length() > 0)) {
                                    editUrl = "https://wap.directory.example/edit_list/index.php?cont="+name+"&docid="+docId+"&owner=1&hide_header=1";
                                }
                                AppUtils.openInWebView(activity, AppUtils.appendParams(editUrl,activity));
                            }else{
                                CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
                                Bundle cataloguebundle33 = new Bundle();
                                cataloguebundle33.putString("city", cityValue);
                                cataloguebundle33.putString("area", areaValue);
                                cataloguebundle33.putString("docid", docId);
                                cataloguebundle33.putString("name", name);
                                cataloguebundle33.putString("area", areaValue);
                                getInstance().openFragmentScreen(activity, catalogueFragment, cataloguebundle33, catalogueTag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (params != null && (params.size()>1 && ((String)params.get(params.size()-2)).equalsIgnoreCase("catalogue"))){
                        try {
                            String cityValue = (String) params.get(0);
                            String areaValue = "";
                            if (cityValue != null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"))) {
                                areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
                            }
                            String name = ((((String) params.get(1)).replace("-", " "))).replace("U 0026", "&").replace("+"," ");
                            String docId = ((String) params.get(params.size()-3)).replace("_BZDET", "");
                            docId = docId.replaceAll("-",".");
                            if(AppUtils.checkEditBusinessId(docId)!=null && AppUtils.checkEditBusinessId(docId).length() > 0 && AppUtils.checkEditBusinessId(docId).equalsIgnoreCase("1")){
                                String editUrl = AppUtils.findEditBusinessUrl(docId);
                                if (editUrl == null || !(editUrl.length() > 0)) {
                                    editUrl = "https://wap.directory.example/edit_list/index.php?cont="+name+"&docid="+docId+"&owner=1&hide_header=1";
                                }
                                AppUtils.openInWebView(activity, AppUtils.appendParams(editUrl,activity));
                            }else {
                                CatalogueFragment2 catalogueFragment = new CatalogueFragment2();
                                Bundle cataloguebundle33 = new Bundle();
                                cataloguebundle33.putString("city", cityValue);
                                cataloguebundle33.putString("area", areaValue);
                                cataloguebundle33.putString("docid", docId);
                                cataloguebundle33.putString("name", name);
                                cataloguebundle33.putString("area", areaValue);
                                cataloguebundle33.putString("CATALOGUE_TAB", (String) params.get(params.size() - 1));
                                getInstance().openFragmentScreen(activity, catalogueFragment, cataloguebundle33, catalogueTag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (params != null && (((String)params.get(params.size()-1)).startsWith("jdm-") )){
                        Logger.log(" Alex here on click onHomTabItemListClick result page"+url);

                        String cityValue = (params.get(0));
                        String citydetailsURl = "";
                        if( (((String)params.get(params.size()-1)).startsWith("jdm-")) && ((((String)params.get(params.size()-1)).contains("ent-")) ) ){
                            citydetailsURl = (((String)params.get(params.size()-1)));
                        }

                        String areaValue = "";
                        if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }
                        String areaValue1 =  (params.get(1));
                        if(areaValue1.contains("+")){
                            areaValue1 = areaValue1.replaceAll("\\+"," ");
                        }
                        if(areaValue1.contains("-in-")){
                            areaValue = (areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length()));
                            areaValue1 = (areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-",""));
                            areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                        }else if(areaValue1.contains("-<near>-")){
                            areaValue = (areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length()));
                            areaValue1 = (areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-",""));
                            areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                        }
                        String searchvalue1 = (((areaValue1.replaceAll("-"," "))).replace("-"," ")).replace("U 0026","&");
                        if(cityValue!=null && !(cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","")))){
                            areaValue = "";
                        }

                        JSONObject mJsonObject = new JSONObject();
                        if(queryParams.get("attrVal")!=null && queryParams.get("attrVal").length() > 0){
                            mJsonObject.put("attrVal",queryParams.get("attrVal"));
                        }
                        if(queryParams.get("mvVal")!=null && queryParams.get("mvVal").length() > 0){
                            mJsonObject.put("mvVal",queryParams.get("mvVal"));
                        }
                        if(citydetailsURl!=null && citydetailsURl.trim().length()>0){
                            mJsonObject.put("resultpagejdmurl",citydetailsURl);
                        }

                        openSearchResultsWithParams(activity,cityValue,areaValue,searchvalue1,AutoSuggestFragment.PRODUCT_TYPE,false,mJsonObject,queryParams);
                    }else if(params!=null && params.size() == 2){
                        Logger.log(" Alex here on click onHomTabItemListClick result page"+url);
                        String cityValue = (params.get(0));
                        String areaValue = "";
                        if(cityValue!=null && cityValue.equalsIgnoreCase(AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city"))){
                            areaValue = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");
                        }
                        String areaValue1 =  (params.get(1));
                        if(areaValue1.contains("+")){
                            areaValue1 = areaValue1.replaceAll("\\+"," ");
                        }
                        if(areaValue1.contains("-in-")){
                            areaValue = areaValue1.substring(areaValue1.lastIndexOf("-in-"), areaValue1.length());
                            areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-in-","");
                            areaValue = areaValue.replaceAll("-in-"," ").replaceAll("-"," ").trim();
                        }else if(areaValue1.contains("-<near>-")){
                            areaValue = areaValue1.substring(areaValue1.lastIndexOf("-<near>-"), areaValue1.length());
                            areaValue1 = areaValue1.substring(0,areaValue1.indexOf(areaValue)).replaceAll("-<near>-","");
                            areaValue = areaValue.replaceAll("-<near>-"," ").replaceAll("-"," ").trim();
                        }
                        String searchvalue1 = (((areaValue1.replaceAll("-"," "))).replace("-"," ")).replace("U 0026","&");
                        if(cityValue!=null && !(cityValue.equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_area","")))){
                            areaValue = "";
                        }

                        JSONObject mJsonObject = new JSONObject();
                        if(queryParams.get("attrVal")!=null && queryParams.get("attrVal").length() > 0){
                            mJsonObject.put("attrVal",queryParams.get("attrVal"));
                        }
                        if(queryParams.get("mvVal")!=null && queryParams.get("mvVal").length() > 0){
                            mJsonObject.put("mvVal",queryParams.get("mvVal"));
                        }

                        openSearchResultsWithParams(activity,cityValue,areaValue,searchvalue1,AutoSuggestFragment.PRODUCT_TYPE,false,mJsonObject,queryParams);
                    }
                }
            }catch (Exception e){

            }

        }catch (Exception e1){

        }

    }

}
