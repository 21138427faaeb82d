// Stand-in for the routing SDK's valhalla Instruction (the map SDK is not served): one step of a route.
package com.peldelia.valhalla;

import com.peldelia.model.ValhallaLocation;

public class Instruction {
    public static final int TURN_START = 1;
    public static final int TURN_CONTINUE = 8;
    public static final int TURN_DESTINATION = 4;

    private final String humanTurnInstruction;
    private final int turnInstruction;
    private final int distance;
    private final ValhallaLocation location;

    public Instruction(String humanTurnInstruction, int turnInstruction, int distance, ValhallaLocation location) {
        this.humanTurnInstruction = humanTurnInstruction;
        this.turnInstruction = turnInstruction;
        this.distance = distance;
        this.location = location;
    }

    public String getHumanTurnInstruction() {
        return humanTurnInstruction;
    }

    public int getTurnInstruction() {
        return turnInstruction;
    }

    /** Length of this step in metres. */
    public int getDistance() {
        return distance;
    }

    public ValhallaLocation getLocation() {
        return location;
    }

    public String getVerbalTransitionAlertInstruction() {
        return humanTurnInstruction;
    }

    public String getVerbalPreTransitionInstruction() {
        return humanTurnInstruction;
    }

    public String getVerbalPostTransitionInstruction() {
        return distance > 0 ? "Continue for " + distance + " meters." : "";
    }
}
