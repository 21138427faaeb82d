/*
 * Adapter for a section's product cards, each showing the product name, a formatted price, an
 * optional quote text and an image. Text is bound once when a holder is created, and
 * onBindViewHolder only loads the image. This split relies on getItemViewType returning the
 * position. RecyclerView reuses holders only within the same view type, so a holder never moves to
 * another position, and onCreateViewHolder can read the position from viewType. Image addresses
 * join the section headline with the item's image name.
 */
package app.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Section headline, used as the prefix of every image address in this list.
     */
    public String imgPrefix;
    public List items;
    public TabItem listener;

    /**
     * Reads the items and headline from sectionData once at construction.
     */
    public CardAdapter(Activity activity, HomeSection sectionData, TabItem listener) {
        this.activity = activity;
        this.items = sectionData.getItems();
        this.imgPrefix = sectionData.getHeadline();
        this.listener = listener;

    }

    /**
     * Only loads the card image, and is skipped when the item or its image name is null or blank.
     * Casts the holder to CardViewHolder, the only holder type onCreateViewHolder makes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        try {
            if (items != null && items.get(i) != null && ((ProductItem) items.get(i)).getImage() != null
                    && ((ProductItem) items.get(i)).getImage().trim().length() > 0)
                ImageLoader.getInstance().
                        loadImage(((CardViewHolder) viewHolder).image, imgPrefix + ((ProductItem) items.get(i)).getImage(), 0,
                                1, ImageLoader.typeSized);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * viewType equals the adapter position here, so the holder is bound to the item at that
     * position right after inflation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.productCardItem, viewGroup, false);
        // Return a new holder instance
        CardViewHolder viewHolder = new CardViewHolder(contactView);

        // Populate the data into the template view using the data object
        viewHolder.bind(activity, (ProductItem) items.get(viewType));
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero cards.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView price;
        public TextView offer;
        public ImageView image;
        public LinearLayout container;


        public CardViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(ResourceIds.productName);
            price = (TextView) itemView.findViewById(ResourceIds.productPrice);
            offer = (TextView) itemView.findViewById(ResourceIds.quoteText);
            image = (ImageView) itemView.findViewById(ResourceIds.itemImage);
            container = (LinearLayout) itemView.findViewById(ResourceIds.cardContainer);
        }


        /**
         * Fills name, price and quote text; a null item leaves the card as inflated. A blank name
         * leaves the name view unchanged, while a blank price or quote text hides its view.
         */
        public void bind(final Activity activity, ProductItem item) {
            if (item == null)
                return;
            try {
                if (item.getProductName() != null && item.getProductName().trim().length() > 0) {
                    name.setText(item.getProductName());
                }

                if (item.getPrice() != null && item.getPrice().trim().length() > 0) {
                    try {
                        price.setVisibility(View.VISIBLE);
                        String dataPriceStr = item.getPrice();
                        // The price is split on "/": "120/kg" gives the value "120" and the unit "
                        // / kg", and "120/kg/day" keeps only "kg" as the unit. A price with no
                        // slash makes index 1 throw, and the catch below shows the raw price
                        // instead.
                        String dataPriceval = dataPriceStr.split("/")[0];
                        String dataPriceunit = " / " + dataPriceStr.split("/")[1];
                        dataPriceval = "\u20B9 " + dataPriceval;


                        SpannableString stringValueSpan = new SpannableString(dataPriceval);
                        SpannableString stringUnitSpan = new SpannableString(dataPriceunit);
                        // The value part is drawn at 16 dip in bold and the unit at 13 dip in
                        // normal weight, each in its own colour, and the two are joined into one
                        // text.
                        stringValueSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, dataPriceval.length(), 0); // set size
                        stringValueSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, dataPriceval.length(), 0);
                        stringValueSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, dataPriceval.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        stringUnitSpan.setSpan(new AbsoluteSizeSpan(13, true), 0, dataPriceunit.length(), 0); // set size
                        stringUnitSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, dataPriceunit.length(), 0);
                        stringUnitSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, dataPriceunit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        price.setText(TextUtils.concat(stringValueSpan, stringUnitSpan));

                    } catch (Exception e) {
                        price.setVisibility(View.VISIBLE);
                        price.setText(item.getPrice());
                        e.printStackTrace();
                    }
                } else {
                    price.setVisibility(View.GONE);
                }

                if (item.getQuoteText() != null && item.getQuoteText().trim().length() > 0) {
                    offer.setVisibility(View.VISIBLE);
                    offer.setText(item.getQuoteText());
                    offer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    offer.setVisibility(View.GONE);
                }

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
