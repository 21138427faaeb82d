/*
 * Binds a list of NamedItem menu rows into a RecyclerView and turns each tap into a navigation
 * action. onBindViewHolder fills in the title, icon, divider and an optional note, then wires the
 * row to handleClick. handleClick picks a branch by comparing the item's name, ignoring case, with
 * localized string resources. Branches open a web page through AppUtils, push a fragment through
 * DeepLinkHandler, show a bottom sheet or share dialog, or launch an external intent. Several
 * branches first check AppUtils.hasUserNumber; if it fails, they start B2BLogin with a JSON
 * verification object that names the menu entry. Most branches build query strings from the
 * number, sid and city stored in AppPrefs.
 */
package app.leads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.catalouge.UpiDeepLinking;
import com.selraren.android.language.CountryLanguageSheet;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;

import app.home.B2bFragment;
import app.orderdetails.HelpFragment;
import app.common.AppPrefs;
import app.common.Logger;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.network.ConnectivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class MenuAdapter extends RecyclerView.Adapter {

  /**
   * Raw list whose entries onBindViewHolder casts to NamedItem, so an element of any other type
   * fails with ClassCastException at bind time; positions index it directly.
   */
  public ArrayList items;
  public Activity activity;
  public String label = "";
  /**
   * Fragment that receives the login result for the refer-and-earn entry; the other login prompts
   * start from activity instead, so their results are delivered to the activity.
   */
  public ProfileFragment host;
  /**
   * Stores references only; the list is not copied, so later changes to it show up once the
   * adapter is notified.
   */
  public MenuAdapter(ArrayList items, Activity activity,ProfileFragment host) {
    this.items = items;
    this.activity = activity;
    this.host = host;
  }

  // Every row is shown with the item layout.
  @Override
  public int getItemViewType(int position) {
    return 1;
  }

  /**
   * viewType 0 inflates the header layout into a HeaderHolder and 1 inflates the item layout into
   * an ItemHolder; any other type returns null. Because getItemViewType here yields only 1, every
   * row is built as an ItemHolder.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      LayoutInflater inf = LayoutInflater.from(parent.getContext());
      View itemLayouView = inf.inflate(LayoutIds.lineitem3Layout, parent, false);
      return new HeaderHolder(itemLayouView);
    }
    if (viewType == 1) {
      LayoutInflater inf = LayoutInflater.from(parent.getContext());
      View itemLayouView = inf.inflate(LayoutIds.lineitem4Layout, parent, false);
      return new ItemHolder(itemLayouView);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The instanceof check means any holder that is not an ItemHolder is left unbound.
    if (holder instanceof ItemHolder) {
      final NamedItem item = (NamedItem) items.get(position);
      ItemHolder h = (ItemHolder) holder;
      // Holders are recycled, so the note is hidden first; a row that showed a note for an earlier
      // item must not keep it.
      h.note.setVisibility(View.GONE);
      // The title comes from the item name, which is also the key handleClick dispatches on.
      h.title.setText(item.getName());
      h.icon.setImageResource(item.getIcon());
      // A view value of 1 shows the divider; any other value hides it, again set on every bind
      // because of recycling.
      if (item.getView() == 1) {
        h.divider.setVisibility(View.VISIBLE);
      } else {
        h.divider.setVisibility(View.GONE);
      }
      // Notes appear only for the UPI payments and logistics entries, matched the same
      // case-insensitive way handleClick matches. For example, if the logistics resource reads
      // "Logistics", an item named "LOGISTICS" gets the logistics note.
      if(item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.upiPayments))){
        h.note.setVisibility(View.VISIBLE);
        h.note.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.upiPaymentsNote));
      } else if(item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.logistics))){
        h.note.setVisibility(View.VISIBLE);
        h.note.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.logisticsNote));
      } else {
        h.note.setVisibility(View.GONE);
      }

      // A new listener is made on each bind and captures this position's item, so a recycled row
      // dispatches for the item it currently shows.
      h.row.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  handleClick(item, v);
                }
              }
      );
    }
  }

  /**
   * Each branch compares the name, ignoring case, with one localized string resource, and the
   * first match wins, so a later branch whose resource has the same text is never reached. A name
   * that matches no resource does nothing. Most branches start with DeepLinkHandler.trackClick
   * inside its own try/catch, so a tracking failure does not stop the navigation that follows.
   */
  private void handleClick(final NamedItem item, View itemView) {
    if (item.getName().equalsIgnoreCase( Justdialb2bApplication.getInstance().getResources().getString(StringResIds.referAndEarn))) {
      try {
        DeepLinkHandler.getInstance().trackClick("referandearn", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // Signed-in users go straight to a web page built from the stored number, sid and city.
        // Others are sent to B2BLogin with calledFrom set to referandearn.
        boolean hasMob = AppUtils.hasUserNumber();
        if (hasMob) {
          String mob = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number");
          String userSid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid");
          String city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");


          String weburl = "https://www.portal.example/verticals/refer-earn?&mobile=" + mob + "&sid=" + userSid + "&city=" + city;
          AppUtils.openInWebView(activity, weburl);


        } else {
          // The verification object carries only calledFrom and is passed as a JSON string under
          // B2BLogin.VERIFICATION_OBJ_KEY.
          Intent i = new Intent(activity, B2BLogin.class);

          JSONObject jsnVerification = new JSONObject();

          try {
            jsnVerification.put("calledFrom", "referandearn");
          } catch (JSONException e) {
            e.printStackTrace();
          }

          String objString = jsnVerification.toString();
          i.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, objString);
          // Started on host rather than activity, so the result with request code 990 arrives in
          // the fragment's onActivityResult.
          host.startActivityForResult(i, 990);

        }
      } catch (Exception e) {
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.upiPayments))) {
      // This branch sends no click tracking. It starts UpiDeepLinking with a fixed url extra and
      // the frmlaunchinternal flag, and any launch failure is swallowed.
      try {
        Intent intent = new Intent(activity, UpiDeepLinking.class);
        intent.putExtra("url", "https://wap.portal.example/jdpay2/?");
        intent.putExtra("frmlaunchinternal",true);
        activity.startActivity(intent);
      } catch (Exception e){}



    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.paymentKyc))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // The docid list is stored as a JSON array string. With the default empty string, the
        // JSONArray constructor itself throws JSONException, which is caught below, so nothing
        // opens.
        String docid_array = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "owner_info_docid", "");
        JSONArray docidarray = new JSONArray(docid_array);
        // getString(0) throws JSONException for an empty array, caught below, and nothing opens.
        String finalDocid = docidarray.getString(0);
        // Only the first docid in the stored array is used.
        String weburl = "https://wap.portal.example/jdpay2/?page=kyc&geniolite=1&source=21&backurl=jdext&docid=" + finalDocid;
        AppUtils.openInWebView(activity, weburl);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.logistics))) {

      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {

        // Unlike refer-and-earn, this entry opens without a login check, using whatever number,
        // sid and city are stored.
        String mob = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number");
        String userSid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid");
        String city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");

        String weburl = "https://www.market.example/logistics?mobile=" + mob + "&sid=" + userSid + "&city=" + city;
        AppUtils.openInWebView(activity, weburl);
      } catch (Exception e) {
        e.printStackTrace();
      }



      }else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.settings))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The same Bundle is set on the fragment and also passed to openFragmentScreen with the
      // settings tag.
      Fragment fragment = new AboutFragment();
      Bundle bundle = new Bundle();
      fragment.setArguments(bundle);
      DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.settingsFragmentTag);

    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.verticals))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // No login check here either; the URL is built from the stored number, sid and city and
      // opened directly.
      String mob = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number");
      String userSid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid");
      String city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");

      String weburl = "https://www.portal.example/verticals/gojd?&source=21&wap=21&hide_header=1&mobile=" + mob + "&sid=" + userSid + "&city=" + city;
      AppUtils.openInWebView(activity, weburl);
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.ownerSpec))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }

      String mob = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number");
      String userSid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid");

      String weburl = "https://win.portal.example/01may2020/owner_spec.php?&source=21&wap=21&mobile=" + mob + "&sid=" + userSid;
      // Opens with a header titled by the same localized string that matched the row.
      AppUtils.openInWebViewWithHeader(activity, weburl, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.ownerSpec));
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.editProfile))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      boolean hasMob = AppUtils.hasUserNumber();
      // Signed-in users open the profile page. Otherwise login starts from activity with
      // calledFrom editprofile and request code 990, so the activity, not host, gets the result.
      if (hasMob) {
        String weburl = "https://profile.portal.example/LME/login?";
        AppUtils.openInWebView(activity, weburl);
      } else {
        Intent i = new Intent(activity, B2BLogin.class);

        JSONObject jsnVerification = new JSONObject();

        try {
          jsnVerification.put("calledFrom", "editprofile");
        } catch (JSONException e) {
          e.printStackTrace();
        }

        String objString = jsnVerification.toString();
        i.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, objString);
        activity.startActivityForResult(i, 990);

      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.b2bHome))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        Fragment fragment = new B2bFragment();
        Bundle bundle = new Bundle();
        String cityFromPrefs = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        // Area defaults to an empty string and is filled only when a city is stored.
        String areaFromPrefs = "";
        if (cityFromPrefs != null) {
          String prev_city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
          // Both reads use the jd_user_city key, so this check passes whenever the city is
          // non-null. A stored city "Pune" puts the jd_user_area value in the bundle; a null city
          // leaves city null and area "".
          if (cityFromPrefs.equalsIgnoreCase(prev_city)) {
            areaFromPrefs = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
          }
        }

        bundle.putString("city", cityFromPrefs);
        bundle.putString("area", areaFromPrefs);
        fragment.setArguments(bundle);
        // Opens under the landing filter tag; an exception while reading prefs or opening is
        // printed, and the current screen stays.
        DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.landingFilterFragmentTag);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.rateApp))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Builds a market details URI from the running package name. If no app on the device can
      // handle it, ActivityNotFoundException is caught and a toast is shown instead.
      Uri uri = Uri.parse("market://details?id=" + Justdialb2bApplication.getInstance().getPackageName());
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      try {
        activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Toast.makeText(activity, "unable to find market app", Toast.LENGTH_LONG).show();
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.requestForQuote))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      boolean hasMob = AppUtils.hasUserNumber();
      if (hasMob) {
        String city = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        String weburl = "https://imgbeta.portal.example/bestdeals_chatbot/index.html?&gname=b2brfq_menu&source=21&wap=21&hide_header=1&city=" + city;
        AppUtils.openInWebView(activity, weburl);
        // After the page opens, the RFQ nav item is selected on MainActivity or DefaultActivity.
        // The isFinishing check skips this while the activity is closing, and other activity types
        // are left alone.
        if (activity != null && !activity.isFinishing()) {
          if (activity instanceof MainActivity) {
            ((MainActivity) activity).selectNavItem(ResourceIds.navRfq);
          } else if (activity instanceof DefaultActivity) {
            ((DefaultActivity) activity).selectNavItem(ResourceIds.navRfq);
          }
        }
      } else {
        Intent i = new Intent(activity, B2BLogin.class);
        JSONObject jsnVerification = new JSONObject();
        try {
          // Besides calledFrom, this login request sets a second boolean key in the same
          // verification JSON.
          jsnVerification.put("calledFrom", "openrfq");
          jsnVerification.put("hidegooglefacebooklogin", true);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        String objString = jsnVerification.toString();
        i.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, objString);
        activity.startActivityForResult(i, 990);
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.enquiries))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }

      boolean hasMob = AppUtils.hasUserNumber();
      if (hasMob) {
        // Signed-in users get LeadsFragment under the enquiry tag; others go to login with
        // calledFrom enquire.
        Fragment fragment = new LeadsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, DeepLinkHandler.enquiryFragmentTag);
      } else {
        Intent i = new Intent(activity, B2BLogin.class);

        JSONObject jsnVerification = new JSONObject();

        try {
          jsnVerification.put("calledFrom", "enquire");
        } catch (JSONException e) {
          e.printStackTrace();
        }

        String objString = jsnVerification.toString();
        i.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, objString);
        activity.startActivityForResult(i, 990);
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.termsAndConditions))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }


      // The terms and privacy entries use the same page with different query and fragment parts,
      // and each opens with its matching localized title as the header.
      String weburl = "https://www.portal.example/MobileTC?source=21&wap=21&native=1&version=3";
      AppUtils.openInWebViewWithHeader(activity, weburl, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.termsAndConditions));
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.privacyPolicy))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }


      String weburl = "https://www.portal.example/MobileTC?source=21&wap=21#Privacy-Policy";
      AppUtils.openInWebViewWithHeader(activity, weburl, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.privacyPolicy));
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.help))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      Fragment fragmentHome = new HelpMenuFragment();
      Bundle bundle = new Bundle();
      fragmentHome.setArguments(bundle);
      DeepLinkHandler.getInstance().openFragmentScreen(activity, fragmentHome, bundle, DeepLinkHandler.othersFragmentTag);
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.shareApp))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }

      Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.marketplace");
      // Shares a fixed store link and a fixed message, with an empty final argument, through
      // DeepLinkHandler's share dialog.
      DeepLinkHandler.getInstance().showAppShareDialog(activity, uri.toString(), "Hi here new B2B app", "");
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.leads))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        Logger.log("on leads click 0");
        // The stored analytics_url decides the path. A non-blank value is opened; a blank or
        // whitespace-only value (the default is "") calls loadProfile with the stored number
        // instead. Every step sits inside the outer try, so an exception is only logged.
        String leads_url = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "analytics_url", "");
        if (leads_url.trim().length() > 0) {
          Logger.log("on leads click");

          try {
            // Posts ConnectivityEvent(false) on the default EventBus before any navigation; a
            // failure to post is ignored.
            ConnectivityEvent connectivityEvent = new ConnectivityEvent(false);
            EventBus.getDefault().post(connectivityEvent);
          } catch (Exception ex) {
          }


          try {
            // Resets the feedback counter for the running country to "0". Its key joins
            // NEW_FEEDBACK_COUNT with the country code, which defaults to "in" when none is
            // stored.
            String countryCode = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
            AppPrefs.putString(Justdialb2bApplication.getInstance(), AppUtils.concat("NEW_FEEDBACK_COUNT",countryCode), "0");
            // On MainActivity the feedback nav item is selected here and then the leads item
            // below, so leads ends up selected; DefaultActivity gets only the leads selection.
            if (activity instanceof MainActivity) {
              ((MainActivity) activity).selectNavItem(ResourceIds.navFeedback);
            }
          } catch (Exception e) {
          }


          if (activity instanceof MainActivity) {
            ((MainActivity) activity).selectNavItem(MainActivity.leadsNavId);
          } else if (activity instanceof DefaultActivity) {
            ((DefaultActivity) activity).selectNavItem(MainActivity.leadsNavId);
          }
          // Reads analytics_url again through getString rather than reusing leads_url.
          AppUtils.openInWebView(activity, AppPrefs.getString(Justdialb2bApplication.getInstance(), "analytics_url"));
        } else {
          Logger.log("on leads click for login");
          // With no analytics URL stored, loadProfile is given the stored user number.
          DeepLinkHandler.getInstance().loadProfile(activity, AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"));
        }
      } catch (Exception e) {
        Logger.log("on leads click exce " + e.toString());
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.manageCatalog))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }

      String mob = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number");
      String userSid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid");

      // Manage catalog opens without a login check, using the stored number and sid.
      String weburl = "https://www.portal.example/verticals/gojd?src=manage_catalog&mobile=" + mob + "&sid=" + userSid+"&source=21";
      AppUtils.openInWebView(activity, weburl);
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.support))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Each parameter carries its own prefix and & separator, and stored values default to "".
      // With no email stored, "&email=" is followed directly by "&hide_header=1". These reads use
      // activity as the context, and AppUtils.commonQuery is appended last.
      String mob = "mobile=" + AppPrefs.getStringWithDefault(activity, "user_number", "");
      String name = "&name=" + Justdialb2bApplication.getInstance().getUserName();
      String email = "&email=" + AppPrefs.getStringWithDefault(activity, "user_email", "");
      String sid = "&sid=" + AppPrefs.getStringWithDefault(activity, "user_sid", "");
      String weburl = "https://www.portal.example/support?" + mob + name + email + "&hide_header=1" + sid +AppUtils.commonQuery;
      AppUtils.openInWebView(activity, weburl);
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.advertise))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      boolean hasMob = AppUtils.hasUserNumber();
      // Same login gate as edit profile, with calledFrom advertise.
      if (hasMob) {
        String mob = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number");
        String userSid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid");

        String weburl = "https://www.portal.example/verticals/gojd?src=advertise&mobile=" + mob + "&sid=" + userSid + "&source=21";
        AppUtils.openInWebView(activity, weburl);
      } else {
        Intent i = new Intent(activity, B2BLogin.class);

        JSONObject jsnVerification = new JSONObject();

        try {
          jsnVerification.put("calledFrom", "advertise");
        } catch (JSONException e) {
          e.printStackTrace();
        }

        String objString = jsnVerification.toString();
        i.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, objString);
        activity.startActivityForResult(i, 990);
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.feedback))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      String mob = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number");
      String userSid = AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid");

      String weburl = "https://www.portal.example/feedback-app?&mobile=" + mob + "&sid=" + userSid + "&source=21";
      AppUtils.openInWebView(activity, weburl);
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.faqs))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The FAQ page uses no account values.
      String weburl = "https://www.market.example/FAQs";
      AppUtils.openInWebView(activity, weburl);
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.language))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The sheet always receives country "in", whatever running country is stored.
      CountryLanguageSheet fragment = new CountryLanguageSheet();
      Bundle bundle = new Bundle();
      bundle.putString("country", "in");
      fragment.setArguments(bundle);
      // A non-null activity must be a FragmentActivity for this cast. When activity is null, the
      // sheet is shown on the application's current activity, cast to AppCompatActivity.
      if (activity != null) {
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
      }else{
        fragment.show(((AppCompatActivity) Justdialb2bApplication.getInstance().getCurrentActivity()).getSupportFragmentManager(), "dialog");
      }
    } else if (item.getName().equalsIgnoreCase(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.manageOrders))) {
      try {
        DeepLinkHandler.getInstance().trackClick("profile_home", item.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
      boolean hasMob = AppUtils.hasUserNumber();
      // HelpFragment opens with its simple class name as the tag; without a stored number, login
      // starts with calledFrom manage_order.
      if (hasMob) {
        Fragment fragment = new HelpFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bundle, HelpFragment.class.getSimpleName());
      } else {
        Intent i = new Intent(activity, B2BLogin.class);

        JSONObject jsnVerification = new JSONObject();

        try {
          jsnVerification.put("calledFrom", "manage_order");
        } catch (JSONException e) {
          e.printStackTrace();
        }

        String objString = jsnVerification.toString();
        i.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, objString);
        activity.startActivityForResult(i, 990);
      }
    }
  }

  @Override
  public int getItemCount() {
    // The row count equals the list size; no extra header rows are added.
    return items.size();
  }

  /**
   * Holds the header layout's views; each cast requires the inflated layout to have that id with a
   * matching view type.
   */
  public class HeaderHolder extends RecyclerView.ViewHolder {
    public JdCustomTextView title;
    public JdCustomTextView subtitle;
    public JdCustomTextView hint;
    public AppCompatImageView arrow;
    public ImageView icon;

    public HeaderHolder(View view) {
      super(view);
      title = (JdCustomTextView) view.findViewById(ResourceIds.headerTitle);
      subtitle = (JdCustomTextView) view.findViewById(ResourceIds.headerSubtitle);
      hint = (JdCustomTextView) view.findViewById(ResourceIds.headerHint);
      icon = (ImageView) view.findViewById(ResourceIds.headerIcon);
      arrow = (AppCompatImageView) view.findViewById(ResourceIds.headerArrow);
    }
  }

  /**
   * Looks up the item layout's views once per holder so onBindViewHolder can reuse them. Each cast
   * requires the matching id to be of that type, or construction throws ClassCastException; row is
   * the view that takes the click listener.
   */
  public class ItemHolder extends RecyclerView.ViewHolder {
    public JdCustomTextView title;
    public TextView note;
    public ImageView icon;
    public LinearLayout row;
    public View divider;

    public ItemHolder(View view) {
      super(view);
      title = (JdCustomTextView) view.findViewById(ResourceIds.itemTitle);
      note = (TextView) view.findViewById(ResourceIds.itemNote);
      icon = (ImageView) view.findViewById(ResourceIds.itemIcon);
      row = (LinearLayout) view.findViewById(ResourceIds.itemRow);
      divider = view.findViewById(ResourceIds.itemDivider);
    }
  }
}
