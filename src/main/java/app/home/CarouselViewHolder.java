/*
 * Renders one home-feed carousel row. The constructor looks up the row's views and works out the
 * arrow paddings from the screen metrics. bind fills the title, attaches a horizontal list driven
 * by HorizontalCardAdapter, and shows or hides the view-all arrow. Each bind call builds a fresh
 * layout manager and adapter for the section, so the list keeps nothing from a section it showed
 * before. Any exception during binding is swallowed, leaving the row as far as it got.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

public class CarouselViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public RecyclerView recycler;
    public TextView countView;
    public TextView titleView;
    public RelativeLayout viewAllContainer;
    public AppCompatImageView arrowIcon;
    public int padding;
    public int startPadding;

    public CarouselViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(ResourceIds.rootContainer);
        recycler = itemView.findViewById(ResourceIds.carouselList);
        titleView = itemView.findViewById(ResourceIds.carouselTitle);
        countView = itemView.findViewById(ResourceIds.viewAllLabel);
        viewAllContainer = itemView.findViewById(ResourceIds.viewAllContainer);
        arrowIcon = itemView.findViewById(ResourceIds.viewAllArrow);

        // Start padding is half the screen width less 26dp, which pushes the arrow toward the
        // middle. On a 1080px-wide screen at density 3 that is 540 - 78 = 462px, and the other
        // padding is 10dp = 30px.
        int metrics = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels / 2;
        int dp = (int) (26 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        startPadding = metrics - dp;
        padding = (int) (10 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    public void bind(Activity activity, final HomeSection section, TabItem listener) {
        try {
            titleView.setText(section.getTitle());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(linearLayoutManager);
            HorizontalCardAdapter dealAdapter = new HorizontalCardAdapter(activity, section, listener);
            recycler.setAdapter(dealAdapter);

            // The view-all arrow and its click are turned on only for a non-null view-all entry
            // with a non-blank link. The count label is hidden either way.
            if(section.getViewAll()!=null && section.getViewAll().getLink()!=null && section.getViewAll().getLink().trim().length()>0){
                countView.setVisibility(View.GONE);
                try {
                    // The padding has its own try, so a failure here still lets the arrow become
                    // visible.
                    arrowIcon.setPadding(startPadding, padding, padding,padding);
                } catch (Exception ignored) {

                }
                arrowIcon.setVisibility(View.VISIBLE);

                viewAllContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DeepLinkHandler.getInstance().openUrl(activity, section.getViewAll().getLink(), null);
                        } catch (Exception ignored) {

                        }

                    }
                });
            }else {
                countView.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from opening the link of a section it
                // showed earlier.
                viewAllContainer.setOnClickListener(null);
            }
        } catch (Exception ignored) {

        }
    }
}
