/*
 * A preference category whose header is replaced by an inflated divider layout. Each constructor
 * keeps its context for use by the inflater. `onCreateView` still calls the superclass first. It
 * returns the divider view, and falls back to the superclass view only if inflation returns null.
 */
package com.selraren.android.profile;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;

public class VectorDividerCategory extends PreferenceCategory {

    public Context context;

    public VectorDividerCategory(Context context)
    {
        super(context);

        this.context = context;
    }

    public VectorDividerCategory(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        this.context = context;
    }

    public VectorDividerCategory(Context context, AttributeSet attributeSet, int styleId)
    {
        super(context, attributeSet, styleId);

        this.context = context;
    }

    @Override
    public View onCreateView(ViewGroup parent)
    {
        View result = super.onCreateView(parent);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot false, the divider is sized against the parent's layout params but not
        // added to it, leaving the preference list to attach it.
        View preferenceView = inflater.inflate(LayoutIds.preferenceCategoryDivider, parent, false);
        if (preferenceView == null) {
            return result;
        }
        return preferenceView;
    }
}
