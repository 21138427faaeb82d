/*
 * Holds one home-page section row: a title, a horizontal list of brand cards and an optional
 * view-all arrow. The constructor works out the arrow padding once from the screen size. bind sets
 * the title, gives the list a new BrandAdapter for the section and tab, and shows the arrow with a
 * click handler only when the section has a non-blank view-all link. Exceptions during binding are
 * swallowed, which can leave the row partly bound.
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

import com.selraren.android.Justdialb2bApplication;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

public class SectionHolder extends RecyclerView.ViewHolder {

    public RecyclerView list;

    public TextView title;

    public TextView subtitle;

    public RelativeLayout viewAllContainer;

    public AppCompatImageView arrowIcon;

    public LinearLayout container;
    /**
     * Left padding for the arrow: half the screen width minus 26dp, so a 1080px-wide screen at
     * density 3 gives 540 - 78 = 462px.
     */
    public int startPadding;

    /**
     * Padding on the arrow's other three sides: 10dp in pixels, which is 30px at density 3.
     */
    public int padding;




    public SectionHolder(View v) {
        super(v);
        container = v.findViewById(ResourceIds.itemContainer);
        list = v.findViewById(ResourceIds.sectionList);
        title = v.findViewById(ResourceIds.sectionTitle);
        subtitle = v.findViewById(ResourceIds.sectionSubtitle);
        viewAllContainer = v.findViewById(ResourceIds.viewAllContainer);
        arrowIcon = v.findViewById(ResourceIds.viewAllArrow);

        int screenWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        screenWidth = screenWidth/2;
        startPadding = screenWidth -  (int)(26.0f *  Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        padding = (int) (10.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);


    }

    public void bind(Activity activity, HomeSection data, TabItem tab ) {

        try {
            title.setText(data.getTitle());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            list.setLayoutManager(mLayoutManager);
            BrandAdapter adapter = new BrandAdapter(activity, data, tab);
            list.setAdapter(adapter);

            // The view-all arrow needs a non-blank link; the subtitle is hidden in both branches.
            if(data.getViewAll() != null && data.getViewAll().getLink() != null && data.getViewAll().getLink().trim().length() > 0){

                subtitle.setVisibility(View.GONE);

                try {

                    arrowIcon.setPadding(startPadding, padding,padding,padding);

                }catch (Exception e){

                }
                arrowIcon.setVisibility(View.VISIBLE);

                viewAllContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // The tracking name is "hmpge_" plus the tab label, or only "hmpge_"
                            // with a null tab; the value adds the view-all label to
                            // "ctid_3_viewall_".
                            if(tab != null){
                                DeepLinkHandler.getInstance().trackClick("hmpge_"+tab.getLabel(),"ctid_3_viewall_"+data.getViewAll().getLabel() );

                            }else {

                                DeepLinkHandler.getInstance().trackClick("hmpge_","ctid_3_viewall_"+data.getViewAll().getLabel() );

                            }



                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Opened with no item, unlike card taps; a failure here is ignored.
                        try {

                            DeepLinkHandler.getInstance().openUrl(activity,data.getViewAll().getLink(),null);
                        }catch (Exception e){

                        }

                    }
                });


            }else {
                subtitle.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
                // Clearing the listener stops a reused holder from opening the view-all link of a
                // section it showed before.
                viewAllContainer.setOnClickListener(null);

            }

        } catch (Exception e) {

        }


    }

}
