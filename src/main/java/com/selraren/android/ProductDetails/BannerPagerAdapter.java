/*
 * Feeds a fragment pager with one page per banner, choosing a video page or an image page for each
 * entry. Callers set the banner list, the shared model and the image path through the setters.
 * getItem reads those fields at the moment it builds a page, so a later setter call affects only
 * pages built afterwards. Returning POSITION_NONE from getItemPosition makes the pager drop and
 * rebuild its pages whenever the adapter reports a change.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * A raw list that getItem casts to BannerModel for the video check and to Serializable for the
     * page argument. Its size is the page count.
     */
    public ArrayList banners = new ArrayList();
    public ProductDetailAdapterModel adapterModel;
    public String imagePath = "";

    public BannerPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public void setAdapterModel(ProductDetailAdapterModel model){
        adapterModel = model;
    }

    public void setBanners(ArrayList banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragmentObj;
        // A video URL that is non-null and non-blank after trimming selects the video page. For
        // example, "  " trims to length 0 and falls through to the image page.
        if (((BannerModel)banners.get(position)).getVideoUrl() != null
                && ((BannerModel)banners.get(position)).getVideoUrl().trim().length() > 0) {
            fragmentObj = new BannerVideoFragment();
            Bundle bundle  = new Bundle();
            bundle.putSerializable("url", ((Serializable) banners.get(position)));
            bundle.putParcelableArrayList("urlList", banners);
            bundle.putSerializable("modelData", adapterModel);
            bundle.putInt("position", position);
            fragmentObj.setArguments(bundle);
        } else {
            // The image page gets imagePath but no position, while the video page gets its
            // position but no imagePath.
            fragmentObj = new ShareImageFragment();
            Bundle bundle  = new Bundle();
            bundle.putSerializable("url", ((Serializable) banners.get(position)));
            bundle.putParcelableArrayList("urlList", banners);
            bundle.putSerializable("modelData", adapterModel);
            bundle.putString("imagePath", imagePath);
            fragmentObj.setArguments(bundle);
        }
        return fragmentObj;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
