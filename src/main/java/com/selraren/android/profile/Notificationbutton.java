/*
 * Adds a settings row whose toggle mirrors the boolean "user_notification" preference. onBindView
 * sets the toggle from the stored value and then attaches a listener that logs an on or off click
 * event and writes the new state back. The two-argument constructor ends in the three-argument
 * one, which sets the widget layout holding the toggle.
 */
package com.selraren.android.profile;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.selraren.android.Justdialb2bApplication;

import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.AppPrefs;

public class Notificationbutton extends Preference
{
    public Notificationbutton(final Context context, AttributeSet attrs)
    {
        // Delegates with defStyle 0 so the widget layout is set in one place.
        this(context, attrs, 0);
    }

    @Override
    public void onBindView(View view)
    {
        super.onBindView(view);
        // Any exception while binding, such as a missing toggle view, is swallowed and leaves the
        // row without a listener.
        try
        {
            ToggleButton mButton = view.findViewById(ResourceIds.notification_toggle);

            // The stored state is applied before the listener is attached, so showing it neither
            // writes the preference nor logs a click.
            if (AppPrefs.getBoolean(Justdialb2bApplication.getInstance(), "user_notification"))
            {
                mButton.setChecked(true);
            }
            else
            {
                mButton.setChecked(false);
            }
            mButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    // Tracking failures are only logged, so the preference write below still runs.
                    if (isChecked)
                    {
                        try{
                            DeepLinkHandler.getInstance().trackClick("settings_page", "notif_on");
                        } catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        try{
                            DeepLinkHandler.getInstance().trackClick("settings_page", "notif_off");
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    // Runs for either state, after the tracking attempt.
                    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "user_notification",isChecked);

                }
            });
        }
        catch (Exception e)
        {

        }

    }

    public Notificationbutton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(LayoutIds.notification_button_pref);

    }
}
