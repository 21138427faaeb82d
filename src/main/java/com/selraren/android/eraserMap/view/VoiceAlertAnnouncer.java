/*
 * Turns navigation instructions into spoken alerts through a MapController, which the constructor
 * initialises with the activity and sets to the system audio stream. Every announcement goes
 * through speak, which hands the text to the speakerbox together with two prebuilt callbacks,
 * resumeAction and stopAction. Milestone alerts choose a mile or kilometre phrase, then issue two
 * speak calls: the phrase first, then the instruction's transition alert. The remaining methods
 * pass stop, resume, mute and shutdown straight to the speakerbox.
 */
package com.selraren.android.eraserMap.view;

import android.app.Activity;
import android.media.AudioManager;

import com.peldelia.android.routing.PeldeliaRouter;
import com.peldelia.helpers.RouteEngine;
import com.peldelia.valhalla.Instruction;

import kotlin.NoWhenBranchMatchedException;

import app.resources.StringResIds;

import kotlin.jvm.internal.Intrinsics;

public class VoiceAlertAnnouncer {
    public final Activity activity;
    public final MapController speakerbox;
    public final Runnable resumeAction;
    public final Runnable stopAction;

    /**
     * Static targets for the stop and resume lambdas built in the constructor.
     */
    public static final void stopSpeechFor(VoiceAlertAnnouncer announcer) {
        Intrinsics.checkNotNullParameter(announcer, "this$0");
        announcer.stopSpeaking();
    }

    public static final void resumeSpeechFor(VoiceAlertAnnouncer announcer) {
        Intrinsics.checkNotNullParameter(announcer, "this$0");
        announcer.resumeSpeaking();
    }

    public VoiceAlertAnnouncer(Activity activity, MapController speakerbox) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(speakerbox, "speakerbox");
        this.activity = activity;
        this.speakerbox = speakerbox;
        // The actions are built once here, so every speak call passes the same two Runnable
        // instances.
        VoiceAlertAnnouncer announcer = this;
        resumeAction = () -> resumeSpeechFor(announcer);
        stopAction = () -> stopSpeechFor(announcer);
        speakerbox.init(activity);
        speakerbox.setStreamType(AudioManager.STREAM_SYSTEM);
    }

    public void stopSpeaking() {
        speakerbox.stopSpeaking();
    }

    public final boolean isSpeaking() {
        return speakerbox.isSpeaking();
    }

    public final void interruptSpeech() {
        speakerbox.interruptSpeaking();
    }

    public final void speak(String message) {
        // resumeAction goes in the first callback slot and stopAction in both remaining slots.
        speakerbox.speak(message, this.resumeAction, this.stopAction, this.stopAction);
    }

    public final void announceMilestone(Instruction instruction, RouteEngine.Milestone milestone, PeldeliaRouter.DistanceUnits units) {
        Intrinsics.checkNotNullParameter(instruction, "instruction");
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        Intrinsics.checkNotNullParameter(units, "units");
        // An instruction without a transition alert is skipped entirely, so no distance phrase is
        // spoken on its own.
        if (instruction.getVerbalTransitionAlertInstruction().length() == 0) {
            return;
        }
        // Only MILES and KILOMETERS are handled; any other unit value throws.
        switch (units) {
            case MILES:
                this.announceMiles(instruction, milestone);
                break;
            case KILOMETERS:
                this.announceKilometers(instruction, milestone);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

    }

    public final void announceKilometers(Instruction instruction, RouteEngine.Milestone milestone) {
        String assemblerStr = "";

        // Milestone names are in miles, but for kilometre users each maps to its km string
        // resource, e.g. ONE_MILE speaks km_milestone_one.
        switch (milestone) {
            case TWO_MILE:
                assemblerStr = activity.getString(StringResIds.km_milestone_two);
                break;
            case ONE_MILE:
                assemblerStr = activity.getString(StringResIds.km_milestone_one);
                break;
            case QUARTER_MILE:
                assemblerStr = activity.getString(StringResIds.km_milestone_quarter);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(assemblerStr, "getString(...)");
        // Distance phrase first, then the instruction's alert text.
        speak(assemblerStr);
        this.speak(instruction.getVerbalTransitionAlertInstruction());
    }

    public final void announceMiles(Instruction instruction, RouteEngine.Milestone milestone) {
        String assemblerStr="";
        switch (milestone) {
            case TWO_MILE:
                assemblerStr = activity.getString(StringResIds.mile_milestone_two);
                break;
            case ONE_MILE:
                assemblerStr = activity.getString(StringResIds.mile_milestone_one);
                break;
            case QUARTER_MILE:
                assemblerStr= activity.getString(StringResIds.mile_milestone_quarter);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Intrinsics.checkNotNullExpressionValue(assemblerStr, "getString(...)");
        this.speak(assemblerStr);
        this.speak(instruction.getVerbalTransitionAlertInstruction());
    }

    public final void announcePostTransition(Instruction instruction) {
        Intrinsics.checkNotNullParameter(instruction, "instruction");
        this.speak(instruction.getVerbalPostTransitionInstruction());
    }

    public final void announcePreTransition(Instruction instruction) {
        Intrinsics.checkNotNullParameter(instruction, "instruction");
        this.speak(instruction.getVerbalPreTransitionInstruction());
    }

   public void resumeSpeaking() {
        speakerbox.resume();
    }


    /**
     * Detaches the activity, then stops speech, and only then shuts the speakerbox down.
     */
    public final void shutdownSpeech() {
        speakerbox.unregisterActivity(activity);
        this.stopSpeaking();
        speakerbox.shutdown();
    }

    /**
     * haltSpeech and quietSpeech call the speakerbox's stop and mute, which are separate calls
     * from stopSpeaking and interruptSpeech above.
     */
    public final void haltSpeech() {
        speakerbox.stop();
    }

    public final void quietSpeech() {
        speakerbox.mute();
    }
}
