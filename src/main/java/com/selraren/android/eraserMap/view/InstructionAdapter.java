/*
 * Adapter that renders each route note as a plain TextView and appends a distance when one exists
 * at the same index; the lists are matched by position and the row count follows notes.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The list of turn instructions of a route: each row shows the instruction and its distance.
 */
public class InstructionAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> notes;
    public final List<Integer> turns;
    /**
     * May be shorter than notes; rows past its end show the note alone.
     */
    public final List<Integer> distances;
    public final boolean navigating;

    public InstructionAdapter(Context context, List<String> notes, List<Integer> turns, List<Integer> distances,
                              boolean navigating) {
        this.context = context;
        this.notes = notes;
        this.turns = turns;
        this.distances = distances;
        this.navigating = navigating;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when it is a TextView; otherwise a new unstyled one is made
        // from the stored context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String text = notes.get(position);
        if (position < distances.size()) {
            int meters = distances.get(position);
            // Same rule as DistanceView but inside brackets: 420 appends " (420 m)", 2500 appends
            // " (2.5 km)".
            text = text + (meters < 1000 ? " (" + meters + " m)" : String.format(java.util.Locale.US, " (%.1f km)", meters / 1000f));
        }
        view.setText(text);
        return view;
    }
}
