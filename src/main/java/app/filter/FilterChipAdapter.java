/*
 * Binds one filter chip per FilterItem in items and turns taps into calls on the
 * CityQueryCallback. onBindViewHolder first sets a title from the hint, tags or callback. It then
 * walks an ordered chain of tests on the hint, image URL, URL flag and selection, and the first
 * test that matches sets the background, text colour, close icon and click action. A tap logs a
 * click tagged by pageType and then reports a range through setRange, opens a city picker, opens
 * an options popup through openPopup, or opens the full filter screen. The viewType field is
 * shared by holder creation, click handlers and toggleView, and popup holds the newest popup for
 * dismissPopup.
 */
package app.filter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.eraserMap.controller.MapActivity;

import app.common.Logger;
import app.common.PopupWindowHelper;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DimenResIds;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.autosuggest.CityPickListener;
import app.autosuggest.CityPickerDialog;
import app.autosuggest.CityQueryCallback;

import app.resources.DrawableResIds;

import java.util.ArrayList;

/**
 * Adapter for the row of filter chips above the result list. Each item's hint, URL flag and
 * sub-filters decide its title, look and what a tap does.
 */
public class FilterChipAdapter extends RecyclerView.Adapter implements FilterAdapterListener  {


    /**
     * Nearly every branch needs this. Its resources supply the chip drawables, and its type
     * decides map-only hiding and how dialogs are shown, so it must not be null.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Only the newest popup from openPopup is held. Opening another replaces the reference without
     * dismissing the earlier window, so dismissPopup reaches only the last one.
     */
    private PopupWindowHelper popup;
    /**
     * Handed unchanged to each city picker opened from an All India chip.
     */
    private CityPickListener dialogListener;
    /**
     * Receives taps through setRange and the selected slot through setPageIndex, and supplies the
     * check-in title and the option labels. Its concrete type also decides the style of the "1000"
     * chip and the arguments of the full filter screen.
     */
    private CityQueryCallback filterCallback;
    /**
     * Decides the analytics tag on every tap. Values other than "prd_type", "suppl_type" and
     * "catpro" log nothing. It must not be null, since equalsIgnoreCase is called on it.
     */
    private  String pageType = "";
    /**
     * Matches the constant returned by getItemViewType, which is what lets onCreateViewHolder
     * inflate a row.
     */
    private final int ITEM_VIEW = 1;
    /**
     * The layout choice, 0 or 1. toggleView flips it, and it is passed to setRange and to the city
     * picker. Holders read it once, when they are built, to pick their arrow.
     */
    private int viewType = 0;
    private FilterCallbacks listener;
    private String[] rupeeSymbols = {"\u20b9", "\u20b9\u20b9", "\u20b9\u20b9\u20b9", "\u20b9\u20b9\u20b9\u20b9",
            "\u20b9\u20b9\u20b9\u20b9\u20b9"};


    private int horizontalPadding;
    private int textPadding;
    private int accentColor;
    private int iconOffset;
    /**
     * This is the caller's list itself, not a copy. getItemCount and binding read it directly, so
     * it must not be null and must hold no null items.
     */
    ArrayList<FilterItem> items;
    /**
     * Stored from the constructor's countArray and must not be null, because toggleView reads its
     * size.
     */
    ArrayList viewChanges;
    private int largeSpacing ;
    private int smallSpacing ;
    private int gutter;



    /**
     * Holder for one chip. It is an inner class so its constructor can read the adapter's
     * viewType. The casts require the item layout to hold views of exactly these types.
     */
    class FilterViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleView;
        public ImageView iconView;
        public LinearLayout rootLayout,chipLayout,extraLayout;
        public AppCompatImageView arrowView,closeIcon;

