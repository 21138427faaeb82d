package app.events;

/**
 * Posted when the user's plan changed.
 */
public class PlanUpdatedEvent {
}
