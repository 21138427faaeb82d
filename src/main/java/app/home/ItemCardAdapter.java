/*
 * Feeds the cards of a horizontal section and keeps the parent holder's detail area in step with
 * the selected card. Each position has its own view type, so onCreateViewHolder can index the item
 * list by type and bind the card once when it is created; onBindViewHolder only loads the card
 * image. Tapping a card calls bindItemAt, which stores the new selected position and writes that
 * item's name, price, offer, image and link into the parent holder's views.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ItemCardAdapter extends RecyclerView.Adapter
{

    public List<ProductItem> items;
    public Activity activity;
    /**
     * Starts at 0, so the card created for position 0 fills the detail area without a tap.
     */
    public int selectedPosition = 0;
    public HorizontalSectionViewHolder parentHolder;
    /**
     * Taken from the section headline and used as a prefix: each image URL is this value followed
     * by the item's image path.
     */
    public String baseImageUrl;

    public ItemCardAdapter(Activity activity, HomeSection item, HorizontalSectionViewHolder parentHolder)
    {
        this.activity = activity;
        this.items = item.getItems();
        this.parentHolder = parentHolder;
        this.baseImageUrl = item.getHeadline();

    }

    @Override
    public int getItemCount()
    {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    /**
     * Returning the position makes every position a distinct view type, so a holder is only reused
     * for the same position and onCreateViewHolder receives the position as viewType.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    public void bindItemAt(int position)
    {
        try
        {
            // A position past the end throws inside get, and the catch below drops it, leaving the
            // detail area unchanged.
            if (items != null && items.get(position) != null)
            {
                selectedPosition = position;

                ProductItem item = items.get(position);

                parentHolder.titleText.setText(item.getProductDisplayName());
                parentHolder.subtitleText.setText("\u20b9 "+ AppUtils.formatAmount(item.getListPrice()));
                parentHolder.priceText.setText(item.getOfferMessage1());

                // The listener is replaced on each selection, so the detail area opens the link of
                // the latest selected item.
                parentHolder.footerLayout.setOnClickListener(new View.OnClickListener() { // Attach the click listener to the footerLayout
                    @Override
                    public void onClick(View v) {
                        try
                        {
                            DeepLinkHandler.getInstance().openUrl(getActivity(ItemCardAdapter.this), item.getLink(), item);
                        } catch (Exception ex) {}
                    }
                });

                ImageLoader.getInstance().loadImage(parentHolder.image, baseImageUrl + item.getImage(), 0, 1, ImageLoader.typeSized);
            }

        } catch (Exception ex) {

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        try {
            if (items != null && items.get(position) != null)
            {
                // A null or blank image path skips the load, so the card keeps whatever image its
                // view already shows.
                if ( items.get(position).getImage() != null && items.get(position).getImage().trim().length() > 0 ) {
                    ImageLoader.getInstance().loadImage(((ItemCardViewHolder) holder).image, baseImageUrl + items.get(position).getImage(), 0, 1, ImageLoader.typeSized);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemCard, parent, false);

        ItemCardViewHolder holder = new ItemCardViewHolder(view);
        // Binding here rather than in onBindViewHolder wires each card's click once, when the card
        // is created.
        holder.bind(activity, items.get(viewType), viewType);
        return holder;
    }


    public class ItemCardViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;

        public ItemCardViewHolder(View itemView)
        {
            super(itemView);

            image = itemView.findViewById(ResourceIds.itemImage);
        }

        public void bind(Activity activity, ProductItem item, int position)
        {
            if (item == null) return;

            try
            {
                image.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            bindItemAt(position);

                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });

                // Other cards are not rebound when the selection changes; only the detail area
                // updates.
                if (position == selectedPosition)
                {
                    bindItemAt(position);
                }


            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public static Activity getActivity(ItemCardAdapter adapter) {
        return adapter.activity;
    }

    public static int getSelectedPosition(ItemCardAdapter adapter) {
        return adapter.selectedPosition;
    }


}
