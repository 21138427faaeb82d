/*
 * Renders the autoplay-videos setting as three radio options and keeps them in step with one
 * stored string preference, whose key is read from the autoplay_videos string resource.
 * onCreateView inflates the layout, looks up the views and calls updateSelection. updateSelection
 * checks the radio matching the stored value, writing the mobile-data default when nothing is
 * stored, and then calls bindListeners. Listeners go only on radios that are not checked; each one
 * stores its own option string, logs a click event and calls updateSelection again, so every
 * change runs store, re-check and re-bind in that order.
 */
package com.selraren.android.profile;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.AppPrefs;

public class AutoPlayPreference extends Preference
{
    /**
     * Kept so updateSelection and the listeners can resolve the preference key and reach AppPrefs
     * long after construction.
     */
    public Context context;
    /**
     * Assigned only in onCreateView; updateSelection and bindListeners dereference them, so
     * neither may run before the view has been created.
     */
    public RadioButton mobileDataRadio, wifiOnlyRadio, neverRadio;
    public RelativeLayout mobileDataRow, wifiOnlyRow, neverRow;

    public AutoPlayPreference(Context context)
    {
        super(context);
        this.context = context;
    }

    public AutoPlayPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public AutoPlayPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public View onCreateView(ViewGroup parent)
    {

        // Must come before super.onCreateView, which inflates whichever layout resource is set at
        // that moment.
        setLayoutResource(LayoutIds.autoplay_preference);
        View view = super.onCreateView(parent);

        mobileDataRadio = view.findViewById(ResourceIds.autoplay_mobile_data_radio);
        wifiOnlyRadio = view.findViewById(ResourceIds.autoplay_wifi_only_radio);
        neverRadio = view.findViewById(ResourceIds.autoplay_never_radio);

        mobileDataRow = view.findViewById(ResourceIds.autoplay_mobile_data_row);
        wifiOnlyRow = view.findViewById(ResourceIds.autoplay_wifi_only_row);
        neverRow = view.findViewById(ResourceIds.autoplay_never_row);

        // Runs on every view creation, so a recreated row always reflects the stored value rather
        // than stale radio state.
        updateSelection();

        return view;
    }

    public void updateSelection()
    {
        // A missing key becomes "", which takes the default branch below; an existing key is read
        // as stored.
        String optionSelected = AppPrefs.hasKey(context, context.getResources().getString(StringResIds.autoplay_videos)) ? AppPrefs.getString(context, context.getResources().getString(StringResIds.autoplay_videos)) : "";

        // Comparison ignores case, so a stored "never autoplay videos" still checks neverRadio.
        if (!optionSelected.equalsIgnoreCase(""))
        {
            // Each radio is set from its own comparison, so exactly one is checked when the stored
            // string matches one of the three; a value matching none leaves all three unchecked,
            // and bindListeners then finds no checked radio and attaches nothing.
            mobileDataRadio.setChecked(optionSelected.equalsIgnoreCase("On Mobile Data and Wi-Fi Connections"));
            wifiOnlyRadio.setChecked(optionSelected.equalsIgnoreCase("On Wi-Fi Connections only"));
            neverRadio.setChecked(optionSelected.equalsIgnoreCase("Never Autoplay Videos"));
        }
        else
        {
            // No stored choice: show mobile data as selected and persist it below, so the next
            // read finds the key and takes the other branch.
            mobileDataRadio.setChecked(true);
            wifiOnlyRadio.setChecked(false);
            neverRadio.setChecked(false);

            AppPrefs.putString(context, context.getResources().getString(StringResIds.autoplay_videos), "On Mobile Data and Wi-Fi Connections");
        }

        // Rebinding after every check update moves the cleared listener to whichever radio is now
        // checked.
        bindListeners();
    }

    public void bindListeners()
    {
        // Only the unchecked options listen for changes; the checked one has its listener cleared
        if (mobileDataRadio.isChecked())
        {
            // Mobile data is current, so tapping Wi-Fi only or never is what must be caught.
            wifiOnlyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    // Acts only when this radio has become checked; an uncheck event, including a
                    // setChecked(false) from updateSelection, leaves the preference untouched.
                    if (wifiOnlyRadio.isChecked())
                    {
                        AppPrefs.putString(context, context.getResources().getString(StringResIds.autoplay_videos), "On Wi-Fi Connections only");
                        try
                        {
                            // A tracking failure is only logged, so the stored value and the
                            // re-sync below still happen.
                            DeepLinkHandler.getInstance().trackClick("settings_page", "wificonnections_on");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // Re-reads the value just stored and rebinds. Trace from mobile to Wi-Fi:
                        // the Wi-Fi string is stored, mobile is unchecked and Wi-Fi checked, and
                        // the Wi-Fi branch then listens on mobile and never while clearing Wi-Fi.
                        updateSelection();
                    }
                }
            });

            neverRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    if (neverRadio.isChecked())
                    {
                        AppPrefs.putString(context, context.getResources().getString(StringResIds.autoplay_videos), "Never Autoplay Videos");
                        try
                        {
                            DeepLinkHandler.getInstance().trackClick("settings_page", "never_autoplay_on");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        updateSelection();
                    }
                }
            });
            // With no listener, the checked radio's own setChecked(true) in updateSelection, or a
            // repeat tap on it, triggers nothing.
            mobileDataRadio.setOnCheckedChangeListener(null);
        }
        else if (wifiOnlyRadio.isChecked())
        {
            // Wi-Fi only is current: listen for a switch back to mobile data or to never.
            mobileDataRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    if (mobileDataRadio.isChecked())
                    {
                        AppPrefs.putString(context, context.getResources().getString(StringResIds.autoplay_videos), "On Mobile Data and Wi-Fi Connections");

                        try
                        {
                            DeepLinkHandler.getInstance().trackClick("settings_page", "wifianddataconnections_on");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        updateSelection();
                    }
                }
            });

            neverRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    if (neverRadio.isChecked())
                    {
                        AppPrefs.putString(context, context.getResources().getString(StringResIds.autoplay_videos), "Never Autoplay Videos");
                        try
                        {
                            DeepLinkHandler.getInstance().trackClick("settings_page", "never_autoplay_on");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        updateSelection();
                    }
                }
            });
            // Clear the listener on the current choice, as in the other branches.
            wifiOnlyRadio.setOnCheckedChangeListener(null);
        }
        else if (neverRadio.isChecked())
        {
            // Never is current: listen for either autoplay option being chosen.
            mobileDataRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    if (mobileDataRadio.isChecked())
                    {
                        AppPrefs.putString(context, context.getResources().getString(StringResIds.autoplay_videos), "On Mobile Data and Wi-Fi Connections");
                        try
                        {
                            DeepLinkHandler.getInstance().trackClick("settings_page", "wifianddataconnections_on");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        updateSelection();
                    }
                }
            });

            wifiOnlyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    if (wifiOnlyRadio.isChecked())
                    {
                        AppPrefs.putString(context, context.getResources().getString(StringResIds.autoplay_videos), "On Wi-Fi Connections only");
                        try
                        {
                            DeepLinkHandler.getInstance().trackClick("settings_page", "wificonnections_on");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        updateSelection();
                    }
                }
            });

            // Without this, a listener left over from an earlier binding would stay on the radio
            // that is now checked.
            neverRadio.setOnCheckedChangeListener(null);
        }
    }
}
