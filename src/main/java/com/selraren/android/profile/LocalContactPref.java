/*
 * Adds a settings row whose widget area, when clicked, tells the hosting screen to react. It calls
 * onLocationReady(false) when the host is MainActivity, or onCustomViewStateChanged(false) when it
 * is DefaultActivity. The click does nothing when the host is finishing or is neither type.
 */
package com.selraren.android.profile;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selraren.android.DefaultActivity;
import com.selraren.android.MainActivity;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class LocalContactPref extends Preference
{
    public LocalContactPref(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Every constructor sets the widget layout, which holds local_contact_layout.
        setWidgetLayoutResource(LayoutIds.local_contact_pref);
    }

    public LocalContactPref(Context context, AttributeSet attrs)
    {
        // Passes defStyleAttr 0 to the three-argument constructor, which sets the widget layout.
        this(context, attrs, 0);
    }

    public LocalContactPref(Context context)
    {
        super(context);
        setWidgetLayoutResource(LayoutIds.local_contact_pref);
    }

    @Override
    public void onBindView(View view)
    {
        super.onBindView(view);

        // local_contact_layout comes from the widget layout set in the constructors.
        LinearLayout mLinearLayout =  view.findViewById(ResourceIds.local_contact_layout);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The cast throws when the context is not an Activity; the empty catch
                    // swallows this, so the click then does nothing.
                    Activity mActivity = (Activity) getContext();
                    if (mActivity != null && !mActivity.isFinishing() && mActivity instanceof MainActivity)
                    {
                        ((MainActivity)mActivity).onLocationReady(false);
                    }
                    else if(mActivity != null && !mActivity.isFinishing() && mActivity instanceof DefaultActivity)
                    {
                        ((DefaultActivity)mActivity).onCustomViewStateChanged(false);
                    }
                }catch (Exception e){}
            }
        });

    }
}
