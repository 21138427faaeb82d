// Stand-in for the routing SDK's valhalla Route (the map SDK is not served): a route made by the stand-in router,
// its points, steps, length in metres and time in seconds.
package com.peldelia.valhalla;

import com.peldelia.model.ValhallaLocation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Route {
    private final List<ValhallaLocation> geometry;
    private final List<Instruction> instructions;
    private final int totalDistance;
    private final int totalTime;
    private final JSONObject rawRoute;
    private int autoTime;
    private int bicyleTime;
    private int walkTime;
    private int flag;

    public Route(List<ValhallaLocation> geometry, List<Instruction> instructions, int totalDistance, int totalTime,
                 JSONObject rawRoute) {
        this.geometry = geometry;
        this.instructions = instructions;
        this.totalDistance = totalDistance;
        this.totalTime = totalTime;
        this.rawRoute = rawRoute;
    }

    public List<ValhallaLocation> getGeometry() {
        return new ArrayList<>(geometry);
    }

    public List<Instruction> getRouteInstructions() {
        return instructions;
    }

    /** Length in metres. */
    public int getTotalDistance() {
        return totalDistance;
    }

    /** Travel time in seconds. */
    public int getTotalTime() {
        return totalTime;
    }

    public JSONObject getRawRoute() {
        return rawRoute;
    }

    public boolean foundRoute() {
        return !geometry.isEmpty();
    }

    public ValhallaLocation getAccurateStartPoint() {
        return geometry.isEmpty() ? null : geometry.get(0);
    }

    public int getAutoTime() {
        return autoTime;
    }

    public int getBicyleTime() {
        return bicyleTime;
    }

    public int getWalkTime() {
        return walkTime;
    }

    /** Sets the per-mode travel times in seconds. */
    public void setModeTimes(int autoTime, int bicyleTime, int walkTime) {
        this.autoTime = autoTime;
        this.bicyleTime = bicyleTime;
        this.walkTime = walkTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
