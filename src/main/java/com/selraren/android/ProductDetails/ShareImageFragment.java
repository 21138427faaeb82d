/*
 * Fragment that shows one banner image and shares it. The image URL comes from a BannerModel
 * argument and is loaded with Glide, which also keeps the decoded bitmap in the bitmap field for
 * sharing. Sharing writes that bitmap to a PNG exposed through a FileProvider and opens the system
 * chooser; if no share text is held yet, a share link is first built and sent to the share API,
 * and onSuccess or onFailure then share the image with whatever text was obtained. A tap on the
 * view opens a product detail gallery screen built from the modelData argument.
 */
package com.selraren.android.ProductDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ShareImageFragment extends Fragment implements ResponseListener {
    public View rootView;
    public ImageView imageView;
    public Bitmap bitmap;
    public String imagePath = "";
    public String shareText = "";

    public ShareImageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if(rootView!=null){
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.shareImageFragment, container, false);
        imageView = rootView.findViewById(ResourceIds.shareImage);
        if(getArguments()!=null&& getArguments().getSerializable("url")!=null){


            // The "url" argument carries a BannerModel rather than a plain string.
            BannerModel bannerModel = (BannerModel) getArguments().getSerializable("url");
            if(bannerModel!=null&&bannerModel.getImageUrl()!=null&&bannerModel.getImageUrl().trim().length()>0){
                // With isGallery true the image is also scaled with fitCenter; otherwise the
                // request is the same.
                if(getArguments()!=null&&getArguments().getBoolean("isGallery",false)){
                    Glide.with(ShareImageFragment.this).asBitmap().load(bannerModel.getImageUrl()).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.placeholderIcon).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself; bitmap stays
                            // null, so later share calls do nothing.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The decoded bitmap is kept for sharing, and returning false still
                            // lets Glide set it on imageView.
                            bitmap = resource;
                            return false;
                        }

                    }).into(imageView);
                }else{

                    Glide.with(ShareImageFragment.this).asBitmap().load(bannerModel.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.placeholderIcon).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            bitmap = resource;
                            return false;
                        }

                    }).into(imageView);
                }
            }else{
                try{
                    // A missing or blank URL shows the placeholder as the view background instead
                    // of loading anything.
                    imageView.setBackground(getActivity().getResources().getDrawable(DrawableIds.placeholderIcon));
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        // imagePath is replaced only by a non-blank argument; otherwise it keeps its empty default
        // and is passed on as such in openDetailsPage.
        if(getArguments()!=null&&getArguments().getString("imagePath","").trim().length()>0){
            imagePath = getArguments().getString("imagePath","");
        }
        if(getArguments()!=null&&getArguments().getSerializable("modelData")!=null){
            // The listener is attached only when modelData is present, and it reads modelData and
            // urlList from the arguments again at tap time.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{

                        // Tracking runs in its own try so a failure there does not stop the
                        // details page from opening.
                        DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg","image_fullscreen");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    try{
                        openDetailsPage((ProductDetailAdapterModel) getArguments().getSerializable("modelData"),getArguments().getParcelableArrayList("urlList"));
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Writes the bitmap as a PNG named with the current time into the app's external pictures
     * directory and returns a content URI from the FileProvider authority, so the receiving app
     * can read the file. PNG is lossless, so the quality value 90 has no effect. Returns null if
     * writing fails with an IOException.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, Context context) {
        Uri imageUri = null;
        try {
            // Create a file in the app's external files directory
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");

            // Write the bitmap to the file
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();

            // Get the content URI using FileProvider
            imageUri = FileProvider.getUriForFile(getActivity(), "com.selraren.android.provider", file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageUri;
    }
    /**
     * Opens the gallery detail screen only when the vendor model, product detail model, vendor
     * name and docid are all present; otherwise nothing happens. The bundle carries product,
     * vendor and footer data, the image list and the current BannerModel when one was passed.
     */
    public void openDetailsPage(ProductDetailAdapterModel modelData, ArrayList urls) {
        try {
            if (modelData != null) {
                if (modelData.getVendorModel() != null && modelData.getProductDetailModel() != null && modelData.getVendorModel().getName() != null && modelData.getVendorModel().getDocId() != null) {

                    ProductDetailFragment2 productDetailFragment2 = new ProductDetailFragment2();
                    Bundle args = new Bundle();
                    args.putString("productname", modelData.getProductDetailModel().getDisplayName());
                    args.putSerializable("productprice", modelData.getProductDetailModel().getPrice());
                    args.putParcelableArrayList("imgSet", urls);
                    try {
                        if (getArguments()!=null&&getArguments().getSerializable("url") != null) {
                            args.putSerializable("currenturl", getArguments().getSerializable("url"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    args.putSerializable("footerInfo", modelData.getFooterInfo());
                    args.putString("docid", modelData.getVendorModel().getDocId());

                    args.putString("name", modelData.getVendorModel().getName());
                    args.putString("smslink", modelData.getVendorModel().getSmsemaillink());
                    args.putString("askmobile", modelData.getVendorModel().getAskMobile());
                    args.putString("city", modelData.getVendorModel().getCity());
                    args.putString("area", modelData.getVendorModel().getArea());
                    args.putString("paidstatus", modelData.getVendorModel().getPaidStatus());

                    args.putSerializable("productDetailModel", modelData.getProductDetailModel());
                    args.putSerializable("productDetailAdapterModel", modelData);
                    args.putSerializable("vendorModel", modelData.getVendorModel());
                    try {
                        // Wrapped separately so a failure reading this one value does not abort
                        // opening the screen.
                        args.putString("callalocation", modelData.getVendorModel().getCallalocation());
                    } catch (Exception e) {
                    }
                    args.putString("imagePath", imagePath);

                    args.putBoolean("isFromResult", modelData.getVendorModel().isFromResultPage());


                    DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), productDetailFragment2, args, DeepLinkHandler.productDetailGalleryTag);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing until Glide has produced a bitmap. When share text is already held, the image
     * is shared at once; otherwise a share link is requested and the sharing happens later in
     * onSuccess or onFailure. Any exception is ignored.
     */
    public void shareImage(String categoryName, String name, String productId , String docId){
        try{
            if(bitmap!=null){
                if(shareText!=null&&shareText.trim().length()>0){
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*"); // Set the MIME type to image
                    Uri imageUri = saveBitmapToUri(bitmap,getActivity());
                    share.putExtra(Intent.EXTRA_STREAM, imageUri); // Add the Uri of the image to share
                    share.putExtra(Intent.EXTRA_TEXT, "getLocalBitmapUri(mBitmap, getActivity())");

                    share.putExtra(Intent.EXTRA_TEXT, shareText); // Optional: Add text

                    getActivity().startActivity(Intent.createChooser(share, "Share Image")); // Open the share dialog
                }else{

                    sendShareLink(categoryName,name, productId, docId);
                }


            }

        }catch(Exception e){
        }
    }

    public final void shareBitmap() {
        // Also requires an attached activity, since this runs from the share-link callbacks as
        // well as from direct calls.
        if (bitmap != null && getActivity() != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*"); // Set the MIME type to image
            Uri imageUri = saveBitmapToUri(bitmap,getActivity());
            share.putExtra(Intent.EXTRA_STREAM, imageUri); // Add the Uri of the image to share
            share.putExtra(Intent.EXTRA_TEXT, shareText); // Optional: Add text
            getActivity().startActivity(Intent.createChooser(share, "Share Image")); // Open the share dialog
        }
    }

    /**
     * Builds a product URL from the category, a cleaned product name, the pid and the docid, then
     * posts it with the user's saved name and mobile to the share API; the answer comes back
     * through onSuccess or onFailure with the share-URL request code.
     */
    public void sendShareLink(String Category, String name, String pid, String docId) {
        String generatedUrl = "";
        try {
            generatedUrl = "https://www.shop.example/";
            if (Category != null && Category.trim().length() > 0) {
                // A null or blank category adds no path segment.
                generatedUrl = generatedUrl + Category + "/";
            }
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }
        try {
            if (name != null && name.contains("&")) {
                // Ampersands become the literal text U+0026 before cleaning, so the removal of &
                // below finds none left. Example: "A&B, C/D" becomes "AU+0026B, C/D" here and
                // "AU+0026B CD" after the removals below.
                name = name.replace("&", "U+0026");
            }
            String cleanName;
            try {
                name = name.replace("&", "");
                name = name.replace(",", "");
                name = name.replace("/", "");
                cleanName = name.replace("\\", "");
            } catch (Exception e) {
                // A null name throws in the replace calls, so cleanName becomes null and the text
                // "null" is appended to the URL.
                cleanName = name;
            }
            generatedUrl = generatedUrl + cleanName;
        } catch (Exception e) {
        }

        try {
            // pid is appended unchecked; docid is added as a path segment only when non-blank but
            // always as the query value. Example: category "tools", name "Drill", pid "7", docid
            // "d1" give the base followed by tools/Drill/pid-7/d1?docid=d1.
            generatedUrl = generatedUrl + "/pid-" + pid;

            if (docId != null && docId.trim().length() > 0) {
                generatedUrl = generatedUrl + "/" + docId;

            }
            generatedUrl = generatedUrl + "?docid=" + docId;
            LinkedHashMap params = new LinkedHashMap();
            params.put("case", "insert");
            params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            params.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            params.put("wap", "21");
            // The whole URL is percent-encoded once into a single parameter.
            params.put("url", Uri.encode(generatedUrl));

            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getShareUrl(), params, AppUtils.shareUrlRequestCode, ShareImageFragment.this);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(JSONObject response, String requestCode, LinkedHashMap params) {


        // The share text is share_text followed by share_url from results.data, and optString
        // gives an empty string for a missing key. If data is absent or empty, shareText keeps its
        // earlier value, and the bitmap is shared either way.
        if(requestCode.equalsIgnoreCase(AppUtils.shareUrlRequestCode)){
            if(response!=null&&response.length()>0){
                JSONObject resultsJsonObject = response.optJSONObject("results");
                JSONObject detailJsonObject = resultsJsonObject != null ? resultsJsonObject.optJSONObject("data") : null;
                if(detailJsonObject!=null&&detailJsonObject.length()>0){
                    shareText = detailJsonObject.optString("share_text")+detailJsonObject.optString("share_url");
                }
            }
            shareBitmap();


        }

    }


    @Override
    public void onFailure(String requestCode) {
        // On failure the image is still shared, with whatever shareText already holds.
        if(requestCode.equalsIgnoreCase(AppUtils.shareUrlRequestCode)){

            shareBitmap();
        }

    }

}
