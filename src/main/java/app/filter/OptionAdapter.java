/*
 * Lists the sub-options of one FilterItem as tappable rows, each with a label, a check mark and a
 * divider. Labels come from the option's tag or description, except that a filter whose hint is
 * "price" shows one to five rupee signs by position. When the item's sort key is "0", an option
 * counts as chosen if the presenter's getOptionLabel matches the option's value; otherwise the
 * option's own selected flag decides. A tap records a tracking event, closes the popup through the
 * chip adapter and then asks the presenter to update the filter.
 */
package app.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.autosuggest.CityQueryCallback;
import app.resources.AppUtils;
import resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.Locale;

public class OptionAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public FilterItem item;
    /**
     * Index of this filter in the enclosing list. It is passed as the first argument to
     * presenter.updateFilter, and the tapped row's own index is the second.
     */
    public int position = 0;
    public FilterAdapterListener divider;
    public int padding=0;
    public String key;


    public CityQueryCallback presenter;
    public FilterChipAdapter callback;

    /**
     * Indexed by option position: option 0 shows one rupee sign and option 4 shows five, while
     * options at 5 or later fall back to their text.
     */
    public String[] rupeeSymbols = new String[]{"₹", "₹₹", "₹₹₹", "₹₹₹₹", "₹₹₹₹₹" };

    public OptionAdapter(Activity activity, FilterItem item, int position, FilterAdapterListener divider, CityQueryCallback presenter, FilterChipAdapter callback, String key) {
        this.activity = activity;
        this.item = item;
        this.position = position;
        this.divider = divider;
        this.presenter = presenter;
        this.callback = callback;
        this.key = key;
        float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
        // 12 density-independent pixels converted to physical pixels and truncated: at density
        // 2.625 this is (int) 31.5 = 31.
        padding = (int) (12 * density);
    }



    @Override
    public int getItemCount() {
        return item.getItems().size() ;
    }


    public class OptionHolder extends RecyclerView.ViewHolder {


        public final TextView label;
        public final View divider;
        public final LinearLayout container;
        public final AppCompatImageView check;


        public OptionHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ResourceIds.optionLabel);
            check = itemView.findViewById(ResourceIds.check);
            container = itemView.findViewById(ResourceIds.optionContainer);
            divider = itemView.findViewById(ResourceIds.optionDivider);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // One view type per position. onCreateViewHolder ignores it and always inflates the same
        // layout, so the only effect is that holders are reused only for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemholder, final int position) {

        if (itemholder instanceof OptionHolder) {

            OptionHolder holder = (OptionHolder) itemholder;

            // The last option hides its divider so the list ends without one. The catch keeps a
            // failure here from skipping the rest of the binding.
            try {
                if (position == item.getItems().size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }catch (Exception ex){

            }


            // A non-blank tag takes priority. For a price filter, a rupee symbol replaces it for
            // the first five options; for example, option 2 with tag "Mid" shows three rupee
            // signs.
            if (item.getItems().get(position).getSubFilterTag() != null && item.getItems().get(position).getSubFilterTag().trim().length() > 0) {

                if(item.getHint().toLowerCase(Locale.getDefault()).equalsIgnoreCase("price")){
                    if(position<rupeeSymbols.length) {
                        holder.label.setText(rupeeSymbols[position]);
                    }else{
                        if(AppUtils.isNotBlankText(item.getItems().get(position).getSubFilterTag())) {
                            holder.label.setText(item.getItems().get(position).getSubFilterTag());
                        }else{
                            holder.label.setText(item.getItems().get(position).getSubFilterDescription());
                        }

                    }
                }else {
                    holder.label.setText(item.getItems().get(position).getSubFilterTag());
                }
                 holder.label.setVisibility(View.VISIBLE);
            } else if (item.getItems().get(position).getSubFilterDescription() != null && item.getItems().get(position).getSubFilterDescription().trim().length() > 0) {

                if(item.getHint().toLowerCase(Locale.getDefault()).equals("price")){
                    if(position<rupeeSymbols.length) {
                        holder.label.setText(rupeeSymbols[position]);
                    }else{
                        holder.label.setText(item.getItems().get(position).getSubFilterDescription());
                    }

                }  else {
                    holder.label.setText(AppUtils.isNotBlankText(item.getItems().get(position).getSubFilterTag())?item.getItems().get(position).getSubFilterTag() : item.getItems().get(position).getSubFilterDescription());
                }

                 holder.label.setVisibility(View.VISIBLE);
            } else {
                 // With neither a tag nor a description, the label is hidden and only the check
                 // mark can show.
                 holder.label.setVisibility(View.GONE);
            }


            // Single-choice mode: the presenter reports the current choice for this item, and a
            // case-insensitive match with this option's value gets the highlight colour and the
            // check mark.
            if (item.getSortKey().equals("0")) {

                if (presenter.getOptionLabel(item, item.getItems().get(position)).equalsIgnoreCase(item.getItems().get(position).getSubFilterValue())) {
                     holder.label.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.register_link));
                    holder.check.setVisibility(View.VISIBLE);
                } else {
                    holder.label.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.black_p_2));
                    holder.check.setVisibility(View.GONE);
                }

            } else {

                // Multi-choice mode: each option's own flag decides, so several rows can be
                // checked at once.
                if (item.getItems().get(position).isSelectedFlag()) {
                    holder.label.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.register_link));
                    holder.check.setVisibility(View.VISIBLE);
                } else {
                    holder.label.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.black_p_2));
                    holder.check.setVisibility(View.GONE);
                }
            }


            // The listener captures the bound position parameter, which shadows the field, so
            // OptionAdapter.this.position is used wherever the filter's index is meant.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking depends only on the key passed at construction, and any other key
                    // records nothing. A tracking failure is printed and does not stop the popup
                    // from closing or the update from running.
                    try {
                        if (key.equalsIgnoreCase("prd_type")) {
                            DeepLinkHandler.getInstance().trackClick("prsltpge", item.getHint());
                        } else if (key.equalsIgnoreCase("suppl_type")) {
                            DeepLinkHandler.getInstance().trackClick("srsltpge", item.getHint());
                        } else if (key.equalsIgnoreCase("catpro")) {
                            DeepLinkHandler.getInstance().trackClick("catalogue_product", "filters_" + item.getHint());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    callback.dismissPopup();
                    // In single-choice mode, tapping the chosen option sends false to deselect it
                    // and any other option sends true. In multi-choice mode, the option's current
                    // flag is inverted.
                    if (item.getSortKey().equals("0")) {
                        if (presenter.getOptionLabel(item, item.getItems().get(position)).equalsIgnoreCase(item.getItems().get(position).getSubFilterValue())) {
                            presenter.updateFilter(OptionAdapter.this.position, position, false);
                        } else {
                            presenter.updateFilter(OptionAdapter.this.position, position, true);
                        }

                    } else {
                        presenter.updateFilter(OptionAdapter.this.position, position, !item.getItems().get(position).isSelectedFlag());
                    }

                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflated with the application context rather than the parent's, so theme attributes
       // resolve against the application theme.
       View v = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.item_filter_popup_item2, parent, false);
        return new OptionHolder(v);
    }
}
