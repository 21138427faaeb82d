/*
 * Binds a home section: its title, its horizontal row of items, and an optional view-all control.
 * Each bind attaches a new horizontal LinearLayoutManager and a new HorizontalItemAdapter built
 * from the section. The view-all icon and its click handler are shown only when the section has a
 * non-blank view-all link. The icon's padding is computed once in the constructor from the
 * application's display metrics.
 */
package app.home;

import android.app.Activity;
import android.util.DisplayMetrics;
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

/**
 * ViewHolder for a section with a title, a horizontal item list and a view-all link
 */
public class SectionViewHolder2 extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView viewAllLabel;
    public RelativeLayout viewAllContainer;
    public AppCompatImageView viewAllIcon;
    public RecyclerView itemList;
    public LinearLayout headerRow;
    public int paddingLeft;
    public int paddingSmall;

    public SectionViewHolder2(View view) {
        super(view);
        headerRow = (LinearLayout) view.findViewById(ResourceIds.sectionRoot);
        itemList =  (RecyclerView) view.findViewById(ResourceIds.sectionItemList);
        title =  (TextView) view.findViewById(ResourceIds.sectionTitle);
        viewAllLabel = (TextView) view.findViewById(ResourceIds.viewAllLabel);
        viewAllContainer = (RelativeLayout) view.findViewById(ResourceIds.viewAllContainer);
        viewAllIcon = (AppCompatImageView) view.findViewById(ResourceIds.viewAllIcon);
        DisplayMetrics metrics = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics();
        // The left padding is half the screen width minus 26dp. On a 1080px screen at density 3.0
        // this is 540 - 78 = 462px, and paddingSmall (10dp) is 30px.
        paddingLeft = (metrics.widthPixels/2);

        // Convert dp to pixels
        paddingLeft = paddingLeft - (int)(26 * (metrics.density));

        // Convert dp to pixels
        paddingSmall = (int) (10 * (metrics.density));
    }

    public void bind(final Activity activity, final HomeSection section, final TabItem pageTracker) {
        try{
            // Set section title
            title.setText(section.getTitle());

            // Set adapter to recycler view
            LinearLayoutManager viewManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            // A new manager and adapter are created on every bind, so rebinding the holder to
            // another section replaces the whole row.
            itemList.setLayoutManager(viewManager);
            HorizontalItemAdapter viewAdapter = new HorizontalItemAdapter(activity, section, pageTracker);
            itemList.setAdapter(viewAdapter);

            // The view-all control needs both a view-all object and a non-blank link. The text
            // label is hidden in both branches, so the icon is the only view-all element that can
            // appear.
            if (section.getViewAll() != null && section.getViewAll().getLink() != null && section.getViewAll().getLink().trim().length() > 0) {
                viewAllLabel.setVisibility(View.GONE);
                try {
                    viewAllIcon.setPadding(paddingLeft, paddingSmall, paddingSmall, paddingSmall);
                }catch (Exception e) {}
                viewAllIcon.setVisibility(View.VISIBLE);
                // A tap records "ctid_21_viewall_" plus the view-all's ctitle under the tab's tag,
                // or under the bare "hmpge_" without a tab. It then opens the link with a null
                // item because no single item is involved.
                viewAllContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            if (pageTracker != null) {
                                DeepLinkHandler.getInstance().trackClick("hmpge_" + pageTracker.getLabel(), "ctid_21_viewall_" + section.getViewAll().getCtitle());
                            } else {
                                DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_21_viewall_" + section.getViewAll().getCtitle());
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            DeepLinkHandler.getInstance().openUrl(activity, section.getViewAll().getLink(), null);
                        }catch (Exception e){
                        }
                    }
                });
            } else {
                viewAllLabel.setVisibility(View.GONE);
                viewAllIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
