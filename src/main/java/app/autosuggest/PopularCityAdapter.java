/*
 * Shows CityItem rows in a RecyclerView, optionally under a single header row, and reacts to taps
 * in a mode fixed by which constructor was used. With a pick handler and dialog, a tap either
 * reports the city or, in search flow, saves it as the user's city, reopens the main screen and
 * closes the dialog. With a CityFilterFragment, a tap applies a location search. With a
 * CityFilterFragment2, rows become checkable and the adapter tracks the chosen city itself.
 * onCreateViewHolder picks layouts from which listener is set, and onBindViewHolder branches on
 * the resulting holder type, so the constructor decides both look and behaviour.
 */
package app.autosuggest;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.CityFilterFragment;
import app.filter.CityFilterFragment2;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

public class PopularCityAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to CityItem on every bind and click, so anything else in the list fails
     * inside the bind's catch.
     */
    public ArrayList cities = new ArrayList();
    public Activity activity;
    public boolean showHeader;
    public CityPickListener selectionHandler;
    public int sourceId = 0;
    public int sourceType = 0;
    /**
     * Set only by the first constructor; both pick branches dismiss it, so they rely on that
     * constructor.
     */
    public CityPickerDialog dialog;
    public boolean useSearchFlow;
    /**
     * Compared ignoring case with each row's label. In search flow, a match makes the tap only
     * close the dialog; in checkable mode, it marks the checked row.
     */
    public String selectedCity;

    public CityFilterFragment itemClickListener = null;
    public CityFilterFragment2 cityChangeListener = null;

    /**
     * Pick mode. sourceId and sourceType are handed back unchanged to onCityPicked, and
     * useSearchFlow switches taps from that callback to saving the city preference.
     */
    public PopularCityAdapter(ArrayList cityItems, Activity context, boolean showHeader, CityPickListener selection_handler, int sourceId, int sourceType, CityPickerDialog dialog, boolean useSearchFlow, String selectedCity) {
        this.activity = context;
        this.cities = cityItems;
        this.showHeader = showHeader;
        this.selectionHandler = selection_handler;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.dialog = dialog;
        this.useSearchFlow = useSearchFlow;
        this.selectedCity = selectedCity;

    }

    /**
     * Filter mode: with no pick handler set, taps call applyLocationSearch on this fragment.
     */
    public PopularCityAdapter(ArrayList cityItems, Activity context, boolean showHeader, CityFilterFragment itemClickListener, String selectedCity) {
        this.activity = context;
        this.cities = cityItems;
        this.showHeader = showHeader;
        this.itemClickListener = itemClickListener;
        this.selectedCity = selectedCity;

    }

    /**
     * Checkable mode: a non-null listener here makes onCreateViewHolder inflate the checkable
     * header and row layouts.
     */
    public PopularCityAdapter(ArrayList cityItems, Activity context, boolean showHeader, CityFilterFragment2 itemClickListener, String selectedCity) {
        this.activity = context;
        this.cities = cityItems;
        this.showHeader = showHeader;
        this.cityChangeListener = itemClickListener;
        this.selectedCity = selectedCity;

    }

    @Override
    public int getItemCount() {
        // The header takes one extra slot; for example, 5 cities with a header give 6 items.
        return showHeader ? cities.size() + 1 : cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and can only be position 0; every other position is type 2.
        if (showHeader && position == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * Only updates the field; rows already bound keep their old look until the adapter is
     * notified.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CityViewHolder) {
            try {
                CityViewHolder cityViewHolder = (CityViewHolder)holder;
                // With a header, position 1 maps to city index 0, so the header slot never reaches
                // a city lookup.
                final int dataIndex = showHeader ? position - 1 : position;
                if (cities.get(dataIndex) != null) {
                    cityViewHolder.nameText.setText(((CityItem) cities.get(dataIndex)).getCityState());

                    cityViewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A pick handler means the first constructor. Otherwise the filter
                            // fragment, if set, gets the tap, and with neither set the tap does
                            // nothing.
                            if (selectionHandler != null) {

                                if (useSearchFlow) {

                                    // Tapping the city already in use only closes the dialog, so
                                    // the main screen is not reopened for an unchanged city.
                                    if (selectedCity != null && selectedCity.equalsIgnoreCase(((CityItem) cities.get(dataIndex)).getCityState())) {
                                        AppUtils.hideKeyboardDelayed(activity);
                                        dialog.dismiss();
                                    } else {
                                        // The saved area is cleared together with the city change,
                                        // so no area from the previous city stays saved.
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", ((CityItem) cities.get(dataIndex)).getCityState());
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                                        AppUtils.hideKeyboardDelayed(activity);
                                        AppUtils.openMainActivityCityChange(activity);
                                        dialog.dismiss();
                                    }

                                } else {
                                    // Outside search flow the choice goes back to the caller with
                                    // the source ids it supplied, and nothing is saved here.
                                    selectionHandler.onCityPicked(sourceId, sourceType, ((CityItem) cities.get(dataIndex)).getCityState());
                                    AppUtils.hideKeyboardDelayed(activity);
                                    dialog.dismiss();
                                }

                            } else {
                                if (itemClickListener != null) {
                                    itemClickListener.applyLocationSearch(((CityItem) cities.get(dataIndex)).getCityState());
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any bind failure, such as a cast or an index error, is only logged.
                e.printStackTrace();
            }
        }else if (holder instanceof SelectedCityViewHolder){
            try{
                SelectedCityViewHolder cityViewHolder = (SelectedCityViewHolder)holder;
                final int dataIndex = showHeader ? position - 1 : position;
                if (cities.get(dataIndex)!=null){
                    cityViewHolder.nameText.setText(((CityItem)cities.get(dataIndex)).getCityState());

                    // The selected city's row gets the checked icon and a zero height, collapsing
                    // it out of view. Every other row is reset to full width and wrapped height,
                    // which undoes a zero height left on a recycled holder.
                    if(selectedCity!=null && selectedCity.equalsIgnoreCase(((CityItem)cities.get(dataIndex)).getCityState())) {
                        cityViewHolder.icon.setImageResource(DrawableIds.cityChecked);
                        ViewGroup.LayoutParams layoutParams = cityViewHolder.container.getLayoutParams();
                        layoutParams.height = 0;
                        cityViewHolder.container.setLayoutParams(layoutParams);
                    }else{
                        cityViewHolder.container.setLayoutParams(
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                           ViewGroup.LayoutParams.WRAP_CONTENT));
                        cityViewHolder.icon.setImageResource(DrawableIds.cityUnchecked);
                    }

                    cityViewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedCity!=((CityItem)cities.get(dataIndex)).getCityState()){
                                // The new choice is stored here and passed to the fragment. Then
                                // toggleValue("") runs, and the whole list is redrawn so the check
                                // and the collapsed row move to the new city.
                                selectedCity = ((CityItem)cities.get(dataIndex)).getCityState();
                                if (cityChangeListener!=null){
                                    cityChangeListener.setSelectedCity(selectedCity);
                                }
                                cityChangeListener.toggleValue("");
                                notifyDataSetChanged();
                            }

                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Return a new holder instance
        if (viewType == 1) {
            // SECTION TITLE
            if (cityChangeListener!=null) {
                // The header layout follows the same mode choice as the rows.
                return new SectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.selectedCityHeader, viewGroup, false));
            }else{
                return new SectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cityHeader, viewGroup, false));
            }
        }
        // In checkable mode every non-header row uses the holder that has the check icon.
        if (cityChangeListener!=null){
            return new SelectedCityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.selectedCityItem, viewGroup, false));
        }
        return new CityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cityItem, viewGroup, false));
    }

    // VIEW HOLDERS

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Never set by onBindViewHolder, so the header shows whatever text its layout holds.
         */
        public TextView title;

        public SectionViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(ResourceIds.sectionTitle);
        }

    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        /**
         * The row root that receives the click listener in onBindViewHolder.
         */
        public RelativeLayout container;

        public CityViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(ResourceIds.cityName);
            container = (RelativeLayout) v.findViewById(ResourceIds.cityRow);
        }

    }

    public class SelectedCityViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;
        public RelativeLayout container;
        public AppCompatImageView icon;

        public SelectedCityViewHolder(View view){
            super(view);
            nameText = (TextView)view.findViewById(ResourceIds.cityName);
            container = (RelativeLayout)view.findViewById(ResourceIds.cityRow);
            // Switched between the checked and unchecked drawables on each bind.
            icon = (AppCompatImageView)view.findViewById(ResourceIds.cityCheckIcon);
        }
    }
}
