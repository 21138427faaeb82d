/*
 * Shows a category page whose tabs, banner and header styling all come from one server response.
 * onCreateView inflates and caches the view and reads page ids and a template id from the
 * arguments. After 300 ms it calls fetchCategories, whose response reaches onSuccess, which fills
 * tabItems, topCategories, tabStyle and the banner fields and then calls setupTabs. setupTabs
 * builds the pager adapter and tab mediator and registers an app bar offset listener that
 * recolours the collapsed header, posts viewport events on EventBus and toggles the scroll-to-top
 * button. A choice in the category picker comes back through onCategorySelected, whose request is
 * handled by onSuccess again.
 */
package app.category;

import static android.view.View.GONE;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.network.ConnectivityEvent;

import app.autosuggest.AutoSuggestFragment;

import app.common.AppPrefs;
import app.common.ImageLoader;

import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.filter.CategoryItem;
import app.resources.LayoutIds;
import app.resources.MiscIds;
import app.resources.ResourceIds;

import app.util.ColorParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ResponseListener so the network layer can deliver results tagged
 * INTERMEDIATE_TAB_DATA, and SelectionCallback so the category picker can report a choice and
 * reach the scroll-to-top container.
 */
public class CategoryTabsFragment extends Fragment implements ResponseListener, SelectionCallback {
    public View rootView;
    public TabLayout tabLayout;
    public CoordinatorLayout coordinatorLayout;
    public JdCustomTextView searchHintText;
    public RecyclerView recyclerView;
    public AppBarLayout appBarLayout;
    public ViewPager2 viewPager;
    public TextView retryText;
    public LinearLayout tabHeaderLayout;
    public View tabOverlay;
    public RelativeLayout noNetworkLayout;
    public RelativeLayout errorLayout;
    /**
     * Copied from the arguments in onCreateView and sent as query values by fetchCategories.
     * templateId picks the layout variant: "0" shows the tab overlay, "1" and "2" apply server tab
     * colours, and "3" uses image tabs with a tappable header.
     */
    public String pageGroupId, tabId, carouselId, city, area, category, categoryId, templateId;
    public Toolbar toolbar;
    public JdCustomTextView headerTitleText;
    public JdCustomTextView bannerTitleText;
    public JdCustomTextView bannerHeadingText;
    public JdCustomTextView bannerSubText;
    public RelativeLayout emptyStateLayout;
    public RelativeLayout searchLayout;
    public RelativeLayout headerBackground;
    /**
     * Set true for any template other than "0" and by applyTabColors. onSuccess reads it to choose
     * the banner path: false gives a rounded card with no toolbar, true gives a flat card with the
     * toolbar shown.
     */
    public boolean bannerLoaded = false;
    /**
     * Prefix joined to every relative image path for banner and tab images. It stays empty unless
     * the response carries imgBasePath, in which case paths are used as given.
     */
    public String imageBasePath = "";
    /**
     * Base URL for sub-category requests, taken from subCatAPI. onCategorySelected appends
     * "&catid=" to it, so it is expected to already contain a query string.
     */
    public String subCategoryApi = "";
    public String bannerImagePath = "";
    /**
     * Banner heading from a bannerImg card. The collapsed header shows it only when no bannerModel
     * has been parsed.
     */
    public String headingText = "";
    public CardView bannerCard;
    public ImageView bannerImage;
    public AppCompatImageView backButton, locationButton, cityButton, closeButton;
    /**
     * Receives the RGB value of the vibrant swatch once extractPalette finishes. It keeps its old
     * value when the bitmap has no vibrant swatch.
     */
    public int scrollStateValue;
    public RelativeLayout floatingActionLayout;
    /**
     * Static, so every instance shares it. loadBannerImage starts a load only when its loadType
     * argument equals this value.
     */
    public static int paletteMode = 2;
    public LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Page colour string from a bgcolor or tabres.bgcolor field. Blank means none was sent, and
     * callers test trim().length() before parsing it.
     */
    public String backgroundColor = "";
    public View topSpacer;
    public View tabSeparatorOne, tabSeparatorTwo;

    /**
     * One entry per pager page. The adapter, the mediator's tab labels and the click tracking all
     * index this list by page position, so it must match the data last handed to the adapter.
     */
    public List<TabData> tabItems = new ArrayList<>();
    /**
     * Categories offered by the picker dialog, filled from a bannerImg card's topCats array.
     */
    public ArrayList<CategoryItem> topCategories = new ArrayList<>();
    /**
     * Tab colours from tabelem. The default instance lets getBgColor and getTxtColor be called
     * before any response arrives.
     */
    public ButtonColors tabStyle = new ButtonColors();
    /**
     * Filled from a thumbnails card.
     */
    public ArrayList<CarouselItem> thumbnails = new ArrayList<>();
    public boolean userSelectedTab;
    /**
     * True while the app bar is scrolled within offsetThreshold dp of full collapse.
     */
    public boolean headerShown = false;
    /**
     * Compared with the current offset so the collapsed-header styling is skipped when the offset
     * equals it.
     */
    public int lastOffset = 0;
    /**
     * Distance in dp before full collapse at which the header counts as collapsed: 10 for template
     * "1", 20 for the other templates except "0".
     */
    public int offsetThreshold = 0;
    /**
     * Null until a card with a banners array arrives. Once set, its heading takes precedence over
     * headingText in the collapsed header.
     */
    public PageTemplate bannerModel;
    public TabPagerAdapter tabPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view when the view is created again, so finding views, reading
        // arguments, attaching listeners and the delayed fetch all run once per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        // Inflate the layout and cache the root view
        rootView = inflater.inflate(LayoutIds.N1, container, false);

