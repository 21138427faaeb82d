/*
 * Feeds a RecyclerView from a raw list of SavedAddress items, passing each item together with the
 * shared activity, city, area and fragment to AddressViewHolder.bind. Because getItemViewType
 * returns the position itself, every row has its own view type. As a result, onCreateViewHolder
 * receives the row index as viewType, builds a holder for that index and binds it straight away,
 * and onBindViewHolder later binds the same holder again for its position.
 */
package app.address;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView.Adapter that delegates to AddressViewHolder for each address item.
 */
public final class AddressAdapter extends RecyclerView.Adapter {

    public final int noSelection = -1;
    public Activity activity;
    /**
     * Stored by reference, not copied, so size and items are read from the caller's list at every
     * call; changes the caller makes appear once it notifies this adapter.
     */
    public List addresses;
    public String city;
    public String area;
    public String extra;
    public Fragment fragment;

    public AddressAdapter(@NonNull Activity activity, @Nullable List addresses, @Nullable String city,
                          @Nullable String area, @Nullable String extra, @NonNull Fragment fragment) {
        super();
        this.activity = activity;
        this.addresses = addresses;
        this.city = city;
        this.area = area;
        this.extra = extra;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are laid out until a list is supplied.
        if (addresses != null) {
            Intrinsics.checkNotNull(addresses);
            return addresses.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so row 3 reaches onCreateViewHolder as viewType 3
        // and is used there as a list index.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // rebind so reused holders show the current address data
        ((AddressViewHolder) holder).bind(activity, (SavedAddress) addresses.get(position), city, area, fragment);
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_address, parent, false);
            AddressViewHolder holder = new AddressViewHolder(view, viewType);
            Activity activityRef = activity;
            List addressList = addresses;
            Intrinsics.checkNotNull(addressList);
            // Items are cast to SavedAddress; any other element type throws and falls into the catch
            // below.
            holder.bind(activityRef, (SavedAddress) addressList.get(viewType), city, area, fragment);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
            Intrinsics.checkNotNull(null);
            return null;
        }
    }
}
