/*
 * Shows catalogue home sections in a two-column grid and starts or stops playback of the item at
 * position 0 as it scrolls into and out of view. onCreateView parses the "catalogue_home_data"
 * argument into HomeSection items. It then adds banner items from the data of the last entry it
 * did not place in the list, and installs a CatalogueImagesFragment adapter with a scroll
 * listener. The scroll listener, onPause, onResume and setUserVisibleHint share autoPlayEnabled,
 * currentPlayingPosition and paused, and each calls the adapter's updatePlayback with the holder
 * at position 0. onItemClick records selectedPosition, which pausePlayback uses to stop that row's
 * player.
 */
package catalogue;

import a2.Player;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.player.Container;
import com.selraren.android.player.PlayerView;

import app.common.Logger;
import app.common.PositionDividerDecoration;
import app.filter.ResultPageListModel;
import app.home.HomeSection;
import app.home.ItemActionListener;
import app.home.Selectable;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import yb.PlayerSelector;

public class HomeProductFragment extends Fragment implements ItemActionListener, Selectable {


    public ArrayList itemList = new ArrayList();
    public View rootView;
    public Container recyclerView;
    public GridLayoutManager layoutManager;
    public QueryListener listener;
    /**
     * DEFAULT while the fragment is visible to the user and NONE while it is not. The Container
     * receives the current value 200 ms after each change.
     */
    public PlayerSelector playerSelector = PlayerSelector.DEFAULT;

    public final Handler handler = new Handler();



    public int childTabIndex = 0;
    public Fragment childFragment;
    public ResultPageListModel resultPageList = new ResultPageListModel();
    /**
     * Whether position 0 may play. It is cleared when that item drops under 30 percent visible or
     * stops being the first visible row, and otherwise follows getUserVisibleHint.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Running sum of vertical scroll deltas since the listener was attached. This field and the
     * three below it are refreshed on every scroll event.
     */
    public int scrolledDistance = 0;
    public int visibleChildCount;
    public int totalItemCount;
    public int firstVisiblePosition;
    /**
     * -1 after playback is stopped here; otherwise the first visible position recorded by the
     * scroll listener or onResume.
     */
    public int currentPlayingPosition = -1;

