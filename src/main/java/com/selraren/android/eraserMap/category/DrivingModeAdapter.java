package com.selraren.android.eraserMap.category;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.valhalla.Instruction;
import com.peldelia.valhalla.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a route, one card per instruction, in a horizontal list.
 */
public class DrivingModeAdapter extends RecyclerView.Adapter<DrivingModeAdapter.StepHolder> {
    public final Context context;
    public Route route;

    public DrivingModeAdapter(Context context, Route route) {
        this.context = context;
        this.route = route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public List<Instruction> steps() {
        List<Instruction> steps = route != null ? route.getRouteInstructions() : null;
        return steps != null ? steps : new ArrayList<>();
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        holder.text.setText(steps().get(position).getHumanTurnInstruction());
    }

    @Override
    public int getItemCount() {
        return steps().size();
    }

    public static class StepHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public StepHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
