/*
 * Fills a settings footer with a fixed version label and two rows. The privacy row is shown only
 * when a user number or session exists. One row opens the system details screen for this app; the
 * other logs a click and opens the privacy fragment through DeepLinkHandler. The two-argument
 * constructor ends in the three-argument one, which sets the widget layout these views come from.
 */
package com.selraren.android.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selraren.android.utils.JdCustomTextView;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.leads.PrivacyFragment;

public class Preferenceothers extends Preference
{
    public Preferenceothers(final Context context, AttributeSet attrs)
    {
        // Delegates with defStyle 0 so the widget layout is set in one place.
        this(context, attrs, 0);
    }

    @Override
    public void onBindView(View view)
    {
        super.onBindView(view);
        LinearLayout mLinearLayout = view.findViewById(ResourceIds.app_settings_layout);
        LinearLayout mPrivacy = view.findViewById(ResourceIds.privacy_settings_layout);
        JdCustomTextView mTextView = view.findViewById(ResourceIds.version_text);
        TextView versionText = view.findViewById(ResourceIds.version_text);

        // The text is set inside a try, so a missing view does not stop the rest of binding.
        try
        {
            versionText.setText("1.3.8");
        }
        catch (Exception e)
        {
        }

        // Evaluated on every bind, so visibility follows the login state at the time the row is
        // bound.
        if (AppUtils.hasUserNumber() || AppUtils.hasUserSession())
        {
            mPrivacy.setVisibility(View.VISIBLE);
        }
        else
        {
            mPrivacy.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind, and each lambda forwards the clicked view to a
        // private handler.
        mLinearLayout.setOnClickListener(v -> openAppSettings(v));
        mPrivacy.setOnClickListener(v -> openPrivacySettings(v));

        try
        {
            mTextView.setText("1.3.8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void openAppSettings(View v)
    {
        // Guard: with no context there is nothing to start an activity from, so the click is
        // ignored.
        if (getContext() != null)
        {
            final Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // getContext() may not be an Activity, and starting an activity from a non-Activity
            // context requires NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A "package" scheme URI carrying this app's package name selects this app's own
            // details page.
            i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            getContext().startActivity(i);
        }
    }

    private void openPrivacySettings(View v)
    {
        try
        {
            // A tracking failure is only logged; the privacy screen still opens.
            DeepLinkHandler.getInstance().trackClick("settings_page", "Privacy Settings");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Fragment pf = new PrivacyFragment();
        Bundle b = new Bundle();
        pf.setArguments(b);
        // The cast requires the preference's context to be an Activity; the same empty bundle
        // serves as the fragment arguments and is passed to openFragmentScreen.
        DeepLinkHandler.getInstance().openFragmentScreen((Activity) getContext(), pf, b, DeepLinkHandler.privacySettingsFragmentTag);
    }

    public Preferenceothers(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(LayoutIds.preference_others);
    }
}
