/*
 * Binds filter values into checkbox rows in a RecyclerView. The rows come from a HashMap keyed by
 * Integer position, and each value is a ToggleState. The label for each row is built from the
 * value's name, with optional hint text taken from the presenter and placed before or after it.
 * The checkbox image reflects presenter.isValueSelected. Tapping an enabled row flips that image
 * and then calls presenter.toggleValue, so the presenter owns the selection state and the adapter
 * only mirrors it.
 */
package app.filter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.utils.JdCustomTextView;

import java.util.HashMap;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * Keys must be Integer positions 0 to size minus one. Lookups pass the int position, which is
     * autoboxed to an Integer key.
     */
    public java.util.HashMap items;
    public CityFilterFragment2 presenter;


    public ItemListAdapter(HashMap items, CityFilterFragment2 presenter) {
        this.items = items;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        try {

            // Names that contain the text 9999999 are shown as open-ended ranges instead of their
            // raw text.
            if (items.get(position) != null && ((ToggleState) items.get(position)).getName().contains("9999999")) {
                if (((ToggleState) items.get(Integer.valueOf(position))).getName().charAt(0) == '-') {
                    // For a name of the form -a-b, split gives an empty first piece, then "a",
                    // then "b", so the label reads "b & below".
                    String star = ((ToggleState) items.get(position)).getName().split("-")[2] + " & below";
                    try {
                        // The hint is used only when it is not blank. If the footer flag is "1",
                        // ignoring case, the hint goes before the label. Any other non-blank flag
                        // puts it after. A blank or null flag shows the label alone, and any
                        // exception from the presenter also falls back to the label alone.
                        if (presenter.getSectionHint() != null && presenter.getSectionHint().trim().length() > 0) {

                            if (presenter.getSectionFooter() != null && presenter.getSectionFooter().trim().length() > 0) {

                                if (presenter.getSectionFooter().equalsIgnoreCase("1"))
                                    ((ItemViewHolder) holder).getText().setText(presenter.getSectionHint() + " " + star);

                                else
                                    ((ItemViewHolder) holder).getText().setText(star + " " + presenter.getSectionHint());

                            } else
                                ((ItemViewHolder) holder).getText().setText(star);
                        } else
                            ((ItemViewHolder) holder).getText().setText(star);
                    } catch (Exception e) {
                        ((ItemViewHolder) holder).getText().setText(star);
                    }
                } else {
                    // For a name of the form a-b, the first piece is kept, so the label reads "a &
                    // more".
                    String star = ((ToggleState) items.get(position)).getName().split("-")[0] + " & more";
                    try {
                        if (presenter.getSectionHint() != null && presenter.getSectionHint().trim().length() > 0) {

                            if (presenter.getSectionFooter() != null && presenter.getSectionFooter().trim().length() > 0) {

                                if (presenter.getSectionFooter().equalsIgnoreCase("1"))
                                    ((ItemViewHolder) holder).getText().setText(presenter.getSectionHint() + " " + star);

                                else
                                    ((ItemViewHolder) holder).getText().setText(star + " " + presenter.getSectionHint());

                            } else
                                ((ItemViewHolder) holder).getText().setText(star);
                        } else
                            ((ItemViewHolder) holder).getText().setText(star);
                    } catch (Exception e) {
                        ((ItemViewHolder) holder).getText().setText(star);
                    }
                }
            } else {

                try {

                    if (presenter.getSectionHint() != null && presenter.getSectionHint().trim().length() > 0) {

                        if (presenter.getSectionFooter() != null && presenter.getSectionFooter().trim().length() > 0) {

                            if (presenter.getSectionFooter().equalsIgnoreCase("1"))
                                ((ItemViewHolder) holder).getText().setText(presenter.getSectionHint() + " " + ((ToggleState) items.get(Integer.valueOf(position))).getName());

                            else
                                ((ItemViewHolder) holder).getText().setText(((ToggleState) items.get(Integer.valueOf(position))).getName() + " " + presenter.getSectionHint());

                        } else
                            ((ItemViewHolder) holder).getText().setText(((ToggleState) items.get(Integer.valueOf(position))).getName().trim());
                    } else
                        ((ItemViewHolder) holder).getText().setText(((ToggleState) items.get(Integer.valueOf(position))).getName().trim());
                } catch (Exception e) {
                    ((ItemViewHolder) holder).getText().setText(((ToggleState) items.get(Integer.valueOf(position))).getName().trim());
                }

            }

            // The checkbox is set again on every bind from the presenter's state. A reused holder
            // therefore never keeps an older checked image.
            if (presenter.isValueSelected(((ToggleState) items.get(Integer.valueOf(position))).getName())) {

                ((ItemViewHolder) holder).getImage().setImageResource(DrawableIds.checkbox_checked);
            } else {

                ((ItemViewHolder) holder).getImage().setImageResource(DrawableIds.checkbox_unchecked);
            }

            // Disabled rows hide the checkbox and get no click listener. A holder that was bound
            // as enabled has its old listener cleared.
            if (((ToggleState) items.get(position)).getEnabled()) {
                ((ItemViewHolder) holder).getText().setTextColor(Color.parseColor("#414e5a"));
                ((ItemViewHolder) holder).getImage().setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).getContainer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image is flipped based on the state before toggleValue runs. Calling
                        // toggleValue first would make this check read the new state and show the
                        // opposite image.
                        if (presenter.isValueSelected(((ToggleState) items.get(position)).getName())) {

                            ((ItemViewHolder) holder).getImage().setImageResource(DrawableIds.checkbox_unchecked);
                        } else {

                            ((ItemViewHolder) holder).getImage().setImageResource(DrawableIds.checkbox_checked);
                        }


                        // The position captured at bind time picks the value that is toggled.
                        presenter.toggleValue(((ToggleState) items.get(position)).getName());
                    }
                });
            } else {
                ((ItemViewHolder) holder).getContainer().setOnClickListener(null);
                ((ItemViewHolder) holder).getImage().setVisibility(View.GONE);
                ((ItemViewHolder) holder).getText().setTextColor(Color.parseColor("#dfe0e3"));
            }


        } catch (Exception e) {

            // Any failure, such as a missing key or a value that is not a ToggleState, is printed
            // and the row is left as far as it was bound.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.filter_value_row, parent, false);
        return new ItemViewHolder(rootView);
    }

    /**
     * Looks up the label, checkbox icon and clickable container once per inflated
     * filter_value_row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public JdCustomTextView text;
        public AppCompatImageView image;
        public RelativeLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.text = ((JdCustomTextView) itemView.findViewById(ResourceIds.filter_value_text));
            this.image = ((AppCompatImageView) itemView.findViewById(ResourceIds.filter_value_icon));
            this.container = (RelativeLayout) itemView.findViewById(ResourceIds.filter_value_container);
        }


        public JdCustomTextView getText() {
            return text;
        }

        public AppCompatImageView getImage() {
            return image;
        }

        public RelativeLayout getContainer() {
            return container;
        }
    }

}
