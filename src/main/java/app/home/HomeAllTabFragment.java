/*
 * Shows one home-screen tab as a two-column grid of sections, first from a copy saved in
 * preferences or from the server, then adds further pages from a paging link. Every network
 * request passes this fragment as the listener, and onSuccess and onFailure tell the replies apart
 * by tag: a prefix plus the tab id for the first load, the refresh and the background cache
 * update, and the paging link's label plus id for pages. renderTabList builds the ListingAdapter
 * and, when the last section is of type 29 with tags, takes its first tag as the paging link and
 * asks for a page. The scroll listener drives the call-to-action card, the scroll-to-top button,
 * the main activity's header, the first row's timer and the load-more check.
 */
package app.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Priority;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;

import app.category.ContactItem;
import app.common.AppPrefs;
import app.common.ImageLoader;
import app.common.Logger;
import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeAllTabFragment extends Fragment implements ResponseListener, LoadMoreListener,Selectable {
	private View rootView;
	private RecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	/**
	 * Sections shown by the grid, handed as the same list object to ListingAdapter, so changes
	 * appear after a notify call. The click handler, bindHeader and the scroll listener read
	 * element 0 as a HomeSection.
	 */
	protected ArrayList items = new ArrayList<>();
	/**
	 * Replaced by the serialized tab argument when one is given; its tab id goes into every
	 * request tag and the preferences key for the saved copy.
	 */
	private TabItem tabArgs = new TabItem();
	/**
	 * Each prefix, followed by the tab id, tags one kind of request: first load, pull-to-refresh
	 * and background cache update. A reply is routed by comparing its tag with these.
	 */
	private String dataKeyPrefix = "home_tab_data";
	private String refreshKeyPrefix = "home_tab_data_refresh";
	private String cacheKeyPrefix = "home_tab_data_cache";
	private ShimmerFrameLayout shimmerLayout;
	private RelativeLayout loadingLayout;
	private RelativeLayout retryLayout;
	private TextView retryButton;
	private CardView ctaCard;
	private RelativeLayout scrollTopLayout;

	private int firstVisiblePos;
	private int childCount;
	private int itemCount;
	/**
	 * canLoadMore and hasNextPage act as one lock: checkLoadMore asks for a page only when both
	 * are false and sets both true before the request. Starting true means scrolling cannot page
	 * until showResults or a failure clears them.
	 */
	private boolean canLoadMore = true;
	private boolean hasNextPage = true;
	/**
	 * Set only in showResults, and startRefresh ignores a pull until it is true, so refresh works
	 * only after a paged result has been shown.
	 */
	private boolean dataLoaded=false;

	private boolean reserved=false;
	private boolean adapterReady;
	/**
	 * The first paging request, from renderTabList, sends this value as it is (1); checkLoadMore
	 * adds one before each later request, so the next ones send 2, 3 and so on.
	 */
	private int pageNo=1;
	public LinkItem tabItem;
	private SwipeRefreshLayout refreshLayout;

	ListingAdapter tabAdapter;

	private boolean destroyed;
	private int scrollMode=1;
	private TextView titleText;

	private AppCompatImageView bannerImage;
/**
 * 0 while the list is settling after a fling, 1 otherwise; the delayed runnables in the scroll
 * listener read it after their delay to see whether the state has changed since they were posted.
 */
private int scrollState=0;
	private boolean refreshing=false;

	/**
	 * Filled from the TxnButtons array of a paged reply, only while still empty, and passed to the
	 * adapter with setFilteredList.
	 */
	private ArrayList txnButtons=new ArrayList<>();
	/**
	 * Returned by isSelected; false when the first row is scrolled away or less than 30 percent
	 * visible.
	 */
	private boolean scrollable=true;

	/**
	 * Running total of vertical scroll in pixels; the call-to-action card shows only above 100,
	 * and scrollToTop sets it back to 0.
	 */
	private int scrollOffset=0;
	/**
	 * -1 means the first row's timer was stopped; any other value is the first visible position
	 * when it was last started, so repeated scroll events do not call setHolderTimerState again.
	 */
	private int lastVisibleItem =-1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onPause() {
		super.onPause();

		Logger.log("Alex here homealltabfragnew pause");
		// Stops the first row's timer while paused and resets lastVisibleItem, so the next resume
		// or scroll starts it again.
		if (tabAdapter!=null) {

			tabAdapter.setHolderTimerState(false, recyclerView.findViewHolderForAdapterPosition(0));
			lastVisibleItem = -1;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.log("Alex here AllTabFragment 8978979 8978979789 9089880800 ");
		destroyed=false;
		Logger.log("Alex here AllTabFragment "+this.getClass().getSimpleName());
		rootView = inflater.inflate(LayoutIds.fragment_home_all_tab, container, false);
		recyclerView = rootView.findViewById(ResourceIds.recycler_view);

		// Two spans per row; how many spans each section takes is left to the adapter and layout
		// manager.
		layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		shimmerLayout = rootView.findViewById(ResourceIds.shimmer_layout);
		loadingLayout = rootView.findViewById(ResourceIds.loading_layout);
		retryLayout = rootView.findViewById(ResourceIds.retry_layout);
		retryButton = rootView.findViewById(ResourceIds.retry_button);
		ctaCard = rootView.findViewById(ResourceIds.cta_card);
		shimmerLayout.startShimmerAnimation();
		shimmerLayout.setVisibility(View.VISIBLE);
		ctaCard = rootView.findViewById(ResourceIds.cta_card);
		scrollTopLayout = rootView.findViewById(ResourceIds.scroll_top_layout);
		refreshLayout = rootView.findViewById(ResourceIds.swipe_refresh);
		titleText=rootView.findViewById(ResourceIds.cta_title);
		bannerImage=rootView.findViewById(ResourceIds.cta_image);
		// A fresh list per created view, so an adapter built later for this view gets it rather
		// than one from an earlier view.
		items=new ArrayList<>();

		if(getArguments()!=null && getArguments().getSerializable(TabPagerAdapter2.tabDataKey) != null){
			tabArgs = (TabItem)getArguments().getSerializable(TabPagerAdapter2.tabDataKey);

		}
			// Logs an analytics event first, its name suffixed with the region code when that is
			// not blank, then opens the first section's footer button value in a web view. The two
			// steps sit in separate try blocks, so a failed event still lets the page open.
			ctaCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {
						LinkedHashMap params = new LinkedHashMap<>();
						String eventName = "Homepage_CTA_Seller";
						if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
							eventName ="Homepage_CTA_Seller_" + Justdialb2bApplication.getInstance().getRegionCode();

						}

						params.put("event", eventName);
						params.put("referrer", AppUtils.genType+"_hmpge");
						params.put("ll", "hmpge");

						AppUtils.addCommonParams(params);

						Justdialb2bApplication.getInstance().logFirebaseEvent(getActivity(), params, eventName);

					}
					catch (Exception e) {
					}
				try {
					if (((HomeSection) items.get(0)).getFooter() != null) {

						AppUtils.openInWebView(getActivity(), ((HomeSection) items.get(0)).getFooter().getButtonValue());



					}
				}
				catch (Exception e) {
				}



				}

			});
			try
			{
				// Spinner starts 100 pixels and comes to rest 400 pixels from the top, with
				// scaling on.
				refreshLayout.setProgressViewOffset(true,100,400);

			}catch (Exception e){

			}


		 // These three run before the view is returned, so the refresh and scroll listeners are in
		 // place before any data, cached or fetched, is rendered.
		 setupRefresh();


		attachScrollListener();

