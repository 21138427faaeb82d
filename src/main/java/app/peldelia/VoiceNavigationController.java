package app.peldelia;

/**
 * Voice guidance for the route-mode view, one per graph (AppModule.voiceNavigationController).
 */
public class VoiceNavigationController {
}
