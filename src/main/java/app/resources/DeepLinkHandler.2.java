package app.resources;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import app.autosuggest.AutoSuggestFragment;
import app.common.AppPrefs;
import app.network.ResponseListener;
import app.notifications.InstallParamsUploader;
import catalogue.CatalogueFragment2;
import com.selraren.android.Justdialb2bApplication;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

// Turns incoming deep link queries and listing or URL requests into the matching screens,
// and holds the tags used to open them.
public class DeepLinkHandler implements ResponseListener {

	public static String enquiryDetailsFragmentTag = "enquirydetailsfragment";
	public static String othersFragmentTag = "othersfragment";
	public static String notificationFragmentTag = "notificationfragment";
	public static String notificationBuyerFragmentTag = "notificationbuyerfragment";
	public static String viewAllCtidNineTag = "viewallctidnine";
	public static String catalogueTag = "catalouge";
	public static String productDetailTag = "productdetail";

	public Activity activity;

	public void processDeepLinkQuery(String data)
	{
		try{
			String qString	= data.trim();
			if(qString.length()>0){
				// In the query "_EQ_" stands for "=" and "_AMP_" for "&"
				String[] qArr = java.net.URLDecoder.decode(qString, "UTF-8").split("_AMP_");
				String bshUrl = "";
				if(qArr.length>0){
					for (int j = 0; j < qArr.length; j++) {
						if(qArr[j].contains("refid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = temp.replaceFirst("_EQ_", "");
							}
							try {
								temp = java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
							AppPrefs.putString2(Justdialb2bApplication.getInstance(),"refidjdmart", temp);
						}
						else if(qArr[j].contains("refmedium_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = temp.replaceFirst("_EQ_", "");
							}
							try {
								temp = java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}

							AppPrefs.putString2(Justdialb2bApplication.getInstance(),"refmediumjdmart", temp);
						}
						else if(qArr[j].contains("urlid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = temp.replaceFirst("_EQ_", "");
							}
							try {
								java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
						}
						else if(qArr[j].contains("url_EQ_")){
							bshUrl = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(bshUrl.contains("_EQ_")){
								bshUrl = bshUrl.replaceFirst("_EQ_", "");
							}
							try {
								bshUrl = java.net.URLDecoder.decode(bshUrl, "UTF-8");
							} catch (Exception e) {
							}
							AppPrefs.putString2(Justdialb2bApplication.getInstance(),"urlopenjdmart", bshUrl);
						}else if(qArr[j].contains("kid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = bshUrl.replaceFirst("_EQ_", "");
							}
							try {
								java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
						}else if(qArr[j].contains("jid_EQ_")){
							String temp = qArr[j].substring(qArr[j].indexOf("_EQ_"),qArr[j].length());
							if(temp.contains("_EQ_")){
								temp = bshUrl.replaceFirst("_EQ_", "");
							}
							try {
								java.net.URLDecoder.decode(temp, "UTF-8");
							} catch (Exception e) {
							}
						}
					}
				}

				try {
					qString = qString.replace("_EQ_", "=");
					qString = qString.replace("_AMP_", "&");
				} catch (Exception e1) {

				}

				
				try {
					Map<String, String> query_pairs = new LinkedHashMap<String, String>();
					if (qString != null) {
						String[] pairs = qString.split("&");
						for (String pair : pairs) {
							int idx = pair.indexOf("=");
							query_pairs.put(java.net.URLDecoder.decode(pair.substring(0, idx), "UTF-8").trim(), java.net.URLDecoder.decode(pair.substring(idx + 1).trim(), "UTF-8"));
						}
						
						
						if(query_pairs.get("dwnld")!=null && query_pairs.get("dwnld").trim().length()>0){
						}
					}
				} catch (Exception e) {

				}
				
				AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "showwidgetpop", Boolean.TRUE);
				
				
				if(qString.length()>0 ){
					if(qString.length()>0){
						AppPrefs.putString2(Justdialb2bApplication.getInstance(),"sendinstallationparameterjdmart", qString);
						new InstallParamsUploader(Justdialb2bApplication.getInstance(), qString).send();
					}
				}
				
				
			}
		}catch(Exception e){
			
		}
	}

	/**Open Results List**/
	public void openListingDetails(JSONObject jsonObject, LinkedHashMap lhmUrlValue){
		try{
			String city = (String)lhmUrlValue.get("city");
			String area = (String)lhmUrlValue.get("area");
			JSONObject oval = jsonObject.optJSONObject("othercity");
			if(oval != null && oval.optString("city","").trim().length() > 0)
			{
				city = oval.optString("city");
				area = oval.optString("area");
				oval.optString("state","");
			}else
			{
				area = Uri.decode(jsonObject.optString("ftxt_area", ""));
			}
			if(jsonObject.optString("opt", "").equals("4")){
				try {
					String docId = jsonObject.optString("docid").replace("_BZDET", "");
					String editUrl = docId;
					docId = docId.replaceAll("\\-", ".");
					editUrl = editUrl.replaceAll("\\-", ".");
					if(AppUtils.checkEditBusinessId(docId)!= null && AppUtils.checkEditBusinessId(docId).length() > 0 && AppUtils.checkEditBusinessId(docId).equalsIgnoreCase("1")){
						if(AppUtils.findEditBusinessUrl(editUrl) != null && AppUtils.findEditBusinessUrl(editUrl).length() > 0){
							editUrl = AppUtils.findEditBusinessUrl(editUrl);
						}else{
							editUrl = "https://wap.bizportal.example/edit_list/index.php?cont="+jsonObject.optString("search")+"&docid="+docId+"&owner=1&hide_header=1";
						}
						editUrl = AppUtils.appendParams(editUrl, activity);
						AppUtils.openInWebView(activity, editUrl);
					}else{
						CatalogueFragment2 fragment = new CatalogueFragment2();
						Bundle bundle = new Bundle();
						bundle.putString("city", city);
						bundle.putString("area", area);
						bundle.putString("docid", jsonObject.optString("docid"));
						bundle.putString("name", jsonObject.optString("search"));
						bundle.putString("area", area);
						getInstance().openFragmentScreen(activity, fragment, bundle, catalogueTag);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
					if (jsonObject.optInt("asflg", 0) == 6) {

						String keyName = jsonObject.optString("search");

						int type = 0;

						String docid = jsonObject.optString("jdmid", "");

						try {
							type = Integer.parseInt((String) lhmUrlValue.get("type"));
						} catch (Exception e) {
							type = AutoSuggestFragment.PRODUCT_TYPE;
						}

						try {
							if ("1".equalsIgnoreCase((String) lhmUrlValue.get("frmautosuggest"))) {
								openAutoSuggestResultsWithUrl(activity, city, area, keyName, type, false, docid);
							} else {
								openSearchResults(activity, city, area, keyName, type, false, docid);
							}

						} catch (Exception e) {
							try {
								openSearchResults(activity, city, area, keyName, type, false, "");
							} catch (Exception e1) {
								try {
									if ("1".equalsIgnoreCase((String) lhmUrlValue.get("frmautosuggest"))) {
										openAutoSuggestResultsWithUrl(activity, city, area, keyName, type, false, docid);
									} else {
										openSearchResults(activity, city, area, keyName, type, false, docid);
									}
								} catch (Exception e2) {
									try {
										openSearchResults(activity, city, area, keyName, type, false, docid);
									} catch (Exception e3) {
									}


								}
							}
						}

					} else {
						AppUtils.showTopToast(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.openResultError));
					}}
			} catch (Exception e) {
		}
	}

	public void openUrl(Activity activity, String url, String title, String hideHeader, String openInWebViewType){

		try {
			this.activity = activity;

			try{
				Uri uri = Uri.parse(url);
				if(uri!=null && uri.getHost()!=null){
					if(uri.getHost().toLowerCase(Locale.getDefault()).contains("bizportal.example") ||
							uri.getHost().toLowerCase(Locale.getDefault()).contains("bizportal") ||
							uri.getHost().toLowerCase(Locale.getDefault()).contains("partnerhost")){
						AppUtils.openUrlHideHeader(activity, url, title);
						return;
					}
				}

				if(uri!=null && uri.getHost()!=null){
					if(uri.getHost().contains("swiggy.com")){
						try{
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							intent.setPackage("in.swiggy.android");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setData(uri);
							activity.startActivity(intent);
						}catch (Exception e){
							AppUtils.openUrlHideHeader(activity, url, title);
						}
						return;
					}
				}

				if(openInWebViewType!=null && openInWebViewType.equalsIgnoreCase("1")){
					AppUtils.openInWebView(activity, url);
					return;
				}


				if (hideHeader!=null && hideHeader.equalsIgnoreCase("1")) {
					AppUtils.openUrlHideHeader(activity, url, title);
					return;
				}

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setPackage("com.android.chrome");
				try{
					activity.startActivity(intent);
				}catch (ActivityNotFoundException chromeException){
					intent.setPackage(null);
					activity.startActivity(intent);
				}

			}catch (Exception e){
				AppUtils.openUrlHideHeader(activity, url, title);
			}
		} catch (Exception e) {
		}
	}

}
