/*
 * Order summary screen for a single product: it shows the quantity, address and total, places a
 * new order or updates an existing one over the network, and then switches in place to a
 * confirmation panel. The arguments read in onCreateView decide the mode. A new order builds its
 * ProductOrderAdapter at once. Update mode builds the adapter only when the "pdata" response to
 * requestProductDetails arrives. Address changes come in as sticky SelectedAddress events on the
 * main thread and flow through onAddressSelected into the adapter and the displayed total.
 * placeOrder sends the request tagged "placeOrder", and orderInProgress blocks repeat taps until
 * onFailure or a failed result clears it.
 */
package com.selraren.android.ProductDetails;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.Priority;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.catalouge.model.FooterInfo;
import com.selraren.android.utils.JdCustomTextView;

import app.address.SavedAddress;
import app.address.SelectedAddress;
import animation.BounceInterpolator;
import app.common.AppPrefs;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.ProgressDialogs;
import app.events.FooterVisibilityEvent;
import app.filter.ResultPageListModel;
import app.network.ApiRequests;
import app.network.ResponseListener;
import app.orderdetails.HelpFragment;
import app.orderdetails.OrderDetailsFragment;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import java.util.Calendar;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ResponseListener so ApiRequests can report results back here by request tag. It holds
 * public fields and methods that other classes, including the adapter it is passed to, may read
 * and call.
 */
public class ProductDetailView extends Fragment implements ResponseListener {

    /**
     * Inflated layout kept for the fragment's lifetime. Once set, onCreateView returns it without
     * reading the arguments, finding views or adding listeners again.
     */
    public View rootView = null;
    public ResultPageListModel vendor = new ResultPageListModel();
    public ProductDetailModel productDetail = new ProductDetailModel();
    public FooterInfo footerInfo = new FooterInfo();
    /**
     * address is the raw string sent as user_address and as Shipping Address, and a blank value
     * blocks placing the order. imageBaseurl is put in front of the first product image path.
     */
    public String address = "",imageBaseurl = "",shippingTime = "";
    public LinearLayout bottomBar;
    public CardView placeOrderCard,helpCard;
    /**
     * Sent as qty and price in placeOrder and shown on the confirmation panel. This class only
     * reads them, so they stay 0 unless set from outside.
     */
    public int quantity = 0;
    public long unitPrice = 0;
    /**
     * Raw amount string last accepted by setTotalAmount. It is formatted again for the Total
     * Amount entry and shown unformatted on the confirmation panel.
     */
    public String totalAmount = "";
    /**
     * Filled from trans_id of a successful placeOrder response and handed to OrderDetailsFragment.
     * It is empty until then.
     */
    public String orderId = "";
    public String orderRemark="";
    public String smsLink;
    public String transactionId="";
    /**
     * Stays "0" unless the "askmobile" argument is present.
     */
    public String askMobile = "0";
    /**
     * Index into shippingPreferences for the "Shipping Preference" entry. An index outside the
     * array throws inside its own try in placeOrder, so that key is simply left out.
     */
    public int shippingPreferenceIndex=0;
    public JdCustomTextView titleText,orderIdText,orderDetailsButton,shippingText,paymentText,dateText,confirmHeadingText,confirmSubText;
    public String moqValue = "";
    public RelativeLayout placeholderLayout, confirmationPanel,keyboardSpacer;
    public View spacerView;
    public ProductOrderAdapter itemAdapter = null;
    /**
     * Set on every SelectedAddress event, whatever its content.
     */
    public boolean addressEventReceived = false;
    /**
     * True from just before submitOrder until onFailure or a failed result. It is not cleared
     * after a successful order, so later place-order taps do nothing.
     */
    public boolean orderInProgress = false;
    public AppCompatImageView successImage,animatedSuccessImage,backButton;
    public AnimatedVectorDrawableCompat compatTickAnim;
    public android.graphics.drawable.AnimatedVectorDrawable tickDrawable;
    public ImageView productImage;
    public JdCustomTextView productNameText, quantityText, totalPriceText, actionLabel,priceText;
    /**
     * Parsed from the "shipping_preference" argument. Its string form is handed to the adapter,
     * and placeOrder reads one element from it.
     */
    public JSONArray shippingPreferences=new JSONArray();
    public RecyclerView itemsList;
    public String shippingDate = "";
    public OrderInfo orderDetail;
    /**
     * Set only from the "isUpdateOrder" argument. It switches the request to an update, defers
     * building the adapter, and gates the bottom bar on the flags below.
     */
    public boolean isUpdateMode=false;
    /**
     * addressSelected, hasNewAddress and isMoqChanged drive the update-mode gate. A tap submits
     * only when addressSelected or isMoqChanged is true.
     */
    public boolean addressSelected = false;
    public boolean hasNewAddress = false;
    public boolean isMoqChanged = false;
    /**
     * Last address model passed to onAddressSelected. placeOrder takes user_name from it when it
     * is present.
     */
    public SavedAddress selectedAddress;
    public Dialog progressDialog;
    public boolean isFirstLoad = true, isResumed = false;
    public View keyboardPadView;

