/*
 * Runs the deferred navigation for a tapped suggestion, reading the activity, model and layout
 * mode from the listener it was built with. A free-text suggestion becomes a filtered search in
 * the saved user city and area, carrying a small JSON object of flags. Any other suggestion is
 * routed by the deep-link handler with an empty parameter map.
 */
package app.autosuggest;

import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;
import app.resources.DeepLinkHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class DelayedSearchRunnable implements Runnable {
    public final SuggestionClickListener clickListener;

    public DelayedSearchRunnable(SuggestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            // Only the exact string "1" counts as free text; null or any other value takes the
            // routing branch.
            if ("1".equals(clickListener.model.getFreeText())){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("b2b_flag","1");
                    jsonObject.put("type",clickListener.layoutMode);
                    jsonObject.put("frmautosuggest","1");
                    // Supplier-mode searches carry one extra "supplier" flag. A failure while
                    // adding flags leaves a partial object, and the search still runs with it.
                    if(clickListener.layoutMode == AutoSuggestFragment.SUPPLIER_TYPE){
                        jsonObject.put("supplier","1");
                    }
                }catch (Exception e){}

                DeepLinkHandler.getInstance().applyCaseFilter(clickListener.activity, AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"), AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"), clickListener.model.getValue(), "0", "auto", jsonObject);
            }else {
                DeepLinkHandler.getInstance().routeItemWithParams(clickListener.activity, clickListener.model, clickListener.layoutMode, new HashMap());
            }


        }catch (Exception e){}
    }

}