        // Initialize UI components
        tabLayout = rootView.findViewById(ResourceIds.ca);
        searchLayout = rootView.findViewById(ResourceIds.g8);
        bannerImage = rootView.findViewById(ResourceIds.M9);
        tabSeparatorOne = rootView.findViewById(ResourceIds.ln);
        tabSeparatorTwo = rootView.findViewById(ResourceIds.y8);
        tabOverlay = rootView.findViewById(ResourceIds.Vm);
        bannerTitleText =  rootView.findViewById(ResourceIds.B2);
        bannerCard = rootView.findViewById(ResourceIds.n9);
        recyclerView = rootView.findViewById(ResourceIds.j2);
        searchHintText = rootView.findViewById(ResourceIds.w8);
        headerTitleText = rootView.findViewById(ResourceIds.x8);
        // The horizontal manager created with the fields is attached to recyclerView here.
        recyclerView.setLayoutManager(tabLayoutManager);
        viewPager = rootView.findViewById(ResourceIds.Kd);
        backButton = rootView.findViewById(ResourceIds.n0);
        closeButton = rootView.findViewById(ResourceIds.r0);
        locationButton = rootView.findViewById(ResourceIds.Li);
        cityButton = rootView.findViewById(ResourceIds.cj);
        coordinatorLayout = rootView.findViewById(ResourceIds.s4);
        noNetworkLayout = rootView.findViewById(ResourceIds.X3);
        errorLayout = rootView.findViewById(ResourceIds.W3);
        retryText = rootView.findViewById(ResourceIds.ji);
        tabHeaderLayout = rootView.findViewById(ResourceIds.re);
        headerBackground = rootView.findViewById(ResourceIds.m8);
        appBarLayout = rootView.findViewById(ResourceIds.D8);
        emptyStateLayout = rootView.findViewById(ResourceIds.Sc);
        floatingActionLayout = rootView.findViewById(ResourceIds.Ki);
        shimmerLayout = rootView.findViewById(ResourceIds.Lj);
        toolbar = rootView.findViewById(ResourceIds.Q8);
        bannerHeadingText = rootView.findViewById(ResourceIds.v0);
        bannerSubText = rootView.findViewById(ResourceIds.u0);
        topSpacer = rootView.findViewById(ResourceIds.o6);

        try {
            // Sizes the top spacer to the status bar height. The params object is changed in place
            // before the first layout, so no setLayoutParams call follows. If the parent does not
            // use LinearLayout params, the cast fails and the spacer keeps its layout height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topSpacer.getLayoutParams();
            int statusBarHeight = Justdialb2bApplication.getInstance().getStatusBarHeight();
            params.height = statusBarHeight;
        } catch (Exception ignored) {
        }
        // Start shimmer effect if available
        if (shimmerLayout != null) {
            // The shimmer runs until onSuccess receives a tab-data response or showErrorState is
            // called.
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }

        // Retrieve arguments if present
        if (getArguments() != null) {
            // A missing key leaves that field null. fetchCategories still puts the key into the
            // query map, with a null value.
            pageGroupId = getArguments().getString("pgid");
            tabId = getArguments().getString("tid");
            carouselId = getArguments().getString("crslid");
            city = getArguments().getString("city");
            area = getArguments().getString("area");
            category = getArguments().getString("category");
            categoryId = getArguments().getString("catid");
            // Defaults to an empty string when the argument is absent. It stays null only when no
            // arguments exist, and the template check below guards that case.
            templateId = getArguments().getString("tmpltid", "");

            // Determine what text to show in the search/header
            if (getArguments().getString("showsearch") != null && getArguments().getString("showsearch").trim().length() > 0) {
                searchHintText.setText(getArguments().getString("showsearch"));
            } else {
                searchHintText.setText(category);
            }
        }

        // Adjust UI based on templateId
        if (templateId != null && !templateId.equalsIgnoreCase("0")) {
            if (templateId.equalsIgnoreCase("3")) {
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabHeaderLayout.setVisibility(View.VISIBLE);
            }
            bannerLoaded = true;
            searchLayout.setVisibility(GONE);
        }

        // Other button listeners
        cityButton.setOnClickListener(v -> openLocationPicker());

        // Opens the picker with whatever topCategories holds at tap time, which is empty until a
        // response containing topCats has been parsed.
        tabHeaderLayout.setOnClickListener(v -> {
            showCategoryDialog(topCategories);
        });
        // Handle location button
        locationButton.setOnClickListener((View v) -> {
            openLocationPicker();
        });

        // Close button
        closeButton.setOnClickListener(this::navigateBack);

        // Back button
        backButton.setOnClickListener(v -> navigateBackSafe(v));

