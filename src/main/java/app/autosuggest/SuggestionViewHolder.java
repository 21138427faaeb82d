/*
 * Fills one suggestion row from an AutoSuggestModel: a title, an optional subtitle, an icon on
 * recent entries that calls saveRecentAndRefresh, and a strip of spec tags that fit beside the
 * title. bindSuggestion picks the title from the free-text flag and the recent status, and adds a
 * location suffix for some recent entries. It then lays out tags by measuring the screen and the
 * title, and finally attaches a SuggestionClickListener to the row. A tag tap routes with that one
 * spec value; a row tap goes through the listener's delayed navigation.
 */
package app.autosuggest;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SuggestionViewHolder extends RecyclerView.ViewHolder{

    public AppCompatImageView logoImage;
    public ImageView iconImage;
    public TextView titleText;
    public TextView subtitleText;
    public RelativeLayout itemLayout;
    public LinearLayout tagContainer;

    public SuggestionViewHolder(View view){
        super(view);
        logoImage = (AppCompatImageView)view.findViewById(ResourceIds.recentIcon);
        iconImage = (ImageView) view.findViewById(ResourceIds.suggestionIcon);
        titleText = (TextView) view.findViewById(ResourceIds.suggestionTitle);
        subtitleText = (TextView) view.findViewById(ResourceIds.suggestionSubtitle);
        itemLayout = (RelativeLayout) view.findViewById(ResourceIds.suggestionRow);
        tagContainer = (LinearLayout) view.findViewById(ResourceIds.specTagContainer);
    }

    /**
     * Removes only the exact lowercase "<b>" and "</b>" tags; for example, "<b>Pu</b>mps" becomes
     * "Pumps", while "<B>" or other tags stay. Null is returned unchanged.
     */
    public static String stripBoldTags(String input){
        try{
            if (input!=null) {
                input = input.replace("<b>", "");
                input = input.replace("</b>", "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return input;
    }


    public void bindSuggestion(final Activity activity, final AutoSuggestModel suggestionItem, final int layoutMode, final Fragment fragment){

        try{
            // A free-text row with a non-blank value shows that value in bold with no subtitle. A
            // free-text row with a blank value falls through to the display1 branch.
            if ("1".equalsIgnoreCase(suggestionItem.getFreeText()) && suggestionItem.getValue()!=null && suggestionItem.getValue().trim().length()>0){
                AppUtils.setBoldHtmlText(""+stripBoldTags(suggestionItem.getValue()),titleText);
                subtitleText.setText("");
                subtitleText.setVisibility(View.INVISIBLE);
            }else{
                if (suggestionItem.getDisplay1() != null && !suggestionItem.getDisplay1().isEmpty()) {

                    String append_flag = "";

                    // The location suffix is built only for recent entries whose asFlag is outside
                    // 1 to 6.
                    if(suggestionItem.isFrmRecent() && suggestionItem.getAsFlag()!=1 && suggestionItem.getAsFlag()!=2 && suggestionItem.getAsFlag()!=3 && suggestionItem.getAsFlag()!=4 && suggestionItem.getAsFlag()!=5 && suggestionItem.getAsFlag()!=6) {

                        // If the entry's city differs, ignoring case, from the saved user city,
                        // the suffix names the area and the city, preferring data city over city.
                        // For example, area "Andheri" with data city "Mumbai" gives " -
                        // Andheri,Mumbai", and with no area just " - Mumbai". If the city matches
                        // or is null, only a non-empty area is appended.
                        if (suggestionItem.getCity() != null && !suggestionItem.getCity().equalsIgnoreCase(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""))) {
                            if (suggestionItem.getAreaName() != null && !suggestionItem.getAreaName().isEmpty()) {
                                if (suggestionItem.getDataCity() != null && !suggestionItem.getDataCity().isEmpty()) {
                                    append_flag = " - " + suggestionItem.getAreaName() + "," + suggestionItem.getDataCity();
                                } else {
                                    append_flag = " - " + suggestionItem.getAreaName() + "," + suggestionItem.getCity();
                                }
                            } else {
                                if (suggestionItem.getDataCity() != null && !suggestionItem.getDataCity().isEmpty()) {
                                    append_flag = " - " + suggestionItem.getDataCity();
                                } else {
                                    append_flag = " - " + suggestionItem.getCity();
                                }
                            }
                        }else{
                            if (suggestionItem.getAreaName() != null && !suggestionItem.getAreaName().isEmpty()) {
                                append_flag = " - " + suggestionItem.getAreaName();
                            }
                        }
                    }

                    // Fresh suggestions keep their HTML highlight. Recent ones have their bold
                    // tags stripped before the whole text is set bold.
                    if (!suggestionItem.isFrmRecent()){
                        AppUtils.setHtmlText(suggestionItem.getDisplay1() + append_flag, titleText);
                    }else{
                        AppUtils.setBoldHtmlText(stripBoldTags(suggestionItem.getDisplay1()) + append_flag,titleText);
                    }

                    // The parent category is the subtitle unless the type is 4. Otherwise display2
                    // is used, and with neither the subtitle is blanked and made invisible.
                    if(suggestionItem.getParentCategory() != null && suggestionItem.getParentCategory().trim().length() > 0 && suggestionItem.getType() != 4) {
                        subtitleText.setText(Html.fromHtml(suggestionItem.getParentCategory()));
                        subtitleText.setVisibility(View.VISIBLE);
                    } else if (suggestionItem.getDisplay2() != null && suggestionItem.getDisplay2().length() > 0) {
                        subtitleText.setText(Html.fromHtml(suggestionItem.getDisplay2()));
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    else {
                        subtitleText.setText("");
                        subtitleText.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The icon's click casts the fragment to AutoSuggestFragment, so recent rows assume
            // that host.
            if (suggestionItem.isFrmRecent()){
                logoImage.setVisibility(View.VISIBLE);
                logoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AutoSuggestFragment)fragment).saveRecentAndRefresh(suggestionItem,layoutMode);

                    }
                });
            }else{
                logoImage.setVisibility(View.GONE);
            }


            try{
                // This overrides the visibility chosen above: spec-flagged rows hide the subtitle,
                // and every other row shows it, including one set INVISIBLE just before.
                if ("1".equalsIgnoreCase(suggestionItem.getSpecFlag())){
                    subtitleText.setVisibility(View.GONE);
                }else{
                    subtitleText.setVisibility(View.VISIBLE);
                }

                // Tags are built only when the spec flag is "1" and at least one spec value
                // exists. Otherwise old tags are cleared and the container is hidden, so recycled
                // rows never keep stale tags.
                if (suggestionItem.getSpecFlag()!=null && suggestionItem.getSpecFlag().equalsIgnoreCase("1") && suggestionItem.getSpecValues()!=null && suggestionItem.getSpecValues().size()>0){

                    tagContainer.removeAllViews();
                    tagContainer.setVisibility(View.VISIBLE);

                    WindowManager display = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
                    Display ds = display.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    ds.getMetrics(metrics);
                    // The width budget starts from the full screen width in pixels, not from the
                    // row's own width.
                    int availableWidth = metrics.widthPixels;

                    // measure(0, 0) passes UNSPECIFIED specs, so this is the title's unconstrained
                    // width. The budget becomes screen width minus that width minus 100 px; for
                    // example, 1080 − 400 − 100 = 580.
                    titleText.measure(0, 0);
                    int consumedWidth = titleText.getMeasuredWidth();
                    availableWidth = availableWidth - consumedWidth - 100;

                    // Add spec tags while they still fit beside the title
                    for (int i=0; i<suggestionItem.getSpecValues().size() && availableWidth>0; i++){

                        View view = LayoutInflater.from(activity).inflate(LayoutIds.specTag, tagContainer, false);
                        final TextView tv = (TextView)view.findViewById(ResourceIds.specTagText);
                        tv.setText(suggestionItem.getSpecValues().get(i).getDisplayName());
                        view.measure(0, 0);
                        int tagWidth = view.getMeasuredWidth();

                        // A tag that is too wide is skipped, but later, narrower tags can still
                        // fit; the loop stops once the budget reaches zero or below. Each added
                        // tag costs its width plus a 4 dp gap; for example, 580 − 200 − 12 (4 dp
                        // at density 3) leaves 368.
                        if (tagWidth<availableWidth){
                            tagContainer.addView(view);
                            // finalI fixes the index for the click, which builds a map from that
                            // spec's id to a one-element set holding its name.
                            final int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.hideKeyboardDelayed(activity);
                                    Map specValues = new HashMap<Integer,Set<String>>();
                                    Set<String> set = new HashSet<String>();
                                    set.add(suggestionItem.getSpecValues().get(finalI).getName());
                                    specValues.put(suggestionItem.getSpecValues().get(finalI).getId(),set);
                                    DeepLinkHandler.getInstance().routeItemWithParams(activity, suggestionItem, layoutMode, specValues);
                                }
                            });
                            availableWidth = availableWidth - tagWidth - ((int)AppUtils.dpToPixels(4,activity));
                        }
                    }

                }else{
                    tagContainer.removeAllViews();
                    tagContainer.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                tagContainer.removeAllViews();
                tagContainer.setVisibility(View.GONE);
            }

            // A new listener is made on every bind, so a recycled row's click always carries its
            // current model and layout mode.
            itemLayout.setOnClickListener(new SuggestionClickListener(this,activity,fragment,suggestionItem,layoutMode));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
