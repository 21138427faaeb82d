/*
 * Drives a three-row order form for a single product: a delivery address row, a product row with
 * quantity, price, shipping and specs, and a note row, mapped to positions 0, 1 and 2. The
 * constructor fixes the starting quantity, minimum order quantity and unit price. The row
 * listeners then keep quantity and total in step and mirror them into the shared
 * ProductDetailView, which also holds the order remark and selected shipping index. The +/-
 * buttons, the quantity text watcher and the focus listener all recompute the total as quantity
 * times unit price. Callers update the address and shipping choice through the two setters.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.address.SavedAddress;
import app.address.AddressFragment;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.filter.ResultPageListModel;
import app.home.PlainViewHolder;
import app.resources.AppUtils;
import app.resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.MiscIds;
import app.resources.ResourceIds;

import org.json.JSONArray;

/**
 * Supplies three fixed rows to the RecyclerView, and the inner holders read and write the
 * adapter's public fields directly. Those fields are therefore the state shared between binds and
 * listeners.
 */
public class ProductOrderAdapter extends RecyclerView.Adapter {

    /**
     * Text shown in the address row. A null or blank value shows the add-address row instead, and
     * the product row then reads "Shipping address needed".
     */
    public String deliveryAddress;
    public Activity activity;
    /**
     * Source of the name, images, prices, specs and MOQ. The constructor reads it without a null
     * check, and any failure there is caught, so the defaults below remain in place.
     */
    public ProductDetailModel product;
    public ResultPageListModel companyInfo;
    public String imageBaseUrl;
    /**
     * Screen-level object that receives quantity, unit price, total, selected shipping and the
     * remark. It also supplies focusAllowed and the MOQ-changed and note-filled callbacks.
     */
    public ProductDetailView view;
    /**
     * Minimum order quantity. Both the minus button and the focus-loss handler stop at this value,
     * and it is never below 1 after construction.
     */
    public int moq = 1;
    /**
     * Current order quantity. It can drop below moq while the user is typing, and focus loss then
     * snaps it back to moq.
     */
    public int quantity = 1;
    /**
     * Quantity to compare against when deciding between markMoqChanged and resetMoqChanged. It is
     * set only when the product's extra info parses as a number; otherwise it stays 1.
     */
    public int originalQuantity = 1;
    /**
     * Always recomputed as quantity * unitPrice. The int quantity is widened to long, so for
     * example 9999 * 250000 gives 2499750000 without int overflow.
     */
    public long totalPrice = 0;
    public long unitPrice = 0;
    /**
     * Set when the typed quantity is under moq or the field is empty. Cleared once a value of at
     * least moq is typed.
     */
    public boolean belowMoq = false;
    /**
     * True only when a non-empty typed value is under moq. An empty field sets belowMoq but leaves
     * this false.
     */
    public boolean moqError = false;
    public RecyclerView recyclerView;
    public String shippingNote;
    public String shippingJson;
    /**
     * Index into the JSON array in shippingJson. It is used both to show the current shipping text
     * and as the initial position passed to the options dialog.
     */
    public int shippingIndex = 0;
    public SavedAddress addressModel;
    /**
     * Updated on each focus change of the quantity field: true while focused, or whenever the view
     * does not allow focus.
     */
    public boolean quantityFocusOk = false;
    /**
     * Like quantityFocusOk, but for the note field, and only updated once the last row is laid
     * out.
     */
    public boolean noteFocusOk = false;


