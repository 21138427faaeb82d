/*
 * Shows a folder's image paths as a three-column grid and reveals them in pages of 60 as the user
 * scrolls. onCreateView builds the grid and its spacing, reads the path list from the arguments
 * under DATA_KEY, attaches the scroll listener and calls loadFolderItems. loadFolderItems wraps
 * each path in a GalleryItem, marking it selected when the hosting Gallery activity already holds
 * its content URI string, and then fills the first page and creates the adapter. Later pages come
 * from checkLoadMore and loadPage, which share currentPage, pageCount, isLoading and
 * lastCheckedPosition. Taps arrive through onItemSelected, which updates the item and forwards the
 * path to the activity's selection toggle.
 */
package app.leads;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.profile.Gallery;

import java.util.ArrayList;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class FolderDetailsFragment extends Fragment implements GalleryAdapter.ItemListener {

    public View rootView;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    /**
     * Only GridSpacingDecoration reads spanCount; the GridLayoutManager in onCreateView is built
     * with a literal 3, so the two must be changed together or the spacing columns stop matching
     * the grid.
     */
    public int spanCount = 3;
    public int spacing = 5;
    public boolean includeEdge = true; // margin around all items not only between items

    /**
     * lastCheckedPosition is the total item count last seen at the bottom of the list, so
     * checkLoadMore acts at most once for each list length.
     */
    public int firstVisiblePosition, visibleCount, totalCount, pageCount, lastCheckedPosition = 0;

    public static String DATA_KEY = "FOLDER_DETAILS_DATA", NAME_KEY = "FOLDER_DETAILS_NAME";

    /**
     * folderPaths holds path Strings. allItems holds one GalleryItem per path, and loadedItems
     * holds the prefix of allItems that has been paged in so far, in the same order.
     */
    public ArrayList folderPaths = new ArrayList(), allItems, loadedItems;

    public int currentPage = 1;
    /**
     * Only the pageCount calculation reads pageSizeText; loadPage and the first-page loop use a
     * literal 60, so the text and those literals must stay equal.
     */
    public String pageSizeText = "60";
    public GalleryAdapter adapter;

    /**
     * isLoading starts true, so no scroll event can request a page before loadFolderItems has
     * filled the first one.
     */
    public boolean isLoading = true;

    public LayoutInflater inflater;

    public FolderDetailsFragment() {
        // Required empty public constructor

    }

    /**
     * Appends the slice of allItems for currentPage. For example, with 130 items and page 3,
     * toIndex 180 is clipped to 130, so indices 120 to 129 are copied. The footer is then hidden
     * on the last page.
     */
    public final void loadPage() {

        int toIndex = currentPage * 60;

        if (toIndex >= allItems.size()) {
            toIndex = allItems.size();
        }

        for (int i = (currentPage - 1) * 60; i < toIndex; i++) {
            loadedItems.add(allItems.get(i));
        }

        adapter.notifyDataSetChanged();

        if (currentPage == pageCount) {
            adapter.setShowingFooter(false);
        }

        // Clearing the flag is what lets checkLoadMore fetch the next page.
        isLoading = false;

    }

    /**
     * Acts when the last visible position reaches the end, for example first 54 + visible 6 >=
     * total 60. The lastCheckedPosition guard ignores repeated scroll events at the same total,
     * the page guard stops at pageCount, and isLoading blocks while a page is being added.
     */
    public final void checkLoadMore(RecyclerView recyclerView, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
        if (recyclerView.getAdapter() != null && (firstVisiblePosition + visibleItemCount) >= totalItemCount) {
            if (totalItemCount != lastCheckedPosition) {
                lastCheckedPosition = totalItemCount;
                if (!(currentPage >= pageCount)) {
                    if (!isLoading) {
                        currentPage = currentPage + 1;
                        isLoading = true;
                        if (currentPage > pageCount) {
                            adapter.setShowingFooter(false);
                        } else {
                            adapter.setShowingFooter(true);
                            loadPage();
                        }
                    }
                }
            }
        }
    }

    public final void loadFolderItems() {

        try {


            // With no paths, nothing is built and no adapter is set, so the scroll check never
            // passes its adapter test.
            if (folderPaths != null && folderPaths.size() > 0) {

                allItems = new ArrayList();
                loadedItems = new ArrayList();


                for (int i = 0; i < folderPaths.size(); i++) {
                    GalleryItem item = new GalleryItem();
                    item.setPath((String) folderPaths.get(i));

                    // An item counts as selected when the activity's selection contains the
                    // external images content URI with this path appended, compared as a string.
                    if (((Gallery) getActivity()).getSelectedImages().contains(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getPath()).toString())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }

                    item.setFlagged(false);
                    allItems.add(item);
                }


                // pageCount is the item count divided by 60, rounded up: 130 items give 2.17,
                // which rounds to 3 pages, and 60 items give exactly 1. It is never 0 here because
                // the list is non-empty.
                pageCount = (int) Math.ceil(Float.parseFloat(String.valueOf(allItems.size())) / Float.parseFloat(pageSizeText));

                // A single page shows every item at once and never turns the footer on.
                if (pageCount == 1) {
                    for (int i = 0; i < allItems.size(); i++) {

                        loadedItems.add(allItems.get(i));

                    }
                    adapter = new GalleryAdapter(getActivity(), layoutManager, loadedItems, this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    isLoading = false;
                } else {
                    // Two or more pages mean more than 60 items exist, so indices 0 to 59 are in
                    // range.
                    for (int i = 0; i < 60; i++) {

                        loadedItems.add(allItems.get(i));

                    }
                    adapter = new GalleryAdapter(getActivity(), layoutManager, loadedItems, this);

                    recyclerView.setAdapter(adapter);
                    // The footer is shown because further pages follow.
                    adapter.setShowingFooter(true);
                    adapter.notifyDataSetChanged();
                    isLoading = false;

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The listener is added only for a GridLayoutManager; onCreateView installs one before calling
     * this.
     */
    public final void attachScrollListener() {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The counts are read fresh from the grid on every scroll event and stored in
                    // the fields before checkLoadMore runs.
                    totalCount = layoutManager.getItemCount();
                    visibleCount = layoutManager.getChildCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    getScrollOffset();

                    checkLoadMore(FolderDetailsFragment.this.recyclerView, firstVisiblePosition, visibleCount, totalCount);

                }
            });
        }
    }

    /**
     * Estimates the scrolled distance as the first visible position times the first child's
     * height, minus that child's top. For example, position 6, height 200 and top -50 give 50 +
     * 1200 = 1250. It returns 0 while no child is laid out.
     */
    public int getScrollOffset() {
        //Assume all views are same height as child(0)

        View child = layoutManager.getChildAt(0);
        if (child == null) {
            return 0;
        }

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int scrollY = -(child.getTop()) + firstVisiblePosition * (child.getHeight());
        return scrollY;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing rootView keeps the loaded pages when the view is requested again, and it skips
        // adding a second scroll listener and reloading.
        if (rootView != null) {
            return rootView;
        }
        this.inflater = inflater;


        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutIds.fragmentFolderDetails, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.folderRecyclerView);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge));
        recyclerView.setLayoutManager(layoutManager);

        // The fragment must be created with arguments holding the path list under DATA_KEY.
        folderPaths = (ArrayList) getArguments().getSerializable(FolderDetailsFragment.DATA_KEY);

        // The listener is attached before loading; isLoading stays true until loadFolderItems
        // finishes, so nothing pages early.
        attachScrollListener();

        loadFolderItems();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Selecting is refused once the activity reports 25 selected, while deselecting always goes
     * through. The position indexes both loadedItems and allItems, which line up because
     * loadedItems is an ordered prefix of allItems.
     */
    @Override
    public void onItemSelected(int position, String itemPath, Boolean itemSelected) {

        if (itemSelected) {
            if (((Gallery) getActivity()).getSelectedCount() < 25) {
                GalleryItem item = (GalleryItem) loadedItems.get(position);

                item.setSelected(itemSelected);

                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                // Writing the item back at the same index keeps allItems in step with what the
                // grid shows.
                allItems.set(position, item);
                ((Gallery) getActivity()).toggleSelection(itemPath);
            }
        } else {
            GalleryItem item = (GalleryItem) loadedItems.get(position);

            item.setSelected(itemSelected);

            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            allItems.set(position, item);
            ((Gallery) getActivity()).toggleSelection(itemPath);
        }
    }
}