    /**
     * Registering here, before any view exists, means a sticky SelectedAddress already posted is
     * delivered during this call. onEvent's own try keeps a missing view or adapter from crashing
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from register, such as EventBus rejecting a second registration of the
            // same subscriber, is swallowed.
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard and sends FooterVisibilityEvent(false) to the host, but only when the
        // host is a MainActivity or DefaultActivity.
        try {
            Logger.log("Ritesh here footerhide 8278728732 12390890831 onstop");
            AppUtils.hideKeyboardDelayed(getActivity());
            isResumed = false;
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // fails while the adapter is not set yet, which skips the rest of this block
            String resumeState = "onResume is caaled "+ getClass().getSimpleName() + " " + itemAdapter.noteFocusOk + " " + itemAdapter.quantityFocusOk;
            Logger.log("Ritesh here footerhide 8278728732 ehhjefhf onResume");
            // Mirrors onStop: marks the fragment resumed and sends FooterVisibilityEvent(true) to
            // either known host type.
            isResumed = true;
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
            // Adjust-resize lets the open keyboard shrink the layout instead of covering the
            // bottom bar.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Refocusing runs only when at least one of the adapter's two focus flags is true.
            if (itemAdapter == null || !(itemAdapter.noteFocusOk || itemAdapter.quantityFocusOk))
                return;
            try {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) itemsList.getLayoutManager();
                // Looks up list position 1. If that row is not laid out, findViewByPosition
                // returns null and the inner catch ends the method quietly.
                View row = layoutManager.findViewByPosition(1);
                EditText editText = row.findViewById(ResourceIds.quantityInput);
                if (editText != null) {
                    editText.requestFocus();
                    AppUtils.showKeyboard(getActivity());
                }
            } catch (Exception ex) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view also skips the argument handling below. A fragment shown again
        // from the back stack therefore keeps its adapter, address and confirmation state.
        if(rootView!=null){

            return rootView;

        }

        rootView = inflater.inflate(LayoutIds.order_summary, container, false);
        keyboardSpacer = rootView.findViewById(ResourceIds.keyboard_spacer);
        titleText = rootView.findViewById(ResourceIds.title_text);
        spacerView = rootView.findViewById(ResourceIds.status_bar_spacer);
        actionLabel = rootView.findViewById(ResourceIds.action_label);
        try {
            // The listener passes every inset through except the top one. The status bar spacer
            // sized next takes its place.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> applyWindowInsets(v, insets));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Sets the spacer to the application's status bar height. A failed cast or lookup
            // leaves the height defined in the layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spacerView.getLayoutParams();
            layoutParams.height =
                    Justdialb2bApplication.getInstance().getStatusBarHeight();
            spacerView.setLayoutParams(layoutParams);
        } catch (Exception ex) {
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    final Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    // a large gap between the root height and the visible frame means the keyboard is open
                    int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                    // Example: a root height of 2000 px and a visible frame of 1200 px give a
                    // difference of 800, above the 200 px threshold. A difference of 200 or less
                    // counts as no keyboard and changes nothing.
                    boolean visible = heightDiff > 200;
                    if (visible) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardSpacer.getLayoutParams();
                            // Converts 58 dp to pixels. For example, a density of 2.75 gives
                            // 159.5, which the int cast truncates to 159.
                            layoutParams.height =
                                    (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 58);
                            keyboardPadView.setLayoutParams(layoutParams);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        bottomBar = rootView.findViewById(ResourceIds.bottom_bar);
        totalPriceText = rootView.findViewById(ResourceIds.total_price_text);
        placeOrderCard = rootView.findViewById(ResourceIds.place_order_card);
        orderIdText = rootView.findViewById(ResourceIds.order_id_text);
        helpCard = rootView.findViewById(ResourceIds.help_card);
        placeholderLayout = rootView.findViewById(ResourceIds.placeholder_layout);
        confirmationPanel = rootView.findViewById(ResourceIds.confirmation_panel);

        successImage = rootView.findViewById(ResourceIds.success_image);
        animatedSuccessImage = rootView.findViewById(ResourceIds.animated_success_image);
        productImage = rootView.findViewById(ResourceIds.product_image);
        productNameText = rootView.findViewById(ResourceIds.product_name_text);
        quantityText = rootView.findViewById(ResourceIds.quantity_text);

        priceText = rootView.findViewById(ResourceIds.price_text);
        orderDetailsButton=rootView.findViewById(ResourceIds.order_details_button);
        shippingText = rootView.findViewById(ResourceIds.shipping_text);
        paymentText = rootView.findViewById(ResourceIds.payment_text);
        confirmHeadingText = rootView.findViewById(ResourceIds.confirm_heading_text);
        confirmSubText= rootView.findViewById(ResourceIds.confirm_sub_text);
        dateText = rootView.findViewById(ResourceIds.date_text);

        itemsList = rootView.findViewById(ResourceIds.items_list);
        // A vertical, non-reversed list whose rows come from ProductOrderAdapter once it is
        // attached.
        itemsList.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));

        backButton=rootView.findViewById(ResourceIds.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Skips the back press while the activity is finishing, so a late tap does not
                    // act on a closing host.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.hideKeyboardNow(getActivity());
                        getActivity().onBackPressed();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Opens OrderDetailsFragment for orderId through DeepLinkHandler. Before a successful
        // order that id is empty.
        orderDetailsButton.setOnClickListener(v -> {
            Fragment fragment=new OrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderId",orderId);
            fragment.setArguments(bundle);
            DeepLinkHandler.getInstance().addFragment(getActivity(),fragment,bundle, DeepLinkHandler.ORDER_DETAILS_TAG);
          });

        Logger.log("Ritesh here footerhide 8278728732 ehhjefhf oncreate");
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
        } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
            ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
        }
        // Each argument replaces its field's default only when present. Missing keys keep the
        // empty strings, fresh models and "0" set in the declarations.
        if (getArguments() != null) {

            if (getArguments().getSerializable("vendor") != null)
                vendor = (ResultPageListModel) getArguments().getSerializable("vendor");

            if (getArguments().getSerializable("productdetail") != null)
                productDetail = (ProductDetailModel) getArguments().getSerializable("productdetail");

            if (getArguments().getSerializable("footerInfo") != null)
                footerInfo = (FooterInfo) getArguments().getSerializable("footerInfo");

            if (getArguments().getString("address") != null)
                address = getArguments().getString("address");

            if (getArguments().getString("image_path") != null)
                imageBaseurl = getArguments().getString("image_path");

            if (getArguments().getString("askmobile") != null)
                askMobile = getArguments().getString("askmobile");

            if (getArguments().getString("smslink") != null)
                smsLink = getArguments().getString("smslink");

            if (getArguments().getString("trnsid") != null)
                transactionId = getArguments().getString("trnsid");

            if (getArguments().getString("time") != null)
                shippingTime = getArguments().getString("time");

            // A value that is not valid JSON array text is logged and leaves the empty array, so
            // no Shipping Preference is sent later.
            if (getArguments().getString("shipping_preference") != null)
                try {
                    shippingPreferences=new JSONArray(getArguments().getString("shipping_preference",""));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            if (getArguments().getString("shipping_date") != null)
                shippingDate = getArguments().getString("shipping_date");

            // Update mode saves the incoming extra info as moqValue, because the pdata response
            // replaces productDetail and onSuccess writes moqValue back onto it. The bar starts
            // with the disabled background until an address or quantity change enables it.
            if (getArguments().getBoolean("isUpdateOrder", false)) {
                isUpdateMode = true;
                actionLabel.setText("Update Order");
                if (productDetail.getExtraInfo() != null)
                    moqValue = productDetail.getExtraInfo();
                requestProductDetails();
                Logger.log("manu here addenn" + address);

                    bottomBar.setBackgroundResource(DrawableIds.bottom_bar_disabled);

            }

            // An existing adapter is reattached after it is given any chosen non-blank address and
            // the running total is copied to the price text.
            if (itemAdapter != null) {
                if (selectedAddress != null && selectedAddress.getFullAddress() != null &&
                        selectedAddress.getFullAddress().trim().length() > 0) {
                    address = selectedAddress.getFullAddress();
                    itemAdapter.setAddressModel(selectedAddress);
                    Logger.log("ravi here add" + address);
                    if (!isUpdateMode) {
                        bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
                    }
                }
                if (itemAdapter.totalPrice != 0) {
                    setTotalAmount(String.valueOf(itemAdapter.totalPrice));
                }
                itemsList.setAdapter(itemAdapter);
            } else {
                // A new order builds its adapter here from the arguments. In update mode
                // itemAdapter is still null, so the list gets no adapter until the pdata response.
                if (!isUpdateMode) {
                    itemAdapter = new ProductOrderAdapter(getActivity(), address, productDetail, vendor, imageBaseurl, this, itemsList,
                            shippingDate,shippingPreferences.toString());
                    if (selectedAddress != null && selectedAddress.getFullAddress() != null &&
                            selectedAddress.getFullAddress().trim().length() > 0) {
                        address = selectedAddress.getFullAddress();
                        itemAdapter.setAddressModel(selectedAddress);
                        if (!isUpdateMode) {
                            Logger.log("ravi here 1");
                            bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
                        }
                    }

                }
                itemsList.setAdapter(itemAdapter);
            }

        }

        // Shows the name only when non-empty, and loads the first image at high priority with a
        // placeholder color.
        try {
            if (productDetail != null && productDetail.getDisplayName() != null && productDetail.getDisplayName().length() > 0)
                productNameText.setText(productDetail.getDisplayName());
            if (productDetail != null && productDetail.getPaImages() != null && productDetail.getPaImages().size() > 0) {
                // The URL is the base path from the arguments followed by the first image entry,
                // with nothing placed between them.
                String image = imageBaseurl + productDetail.getPaImages().get(0);
                ImageLoader.getInstance().loadImageByType(productImage, image, 0,0, ImageLoader.typeSized,
                         ColorIds.image_placeholder, Priority.HIGH);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        placeOrderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Placing needs no pending request, a non-blank address, and an attached adapter
                // that is not below the MOQ. A tap while a request is pending matches none of the
                // branches and does nothing.
                if (!orderInProgress && address != null && address.trim().length() > 0 && itemsList != null
                        && itemsList.getAdapter() != null
                        && !((ProductOrderAdapter) itemsList.getAdapter()).belowMoq
                        ) {
                    try {
                        // A failed click-tracking call is only logged, and placing the order still
                        // goes ahead.
                        DeepLinkHandler.getInstance().trackClick("order_summary_page", "Place Order_button");
                    } catch (Exception ex) {
                        try {
                            ex.printStackTrace();
                        } catch (Exception exx) {
                            exx.printStackTrace();
                            return;
                        }
                    }
                    try {
                        Logger.log("ravi here update 0" + addressSelected);
                        if (!isUpdateMode)
                            placeOrder();
                        else {
                            Logger.log("ravi here update ");
                            // In update mode the request goes out only after a new address was
                            // picked or the quantity changed. Otherwise the tap is silent.
                            if (addressSelected || isMoqChanged)
                                placeOrder();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (address == null || address.trim().length() == 0) {
                    // A blank address shows a toast and scrolls the list back to its first row.
                    Toast.makeText(getActivity(), "Please select an address to continue.", Toast.LENGTH_SHORT).show();
                    try {
                        itemsList.smoothScrollToPosition(0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (itemsList == null || itemsList.getAdapter() == null
                        || ((ProductOrderAdapter) itemsList.getAdapter()).belowMoq) {
                    // The MOQ message needs both belowMoq and moqError from the adapter. belowMoq
                    // alone, or a missing adapter, gives the add-item message instead.
                    if (itemsList != null && itemsList.getAdapter() != null
                            && ((ProductOrderAdapter) itemsList.getAdapter()).belowMoq && ((ProductOrderAdapter) itemsList.getAdapter()).moqError)
                        Toast.makeText(getActivity(), "Selected Quantity can not be less than MOQ.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getActivity(), "Please add some item to continue.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        helpCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens HelpFragment with an empty bundle, tagged with its simple class name.
                    Fragment fragment=new HelpFragment();
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    DeepLinkHandler.getInstance().addFragment(getActivity(),fragment,bundle, HelpFragment.class.getSimpleName());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        try {
            // Adjust-resize is set again here and in onActivityCreated and onResume, so each
            // lifecycle step leaves the window in that mode.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            rootView.requestLayout();
        } catch (Exception ex) {
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // drops the top inset so the content extends under the status bar
    private WindowInsetsCompat applyWindowInsets(final View v, final WindowInsetsCompat insets) {
        final int left = insets.getSystemWindowInsetLeft();
        final int bottom = insets.getSystemWindowInsetBottom();
        final int right = insets.getSystemWindowInsetRight();
        final int top = 0;

        // The adjusted insets are dispatched to rootView, which is the view the listener was set
        // on, so v and rootView are the same view here.
        return ViewCompat.onApplyWindowInsets(
                rootView,
                insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the register in onCreate. A failure, such as unregistering a subscriber
            // that never registered, is ignored.
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onFailure(String requestTag) {
        // Only the placeOrder tag is handled. Clearing the flag lets the next place-order tap send
        // again.
        if ("placeOrder".equalsIgnoreCase(requestTag))
            orderInProgress = false;
    }

    @Override
    public void onSuccess(JSONObject response, String requestTag, LinkedHashMap urlParams) {

        // Tags are matched ignoring case. placeOrder switches the screen to its confirmation
        // state, and pdata loads the product and the existing order in update mode.
        if (requestTag.equalsIgnoreCase("placeOrder")) {
            try {
                // Success means a non-empty trans_id in the first element of "results". Any other
                // response only clears orderInProgress so the user can retry.
                if (response != null && response.optJSONArray("results") != null
                        && response.optJSONArray("results").optJSONObject(0).optString("trans_id", "").length() > 0) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    } catch (Exception ex) {
                    }
                    orderId = response.optJSONArray("results").optJSONObject(0).optString("trans_id");
                    orderIdText.setText("Order Id: " + orderId);
                    placeholderLayout.setVisibility(View.GONE);
                    titleText.setText("Order Confirmation");
                    try {
                        backButton.setImageResource(DrawableIds.confirmation_back_icon);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    priceText.setText("₹ " + totalAmount);
                    quantityText.setText("Qty: " + quantity + " ");
                    // Builds year-month-day hour:minute plus am or pm from the device clock.
                    // Calendar months start at 0, so 1 is added, the hour is HOUR_OF_DAY (0 to
                    // 23), and a minute below 10 gets a leading zero, so minute 7 becomes "07".
                    Calendar calendar = Calendar.getInstance();
                    StringBuilder builder = new StringBuilder();
                    builder.append(String.valueOf(calendar.get(Calendar.YEAR)) + "-" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" + String.valueOf(calendar.get(Calendar.DATE)) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":");
                    if (calendar.get(Calendar.MINUTE) < 10)
                        builder.append("0" + calendar.get(Calendar.MINUTE) + " ");
                    else
                        builder.append(calendar.get(Calendar.MINUTE) + " ");
                    if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                        builder.append("pm");
                    } else {
                        builder.append("am");
                    }
                    dateText.setText(builder.toString());
                    // The unit follows the "Qty: n " text, so 5 with unit "kg" reads "Qty: 5 kg".
                    if (productDetail.getMoqUnit() != null)
                        quantityText.append(productDetail.getMoqUnit());
                    // Only update mode replaces the layout's default confirmation heading and
                    // subtext.
                    if(isUpdateMode) {
                        confirmHeadingText.setText("Thank you for updating your order.");
                        confirmSubText.setText("We have updated your deatils. Waiting for seller confirmation.");
                    }
                    confirmationPanel.setVisibility(View.VISIBLE);
                    try {
                        // Bounces the static success image and starts the tick drawable, whichever
                        // of the two animated-vector classes the image view holds. Any other
                        // drawable type is left still.
                        Animation bounce = AnimationUtils.loadAnimation(getActivity(), AttrResIds.success_bounce);
                        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
                        bounce.setInterpolator(interpolator);
                        successImage.startAnimation(bounce);
                        Drawable dr = animatedSuccessImage.getDrawable();
                        if (dr instanceof AnimatedVectorDrawableCompat) {
                            compatTickAnim = (AnimatedVectorDrawableCompat) dr;
                            compatTickAnim.start();

                        } else if (dr instanceof android.graphics.drawable.AnimatedVectorDrawable) {
                            tickDrawable = (android.graphics.drawable.AnimatedVectorDrawable) dr;
                            tickDrawable.start();
                        }
                    } catch (Exception ex) {
                    }

                    // Stores the rate_app preference and asks the application for an in-app review
                    // prompt after a completed order.
                    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "rate_app", Boolean.TRUE);
                    Justdialb2bApplication.getInstance().requestInAppReview(getActivity(), false, 0L);
                } else {
                    orderInProgress = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestTag.equalsIgnoreCase("pdata")) {
            if (response != null) {
                JSONObject productDetailData = response.optJSONObject("productDetail");
                JSONObject order_detail= response.optJSONObject("order_detail");
                // Parses with the application's Gson. If parsing fails, the previous productDetail
                // stays and the moq and extra-info writes below still apply to it.
                try {
                    productDetail = Justdialb2bApplication.getInstance().gson.fromJson(productDetailData.toString(), ProductDetailModel.class);
                } catch (Exception ex) {
                    Logger.log("ravi parse err0 " + ex.toString());
                }
                // moq comes from the raw JSON string rather than the parsed model. A non-null
                // moqValue then overwrites the extra info on the new model.
                productDetail.setMoq(productDetailData.optString("moq"));
                if (moqValue != null)
                    productDetail.setExtraInfo(moqValue);
                Logger.log("ravi parse err " + productDetail.getPrice().getValue());
                if (itemAdapter != null) {
                    Logger.log("ravi parse err1 " + productDetail.getMoqValue());
                    itemAdapter.notifyDataSetChanged();
                } else {
                    // Without an image path in the response, a fixed content host is used as the
                    // base URL.
                    if (productDetail.getImagePath() != null)
                        imageBaseurl = productDetail.getImagePath();
                    else
                        imageBaseurl = "https://content.jdmagicbox.com/";
                    // Same construction as a new order, now using the fetched product. It picks up
                    // an address chosen while the request was pending.
                    itemAdapter = new ProductOrderAdapter(getActivity(), address, productDetail, vendor, imageBaseurl, this, itemsList,
                            shippingDate,shippingPreferences.toString());
                    if (selectedAddress != null && selectedAddress.getFullAddress() != null &&
                            selectedAddress.getFullAddress().trim().length() > 0) {
                        address = selectedAddress.getFullAddress();
                        itemAdapter.setAddressModel(selectedAddress);
                    }
                    itemsList.setAdapter(itemAdapter);
                }
                // The existing order supplies the address, the user's name and the remark. The
                // address goes through onAddressSelected like a new choice, but the update-mode
                // flags stay untouched, so the bar stays disabled.
                orderDetail=Justdialb2bApplication.getInstance().gson.fromJson(order_detail.toString(), OrderInfo.class);
                SavedAddress addressModelHolder=new SavedAddress();
                addressModelHolder.setFullAddress(orderDetail.getAddress());
                addressModelHolder.setFullName(orderDetail.getUserName());
                orderRemark=orderDetail.getOrderRemark();
                if (itemAdapter != null) {
                    Logger.log("ravi parse err1 " + productDetail.getMoqValue());
                    itemAdapter.notifyDataSetChanged();
                }
                onAddressSelected(addressModelHolder);
            }
        }

    }

    /**
     * Posts a pdetails search for the product id, vendor docid and transid, and the answer reaches
     * onSuccess under the "pdata" tag. It must run after those arguments are read, as onCreateView
     * does.
     */
    public final void requestProductDetails() {
        LinkedHashMap postData = new LinkedHashMap();
        postData.put("searchType", "pdetails");
        postData.put("pid", productDetail.getId());
        postData.put("docid", vendor.getDocId());
        postData.put("transid", transactionId);
        ApiRequests.getInstance().fetchProductDetails(postData, this, "pdata");
    }

