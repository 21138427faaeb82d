/*
 * Hosts the help menu: it inflates a header and an expandable list, then attaches a
 * HelpMenuAdapter that supplies the rows and handles taps. The fragment is retained across
 * configuration changes. onDestroyView drops every view reference, so the next onCreateView
 * inflates and binds a fresh tree for the new activity.
 */
package app.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class HelpMenuFragment extends Fragment {
    public View root;
    public ExpandableListView menuList;
    public JdCustomTextView titleText;
    public AppCompatImageView backButton;
    public ImageView logoImage;
    public LinearLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields, but root is released in onDestroyView, so the
        // views and adapter are rebuilt with each new view.
        setRetainInstance(true);
    }

    /**
     * menuList must already be bound, because the adapter takes the list and registers itself as
     * the list's child click listener.
     */
    public final void setupAdapter() {
        HelpMenuAdapter adapter = new HelpMenuAdapter(getActivity(), menuList);
        menuList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is non-null only between onCreateView and onDestroyView, and returning it skips
        // binding the views again.
        if (root != null) {
            return root;
        }

        root = inflater.inflate(LayoutIds.help_menu_fragment, container, false);

        menuList = (ExpandableListView) root.findViewById(ResourceIds.menu_list);
        // The view with the back_button id is held as logoImage and given the back action. The
        // header_action_icon view is held as backButton and is hidden.
        logoImage = root.findViewById(ResourceIds.back_button);
        titleText = root.findViewById(ResourceIds.title_text);
        backButton = root.findViewById(ResourceIds.header_action_icon);
        adContainer = root
                .findViewById(ResourceIds.ad_container);

        backButton.setVisibility(View.GONE);

        titleText.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.help_menu_title));

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        setupAdapter();
        Justdialb2bApplication.getInstance().applyStatusBarPadding(adContainer);
        return root;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing root makes the guard in onCreateView inflate a new tree, instead of returning
        // views tied to the destroyed activity.
        root = null;
        menuList = null;
        titleText = null;
        backButton = null;
        logoImage = null;
        adContainer = null;
    }
}
