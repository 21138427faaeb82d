/*
 * Binds a section as a titled, horizontal list of cards with an optional "view all" arrow. Each
 * bind installs a new LinearLayoutManager and a new CardListAdapter, so nothing from a previous
 * section's list remains. The arrow is shown and the button wired only when the section's view-all
 * link is non-blank. Otherwise the arrow is hidden and the click is cleared. Padding values come
 * from the display metrics held by the application instance.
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

public class SectionHolder3 extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView moreLabel;
    public AppCompatImageView arrowImage;
    public RelativeLayout moreButton;
    public LinearLayout container;
    /**
     * Starts at half the screen width in pixels; the constructor then subtracts 26dp. For example,
     * width 1080 at density 3 gives 540 - 78 = 462.
     */
    public int horizontalPadding = (Justdialb2bApplication.getInstance().getResources()
     .getDisplayMetrics().widthPixels / 2);
    /**
     * 10dp in pixels, truncated by the cast. For example, density 3 gives 30 and density 2.625
     * gives 26.
     */
    public int verticalPadding = (int) (Justdialb2bApplication.getInstance().getResources()
     .getDisplayMetrics().density * 10);

    public SectionHolder3(View itemView) {
        super(itemView);

        container = (LinearLayout) itemView.findViewById(ResourceIds.itemContainer);
        recyclerView = (RecyclerView) itemView.findViewById(ResourceIds.sectionList);


        titleView = (TextView) itemView.findViewById(ResourceIds.sectionTitle);
        moreLabel = (TextView) itemView.findViewById(ResourceIds.viewAllText);
        moreButton = (RelativeLayout) itemView.findViewById(ResourceIds.viewAllButton);
        arrowImage = (AppCompatImageView) itemView.findViewById(ResourceIds.viewAllArrow);
        horizontalPadding = horizontalPadding - (int) (26 * Justdialb2bApplication.getInstance()
         .getResources().getDisplayMetrics().density);
    }

    public void bind(final Activity activity, final HomeSection section, TabItem homeCallback) {
        try {
            titleView.setText(section.getTitle());
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView
             .HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            CardListAdapter adapter = new CardListAdapter(activity, section, homeCallback);
            recyclerView.setAdapter(adapter);
            if (section.getViewAll() != null && section.getViewAll().getLink() != null &&
             section.getViewAll().getLink().trim().length() > 0) {
                moreLabel.setVisibility(View.GONE);//hides text by default
                try {
                    // The arrow gets horizontalPadding on its left and 10dp on its other three
                    // sides.
                    arrowImage.setPadding(horizontalPadding, verticalPadding, verticalPadding,
                     verticalPadding);
                } catch (Exception e) {
                }
                arrowImage.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The link is read from the section when the tap happens. No item is
                            // passed.
                            DeepLinkHandler.getInstance().openUrl(activity, section.getViewAll()
                             .getLink(), null);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                moreLabel.setVisibility(View.GONE);
                arrowImage.setVisibility(View.GONE);
                // Clearing the listener stops a recycled holder from opening the previous
                // section's view-all link.
                moreButton.setOnClickListener(null);
            }
        } catch (Exception e) {

        }
    }

}
