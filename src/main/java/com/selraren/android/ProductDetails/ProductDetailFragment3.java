/*
 * Shows a product description screen whose content comes entirely from the fragment arguments.
 * onCreateView inflates the layout once and renders the description, preferring a pre-rendered
 * CharSequence and otherwise parsing HTML. The share button calls submitEnquiry, which builds a
 * product page URL from the arguments and user preferences and sends it to the share-link API with
 * this fragment as listener. onSuccess then passes the matching reply to DeepLinkHandler for
 * sharing. The arguments must be set before the view is created or share is tapped.
 */
package com.selraren.android.ProductDetails;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.common.AppPrefs;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ProductDetailFragment3 extends Fragment implements ResponseListener {
    public View rootView;
    public JdCustomTextView descriptionText;
    public AppCompatImageView backButton;
    public RelativeLayout rootLayout;

    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap params) {
        // Only replies carrying the share request tag are handled, and all others are ignored.
        if (tag.equalsIgnoreCase(AppUtils.shareUrlRequestCode)) {
            DeepLinkHandler.getInstance().shareResponse(response, getActivity());
        }
    }

    /**
     * Failures are ignored, so a failed share request shows nothing to the user.
     */
    @Override
    public void onFailure(String error) {

    }

    public AppCompatImageView shareButton;

    /**
     * Builds the URL from the base, an optional city, the cleaned product name, then the pid path
     * and query. Example: city "Leeds", productName "Steel Pipe, 2/3", pid "77" and docid "D1"
     * give base + "Leeds/Steel Pipe 23/pid-77/D1?desc=1&docid=D1". Null arguments throw inside the
     * try, the exception is printed, and no request is sent.
     */
    public void submitEnquiry() {

        String mainBaseUrl;
        String queryString;
        String pageUrl;
        LinkedHashMap<String, String> params;

        try {
            mainBaseUrl = "https://www.marketplace.example/";

            if (getArguments().getString("city") != null && getArguments().getString("city").trim().length() > 0) {
                if (getArguments().getString("city") != null)
                    mainBaseUrl = mainBaseUrl + getArguments().getString("city") + "/";
            }

            final String productName = getArguments().getString("productName");

            // An ampersand becomes the literal text U+0026 so it cannot act as a query separator.
            // The replace calls below then strip any remaining ampersands, commas, slashes and
            // backslashes, which would otherwise split or break the path.
            if (productName != null && productName.contains("&")) {
                pageUrl = productName.replace("&", "U+0026");
            } else {
                pageUrl = productName;
            }
            try {
                pageUrl = pageUrl.replace("&", "");
                pageUrl = pageUrl.replace(",", "");
                pageUrl = pageUrl.replace("/", "");
                pageUrl = pageUrl.replace("\\", "");
            } catch (Exception e) {

            }
            mainBaseUrl = mainBaseUrl + pageUrl;


            // When docid is present it appears twice: once as a path segment and once as a query
            // parameter after desc=1.
            queryString = "/pid-" + getArguments().getString("pid");

            if (getArguments().getString("docid") != null && getArguments().getString("docid").trim().length() > 0) {
                queryString = queryString + "/" + getArguments().getString("docid");
            }

            queryString = queryString + "?desc=1";

            if (getArguments().getString("docid") != null && getArguments().getString("docid").trim().length() > 0) {
                queryString = queryString + "&docid=" + getArguments().getString("docid");
            }

            mainBaseUrl = mainBaseUrl + queryString;


            // The user's name and number come from preferences with an empty default. The finished
            // URL is percent-encoded with Uri.encode before it goes into the parameters, and the
            // tag lets onSuccess recognise the reply.
            params = new LinkedHashMap<>();
            params.put("case", "insert");
            params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            params.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            params.put("wap", "21");
            params.put("url", Uri.encode(mainBaseUrl));

            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.shareLinkUrl(), params, AppUtils.shareUrlRequestCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Later calls return the cached view, so the header margin, listeners and description are
        // set only the first time, and argument changes after that are not shown.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.fragment_product_description, container, false);
        rootLayout = (RelativeLayout) rootView.findViewById(ResourceIds.header_layout);
        try {
            // keep the header below the status bar
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            // The cast assumes the header's parent is a RelativeLayout. Otherwise the exception is
            // printed and the margins stay as inflated.
            params.setMargins(0, Justdialb2bApplication.getInstance().getStatusBarHeight(), 0, 0);
            rootLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareButton = rootView.findViewById(ResourceIds.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    submitEnquiry();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.back_button);

        descriptionText = (JdCustomTextView) rootView.findViewById(ResourceIds.description_text);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Back is forwarded only while the activity exists and is not finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().onBackPressed();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        if (getArguments() != null) {
            try {
                // The pre-rendered text wins when present, and if setting it throws, the HTML
                // description is used instead. The HTML path runs only for a non-blank
                // description.
                if (getArguments().getCharSequence("description_rendered") != null) {
                    try {
                        descriptionText.setText(getArguments().getCharSequence("description_rendered"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getArguments().getString("description") != null && getArguments().getString("description").
                                trim().length() > 0) {
                            String htmlString = getArguments().getString("description");
                            HtmlImageGetter imgGetter = new HtmlImageGetter(getActivity(), descriptionText);
                            // Html.fromHtml resolves image tags through HtmlImageGetter. The whole
                            // text then gets a 14 dip size (the true flag makes the unit dip),
                            // normal style and a fixed color.
                            Spannable value = new SpannableString(Html.
                                    fromHtml(htmlString, imgGetter, null));
                            value.setSpan(new AbsoluteSizeSpan(14, true), 0, value.length(),
                                    0); // set size
                            value.setSpan(new StyleSpan(Typeface.NORMAL), 0, value.length(),
                                    0);
                            value.setSpan(new ForegroundColorSpan(Color.
                                    parseColor("#414e5a")), 0, value.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            descriptionText.setText(value);
                        }
                    }
                } else {
                    // Uses the same rendering as the fallback above, here applied when no
                    // pre-rendered text was passed.
                    if (getArguments().getString("description") != null && getArguments().getString("description").
                            trim().length() > 0) {
                        String htmlString = getArguments().getString("description");
                        HtmlImageGetter imgGetter = new HtmlImageGetter(getActivity(), descriptionText);
                        Spannable value = new SpannableString(Html.
                                fromHtml(htmlString, imgGetter, null));
                        value.setSpan(new AbsoluteSizeSpan(14, true), 0, value.length(),
                                0); // set size
                        value.setSpan(new StyleSpan(Typeface.NORMAL), 0, value.length(),
                                0);
                        value.setSpan(new ForegroundColorSpan(Color.
                                parseColor("#414e5a")), 0, value.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        descriptionText.setText(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return rootView;
    }

}
