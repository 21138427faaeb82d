/*
 * Shows the current user's name, taken from the application instance, in the text view of its
 * widget layout. The two-argument constructor delegates to the three-argument one, which sets that
 * layout.
 */
package com.selraren.android.profile;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class Preferencetext extends Preference
{
    public Preferencetext(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    public void onBindView(View view)
    {
        super.onBindView(view);

        JdCustomTextView mTextView = view.findViewById(ResourceIds.user_name_text);
        // The name is read on each bind, so a changed name appears the next time the row is bound.
        mTextView.setText(Justdialb2bApplication.getInstance().getUserName());
    }


    public Preferencetext(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(LayoutIds.preference_text);

    }
}
