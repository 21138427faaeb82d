package com.selraren.android.login;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import login.Country;

/**
 * The Adapter that contains all the {@link Country} for the {@link CountryPickerActivity}
 */


public class CountryListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * countries is the full source list and is never modified. filteredCountries is what the list
     * shows and is rewritten in place, on the main thread, when a filter run publishes.
     */
    public final List<Country> countries;
    public final List<Country> filteredCountries;
    public final boolean showDetail;
    public final OnCountrySelectedListener listener;

    /**
     * Constructor
     *
     * @param countries the list of the {@link Country}
     * @param showDetail whether to display the country detail
     * @param listener the listener to be called when clicking on a {@link Country}
     */
    public CountryListAdapter(List<Country> countries, boolean showDetail,
                       OnCountrySelectedListener listener) {
        this.countries = countries;
        // Filtering works on a copy so the caller's list is not modified; initially every country
        // is shown.
        this.filteredCountries = new ArrayList<>(countries);
        this.showDetail = showDetail;
        this.listener = listener;
    }

    /**
     * Called by the recycle view
     *
     * @return the number of countries
     */
    @Override
    public int getItemCount() {
        return filteredCountries.size();
    }

    @Override
    public Filter getFilter(){
        // A new Filter is created on every call. Each one publishes into the same filteredCountries
        // list.
        return new Filter(){
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread: the shown list takes the matches, then the list rebinds.
                filteredCountries.clear();
                filteredCountries.addAll((List<Country>) results.values);
                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Each run builds a new list from the full source list rather than narrowing the
                // previous result; the shown list is left alone on this worker thread.
                final List<Country> matches = new ArrayList<>();
                final FilterResults results = new FilterResults();
                // A null or empty constraint restores the full list.
                if (TextUtils.isEmpty(constraint)) {
                    matches.addAll(countries);
                }
                else {
                    constraint = constraint.toString().trim();
                    for (Country country : countries) {
                        // This is a case-insensitive substring match over the name followed by the
                        // calling code. Pattern.quote makes characters such as "+" or "(" literal.
                        // For example, "ind" matches "India", and digits match any calling code
                        // containing them.
                        if (Pattern.compile(Pattern.quote(constraint.toString()), Pattern.CASE_INSENSITIVE)
                                .matcher(country.getName()+country.getCallingCode()).find()) {
                            matches.add(country);
                        }
                    }
                }
                // values carries the matches to publishResults, and count drives the empty view in
                // the activity.
                results.values = matches;
                results.count = matches.size();
                return results;
            }
        };
    }

    /**
     * Called by the recycle view
     *
     * As it is the same layout, we might use {@link #bindCountryAt(CountryViewHolder, int)}
     *
     * @param parent the parent
     * @param viewType the view of the type
     * @return the {@link CountryViewHolder}
     */
    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutIds.countryListItem, parent, false);
        return new CountryViewHolder(view);
    }

    /**
     * Called by the recycle view
     *
     * Since the layout is the same for all countries we don't need the {@code viewType}
     *
     * @param holder the holder {@link CountryViewHolder}
     * @param position the position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCountryAt((CountryViewHolder) holder, position);
    }

    /**
     * Binds the country at the given position to the holder.
     *
     * @param holder the {@link CountryViewHolder}
     * @param position the position of the country to be embedded in the {@link CountryViewHolder}
     */
    public void bindCountryAt(CountryViewHolder holder, int position) {
        // position indexes the filtered list, not the full one.
        Country country = filteredCountries.get(position);
        holder.bindCountry(country);
    }

    /**
     * The {@link CountryViewHolder} prepared
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;

        /**
         * @param itemView The view to be injected in the {@link CountryViewHolder}
         */
        public CountryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.countryName);
            codeView = itemView.findViewById(ResourceIds.countryDetail);
        }

        /**
         * To be called by the parent method {@link #bindCountryAt(CountryViewHolder, int)}
         *
         * @param country the country information to be added to the {@link CountryViewHolder}
         */
        public final void bindCountry(final Country country) {
            nameView.setText(country.getName());
            // showDetail is final, so a given adapter either always sets the detail text or never
            // does. Recycled holders therefore never show text left from another country.
            if (showDetail) {
                codeView.setText(country.getIndicator());
            }
            // The click listener is set again on every bind so a recycled view reports the country
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCountrySelected(country);
                }
            });
        }
    }

    /**
     * Interface to be implemented when creating a {@link CountryListAdapter}
     */
    public interface OnCountrySelectedListener {

        /**
         * To be called when a country is clicked in the {@link RecyclerView}
         *
         * @param country the selected country
         */
        void onCountrySelected(Country country);
    }

    public static boolean isShowDetail(CountryListAdapter instance) {
        return instance.showDetail;
    }

    public static OnCountrySelectedListener getListener(CountryListAdapter instance) {
        return instance.listener;
    }

    public static List<Country> getAllCountries(CountryListAdapter instance) {
        return instance.countries;
    }

    public static List<Country> getFilteredCountries(CountryListAdapter instance) {
        return instance.filteredCountries;
    }
}
