/*
 * Drives a two-group expandable help menu. Group and child labels come from fixed string
 * resources, views are filled from those arrays, and a tap on a child is routed by its group and
 * child index to click tracking and then an action. Group 0 opens feedback or the store listing,
 * and group 1 opens web pages or the help center fragment. The adapter registers itself as the
 * list's child click listener when it is built, and each group view it draws also expands that
 * group, so children show without the user opening groups.
 */
package app.leads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class HelpMenuAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnChildClickListener {
	public Activity activity;
	public ExpandableListView listView;

	public long lastId = 0;

	/**
	 * These are the arrays the adapter serves, and childNames[g] holds the children of
	 * groupNames[g]. They start empty, and the constructor points them at the default arrays.
	 */
	public String[] groupNames = new String[0];
	public String[][] childNames = new String[0][];

	/**
	 * Field initializers read application resources each time an adapter is created, so the
	 * application instance must already exist by then.
	 */
	public String[] defaultGroupNames = {Justdialb2bApplication.getInstance().getResources().getString(StringResIds.group_support), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.group_about)};
	/**
	 * The switch statements key on this order. Group 0 children map to handleFeedbackItem cases 0
	 * and 1, and group 1 children map to openInfoPage cases 0 to 4, so moving a label without
	 * moving its case sends the tap to the wrong action.
	 */
	public String[][] defaultChildNames = {{Justdialb2bApplication.getInstance().getResources().getString(StringResIds.feedback), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.rate_this_app)},{Justdialb2bApplication.getInstance().getResources().getString(StringResIds.who_are_we), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.policies),Justdialb2bApplication.getInstance().getResources().getString(StringResIds.terms_of_service),Justdialb2bApplication.getInstance().getResources().getString(StringResIds.infringement_policy),Justdialb2bApplication.getInstance().getResources().getString(StringResIds.help_center)}};

	/**
	 * Because the field is static final, the URL is assembled once, when the class is initialized,
	 * from the stored user number and email, with empty text for either if unset. Preference
	 * changes made after that do not reach it.
	 */
	public final static String FEEDBACK_URL = "https://www.bizlink.example/cms/feedback-menu?mobile="
			+ AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", "")
			+ "&name="
			+ AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_email", "")  + "&hide_header=1";

	public HelpMenuAdapter(final Activity activity,
			final ExpandableListView listView) {

		this.activity = activity;
		this.listView = listView;
		// Once registered, the list calls onChildClick for taps on child rows.
		this.listView.setOnChildClickListener(this);
        this.groupNames = defaultGroupNames;
        this.childNames = defaultChildNames;
	}

	/**
	 * Returning true tells the list the click is consumed, so no default handling follows.
	 */
	public boolean onChildClick(final ExpandableListView parent, final View v,
			final int groupPosition, final int childPosition, final long id) {
		onChildSelected(groupPosition, childPosition);
		return true;
	}

	public final void onChildSelected(final int groupPosition,
			final int childPosition) {
		// Group indices other than 0 and 1 fall to default and do nothing.
		switch (groupPosition) {
		case 0:
			handleFeedbackItem(childPosition);
			break;
		case 1:
			openInfoPage(childPosition);
			break;

		default:
			break;
		}
	}

	/**
	 * Only positions 0 and 1 set a drawable; any other position leaves the image as it was.
	 */
	public final void setGroupIcon(final int groupPosition, final ImageView iv) {
		switch (groupPosition) {
		case 0:
			iv.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), DrawableIds.ic_group_support, null));
			break;
		case 1:
			iv.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), DrawableIds.ic_group_about, null));
			break;
		default:
			break;
		}
	}

    public final void openInfoPage(int position) {


        switch (position) {

            case 0:

                // start who are we page
                String url = "https://wap.bizlink.example/whoarewe.php?" + "source="
                        + "21" + "&wap=" + "21"
                        + "&native=1&version=" + "243";

                // Tracking runs in its own try block, so a failure there is printed and the page
                // still opens.
                try {
                    DeepLinkHandler.getInstance().trackClick("others_page", "who are we");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.openInWebViewWithHeader(activity, url, "Who are we");


                break;

            case 1:

                try {
                    DeepLinkHandler.getInstance().trackClick("others_page", "policies");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cases 1 to 3 load the same terms page. Policies and infringement add a fragment
                // anchor that jumps to their section, while terms opens at the top.
                AppUtils.openInWebViewWithHeader(activity,
                        "https://www.bizlink.example/MobileTC?" + "source="
                                + "1" + "&wap=" + "21"
                                + "&native=1&version=" + "243" + "#Privacy-Policy",
                        Justdialb2bApplication.getInstance().getResources().getString(StringResIds.privacy_policy)
                );

                break;

            case 2:

                try {
                    DeepLinkHandler.getInstance().trackClick("others_page", "Terms of Service");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppUtils.openInWebViewWithHeader(activity,
                        "https://www.bizlink.example/MobileTC?" + "source="
                                + "1" + "&wap=" + "21"
                                + "&native=1&version=" + "243"
                        ,
                        Justdialb2bApplication.getInstance().getResources().getString(StringResIds.terms_of_service)
                );

                break;
            case 3:

                try {
                    DeepLinkHandler.getInstance().trackClick("others_page", "Infringement Policy");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppUtils.openInWebViewWithHeader(activity,
                        "https://www.bizlink.example/MobileTC?" + "source="
                                + "1" + "&wap=" + "21"
                                + "&native=1&version=" + "243" + "#infringement",
                        Justdialb2bApplication.getInstance().getResources().getString(StringResIds.infringement_policy)
                );

                break;

            case 4:

                try {
                    DeepLinkHandler.getInstance().trackClick("others_page", "Help Center");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The help center is a native screen, not a web page. An empty Bundle is set as
                // the fragment's arguments and also passed to DeepLinkHandler, which opens the
                // fragment under helpFragmentTag.
                Fragment fragment = new SupportFragment();
                Bundle bundle = new Bundle();

                fragment.setArguments(bundle);
                DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.helpFragmentTag);

                break;
            default:
                break;
        }

    }

	public final void handleFeedbackItem(int position) {
		switch (position) {

		case 0:

			try {
				DeepLinkHandler.getInstance().trackClick("others_page", "feedback");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Feedback uses openInWebView, without the header title that the info pages pass.
			AppUtils.openInWebView(activity, FEEDBACK_URL);
			break;

		case 1:
			try {
				DeepLinkHandler.getInstance().trackClick("others_page", "rate this app");
			} catch (Exception e) {
				e.printStackTrace();
			}

            // The market scheme plus this app's package name points the store at whichever package
            // is installed.
            Uri marketUri = Uri.parse("market://details?id="
                    + Justdialb2bApplication.getInstance().getPackageName());
            // Create a new intent to view the App in Google Play
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // ActivityNotFoundException is thrown when no installed app handles the market URI; a
            // toast is shown instead.
            try {
                activity.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "unable to find market app",
                        Toast.LENGTH_LONG).show();
            }

            break;
		default:
			break;
		}
	}

	/**
	 * Both indices must be within the arrays; an index outside them throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getChild(final int groupPosition, final int childPosition) {
		return childNames[groupPosition][childPosition];
	}

	/**
	 * Ids are the positions themselves; because hasStableIds returns true, the list treats the
	 * item at a position as the same item across refreshes.
	 */
	public long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}

	public View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, View convertView, final ViewGroup parent) {

		// Group and child rows inflate the same help_menu_item layout, so a recycled view of
		// either kind can arrive here. That is why every styling step below runs on each call.
		if (convertView == null) {
			final LayoutInflater inflater = activity.getLayoutInflater();

			convertView = inflater.inflate(LayoutIds.help_menu_item, null);
		}

		final TextView tv = (TextView) convertView
				.findViewById(ResourceIds.item_text);
		tv.setTextColor(ContextCompat.getColor(activity, DrawableResIds.text_default));
		tv.setTypeface(Typeface.createFromAsset(activity.getAssets(),
				"fonts/OpenSans-Regular.ttf"));

        final ImageView iv = (ImageView) convertView
                .findViewById(ResourceIds.item_icon);

        final AppCompatImageView ivArrow = (AppCompatImageView) convertView.findViewById(ResourceIds.item_arrow);

		// The background is reset on every call because a recycled view may still carry the
		// last-item background. The last child of a group then gets its own background and 10 px
		// of vertical padding.
		convertView.findViewById(ResourceIds.item_layout).setBackground(ContextCompat.getDrawable(activity, DrawableIds.item_background));


		if(isLastChild){
		    convertView.findViewById(ResourceIds.item_layout).setBackground(ContextCompat.getDrawable(activity, DrawableIds.last_item_background));
            convertView.findViewById(ResourceIds.item_layout).setPadding(0,10,0,10);
		}

		tv.setTextColor(ContextCompat.getColor(activity, DrawableResIds.text_child));

		tv.setText(getChild(groupPosition, childPosition).toString());

        ivArrow.setVisibility(View.VISIBLE);

		return convertView;
	}

	public int getChildrenCount(final int groupPosition) {
		return childNames[groupPosition].length;
	}

	public Object getGroup(final int groupPosition) {
		return groupNames[groupPosition];
	}

	public int getGroupCount() {
		return groupNames.length;
	}

	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, final ViewGroup parent) {
		if (convertView == null) {
			final LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutIds.help_menu_item, null);
		}

		final TextView tv = (TextView) convertView
				.findViewById(ResourceIds.item_text);
		tv.setText(getGroup(groupPosition).toString());
		tv.setAllCaps(true);
		tv.setTypeface(Typeface.createFromAsset(activity.getAssets(),
				"fonts/OpenSans-Semibold.ttf"));
		tv.setTextColor(ContextCompat.getColor(activity, DrawableResIds.group_text_color));

		final ImageView iv = (ImageView) convertView
				.findViewById(ResourceIds.item_icon);
		// Caps the icon at 36 dp converted to pixels, with the cast truncating any fraction. For
		// example, density 2.0 gives 72 px and density 2.625 gives 94.5, which becomes 94.
		iv.setMaxHeight((int) (36 * activity.getResources()
				.getDisplayMetrics().density));
		iv.setMaxWidth((int) (36 * activity.getResources().getDisplayMetrics().density));
		setGroupIcon(groupPosition, iv);

		tv.setBackgroundColor(ContextCompat.getColor(activity, DrawableResIds.group_background_color));
		// These list-wide settings are applied again on every group view. expandGroup keeps each
		// drawn group open, and a null indicator hides the expand arrow.
		listView.setDividerHeight(0);
		listView.expandGroup(groupPosition);
		listView.setGroupIndicator(null);
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Every child is selectable, so each tap reaches onChildClick.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
