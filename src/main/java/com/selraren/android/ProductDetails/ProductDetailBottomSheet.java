/*
 * Shows a bottom sheet with a horizontal list of similar products, all taken from a
 * ProductDetailFragment. setProductDetailFragment must be called before the view is created.
 * onCreateView clears every similar product's checked flag, then builds a SimilarProductsAdapter
 * from the fragment's model, seller details, city and area, and passes this sheet to it.
 * onCreateDialog sets a 420dp peek height once the dialog shows. On newer Android versions it also
 * replaces the window background with a layered drawable.
 */
package com.selraren.android.ProductDetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selraren.android.Justdialb2bApplication;

public class ProductDetailBottomSheet extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public AppCompatImageView closeButton;
    public View rootView;
    /**
     * Source of the similar products, seller details, city and area. It is null on a sheet the
     * system recreated, and onCreateView then closes the sheet.
     */
    public ProductDetailFragment productDetailFragment;

    public ProductDetailBottomSheet() {
    }

    /**
     * Clears the checked flag on each entry of the fragment's own similar-product list, so the
     * fragment sees the change too. It does nothing if the fragment, its model or the list is null
     * or empty, and it prints and swallows any exception.
     */
    public void resetSimilarSelections(){
        try {
            if (productDetailFragment != null && productDetailFragment.adapterModel != null && productDetailFragment.adapterModel.getSimilarProducts() != null && productDetailFragment.adapterModel.getSimilarProducts().size() > 0) {
                for (int i = 0; i < productDetailFragment.adapterModel.getSimilarProducts().size(); i++) {
                    ProductDetailSimilarProductModel simM = productDetailFragment.adapterModel.getSimilarProducts().get(i);
                    simM.setChecked(false);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void setProductDetailFragment(ProductDetailFragment productDetailFragment) {
        this.productDetailFragment = productDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before onCreateDialog builds the dialog, because the theme is
        // applied when the dialog is created.
        setStyle(STYLE_NORMAL, OtherResIds.bottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Only on API 27 (O_MR1) and above; older versions keep the theme's window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            applyRoundedBackground(dialog);
        }

        // The peek height is set in the show listener, once the sheet's container view is in the
        // window.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                // Convert 420dp to px for the peek height
                float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                // The result is truncated by the cast: a density of 2.625 gives 1102.5, which
                // becomes 1102 px.
                int heightInPx = (int) (420 * density);

                behavior.setPeekHeight(heightInPx);
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(LayoutIds.similarProductsBottomSheet, container, false);

        closeButton = rootView.findViewById(ResourceIds.closeButton);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // RecyclerView setup
        recyclerView = rootView.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Runs before the null check below, which is fine because it checks for a null fragment
        // itself.
        resetSimilarSelections();
        // A sheet that the system recreated has no product fragment set; it closes.
        if (productDetailFragment == null) {
            dismissAllowingStateLoss();
            return rootView;
        }
        // Needs the fragment's adapterModel to be non-null here, because it is read without a
        // check.
        SimilarProductsAdapter adapter = new SimilarProductsAdapter(getActivity(), productDetailFragment.adapterModel.getSimilarProducts(),productDetailFragment.adapterModel.getSellerDetails(),productDetailFragment.userCity,productDetailFragment.area,productDetailFragment,this);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Sets a two-layer window background: an empty GradientDrawable underneath and a white
     * rectangle on top. The top inset of the white layer equals the screen height, so it starts at
     * the bottom edge of the screen; with a 2340 px screen it begins 2340 px down. A null window
     * leaves the background unchanged, and any exception is swallowed without output.
     */
    public final void applyRoundedBackground(Dialog dialog) {
        try {
            Window window = dialog.getWindow();
            if (window == null) return;

            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Empty layer behind the sheet
            GradientDrawable dim = new GradientDrawable();

            // Background shape for the sheet
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.WHITE);

            Drawable[] layers = new Drawable[2];
            layers[0] = dim;
            layers[1] = shape;

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            int screenHeight = metrics.heightPixels;

            // Push the white layer down by the full screen height
            layerDrawable.setLayerInsetTop(1, screenHeight);

            window.setBackgroundDrawable(layerDrawable);

        } catch (Exception e) {
        }
    }

}
