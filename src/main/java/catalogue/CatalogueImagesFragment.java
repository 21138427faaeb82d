/*
 * Adapts the home tab's section adapter to the constructor and method names a product grid
 * fragment calls. The activity, items, fragment and layout manager go to the superclass, with null
 * as the fifth argument and a new TabItem. The query listener, banner JSON and result model are
 * only kept on public fields here. The click listener, the item listener and playback changes are
 * forwarded to superclass methods.
 */
package catalogue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ResultPageListModel;
import app.home.HomeTabAdapter;
import app.home.ItemActionListener;
import app.home.Selectable;
import app.home.TabItem;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The grid adapter of HomeProductFragment: the home tab's section adapter (HomeTabAdapter) over the
 * catalogue's HomeSection list, under the name and calls the fragment uses.
 */
public class CatalogueImagesFragment extends HomeTabAdapter {
    public QueryListener listener;
    public JSONObject bannerData;
    public ResultPageListModel detailInfo;

    public CatalogueImagesFragment(Activity activity, ArrayList items, QueryListener listener, Fragment fragment, GridLayoutManager layoutManager, Selectable clickListener, JSONObject bannerData, ResultPageListModel detailInfo) {
        super(activity, items, fragment, layoutManager, null, new TabItem());
        this.listener = listener;
        this.bannerData = bannerData;
        this.detailInfo = detailInfo;
        // This runs after super() returns, so the superclass constructor runs before this click
        // listener is set.
        setClickListener(clickListener);
    }

    public void setItemListener(ItemActionListener itemListener) {
        setLoadListener(itemListener);
    }

    /**
     * play true resumes the first row's video (or auto-scroll), false pauses it.
     */
    public void updatePlayback(boolean play, RecyclerView.ViewHolder holder) {
        updateHolderState(play, holder);
    }
}
