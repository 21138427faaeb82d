/*
 * Renders a list of filter rows in a RecyclerView and forwards the user's choices to a
 * CityFilterFragment. Each position gets its own view type. onCreateViewHolder uses that type as
 * an index into items to pick one of three row kinds: a numeric entry field, a toggle for items
 * with exactly one sub-option, or a title/value row that opens the item's options on tap. Binding
 * reads selection state, cached values and saved queries back from the items and the fragment. The
 * numeric field lives in the adapter-wide filterInput, which the entry holder's constructor sets
 * and onBindViewHolder later writes into.
 */
package app.filter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.common.Logger;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to FilterItem on every access; an element's index is both
     * its adapter position and its view type.
     */
    public ArrayList items;
    public Activity activity;
    public CityFilterFragment listener;
    /**
     * Upper bound for the numeric entry, parsed with Integer.parseInt when an EditTextHolder is
     * built. Changing it later does not affect filters already installed, and a non-integer value
     * makes that constructor throw NumberFormatException.
     */
    public String maxLimit = "10000000";
    /**
     * Points at the input of the most recently constructed EditTextHolder rather than at any
     * particular bound row, and is null until one is created.
     */
    public AppCompatEditText filterInput;

    public FilterAdapter(Activity activity, ArrayList items, CityFilterFragment listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Row with a title and a current value, used for items whose image URL is "5003" and for any
     * item not matched by the entry or toggle cases.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView value,title;
        public View divider ;
        public LinearLayout container ;


        public TextHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ResourceIds.title);
            value = itemView.findViewById(ResourceIds.value);
            container = itemView.findViewById(ResourceIds.itemContainer);
            divider = itemView.findViewById(ResourceIds.divider);
        }
    }


    public class ToggleHolder extends RecyclerView.ViewHolder {
        public View divider ;
        public ToggleButton toggle;
        public TextView text;
        public AppCompatImageView image ;

        public LinearLayout container ;


        public ToggleHolder(View itemView) {
            super(itemView);
            toggle = itemView.findViewById(ResourceIds.toggle);
            image = itemView.findViewById(ResourceIds.image);
            text = itemView.findViewById(ResourceIds.text);
            container = itemView.findViewById(ResourceIds.itemContainer);
            divider = itemView.findViewById(ResourceIds.divider);
        }
    }


    /**
     * Row for an item whose image URL is "100005". The item passed in is captured by the
     * editor-action listener, so the typed value is reported against the item this holder was
     * created for.
     */
    public class EditTextHolder extends RecyclerView.ViewHolder {
        public LinearLayout container ;
        public View divider ;

        public EditTextHolder(View itemView, FilterItem item) {
            super(itemView);

            // The input field is kept on the adapter so onBindViewHolder can prefill it
            filterInput = itemView.findViewById(ResourceIds.input);
            container = itemView.findViewById(ResourceIds.itemContainer);
            divider = itemView.findViewById(ResourceIds.divider);

            // Runs the range check on every edit: with maxLimit "10000000", typing "5" into an
            // empty field is accepted, while "0" or any value above 10000000 is rejected.
            filterInput.setFilters(new InputFilter[]{new RangeInputFilter("1", maxLimit)});

            filterInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    Logger.log("Alex here input "+event+" "+actionId);

                    // Only Done and Go submit, passing the current text, possibly empty, to
                    // onFilterSelectedMValue. Returning false leaves the action unconsumed, so the
                    // TextView's own handling of it still runs.
                    if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO){

                       String value = filterInput.getText().toString();
                       listener.onFilterSelectedMValue(item,value);

                    }

                    return false;
                }
            });



            filterInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Logger.log("Alex here input onTextChanged "+s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Logger.log("Alex here input afterTextChanged");

                }
            });

        }
    }



    /**
     * Returning the position gives each row its own view type, so onCreateViewHolder can read the
     * row's item from viewType, and holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemholder, final int position) {

        // Any exception during binding, such as a ClassCastException from a non-FilterItem
        // element, is caught and ignored, leaving the row bound only up to the failing step.
        try {

            if (itemholder instanceof TextHolder) {

                 final FilterItem item = ( FilterItem) items.get(position);

                TextHolder holder = (TextHolder) itemholder;


                if("5003".equalsIgnoreCase(item.getImageUrl())){
                    holder.title.setText("Location");
                }else{
                    holder.title.setText(item.getHint());
                }



                try {


                    // For the "5003" row, a non-empty location is shown in both states. When the
                    // location is empty, an unselected row shows "All India" and a selected row
                    // keeps whatever text the view already had. A null location throws, and the
                    // inner catch leaves the value unchanged.
                    if("5003".equalsIgnoreCase(item.getImageUrl())) {

                        if (item.isSelected()) {
                            if (item.getLocation().length() > 0) {
                                holder.value.setText(item.getLocation());
                            }

                        } else {
                            if (item.getLocation().length() > 0) {
                                holder.value.setText(item.getLocation());
                            } else {
                                holder.value.setText("All India");
                            }

                        }


                    }else{

                        // Other rows show the fragment's cached value for this item, or clear the
                        // text when it is null or empty so the view keeps no earlier value.
                        if(listener.getCachedValue(item)!=null && listener.getCachedValue(item).length()>0){
                            holder.value.setText(listener.getCachedValue(item));
                        }else{
                            holder.value.setText("");
                        }



                    }



                }catch (Exception ex){

                }


                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemClicked(item,v);

                    }
                });
                
                
            }else if (itemholder instanceof ToggleHolder) {

                final FilterItem item = ( FilterItem) items.get(position);

                ToggleHolder holder = (ToggleHolder) itemholder;

                // The old listener is removed before setChecked so that restoring the saved state
                // does not call onFilterSelected; a new listener is attached once the state is
                // set.
                holder.toggle.setOnCheckedChangeListener(null);



                Logger.log("Alex here image switchfilter"+item.isSelected());

                // The image comes from the item's single sub-option: the selected image when the
                // item is selected, the plain one otherwise. When the chosen URL is null or blank,
                // the hint text is shown instead.
                if(item.isSelected() ){

                    Logger.log("Alex here image " +item.getItems().get(0).getSubFilterImageSelected());

                    holder.toggle.setChecked(true);

                    if(item.getItems().get(0).getSubFilterImageSelected()!=null && item.getItems().get(0).getSubFilterImageSelected().trim().length()>0){
                        holder.image.setVisibility(View.VISIBLE);
                        holder.text.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadImage(holder.image,item.getItems().get(0).getSubFilterImageSelected(), 0, 0, ImageLoader.counter);
                    }else{
                        holder.image.setVisibility(View.GONE);
                        holder.text.setVisibility(View.VISIBLE);
                        holder.text.setText(item.getHint());
                    }

                   
                }else{


                    Logger.log("Alex here image 1234" +item.getItems().get(0).getSubFilterImage());

                    holder.toggle.setChecked(false);


                    if(item.getItems().get(0).getSubFilterImage()!=null && item.getItems().get(0).getSubFilterImage().trim().length()>0){
                        holder.image.setVisibility(View.VISIBLE);
                        holder.text.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadImage(holder.image,item.getItems().get(0).getSubFilterImage(), 0, 0, ImageLoader.counter);
                    }else{
                        holder.image.setVisibility(View.GONE);
                        holder.text.setVisibility(View.VISIBLE);
                        holder.text.setText(item.getHint());
                    }




                }


                // Fires only for changes after binding and passes just the item, not the new
                // checked value.
                holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        listener.onFilterSelected(item);
                    }
                });


                // An icon tag of "1" shows the divider under this row; any other value, including
                // null, hides it.
                if ("1".equalsIgnoreCase(item.getIconTag())) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }



            }else if (itemholder instanceof EditTextHolder) {

                final FilterItem item = ( FilterItem) items.get(position);

                EditTextHolder holder = (EditTextHolder) itemholder;

                 // Prefills only selected items that have a non-blank saved query, and writes into
                 // the shared filterInput. setText runs the text through RangeInputFilter, so a
                 // saved query such as "abc" or "0" ends up as an empty field.
                 if(item.isSelected()){

                    if(item.getQuery()!=null && item.getQuery().trim().length()>0){

                        Logger.log("Alex here input gjhgj "+item.getQuery());
                        filterInput.setText(item.getQuery());
                    }

                }


                if ("1".equalsIgnoreCase(item.getIconTag())) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }


            }



        } catch (Exception ex){

        }

    }


    private void onItemClicked(FilterItem selected, View view) {

        listener.showFilterOptions(selected);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The checks run in this order, so an item tagged "100005" becomes the entry row even with
        // one sub-option, and a "5003" item stays a text row. An item whose sub-option list is
        // null or has any size other than one falls through to the last branch.
        if("100005".equalsIgnoreCase(((FilterItem)  items.get(viewType)).getImageUrl())){
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter_minorder, parent, false);
            return new EditTextHolder(v, (FilterItem) items.get(viewType));
        }else if("5003".equalsIgnoreCase(((FilterItem) items.get(viewType)).getImageUrl())){
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter_popup_item, parent, false);
            return new TextHolder(v);
        }else if(((FilterItem) items.get(viewType)).getItems()!=null &&((FilterItem) items.get(viewType)).getItems().size() == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter_popup_toggle_item, parent, false);
            return new ToggleHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter_popup_item, parent, false);
            return new TextHolder(v);
        }



    }


    public class RangeInputFilter implements InputFilter
    {
        public int minValue, maxValue;

        public RangeInputFilter(String min, String max)
        {
            this.minValue = Integer.parseInt(min);
            this.maxValue = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            try
            {
                Logger.log("Alex here input 123776678 ");

                Logger.log("Alex here input 123"+ dest.toString()+" "+source.toString());

                // Builds the candidate by putting the new text in place of the replaced range of
                // the existing text; clearing the field entirely is allowed.
                String candidate = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // An empty candidate, for example after deleting the last digit, is accepted so
                // the user can clear the field.
                if (candidate.length() == 0)
                    return null;
                // Example: dest "12", cursor at 2 and source "3" give "123", which parses and lies
                // in 1..10000000, so returning null keeps the edit. Letters, a lone minus sign or
                // a number beyond int range throw NumberFormatException and fall through to
                // rejection.
                int input = Integer.parseInt(candidate);

                Logger.log("Alex here input 123 57768 ");


                if (isInRange(minValue, maxValue, input))
                    return null;
            }
            catch (NumberFormatException nfe)
            {
                Logger.log("Alex here input "+nfe.getMessage());
            }
            // Returning an empty string replaces the inserted text with nothing, so the field
            // keeps its previous content.
            return "";
        }

        public final boolean isInRange(int a, int b, int c)
        {
            // Accepts the bounds in either order, with both ends inclusive: isInRange(1, 10000000,
            // 0) checks 1 <= 0 and is false, while isInRange(10, 1, 5) takes the second branch and
            // is true.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

}
