/*
 * Shows one section as a title over a vertical list of TopBrandAdapter rows, with an arrow that
 * opens a full view of the section when it has a non-blank view-all link and more than three
 * items. The constructor finds the views, sizes the arrow padding from the screen and sets the
 * list's layout manager. bind then fills them each time the holder gets a section, replacing the
 * list adapter and resetting the view-all state so nothing carries over from an earlier section.
 */
package app.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

public class SectionHolder2 extends RecyclerView.ViewHolder {


    public TextView titleView;
    public TextView viewAllLabel;
    public RecyclerView itemList;
    public RelativeLayout viewAllContainer;
    public AppCompatImageView arrowIcon;
    public int paddingLeft=0;
    public int paddingSmall=0;
    public String label = "";
    public SectionHolder2(View itemView, Activity activity) {
        super(itemView);
        titleView = itemView.findViewById(ResourceIds.section_title);
        viewAllLabel = itemView.findViewById(ResourceIds.view_all_text);
        viewAllContainer = itemView.findViewById(ResourceIds.view_all_layout);
        itemList = itemView.findViewById(ResourceIds.section_recycler);
        arrowIcon = itemView.findViewById(ResourceIds.view_all_arrow);
        // left padding of the arrow: half the screen width minus 26dp
        paddingLeft= Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels/2;
        // On a 1080px-wide screen at density 3 this gives 540 - 78 = 462px, and paddingSmall below
        // is 30px.
        paddingLeft = paddingLeft-(int)( 26* Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        paddingSmall = (int)( 10* Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // bind only swaps adapters, so the layout manager set here stays for the holder's life.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false);
        itemList.setLayoutManager(layoutManager);

    }

    public void bind(Activity activity, final HomeSection section, TabItem config) {
        try {
            titleView.setText(section.getTitle());

            // The adapter is built on the first bind. Later binds build a new one
            // for the section now bound.
            if (itemList.getAdapter()==null) {
                TopBrandAdapter adapter = new TopBrandAdapter(activity, section, config);
                itemList.setAdapter(adapter);
            }
            else {
                itemList.setAdapter(new TopBrandAdapter(activity, section, config));
            }
            // With nested scrolling off, the inner list does not take scroll gestures from the
            // outer list.
            itemList.setNestedScrollingEnabled(false);
            // View-all needs a non-blank link and at least four items; if getItems() returns null
            // the outer catch ends bind and the view-all views keep their last state.
            if(section.getViewAll() != null && section.getViewAll().getLink() != null && section.getViewAll().getLink().trim().length() > 0  && section.getItems().size()>3) {
                // The text label is hidden in both branches; only the arrow marks view-all.
                viewAllLabel.setVisibility(View.GONE);
                try {
                    arrowIcon.setPadding(paddingLeft,paddingSmall,paddingSmall,paddingSmall);
                }catch (Exception e){

                }
                arrowIcon.setVisibility(View.VISIBLE);
                viewAllContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            if(config!=null)
                            {
                                // Tracking uses the tab label when config is set, otherwise the
                                // bare prefix; a tracking failure is printed and the screen still
                                // opens.
                                DeepLinkHandler.getInstance().trackClick("hmpge_"+config.getLabel(), "ctid_9_viewall_" +section.getViewAll().getCtitle());
                            }
                            else
                            {
                                DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_9_viewall_" +section.getViewAll().getCtitle());
                            }
                        }catch (Exception eee)
                        {
                            eee.printStackTrace();
                        }
                        try {
                            // The screen receives the title under "header" and the whole section
                            // serialized under TAB_DATA_KEY.
                            TabFragment fragment = new TabFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("header", section.getTitle());
                            bundle.putSerializable(TabFragment.TAB_DATA_KEY, section);
                            DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.viewAllCtidNineTag);
                        }catch (Exception e)
                        {

                        }

                    }
                });
            }
            else
            {
                viewAllLabel.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
                // Clearing the listener keeps a reused holder from opening the view-all of a
                // previous section.
                viewAllContainer.setOnClickListener(null);
            }
        } catch (Exception e) {

        }
    }



}
