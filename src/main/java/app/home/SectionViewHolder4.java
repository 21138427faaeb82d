/*
 * Binds one home section row: a title, a horizontal strip driven by a new ItemStripAdapter, and an
 * optional view-all arrow. The constructor works out paddings from the screen size. bindSection
 * applies them only when the section has a non-blank view-all link, and then wires a tap that
 * reports the click and opens that link.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

public class SectionViewHolder4 extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public RecyclerView itemList;
    public TextView sectionTitle, viewAll;
    public RelativeLayout viewAllButton;
    public AppCompatImageView arrow;
    public int edgePadding,innerPadding;


    public SectionViewHolder4(View itemView) {
        super(itemView);
        container = itemView.findViewById(ResourceIds.container);
        itemList = itemView.findViewById(ResourceIds.sectionList);
        sectionTitle = itemView.findViewById(ResourceIds.sectionTitle);
        viewAll = itemView.findViewById(ResourceIds.viewAllText);
        viewAllButton = itemView.findViewById(ResourceIds.viewAllButton);
        arrow = itemView.findViewById(ResourceIds.viewAllArrow);


        // Left padding for the arrow is half the screen width less 26dp: a 1080 px screen at
        // density 3.0 gives 540 - 78 = 462 px.
        edgePadding = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels / 2;
        edgePadding=edgePadding - (int)(26 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
         // 10dp in pixels, 30 px at density 3.0, used for the arrow's other three sides.
         innerPadding=(int)(10 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
    }


    public void bindSection(final Activity activity, final HomeSection section, final TabItem tab) {

        // Any failure while binding is caught here, so the row may stay partly bound.
        try{
            sectionTitle.setText(section.getTitle());

            // A new layout manager and adapter are set on each bind, so the strip shows this
            // section's items with the current tab.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            itemList.setLayoutManager(layoutManager);

            ItemStripAdapter dataAdapter = new ItemStripAdapter(activity, section,tab);
            itemList.setAdapter(dataAdapter);

            if (section.getViewAll() != null && section.getViewAll().getLink() !=null && section.getViewAll().getLink().trim().length()>0) {
                // The text label is hidden in both branches, and only the arrow marks view-all.
                viewAll.setVisibility(View.GONE);
                try{
                    arrow.setPadding(edgePadding,innerPadding,innerPadding,innerPadding);
                }catch (Exception e){

                }

                arrow.setVisibility(View.VISIBLE);
                viewAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            if(tab != null) {
                                DeepLinkHandler.getInstance().trackClick("hmpge_" + tab.getLabel(), "ctid_26_viewall_" + section.getViewAll().getCtitle());
                            }else {
                                DeepLinkHandler.getInstance().trackClick("hmpge_" , "ctid_26_viewall_" + section.getViewAll().getCtitle());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try{
                            // No item is passed with this link.
                            DeepLinkHandler.getInstance().openUrl(activity, section.getViewAll().getLink(), null);
                        }catch (Exception e){
                        }
                    }
                });
            }else{
                viewAll.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                // Clearing the listener keeps a recycled row from opening the previous section's
                // link.
                viewAllButton.setOnClickListener(null);
            }
        }catch (Exception e){

        }
    }
}