    /**
     * Must run after layoutManager is set, because every scroll event reads it; onCreateView calls
     * it once, right after creating the layout manager.
     */
    public final void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                visibleChildCount = rv.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleFirstItem = layoutManager.findLastVisibleItemPosition();
                scrolledDistance = scrolledDistance + dy;
                // Any exception, including a ClassCastException when the adapter is not a
                // CatalogueImagesFragment, is swallowed for that scroll event.
                try {

                    int playerViewHalfVisible = 0;
                    // Only position 0 is played. When it is the first visible row and the list
                    // moves down, it keeps playing while at least 30 percent is on screen. For
                    // example, a 400 px row whose visible top is 300 gives (400-300)*100/400 = 25,
                    // which stops it.
                    if (firstVisiblePosition == 0) {
                        if (dy > 0) {
                            //returns > 0 if any of the playerView is visible
                            playerViewHalfVisible = getVisibilityPercent(layoutManager.findViewByPosition(0));
                            if (playerViewHalfVisible<30) {
                                if (recyclerView.getAdapter() != null) {
                                    Logger.log("Arjun here timer lastVisibleFirstItem " + currentPlayingPosition);
                                    autoPlayEnabled = false;
                                    // updatePlayback(false) is sent only if something was playing,
                                    // so repeated events below the threshold do not send it again.
                                    if(currentPlayingPosition!=-1) {
                                        ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(false, rv.findViewHolderForAdapterPosition(0));
                                        currentPlayingPosition = -1;
                                    }
                                }
                            } else {
                                if (recyclerView.getAdapter() != null) {
                                    Logger.log("Arjun here timer lastVisibleFirstItem 123" + currentPlayingPosition);
                                    autoPlayEnabled = getUserVisibleHint();
                                    // Playback is requested only when the recorded position
                                    // differs, so it starts once on returning to the top rather
                                    // than on every scroll event.
                                    if (currentPlayingPosition != firstVisiblePosition) {
                                        ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(getUserVisibleHint(), rv.findViewHolderForAdapterPosition(0));
                                    }
                                }
                                currentPlayingPosition = firstVisiblePosition;
                            }

                        } else {
                            // Scrolling up, or a zero delta, with position 0 first visible skips
                            // the visibility check and allows playback according to the visibility
                            // hint.
                            if (recyclerView.getAdapter() != null) {
                                Logger.log("Arjun here timer lastVisibleFirstItem 123" + currentPlayingPosition);
                                autoPlayEnabled = getUserVisibleHint();
                                if (currentPlayingPosition != firstVisiblePosition) {
                                    ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(getUserVisibleHint(), rv.findViewHolderForAdapterPosition(0));
                                }
                            }
                            currentPlayingPosition = firstVisiblePosition;
                        }

                    } else {


                        // Once position 0 is no longer the first visible row, every scroll event
                        // stops its playback and clears the recorded position.
                        if (recyclerView.getAdapter() != null) {
                            autoPlayEnabled = false;
                            ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(autoPlayEnabled, rv.findViewHolderForAdapterPosition(0));
                            currentPlayingPosition = -1;

                        }


                    }

                } catch (Exception ex) {
                }
            }
        });
    }


    /**
     * Set by onPause or when setUserVisibleHint hides the fragment, and cleared by onResume or
     * when it is shown again. hasMore reports it.
     */
    public boolean paused = false;

    public void setListener(QueryListener listener) {
        this.listener = listener;
    }



    /**
     * Shared by getVisibilityPercent and the three helpers below. The helpers read whatever
     * getLocalVisibleRect last wrote, so their answers hold only right after that call.
     */
    public final Rect visibleRect = new Rect();

    // Percentage of the child's height that is currently on screen.
    public int getVisibilityPercent(View child) {
        // A cut-off top gives the share below the cut, a cut-off bottom gives the share above it,
        // and any case that is not fully hidden gives 100. For a 400 px child with visible bottom
        // 120 the result is 120*100/400 = 30. A null child returns 0.
        int visibility = 0;
        try {
            if (child != null) {
                child.getLocalVisibleRect(visibleRect);
                int height = child.getHeight();
                if (isTopPartiallyVisible())
                    visibility = (height - visibleRect.top) * 100 / height;
                else if (isPartiallyVisibleBottom(height))
                    visibility = visibleRect.bottom * 100 / height;
                else if (!isFullyHidden())
                    visibility = 100;
            }
        } catch (Exception e) {
        }
        return visibility;

    }


    public final boolean isPartiallyVisibleBottom(int childHeight) {
        return visibleRect.bottom > 0 && visibleRect.bottom < childHeight;
    }

    public final boolean isTopPartiallyVisible() {
        return visibleRect.top > 0;
    }

    public final boolean isFullyHidden() {
        return visibleRect.bottom < 0 && visibleRect.top < 0;
    }




    /**
     * Forwards the query to the listener from setListener. With no listener, the
     * NullPointerException is swallowed and the query is dropped.
     */
    public void dispatchQuery(String query) {
        try {
            listener.onQuerySelected(query);
        } catch (Exception e) {

        }

    }


    public void setChildFragment(int pos, Fragment fragment) {
        childTabIndex = pos;
        childFragment = fragment;

    }

    /**
     * If the row's PlayerView has a player, playback resumes, rewinding first if it has ended.
     * Without a player, the item is marked changed so the adapter rebinds it. An off-screen row
     * yields a null view whose exception is swallowed, so nothing happens.
     */
    public void startPlayingPosition(int position) {
        try {

            Logger.log("Arjun here startPlayingPosition " + position);
            if (position >= 0) {
                View view = layoutManager.findViewByPosition(position);
                PlayerView playerView = (PlayerView)view.findViewById(ResourceIds.player_view);


                if (playerView != null && playerView.getPlayer() != null) {
                    // State 4: playback has ended, so restart from the beginning.
                    if (playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                        playerView.getPlayer().seekTo(0);
                        playerView.getPlayer().setPlayWhenReady(true);
                    } else
                        playerView.getPlayer().setPlayWhenReady(true);
                } else {
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Position last recorded by onItemClick, or -1. Only pausePlayback reads it.
     */
    public int selectedPosition = -1;

    @Override
    public void onPageSelected(int position) {
        // The row recorded by onItemClick is stopped before the new position starts.
        pausePlayback();
        startPlayingPosition(position);
    }


    /**
     * Uses the same lookup as startPlayingPosition but only stops playback; a row with no player
     * is rebound instead.
     */
    public void pausePlayback() {
        try {
            if (selectedPosition >= 0) {
                View view = layoutManager.findViewByPosition(selectedPosition);
                PlayerView playerView = (PlayerView)view.findViewById(ResourceIds.player_view);

                if (playerView != null && playerView.getPlayer() != null)
                    playerView.getPlayer().setPlayWhenReady(false);
                else {
                    recyclerView.getAdapter().notifyItemChanged(selectedPosition);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isSelected() {
        // Reports autoPlayEnabled as this fragment's selected state.
        return autoPlayEnabled;
    }

    @Override
    public boolean hasMore() {
        // Reports the paused flag.
        return paused;
    }

    @Override
    public void onItemClick(int position) {
        selectedPosition = position;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // A cached rootView is returned unchanged when the view is recreated, so parsing and
            // adapter setup run only on the first call.
            if (rootView != null) {

                return rootView;
            }
            rootView = inflater.inflate(LayoutIds.fragment_home_product, container, false);
            recyclerView = rootView.findViewById(ResourceIds.player_container);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The player selector is applied 200 ms later instead of at once, and the runnable
            // checks recyclerView before using it.
            handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(recyclerView!=null) {
                                            recyclerView.setPlayerSelector(playerSelector);
                                        }
                                    }
                                },
                    200);


            // The serialized "resultPageListModel" argument replaces the empty default only when
            // it is present.
            if(getArguments()!=null && getArguments().getSerializable("resultPageListModel")!=null) {
                resultPageList = ((ResultPageListModel)getArguments().getSerializable("resultPageListModel"));
            }

            // Parsing runs only for a non-blank "catalogue_home_data" string. Without one, the
            // list never gets a layout manager or adapter, and the playback methods end in their
            // catch blocks.
            if (getArguments() != null && Objects.requireNonNull(getArguments()).getString("catalogue_home_data") != null && Objects.requireNonNull(getArguments().getString("catalogue_home_data")).trim().length() > 0) {
                try {
                    JSONObject response = new JSONObject(Objects.requireNonNull(getArguments().getString("catalogue_home_data")));
                    if (response.optJSONObject("results") != null) {
                        JSONArray dataArry = new JSONArray();
                        dataArry = response.optJSONObject("results").optJSONArray("data");
                        if (dataArry != null && dataArry.length() > 0) {
                            try {
                                JSONObject secondBannerData=null;
                                // Each entry of results.data becomes one HomeSection, filled from
                                // cid, ctid, cdpos and slide when each is present.
                                for (int i = 0, size = dataArry.length(); i < size; i++) {
                                    JSONObject jsonObject = (JSONObject) dataArry.get(i);

                                    if(jsonObject.optString("ctid") !=null && jsonObject.optString("ctid").equalsIgnoreCase("20")){

                                        // The decoration receives the entry's index in the data
                                        // array, not its position in itemList.
                                        recyclerView.addItemDecoration(new PositionDividerDecoration(getActivity(), i));

                                    }
                                    HomeSection _section = new HomeSection();
                                    if (jsonObject.has("cid"))
                                        _section.setCategoryId(jsonObject.optString("cid"));
                                    if (jsonObject.has("ctid"))
                                        _section.setCategoryTypeId(jsonObject.optInt("ctid"));
                                    if (jsonObject.has("cdpos"))
                                        _section.setCategoryPosition(jsonObject.optString("cdpos"));
                                    if(jsonObject.has("slide"))
                                        _section.setSlideEnabled(jsonObject.optBoolean("slide",false));

                                    // Entries with a data object and a type other than 20 go into
                                    // itemList. Every other entry replaces secondBannerData with
                                    // its data, or with null if it has none, so only the last such
                                    // entry counts.
                                    if (jsonObject.optJSONObject("data") != null && _section.getCategoryTypeId() != 20){
                                        _section.setRawData(jsonObject.optJSONObject("data"));
                                        itemList.add(_section);
                                    }
                                    else{
                                        secondBannerData = jsonObject.optJSONObject("data");//taking the secondBannerData
                                    }
                                }
                                if(null != secondBannerData){
                                    try{
                                        JSONObject bannerObj =secondBannerData.optJSONObject("results");

                                        String compName=getArguments().getString("compName");

                                        HomeSection _section = new HomeSection();
                                        // A section of type -100 goes into itemList ahead of the
                                        // call that receives itemList together with the banner's
                                        // "results" object.
                                        _section.setCategoryTypeId(-100);
                                        itemList.add(_section);

                                        DeepLinkHandler.getInstance().addBannerItems(bannerObj,itemList,new LinkedHashMap<>(),
                                                "",compName);


                                    }
                                    catch(Exception e){

                                    }
                                }
                                // The layout manager, scroll listener and adapter are set only
                                // here, after itemList is complete. The adapter also receives
                                // secondBannerData and resultPageList.
                                layoutManager = new GridLayoutManager(getActivity(), 2);
                                recyclerView.setLayoutManager(layoutManager);
                                attachScrollListener();
                                CatalogueImagesFragment substanceListAdapter = new CatalogueImagesFragment(getActivity(), itemList, listener,this,layoutManager,this,secondBannerData,resultPageList);
                                substanceListAdapter.setItemListener(this);
                                recyclerView.setAdapter(substanceListAdapter);
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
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
        // Sets paused, stops the clicked row, then stops position 0 through the adapter and clears
        // currentPlayingPosition.
        paused = true;
        pausePlayback();

        try {
            if (recyclerView.getAdapter() != null) {
                ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(false, recyclerView.findViewHolderForAdapterPosition(0));
                currentPlayingPosition = -1;
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        try {
            if (recyclerView.getAdapter() != null) {
                // Position 0 resumes only if it is the first visible row, and then only if the
                // fragment is visible to the user. currentPlayingPosition takes the first visible
                // position either way, which is -1 when no row is laid out.
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisiblePosition == 0) {
                    ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(getUserVisibleHint(), recyclerView.findViewHolderForAdapterPosition(0));
                }
                currentPlayingPosition = firstVisiblePosition;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility to the user switches the player selector and the paused flag together.
        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
            paused = false;
        } else {
            playerSelector = PlayerSelector.NONE;
            paused = true;

        }
        // The selector is applied 200 ms later through the shared handler, and any error is
        // ignored.
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if(recyclerView!=null) {
                                            recyclerView.setPlayerSelector(playerSelector);
                                        }
                                    }catch (Exception ex){}
                                }
                            },
                200);


        try {
            // Before onCreateView has run, recyclerView is null, so this throws and is swallowed;
            // only the selector and paused change.
            if (recyclerView.getAdapter() != null) {
                int lastVisibleFirstItem = layoutManager.findFirstVisibleItemPosition();
                int playerViewHalfVisible = 0;
                playerViewHalfVisible = getVisibilityPercent(layoutManager.findViewByPosition(0));
                // Applies the same 30 percent test as the scroll listener but ignores the first
                // visible position. At or above the threshold, updatePlayback is called every time
                // and currentPlayingPosition is left unchanged.
                if (playerViewHalfVisible < 30) {
                    if (recyclerView.getAdapter() != null) {
                        Logger.log("Arjun here timer lastVisibleFirstItem " + currentPlayingPosition);
                        autoPlayEnabled = false;
                        if(currentPlayingPosition!=-1) {
                            ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(false, recyclerView.findViewHolderForAdapterPosition(0));
                            currentPlayingPosition = -1;
                        }
                    }


                } else {
                    if (recyclerView.getAdapter() != null) {
                        Logger.log("Arjun here timer lastVisibleFirstItem 123" + currentPlayingPosition);
                        autoPlayEnabled = getUserVisibleHint();
                        ((CatalogueImagesFragment) recyclerView.getAdapter()).updatePlayback(getUserVisibleHint(), recyclerView.findViewHolderForAdapterPosition(0));
                    }
                }


            }
        } catch (Exception e) {
        }
    }

}