        // Fetch categories with a slight delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchCategories();  // Fetch the categories
            }
        }, 300);

        floatingActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Gets the current page's fragment and scrolls it to the top, then expands the
                    // app bar so the header returns as well. A failed lookup or cast is swallowed,
                    // and the tap then does nothing.
                    CategoryFragment fragment = (CategoryFragment) tabPagerAdapter.getFragment(viewPager.getCurrentItem());
                    fragment.scrollToTop();
                    expandHeader();
                } catch (Exception e) {
                }

            }
        });
        // The offset listener tags this layout 1 when it shows the button and 0 when it hides it.
        // A tag of 1 here makes the button visible.
        if(floatingActionLayout.getTag()!=null && (int)floatingActionLayout.getTag()==1){
            floatingActionLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the system display metrics rather than an activity's, so the value describes the whole
     * display.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns true only for a non-null view that is shown and whose on-screen rectangle overlaps
     * the display. Rect.intersect both tests the overlap and clips visibleRect to the screen.
     */
    public static boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        Rect visibleRect = new Rect();
        view.getGlobalVisibleRect(visibleRect);
        final Rect screen = new Rect(0, 0, getScreenWidth(), getScreenHeight());
        return visibleRect.intersect(screen);
    }

    /**
     * Forwards to the activity's back handling unless the activity is missing or finishing. Any
     * exception thrown during back handling is printed, not rethrown.
     */
    private void navigateBack(View v) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates back if the activity is still active.
     */
    private void navigateBackSafe(View v) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bound only on the rounded-card path, after bannerModel has been parsed, so getLink is read
     * from the current model.
     */
    private void openBannerLink(View v) {
        DeepLinkHandler.getInstance().openUrl(getActivity(), bannerModel.getLink());
    }

    /**
     * Opens the location search screen seeded with the saved user city and a blank area. The same
     * bundle is both set as the fragment's arguments and passed to the deep-link handler.
     */
    public final void openLocationPicker() {
        try {
            onPause();
            Fragment fragment = new AutoSuggestFragment();
            Bundle bundle = new Bundle();
            bundle.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
            bundle.putString("area", "");
            fragment.setArguments(bundle);
            DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), fragment, bundle, DeepLinkHandler.autoSuggestTag);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless loadType equals paletteMode. In that case it loads the URL as a
     * centre-cropped bitmap and routes the result through extractPalette before the bitmap is
     * shown.
     */
    public void loadBannerImage(final ImageView imageView, final String url,
                                 final int reqHeight, final int customHeight, final int loadType, int placeholderRes, Priority priority) {
        try {
            if (loadType == paletteMode) {
                final RequestListener lst = new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets the image library run its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // extractPalette always returns false, so the image library still puts the
                        // bitmap into imageView after the palette work has started.
                        return extractPalette((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }
                };
                ((RequestBuilder) Glide.with(Justdialb2bApplication.getInstance())
                        .asBitmap().centerCrop()).load(url).
                        listener(lst)
                        .into(imageView);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Colours the tabs for templates "1" and "2", shows the overlay for "0", builds a new adapter
     * over tabItems and links it to the TabLayout. The second try adds the app bar offset
     * listener. Each call adds another page callback and another offset listener.
     */
    public final void setupTabs() {
        try {
            if (templateId.equalsIgnoreCase("1") || templateId.equalsIgnoreCase("2")) {
                applyTabColors();
            }
            if (templateId.equalsIgnoreCase("0")) {
                tabOverlay.setVisibility(View.VISIBLE);
            }

            tabPagerAdapter = new TabPagerAdapter(CategoryTabsFragment.this);
            // With a single page, the tab strip and both separators are hidden, because one tab
            // offers no choice.
            if (tabItems.size() == 1) {
                tabLayout.setVisibility(GONE);
                tabSeparatorOne.setVisibility(GONE);
                tabSeparatorTwo.setVisibility(GONE);
            }

            tabPagerAdapter.setData(tabItems, templateId, backgroundColor, category, this);
            viewPager.setAdapter(tabPagerAdapter);
            // Bolds and colours the first tab at once, since the page callback handles later page
            // changes.
            highlightTab(0);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        // Logs a click whose value is the fixed prefix followed by the selected
                        // tab's label. A tracking failure is printed and does not stop the
                        // highlight below.
                        DeepLinkHandler.getInstance().trackClick("interpge", "ctid_25_" + tabItems.get(position).getLabel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    highlightTab(position);
                    super.onPageSelected(position);
                }
            });

            // The true argument asks the mediator to rebuild the tabs when the adapter's data
            // changes. For template "3", each tab also gets a custom image-and-label view, and the
            // overlay is shown.
            new TabLayoutMediator(tabLayout, viewPager, true,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            tab.setText(tabItems.get(position).getLabel());
                            if (templateId.equalsIgnoreCase("3")) {
                                tab.setCustomView(createTabView(tabItems.get(position)));
                                tabOverlay.setVisibility(View.VISIBLE);
                            }
                        }
                    }).attach();
        } catch (Exception e) {

        }

        try {
            AppBarLayout appBarLayout = rootView.findViewById(ResourceIds.D8);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    try {
                        // Template "0" skips the header styling entirely; the visibility events
                        // and button logic below still run for every template.
                        if (!templateId.equalsIgnoreCase("0")) {
                            if (templateId.equalsIgnoreCase("1")) {
                                offsetThreshold = 10;
                            } else {
                                offsetThreshold = 20;
                            }
                            // The collapse point is the total scroll range minus the threshold in
                            // pixels. For example, a range of 600 px and a threshold that converts
                            // to 55 px gives 545, so the header counts as collapsed once the
                            // offset reaches -545 or lower.
                            float heightPx = Math.abs(-appBarLayout.getTotalScrollRange() + AppUtils.dpToPixels(offsetThreshold, getActivity()));
                            float shiftPx = Math.abs(verticalOffset);
                            if (heightPx <= shiftPx) {
                                headerShown = true;
                                if (lastOffset != verticalOffset) {
                                    // Header and spacer colour comes from the first available
                                    // source: the tab background colour, then the page colour,
                                    // then the app's colour resource.
                                    if (tabStyle.getBgColor() != null && tabStyle.getBgColor().trim().length() > 0) {
                                        headerBackground.setBackgroundColor(ColorParser.parseColor(tabStyle.getBgColor()));
                                        topSpacer.setBackgroundColor(ColorParser.parseColor(tabStyle.getBgColor()));
                                    } else {
                                        if (backgroundColor.trim().length() > 0) {
                                            headerBackground.setBackgroundColor(ColorParser.parseColor(backgroundColor));
                                            topSpacer.setBackgroundColor(ColorParser.parseColor(backgroundColor));
                                        } else {
                                            headerBackground.setBackgroundColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.h));
                                            topSpacer.setBackgroundColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.h));
                                        }
                                    }
                                    // The collapsed title comes from the banner model's heading
                                    // when a model exists, otherwise from headingText. A blank
                                    // value leaves the current text unchanged.
                                    if (bannerModel != null) {
                                        if (bannerModel.getHeading() != null && bannerModel.getHeading().trim().length() > 0) {
                                            headerTitleText.setText(bannerModel.getHeading());
                                        }
                                    } else {
                                        if (headingText.trim().length() > 0) {
                                            headerTitleText.setText(headingText);
                                        }
                                    }
                                    if (templateId.equalsIgnoreCase("3")) {
                                        tabHeaderLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                headerShown = false;
                                // Posting with zero delay defers the reset of the expanded style
                                // until after this callback. The header and spacer then get the
                                // other colour resource, the title is cleared, and template "3"
                                // shows its header row again.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        headerBackground.setBackgroundColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.J));
                                        topSpacer.setBackgroundColor(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.J));
                                        headerTitleText.setText("");
                                        if (templateId.equalsIgnoreCase("3")) {
                                            tabHeaderLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 0);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // visibilityState starts at -1, so the first callback always posts a
                    // ConnectivityEvent carrying whether the pager is on screen. After that, an
                    // event is posted only when that visibility flips between 1 and 0.
                    if(!userSelectedTab){
                        if(visibilityState >= 0) {
                            int presentVisibility = isViewVisible(viewPager) ? 1 : 0;
                            if (visibilityState == presentVisibility) {
                            } else {
                                ConnectivityEvent event = new ConnectivityEvent(isViewVisible(viewPager));
                                EventBus.getDefault().post(event);
                            }
                            visibilityState = presentVisibility;
                        } else {
                            if(isViewVisible(viewPager)){
                                visibilityState = 1;
                            } else {
                                visibilityState = 0;
                            }
                            ConnectivityEvent event = new ConnectivityEvent(isViewVisible(viewPager));
                            EventBus.getDefault().post(event);
                        }
                    }

                    // Scrolling more than 100 px sets scrollState to 1. After 500 ms the button is
                    // shown only if scrollState is still 1 and scrollDirection is 1, so a quick
                    // scroll back cancels it. Otherwise scrollState is 0 and the button is hidden
                    // after 100 ms, unless scrollState has changed by then.
                    if (verticalOffset < -100) {
                        scrollState = 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new StringBuilder().append("scrollState====if").append(scrollState);
                                if (scrollState == 1 && scrollDirection == 1) {
                                    floatingActionLayout.setTag(1);
                                    floatingActionLayout.setVisibility(View.VISIBLE);
                                } else {
                                    floatingActionLayout.setTag(0);
                                    floatingActionLayout.setVisibility(GONE);
                                }
                            }
                        }, 500);
                    } else {
                        scrollState = 0;
                        new StringBuilder().append("scrollState====").append(scrollState);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (scrollState == 0) {
                                    floatingActionLayout.setVisibility(GONE);
                                }
                            }
                        }, 100);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the TabLayout's first child, the tab strip, and visits every TextView in each tab.
     * Both branches set the same font; only template "3" colours the selected and unselected
     * titles differently. Any failure to cast or look up is swallowed.
     */
    public final void highlightTab(int position) {
        try {
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            int tabCount = tabStrip.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                int numChildren = tabView.getChildCount();
                TextView titleView = tabView.findViewById(ResourceIds.al);
                for (int j = 0; j < numChildren; j++) {
                    View tabChild = tabView.getChildAt(j);
                    if (tabChild instanceof TextView) {
                        if (i == position) {
                            ((TextView) tabChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.b));
                            if (templateId.equalsIgnoreCase("3")) {
                                titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.f));
                            }
                        } else {
                            ((TextView) tabChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.b));
                            if (templateId.equalsIgnoreCase("3")) {
                                titleView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.l));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses Color.parseColor, which throws on a malformed colour string; the try in setupTabs
     * catches it. A page colour also hides the search bar.
     */
    public final void applyTabColors() {
        bannerLoaded = true;
        if (backgroundColor.trim().length() > 0) {
            coordinatorLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            searchHintText.setVisibility(View.GONE);
            searchLayout.setVisibility(GONE);
        }
        if (tabStyle.getBgColor() != null && tabStyle.getBgColor().trim().length() > 0) {
            tabLayout.setBackgroundColor(Color.parseColor(tabStyle.getBgColor()));
        }

        if (tabStyle.getTxtColor() != null && tabStyle.getTxtColor().trim().length() > 0) {
            // Selected and unselected tabs get the same text colour, and the indicator uses it
            // too.
            tabLayout.setTabTextColors(Color.parseColor(tabStyle.getTxtColor()), Color.parseColor(tabStyle.getTxtColor()));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(tabStyle.getTxtColor()));
        }
    }

    /**
     * Sends topCategories as a parcelable list under topcatlist and registers this fragment as the
     * callback, so a choice arrives in onCategorySelected. With no activity, neither branch runs
     * and nothing is shown.
     */
    public final void showCategoryDialog(ArrayList<CategoryItem> topCategories) {
        CategoryPickerSheet ldf = new CategoryPickerSheet();
        Bundle args = new Bundle();
        args.putParcelableArrayList("topcatlist", topCategories);
        ldf.setCallback(this);
        ldf.setArguments(args);

        // AppCompatActivity extends FragmentActivity, so the second branch only catches other
        // FragmentActivity subclasses; both branches show the picker under the same tag.
        if (getActivity() instanceof AppCompatActivity) {
            ldf.show(((AppCompatActivity) getActivity()).getSupportFragmentManager()
                    .beginTransaction(), "Catdialog");

        } else if (getActivity() instanceof FragmentActivity) {
            ldf.show(getActivity().getSupportFragmentManager()
                    .beginTransaction(), "Catdialog");
        }
    }

    @Override
    public void onFailure(String tag) {

    }

    @Override
    public void onSuccess(JSONObject response, String responseType, LinkedHashMap<String, String> queriesMap) {
        try {
            if (responseType.equalsIgnoreCase("INTERMEDIATE_TAB_DATA")) {
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(GONE);
                }
                // Prefers the allCards layout. A response with only a root tabs array takes the
                // last branch instead.
                JSONObject jsonObject = response.optJSONObject("data");
                if(jsonObject.has("imgBasePath")){
                    imageBasePath = jsonObject.optString("imgBasePath");
                }
                if(jsonObject.optJSONArray("allCards") != null) {
                    JSONArray blocks = jsonObject.optJSONArray("allCards");
                    if (blocks != null && blocks.length() > 0) {
                        // Card 0 is always read. Card 1 is read when present, and card 2 only when
                        // there are three or more. The empty placeholders have no data object, so
                        // their checks below do nothing.
                        JSONObject bannerBlock = new JSONObject();
                        JSONObject tabsBlock = new JSONObject();
                        if (blocks.length() > 2) {
                            tabsBlock = blocks.optJSONObject(2);
                            bannerBlock = blocks.optJSONObject(1);
                        } else if (blocks.length() > 1) {
                            bannerBlock = blocks.optJSONObject(1);
                        }

                        JSONObject tabBlock = blocks.optJSONObject(0);
                        JSONObject jsonBlock = tabBlock.optJSONObject("data");

                        if (jsonBlock != null) {
                            // Card 0 is tested for banners, tabs, api and bannerImg in that order;
                            // only the first key found is used.
                            if (jsonBlock.has("banners")) {
                                JSONArray bannerArray = jsonBlock.optJSONArray("banners");
                                if (bannerArray != null && bannerArray.length() > 0) {
                                    bannerModel = Justdialb2bApplication.getInstance().gson
                                            .fromJson(bannerArray.optJSONObject(0).toString(), PageTemplate.class);

                                    try {
                                        bannerHeadingText.setText(bannerModel.getHeading());
                                        bannerSubText.setText(bannerModel.getSubtext());

                                        bannerHeadingText.setTextColor(ColorParser.parseColor(bannerModel.getTextColor()));
                                        bannerSubText.setTextColor(ColorParser.parseColor(bannerModel.getBackgroundColor()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String ratio = bannerModel.getAspectRatio();
                                    // The aspect ratio must look like width:height. A value
                                    // without a colon throws and is caught by the outer try, which
                                    // abandons the response.
                                    float first = Float.valueOf(ratio.split(":")[0]);
                                    float last = Float.valueOf(ratio.split(":")[1]);
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    int divider = (int) AppUtils.dpToPixels(40.0F, getContext());
                                    // Height is the usable width times height over width, where 40
                                    // dp is removed from the screen width. For example, a 1080 px
                                    // screen with 40 dp converting to 110 px and a ratio of 16:9
                                    // gives (1080 - 110) * 9 / 16 = 545 px.
                                    int bannerHeight = (int) ((displayMetrics.widthPixels - divider) * (last / first));
                                    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) bannerCard.getLayoutParams());
                                    layoutParams.height = bannerHeight;
                                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                    // The rounded card uses the shared image loader and opens the
                                    // banner link on tap. The flat card has no tap action, uses
                                    // the palette loader and shows the toolbar.
                                    if (!bannerLoaded) {
                                        bannerCard.setLayoutParams(layoutParams);
                                        ImageLoader.getInstance().loadImageByType(bannerImage, imageBasePath + bannerModel.getImage(), 0, 25, ImageLoader.typeSized, DrawableIds.d, Priority.HIGH);
                                        bannerCard.setVisibility(View.VISIBLE);
                                        toolbar.setVisibility(GONE);
                                        bannerCard.setOnClickListener(v -> openBannerLink(v));
                                    } else {
                                        bannerCard.setRadius(0);
                                        bannerCard.setLayoutParams(layoutParams);
                                        loadBannerImage(bannerImage, imageBasePath + bannerModel.getImage(), 0, 0, ImageLoader.typeSized, DrawableIds.d, Priority.HIGH);
                                        bannerCard.setVisibility(View.VISIBLE);
                                        toolbar.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else if (jsonBlock.has("tabs")) {
                                JSONArray tabsArray = jsonBlock.optJSONArray("tabs");
                                // Tabs are appended to tabItems, not swapped in. Style and page
                                // colour are read before setupTabs so applyTabColors can use them.
                                if (tabsArray != null && tabsArray.length() > 0) {
                                    for (int i = 0; i < tabsArray.length(); i++) {
                                        TabData tabData = Justdialb2bApplication.getInstance().gson.fromJson(tabsArray.optJSONObject(i).toString(), TabData.class);
                                        tabItems.add(tabData);
                                    }
                                    if (jsonBlock.has("tabelem")) {
                                        JSONObject tabElement = jsonBlock.optJSONObject("tabelem");
                                        tabStyle = Justdialb2bApplication.getInstance().gson.fromJson(tabElement.toString(), ButtonColors.class);
                                    }
                                    if (jsonBlock.has("tabres")) {
                                        JSONObject tabResources = jsonBlock.optJSONObject("tabres");
                                        if (tabResources.has("bgcolor")) {
                                            backgroundColor = tabResources.optString("bgcolor");
                                        }
                                    }
                                    setupTabs();
                                }
                            } else if (jsonBlock.has("api")) {
                                String api = jsonBlock.optString("api");
                                if (jsonBlock.has("bgcolor")) {
                                    backgroundColor = jsonBlock.optString("bgcolor");
                                }
                                if (api.trim().length() > 0) {
                                    // An api value with no tab list becomes one unlabelled page
                                    // with id 1 at position 0. Position 0 makes createTabView show
                                    // it as selected, and the single page hides the tab strip.
                                    TabData tabData = new TabData();
                                    tabData.setApi(api);
                                    tabData.setLabel("");
                                    tabData.setTabId(1L);
                                    tabData.setPosition(0L);
                                    tabItems.add(tabData);
                                    setupTabs();
                                }
                            } else if (jsonBlock.has("bannerImg")) {
                                // Same sizing as the banners path but always flat. The selected
                                // entry in topCats sets the banner title, and subCatAPI stores the
                                // base for later sub-category requests.
                                bannerImagePath = jsonBlock.optString("bannerImg");
                                String ratio = jsonBlock.optString("bannerAspRatio");
                                float first = Float.valueOf(ratio.split(":")[0]);
                                float last = Float.valueOf(ratio.split(":")[1]);
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                int divider = (int) AppUtils.dpToPixels(40.0F, getContext());
                                int bannerHeight = (int) ((displayMetrics.widthPixels - divider) * (last / first));
                                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) bannerCard.getLayoutParams());
                                layoutParams.height = bannerHeight;
                                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                bannerCard.setRadius(0);
                                bannerCard.setLayoutParams(layoutParams);
                                loadBannerImage(bannerImage, imageBasePath + bannerImagePath, 0, 0, ImageLoader.typeSized, DrawableIds.d, Priority.HIGH);
                                bannerCard.setVisibility(View.VISIBLE);
                                toolbar.setVisibility(View.VISIBLE);

                                if (jsonBlock.has("topCats")) {
                                    JSONArray catArray = jsonBlock.optJSONArray("topCats");
                                    if (catArray != null && catArray.length() > 0) {
                                        for (int j = 0; j < catArray.length(); j++) {
                                            CategoryItem categoryItem = Justdialb2bApplication.getInstance().gson.fromJson(catArray.optJSONObject(j).toString(), CategoryItem.class);
                                            if (categoryItem.isSelected()) {
                                                bannerTitleText.setText(categoryItem.getName());
                                            }
                                            topCategories.add(categoryItem);
                                        }
                                    }
                                }

                                if (jsonBlock.has("heading")) {
                                    bannerHeadingText.setText(jsonBlock.optString("heading"));
                                    headingText = jsonBlock.optString("heading");
                                }

                                if (jsonBlock.has("subtext")) {
                                    bannerSubText.setText(jsonBlock.optString("subtext"));
                                }

                                if (jsonBlock.has("text_color")) {
                                    bannerHeadingText.setTextColor(ColorParser.parseColor(jsonBlock.optString("text_color")));
                                }

                                // The value of bg_color is applied as the subtext's text colour,
                                // the same way the banners path uses getBackgroundColor.
                                if (jsonBlock.has("bg_color")) {
                                    bannerSubText.setTextColor(ColorParser.parseColor(jsonBlock.optString("bg_color")));
                                }

                                if (jsonBlock.has("subCatAPI")) {
                                    subCategoryApi = jsonBlock.optString("subCatAPI");
                                }
                            }
                        }


                        // Card 1 can supply tabs, a single api page, or thumbnails, again tested
                        // in that order.
                        if (bannerBlock != null) {
                            JSONObject jsonObjTabs = bannerBlock.optJSONObject("data");
                            if (jsonObjTabs != null) {
                                if (jsonObjTabs.has("tabs")) {
                                    JSONArray tabsArray = jsonObjTabs.optJSONArray("tabs");
                                    if (tabsArray != null && tabsArray.length() > 0) {
                                        for (int i = 0; i < tabsArray.length(); i++) {
                                            TabData tabData = Justdialb2bApplication.getInstance().gson.fromJson(tabsArray.optJSONObject(i).toString(), TabData.class);
                                            tabItems.add(tabData);
                                        }
                                    }
                                    if (jsonObjTabs.has("tabelem")) {
                                        JSONObject tabElement = jsonObjTabs.optJSONObject("tabelem");
                                        tabStyle = Justdialb2bApplication.getInstance().gson.fromJson(tabElement.toString(), ButtonColors.class);
                                    }
                                    if (jsonObjTabs.has("tabres")) {
                                        JSONObject tabResources = jsonObjTabs.optJSONObject("tabres");
                                        if (tabResources.has("bgcolor")) {
                                            backgroundColor = tabResources.optString("bgcolor");
                                        }
                                    }
                                    setupTabs();
                                } else if (jsonObjTabs.has("api")) {
                                    String api = jsonObjTabs.optString("api");
                                    if (jsonObjTabs.has("bgcolor")) {
                                        backgroundColor = jsonObjTabs.optString("bgcolor");
                                    }
                                    if (api.trim().length() > 0) {
                                        TabData tabData = new TabData();
                                        tabData.setApi(api);
                                        tabData.setLabel("");
                                        tabData.setTabId(1L);
                                        tabData.setPosition(0L);
                                        tabItems.add(tabData);
                                        setupTabs();
                                    }
                                } else if (jsonObjTabs.has("thumbnails")) {
                                    JSONArray jsonArray = jsonObjTabs.optJSONArray("thumbnails");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            CarouselItem carouselItem = Justdialb2bApplication.getInstance().gson
                                                    .fromJson(jsonArray.optJSONObject(i).toString(), CarouselItem.class);
                                            thumbnails.add(carouselItem);
                                        }
                                    }
                                }
                            }
                        }

                        // In card 2, api and tabs are separate checks, so both can add pages.
                        // setupTabs runs at the end whenever the card has a data object.
                        if (tabsBlock != null) {
                            JSONObject jsonObjTabs = tabsBlock.optJSONObject("data");
                            if (jsonObjTabs != null) {
                                if (jsonObjTabs.has("api")) {
                                    String api = jsonObjTabs.optString("api");
                                    if (jsonObjTabs.has("bgcolor")) {
                                        backgroundColor = jsonObjTabs.optString("bgcolor");
                                    }
                                    if (api.trim().length() > 0) {
                                        TabData tabData = new TabData();
                                        tabData.setApi(api);
                                        tabData.setLabel("");
                                        tabData.setTabId(1L);
                                        tabData.setPosition(0L);
                                        tabItems.add(tabData);
                                        setupTabs();
                                    }
                                }
                                if (jsonObjTabs.has("tabs")) {
                                    JSONArray tabsArray = jsonObjTabs.optJSONArray("tabs");
                                    if (tabsArray != null && tabsArray.length() > 0) {
                                        for (int i = 0; i < tabsArray.length(); i++) {
                                            TabData tabData = Justdialb2bApplication.getInstance().gson.fromJson(tabsArray.optJSONObject(i).toString(), TabData.class);
                                            tabItems.add(tabData);
                                        }
                                    }
                                }
                                if (jsonObjTabs.has("tabelem")) {
                                    JSONObject tabElement = jsonObjTabs.optJSONObject("tabelem");
                                    tabStyle = Justdialb2bApplication.getInstance().gson.fromJson(tabElement.toString(), ButtonColors.class);
                                }
                                if (jsonObjTabs.has("tabres")) {
                                    JSONObject tabResources = jsonObjTabs.optJSONObject("tabres");
                                    if (tabResources.has("bgcolor")) {
                                        backgroundColor = tabResources.optString("bgcolor");
                                    }
                                }
                                setupTabs();
                            }
                        }
                    }

                } else if (jsonObject.has("tabs")) {
                    JSONArray tabsArray = jsonObject.optJSONArray("tabs");
                    // This branch clears tabItems before refilling it; the allCards branches only
                    // append.
                    tabItems.clear();
                    if (tabsArray != null && tabsArray.length() > 0) {
                        for (int i = 0; i < tabsArray.length(); i++) {
                            TabData tabData = Justdialb2bApplication.getInstance().gson.fromJson(tabsArray.optJSONObject(i).toString(), TabData.class);
                            tabItems.add(tabData);
                        }
                        setupTabs();
                    }
                }
            } else {
                // Show the empty state
                emptyStateLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Animates the app bar back to full height, which brings the offset listener back to its
     * expanded branch.
     */
    public final void expandHeader() {
        try {
            appBarLayout.setExpanded(true, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Palette generation runs in the background and its listener stores the vibrant colour later.
     * A bitmap with no vibrant swatch throws inside the listener and is ignored. Always returns
     * false so the image library still shows the bitmap.
     */
    private boolean extractPalette(final Bitmap bmp, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        try {
            final Palette.Builder b = Palette.from(bmp);
            b.generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(@NonNull Palette palette) {
                    try {
                        int color = palette.getVibrantSwatch().getRgb();
                        scrollStateValue = color;
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Inflates the image-and-label tab used by template "3", loading the image from imageBasePath
     * plus the tab's image path. Only the page at position 0 starts in the selected colour;
     * highlightTab recolours the tabs as pages change.
     */
    public final View createTabView(TabData tabData) {
        // Load tab layout
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customTabView = inflater.inflate(LayoutIds.k4, null);

        ImageView imgTab = customTabView.findViewById(ResourceIds.Wk);
        TextView tvTab = customTabView.findViewById(ResourceIds.al);

        ImageLoader.getInstance().loadImageByType(imgTab, imageBasePath + tabData.getImageUrl(), 0, 0, ImageLoader.typeSized, DrawableIds.a1, Priority.HIGH);
        tvTab.setText(tabData.getLabel());

        // Set initial state (first tab selected)
        if (tabData.getPosition() == 0) {
            tvTab.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.f));
        }
        return customTabView;
    }

    public final void fetchCategories() {
        // With no network, the shimmer is stopped and the retry views are shown instead of sending
        // a request.
        if (NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())) {
            noNetworkLayout.setVisibility(View.GONE);
            LinkedHashMap<String, String> queriesMap = new LinkedHashMap<>();
            queriesMap.put("searchType", "categorydata");
            queriesMap.put("pgid", pageGroupId);
            queriesMap.put("tid", tabId);
            queriesMap.put("crslid", carouselId);
            queriesMap.put("catname", category);
            queriesMap.put("city", city);
            queriesMap.put("catid", categoryId);
            queriesMap.put("tmpltid", templateId);

            try {
                if (getArguments() != null) {
                    // Keys from the queryjson argument are added only when the map lacks them, so
                    // the fixed keys above always win. A key whose value is null still counts as
                    // present. Invalid JSON is ignored and the request is sent with the fixed keys
                    // only.
                    String theString = getArguments().getString("queryjson", "");
                    if (theString.trim().length() > 0) {
                        JSONObject queryJson = new JSONObject(theString);
                        Iterator<?> queryKey = queryJson.keys();

                        // Add query keys that are not already set
                        while (queryKey.hasNext()) {
                            String catKey = (String) queryKey.next();
                            String catValue = queryJson.optString(catKey);
                            try {
                                if (!queriesMap.containsKey(catKey)) {
                                    queriesMap.put(catKey, catValue);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // The tag routes the reply to the allCards or tabs parsing in onSuccess.
            ApiRequests.getInstance().fetchMoreTabs(queriesMap, this, "INTERMEDIATE_TAB_DATA");
        } else {
            showErrorState();
        }
    }

    @Override
    public void onCategorySelected(Long id, String name) {
        if (NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())) {
            bannerTitleText.setText(name);
            try {
                String subCatAPI = subCategoryApi.replaceFirst("http://", "https://");
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(subCatAPI);
                urlBuilder.append("&catid=" + id);
                AppUtils.appendCommonQuery(urlBuilder, false);
                ApiRequests.getInstance().sendFcmKey(urlBuilder.toString(), this, "INTERMEDIATE_TAB_DATA", new LinkedHashMap<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showErrorState();
        }
    }

    @Override
    public RelativeLayout getContainer() {
        return floatingActionLayout;
    }

    /**
     * Stops the shimmer, shows the offline and error layouts, and sets the retry tap handler.
     */
    public final void showErrorState() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(GONE);
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry refetches only when the network is back. If it is still down, the tap
                    // does nothing and the error views stay.
                    if (NetworkChecker.getInstance().isNetworkAvailable(getActivity())) {
                        if (shimmerLayout != null) {
                            shimmerLayout.startShimmerAnimation();
                            shimmerLayout.setVisibility(View.VISIBLE);
                        }
                        noNetworkLayout.setVisibility(GONE);
                        fetchCategories();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * 1 while the app bar is scrolled more than 100 px, else 0. The delayed button callbacks read
     * it again, so a later scroll overrides an earlier pending decision.
     */
    public int scrollState = 0;
    /**
     * Must equal 1 for the scroll-to-top button to appear.
     */
    public int scrollDirection = 1;
    public int lastVisibleState =0;
    /**
     * Last reported on-screen state of the pager: -1 before any report, then 1 for visible or 0
     * for not visible.
     */
    public int visibilityState = -1;

}
