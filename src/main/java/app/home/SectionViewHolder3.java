/*
 * Renders a featured home section as a header plus a two-column grid. The header shows either a
 * logo image with an optional title and subtitle, or a plain title. Below it come a description, a
 * grid of FeaturedAdapter items that folds to four with an Explore More toggle, and an optional
 * view-all arrow. The constructor finds the views, works out the arrow padding and installs the
 * grid layout manager once. bind then sets everything up for the given section and keeps the tab
 * listener in a field that the click handlers read. Errors in the header fall back to the plain
 * title, while errors elsewhere are swallowed.
 */
package app.home;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.common.Logger;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import java.util.List;

public class SectionViewHolder3 extends RecyclerView.ViewHolder {

    public TextView title, subtitle;
    public ImageView logo;
    public TextView exploreMore;
    public RecyclerView list;
    public View topDivider, bottomDivider;
    public TextView countLabel;
    public RelativeLayout viewAllContainer;
    public AppCompatImageView arrowIcon;
    public TextView description;
    /**
     * Despite the names, these are the start padding and the other three paddings applied to the
     * view-all arrow.
     */
    public int logoPaddingStart, logoPaddingEnd;

    public RelativeLayout headerContainer;
    public TabItem listener;

    public SectionViewHolder3(@NonNull View view, Activity activity) {
        super(view);
        title = itemView.findViewById(ResourceIds.sectionTitle);
        subtitle = itemView.findViewById(ResourceIds.sectionSubtitle);
        logo = itemView.findViewById(ResourceIds.sectionLogo);
        list = itemView.findViewById(ResourceIds.sectionList);
        description = itemView.findViewById(ResourceIds.sectionDescription);
        exploreMore = itemView.findViewById(ResourceIds.exploreMore);
        topDivider = itemView.findViewById(ResourceIds.topDivider);
        headerContainer = itemView.findViewById(ResourceIds.rootContainer);
        bottomDivider = itemView.findViewById(ResourceIds.bottomDivider);
        countLabel = itemView.findViewById(ResourceIds.viewAllLabel);
        viewAllContainer = itemView.findViewById(ResourceIds.viewAllContainer);
        arrowIcon = itemView.findViewById(ResourceIds.viewAllArrow);

        // Half the screen width less 26dp, e.g. 540 - 78 = 462px on a 1080px screen at density 3.
        // The remaining padding is 10dp, which is 30px there.
        int metrics = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels / 2;
        int dp = (int) (26 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        logoPaddingStart = metrics - dp;
        logoPaddingEnd = (int) (10 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // The two-column layout is set once here; bind only swaps adapters.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        list.setLayoutManager(mLayoutManager);
    }

    /**
     * Redraws the grid from its current adapter, if there is one; errors are ignored.
     */
    public void refresh() {
        try {
            if (list.getAdapter() != null)
                list.getAdapter().notifyDataSetChanged();
        } catch (Exception exception) {
        }
    }

    public void bind(Activity activity, final HomeSection section, TabItem listener) {
        try{
            List list = section.getItems();
            try {
            this.listener = listener;
            // A non-blank label selects the logo header and is itself the image source for the
            // logo.
            if (section.getLabel() != null && section.getLabel().trim().length() > 0) {

                // In logo mode the title view shows the section subtitle and the subtitle view
                // shows the footer text. Each is hidden when its text is blank.
                if (section.getSubtitle() != null && section.getSubtitle().trim().length() > 0) {
                    title.setText(section.getSubtitle());
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
                if (section.getFooterText() != null && section.getFooterText().trim().length() > 0) {
                    subtitle.setText(section.getFooterText());
                    subtitle.setVisibility(View.VISIBLE);
                } else {
                    subtitle.setVisibility(View.GONE);
                }
                try {
                    // aspect ratio given as "width:height"; the logo is sized to a fixed 28dp height
                    String aspectRatio =section.getButtonText();
                    // A blank ratio keeps the logo's layout size. A null or malformed ratio throws
                    // and is caught just below, so the logo still loads at its current size.
                    if(aspectRatio.trim().length()>0) {

                        float desired_aspect_width = Float.valueOf(aspectRatio.split(":")[0]);
                        float desired_aspect_height = Float.valueOf(aspectRatio.split(":")[1]);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int desired_height = (int) (28 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);

                        // Width follows the ratio at the fixed height: "3:1" at density 2 gives a
                        // height of 56px and a width of 56 * 3 = 168px.
                        int desired_width = (int) (desired_height * (desired_aspect_width / desired_aspect_height));

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logo.getLayoutParams();
                        layoutParams.width = desired_width;
                        layoutParams.height = desired_height;
                        Logger.log("Karan here logo width and height " + desired_width + " " + desired_height);
                        logo.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageLoader.getInstance().loadImageByType(logo, section.getLabel(), 0,
                        1, ImageLoader.typeBasic, 0, Priority.NORMAL);

                logo.setVisibility(View.VISIBLE);
            } else {
                // Without a label, the header falls back to the plain section title.
                logo.setVisibility(View.GONE);
                subtitle.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText(section.getTitle());
            }
        } catch (Exception e) {
                // Any failure in the header lands here and shows the plain section title instead.
                subtitle.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText(section.getTitle());
        }

            // The description shows the support text only when it is non-blank.
            if (section.getSupportText() != null && section.getSupportText().trim().length()>0) {
                description.setText(section.getSupportText());
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }


            // An empty or null item list clears the grid and hides the toggle, dividers and
            // view-all views.
            if (list != null && list.size() > 0) {
                // Nested scrolling is off so the grid scrolls with its parent. The old views and
                // adapter are cleared so a recycled holder starts from an empty grid.
                this.list.setNestedScrollingEnabled(false);
                this.list.removeAllViews();
                this.list.setAdapter(null);
                // More than four items, e.g. seven, show the first four along with the toggle and
                // both dividers. Four or fewer items show all of them and hide those views.
                if(list.size()>4) {


                    exploreMore.setVisibility(View.VISIBLE);

                    topDivider.setVisibility(View.VISIBLE);
                    bottomDivider.setVisibility(View.VISIBLE);
                    if(this.list.getAdapter()==null) {
                        // The grid starts folded to its first four items.
                        FeaturedAdapter folded = new FeaturedAdapter(activity, section, this.listener);
                        // subList is a view backed by the section's list, not a copy.
                        folded.items = list.subList(0, 4);
                        this.list.setAdapter(folded);
                    }else{
                        refresh();
                    }

                }else {
                    exploreMore.setVisibility(View.GONE);
                    topDivider.setVisibility(View.GONE);
                    bottomDivider.setVisibility(View.GONE);
                    if(this.list.getAdapter()==null) {
                        this.list.setAdapter(new FeaturedAdapter(activity, section, this.listener));
                    }else{
                        refresh();
                    }
                }
                exploreMore.setText("Explore More");
                // The toggle rebuilds the adapter from the same section: four shown items open to
                // all of them with "Show less", more than four fold back to four with "Explore more".
                exploreMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SectionViewHolder3.this.list.getAdapter() != null) {
                            // The current adapter's count gives the state: exactly four means the
                            // grid is folded.
                            if (SectionViewHolder3.this.list.getAdapter().getItemCount() == 4) {
                                SectionViewHolder3.this.list.setAdapter(null);
                                SectionViewHolder3.this.list.setAdapter(new FeaturedAdapter(activity, section, SectionViewHolder3.this.listener));
                                SectionViewHolder3.this.exploreMore.setText("Show less");
                            } else if (SectionViewHolder3.this.list.getAdapter().getItemCount() > 4) {
                                SectionViewHolder3.this.list.setAdapter(null);
                                FeaturedAdapter folded = new FeaturedAdapter(activity, section, SectionViewHolder3.this.listener);
                                // Folding takes the first four of the section's current items, the
                                // same slice as the initial view.
                                folded.items = section.getItems().subList(0, 4);
                                SectionViewHolder3.this.list.setAdapter(folded);
                                SectionViewHolder3.this.exploreMore.setText("Explore more");
                            }
                        }
                    }
                });

                // The arrow and its click appear only for a non-null view-all entry with a
                // non-blank link. The count label is hidden in every case.
                if(section.getViewAll()!=null && section.getViewAll().getLink()!=null && section.getViewAll().getLink().trim().length()>0){
                    countLabel.setVisibility(View.GONE);
                    try {
                        arrowIcon.setPadding(logoPaddingStart, logoPaddingEnd, logoPaddingEnd,logoPaddingEnd);
                    } catch (Exception ignored) {

                    }
                    arrowIcon.setVisibility(View.VISIBLE);

                    viewAllContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Tracking uses the listener's label when one was bound, plus the
                                // view-all entry's ctitle. A tracking failure does not stop the
                                // link from opening.
                                if(SectionViewHolder3.this.listener!=null) DeepLinkHandler.getInstance().trackClick("hmpge_" + SectionViewHolder3.this.listener.getLabel(), "ctid_5_viewall_" + section.getViewAll().getCtitle());
                                else DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_5_viewall_" + section.getViewAll().getCtitle());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                DeepLinkHandler.getInstance().openUrl(activity, section.getViewAll().getLink(), null);
                            } catch (Exception ignored) {

                            }

                        }
                    });
                }else {
                    countLabel.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.GONE);
                    viewAllContainer.setOnClickListener(null);
                }
            } else {
                // Clearing the adapter and every click listener stops a recycled holder from
                // showing or acting on a previous section's grid.
                this.list.setAdapter(null);
                exploreMore.setVisibility(View.GONE);
                exploreMore.setOnClickListener(null);
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);
                countLabel.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
                viewAllContainer.setOnClickListener(null);
            }
        } catch (Exception e) {

        }
    }


}