        public FilterViewHolder(View view) {
            super(view);

            // Each lookup returns null when the layout lacks that id, and the first bind that
            // touches that view then throws.
            titleView = (TextView) view.findViewById(ResourceIds.filter_name);
            iconView = (ImageView) view.findViewById(ResourceIds.filter_type_icon);
            rootLayout = (LinearLayout) view.findViewById(ResourceIds.root_view);
            chipLayout = (LinearLayout) view.findViewById(ResourceIds.chip_layout);
            extraLayout = (LinearLayout) view.findViewById(ResourceIds.footer_section);
            arrowView =  (AppCompatImageView) view.findViewById(ResourceIds.arrow);

           // This reads the adapter's viewType when the holder is built, not at bind time. Holders
           // made before a later setViewType keep the arrow they started with; only toggleView
           // updates the arrow on the holder that was tapped.
           if(viewType == 1){
               AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), arrowView,DrawableIds.FILTER_UP_ARROW);

            }else{
               AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), arrowView,DrawableIds.FILTER_DOWN_ARROW);
           }

            closeIcon = view.findViewById(ResourceIds.cancel_filter);
        }


    }

    /**
     * items and countArray are kept by reference. items is a raw list assigned to a typed field,
     * so an element that is not a FilterItem fails only when its row is bound.
     */
    public FilterChipAdapter(Activity activity, ArrayList items, CityPickListener listener, CityQueryCallback filterCallback,ArrayList countArray,String pageType) {
        this.activity = activity;
        this.items = items;
        // The inflater comes from the activity, so chip views take the activity's theme.
        this.inflater = LayoutInflater.from(activity);
        this.filterCallback = filterCallback;
        this.dialogListener = listener;

        // This converts 12 dp to pixels, truncating. For example, a density of 2.5 gives 30 px.
        this.horizontalPadding = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 12);
        // Offsets come from getDimensionPixelOffset, which truncates, while the spacing sizes
        // below use getDimensionPixelSize, which rounds. For example, a 4.5 px dimension gives 4
        // and 5 respectively.
        this.textPadding =  Justdialb2bApplication.getInstance().getResources().getDimensionPixelOffset(DimenResIds.filter_text_padding);
        // The colour is read through the activity, so it follows the activity's theme.
        this.accentColor = ContextCompat.getColor(activity, DrawableResIds.filter_accent);
        iconOffset = Justdialb2bApplication.getInstance().getResources().getDimensionPixelOffset(DimenResIds.filter_icon_offset);

        viewChanges  = countArray;
        largeSpacing =  Justdialb2bApplication.getInstance().getResources().getDimensionPixelSize(DimenResIds.filter_large_spacing);
        smallSpacing =  Justdialb2bApplication.getInstance().getResources().getDimensionPixelSize(DimenResIds.filter_small_spacing);
        gutter =  Justdialb2bApplication.getInstance().getResources().getDimensionPixelOffset(DimenResIds.filter_gutter);
        this.pageType = pageType;

    }


    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so onCreateViewHolder always takes the ITEM_VIEW branch and
        // never returns null.
        return 1;
    }
    /**
     * A null items list makes this throw, so both the constructor and setItems must be given a
     * list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        if (viewType == ITEM_VIEW) {
            // attachToRoot is false because the RecyclerView attaches the view itself. Passing
            // parent still gives the root view the parent's layout params.
            View view = inflater.inflate(LayoutIds.layout_filters_item_adapter2, parent, false);
            return new FilterViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * position is copied into every click listener made here. A tap therefore reports the slot the
     * row held when it was last bound, not its current adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Guards the cast. onCreateViewHolder only makes FilterViewHolder, so this always holds
        // for rows this adapter built.
        if (holder instanceof FilterViewHolder) {
            final FilterViewHolder myViewHolder = (FilterViewHolder) holder;
            final FilterItem item = items.get(position);

            // Holders are recycled, so the chip row is hidden on every bind. Otherwise views left
            // over from an earlier item would show.
            myViewHolder.chipLayout.setVisibility(View.GONE);

            // On the map screen, an item whose image URL is "-2" is hidden entirely. None of the
            // hint-based handling below runs for it.
            if(activity != null && !activity.isFinishing() && activity instanceof  MapActivity && "-2".equals(item.getImageUrl())){
                myViewHolder.rootLayout.setVisibility(View.GONE);
                myViewHolder.arrowView.setVisibility(View.GONE);
            }else{
                // Every visible item sets the root visible again, because a recycled holder may
                // have been hidden by the map or view type branches.
                myViewHolder.rootLayout.setVisibility(View.VISIBLE);

                // getHint() is dereferenced here and in the checks below, so every item must have
                // a non-null hint.
                if(item.getHint().equalsIgnoreCase("map")){
                    // Later branches may set a different listener on the same view. The map check
                    // after all branches sets the -1 listener again, so a map chip always ends up
                    // with it.
                    myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A -1 view type here tells the callback the tap came from the map
                            // chip rather than from a chosen view type.
                            filterCallback.setRange(position,-1);
                        }
                    });

                }
               // The check-in title comes from the callback, not the item. This branch only sets
               // the title; the click and look are still set by the branches further down.
               if (item.getHint().equalsIgnoreCase("check-in")) {
                   myViewHolder.chipLayout.removeAllViews();
                   myViewHolder.chipLayout.setVisibility(View.GONE);
                   // A null from either callback getter shows as the word "null", since string
                   // concatenation turns null into that text.
                   myViewHolder.titleView.setText(filterCallback.getSubtitle() +" - "+filterCallback.getQueryText());
               }  else if(item.getHint().equalsIgnoreCase("Coverage")){
                   // Coverage shows only the first sub-filter. It prefers a non-blank description
                   // over a non-blank tag. If both are blank, the recycled title is left as it
                   // was.
                   if(item.getItems() != null && item.getItems().size() > 0) {
                       // Whitespace-only text counts as blank here. For example, a description of
                       // "  " falls through to the tag.
                       if (item.getItems().get(0).getSubFilterDescription() != null && item.getItems().get(0).getSubFilterDescription().trim().length() > 0) {
                           myViewHolder.titleView.setText(item.getItems().get(0).getSubFilterDescription());
                       } else if (item.getItems().get(0).getSubFilterTag() != null && item.getItems().get(0).getSubFilterTag().trim().length() > 0) {
                           myViewHolder.titleView.setText(item.getItems().get(0).getSubFilterTag());
                       }
                   }
               }else if( item.getImageTag() != null   && !item.getImageTag().trim().isEmpty() ) {
                   myViewHolder.titleView.setText(item.getImageTag());
               }else{
                   myViewHolder.titleView.setText(item.getTitle());
               }

                // The arrow is shown only for the "view type" item. Every other item hides it, so
                // a recycled holder does not keep an arrow.
                if ("view type".equalsIgnoreCase(item.getHint())) {
                    myViewHolder.arrowView.setVisibility(View.VISIBLE);
                }else{
                    myViewHolder.arrowView.setVisibility(View.GONE);
                }

                // For the "view type" item the chip body is hidden and only the arrow stays
                // tappable. Tapping it flips between the two layouts.
                if ("view type".equalsIgnoreCase(item.getHint())) {
                    myViewHolder.rootLayout.setVisibility(View.GONE);
                    myViewHolder.arrowView.setOnClickListener(view -> {
                        toggleView(myViewHolder,view);
                    });
                } else if("1000".equalsIgnoreCase(item.getImageUrl()) && activity instanceof MapActivity) {
                    myViewHolder.rootLayout.setVisibility(View.GONE);
                    myViewHolder.arrowView.setVisibility(View.GONE);
                }else if(item.getHint().equalsIgnoreCase("All India")) {

                    if (item.isSelected()) {
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL);
                        myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                        myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_selected_text));
                        // getLocation() must not be null. A blank location leaves the title set
                        // above.
                        if(item.getLocation().length() > 0) {
                            myViewHolder.titleView.setText(item.getLocation());
                        }

                        myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(pageType.equalsIgnoreCase("prd_type")){
                                        DeepLinkHandler.getInstance().trackClick("prsltpge", "All India");
                                    }else if(pageType.equalsIgnoreCase("suppl_type")){
                                        DeepLinkHandler.getInstance().trackClick("srsltpge", "All India");
                                    }else if(pageType.equalsIgnoreCase("catpro")){
                                        DeepLinkHandler.getInstance().trackClick("catalogue_product", "filters_All India");
                                    }

                                }catch(Exception e){
                                    try {
                                        e.printStackTrace();
                                    }catch(Exception e1){
                                        return;
                                    }
                                }
                                try {
                                    CityPickerDialog dialog = new CityPickerDialog();
                                    Bundle bundle = new Bundle();
                                    // position and viewType are read when the view is bound. The
                                    // dialog reports back for the slot this row held at that time.
                                    bundle.putInt("position", position);
                                    bundle.putInt("viewtype", viewType);
                                    bundle.putBoolean("filter", true);
                                    dialog.setArguments(bundle);
                                    dialog.setListener(dialogListener);
                                    // The dialog is shown only when the activity is a
                                    // FragmentActivity (AppCompatActivity is one). Any other
                                    // activity type silently shows nothing.
                                    if (activity instanceof AppCompatActivity)
                                        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "cityselectiondialog");
                                    else if (activity instanceof FragmentActivity)
                                        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "cityselectiondialog");
                                } catch (Exception e1) {
                                }
                            }
                        });
                    } else {
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL);
                        myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                        myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_selected_text));
                        if (item.getLocation().length() > 0) {
                            myViewHolder.titleView.setText(item.getLocation());
                        } else {
                            // When no location is chosen, the chip falls back to the "All India"
                            // label.
                            myViewHolder.titleView.setText("All India");
                        }
                    }


                    // This listener is set for every All India item, selected or not. It opens the
                    // same city picker after logging the click for the current page type.
                    myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tracking has its own try, so a tracking failure still lets the
                            // picker open below. The nested try returns early only if printing the
                            // stack trace itself throws.
                            try {
                               if(pageType.equalsIgnoreCase("prd_type")){
                                   DeepLinkHandler.getInstance().trackClick("prsltpge", "All India");
                               }else if(pageType.equalsIgnoreCase("suppl_type")){
                                   DeepLinkHandler.getInstance().trackClick("srsltpge", "All India");
                               }else if(pageType.equalsIgnoreCase("catpro")){
                                   DeepLinkHandler.getInstance().trackClick("catalogue_product", "filters_All India");
                               }

                            }catch(Exception e){
                                try {
                                    e.printStackTrace();
                                }catch(Exception e1){
                                    return;
                                }
                            }
                            // Any failure while building or showing the picker is swallowed, and
                            // the tap then does nothing.
                            try {
                                CityPickerDialog dialog = new CityPickerDialog();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                bundle.putInt("viewtype", viewType);
                                bundle.putBoolean("filter", true);
                                dialog.setArguments(bundle);
                                dialog.setListener(dialogListener);
                                if (activity instanceof AppCompatActivity)
                                    dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "cityselectiondialog");
                                else if (activity instanceof FragmentActivity)
                                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "cityselectiondialog");
                            } catch (Exception e1) {
                            }
                        }
                    });


                } else if (item.isSelected() && item.getUrl().equals("0")) {

                    // Resets the close icon, chip row and footer section, since a recycled holder
                    // may still carry them from another item.
                    myViewHolder.closeIcon.setVisibility(View.GONE);
                    myViewHolder.rootLayout.setVisibility(View.VISIBLE);
                    myViewHolder.chipLayout.removeAllViews();
                    myViewHolder.chipLayout.setVisibility(View.GONE);
                    myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_default_text));
                    myViewHolder.extraLayout.setVisibility(View.GONE);
                    // The footer check only looks at the first sub-filter. A footer of "0" greys
                    // the chip and removes its click.
                    if (item.getItems() != null && item.getItems().size() > 0 && item.getItems().get(0).getSubFilterFooter() != null &&
                            item.getItems().get(0).getSubFilterFooter().equals("0")) {
                        // Footer entry: shown greyed out and not clickable
                        myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_GREY_SMALL));
                        myViewHolder.closeIcon.setVisibility(View.GONE);
                        // The grey text uses a fixed colour string rather than a resource, so it
                        // does not follow theme colours.
                        myViewHolder.titleView.setTextColor(Color.parseColor("#a0a7ac"));
                        // Passing null also removes a listener left on the recycled view. Without
                        // it, a greyed chip would still react to taps.
                        myViewHolder.rootLayout.setOnClickListener(null);
                    } else {
                        // Starts from the selected background. The block below then sets the final
                        // background, icon and text colour.
                        myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));

                        if(item.isSelected()){
                            // setPageIndex runs during binding, so it fires each time a selected
                            // item scrolls into view. When several are selected, the last one
                            // bound wins.
                            filterCallback.setPageIndex(position);
                            AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                        }else{
                            AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                        }

                        // This block overrides the icon set just above. The final look depends
                        // only on isSelected.
                        if (item.isSelected()) {
                            AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL);
                            myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                            myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_selected_text));
                        } else {
                            AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                            myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_GREY_SMALL));
                            myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_unselected_text));
                        }
                        myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    // On the "catpro" page the hint is logged with a "filters_"
                                    // prefix. For example, a hint of "Price" is logged as
                                    // "filters_Price".
                                    if(pageType.equalsIgnoreCase("prd_type")){
                                        DeepLinkHandler.getInstance().trackClick("prsltpge", item.getHint());
                                    }else if(pageType.equalsIgnoreCase("suppl_type")){
                                        DeepLinkHandler.getInstance().trackClick("srsltpge", item.getHint());
                                    }else if(pageType.equalsIgnoreCase("catpro")){
                                        DeepLinkHandler.getInstance().trackClick("catalogue_product","filters_"+item.getHint());
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                                // The range call has its own try, so a failure inside the callback
                                // is swallowed and the tap ends silently.
                                try {
                                    Logger.log("Kiran here println filter click 112133" + item.getImageUrl());

                                    // The callback gets the bind-time position and the adapter's
                                    // current viewType.
                                    filterCallback.setRange(position, viewType);


                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                } else if (item.getUrl().equals("1")) {

                    myViewHolder.closeIcon.setVisibility(View.VISIBLE);
                    myViewHolder.rootLayout.setVisibility(View.VISIBLE);
                    myViewHolder.chipLayout.setVisibility(View.GONE);

                    // The empty branch skips title rewriting for footer items. They keep the title
                    // set earlier in this bind.
                    if (item.getItems() != null && item.getItems().size() > 0 && item.getItems().get(0).getSubFilterFooter() != null &&
                            item.getItems().get(0).getSubFilterFooter().equals("0")) {
                    } else if (item.isSelected()) {

                        // Any exception here, such as a null description or a null catId, stops
                        // the rewrite. The title then keeps whatever it was last set to.
                        try {
                            if (item.getItems() != null && item.getItems().size() > 0) {
                                String brand = "";
                                // Every sub-filter is checked, not just the first, and the
                                // callback is asked once per sub-filter.
                                for (int i = 0; i < item.getItems().size(); i++) {
                                    if(filterCallback != null) {
                                        // Every sub-filter whose value matches the callback's
                                        // current label rewrites the title, so the last match
                                        // wins. With no match, the generic title from above stays.
                                        brand = filterCallback.getOptionLabel(item, item.getItems().get(i));
                                        // The comparison ignores case, so for example a callback
                                        // label of "5KM" matches a sub-filter value of "5km". A
                                        // null label throws and ends the loop through the
                                        // surrounding catch.
                                        if(brand.equalsIgnoreCase(item.getItems().get(i).getSubFilterValue())) {
                                            // The generic title is set first and then replaced
                                            // below by the category's own text. If a later step
                                            // throws, at least the tag or the title stays shown.
                                            myViewHolder.titleView.setText(AppUtils.isNotBlankText(item.getImageTag()) ? item.getImageTag() : item.getTitle());
                                            // getCatId() must not be null. Distance and Rating get
                                            // their own formatting; other categories show the tag
                                            // or description, or the hint when the choice is
                                            // "all".
                                            if (!item.getCatId().equalsIgnoreCase("Distance")) {
                                                if (!item.getCatId().equalsIgnoreCase("Rating")) {
                                                    // For example, an item with hint "Price" whose
                                                    // chosen value is "ALL" shows "Price".
                                                    if ("all".equalsIgnoreCase(item.getItems().get(i).getSubFilterDescription()) || "all".equalsIgnoreCase(item.getItems().get(i).getSubFilterValue())) {
                                                        myViewHolder.titleView.setText(item.getHint());
                                                    } else {
                                                        myViewHolder.titleView.setText(AppUtils.isNotBlankText(item.getItems().get(i).getSubFilterTag()) ? item.getItems().get(i).getSubFilterTag() : item.getItems().get(i).getSubFilterDescription());
                                                    }
                                                } else {
                                                    // Rating labels other than "any rating" are cut
                                                    // after their first 8 characters. The tag is used
                                                    // when it is not blank, else the description.
                                                    if (item.getItems().get(i).getSubFilterDescription().equalsIgnoreCase("any rating")) {
                                                        myViewHolder.titleView.setText(AppUtils.isNotBlankText(item.getItems().get(i).getSubFilterTag()) ? item.getItems().get(i).getSubFilterTag() : item.getItems().get(i).getSubFilterDescription());
                                                    } else {
                                                        String desc = AppUtils.isNotBlankText(item.getItems().get(i).getSubFilterTag()) ? item.getItems().get(i).getSubFilterTag() : item.getItems().get(i).getSubFilterDescription();
                                                        // This assumes the label has at least 8 characters;
                                                        // a shorter one throws and the catch leaves the
                                                        // title unchanged. For example, if the text after
                                                        // position 8 is "4", the title becomes "4.0+", while
                                                        // "4.5" becomes "4.5+".
                                                        if (desc.substring(8).trim().length() > 1) {
                                                            myViewHolder.titleView.setText(desc.substring(8) + "+");
                                                        } else {
                                                            myViewHolder.titleView.setText(desc.substring(8) + ".0+");
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Labels without "Within" are put into the distance
                                                // format string in place of the "####" placeholder.
                                                // Labels that contain "Within" are shown as they
                                                // are.
                                                if (!item.getItems().get(i).getSubFilterDescription().contains("Within")) {
                                                    // The tag, when it is not blank, or else the
                                                    // description, replaces every "####" in the format
                                                    // string.
                                                    myViewHolder.titleView.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.filter_distance_format).replace("####", AppUtils.isNotBlankText(item.getItems().get(i).getSubFilterTag()) ? item.getItems().get(i).getSubFilterTag() : item.getItems().get(i).getSubFilterDescription()));
                                                } else if ("all".equalsIgnoreCase(item.getItems().get(i).getSubFilterDescription()) || "all".equalsIgnoreCase(item.getItems().get(i).getSubFilterValue())) {
                                                    myViewHolder.titleView.setText(item.getHint());
                                                } else {
                                                    myViewHolder.titleView.setText(AppUtils.isNotBlankText(item.getItems().get(i).getSubFilterTag()) ? item.getItems().get(i).getSubFilterTag() : item.getItems().get(i).getSubFilterDescription());
                                                }
                                            }
                                        }
                                    }
                                } }


                        } catch (Exception e) {

                        }
                    }



                        // This repeats the footer test so the greyed, non-clickable style also
                        // applies to option filters. The selected state does not matter here.
                        if (item.getItems() != null && item.getItems().size() > 0 && item.getItems().get(0).getSubFilterFooter() != null &&
                                item.getItems().get(0).getSubFilterFooter().equals("0")) {


                            // Same grey, non-clickable style as the footer case of the
                            // plain-filter branch.
                            myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_GREY_SMALL));
                            myViewHolder.closeIcon.setVisibility(View.GONE);
                            myViewHolder.titleView.setTextColor(Color.parseColor("#a0a7ac"));
                            myViewHolder.rootLayout.setOnClickListener(null);
                        } else {
                            // As in the plain-filter branch, a selected item records its position
                            // with the callback during binding.
                            if(item.isSelected()){
                                filterCallback.setPageIndex(position);
                                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                            }else{
                                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                            }


                            // An unselected option filter uses filter_default_text for its text,
                            // where the plain-filter and fallback branches use
                            // filter_unselected_text.
                            if (item.isSelected()) {
                                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL);
                                myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                                myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_selected_text));
                            } else {
                                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                                myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_GREY_SMALL));
                                myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_default_text));
                            }

                            // Each tap logs first, in its own try, and then opens the options
                            // popup.
                            myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if(pageType.equalsIgnoreCase("prd_type")){
                                            DeepLinkHandler.getInstance().trackClick("prsltpge", item.getHint());
                                        }else if(pageType.equalsIgnoreCase("suppl_type")){
                                            DeepLinkHandler.getInstance().trackClick("srsltpge", item.getHint());
                                        }else if(pageType.equalsIgnoreCase("catpro")){
                                            // On this branch the "catpro" tag is the bare hint,
                                            // with no "filters_" prefix.
                                            DeepLinkHandler.getInstance().trackClick("catalogue_product",item.getHint());

                                        }
                                    }catch(Exception e){
                                        try {
                                            e.printStackTrace();
                                        }catch(Exception e1){
                                            return;
                                        }
                                    }
                                    try {
                                        // The popup is anchored under the tapped chip. Any failure
                                        // while building it is swallowed, so the tap simply does
                                        // nothing.
                                        openPopup(item, myViewHolder, position, v);
                                    }catch(Exception e){}
                                }
                            });

                        }


        }else{
            // This is the fallback for items that are neither selected with a "0" flag nor flagged
            // "1". The close icon is hidden.
            myViewHolder.closeIcon.setVisibility(View.GONE);
            myViewHolder.rootLayout.setVisibility(View.VISIBLE);

            // Styling and the click listener share one try, so any exception here stops the rest
            // of the block, including setting the listener.
            try {
                if (item.getItems() != null && item.getItems().size() > 0 && item.getItems().get(0).getSubFilterFooter() != null &&
                        item.getItems().get(0).getSubFilterFooter().equals("0")) {


                    myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_GREY_SMALL));
                    myViewHolder.closeIcon.setVisibility(View.GONE);
                    myViewHolder.titleView.setTextColor(Color.parseColor("#a0a7ac"));
                    myViewHolder.rootLayout.setOnClickListener(null);
                } else {

                    myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                    if(item.isSelected()){
                        filterCallback.setPageIndex(position);
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                    }else{
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                    }


                    // Style priority: a selected item is highlighted. Otherwise a "1000" chip
                    // follows the result fragment's filter state, and any other chip is grey.
                    if (item.isSelected()) {
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL);
                        myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                        myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_selected_text));
                    } else if("1000".equalsIgnoreCase(item.getImageUrl())) {

                        // A "1000" chip is grey unless the callback is a B2bResultFragment or
                        // SupplierResultFragment that reports non-empty filters. A callback of any
                        // other type always gets the grey style.
                        if(!(filterCallback instanceof B2bResultFragment) || ((B2bResultFragment)filterCallback).isFilterEmpty()) {

                            // For example, a SupplierResultFragment reporting non-empty filters
                            // passes the outer test, because it is not a B2bResultFragment, and
                            // gets the selected style from this test's else arm.
                            if(!(filterCallback instanceof  SupplierResultFragment) || ((SupplierResultFragment)filterCallback).isFilterEmpty()) {
                                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                                myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_GREY_SMALL));
                                myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_unselected_text));
                            }else{
                                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL);
                                myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                                myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_selected_text));
                            }
                        }else{
                            AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL);
                            myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_SELECTED));
                            myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_selected_text));

                        }

                    } else {
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), myViewHolder.closeIcon, DrawableIds.CANCEL_WHITE);
                        myViewHolder.rootLayout.setBackground(activity.getResources().getDrawable(DrawableIds.CITY_FILTER_GREY_SMALL));
                        myViewHolder.titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.filter_unselected_text));
                    }

                    myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Logger.log("Kiran here println filter click "+ item.getImageUrl());

                                // A "1000" chip opens the full filter screen. Any other chip
                                // applies its range through the callback.
                                if("1000".equalsIgnoreCase(item.getImageUrl())) {
                                    // Tracking failures here are ignored and do not stop the
                                    // screen from opening.
                                    try {
                                        DeepLinkHandler.getInstance().trackClick("rsltPg_android","SFilter");
                                    }catch (Exception e){

                                    }
                                    // The cast assumes a FragmentActivity. Any other activity
                                    // throws, and the outer catch turns the tap into a no-op.
                                    FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                                    // An earlier dialog with the same tag is removed first, so a
                                    // repeated tap does not stack copies.
                                    Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("resultfilterdialog");
                                    if (prev != null) {
                                        ft.remove(prev);
                                    }
                                    ft.addToBackStack(null);
                                    Bundle args = new Bundle();
                                    CityFilterFragment2 dialog = new CityFilterFragment2();
                                    // Both result fragments fill the same argument keys from their
                                    // own getters. Only the supplier fragment sets isSupplier, and
                                    // only B2bResultFragment passes the brand and incoming maps.
                                    args.putString("city", filterCallback.getHint());
                                    // These two keys are filled for any callback type. The rest
                                    // depend on which result fragment the callback is.
                                    args.putString("SEARCH", filterCallback.getFooterText());
                                    // The inner try means a failure in any getter keeps the keys
                                    // put so far and still opens the screen below.
                                    try {
                                        if(filterCallback instanceof B2bResultFragment) {
                                            args.putSerializable("baseSelectedMap", ((B2bResultFragment) filterCallback).getPriceFilters());
                                            args.putSerializable("selectedMap", ((B2bResultFragment) filterCallback).getBrandFilters());
                                            args.putSerializable("incomingsfilter", ((B2bResultFragment) filterCallback).getSffilterMap());
                                            args.putString("filterSelectedCity", ((B2bResultFragment) filterCallback).getSelectedSearchValue());
                                            args.putString("filterAllJson", ((B2bResultFragment) filterCallback).getCategoryName2());
                                            args.putString("minOrderQuantity", ((B2bResultFragment) filterCallback).getSearchLabel());
                                        }else if(filterCallback instanceof SupplierResultFragment){

                                            args.putSerializable("baseSelectedMap", ((SupplierResultFragment) filterCallback).getSelectedFilters());
                                            args.putString("filterSelectedCity", ((SupplierResultFragment) filterCallback).getPendingValue());
                                            args.putString("filterAllJson", ((SupplierResultFragment) filterCallback).getSearchHint());
                                            args.putString("minOrderQuantity", ((SupplierResultFragment) filterCallback).getFilterText());
                                            args.putBoolean("isSupplier", true);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        DeepLinkHandler.getInstance().openFragmentScreen(activity, dialog, args,"resultFilterFragment");
                                    }catch (Exception e){

                                    }

                                }else {
                                    // Other fallback chips report their bind-time position
                                    // together with the viewType current at tap time.
                                    filterCallback.setRange(position, viewType);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }catch(Exception e){

            }



            // The footer section is hidden for every fallback item, because recycled holders may
            // have shown it.
            myViewHolder.extraLayout.setVisibility(View.GONE);

        }
                // This runs after every branch, so a visible "map" chip always ends with the -1
                // listener, whatever a branch above set.
                if(item.getHint().equalsIgnoreCase("map")){
                    myViewHolder.rootLayout.setOnClickListener(v -> filterCallback.setRange(position,-1));
                }
    }

    }
    }

    /**
     * Builds and shows the options popup for one filter item under the tapped view v. The popup
     * replaces the stored reference used by dismissPopup.
     */
    private void openPopup(FilterItem item, FilterViewHolder myViewHolder,final int position,View v) {
        // Inflated with no parent, so the layout's root params are not applied. The popup size
        // comes from the builder below.
        View popupRootView = activity.getLayoutInflater().inflate(LayoutIds.layout_filter_options2, null);
        LinearLayout rootLayout = (LinearLayout) popupRootView.findViewById(ResourceIds.popup_layout);
        AppCompatImageView prevArrow = (AppCompatImageView)popupRootView.findViewById(ResourceIds.top_arrow);
        RecyclerView recyclerView = (RecyclerView) popupRootView.findViewById(ResourceIds.optionslv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        OptionAdapter adapter = new OptionAdapter(activity, item, position,this, filterCallback, this,pageType);
        recyclerView.setAdapter(adapter);

        try{
            // The index stays -1 when no option is flagged selected. The bounds check below then
            // skips scrolling.
            int scrollToSelectedIndex = -1;
                // getSortKey() and getItems() must not be null. Either one throwing is caught
                // below, and the popup then opens without scrolling. Whichever arm runs, the index
                // is that of the first option with its selected flag set.
                if(item.getSortKey().equals("0")){
                    for(int i = 0; i < item.getItems().size(); i++){
                        if(item.getItems().get(i).isSelectedFlag()){
                            scrollToSelectedIndex = i;
                            break;
                        }
                    }
                }else{
                    for(int i = 0; i < item.getItems().size(); i++){
                        if(item.getItems().get(i).isSelectedFlag()){
                            scrollToSelectedIndex = i;
                            break;
                        }
                    }
                }

            // The bound is the option adapter's own count, so an index beyond what the adapter
            // shows is skipped.
            if(scrollToSelectedIndex >= 0 && scrollToSelectedIndex < adapter.getItemCount()) {
                recyclerView.smoothScrollToPosition(scrollToSelectedIndex);
            }
        }catch(Exception e){}


        // The pointer arrow is shifted to the tapped view's left edge on screen, so it sits under
        // that chip.
        int[] felocation=new int[2];
        Point point=new Point();
        v.getLocationOnScreen(felocation);
        point.x=felocation[0];
        point.y=felocation[1];
        prevArrow.setTranslationX(point.x);

        try{
            int screenWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
            int showjdpro = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 70);
            // Near the right edge there is no room for the arrow, so it is hidden. For example, at
            // density 3 and a width of 1080 px, the limit is 210 px, so the arrow hides when x is
            // greater than 870.
            if(point.x > screenWidth -  showjdpro ){
                prevArrow.setVisibility(View.GONE);
            }else{
                prevArrow.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){

        }


        // The border width is zero, so the popup width below is the full screen width.
        int borderwidth = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 0);
        int screenWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - borderwidth;
        // The popup is focusable and touchable outside. A dim amount of 0.7 makes dimBehind set
        // the host window's alpha to 0.3 while the popup is shown. The popup drops 10 px below the
        // chip, and the helper returned by showAsDropDown is kept in popup for dismissPopup.
        popup = new PopupWindowHelper.Builder(activity)
                .setContentView(popupRootView)
               .setFocusable(true)
                .setSize(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setDimAmount(0.7f)
               .setAnimationStyle(OtherResIds.popup_animation)
               .setDimEnabled(true)
                .build()
                .showAsDropDown(v,0,10);
        // The width is set again after showing, so the window spans the whole screen whatever size
        // the builder applied.
        popup.getPopupWindow().setWidth(Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels);
    }

    public void setListener(FilterCallbacks listener) {
        this.listener = listener;
    }

    /**
     * This only stores the value and does not refresh the list. Rows bound before a later notify
     * keep their old state.
     */
    public void setViewType(int viewType){
        this.viewType = viewType;

    }

    /**
     * This swaps the list without notifying the RecyclerView. The caller must notify it, or the
     * counts will not match.
     */
    public void setItems(ArrayList<FilterItem> items){
        this.items = items;
    }

    /**
     * Safe to call when no popup has been opened. Errors while dismissing are ignored.
     */
    public void dismissPopup() {
        try {
            if (popup != null)
                popup.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Logs the click for the current page type. When there are view options, it flips viewType
     * between 0 and 1 and refreshes the arrow on the tapped row.
     */
    private void toggleView(FilterViewHolder holder,View view){
        // The layout-switch tap is logged with the same page-type tags as chip taps, before the
        // options list is checked.
        if(pageType.equalsIgnoreCase("prd_type")){
            DeepLinkHandler.getInstance().trackClick("prsltpge", "viewchange");
        }else if(pageType.equalsIgnoreCase("suppl_type")){
            DeepLinkHandler.getInstance().trackClick("srsltpge", "viewchange");
        }else if(pageType.equalsIgnoreCase("catpro")){
            DeepLinkHandler.getInstance().trackClick("catalogue_product","viewchange");
        }
        // With an empty options list, the tap is only logged and nothing changes.
        if(viewChanges.size() > 0){
            // For example, from 0 it becomes 1 and the tapped row shows the up arrow. The next tap
            // returns it to 0 with the down arrow.
            if(viewType == 0){
                viewType =1;
                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), holder.arrowView,DrawableIds.FILTER_UP_ARROW);
            }else{
                viewType =0;
                AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), holder.arrowView,DrawableIds.FILTER_DOWN_ARROW);
            }

            // A -1 position tells the callback this is a layout switch, not a filter choice. The
            // full refresh then rebinds every chip with the new viewType.
            filterCallback.setRange(-1,viewType);
            notifyDataSetChanged();
        }
    }

}
