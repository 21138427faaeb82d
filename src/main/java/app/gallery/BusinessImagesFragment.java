/*
 * Shows a business's photos and videos. It either uses an image list passed in the arguments or
 * asks the server for the catalogue, then builds photo models from the JSON. The result is stored
 * in the application-wide cache under the current time in milliseconds, and a child fragment (a
 * grid, or tabs for grouped results) is added that gets only that time key. Network results come
 * back through onSuccess and onFailure and are routed by the request-type string. The share
 * handler also posts a URL through the same callback, and onResume refreshes the notification
 * badge.
 */
package app.gallery;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AllReviewPhotoModel;

import app.resources.LayoutIds;
import app.resources.StringResIds;
import app.resources.AppUtils;
import app.resources.ResourceIds;

import app.common.AppPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.network.NetworkChecker;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class BusinessImagesFragment extends Fragment implements ResponseListener{

    public View rootView;
    /**
     * Raw list of AllReviewPhotoModel entries. It is filled either from the "imagedata" argument
     * or from a "business_images" response, then handed to the cache.
     */
    public ArrayList images = new ArrayList();
    public Fragment photoFragment,tabFragment;
    public AppCompatImageView backButton,shareButton;
    public RelativeLayout adContainer = null;
    public String city = null,name=null,area=null;
    /**
     * Maps a label of the form "key(count)" to that group's model list. LinkedHashMap keeps the
     * order in which keys were read from the response.
     */
    public LinkedHashMap imageGroups = new LinkedHashMap();
    public RelativeLayout progressLayout,contentLayout;
    public TextView titleText,notificationBadge;
    /**
     * Static, so one value is shared by every instance. The share handler keeps only the text
     * before "(", so "Interior(12)" gives "Interior".
     */
    public static String selectedType = "All";

    public BusinessImagesFragment() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures here are ignored so that the cached-list removal below still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }

       try {
           // Removes the cache entry stored under this fragment's own "time" argument, using 0
           // when it is absent. Any exception, such as missing arguments, is swallowed.
           Justdialb2bApplication.getInstance().removeCachedList(getArguments().getLong("time",0));
       }catch (Exception e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the kept view means a re-created view neither requests again nor adds a second
        // child fragment.
        if (rootView != null) {
            return rootView;
        }

            rootView=inflater.inflate(LayoutIds.fragmentBusinessImages, container, false);
        progressLayout = (RelativeLayout) rootView.findViewById(ResourceIds.progressLayout);
            titleText = (TextView) rootView.findViewById(ResourceIds.titleText);
        notificationBadge=(TextView)rootView.findViewById(ResourceIds.notificationCount);
        contentLayout = (RelativeLayout) rootView.findViewById(ResourceIds.contentLayout);
        shareButton=rootView.findViewById(ResourceIds.shareButton);
            adContainer = (RelativeLayout)rootView.findViewById(ResourceIds.adContainer);
            Justdialb2bApplication.getInstance().applyStatusBarPadding(adContainer);
        // The share button is hidden, so its click handler below only runs if something else makes
        // it visible.
        shareButton.setVisibility(View.GONE);
            backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.backButton);
            backButton.setOnClickListener(v -> {
             getActivity().onBackPressed();
        });
            // Empty strings are treated like missing ones, which leaves the field null. The title
            // is set only when a name is present.
            if(getArguments().getString("city")!=null
                    && getArguments().getString("city").length()>0){
                city=getArguments().getString("city");
            }
            if(getArguments().getString("name")!=null
                    && getArguments().getString("name").length()>0){
                name=getArguments().getString("name");
                titleText.setText(name);
            }

            if(getArguments().getString("area")!=null
                    && getArguments().getString("area").length()>0){
                area=getArguments().getString("area");
            }

        titleText.setOnClickListener(v->{

       });


            // A "new_catelog" value of 1 wins even when "imagedata" is also supplied.
            if(getArguments().getInt("new_catelog",0) == 1){
                requestBusinessImagesNew(getArguments().getString("doc_id"), "business_images_new");
            }

            else if(getArguments().getSerializable("imagedata")!=null) {
                // No network call on this path; it takes the same cache-then-grid route as a
                // "business_images" response.
                images = (ArrayList) getArguments().getSerializable("imagedata");
                // The timestamp is both the cache key and the value given to the child, which must
                // use it to find the list.
                Long time = System.currentTimeMillis();
                    photoFragment = ReviewPhotoGridFragment.newInstance(time,name,area);
                    Justdialb2bApplication.getInstance().putCachedList(images, time);
                    getFragmentManager().beginTransaction().add(ResourceIds.fragmentContainer, photoFragment, photoFragment.getClass().getName()).commit();

            }
            else {
                if(getArguments().getInt("new_catelog",0) == 1){
                    requestBusinessImagesNew(getArguments().getString("doc_id"), "business_images_new");
                }else {
                    // The request type passed here is what onSuccess switches on, so this response
                    // is parsed by the "business_images_new" branch.
                    requestBusinessImages(getArguments().getString("doc_id"), "business_images_new");
                }

            }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays empty when selectedType has no "(", so the URL ends with "type=".
                String type="";
                try{
                    if(selectedType.contains("(")){
                        type= selectedType.substring(0,selectedType.indexOf("("));
                    }
                }catch (Exception e){}

                try{

                    // A null name makes replace throw, which is caught, and modifiedName stays
                    // null.
                    String modifiedName = name;
                    try {
                        modifiedName = modifiedName.replace("&", "");
                        modifiedName = modifiedName.replace(",", "");
                        modifiedName = modifiedName.replace("/", "");
                        modifiedName = modifiedName.replace("\\", "");
                    } catch (Exception e) {
                    }
                    String shareUrl = "https://www.listings.example/" + city + "/" + modifiedName + " /" + getArguments().getString("doc_id") + "_BZDET/photos?newAddress=&search=" + name + "&type="+type;
                    // Every space becomes a hyphen, including those inside the name and the search
                    // value, so "Blue Hotel" becomes "Blue-Hotel".
                    shareUrl=shareUrl.replace(" ","-");
                    LinkedHashMap params = new LinkedHashMap();
                    params.put("case", "insert");
                    // User name and mobile come from preferences and default to empty strings.
                    params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
                    params.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
                    params.put("wap", "21");
                    // The whole URL is percent-encoded with Uri.encode before it is sent as a
                    // parameter.
                    params.put("url", Uri.encode(shareUrl));

                    // The response returns to onSuccess tagged with shareUrlRequestCode.
                    ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getBaseUrl(),params, AppUtils.shareUrlRequestCode,BusinessImagesFragment.this);
                }catch (Exception e){}
            }
        });

        // Paired with the unregister call in onDestroy. Any exception from registering is ignored.
        try { EventBus.getDefault().register(this); } catch (Exception e) {}

        return rootView;
    }
    /**
     * Shows the progress layout, which stays up until onSuccess or onFailure hides it. When
     * offline it hides the progress at once, shows a toast and leaves the screen.
     */
    public final void requestBusinessImages(String docId, String requestType) {
        progressLayout.setVisibility(View.VISIBLE);
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            LinkedHashMap params = new LinkedHashMap();
            params.put("docid", docId);
            ApiRequests.getInstance().fetchCatalogueItems(ApiUrls.getBaseUrl(),params, this,requestType);
        }else {
            progressLayout.setVisibility(View.GONE);
            AppUtils.showBottomToast(getActivity(),getResources().getString(StringResIds.noInternet));
            getActivity().onBackPressed();
        }
    }
    /**
     * Same body as requestBusinessImages. How the response is parsed depends only on the
     * requestType argument.
     */
    public final void requestBusinessImagesNew(String docId, String requestType) {
        progressLayout.setVisibility(View.VISIBLE);
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            LinkedHashMap params = new LinkedHashMap();
            params.put("docid", docId);
            ApiRequests.getInstance().fetchCatalogueItems(ApiUrls.getBaseUrl(),params, this,requestType);
        }else {
            progressLayout.setVisibility(View.GONE);
            AppUtils.showBottomToast(getActivity(),getResources().getString(StringResIds.noInternet));
            getActivity().onBackPressed();
        }
    }
    @Override
    public void onSuccess(JSONObject response, String requestType, LinkedHashMap dataMap) {
        // Hidden for every response type, including the share request.
        progressLayout.setVisibility(View.GONE);
        if(requestType.equalsIgnoreCase("business_images")){

            try {
                // The first element of "dn" is a prefix joined to the relative "io" and "it"
                // values. With dn[0] = "base/" and io = "1.jpg", the image URL is "base/1.jpg".
                JSONArray jsonArray=response.optJSONArray("dn");
                JSONArray resArray = response.optJSONArray("res");
                JSONObject row = null;
                AllReviewPhotoModel photoModel = null;
                // A missing "res" array, or a row lacking "io", "it" or "in", throws. The catch
                // below then skips the child fragment entirely, and any rows already added stay in
                // the list.
                for (int i = 0; i < resArray.length(); i++) {
                    row = resArray.getJSONObject(i);
                    photoModel = new AllReviewPhotoModel();
                    photoModel.setImgUrl(jsonArray.optString(0)+row.getString("io"));
                    photoModel.setThumbnail(jsonArray.optString(0)+row.getString("it"));

                    photoModel.setCaption(row.getString("in"));
                    photoModel.setImageDescId(row.optString("id",""));
                    images.add(photoModel);
                }



                // Videos are appended after the photos. Their thumb and url are used without the
                // "dn" prefix.
                if(response.optJSONArray("Video")!=null){
                    JSONArray videoesArray=response.optJSONArray("Video");
                    for (int i = 0; i < videoesArray.length(); i++) {
                        JSONObject  videoesObj = videoesArray.optJSONObject(i);
                        photoModel = new AllReviewPhotoModel();
                        photoModel.setThumbnail(videoesObj.optString("thumb"));
                        photoModel.setVideoUrl(videoesObj.optString("url"));
                        photoModel.setVideo(true);

                        images.add(photoModel);
                    }
                }

                // Same cache key and grid route as the argument-supplied list.
                Long time = System.currentTimeMillis();
                photoFragment = ReviewPhotoGridFragment.newInstance(time,name,area);
                Justdialb2bApplication.getInstance().putCachedList(images,time);
                getFragmentManager().beginTransaction().add(ResourceIds.fragmentContainer,photoFragment,photoFragment.getClass().getName()).commit();

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(requestType.equalsIgnoreCase("business_images_new")){

            // New TAB Catalouge
            try {
                // This local variable hides the images field. Each key of this object is a group
                // name whose value holds its own "dn" and "res".
                JSONObject  images= response.optJSONObject("images");
                if(images!=null){
                    Iterator<String> iterator = images.keys();

                    while (iterator.hasNext()){
                        String key = iterator.next();
                        JSONObject obj = images.optJSONObject(key);
                        ArrayList<AllReviewPhotoModel> photoModelList=new ArrayList<>();
                        // A null group still produces an empty list, which is stored below with a
                        // count of 0.
                        if(obj != null) {
                            try {
                                JSONArray jsonArray = obj.optJSONArray("dn");
                                JSONArray resArray = obj.optJSONArray("res");

                                JSONObject row = null;
                                AllReviewPhotoModel photoModel = null;


                                for (int i = 0; i < resArray.length(); i++) {
                                    row = resArray.getJSONObject(i);
                                    photoModel = new AllReviewPhotoModel();

                                    // Video rows take "it" and "io" as they are. All other rows
                                    // get the group's "dn" prefix.
                                    if(row.optString("il")!=null && row.optString("il").equalsIgnoreCase("video")){
                                        photoModel.setThumbnail(row.optString("it"));
                                        photoModel.setVideoUrl(row.optString("io"));
                                        photoModel.setVideo(true);
                                        photoModelList.add(photoModel);
                                    }else {
                                        photoModel.setImgUrl(jsonArray.optString(0)+row.getString("io"));
                                        photoModel.setThumbnail(jsonArray.optString(0)+row.getString("it"));

                                        photoModel.setCaption(row.getString("in"));
                                        photoModel.setImageDescId(row.optString("id",""));
                                        photoModelList.add(photoModel);
                                    }



                                }

                            }catch (Exception e){e.printStackTrace();}
                        }

                        // Blank keys are dropped. A key "Rooms" with 3 models is stored as
                        // "Rooms(3)", the shape the share handler cuts at "(".
                        if(key !=null && key.trim().length()>0){
                            imageGroups.put(key+"("+photoModelList.size()+")",photoModelList);
                        }
                    }
                }

                // Even with no groups, the tab fragment is still added with an empty map.
                Long time = System.currentTimeMillis();
                String tab_name = "" ;
                // The tab name is passed on only when non-blank; otherwise an empty string is
                // used.
                if(getArguments().getString("tabname")!=null && getArguments().getString("tabname").trim().length()>0){
                    tab_name = getArguments().getString("tabname");
                }
                tabFragment = ReviewTabFragment.newInstance(time,tab_name,name,area);
                // The grouped map goes to a separate cache keyed by the same timestamp as the
                // child fragment's argument.
                Justdialb2bApplication.getInstance().putOrderMap(imageGroups,time);
                getFragmentManager().beginTransaction().add(ResourceIds.fragmentContainer,tabFragment,tabFragment.getClass().getName()).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(requestType.equalsIgnoreCase(AppUtils.shareUrlRequestCode)){
            try {
                // Any exception, such as a missing "results" object, is swallowed here.
                processShareInfo(response);
            }catch (Exception e){}
        }
    }
    public final void processShareInfo(JSONObject jsonObject){

            if(jsonObject!=null && jsonObject.length()>0){
                // optJSONObject returns null when "results" is absent, so the chained call throws,
                // and the caller catches it.
                JSONObject dataObject = jsonObject.optJSONObject("results").optJSONObject("data");
                if(dataObject!=null && dataObject.length()>0){
                    dataObject.optString("share_text");
                    dataObject.optString("share_url");
                }
            }
    }
    @Override
    public void onFailure(String requestType) {
        // Only the image request types hide the progress and leave the screen on failure.
        if(requestType.equalsIgnoreCase("business_images") || requestType.equalsIgnoreCase("business_images_new")){
            progressLayout.setVisibility(View.GONE);
            AppUtils.showBottomToast(getActivity(),getResources().getString(StringResIds.requestFailed));
            getActivity().onBackPressed();
        }

    }




    @Override
    public void onResume() {
        super.onResume();
        // The country code is appended to the preference key, so each country keeps its own count.
        String jd_running_country_code= AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_running_country");


        try {
            // The stored count is read and parsed up to three times. A non-numeric value throws
            // NumberFormatException, which is caught, leaving the badge unchanged. For example,
            // "150" shows "99+", "7" shows "7", and "0" hides the badge.
            if (Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("notification_count",jd_running_country_code), "0")) > 99) {
                notificationBadge.setText("99+");
                notificationBadge.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("notification_count",jd_running_country_code), "0")) > 0) {
                notificationBadge.setText(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("notification_count",jd_running_country_code), "0"));
                notificationBadge.setVisibility(View.VISIBLE);
            } else {
                notificationBadge.setVisibility(View.GONE);
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
