/*
 * Shows one section tab of a details record. The arguments bundle supplies the details object and
 * the section tab. onCreateView wires the back, touch-blocker and call buttons, sets the title,
 * and then calls populateSections to build the content. populateSections picks the entry list
 * named by the tab's use-node, inflates one section with a row per entry, appends up to nine
 * services, and sets the section's weight sum to the number of parts that rendered. The arrow's
 * click handler flips arrowRotation and calls populateSections again, which clears contentLayout
 * first so the rebuilt section replaces the old one. details, tab and contentLayout are set in
 * onCreateView and used by every later step.
 */
package catalogue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.NewDetailsPojo;
import com.selraren.android.catalouge.model.QuickinfoBean;
import com.selraren.android.catalouge.model.ResultsBean;
import com.selraren.android.catalouge.model.Sectiontab;
import com.selraren.android.utils.JdCustomTextView;

import java.util.List;

public class DetailsFragment2 extends Fragment {
    /**
     * Read from the "newDetailsPojo" argument in onCreateView. Later code dereferences it without
     * a null check, so the fragment must carry that argument, as newInstance provides.
     */
    public NewDetailsPojo details;
    /**
     * Read from the "sectiontab" argument. Its use-node picks which list is shown, and its
     * localized or plain name titles the section.
     */
    public Sectiontab tab;
    public LinearLayout contentLayout;
    /**
     * Raw list of entries for the current tab, reassigned on each populateSections call. Its
     * elements are cast to QuickinfoBean when rows are built.
     */
    public List quickInfos = null;
    /**
     * Static, so it holds the DetailsFragment from the latest newInstance call for every instance.
     * Sections are built through this fragment's own activity, not through this field.
     */
    public static DetailsFragment listener;
    /**
     * Rotation in degrees applied to the arrow icon. toggleExpand flips it 0 → 180 → 0 before each
     * rebuild.
     */
    public int arrowRotation = 0;

    /**
     * Static accessor that the call button's anonymous listener uses to reach details of the
     * enclosing fragment.
     */
    public static NewDetailsPojo getDetails(DetailsFragment2 detailsFragment2) {
        return detailsFragment2.details;
    }
 
