/*
 * Shows a bottom-sheet dialog that lists the items passed in the "data" argument, using a vertical
 * RecyclerView with dividers and a CategoryAdapter. onCreate applies the sheet theme before the
 * dialog exists. On API 27 and above, onCreateDialog swaps the window background for a layered
 * drawable. onCreateView reads the arguments into the public fields, sets up the list and then
 * calls refreshAdapter, which hands the fragment itself to the adapter.
 */
package app.home;

import android.app.Dialog;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DividerDecoration;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class ActionSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {


    public RecyclerView recyclerView;
    /**
     * Raw list of rows for the adapter; onCreateView replaces it with the serialized "data"
     * argument.
     */
    public ArrayList items = new ArrayList();
    public View rootView;
    /**
     * Stays null unless the "calltext" argument is non-blank after trimming; the untrimmed value
     * is what gets stored.
     */
    public String callText;
    public String linkText;
    /**
     * Keeps this empty list unless the arguments contain a "txnbtndata" key.
     */
    public ArrayList<app.filter.ButtonStyle> buttons = new ArrayList<>();

    /**
     * Needs recyclerView to be set, so it only works after onCreateView has found the list. The
     * first call creates the adapter over the current items; later calls only notify the existing
     * adapter and do not pass it a new items list.
     */
    public final void refreshAdapter() {
        if (recyclerView.getAdapter() == null) {
            CategoryAdapter adapter = new CategoryAdapter(getActivity(), items, ActionSheetFragment.this);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, because the style and theme are read when
        // onCreateDialog creates the BottomSheetDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, OtherResIds.bottomSheetTheme);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Below API 27 the dialog keeps the background that the theme gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            applyTransparentBackground(dialog);
        }
        return dialog;
    }

    /**
     * Builds a two-layer window background. The bottom layer is a GradientDrawable with no colour,
     * so it draws nothing. The top layer is a white rectangle pushed down by the full display
     * height. Any exception is swallowed, and the window then keeps whatever background it already
     * had.
     */
    public final void applyTransparentBackground(Dialog dialog) {
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                GradientDrawable dim = new GradientDrawable();
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setColor(Color.WHITE);

                Drawable[] layers = new Drawable[]{dim, background};
                LayerDrawable windowLayer = new LayerDrawable(layers);
                // Example: on a display 2000 px tall, the white layer starts 2000 px from the top,
                // so the visible window area shows only the uncoloured layer.
                windowLayer.setLayerInsetTop(1, displayMetrics.heightPixels);

                window.setBackgroundDrawable(windowLayer);
            }

        } catch (Exception ex) {
            // nothing
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentActionSheet, container, false);
        // Replaces the default empty list with the serialized "data" list; this read sits outside
        // the try block below.
        items = (ArrayList) getArguments().getSerializable("data");

        try {
            if (getArguments() != null) {
                // Values that are blank or only whitespace are skipped, which leaves callText null
                // rather than empty.
                if (getArguments().getString("calltext", "").trim().length() > 0) {
                    callText = getArguments().getString("calltext", "");
                }
                if (getArguments().getString("bdtext", "").trim().length() > 0) {
                    linkText = getArguments().getString("bdtext", "");
                }
                if (getArguments().containsKey("txnbtndata")) {
                    buttons = (ArrayList) getArguments().getSerializable("txnbtndata");

                }

            }
        } catch (Exception ex) {
            // ignored safely
        }

        // The layout manager, animator and divider are set before refreshAdapter runs, so the
        // first adapter attaches to a list that is already configured.
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.sheetList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new
                DividerDecoration(getActivity()));

        refreshAdapter();

        return rootView;
    }


}
