/*
 * Binds a list of LeadInfo objects to rows that show an image, the product name, a supplier count
 * and a day-and-month date, with an optional trailing load-more footer row. getItemCount adds one
 * position while showFooter is set, and getItemViewType maps any position past the list to the
 * footer, which reuses ResultsAdapter's LoadMoreViewHolder. Tapping a row opens LeadDetailFragment
 * with that lead's fields through DeepLinkHandler. The adapter keeps the list reference it is
 * given, so a caller that appends to that list must notify the adapter.
 */
package app.leads;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.home.ResultsAdapter;

import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.ImageLoader;
import app.common.ResourceStringArrays;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LeadsAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList leads;

    public boolean showFooter = false;
    private static final int VIEW_TYPE_CONTENT = -2;
    private static final int VIEW_TYPE_FOOTER = -1;

    public LeadsAdapter(Activity activity, ArrayList leads) {
        this.activity = activity;
        this.leads = leads;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the end of the list is the footer, and only while showFooter is
        // set.
        if (showFooter && position >= leads.size()) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.itemLoadMore, parent, false);
            return new ResultsAdapter.LoadMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemLead, parent, false);
            return new LeadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof LeadViewHolder) {
            final LeadViewHolder holder = (LeadViewHolder) viewHolder;
            // A null or blank image is still passed through loadImageByType as an empty string
            // with the same placeholder, so every row goes through the loader whatever its data.
            if (((LeadInfo) leads.get(i)).getProductImage() != null && ((LeadInfo) leads.get(i)).getProductImage().trim().length() > 0) {
                ImageLoader.getInstance().loadImageByType(holder.imageView, ((LeadInfo) leads.get(i)).getProductImage(), 0, 6, ImageLoader.typeSized, DrawableIds.placeholderImage, Priority.HIGH);
            } else {
                ImageLoader.getInstance().loadImageByType(holder.imageView, "", 0, 6, ImageLoader.typeSized, DrawableIds.placeholderImage, Priority.HIGH);
            }
            // Each text is cleared first, so a lead without a value shows an empty field rather
            // than the name, supplier count or date left by an earlier lead.
            holder.nameText.setText("");
            holder.suppliersText.setText("");
            holder.dateText.setText("");
            if (((LeadInfo) leads.get(i)).getProductName() != null && ((LeadInfo) leads.get(i)).getProductName().trim().length() > 0) {
                holder.nameText.setText(((LeadInfo) leads.get(i)).getProductName());
            }
            // A count of 0 leaves the text empty; 4 becomes "4 suppliers connected.".
            if (((LeadInfo) leads.get(i)).getLeadCount() != 0) {
                try {
                    holder.suppliersText.setText(String.valueOf(((LeadInfo) leads.get(i)).getLeadCount()) + " suppliers connected.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (((LeadInfo) leads.get(i)).getLeadDate() != null && ((LeadInfo) leads.get(i)).getLeadDate().trim().length() > 0) {
                try {

                    // The lead date is expected as "dd-MM-yyyy"; for example "07-03-2024" is shown
                    // as "7" followed by labels[2]. A date that will not parse leaves the text
                    // empty.
                    Date date = new SimpleDateFormat("dd-MM-yyyy").parse(((LeadInfo) leads.get(i)).getLeadDate());
                    long d = date.getTime();
                    Timestamp t = new Timestamp(d);

                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(t.getTime());
                    String dayOfMonth = String.valueOf(cal.get(Calendar.DATE));
                    // Calendar.MONTH runs from 0 to 11, so labels must hold at least 12 entries,
                    // starting with January.
                    String monthName = new ResourceStringArrays().labels[cal.get(Calendar.MONTH)];
                    holder.dateText.setText(dayOfMonth + " " + monthName);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only content rows get a click listener; the footer row has none.
            holder.container.setOnClickListener(v -> {
                openLeadDetail(i, v);
            });
        }


    }

    @Override
    public int getItemCount() {
        // The footer takes one extra position after the last lead.
        if (showFooter) {
            return leads.size() + 1;
        } else {
            return leads.size();
        }
    }

    /**
     * This setter does not notify, so the changed count reaches the screen only after a later
     * notify call.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public static class LeadViewHolder extends RecyclerView.ViewHolder {
        public JdCustomTextView nameText, suppliersText, dateText;
        public ImageView imageView;
        public RelativeLayout container;

        public LeadViewHolder(View view) {

            super(view);

            nameText = view.findViewById(ResourceIds.leadNameText);
            suppliersText = view.findViewById(ResourceIds.leadSuppliersText);
            dateText = view.findViewById(ResourceIds.leadDateText);
            imageView = view.findViewById(ResourceIds.leadImage);
            container = view.findViewById(ResourceIds.leadContainer);
        }
    }

    /**
     * Passes the lead's transaction id, product name and date, and the whole LeadInfo as a
     * Serializable, so LeadInfo must implement Serializable or the cast throws. The same bundle
     * becomes the fragment's arguments and is also handed to openFragmentScreen.
     */
    private void openLeadDetail(int position, View view) {
        Fragment fragment = new LeadDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid", ((LeadInfo) leads.get(position)).getTransactionId());
        bundle.putString("pname", ((LeadInfo) leads.get(position)).getProductName());
        bundle.putString("leaddate", ((LeadInfo) leads.get(position)).getLeadDate());
        bundle.putSerializable("leaddetail", (Serializable) leads.get(position));

        fragment.setArguments(bundle);

        DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.enquiryDetailsFragmentTag);
    }
}