    /**
     * Keeps every argument as given, then derives quantity, moq and unit price and publishes the
     * starting total to the view before any row is bound.
     */
    public ProductOrderAdapter(Activity activity, String deliveryAddress, ProductDetailModel product, ResultPageListModel companyInfo, String imageBaseUrl, ProductDetailView view, RecyclerView recyclerView, String shippingNote, String shippingJson) {
        this.activity = activity;
        this.deliveryAddress = deliveryAddress;
        this.product = product;
        this.companyInfo = companyInfo;
        this.imageBaseUrl = imageBaseUrl;
        this.view = view;
        this.recyclerView = recyclerView;
        this.shippingNote = shippingNote;
        this.shippingJson = shippingJson;

        // One catch covers the whole setup, so a failure part way through, such as a missing JD
        // price, leaves the remaining fields at their defaults (unitPrice and totalPrice 0) and
        // skips setTotalAmount.
        try {
            Logger.log("alex here moq0 "+product.getExtraInfo());
            // Non-blank extra info is taken as a quantity already chosen. For example, "12" with
            // MOQ 5 gives quantity 12, originalQuantity 12 and moq 5.
            if (product.getExtraInfo()!=null && product.getExtraInfo().trim().length() > 0)
            {
                Logger.log("alex here moq1 "+moq);
                try
                {
                    // A non-numeric value such as "abc" throws here and is caught, so quantity and
                    // originalQuantity stay 1 while moq can still be raised below.
                    quantity = Integer.valueOf(product.getExtraInfo());
                    originalQuantity = Integer.valueOf(product.getExtraInfo());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                view.quantity = quantity;

                // Null or 0 MOQ keeps moq at 1. The quantity parsed above is not raised to match,
                // so a saved 3 with MOQ 10 starts below moq.
                if (product.getMoqValue() != null && product.getMoqValue() != 0)
                {
                    moq = product.getMoqValue();
                }

            }
            else {
                Logger.log("alex here moq2 "+moq);
                if (product.getMoqValue() != null && product.getMoqValue() != 0) {
                    quantity = product.getMoqValue();
                    moq = product.getMoqValue();
                    view.quantity = product.getMoqValue();
                } else {
                    quantity = 1;
                    moq = 1;
                    view.quantity = 1;
                }
            }
            // The JD price is unboxed into the long field. A null value throws here, which skips
            // the total below.
            unitPrice = product.getJdPriceValue();
            view.unitPrice = product.getJdPriceValue();
            // Starting total. For example, quantity 50 at unit price 120 gives 6000, which is
            // passed to the view as the string "6000".
            totalPrice = quantity * unitPrice;
            view.setTotalAmount(String.valueOf(totalPrice));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the chosen shipping option in the adapter and the view, then rewrites the shipping
     * text on the bound product row without rebinding it.
     */
    public void setSelectedShipping (int shippingIndex)
    {
            this.shippingIndex = shippingIndex;
            view.selectedShipping = shippingIndex;

            try
            {
                // infoHolder is null until row 1 has been created, so calls made earlier only
                // store the index, and the next bind shows it.
                if (infoHolder!=null)
                {
                    try {
                        // The array is re-parsed on each call. An index outside the array makes
                        // getString throw, which is caught and leaves the old text on screen.
                        JSONArray dest = new JSONArray(shippingJson);
                        if (dest.length() > 0) {
                            infoHolder.shippingText.setText(dest.getString(shippingIndex));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    }

    /**
     * Takes the display address and the model whose full name the address row prefers. Neither row
     * is refreshed here, so the new values appear on the next bind.
     */
    public void setAddressModel(SavedAddress model)
    {
        deliveryAddress = model.getFullAddress();
        addressModel = model;
    }

    /**
     * Edit filter for the quantity field that accepts a change only if the resulting text parses
     * as an int inside the inclusive range given as two numeric strings.
     */
    public class QuantityRangeFilter implements InputFilter {
        public int minValue, maxValue;

        /**
         * Both bounds are parsed immediately, so a non-numeric bound throws NumberFormatException
         * from the constructor.
         */
        public QuantityRangeFilter(String min, String max) {
            this.minValue = Integer.parseInt(min);
            this.maxValue = Integer.parseInt(max);
        }

        /**
         * Accepts the bounds in either order. With bounds 1 and 9999, input 0 is false and 25 is
         * true; with the bounds reversed as 9999 and 1, the second branch gives the same answers.
         */
        public final boolean isInRange(int castMin, int maxValue, int input) {
            return maxValue > castMin ? input >= castMin && input <= maxValue : input >= maxValue && input <= castMin;
        }


        /**
         * Returning null keeps the edit and returning "" drops the inserted characters. For a
         * deletion the source is already empty, so dropping it still removes the text. For
         * example, with limits 1 to 9999, typing "0" into an empty field is dropped, "5" after
         * "999" is kept as 9995, and "5" after "9999" is dropped.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Build the text as it will read once the edited range is replaced
                String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // Empty text, a minus sign alone, or more digits than an int holds all throw here
                // and fall through to the "" return.
                int input = Integer.parseInt(newVal);
                if (isInRange(minValue, maxValue, input))
                    return null;
            } catch (NumberFormatException e) { }
            return "";
        }

    }

    /**
     * Calls bind for whichever of the three row holders was created. A PlainViewHolder gets no
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressHolder) {
            ((AddressHolder) holder).bind();
        } else if (holder instanceof ProductInfoHolder) {
            ((ProductInfoHolder) holder).bind();
        }
        else if (holder instanceof NoteHolder) {
            ((NoteHolder) holder).bind();
        }
    }

    /**
     * Last product row created. It lets setSelectedShipping reach the shipping text outside a
     * bind.
     */
    public ProductInfoHolder infoHolder;

    /**
     * The view type equals the position (see getItemViewType), so 0 inflates the address row, 1
     * the product row and 2 the note row. Any other type gets an empty item.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.orderAddressItem, parent, false);
            return new AddressHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.orderProductItem, parent, false);
            // Kept in infoHolder as well as returned so the adapter can reach the row's widgets
            // later.
            infoHolder = new ProductInfoHolder(view);
            return infoHolder;
        }
        else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.orderNoteItem, parent, false);
            return new NoteHolder(view);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.emptyItem, parent, false);

        return new PlainViewHolder(v);
    }

    /**
     * Fixed at three rows, matching the three view types handled in onCreateViewHolder.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Each position is its own view type, so no two rows share a holder class and recycling never
     * swaps address, product and note layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the address row, which switches between an add-address prompt (row A) and a filled
     * address with a recipient name (row B).
     */
    public class AddressHolder extends RecyclerView.ViewHolder {

        public RelativeLayout addressRowA, addressRowB;
        public JdCustomTextView addressLabel, addressValue;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);

            addressRowA = itemView.findViewById(ResourceIds.addAddressRow);
            addressRowB = itemView.findViewById(ResourceIds.addressDetailsRow);
            addressLabel = itemView.findViewById(ResourceIds.addressText);
            addressValue = itemView.findViewById(ResourceIds.addressNameText);
        }

        /**
         * Decides which of the two rows is visible from the current delivery address, then wires
         * both rows to the same address screen.
         */
        public void bind() {
            try {

                // Blank is tested by length only, not trimmed, so an address of spaces still
                // counts as present here. The negotiation text in the product row, by contrast,
                // trims.
                if (getDeliveryAddress(ProductOrderAdapter.this) != null && getDeliveryAddress(ProductOrderAdapter.this).length() > 0) {
                    addressRowB.setVisibility(View.VISIBLE);
                    addressRowA.setVisibility(View.GONE);

                    addressLabel.setText(getDeliveryAddress(ProductOrderAdapter.this));

                    // The recipient name comes from the saved address when it has one, otherwise
                    // from the signed-in user's name on the application instance.
                    if (addressModel!=null && addressModel.getFullName()!=null)
                    {
                        addressValue.setText(addressModel.getFullName());
                    }
                    else
                    {
                        addressValue.setText(Justdialb2bApplication.getInstance().getUserName());
                    }
                } else {
                    addressRowB.setVisibility(View.GONE);
                    addressRowA.setVisibility(View.VISIBLE);
                }


                // Both rows open a new AddressFragment with an empty Bundle through
                // DeepLinkHandler. Listeners are set on every bind, so a rebind replaces rather
                // than adds them.
                addressRowA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Fragment frag = new AddressFragment();
                            Bundle b = new Bundle();
                            frag.setArguments(b);
                            DeepLinkHandler.getInstance().openFragmentScreen(getActivity(ProductOrderAdapter.this), frag, b, DeepLinkHandler.addressFragmentTag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                addressRowB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Fragment frag = new AddressFragment();
                            Bundle b = new Bundle();
                            frag.setArguments(b);
                            DeepLinkHandler.getInstance().openFragmentScreen(getActivity(ProductOrderAdapter.this), frag, b, DeepLinkHandler.addressFragmentTag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Holds the main product row: header, price, quantity stepper and field, totals, shipping
     * choice, specs and an in-row note field. All of it reads and writes the adapter's fields.
     */
    public class ProductInfoHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView companyName;
        public JdCustomTextView productName;
        public JdCustomTextView priceText;
        public EditText quantityInput;
        public JdCustomTextView totalPriceText;
        public JdCustomTextView specsText;
        public JdCustomTextView unitPriceText;
        public JdCustomTextView moqText;
        public ImageView productImage;
        public AppCompatImageView minusButton;
        public AppCompatImageView plusButton;
        public JdCustomTextView subtotalText;
        public JdCustomTextView subtotalAltText;
        public JdCustomTextView negotiationText;

        public EditText noteInput;
        public JdCustomTextView noteCountText;

        public LinearLayout shippingLayout;
        public RelativeLayout shippingRow;
        public JdCustomTextView shippingText;
        public JdCustomTextView shippingLabel;
        public JdCustomTextView deliveryInfoText;

        /**
         * Looks up every child view once. The note and shipping widgets are looked up here too, so
         * this layout must define those ids or the fields stay null and the related blocks in bind
         * fail into their catches.
         */
        public ProductInfoHolder(@NonNull View itemView) {
            super(itemView);

            companyName = itemView.findViewById(ResourceIds.companyNameText);
            productName = itemView.findViewById(ResourceIds.productNameText);
            priceText = itemView.findViewById(ResourceIds.priceText);
            quantityInput = itemView.findViewById(ResourceIds.quantityInput);
            totalPriceText = itemView.findViewById(ResourceIds.totalPriceText);
            specsText = itemView.findViewById(ResourceIds.specsText);
            unitPriceText = itemView.findViewById(ResourceIds.unitPriceText);
            moqText = itemView.findViewById(ResourceIds.moqText);
            productImage = itemView.findViewById(ResourceIds.productImage);
            minusButton = itemView.findViewById(ResourceIds.minusButton);
            plusButton = itemView.findViewById(ResourceIds.plusButton);
            subtotalText = itemView.findViewById(ResourceIds.subtotalText);
            subtotalAltText = itemView.findViewById(ResourceIds.subtotalAltText);
            negotiationText = itemView.findViewById(ResourceIds.negotiationText);

            noteInput = itemView.findViewById(ResourceIds.noteInput);
            noteCountText = itemView.findViewById(ResourceIds.noteCountText);
            shippingText = itemView.findViewById(ResourceIds.shippingText);
            shippingLabel = itemView.findViewById(ResourceIds.shippingLabel);
            shippingLayout = itemView.findViewById(ResourceIds.shippingLayout);
            shippingRow = itemView.findViewById(ResourceIds.shippingRow);
            deliveryInfoText = itemView.findViewById(ResourceIds.deliveryInfoText);
        }

        /**
         * Gives the nested anonymous listeners an explicit route to the adapter's quantity and moq
         * fields.
         */
        final ProductOrderAdapter outerAdapter() {
            return ProductOrderAdapter.this;
        }

        /**
         * Fills the product row in independent try blocks, so a failure in one section, for
         * example malformed shipping JSON, does not stop the sections after it from being bound.
         */
        public void bind() {

            try {

                try {
                    // The company name is written with a "Company: " prefix. When it is missing,
                    // the view keeps whatever text it already had.
                    if (getCompanyInfo(ProductOrderAdapter.this) != null && getCompanyInfo(ProductOrderAdapter.this).getName() != null && getCompanyInfo(ProductOrderAdapter.this).getName().length() > 0) {
                        String data = "Company: " + getCompanyInfo(ProductOrderAdapter.this).getName();
                        companyName.setText(data);
                    }
                    if (getProduct(ProductOrderAdapter.this) != null && getProduct(ProductOrderAdapter.this).getDisplayName() != null && getProduct(ProductOrderAdapter.this).getDisplayName().length() > 0) {
                        productName.setText(getProduct(ProductOrderAdapter.this).getDisplayName());
                    }
                    if (getProduct(ProductOrderAdapter.this) != null && getProduct(ProductOrderAdapter.this).getPaImages() != null && getProduct(ProductOrderAdapter.this).getPaImages().size() > 0) {

                        String imageUrl = getImageBaseUrl(ProductOrderAdapter.this) + getProduct(ProductOrderAdapter.this).getPaImages().get(0);
                        ImageLoader.getInstance().loadImageByType(productImage, imageUrl, 0, 0, ImageLoader.typeSized, ColorIds.imagePlaceholder, Priority.HIGH);
                    }
                    // The quantity is written before the filter is attached, and setText runs it
                    // through any filter already present, so a value outside 1 to 9999 coming from
                    // an earlier bind could be emptied at this point.
                    quantityInput.setText(String.valueOf(quantity));
                    if (getProduct(ProductOrderAdapter.this).getMoqValue() != null && getProduct(ProductOrderAdapter.this).getMoqValue() > 0) {
                        quantityInput.setFilters(new InputFilter[]{new QuantityRangeFilter("1", "9999")});
                    } else {
                        quantityInput.setFilters(new InputFilter[]{new QuantityRangeFilter("1", "9999")});
                    }

                    // The styled price is built only when a sale price exists, and the offer price
                    // is considered only inside that case. Without a sale price, the raw JD price
                    // is shown as plain digits.
                    if (getProduct(ProductOrderAdapter.this) != null && getProduct(ProductOrderAdapter.this).getPrice() != null && getProduct(ProductOrderAdapter.this).getPrice().getSalePrice() != null) {

                        if (getProduct(ProductOrderAdapter.this) != null && getProduct(ProductOrderAdapter.this).getPrice() != null
                                && ((getProduct(ProductOrderAdapter.this).getPrice().getSalePrice() != null && getProduct(ProductOrderAdapter.this).getPrice().getSalePrice().length() > 0)
                                || (getProduct(ProductOrderAdapter.this).getPrice().getOfferPrice() != null && getProduct(ProductOrderAdapter.this).getPrice().getOfferPrice().length() > 0))) {
                            try {
                                Logger.log("alex here priiii" + getProduct(ProductOrderAdapter.this).getPrice().getSalePrice() + " " + getProduct(ProductOrderAdapter.this).getMoqUnit());
                                SpannableStringBuilder price1String = new SpannableStringBuilder();
                                // The styled price uses the adapter's unitPrice, which is the JD
                                // price, rather than the sale or offer price strings that gate
                                // this block.
                                String price1 = "\u20B9 " + AppUtils.formatAmount(String.valueOf(unitPrice));
                                String price2 = "";
                                // The unit suffix is added only for a non-blank MOQ unit. For
                                // example, unit "kg" with unit price 1200 becomes the formatted
                                // amount followed by " / kg".
                                if (getProduct(ProductOrderAdapter.this) != null && getProduct(ProductOrderAdapter.this).getMoqUnit() != null && getProduct(ProductOrderAdapter.this).getMoqUnit().trim().length() > 0)
                                {
                                    price2 = " / " + getProduct(ProductOrderAdapter.this).getMoqUnit();
                                }

                                SpannableString price1s = new SpannableString(price1);
                                SpannableString price2s = new SpannableString(price2);
                                // The amount is 15 dp and bold and the unit is 12 dp, each in its
                                // own colour. The boolean true makes the sizes device-independent.
                                price1s.setSpan(new AbsoluteSizeSpan(15, true), 0, price1.length(), 0);
                                price1s.setSpan(new StyleSpan(Typeface.BOLD), 0, price1.length(), 0);
                                price1s.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, price1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                price2s.setSpan(new AbsoluteSizeSpan(12, true), 0, price2.length(), 0);
                                price2s.setSpan(new FontSpan(1), 0, price2s.length(), 0);
                                price2s.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                price1String.append(price1s).append(price2s);

                                try
                                {
                                    // Struck-through original price, from the product or else from the company listing
                                    if (getProduct(ProductOrderAdapter.this).getPrice() != null && getProduct(ProductOrderAdapter.this).getPrice().getMrp().trim().length() > 0)
                                    {
                                        SpannableString countrySpan = new SpannableString(getProduct(ProductOrderAdapter.this).getPrice().getMrp());
                                        countrySpan.setSpan(new StrikethroughSpan(), 0, countrySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        countrySpan.setSpan(new AbsoluteSizeSpan((int)(12 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, countrySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        countrySpan.setSpan(new FontSpan(1), 0, countrySpan.length(), 0);
                                        countrySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, countrySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        price1String.append("  ").append(countrySpan);
                                    }
                                    else if (getCompanyInfo(ProductOrderAdapter.this) != null && getCompanyInfo(ProductOrderAdapter.this).getMrp() != null && getCompanyInfo(ProductOrderAdapter.this).getMrp().trim().length() > 0)
                                    {
                                        SpannableString companySpan = new SpannableString(getCompanyInfo(ProductOrderAdapter.this).getMrp());
                                        companySpan.setSpan(new StrikethroughSpan(), 0, companySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        companySpan.setSpan(new AbsoluteSizeSpan((int)(12 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, companySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        companySpan.setSpan(new FontSpan(1), 0, companySpan.length(), 0);
                                        companySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, companySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        price1String.append("  ").append(companySpan);
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                Logger.log("alex here priiiiee" + price1s.toString()+" "+price2s.toString());
                                priceText.setText(TextUtils.concat(price1s, price2s));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else if (getProduct(ProductOrderAdapter.this) != null)
                        {
                            Logger.log("alex here pri" + getProduct(ProductOrderAdapter.this).getJdPriceValue());
                            priceText.setText(String.valueOf(getProduct(ProductOrderAdapter.this).getJdPriceValue()));
                        }
                    } else if (getProduct(ProductOrderAdapter.this) != null && getProduct(ProductOrderAdapter.this).getJdPriceValue() != null) {
                        Logger.log("alex here priq" + getProduct(ProductOrderAdapter.this).getJdPriceValue());
                        priceText.setText(String.valueOf(getProduct(ProductOrderAdapter.this).getJdPriceValue()));
                    }
                    // The total is shown from the field that the constructor or the last listener
                    // computed, so a rebind restores it without recomputing.
                    try {
                        totalPriceText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try
                    {
                        // The shipping note label and its container are shown only for a non-blank
                        // note; otherwise the whole shipping block is hidden.
                        if (shippingNote !=null && shippingNote.trim().length() > 0)
                        {
                            shippingLabel.setText(shippingNote);
                            shippingLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            shippingLayout.setVisibility(View.GONE);
                        }

                        // The option row is shown only when the JSON is a non-empty array. An
                        // empty array, unparsable JSON or an out-of-range shippingIndex all hide
                        // it.
                        if (shippingJson !=null && shippingJson.trim().length() > 0) {
                            try {
                                JSONArray dest = new JSONArray(shippingJson);
                                if (dest.length() > 0) {
                                    shippingText.setText(dest.getString(shippingIndex));
                                    shippingRow.setVisibility(View.VISIBLE);
                                    // Tapping opens the options dialog with the raw array under
                                    // "array" and the current index under "pos". The adapter is
                                    // passed as the dialog's listener.
                                    shippingRow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                ProductOptionsDialog exampleDialog = new ProductOptionsDialog();

                                                Bundle b = new Bundle();
                                                b.putString("array", shippingJson);
                                                b.putInt("pos", shippingIndex);
                                                exampleDialog.setArguments(b);
                                                exampleDialog.setCancelable(true);
                                                exampleDialog.setListener(ProductOrderAdapter.this);
                                                // The dialog needs a support fragment manager, so an
                                                // activity that is neither type silently opens
                                                // nothing.
                                                if (getActivity(ProductOrderAdapter.this) instanceof AppCompatActivity) {
                                                    exampleDialog.show(((AppCompatActivity) getActivity(ProductOrderAdapter.this)).getSupportFragmentManager(), "shippingDialog");
                                                } else if (getActivity(ProductOrderAdapter.this) instanceof FragmentActivity) {
                                                    exampleDialog.show(((FragmentActivity) getActivity(ProductOrderAdapter.this)).getSupportFragmentManager(), "shippingDialog");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    shippingRow.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                shippingRow.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            shippingRow.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try {
                        // The product specs line joins preview entries as "name: value", taking
                        // element 0 as the name and element 2 as the value of each entry. An entry
                        // with fewer than three elements throws and hides the line.
                        if (getProduct(ProductOrderAdapter.this)!=null && getProduct(ProductOrderAdapter.this).getPreviewValueNew()!=null && getProduct(ProductOrderAdapter.this).getPreviewValueNew().size() > 0)
                        {
                            try {
                                int n = getProduct(ProductOrderAdapter.this).getPreviewValueNew().size();
                                // For example, entries [Color, _, Red], [Size, _, L], [Pack, _,
                                // 10] and [Grade, _, A] give "Color: Red, Size: L, Pack: 10". A
                                // single entry gives just "Color: Red".
                                if (n >= 2) {
                                    String specText = "";
                                    // At most the first three preview values
                                    for (int i = 0; i <= 2 && i < n; i += 1) {
                                        if (i == 0) {
                                            specText = getProduct(ProductOrderAdapter.this).getPreviewValueNew().get(i).get(0) + ": " + getProduct(ProductOrderAdapter.this).getPreviewValueNew().get(i).get(2);
                                        } else {
                                            specText = specText + ", " + getProduct(ProductOrderAdapter.this).getPreviewValueNew().get(i).get(0) + ": " + getProduct(ProductOrderAdapter.this).getPreviewValueNew().get(i).get(2);
                                        }
                                    }
                                    specsText.setText(specText);
                                    specsText.setVisibility(View.VISIBLE);
                                } else if (getProduct(ProductOrderAdapter.this).getPreviewValueNew().size() == 1) {
                                    specsText.setText(getProduct(ProductOrderAdapter.this).getPreviewValueNew().get(0).get(0) + ": " + getProduct(ProductOrderAdapter.this).getPreviewValueNew().get(0).get(2));
                                    specsText.setVisibility(View.VISIBLE);
                                } else {
                                    specsText.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                specsText.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                        else if (getProduct(ProductOrderAdapter.this)!=null && getProduct(ProductOrderAdapter.this).getPrice()!=null && ((getProduct(ProductOrderAdapter.this).getPrice().getSalePrice()!=null && getProduct(ProductOrderAdapter.this).getPrice().getSalePrice().length()>0)
                        ||  (getProduct(ProductOrderAdapter.this).getPrice().getOfferPrice()!=null && getProduct(ProductOrderAdapter.this).getPrice().getOfferPrice().length()>0)))
                        {
                            try
                            {
                                String price1 = "\u20B9 " + AppUtils.formatAmount(String.valueOf(unitPrice));
                                String price2 = "";
                                if (getProduct(ProductOrderAdapter.this) != null && getProduct(ProductOrderAdapter.this).getMoqUnit() != null && getProduct(ProductOrderAdapter.this).getMoqUnit().trim().length() > 0)
                                {
                                    price2 = " / " + getProduct(ProductOrderAdapter.this).getMoqUnit();
                                }

                                SpannableString price1s = new SpannableString(price1);
                                SpannableString price2s = new SpannableString(price2);
                                // This unit price line is larger than the header price (17 dp and
                                // 14 dp) and not bold, but it uses the same unitPrice and unit
                                // suffix.
                                price1s.setSpan(new AbsoluteSizeSpan(17, true), 0, price1.length(), 0);
                                price1s.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, price1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                price2s.setSpan(new AbsoluteSizeSpan(14, true), 0, price2.length(), 0);
                                price2s.setSpan(new ForegroundColorSpan(Color.parseColor("#788798")), 0, price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                unitPriceText.setText(TextUtils.concat(price1s, price2s));
                                unitPriceText.setVisibility(View.VISIBLE);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            moqText.setVisibility(View.VISIBLE);
                            // For example, MOQ 50 with unit "pieces" reads "MOQ: 50 pieces". With
                            // no MOQ the row is made visible but keeps its previous text.
                            if (getProduct(ProductOrderAdapter.this).getMoqValue()!=null && getProduct(ProductOrderAdapter.this).getMoqValue()!=0)
                            {
                                moqText.setText("MOQ: "+getProduct(ProductOrderAdapter.this).getMoqValue()+" "+getProduct(ProductOrderAdapter.this).getMoqUnit());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // Steps down by one only while above moq. For example, with moq 10 and
                        // quantity 11 it goes to 10, and the next tap shows the toast. The setText
                        // below also fires the quantity text watcher, which re-derives the same
                        // values.
                        minusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (quantity > moq) {
                                        quantity -= 1;
                                        view.quantity = quantity;
                                        // Each step recomputes the total and pushes it to the
                                        // header total, both subtotal labels and the view. For
                                        // example, 10 at 120 gives 1200.
                                        totalPrice = quantity * unitPrice;
                                        totalPriceText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                        quantityInput.setText(String.valueOf(quantity));

                                        subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                        subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                        view.setTotalAmount(String.valueOf(totalPrice));
                                        Logger.log("sam qty "+originalQuantity+" "+quantity);
                                        // Any change away from the starting quantity marks the MOQ
                                        // as changed in the view, and returning to it resets the
                                        // mark.
                                        if (originalQuantity != quantity)
                                        {
                                            Logger.log("sam qty0 "+originalQuantity+" "+quantity);
                                            if (quantity >= moq)
                                            {
                                                view.markMoqChanged();
                                            }
                                        }
                                        else
                                        {
                                            Logger.log("alex here err enable 4");
                                            view.resetMoqChanged();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(ProductOrderAdapter.this), "Selected Quantity can not be less than MOQ.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Steps up with no upper check in this method. The quantity field's 1 to
                        // 9999 filter applies only to the text, not to the quantity field itself.
                        plusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    quantity += 1;
                                    view.quantity = quantity;
                                    totalPrice = quantity * unitPrice;
                                    totalPriceText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                    quantityInput.setText(String.valueOf(quantity));

                                    subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                    subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                    view.setTotalAmount(String.valueOf(totalPrice));

                                    // Same rule as the minus button: differing from
                                    // originalQuantity marks a change, and matching it resets the
                                    // mark.
                                    if (originalQuantity != quantity)
                                    {
                                        if (quantity >= moq)
                                        {
                                            view.markMoqChanged();
                                        }
                                    }
                                    else
                                    {
                                        Logger.log("alex here err enable 3");
                                        view.resetMoqChanged();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Re-derives quantity and totals from whatever the field holds after each
                        // edit, including edits made by the buttons and the focus handler.
                        quantityInput.addTextChangedListener(new TextWatcher() {

                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start,
                                                      int before, int count) {
                            }

                            public void afterTextChanged(Editable s) {

                                // The watcher detaches itself so that its own setText calls below
                                // do not re-enter it. It is re-attached after the try and catch,
                                // so an exception cannot leave it detached.
                                quantityInput.removeTextChangedListener(this);
                                try {
                                    if (s != null && s.toString() != null && s.toString().trim().length() > 0) {
                                        int val = Integer.valueOf(s.toString());

                                        // A value of at least moq is taken as the quantity. For
                                        // example, with moq 10 and unit price 120, typing 25 gives
                                        // quantity 25, total 3000, and the MOQ change is marked
                                        // unless 25 is the original quantity.
                                        if (val >= moq) {
                                            belowMoq = false;
                                            moqError = false;
                                            quantity = val;
                                            view.quantity = val;
                                            if (originalQuantity != val)
                                            {
                                                view.markMoqChanged();
                                            }
                                            else
                                            {
                                                Logger.log("alex here err enable 2 "+originalQuantity+" "+quantity+" "+moq);
                                            }
                                            totalPrice = quantity * unitPrice;

                                            try {
                                                // runOnUiThread runs at once when already on the
                                                // main thread, as in a text callback, so this
                                                // setText happens while the watcher is still
                                                // detached.
                                                getActivity(ProductOrderAdapter.this).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        quantityInput.setText(String.valueOf(quantity));
                                                        view.setTotalAmount(String.valueOf(totalPrice));
                                                        totalPriceText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));

                                                        subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                                        subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (addressModel!=null && addressModel.getFullAddress()!=null && addressModel.getFullAddress().trim().length() > 0)
                                            {

                                            }


                                        } else {
                                            quantity = val;
                                            belowMoq = true;
                                            moqError = true;
                                            view.quantity = val;
                                            totalPrice = quantity * unitPrice;
                                            Logger.log("alex here err enable 1");
                                            view.resetMoqChanged();
                                            try {
                                                getActivity(ProductOrderAdapter.this).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Toast.makeText(getActivity(ProductOrderAdapter.this), "Selected Quantity can not be less than MOQ.", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        // An empty or blank field falls back to moq for the
                                        // quantity and total but leaves the field empty. belowMoq
                                        // is set without moqError to tell this case apart from a
                                        // typed value that is too low.
                                        belowMoq = true;
                                        moqError = false;
                                        quantity = moq;
                                        view.quantity = moq;
                                        totalPrice = quantity * unitPrice;

                                        try {
                                            getActivity(ProductOrderAdapter.this).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    view.setTotalAmount(String.valueOf(totalPrice));
                                                    totalPriceText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));

                                                    subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                                    subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {

                                    if (quantityInput.getText() == null || quantityInput.getText().toString().length() == 0) {
                                        belowMoq = true;
                                        moqError = false;
                                    }
                                    view.quantity = quantity;
                                    totalPrice = quantity * unitPrice;
                                    subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                    subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                    view.setTotalAmount(String.valueOf(totalPrice));
                                    Toast.makeText(getActivity(ProductOrderAdapter.this), "Selected Quantity can not be less than MOQ.", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }

                                quantityInput.addTextChangedListener(this);
                                try {
                                    // Moves the cursor to the end, because the setText above puts
                                    // it at the start.
                                    quantityInput.setSelection(quantityInput.getText().length());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // On losing focus, any quantity under moq, or an empty or unparsable
                        // field, is replaced by moq in both the field and the totals. For example,
                        // 5 with moq 10 becomes 10, total 1200.
                        quantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus) {
                                    try {
                                        if (quantityInput.getText() != null && quantityInput.getText().toString().length() > 0) {
                                            int val = Integer.valueOf(quantityInput.getText().toString());
                                            if (val < outerAdapter().moq) {
                                                outerAdapter().quantity = outerAdapter().moq;
                                                quantityInput.setText(String.valueOf(outerAdapter().moq));

                                                view.quantity = outerAdapter().quantity;
                                                totalPrice = outerAdapter().quantity * unitPrice;
                                                subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                                subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                                view.setTotalAmount(String.valueOf(totalPrice));
                                            }
                                        } else {
                                            outerAdapter().quantity = outerAdapter().moq;
                                            quantityInput.setText(String.valueOf(outerAdapter().moq));

                                            view.quantity = outerAdapter().quantity;
                                            totalPrice = outerAdapter().quantity * unitPrice;
                                            subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                            subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                            view.setTotalAmount(String.valueOf(totalPrice));

                                        }
                                    } catch (Exception e) {
                                        outerAdapter().quantity = outerAdapter().moq;
                                        quantityInput.setText(String.valueOf(outerAdapter().moq));

                                        view.quantity = outerAdapter().quantity;
                                        totalPrice = outerAdapter().quantity * unitPrice;
                                        subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                        subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                                        view.setTotalAmount(String.valueOf(totalPrice));
                                        e.printStackTrace();
                                    }
                                }
                                // Updated on both gaining and losing focus. When the view's
                                // focusAllowed flag is false it is always true.
                                quantityFocusOk = hasFocus || !view.focusAllowed;
                            }
                        });

                        // Both subtotal labels start from the stored total, and the negotiation
                        // text depends only on whether a trimmed delivery address exists.
                        try {
                            subtotalText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));
                            subtotalAltText.setText("\u20B9 "+AppUtils.formatAmount(String.valueOf(totalPrice)));

                            if (getDeliveryAddress(ProductOrderAdapter.this) != null && getDeliveryAddress(ProductOrderAdapter.this).trim().length() > 0) {
                                negotiationText.setText("To be negotiated");
                            } else {
                                negotiationText.setText("Shipping address needed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }



                // The in-row note field shares view.orderRemark with the note row, so text typed
                // in either is restored into the other on its next bind.
                try {
                    noteInput.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.noteFont));
                    if (view.orderRemark!=null && view.orderRemark.trim().length() > 0)
                    {
                        noteInput.setText(view.orderRemark);
                        // The counter shows the untrimmed length over a fixed 200. For example,
                        // "Need by Friday" shows 14/200.
                        noteCountText.setText(view.orderRemark.length()+"/200");
                    }
                    noteInput.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                final int delay = 0;
                                final Handler handler = new Handler();
                                // Posting the scroll, even with no delay, lets the tap and any
                                // keyboard or layout change finish before measuring.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        final View view = ((LinearLayoutManager)getRecyclerView(ProductOrderAdapter.this).getLayoutManager()).findViewByPosition(1);
                                        if (view != null)
                                        {
                                            // Placing row 1's top at recycler height minus row
                                            // height aligns its bottom with the list's bottom. For
                                            // example, 1800 minus 1200 gives an offset of 600.
                                            final int offset = getRecyclerView(ProductOrderAdapter.this).getMeasuredHeight() - view.getMeasuredHeight();
                                            ((LinearLayoutManager) getRecyclerView(ProductOrderAdapter.this).getLayoutManager()).scrollToPositionWithOffset(1, offset);
                                        }
                                    }
                                }, delay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    noteInput.addTextChangedListener(new TextWatcher() {

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                        }

                        public void afterTextChanged(Editable s) {

                            try
                            {
                                // Every edit, including clearing the field, is copied into the
                                // shared remark and counted untrimmed.
                                view.orderRemark = s.toString();
                                noteCountText.setText(s.length()+"/200");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the separate note row at position 2. It shares view.orderRemark with the product row
     * and reports to the view whether a note has been entered.
     */
    public class NoteHolder extends RecyclerView.ViewHolder {

        public EditText noteInput;
        public JdCustomTextView noteCountText;

        public NoteHolder(@NonNull View itemView) {
            super(itemView);

            noteInput = itemView.findViewById(ResourceIds.noteInput);
            noteCountText = itemView.findViewById(ResourceIds.noteCountText);
        }

        /**
         * Restores the saved remark, then attaches touch, focus, click and text listeners. A
         * rebind replaces the touch, focus and click listeners, but adds another text watcher.
         */
        public void bind() {

            try {
                if (view.orderRemark!=null && view.orderRemark.trim().length() > 0)
                {
                    noteInput.setText(view.orderRemark);
                    noteCountText.setText(view.orderRemark.length()+"/200");
                }

                // While the field has focus, the parent is asked not to take over touch moves, so
                // dragging scrolls the text inside the field rather than the list. Returning false
                // lets the field handle the event normally.
                noteInput.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (noteInput.hasFocus()) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_SCROLL:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    return true;
                            }
                        }
                        return false;
                    }
                });

                // The flag is updated only when the first visible position plus the number of
                // children exceeds 2, which means row 2 is within the laid-out range. For example,
                // first visible 1 with 2 children gives 3.
                noteInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (getRecyclerView(ProductOrderAdapter.this) != null && getRecyclerView(ProductOrderAdapter.this).getLayoutManager() != null && getRecyclerView(ProductOrderAdapter.this).getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) getRecyclerView(ProductOrderAdapter.this).getLayoutManager()).findFirstVisibleItemPosition() + getRecyclerView(ProductOrderAdapter.this).getChildCount() > 2) {
                            {
                                noteFocusOk = hasFocus || !view.focusAllowed;
                            }
                        }
                    }
                });

                // The first tap scrolls the list to the note row and then gives the field focus.
                // The check is posted so it runs after the tap's own focus handling has settled.
                noteInput.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final Handler handler = new Handler();
                            handler.post(new Runnable() {
                                public void run() {
                                    if (!noteInput.hasFocus()) {
                                        ((getRecyclerView(ProductOrderAdapter.this))).smoothScrollToPosition(2);
                                        noteInput.requestFocus();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                noteInput.addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {


                    }

                    public void afterTextChanged(Editable s) {

                        try {
                            // Only non-blank text is stored and counted, using the trimmed length,
                            // so "  hi " shows 2/200 and the view is told a note exists. Blank
                            // text only tells the view that the note is empty.
                            if (s.toString().trim().length() > 0) {
                                view.orderRemark = s.toString();
                                noteCountText.setText(s.toString().trim().length() + "/200");

                                view.setNoteFilled();
                            } else {
                                view.setNoteEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Static accessors used by the inner holders to read the adapter's fields. They return the
     * stored reference with no checks, so a null field comes back as null.
     */
    public static RecyclerView getRecyclerView(ProductOrderAdapter adapter) {
        return adapter.recyclerView;
    }

    public static String getImageBaseUrl(ProductOrderAdapter adapter) {
        return adapter.imageBaseUrl;
    }

    public static ProductDetailModel getProduct(ProductOrderAdapter adapter) {
        return adapter.product;
    }

    public static ResultPageListModel getCompanyInfo(ProductOrderAdapter adapter) {
        return adapter.companyInfo;
    }

    public static Activity getActivity(ProductOrderAdapter adapter) {
        return adapter.activity;
    }

    public static String getDeliveryAddress(ProductOrderAdapter adapter) {
        return adapter.deliveryAddress;
    }
}