loadInitialData();

		scrollTopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (items.size()>=0) {

						recyclerView.scrollToPosition(0);
						scrollTopLayout.setVisibility(View.GONE);
						scrollToTop();
					}
				}catch (Exception e){

				}

			}
		});
		// Tag 1 is what the scroll listener sets when it shows the button; a view carrying that
		// tag shows the button again.
		if(scrollTopLayout.getTag()!=null && (Integer)scrollTopLayout.getTag()==1){
			scrollTopLayout.setVisibility(View.VISIBLE);

		}

		return rootView;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
/**
 * Passes the first row's view to the main activity while position 0 is the first visible one, and
 * null otherwise, together with the "pos" argument or -1. Missing arguments throw inside the try
 * and nothing is sent.
 */
public void notifyMainActivity()
{	try {
	if (layoutManager.findFirstVisibleItemPosition() == 0 ) {
		View view = layoutManager.findViewByPosition(0);
		if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).updateHeaderTransparency(view,getArguments().getInt("pos", -1));
		}
	} else {
		if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).updateHeaderTransparency(null,getArguments().getInt("pos", -1));
		}
	}}catch (Exception e){

	}
}

	/**
	 * First load of the tab; the reply is tagged with the data prefix and goes to showTabData, and
	 * a failure goes to showRetry. City and area come from preferences, URI-encoded.
	 */
	private void requestTabData() {

		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("searchType", "tabdata");
		params.put("frmtt", "1");
		params.put("tid", String.valueOf(tabArgs.getTabId()));
		params.put("city", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")));
		params.put("area", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area")));
		ApiRequests.getInstance().fetchMoreTabs(params, this, dataKeyPrefix + tabArgs.getTabId());
	}

	/**
	 * Same parameters sent to another endpoint under the cache tag; onSuccess only parses the
	 * reply and saves it to preferences when it parses, without touching the shown list, so it
	 * refreshes the saved copy for the next load.
	 */
	private void fetchTabDataFromServer() {
		try {
			LinkedHashMap<String, String> params = new LinkedHashMap<>();
			params.put("searchType", "tabdata");
			params.put("frmtt", "1");
			params.put("tid", String.valueOf(tabArgs.getTabId()));
			params.put("city", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")));
			params.put("area", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area")));
			ApiRequests.getInstance().requestWithParams("https://tabs.marketplace.example/01may2020/gateway.php?", params, this, cacheKeyPrefix + tabArgs.getTabId());
		} catch (Exception e) {
		}
	}

	private void loadNextPage() {
		if (NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())) {
			String url = tabItem.getApi().replaceFirst("http://", "https://");

			StringBuilder apiUrl = new StringBuilder();
			apiUrl.append(url);

			apiUrl.append("&pg_no=" + pageNo);

			AppUtils.appendCommonQuery(apiUrl, false);

			ApiRequests.getInstance().sendFcmKey(apiUrl.toString(), this, tabItem.getLabel() + tabItem.getId(), new LinkedHashMap<String, String>());

		} else {
			// Both flags stay false, and checkLoadMore treats that as ready. The page number is
			// put back, so the next time the end is reached it asks for the same page again.
			pageNo--;
			hasNextPage = false;
			canLoadMore = false;
		}
	}

	/**
	 * Same parameters as the first load, but the refresh tag makes onSuccess clear the list and
	 * rebuild it through handleTabResponse.
	 */
	private void requestRefreshTab() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("searchType", "tabdata");
		params.put("frmtt", "1");
		params.put("tid", String.valueOf(tabArgs.getTabId()));
		params.put("city", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")));
		params.put("area", Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area")));
		ApiRequests.getInstance().fetchMoreTabs(params, this, refreshKeyPrefix + tabArgs.getTabId());
	}

	@Override
	public void onSuccess(JSONObject response, String requestTag, LinkedHashMap<String, String> params) {

		try {
			Logger.log("Alex here responsehjggh hghghj hh  "+response);

			// The refresh branch stops the first row's timer and the spinner before rebuilding, so
			// the timer is not left on a holder that is about to be dropped.
			if (requestTag.equals(refreshKeyPrefix + tabArgs.getTabId())) {
				notifyAdapterHidden();
				refreshing = false;
				stopRefreshing();
				headerPending = false;
				handleTabResponse(response);
			} else if (requestTag.equals(dataKeyPrefix + tabArgs.getTabId())) {
				showTabData(response);

			} else if (requestTag.equals(cacheKeyPrefix + tabArgs.getTabId())) {
				// The parse into a throwaway list only checks the reply before it is saved; the
				// shown sections stay as they are.
				ArrayList<HomeSection> tmp = new ArrayList<>();
				if (AppUtils.parseHomeCards(response, tmp, String.valueOf(tabArgs.getTabId()))) {
					AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey + tabArgs.getTabId(), response.toString());
				}
			} else

			if (requestTag.equals(tabItem.getLabel() + tabItem.getId())) {

				try
				{


				if(response != null)
				{
					if(response.has("TxnButtons"))
					{

						JSONArray msgarr = response.optJSONArray("TxnButtons");

						if (msgarr != null && msgarr.length() > 0) {
							// Only the first paged reply that carries buttons fills the list, so
							// later pages do not add them twice.
							if(txnButtons.size() == 0)
							{
								for (int i = 0; i < msgarr.length(); i++) {
									JSONObject data = msgarr.optJSONObject(i);
									ContactItem contactItem = Justdialb2bApplication.getInstance().gson.fromJson(data.toString(), ContactItem.class);
									txnButtons.add(contactItem);
								}
							}
						}

					}
				}





			}
				catch (Exception e)
				{

				}
				// Runs whether or not the buttons parsed, since the button parsing has its own try
				// block.
				showResults(response);

			}
		} catch (Exception e) {
		}
	}


	/**
	 * While false, each first load and refresh rebinds the call-to-action card from the first
	 * section.
	 */
	private boolean headerPending = false;

	/**
	 * Parses the reply into items, saves the raw JSON when parsing succeeds, binds the card and
	 * renders. Any exception is only logged, so the shimmer keeps running when rendering fails.
	 */
	private void showTabData(JSONObject response) {
		if (response != null) {
			try {

				if (AppUtils.parseHomeCards(response, items, String.valueOf(tabArgs.getTabId()))) {
					AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey + tabArgs.getTabId(), response.toString());
				}
				if (!headerPending) {
					bindHeader();

				}

				renderTabList();
			} catch (Exception ex) {
				try{
					Logger.log("Alex here matchpos "+ex.getMessage());
				}catch (Exception e){

				}
			}
		}
	}

	/**
	 * Detaches the adapter after clearing the list so renderTabList builds a new one; notifying
	 * before detaching keeps the old adapter from holding positions of sections that are gone.
	 * pageNo goes back to 1 for the new paging link.
	 */
	private void handleTabResponse(JSONObject response) {
		try{
			Logger.log("Alex here response "+response);
			if (response != null) {
				if (items != null) {
					items.clear();
					if (recyclerView.getAdapter() != null) {
						recyclerView.getAdapter().notifyDataSetChanged();
					}
					recyclerView.removeAllViews();
					recyclerView.setAdapter(null);
				}
				adapterReady = false;
				pageNo = 1;

				if (AppUtils.parseHomeCards(response, items, String.valueOf(tabArgs.getTabId()))) {
					AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey + tabArgs.getTabId(), response.toString());
				}
				if (!headerPending) {
					bindHeader();
				}
				renderTabList();
			}
		}catch (Exception ex)
		{
			try{
				Logger.log("Alex here matchpos "+ex.getMessage());
			}catch (Exception e){

			}
		}
	}
private Rect visibleRect = new Rect();
	// Percentage (0-100) of the view's height that is currently visible
	public int getVisiblePercent(View v) {
		// The rect is in the view's own coordinates. Height 400 with top clipped to 100 gives
		// (400-100)*100/400 = 75; bottom clipped at 120 gives 30; integer division truncates. Top
		// is checked before bottom, and a null view or zero height gives 0, the latter through the
		// caught ArithmeticException.
		int vp=0;
		try
		{
		if (v != null) {
			 v.getLocalVisibleRect(visibleRect);

			int height = v.getHeight();
			if (isTopBelowScreen()) {
				int diff = height - visibleRect.top;
				vp = (diff * 100 / height);
			} else if (isBottomInside(height)) {
				int diff = visibleRect.bottom;
				vp = (diff * 100 / height);
			} else if (isOffScreen()) {
				vp = 0;
			} else {
				vp = 100;
			}
		}
		}catch (Exception e)
		{

		}
		return vp;
	}

	private boolean isOffScreen() {
		return visibleRect.bottom < 0 && visibleRect.top < 0;
	}

	private boolean isBottomInside(int height) {
		return visibleRect.bottom >0&&visibleRect.bottom < height;
	}

	private boolean isTopBelowScreen() {
		return visibleRect.top >0;
	}
	/**
	 * Styles the card from the first section's footer. Blank text leaves the old text; a blank or
	 * unparseable colour falls back to white text or a fixed background, since Color.parseColor
	 * throws on bad input. The icon loads only when not blank, and an empty list or missing footer
	 * changes nothing.
	 */
	private void bindHeader() {
		try {
			if (((HomeSection) items.get(0)).getFooter() != null) {

				if (((HomeSection) items.get(0)).getFooter().getButtonText() != null && ((HomeSection) items.get(0)).getFooter().getButtonText().trim().length() > 0) {


					titleText.setText(((HomeSection) items.get(0)).getFooter().getButtonText());


				}

				if (((HomeSection) items.get(0)).getFooter().getTextColor() != null && ((HomeSection) items.get(0)).getFooter().getTextColor().trim().length() > 0) {


					try
					{
						titleText.setTextColor(Color.parseColor(((HomeSection) items.get(0)).getFooter().getTextColor()));

					}catch (Exception e)
					{
						titleText.setTextColor(Color.parseColor("#ffffff"));

					}


				}
				else {
					titleText.setTextColor(Color.parseColor("#ffffff"));

				}

				if (((HomeSection) items.get(0)).getFooter().getBackgroundColor() != null && ((HomeSection) items.get(0)).getFooter().getBackgroundColor().trim().length() > 0) {


					try
					{
						ctaCard.setCardBackgroundColor(Color.parseColor(((HomeSection) items.get(0)).getFooter().getBackgroundColor()));

					}catch (Exception e)
					{
						ctaCard.setCardBackgroundColor(Color.parseColor("#fe610c"));

					}


				}
				else {
					ctaCard.setCardBackgroundColor(Color.parseColor("#fe610c"));

				}


			if (((HomeSection) items.get(0)).getFooter().getIcon() != null && ((HomeSection) items.get(0)).getFooter().getIcon().trim().length() > 0) {

				ImageLoader.getInstance().loadImageByType(bannerImage, ((HomeSection) items.get(0)).getFooter().getIcon(), 0, 2, ImageLoader.typeSized, 0, Priority.NORMAL);

			}
			}

		} catch (Exception ex) {

		}
	}

	/**
	 * Starts the first row's timer when the tab is visible to the user and stops it when not.
	 */
	public void notifyAdapterVisible() {
		try {
			if (tabAdapter != null) {
				tabAdapter.setHolderTimerState(getUserVisibleHint(), recyclerView.findViewHolderForAdapterPosition(0));
			}
		}catch (Exception e)
		{

		}
	}

	/**
	 * Always stops the timer and marks it stopped, so the next qualifying scroll starts it again.
	 */
	public void notifyAdapterHidden() {
		try {
			if (tabAdapter != null) {
				tabAdapter.setHolderTimerState(false, recyclerView.findViewHolderForAdapterPosition(0));
				lastVisibleItem = -1;
			}
		}catch (Exception e)
		{

		}
	}
	private void setupRefresh() {
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				startRefresh();
			}
		});
	}

	@Override
	public void onFailure(String tag) {
		try {
			if (tag.equals(refreshKeyPrefix + tabArgs.getTabId())) {
				// A failed refresh clears the flag and hides the spinner.
				stopRefreshing();
				AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.network_error));
			} else

			if (tag.equals(dataKeyPrefix + tabArgs.getTabId())) {
				// Only the first load shows the retry screen; a failed cache update leaves the
				// screen as it is.
				showRetry();
			} else if (tag.equals(tabItem.getLabel() + tabItem.getId())) {
				// A failed page is released so the same page can be asked for again.
				pageNo--;
				canLoadMore = false;
				hasNextPage = false;
			}
		}catch (Exception e)
		{

		}
	}

	/**
	 * The click listener is set again on each failure; a click while offline does nothing,
	 * otherwise the shimmer returns and the first load is asked for again.
	 */
	private void showRetry() {
		try {
			if (shimmerLayout != null) {
				shimmerLayout.stopShimmerAnimation();
				shimmerLayout.setVisibility(View.GONE);
			}
			loadingLayout.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.VISIBLE);
			retryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkChecker.getInstance().isNetworkAvailable(getActivity())) {
						if (shimmerLayout != null) {
							shimmerLayout.startShimmerAnimation();
							shimmerLayout.setVisibility(View.VISIBLE);
						}
						loadingLayout.setVisibility(View.GONE);
						requestTabData();
					}
				}
			});
		} catch (Exception ex) {
		}
	}

	/**
	 * Fires at the end of the list: first 18 plus 6 visible against 24 items gives 24 >= 24.
	 * Setting both flags true and raising pageNo before the request stops the scroll events that
	 * follow from asking again until a reply or failure clears them.
	 */
	public void checkLoadMore(RecyclerView recyclerView, int firstVisible, int visibleItemCount, int totalItemCount) {
		if (recyclerView.getAdapter() != null && firstVisible + visibleItemCount >= totalItemCount) {
			if (!canLoadMore && !hasNextPage&& items.size() > 0) {
				canLoadMore = true;
				hasNextPage = true;
				pageNo++;
				loadNextPage();
			}
		}
	}

	// Requests are delayed by tab position so that neighbouring tabs do not load at the same time
	private void loadInitialData() {

		// With a saved copy, the current tab shows it at once and other tabs after pos times 300
		// ms; then, pos times 1000 ms later, fetchTabDataFromServer updates that copy. A saved
		// copy that fails to parse falls back to the first load and returns. Without a copy, the
		// first load runs after (pos+1) times 300 ms, so pos 2 waits 900 ms. Each delayed request
		// first checks that the activity is still there.
		try {
			shimmerLayout.startShimmerAnimation();
			shimmerLayout.setVisibility(View.VISIBLE);
			if(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey + tabArgs.getTabId(), "").trim().length() > 0)
			{
				try
				{
				if (getActivity() != null && getActivity() instanceof MainActivity) {

					int tabPos = 1;
					try{
						tabPos = getArguments().getInt("pos", 1);
					}catch (Exception e){

					}
					if (tabPos == ((MainActivity) getActivity()).getCurrentTabIndex()) {
						showTabData(new JSONObject(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey + tabArgs.getTabId(), "")));
					} else {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									JSONObject cachedTabData = new JSONObject(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey + tabArgs.getTabId(), ""));

									showTabData(cachedTabData);
								} catch (Exception e) {
								}
							}
						}, tabPos * 300);
					}
				} else {
					// Outside the main activity there is no current tab to compare with, so the
					// saved copy is shown at once.
					showTabData(new JSONObject(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey + tabArgs.getTabId(), "")));

				}
				}catch (Exception e)
				{
					int tabPos = 1;
					try{
						tabPos = getArguments().getInt("pos", 1);
					}catch (Exception ex){

					}

					try {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									if (getActivity() == null || getActivity().isFinishing()) {
										return;
									}
									requestTabData();
								} catch (Exception ex) {

								}
							}
						}, tabPos * 300);
					} catch (Exception ex) {

					}
					return;
				}

				int tabPos=1;

				try{
					tabPos=getArguments().getInt("pos",1);
				}catch (Exception e){

				}
				try {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								if (getActivity() == null || getActivity().isFinishing()) {
									return;
								}
								fetchTabDataFromServer();
							} catch (Exception ex) {
							}
						}
					}, tabPos * 1000);

				} catch (Exception e) {

				}

			}
			else
			{
				int tabPos;

				try{
					tabPos=getArguments().getInt("pos", 1);
				}catch (Exception e){
					tabPos=1;
				}
				tabPos++;



				try {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								if (getActivity() == null || getActivity().isFinishing()) {
									return;
								}
								requestTabData();
							} catch (Exception ex) {
							}
						}
					}, tabPos * 300);

				} catch (Exception e) {

				}


			}
			}catch (Exception e)
			{

			}
		}

	/**
	 * Clears the flag together with the spinner, so startRefresh accepts the next pull.
	 */
	private void stopRefreshing() {
		refreshing = false;

		refreshLayout.setRefreshing(false);
	}

	private void attachScrollListener() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// State 2 is settling after a fling. Otherwise, when at least ten rows are above,
				// a check 500 ms later shows the button if still not settling and firstVisiblePos
				// is still at least 10, and records the choice in the tag; settling hides it after
				// 100 ms if still settling.
				if (newState != 2) {
					scrollState = 1;
					if (layoutManager.findFirstVisibleItemPosition() >= 10) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

									new StringBuilder().append("scrollState====if").append(scrollState);

									if (scrollState == 1 && scrollMode == 1) {

										if (firstVisiblePos >= 10) {
											scrollTopLayout.setTag(1);
											scrollTopLayout.setVisibility(View.VISIBLE);
										} else {
											scrollTopLayout.setTag(0);
											scrollTopLayout.setVisibility(View.GONE);

										}
									} else {
										scrollTopLayout.setTag(0);
										scrollTopLayout.setVisibility(View.GONE);
									}

							}
						}, 500);
					}


				} else {
					scrollState = 0;
					new StringBuilder().append("scrollState====").append(scrollState);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (scrollState == 0) {
								scrollTopLayout.setVisibility(View.GONE);
							}
						}
					}, 100);

				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Counts kept for checkLoadMore at the end of this method, which uses the number
				// of attached children as the visible count.
				childCount = recyclerView.getChildCount();
				itemCount = layoutManager.getItemCount();
				firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
				layoutManager.findLastVisibleItemPosition();
				// Scrolling down adds dy and up subtracts it: 60 then 50 gives 110, showing the
				// card when the first section has a footer; scrolling back under 100 hides it.
				scrollOffset=scrollOffset+dy;
				try {
					if (scrollOffset > 100) {
						if (((HomeSection) items.get(0)).getFooter()!= null) {
							ctaCard.setVisibility(View.VISIBLE);
						} else {
							ctaCard.setVisibility(View.GONE);
						}
					} else {
						ctaCard.setVisibility(View.GONE);
					}
				} catch (Exception ex) {
				}
				try  {
					// While row 0 is on screen the header gets its view. Scrolling down with it
					// under 30 percent visible stops the timer once; otherwise the timer follows
					// the tab's visibility, started only when the recorded position changed.
					if (firstVisiblePos == 0 ) {
						if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
							((MainActivity) getActivity()).updateHeaderTransparency(layoutManager.findViewByPosition(0),getArguments().getInt("pos", -1));
						}
						if (dy > 0) {



							if (getVisiblePercent(layoutManager.findViewByPosition(0))<30) {

								if (tabAdapter != null) {
									Logger.log("Alex here timer lastVisibleFirstItem " + lastVisibleItem);

									scrollable = false;
									if (lastVisibleItem != -1) {
										tabAdapter.setHolderTimerState(false, recyclerView.findViewHolderForAdapterPosition(0));
										lastVisibleItem = -1;
									}




								}
							}
							else {


								if (tabAdapter != null) {
									Logger.log("Alex here timer lastVisibleFirstItem 123" + lastVisibleItem);

									scrollable = getUserVisibleHint();

									if (lastVisibleItem != firstVisiblePos) {

										tabAdapter.setHolderTimerState(getUserVisibleHint(), recyclerView.findViewHolderForAdapterPosition(0));

									}
								}
								lastVisibleItem = firstVisiblePos;

							}
						}

else
{
	if (tabAdapter != null) {
		Logger.log("Alex here timer lastVisibleFirstItem 123" + lastVisibleItem);

		scrollable = getUserVisibleHint();

		if (lastVisibleItem != firstVisiblePos) {

			tabAdapter.setHolderTimerState(getUserVisibleHint(), recyclerView.findViewHolderForAdapterPosition(0));

		}
	}
	lastVisibleItem = firstVisiblePos;


}
					}
				else {
						// Once row 0 is off screen the header gets null and the timer is stopped
						// on each scroll event.
						if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
							((MainActivity) getActivity()).updateHeaderTransparency(null,getArguments().getInt("pos", -1));
						}

						if (tabAdapter != null) {
							scrollable=false;
							tabAdapter.setHolderTimerState(false, recyclerView.findViewHolderForAdapterPosition(0));
							lastVisibleItem = -1;
						}

					}
				} catch (Exception e) {

				}



				checkLoadMore(recyclerView, firstVisiblePos, childCount, itemCount);
			}
		});
	}


	/**
	 * Builds the adapter only when none is attached, adding the sticky header and footer when the
	 * last section is type 29 with tags; later calls only notify. It expects items to hold at
	 * least one section.
	 */
	private void renderTabList() {
		try {
			if (shimmerLayout != null) {
				shimmerLayout.stopShimmerAnimation();
				shimmerLayout.setVisibility(View.GONE);
			}
			loadingLayout.setVisibility(View.GONE);
		} catch (Exception ignore) {
		}
		if (recyclerView.getAdapter() == null) {
			tabAdapter = new ListingAdapter(getActivity(), items, this, layoutManager,this,tabArgs);
			tabAdapter.setPagingListener(this);

			if(items.get(items.size()-1)!=null&&((HomeSection) items.get(items.size()-1)).getCategoryTypeId()==29&&((HomeSection) items.get(items.size()-1)).getTags()!=null && ((HomeSection) items.get(items.size()-1)).getTags().size()>0) {
				recyclerView.addItemDecoration(new StickyHeaderDecoration(tabAdapter));
				tabAdapter.setFooterEnabled(true);

			}

			tabAdapter.setFilteredList(txnButtons);
			recyclerView.setAdapter(tabAdapter);
		} else {
			tabAdapter.notifyDataSetChanged();
		}
		adapterReady = true;
		// This check runs again on every render, so a refresh resets tabItem and starts paging
		// from the first page again.
		if(items.get(items.size()-1)!=null&&((HomeSection) items.get(items.size()-1)).getCategoryTypeId()==29&&((HomeSection) items.get(items.size()-1)).getTags()!=null && ((HomeSection) items.get(items.size()-1)).getTags().size()>0) {
			// Taken on each render, so after a refresh the link is read again and asked for with
			// pageNo 1.
			tabItem=(LinkItem) ((HomeSection) items.get(items.size()-1)).getTags().get(0);
			loadNextPage();
		}
	}

	@Override
	public boolean isSelected() {

		Logger.log("Alex here timer firstposition isScrollbaleView"+firstVisiblePos+" "+scrollable);
		return scrollable;
	}

	@Override
	public void refresh() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);


		try {
			if (tabAdapter != null) {
				layoutManager.findFirstVisibleItemPosition();

				if (getVisiblePercent(layoutManager.findViewByPosition(0)) < 30) {

					if (tabAdapter != null) {
						Logger.log("Alex here timer lastVisibleFirstItem " + lastVisibleItem);

						scrollable = false;
						if (lastVisibleItem != -1) {
							tabAdapter.setHolderTimerState(false, recyclerView.findViewHolderForAdapterPosition(0));
							lastVisibleItem = -1;
						}


					}
				} else {


					if (tabAdapter != null) {
						Logger.log("Alex here timer lastVisibleFirstItem 123" + lastVisibleItem);

						scrollable = getUserVisibleHint();
						tabAdapter.setHolderTimerState(getUserVisibleHint(), recyclerView.findViewHolderForAdapterPosition(0));

					}
				}


			}
		}catch (Exception e)
		{

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (tabAdapter != null) {
			// Restarts the timer only when row 0 is the first visible one, and records the
			// position so the scroll listener does not start it again.
			int firstVisibleFirstItem=layoutManager.findFirstVisibleItemPosition();

			if (firstVisibleFirstItem == 0 ) {
				tabAdapter.setHolderTimerState(getUserVisibleHint(), recyclerView.findViewHolderForAdapterPosition(0));

			}
			 lastVisibleItem =  firstVisibleFirstItem;
		}
		AppUtils.hideKeyboardDelayed(getActivity());
		Logger.log("Alex here homealltabfragnew resume");

	}

	public void scrollToTop() {
		try {
			// Hides the card and zeroes the running offset, so it returns only after another 100
			// pixels of downward scroll.
			scrollOffset=0;
			ctaCard.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	/**
	 * Does what the scroll-top button's click does, for callers outside this fragment.
	 */
	public void hideScrollTop() {
		try {
			if (items.size()>=0) {

				recyclerView.scrollToPosition(0);
				scrollTopLayout.setVisibility(View.GONE);
					scrollToTop();
			}
		}catch (Exception e){

		}
	}

	private void showResults(JSONObject response) {

		try {
			Logger.log("Alex here json 897979 jhjkhkjhki jkkhjkhk "+ response);


			// Acts only when results is an object with a non-empty data array. Otherwise both
			// paging flags stay true, so scrolling asks for no further page.
			if (response != null && response.has("results") && response.get("results") instanceof JSONObject) {

				if (response.optJSONObject("results") != null && response.optJSONObject("results").optJSONArray("data") != null && response.optJSONObject("results").optJSONArray("data").length() > 0) {
					DeepLinkHandler.getInstance().parseResults(response, items, new LinkedHashMap<>(), "", "");

					if (recyclerView.getAdapter() == null) {
						tabAdapter = new ListingAdapter(getActivity(), items, this, layoutManager, this, tabArgs);
						tabAdapter.setPagingListener(this);
						tabAdapter.setFilteredList(txnButtons);
						tabAdapter.setFooterEnabled(true);

						recyclerView.setAdapter(tabAdapter);

					} else {
						tabAdapter.setFilteredList(txnButtons);
						tabAdapter.setFooterEnabled(true);

						tabAdapter.notifyDataSetChanged();
					}


					// Clearing both flags releases the paging lock for the next page, and
					// dataLoaded lets pull-to-refresh run.
					canLoadMore = false;
					hasNextPage = false;
					dataLoaded = true;
					Logger.log("Alex here json 79879 jjhjhjkhk");

				}
				else
				{

					Logger.log("Alex here json else");

				}
			}
			else
			{

				Logger.log("Alex here json else");

			}
		} catch (Exception ex) {

			Logger.log("Alex here json iuwuiwuwiur"+ex.getMessage());

		}

	}


	public void startRefresh() {
		// A pull while a refresh is running or before the first paged result only hides the
		// spinner; offline shows an error toast and hides it too.
		if (!refreshing&&dataLoaded) {
			refreshing = true;

			if (NetworkChecker.getInstance().isNetworkAvailable(Justdialb2bApplication.getInstance())) {
				requestRefreshTab();
			} else {
				AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.network_error));
				stopRefreshing();
			}
		} else {
			stopRefreshing();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		destroyed=true;
	}
}
