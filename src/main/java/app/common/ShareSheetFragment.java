/*
 * Bottom sheet that lists, in a four-column grid, the apps able to receive a text or image share.
 * onCreateView inflates the sheet once and then reads the fragment arguments to choose image or
 * text mode. Each mode asks the package manager for ACTION_SEND handlers, moves a fixed set of
 * preferred packages to the front in a set rank order, and hands the list to ShareTargetAdapter.
 * Image mode passes the static shareUri, which every instance shares. A show listener on the
 * dialog sets the sheet's collapsed height.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShareSheetFragment extends BottomSheetDialogFragment {

    /**
     * Kept across onCreateView calls, so the view is inflated and populated only once per fragment
     * instance.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout overlayLayout;
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static Uri shareUri;
    public String shareLink;
    public String shareText;


    /**
     * Returns a new LinkedHashMap that iterates entries by value in ascending order; all values
     * must be mutually Comparable. Collections.sort is stable, so equal values keep the source
     * map's iteration order. For example, {5→2, 1→0, 3→2} yields 1 first, then 5 and 3 in whatever
     * order the input map iterated them.
     */
    public static Map sortByValue(Map map) {
        List list = new LinkedList(map.entrySet());
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Comparable) ((Map.Entry) (o1)).getValue()).compareTo(((Map.Entry) (o2)).getValue());
            }
        });

        Map result = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public final void populateTextShareTargets() {

        PackageManager packageManager = getActivity().getPackageManager();

        // Asks for every activity that handles ACTION_SEND with text/plain; flags 0 means no extra
        // filtering.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
        List<ResolveInfo> updatedInfoList = new ArrayList<>();

        // pvt maps a resolver index to its rank, and pvtHash maps the same index to its
        // ResolveInfo, so the sorted ranks can be turned back into entries.
        Map<Integer, ResolveInfo> pvtHash = new HashMap<Integer, ResolveInfo>();
        Map<Integer, Integer> pvt = new HashMap<Integer, Integer>();

        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);

            // Preferred packages get ranks 0 to 3 in the order checked. The last check uses
            // contains, so any package name containing that string is ranked.
            if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.equals("com.whatsapp")) {
                pvt.put(i, 0);
                pvtHash.put(i, ri);
            } else if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.equals("com.facebook.katana")) {
                pvt.put(i, 1);
                pvtHash.put(i, ri);
            } else if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.equals("com.google.android.gm")) {
                pvt.put(i, 2);
                pvtHash.put(i, ri);
            } else if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.contains("com.justdial.search")) {
                pvt.put(i, 3);
                pvtHash.put(i, ri);
            }

            // Entries whose package equals one of the four preferred names are left out here and
            // re-inserted at the front below. Every other entry keeps its resolver order.
            if (ri.activityInfo.packageName != null && (ri.activityInfo.packageName.equals("com.facebook.katana") || ri.activityInfo.packageName.equals("com.google.android.gm")
                    || ri.activityInfo.packageName.equals("com.whatsapp") || ri.activityInfo.packageName.equals("com.justdial.search"))) {

            } else {
                updatedInfoList.add(ri);
            }
        }

        // Inserting at index 0, 1, 2… in ascending rank puts the preferred apps first. For
        // example, resolver order [X, rank 2, Y, rank 0] leaves [X, Y] and then becomes [rank 0,
        // rank 2, X, Y]. Two resolvers from the same package share a rank and both appear.
        Map sortedRanks = sortByValue(pvt);

        Iterator ite = sortedRanks.entrySet().iterator();
        int index = 0;
        while (ite.hasNext()) {
            Map.Entry pairs = (Map.Entry) ite.next();
            updatedInfoList.add(index++, pvtHash.get(pairs.getKey()));
        }

        // Text mode passes the link and text read from the arguments.
        ShareTargetAdapter adp = new ShareTargetAdapter(getActivity(), updatedInfoList, shareLink, shareText,this);

        recyclerView.setAdapter(adp);
    }

    public final void populateImageShareTargets(String extraText) {

        PackageManager packageManager = getActivity().getPackageManager();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // Uses the same ranking scheme as text mode, with five preferred packages ranked 0 to 4 in
        // the order checked below.
        intent.setType("image/*");

        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
        List<ResolveInfo> updatedInfoList = new ArrayList<>();

        Map<Integer, ResolveInfo> pvtHash = new HashMap<Integer, ResolveInfo>();
        Map<Integer, Integer> pvt = new HashMap<Integer, Integer>();

        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);

            if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.equals("com.justdial.search")) {
                pvt.put(i, 0);
                pvtHash.put(i, ri);
            } else if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.equals("com.facebook.katana")) {
                pvt.put(i, 1);
                pvtHash.put(i, ri);
            } else if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.equals("com.whatsapp")) {
                pvt.put(i, 2);
                pvtHash.put(i, ri);
            } else if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.contains("com.google.android.gm")) {
                pvt.put(i, 3);
                pvtHash.put(i, ri);
            } else if (ri.activityInfo.packageName != null && ri.activityInfo.packageName.contains("com.google.android.apps.plus")) {
                pvt.put(i, 4);
                pvtHash.put(i, ri);
            }

            // Preferred packages are excluded here and re-inserted at the front in rank order
            // below.
            if ((ri.activityInfo.packageName == null || !ri.activityInfo.packageName.equals("com.facebook.katana"))
                    && !ri.activityInfo.packageName.equals("com.google.android.apps.plus")
                    && !ri.activityInfo.packageName.equals("com.google.android.gm")
                    && !ri.activityInfo.packageName.equals("com.whatsapp")
                    && !ri.activityInfo.packageName.equals("com.justdial.search")) {
                updatedInfoList.add(ri);
            }
        }

        Map sortedRanks = sortByValue(pvt);

        Iterator ite = sortedRanks.entrySet().iterator();
        int index = 0;
        while (ite.hasNext()) {
            Map.Entry pairs = (Map.Entry) ite.next();
            updatedInfoList.add(index++, pvtHash.get(pairs.getKey()));
        }

        // Image mode passes the extra text and the static shareUri in place of the link and text.
        ShareTargetAdapter adp = new ShareTargetAdapter(getActivity(), updatedInfoList, extraText, shareUri, this);

        recyclerView.setAdapter(adp);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before onCreateDialog builds the dialog for the theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, OtherResIds.bottomSheetDialogTheme);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The peek height is set when the dialog is shown, by finding the sheet container through
        // the Material library's design_bottom_sheet id.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Converts 218 dp to pixels: at density 2.0 the collapsed sheet is 436 px tall,
                // and any fraction is truncated.
                behavior.setPeekHeight((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 218));
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view skips re-inflating it and re-querying share targets when the
        // view is created again.
        if (rootView != null)
            return rootView;
        rootView = inflater.inflate(LayoutIds.shareSheet, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.shareTargetList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        overlayLayout = (RelativeLayout) rootView.findViewById(ResourceIds.overlayLayout);

        overlayLayout.setVisibility(View.GONE);



/*populate recycler view*/
        if (getArguments() != null && getArguments().getBoolean("imageshare", false)) {
            // Image mode is chosen only when arguments exist and carry imageshare set to true;
            // extratext defaults to "".
            populateImageShareTargets(getArguments().getString("extratext", ""));

        } else {
            // In text mode sharelink defaults to "", while sharetext has no default and is null
            // when absent.
            shareLink = getArguments().getString("sharelink", "");
            shareText = getArguments().getString("sharetext");
            populateTextShareTargets();
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
