/*
 * Shows a section's tags as a row of custom tabs and keeps their styling in step with the selected
 * one. setup rebuilds the tabs from the section's tags, gives each one a custom view, styles and
 * selects the second tab, and then listens for selections. On each selection it records a tracking
 * click and restyles the tabs through selectTabAt. When the hosting fragment is a
 * HomeAllTabFragment2, it also passes the chosen index to the fragment. The section is kept in a
 * field because refreshTabStyles reads tag labels from it. As a ResponseListener, its callbacks do
 * nothing.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selraren.android.Justdialb2bApplication;

import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.DeepLinkHandler;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class TabViewHolder extends RecyclerView.ViewHolder implements ResponseListener {

    public TabLayout tabLayout;
    /**
     * refreshTabStyles reads each tab's label and sub text from here, so setup must assign it
     * before any styling.
     */
    public HomeSection data;

    public TabViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        tabLayout = itemView.findViewById(ResourceIds.tabLayout);
    }

    public void setup(final Activity activity, final Fragment fragment, HomeSection homeSection) {
        try {
            this.data = homeSection;
            // Old tabs are removed so the tab count matches the current tags.
            tabLayout.removeAllTabs();
            for (int index = 0; index < homeSection.getTags().size(); index += 1) {
                // The tab's tag holds its index into the section's tags, which the listener reads
                // back.
                TabLayout.Tab t = tabLayout.newTab().setTag(index);
                tabLayout.addTab(t);
            }
            // The tab count is the child count of the layout's first child, the view holding one
            // child per tab.
            int total = ((ViewGroup) tabLayout.getChildAt(0)).getChildCount();
            for(int i=0; i< total; i++){
                try {
                    // Each tab gets a fresh custom view; styling later finds the title, subtitle
                    // and divider inside it.
                    View view  = LayoutInflater.from(activity).inflate(LayoutIds.tabItem,null);
                    tabLayout.getTabAt(i).setCustomView(view);
                }catch (Exception e){

                }
            }
            // Index 1, the second tag, is styled and selected before the listener is added. This
            // first selection is therefore neither tracked nor passed to the fragment.
            refreshTabStyles(1, activity);
            tabLayout.selectTab(tabLayout.getTabAt(1));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        DeepLinkHandler.getInstance().trackClick("hmpge_","ctid_25_"+tab.getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (tab.getTag() != null) {
                            // The index comes from the tab's tag; a tab without a tag is ignored.
                            selectTabAt(TabViewHolder.this, (Integer) tab.getTag(), activity);
                            if (fragment instanceof HomeAllTabFragment2) {
                                ((HomeAllTabFragment2) fragment).selectTab((Integer) tab.getTag());
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        } catch (Exception ignored) {
        }
    }

    public static void selectTabAt(TabViewHolder p, int index, Activity activity) {
        p.refreshTabStyles(index , activity);

    }

    /**
     * Walks every tab and sets the title from its tag's label, coloured as selected or not. The
     * subtitle is shown only for non-blank sub text, with the selected or unselected colour and
     * background.
     */
    public final void refreshTabStyles(int selectedPosition, Activity activity) {
        try {
            int total = ((ViewGroup) tabLayout.getChildAt(0)).getChildCount();
            for (int index = 0; index < total; index += 1) {
                View view = tabLayout.getTabAt(index).getCustomView();
                TextView title = view.findViewById(ResourceIds.tabTitle);
                TextView subtitle = view.findViewById(ResourceIds.tabSubtitle);
                try {
                    View bottomDivider = view.findViewById(ResourceIds.topDivider);
                    // The divider is hidden in every tab unless the last tab is selected, in which
                    // case its visibility is left as it was. With 3 tabs, selecting index 1 hides
                    // all three, while selecting index 2 changes none.
                    if(selectedPosition != total-1) bottomDivider.setVisibility(View.GONE);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                title.setText(((LinkItem) data.getTags().get(index)).getLabel());
                // Null or blank sub text hides the subtitle whatever the selection.
                if(((LinkItem) data.getTags().get(index)).getSubText()!=null && ((LinkItem) data.getTags().get(index)).getSubText().trim().length()>0){
                    subtitle.setText(((LinkItem) data.getTags().get(index)).getSubText());
                    subtitle.setVisibility(View.VISIBLE);
                    if (index == selectedPosition) {
                        subtitle.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.subtitleSelected));
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), subtitle, DrawableIds.subtitleSelectedBackground);
                    } else {
                        subtitle.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.textUnselected));
                        AppUtils.setViewBackground(Justdialb2bApplication.getInstance(), subtitle, DrawableIds.subtitleBackground);
                    }
                } else {
                    subtitle.setVisibility(View.GONE);
                }
                if (index == selectedPosition) {
                    title.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.titleSelected));
                } else {
                    title.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.textUnselected));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Both response callbacks are empty, so responses delivered to this holder have no effect.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String identifier, LinkedHashMap tag) {

    }

    @Override
    public void onFailure(String message) {

    }
}
