/*
 * Shows a bottom sheet of the apps that accept plain-text ACTION_SEND and hands that list to
 * ShareAdapter. onCreate sets the sheet theme and onCreateDialog may paint the window background.
 * onCreateView inflates the layout, reads the text, subject and alternate text from the arguments,
 * and then calls loadShareTargets, which needs the RecyclerView and those strings to be set
 * already. loadShareTargets keeps one activity per package, moves ranked packages to the front,
 * inserts a null clipboard slot and caps the list at four entries.
 */
package app.share;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShareDialogFragment extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;
    public View rootView;
    public String text, subject, twitterText;
    /**
     * Packages already taken during the current load; cleared at the start of each
     * loadShareTargets call, so a reload starts fresh.
     */
    public ArrayList<String> addedPackages = new ArrayList<>();

    /**
     * Sorts a map's entries by ascending value and returns them in a LinkedHashMap, which iterates
     * in that order; the values must be mutually Comparable, and equal values keep their input
     * order because Collections.sort is stable. For example, {7=2, 1=3, 4=1} becomes {4=1, 7=2,
     * 1=3}.
     */
    public static Map sortByValue(Map unsortedMap) {
        List list = new LinkedList(unsortedMap.entrySet());

        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Comparable) ((Map.Entry) (o1)).getValue())
                        .compareTo(((Map.Entry) (o2)).getValue());
            }
        });

        Map sortedMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    public final void loadShareTargets() {
        try {
            addedPackages.clear();
            PackageManager pm = getActivity().getPackageManager();
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // Every activity that can receive plain-text ACTION_SEND; the same package may appear
            // several times.
            List<ResolveInfo> initIntents = pm.queryIntentActivities(waIntent, 0);
            List<ResolveInfo> intents = new ArrayList<>();

            // Both maps are keyed by the index in initIntents: one holds the ResolveInfo, the
            // other holds its rank.
            Map<Integer, ResolveInfo> resolveInfoMap = new HashMap<>();
            Map avoidDuplicateMap = new HashMap();

            // Keep one entry per package; preferred apps get a rank and are put first later
            for (int i = 0; i < initIntents.size(); i++) {
                String packageName = initIntents.get(i).activityInfo.packageName;

                // Only the first resolved activity of each package gets past this check.
                if (addedPackages.contains(packageName))
                    continue;

                // A package equal to the excluded name is never added; every other package is
                // recorded, so later activities from it are skipped.
                if (initIntents.get(i).activityInfo.packageName != null && !initIntents.get(i).activityInfo.packageName.equals("com.justdial.search")) {
                    addedPackages.add(packageName);

                    if (initIntents.get(i).activityInfo.packageName != null && initIntents.get(i).activityInfo.packageName.equals("com.justdial.search")) {
                        avoidDuplicateMap.put(i, 0);
                        resolveInfoMap.put(i, initIntents.get(i));
                    } else if (initIntents.get(i).activityInfo.packageName != null && initIntents.get(i).activityInfo.packageName.equals("com.facebook.katana")) {
                        // Ranks 1 to 4 set the front order; the last two checks use contains, so
                        // any package whose name includes that text is ranked.
                        avoidDuplicateMap.put(i, 1);
                        resolveInfoMap.put(i, initIntents.get(i));
                    } else if (initIntents.get(i).activityInfo.packageName != null && initIntents.get(i).activityInfo.packageName.equals("com.whatsapp")) {
                        avoidDuplicateMap.put(i, 2);
                        resolveInfoMap.put(i, initIntents.get(i));
                    } else if (initIntents.get(i).activityInfo.packageName != null && initIntents.get(i).activityInfo.packageName.contains("com.google.android.gm")) {
                        avoidDuplicateMap.put(i, 3);
                        resolveInfoMap.put(i, initIntents.get(i));
                    } else if (initIntents.get(i).activityInfo.packageName != null && initIntents.get(i).activityInfo.packageName.contains("com.google.android.apps.plus")) {
                        avoidDuplicateMap.put(i, 4);
                        resolveInfoMap.put(i, initIntents.get(i));
                    }

                    // A package equal to none of the listed names goes into intents in query
                    // order; ranked packages are inserted at the front below.
                    if (!(initIntents.get(i).activityInfo.packageName != null && initIntents.get(i).activityInfo.packageName.equals("com.facebook.katana"))
                            && !(initIntents.get(i).activityInfo.packageName.equals("com.google.android.apps.plus")) && !(initIntents.get(i).activityInfo.packageName.equals("com.google.android.gm")) && !(initIntents.get(i).activityInfo.packageName.equals("com.whatsapp")) && !(initIntents.get(i).activityInfo.packageName.equals("com.justdial.search"))) {
                        intents.add(initIntents.get(i));
                    }
                }
            }
            // Ascending rank order, so inserting at indexes 0, 1, 2 and so on puts rank 1 first.
            Map<Integer, Integer> sortedMap = sortByValue(avoidDuplicateMap);
            int addIndex = 0;
            for (Map.Entry entry : sortedMap.entrySet()) {
                // Each insert shifts the unranked entries one place to the right.
                intents.add(addIndex, resolveInfoMap.get(entry.getKey()));
                addIndex++;

            }

            // A null entry marks the extra option shown by the adapter
            if (intents.size() > 3) {
                // Three ranked apps plus two others give [r1,r2,r3,o1,o2]; the null goes to index
                // 3, giving [r1,r2,r3,null,o1,o2], and the cut below keeps [r1,r2,r3,null]. With
                // three entries or fewer, no null is added.
                intents.add(3, null);
            }

            if (intents.size() > 4) {
                // subList returns a view, leaving at most four rows plus the adapter's trailing
                // chooser row.
                intents = intents.subList(0, 4);
            }

            // The adapter gets the fragment so its rows can dismiss the sheet; an exception
            // anywhere above is swallowed, and the list is left without an adapter.
            ShareAdapter shareAdapter = new ShareAdapter(getActivity(), intents, text, subject, twitterText, ShareDialogFragment.this);
            recyclerView.setAdapter(shareAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Covers the deprecated getDefaultDisplay and getMetrics calls below.
     */
    @SuppressWarnings("deprecation")
    public final void setupWindowBackground(Dialog dialog) {
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                GradientDrawable dimDrawable = new GradientDrawable();

                GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(Color.WHITE);

                Drawable[] layers = {dimDrawable, navigationBarDrawable};

                LayerDrawable windowBackground = new LayerDrawable(layers);
                // Layer 1 starts heightPixels from the top; on a display 2000 pixels high, the
                // white begins at y=2000.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);

                window.setBackgroundDrawable(windowBackground);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = BottomSheetDialogFragment.STYLE_NORMAL;
        int theme = OtherResIds.bottomSheetTheme;
        // Must run before the dialog is created, or the theme does not apply to it.
        setStyle(style, theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The custom background is applied only from API 27 up; older releases keep the theme's
        // window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setupWindowBackground(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.shareDialog, container, false);
        recyclerView = rootView.findViewById(ResourceIds.shareList);
        // The RecyclerView and its layout manager must exist before loadShareTargets sets the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        try {
            // Without arguments the three fields stay null; a missing key gives an empty string.
            if (getArguments() != null) {

                text = getArguments().getString("text", "");
                subject = getArguments().getString("subject", "");
                twitterText = getArguments().getString("twittertext", "");
            }
        } catch (Exception e) {
        }
        // Runs after the strings are read, so the adapter receives their values.
        loadShareTargets();
        return rootView;
    }
}