    /**
     * Puts the details and tab into the arguments as Serializable values so they are restored with
     * the fragment. The DetailsFragment goes into the static listener field instead of the bundle.
     */
    public static DetailsFragment2 newInstance(NewDetailsPojo pojo, DetailsFragment fragment, Sectiontab sectiontab) {
    	DetailsFragment2 detailsFragment = new DetailsFragment2();
        Bundle args = new Bundle();
        listener = fragment;
        args.putSerializable("newDetailsPojo", pojo);
        args.putSerializable("sectiontab", sectiontab);
        detailsFragment.setArguments(args);
        return detailsFragment;
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.detailsLayout, container, false);
        new StringBuilder().append("mNewDetailsPojo===").append(rootView);
        contentLayout = (LinearLayout) rootView.findViewById(ResourceIds.contentLayoutId);
        // Both arguments are read here rather than in onCreate, so details and tab exist only once
        // the view is being created. populateSections must not run before this point.
        details = (NewDetailsPojo)  getArguments().getSerializable("newDetailsPojo");
        tab = (Sectiontab)  getArguments().getSerializable("sectiontab");
        new StringBuilder().append("mNewDetailsPojo===").append(details).append("  mJson").append(tab);
        rootView.findViewById(ResourceIds.backButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        try {
            // Even an empty click listener makes the blocker view clickable, so it consumes taps
            // instead of passing them to views behind it. The try absorbs the null-pointer failure
            // if the layout has no such view.
            rootView.findViewById(ResourceIds.touchBlockerId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
        }
        rootView.findViewById(ResourceIds.footerLayoutId).setVisibility(View.GONE);
        // The call button is made visible first and hidden again below when the contact list is
        // null or empty, or when getCloseddown_flag() returns "2".
        rootView.findViewById(ResourceIds.callButtonId).setVisibility(View.VISIBLE);
        if (details.getResults().getContactList() == null || details.getResults().getContactList().isEmpty()
                || (details.getResults().getCloseddown_flag()!=null && details.getResults().getCloseddown_flag().equals("2"))){
            rootView.findViewById(ResourceIds.callButtonId).setVisibility(View.GONE);
        } else {
            rootView.findViewById(ResourceIds.callButtonId).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // A single contact starts the dialer; two or more open the call list to pick one.
                    if (DetailsFragment2.getDetails(DetailsFragment2.this).getResults().getContactList() == null || DetailsFragment2.getDetails(DetailsFragment2.this).getResults().getContactList().size() != 1) {
                        // This branch is reached for any size other than one, including a null
                        // list, which this check turns into a no-op.
                        if (DetailsFragment2.getDetails(DetailsFragment2.this).getResults().getContactList() != null) {
                            app.resources.DeepLinkHandler.getInstance().showCallListDialog(DetailsFragment2.getDetails(DetailsFragment2.this).getResults().getContactList(), getActivity(), "", "", null, new java.util.LinkedHashMap());
                        }
                    } else {
                        // ACTION_DIAL opens the dialer with the first contact's number filled in,
                        // without placing the call. FLAG_ACTIVITY_NEW_TASK starts it as a new
                        // task.
                        Intent callIntent = new Intent("android.intent.action.DIAL");
                        callIntent.setData(Uri.parse("tel:" + DetailsFragment2.getDetails(DetailsFragment2.this).getResults().getContactList().get(0).getPhoneNumber()));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(callIntent);
                    }
                }
            });
        }
        ((JdCustomTextView) rootView.findViewById(ResourceIds.titleViewId)).setText((details.getResults().getNameln() == null || details.getResults().getNameln().length() <= 0) ? details.getResults().getName() : details.getResults().getNameln());
        // The title set just above prefers getNameln() and falls back to getName() when the
        // localized name is null or empty. The sections then fill contentLayout.
        populateSections();
        return rootView;
    }

    public static void onTabClick(View view) {
    }

    public static void onDetailClick(View detailsLayout) {
    }

    /**
     * Called from the arrow icon's click listener. 180 - arrowRotation maps 0 to 180 and 180 to 0,
     * and the full rebuild in populateSections applies the new angle.
     */
    private void toggleExpand(View arrow) {
        arrowRotation =  (180 - arrowRotation);
        populateSections();
    }

    /**
     * Rebuilds the whole section from details and tab. validSection counts the parts that
     * rendered: 1 when every entry row was built without an exception, plus 1 when services were
     * listed. Example: all rows succeed and there are 12 services, so 9 service lines are shown
     * and the weight sum is 2. A count of 0 hides the section and contentLayout. An exception
     * anywhere outside the inner handlers is printed and ends the method, leaving any views added
     * so far.
     */
    public final void populateSections() {
        int validSection = 0;
        boolean hasQuickInfo = false;
        try {
            new StringBuilder().append("profile section===").append(tab.getTabname());
            // The use-node is matched case-insensitively. "profile" and "abouthotel" pick their
            // own lists, and any other value falls back to the quick-info list. A null use-node
            // throws and is caught by the outer handler.
            if(tab.getUsenode().equalsIgnoreCase("profile"))
                quickInfos = details.getResults().getProfile();
            else if(tab.getUsenode().equalsIgnoreCase("abouthotel"))
                quickInfos = details.getResults().getAbouthotel();
            else
                quickInfos = details.getResults().getQuickinfo();
            // Clearing first lets toggleExpand call this method again without stacking a second
            // section. With a null or empty list, the method ends here with contentLayout empty.
            contentLayout.removeAllViews();
            if (quickInfos != null && quickInfos.size() > 0) {
                View quickInfoSection = getActivity().getLayoutInflater().inflate(LayoutIds.sectionLayout, (ViewGroup) null, false);
                // The localized tab name wins when it is non-empty, otherwise the plain name is
                // used. With neither, the layout's own text stays.
                if(tab.getTabnameln()!= null && tab.getTabnameln().length() > 0)
                    ((JdCustomTextView) quickInfoSection.findViewById(ResourceIds.tabNameId)).setText(tab.getTabnameln());
                else if(tab.getTabname() != null && tab.getTabname().length() > 0)
                    ((JdCustomTextView) quickInfoSection.findViewById(ResourceIds.tabNameId)).setText(tab.getTabname());
                ((AppCompatImageView) quickInfoSection.findViewById(ResourceIds.arrowIconId)).setRotation((float) arrowRotation);

                LinearLayout sectionLayout = (LinearLayout) quickInfoSection.findViewById(ResourceIds.sectionLayoutId);
                View divider = quickInfoSection.findViewById(ResourceIds.dividerId);

                if(tab.getUsenode().equalsIgnoreCase("abouthotel"))
                    divider.setVisibility(View.GONE);
                else
                    divider.setVisibility(View.GONE);


                if (quickInfos != null && !quickInfos.isEmpty()) {
                    hasQuickInfo = true;
                    boolean failed = false;
                    int i = 0;
                    // i advances only after a row is added. Any exception hides sectionLayout,
                    // sets failed and leaves the loop, so one bad entry hides every row of the
                    // section.
                    while (i < quickInfos.size()) {
                        try {
                            // The raw list is cast one element at a time. An element that is not a
                            // QuickinfoBean throws ClassCastException, which the outer catch of
                            // this loop handles.
                            QuickinfoBean quickinfoBean = (QuickinfoBean) quickInfos.get(i);
                            String name = quickinfoBean.getName();
                            String value = quickinfoBean.getValue();
                            String type = quickinfoBean.getType();
                            View detailsLayout = null;
                            try {
                                // Type "1", trimmed and in any case, uses the single-row layout. A
                                // null type or any other type uses the name/value layout.
                                if (type == null || !quickinfoBean.getType().trim().equalsIgnoreCase("1")) {
                                    detailsLayout = getActivity().getLayoutInflater().inflate(LayoutIds.quickInfoLayout, null);
                                } else {
                                    detailsLayout = getActivity().getLayoutInflater().inflate(LayoutIds.quickInfoSingleLayout, null);
                                }
                                JdCustomTextView nameView = (JdCustomTextView) detailsLayout.findViewById(ResourceIds.nameViewId);
                                JdCustomTextView valueView = (JdCustomTextView) detailsLayout.findViewById(ResourceIds.valueViewId);
                                RecyclerView photoView = (RecyclerView) detailsLayout.findViewById(ResourceIds.photoRecyclerId);

                                RelativeLayout s = (RelativeLayout) detailsLayout.findViewById(ResourceIds.rowLayoutId);
                                RelativeLayout p = (RelativeLayout) detailsLayout.findViewById(ResourceIds.rowLayoutId);
                                try {
                                    // An empty name or value hides its view. A failure here, such
                                    // as a missing view, is swallowed so that the row is still
                                    // added.
                                    if (name == null || name.length() <= 0) {
                                        nameView.setVisibility(View.GONE);
                                    }
                                    if (value == null || value.length() <= 0) {
                                        valueView.setVisibility(View.GONE);
                                    } else {
                                        valueView.setText(value);
                                        if(tab.getUsenode().equalsIgnoreCase("abouthotel"))
                                            valueView.setTextColor(getActivity().getResources().getColor(app.resources.DrawableResIds.aboutHotelTextColor));
                                    }
                                } catch (Exception e) {
                                }
                                // Type "3" rows show the value in the link colour and route their
                                // clicks to onDetailClick.
                                if (!(quickinfoBean.getType() == null
                                        || quickinfoBean.getType().trim().length() <= 0
                                        || !quickinfoBean.getType().equalsIgnoreCase("3"))) {
                                    valueView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(),app.resources.DrawableResIds.linkTextColor));
                                    detailsLayout.setOnClickListener(v -> {
                                        onDetailClick(v);
                                    });
                                }
                                // Type "1" rows route their clicks to onTabClick.
                                if (!(quickinfoBean.getType() == null
                                        || quickinfoBean.getType().trim().length() <= 0
                                        || !quickinfoBean.getType().equalsIgnoreCase("1"))) {
                                    detailsLayout.setOnClickListener(v -> {
                                        onTabClick(v);
                                    });
                                }
                                // Only type "4" shows the photo strip. The adapter and horizontal
                                // layout manager are attached only when the entry has at least one
                                // image.
                                if (quickinfoBean.getType() == null || quickinfoBean.getType().trim().length() <= 0 || !quickinfoBean.getType().equalsIgnoreCase("4")) {
                                    photoView.setVisibility(View.GONE);
                                } else {
                                    photoView.setVisibility(View.VISIBLE);
                                    p.setPadding(-20, 0, 0, 0);
                                    if (quickinfoBean.getImages() != null && quickinfoBean.getImages().size() > 0) {
                                        ImageListAdapter photoAdapter = new ImageListAdapter(quickinfoBean.getImages(), 1, details);
                                        photoView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                        photoView.setAdapter(photoAdapter);
                                    }
                                }
                                sectionLayout.addView(detailsLayout);
                                i++;
                            } catch (Exception e) {
                                e.printStackTrace();
                                sectionLayout.setVisibility(View.GONE);
                                failed = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionLayout.setVisibility(View.GONE);
                            failed = true;
                            break;
                        }
                    }
                    // validSection becomes 1 here only when every row was added.
                    if (!failed)
                        validSection = 0 + 1;
                } else {
                    sectionLayout.setVisibility(View.GONE);
                }
                try{
                    LinearLayout servicesLayout = (LinearLayout) quickInfoSection.findViewById(ResourceIds.servicesLayoutId);
                    try {
                        List<ResultsBean.ServicesBean> servicesBeanList = details.getResults().getServicesBeanList();
                        // Services are listed only together with a non-empty entry list.
                        // Otherwise, including when the services list is null or empty,
                        // servicesLayout is hidden.
                        if (servicesBeanList != null && !servicesBeanList.isEmpty() && hasQuickInfo) {
                            int actualLength = servicesBeanList.size();
                            new StringBuilder().append("actualLength:").append(actualLength);
                            // at most 9 services are listed
                            if (actualLength > 9) {
                                actualLength = 9;
                                quickInfoSection.findViewById(ResourceIds.arrowIconId).setVisibility(View.GONE);
                            }else {
                                quickInfoSection.findViewById(ResourceIds.arrowIconId).setVisibility(View.GONE);
                            }
                            // Each service line reads "att:val" when the value is non-empty, else
                            // just att. For example, att "Parking" with val "Yes" gives
                            // "Parking:Yes".
                            for (int i = 0; i < actualLength; i++) {
                                ResultsBean.ServicesBean servicesBean = servicesBeanList.get(i);
                                String n = servicesBean.getAtt();
                                String v = servicesBean.getVal();
                                View childView = getActivity().getLayoutInflater().inflate(LayoutIds.serviceItemLayout, null, false);
                                JdCustomTextView serviceTv = (JdCustomTextView) childView.findViewById(ResourceIds.serviceTextId);
                                if (v != null && !v.isEmpty()) {
                                    serviceTv.setText(n + ":" + v);
                                } else {
                                    serviceTv.setText(n);
                                }

                                servicesLayout.addView(childView);
                            }
                            // The services count as a second part. The arrow listener set next is
                            // the only trigger for toggleExpand.
                            validSection++;
                            quickInfoSection.findViewById(ResourceIds.arrowIconId).setOnClickListener(v -> {
                                toggleExpand(v);
                            });
                        } else {
                            servicesLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A failure while listing services hides servicesLayout but keeps the
                        // count already in validSection.
                        servicesLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    // The early return after attaching the section stops the hide steps below from
                    // running.
                    if (validSection > 0) {
                        LinearLayout servicesWeightLayout = quickInfoSection.findViewById(ResourceIds.servicesWeightLayoutId);
                        servicesWeightLayout.setWeightSum((float) validSection);
                        contentLayout.addView(quickInfoSection);
                        contentLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    quickInfoSection.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
