/*
 * Binds a list of FilterItem rows to a RecyclerView for a filter screen: a row labelled "100005"
 * becomes a numeric input, and every other row becomes a toggle. The CityFilterFragment2 listener
 * owns the state. Binding reads it through isValueSelected and minOrderQty, and taps and edits
 * write it back through toggleValue and setMinOrderQuantity. Because getItemViewType returns the
 * position, onCreateViewHolder treats the view type as an index into items to pick the layout.
 * Input edits pass through a RangeInputFilter that keeps the value between 1 and maxValue.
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

public class OptionAdapter2 extends RecyclerView.Adapter {
    /**
     * Untyped list of FilterItem elements, cast on each use; the adapter keeps the caller's list
     * rather than a copy.
     */
    public ArrayList items;
    public Activity activity;
    /**
     * Each InputViewHolder constructor assigns this field, and the bind step and the input
     * listeners use it, so it refers to the edit text of the most recently created input row.
     */
    public AppCompatEditText input;
    public CityFilterFragment2 listener;
    /**
     * Upper bound of the quantity filter, read when an InputViewHolder is created; changing it
     * later affects only holders built afterwards.
     */
    public String maxValue = "10000000";


    /**
     * Row with a toggle, a label or icon, and a container that takes the taps.
     */
    public class ToggleViewHolder extends RecyclerView.ViewHolder {
        public ToggleButton toggle;
        public TextView label;
        public View divider;

        public LinearLayout container;
        public AppCompatImageView icon;

        public ToggleViewHolder(View itemView) {
            super(itemView);
            toggle = (ToggleButton) itemView.findViewById(ResourceIds.option_toggle);
            icon = (AppCompatImageView) itemView.findViewById(ResourceIds.option_icon);
            label = (TextView) itemView.findViewById(ResourceIds.option_label);
            container = (LinearLayout) itemView.findViewById(ResourceIds.option_container);
            divider = itemView.findViewById(ResourceIds.option_divider);
        }
    }


    /**
     * Row holding the quantity edit text; its listeners are attached once here, not on each bind.
     */
    public class InputViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public View divider;

        public InputViewHolder(View itemView, final FilterItem item) {
            super(itemView);
            // Stored in the adapter field rather than in this holder.
            input = (AppCompatEditText) itemView.findViewById(ResourceIds.quantity_input);
            container = (LinearLayout) itemView.findViewById(ResourceIds.option_container);
            divider = itemView.findViewById(ResourceIds.option_divider);

            // setFilters replaces any filters already on the view, so only this range check
            // applies; with the default maxValue, 1 to 10000000 is accepted.
            input.setFilters(new InputFilter[]{new RangeInputFilter("1", maxValue)});
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    Logger.debug("Arjun here input "+event+" "+actionId);
                    // Only Done or Go hands the current text to the fragment, and other IME
                    // actions do nothing here.
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                       String    quantity = input.getText().toString();
                        if (listener != null && listener instanceof CityFilterFragment2) {
                            listener.setMinOrderQuantity(quantity);
                        }
                    }
                    // Returning false leaves the editor's default handling of the action in place.
                    return false;
                }
            });

            input.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    try {
                        // The watcher detaches itself while it notifies the fragment, so a text
                        // change made during that call does not re-enter it, and then it attaches
                        // itself again.
                        input.removeTextChangedListener(this);

                        if (listener != null && listener instanceof CityFilterFragment2) {
                            if (s != null && s.toString() != null)
                                listener.setMinOrderQuantity(s.toString());
                        }
                        input.addTextChangedListener(this);
                    } catch (Exception e) {
                        // On failure it removes itself before re-adding, so the watcher is never
                        // registered twice.
                        input.removeTextChangedListener(this);
                        input.addTextChangedListener(this);
                    }

                    Logger.debug("Arjun here input afterTextChanged");
                }


                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Logger.debug("Arjun here input onTextChanged "+s);
                }
            });
        }

    }


    /**
     * Keeps references to the activity, list and fragment; nothing is copied.
     */
    public OptionAdapter2(Activity activity, ArrayList selectItems, CityFilterFragment2 listener) {
        this.activity = activity;
        this.items = selectItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the position, so this looks up the row's own item. For example, an item at
        // position 3 with label 100005 gets the input layout, and any other label gets the toggle
        // layout.
        if ("100005".equalsIgnoreCase(((FilterItem) items.get(viewType)).getLabel())) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter_input, parent, false);
            return new InputViewHolder(view, ((FilterItem) items.get(viewType)));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_filter_toggle, parent, false);
            return new ToggleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {

        try {
            // Exceptions thrown while binding are only printed, and the row keeps whatever it
            // showed before.
            if (holders instanceof ToggleViewHolder) {
                final FilterItem item = ((FilterItem) items.get(position));
                final ToggleViewHolder holder = (ToggleViewHolder) holders;
                try {
                    // Clearing the checked-change listener first keeps setChecked below from
                    // firing a listener left on a recycled toggle.
                    holder.toggle.setOnCheckedChangeListener(null);
                    Logger.debug("Arjun here image switchfilter" + item.isSelected());
                    // The checked state comes from the fragment's selection for the item's label,
                    // not from item.isSelected().
                    if (listener.isValueSelected(item.getLabel())) {
                        // Assumes each toggle item has at least one SecondarySubFilterModel; an empty list
                        // throws here and is logged by the catch below.
                        Logger.debug("Arjun here image " + item.getItems().get(0).getSubFilterImage());
                        holder.toggle.setChecked(true);
                        // A non-blank image on the first SecondarySubFilterModel replaces the text label with
                        // the icon; otherwise the hint text is shown.
                        if (item.getItems().get(0).getSubFilterImage() != null && item.getItems().get(0).getSubFilterImage().trim().length() > 0) {
                            holder.icon.setVisibility(View.VISIBLE);
                            holder.label.setVisibility(View.GONE);
                            ImageLoader.getInstance().loadImage(holder.icon, item.getItems().get(0).getSubFilterImage(), 0, 0, ImageLoader.counter);
                        } else {
                            holder.icon.setVisibility(View.GONE);
                            holder.label.setVisibility(View.VISIBLE);
                            holder.label.setText(item.getHint());
                        }

                    } else {
                        // Same icon-or-hint choice as the selected branch; only the checked state
                        // differs.
                        Logger.debug("Arjun here image 1234" + item.getItems().get(0).getSubFilterImage());
                        holder.toggle.setChecked(false);
                        if (item.getItems().get(0).getSubFilterImage() != null && item.getItems().get(0).getSubFilterImage().trim().length() > 0) {
                            holder.icon.setVisibility(View.VISIBLE);
                            holder.label.setVisibility(View.GONE);
                            ImageLoader.getInstance().loadImage(holder.icon, item.getItems().get(0).getSubFilterImage(), 0, 0, ImageLoader.counter);
                        } else {
                            holder.icon.setVisibility(View.GONE);
                            holder.label.setVisibility(View.VISIBLE);
                            holder.label.setText(item.getHint());
                        }
                    }

                    // Replaced on every bind so it captures the current item. It flips the toggle
                    // from the fragment's state before the tap and then passes the label to
                    // toggleValue. For example, a label that was selected is shown unchecked
                    // before toggleValue runs.
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener.isValueSelected(item.getLabel())) {
                                holder.toggle.setChecked(false);
                            } else {
                                holder.toggle.setChecked(true);
                            }
                            listener.toggleValue(item.getLabel());
                        }

                    });


                    // Dividers are hidden on every toggle row.
                    holder.divider.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holders instanceof InputViewHolder) {
                try {
                    final FilterItem item = ((FilterItem) items.get(position));
                    final InputViewHolder holder = (InputViewHolder) holders;
                    // Restores the fragment's stored quantity into the shared input field. setText
                    // runs the range filter and fires the watcher, which passes the same text back
                    // through setMinOrderQuantity.
                    if (listener != null && listener.minOrderQty != null) {
                        Logger.debug("Arjun here input gjhgj " + listener.minOrderQty);
                        input.setText(listener.minOrderQty);
                    }
                    holder.divider.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Giving each position its own view type lets onCreateViewHolder index items by viewType, and
     * a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts every element of items, including the input row.
        return items.size();
    }

    /**
     * Accepts an edit only if the text that would result from it is empty or parses to an int
     * within [min, max].
     */
    public class RangeInputFilter implements InputFilter {

        public int min, max;

        /**
         * Both bounds are parsed once here, and a non-numeric string throws NumberFormatException
         * from the constructor.
         */
        public RangeInputFilter(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        // true when c lies between a and b, whichever of them is larger
        public final boolean inRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                Logger.debug("Arjun here input 123776678 ");
                Logger.debug("Arjun here input 123" + dest.toString() + " " + source.toString() );
                // Builds the text as it would be after the edit, replacing dstart..dend of dest
                // with source[start, end). With dest "12" and a typed "3" at the end, it checks 123.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // An empty result is allowed so the field can be cleared; null keeps the edit as
                // typed.
                if (result.length() == 0) {
                    return null;
                }
                int input = Integer.parseInt(result);
                Logger.debug("Arjun here input 123 57768 ");
                // With min 1 and max 10000000, typing 5 after 12 gives 125, which is accepted.
                // Typing 0 into an empty field gives 0, which is below min and rejected, and
                // 99999999 is above max and also rejected.
                if (inRange(min, max, input)) {
                    return null;
                }


            } catch (NumberFormatException nfe) {
                Logger.debug("Arjun here input " + nfe.getMessage());
            }
            // Non-numeric input, an int overflow or an out-of-range value all end here, and the
            // empty string drops the change.
            return "";
        }

    }
}