    /**
     * Sticky delivery replays the last posted address even when this fragment registers after the
     * post. Removing the event once handled keeps it from being applied again at the next
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SelectedAddress event) {
        try {
            addressEventReceived = true;
            try {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // An event marked selected is just removed. An unselected event with a non-blank
            // address becomes the new address, and in update mode it also enables submitting.
            if (event.getSelected()) {
                EventBus.getDefault().removeStickyEvent(event);
            } else {
                if (event.getAddress() != null && event.getAddress().getFullAddress() != null &&
                        event.getAddress().getFullAddress().trim().length() > 0) {
                    hasNewAddress = true;
                    if (isUpdateMode) {
                        addressSelected = true;
                        bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
                    }
                    onAddressSelected(event.getAddress());
                }
                EventBus.getDefault().removeStickyEvent(event);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Keeps the address as both the raw string and the model. It hands a non-blank address to the
     * adapter, enables the bar outside update mode, and copies a non-zero adapter total to the
     * price text. A null address string still replaces address, which then blocks placing the
     * order.
     */
    public void onAddressSelected(SavedAddress addressModelHolder) {

        try {
            address = addressModelHolder.getFullAddress();
            selectedAddress = addressModelHolder;
            if (addressModelHolder.getFullAddress() != null && selectedAddress.getFullAddress().trim().length() > 0) {
                itemAdapter.setAddressModel(selectedAddress);
                if (!isUpdateMode) {
                    bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
                }
            }
            if (itemAdapter.totalPrice != 0) {
                setTotalAmount(String.valueOf(itemAdapter.totalPrice));
            }
            if (itemAdapter != null)
                itemAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * In update mode this rebuilds the bar state from hasNewAddress and isMoqChanged. When neither
     * holds, it also clears addressSelected, so a tap after this no longer submits.
     */
    public void updateBottomBarBackground() {
        if(isUpdateMode){
            if (hasNewAddress||isMoqChanged){
                bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
            }else {
                addressSelected=false;
                Logger.log("manu here err enable");
                bottomBar.setBackgroundResource(DrawableIds.bottom_bar_disabled);
            }
        }
    }

    /**
     * Clears the quantity change in update mode. The bar stays enabled only if an address was
     * picked or a new one arrived.
     */
    public void resetMoqChanged(){
        if(isUpdateMode){
            isMoqChanged=false;
            if (addressSelected||hasNewAddress) {
                bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
            }else {
                bottomBar.setBackgroundResource(DrawableIds.bottom_bar_disabled);
            }
        }
    }

    /**
     * In update mode this allows submitting and enables the bar. In a new order it only enables
     * the bar when a new address already arrived.
     */
    public void markAddressSelected(){
        if (isUpdateMode) {
            addressSelected = true;
            bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
        }else if(hasNewAddress){
            bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
        }
    }

    /**
     * Has an effect only in update mode, where a quantity change alone is enough to allow
     * submitting.
     */
    public void markMoqChanged(){
        if (isUpdateMode) {
            isMoqChanged=true;
            bottomBar.setBackgroundResource(DrawableIds.bottom_bar_enabled);
        }
    }

    /**
     * The text shows a rupee sign and the formatted value, while totalAmount keeps the raw string.
     * If formatting or display throws, totalAmount keeps its old value.
     */
    public void setTotalAmount(String amount) {
        try {
            totalPriceText.setText("₹ " + AppUtils.formatAmount(amount));
            this.totalAmount = amount;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the set_order request, or the update request with the existing transid. The single
     * item goes in "in_data" as a one-element JSON array of {docid, pid, price, qty, addinfo}. The
     * addinfo keys are readable labels sent as they stand. The user name is the chosen address's
     * full name, or the app user's name (as the address row shows) when the address came only from
     * the arguments. Any exception before submitOrder drops the request silently.
     */
    public void placeOrder() {
        try {
            Logger.log("ravi here updat 1");
            AppUtils.hideKeyboardDelayed(getActivity());
            LinkedHashMap postData = new LinkedHashMap();
            // An update carries case and transid alongside searchType. A new order sends only
            // searchType set_order.
            if (isUpdateMode) {
                postData.put("searchType", "update");
                postData.put("case", "update");
                postData.put("transid", transactionId);
            } else
                postData.put("searchType", "set_order");
            postData.put("module", "orderonline");
            postData.put("user_name", selectedAddress != null ? selectedAddress.getFullName() : Justdialb2bApplication.getInstance().getUserName());
            postData.put("user_address", address);
            postData.put("jdescrow", "1");
            JSONObject addInfo = new JSONObject();
            addInfo.put("Product Name", productDetail.getDisplayName());
            // The readable price label uses the product's JD price value, while the "price" field
            // in in_data carries unitPrice.
            addInfo.put("Product Price", "Rs. " + productDetail.getJdPriceValue());
            // With a unit the quantity becomes text, so 5 and "kg" give "5 kg". Without one it
            // stays a number.
            if (productDetail.getMoqUnit() != null)
                addInfo.put("Product Qty", quantity + " "+productDetail.getMoqUnit());
            else
                addInfo.put("Product Qty", quantity);

            // The total is formatted again from the raw totalAmount, then prefixed with "Rs. " and
            // suffixed with "/-".
            addInfo.put("Total Amount", "Rs. " + AppUtils.formatAmount(totalAmount) + "/-");
            addInfo.put("Order Remark", orderRemark);
            addInfo.put("Shipping Address", address);

            try {
                addInfo.put("Shipping Preference",shippingPreferences.get(shippingPreferenceIndex));
            }catch (Exception ex){
                ex.printStackTrace();
            }
            JSONObject j = new JSONObject();
            j.put("docid", vendor.getDocId());
            j.put("pid", productDetail.getId());
            j.put("price", unitPrice);
            j.put("qty", quantity);
            j.put("addinfo", addInfo);

            JSONArray json892 = new JSONArray();
            json892.put(j);
            postData.put("in_data", json892.toString());
            try {
                // The progress dialog is built on the application context. Any failure to create
                // or show it is ignored and the request is still sent.
                progressDialog = ProgressDialogs.createProgressDialog(Justdialb2bApplication.getInstance(),
                        Justdialb2bApplication.getInstance().getResources().getString(StringResIds.progress_message));
                if (progressDialog != null && !progressDialog.isShowing())
                    progressDialog.show();
            } catch (Exception exx) {
            }
            // Set before the call so the click guard rejects repeat taps. It is cleared by
            // onFailure, by a response without trans_id, or by an exception in this method.
            orderInProgress = true;
            ApiRequests.getInstance().submitOrder(postData, this, "placeOrder");
        } catch (Exception ex) {
            orderInProgress = false;
            ex.printStackTrace();
        }

    }

    /**
     * Read and set by ProductOrderAdapter: the chosen shipping option, whether the quantity and
     * note fields may hold focus, and whether the order remark holds text.
     */
    public int selectedShipping = 0;

    public boolean focusAllowed = true;

    public boolean noteFilled = false;

    /**
     * setNoteFilled and setNoteEmpty are the only writers of noteFilled in this class.
     */
    public void setNoteFilled() { noteFilled = true; }

    public void setNoteEmpty() { noteFilled = false; }
}
