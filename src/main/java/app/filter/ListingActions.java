package app.filter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data the listing gives to each row holder, plus callbacks for refreshing and for the best-price
 * action.
 */
public interface ListingActions {
    /**
     * Elements are cast to ButtonStyle; index 0 labels the call button and index 1 the best-price
     * button.
     */
    ArrayList<ButtonStyle> getOfferItems();
    String getCategoryName();
    String getSubCategoryName();
    String getFallbackSubtitle();
    String getFallbackTitle();
    String getCityName();
    String getAreaName();
    String getSearchQuery();
    String getNationalCatId();
    List getFilters();
    void refresh();
    void onBestPriceClicked(ResultPageListModel item, Activity a);
    /** "1" where the listing shows on the map screen (its requests carry map=1); "0" elsewhere. */
    default String getMap() { return "0"; }
}
