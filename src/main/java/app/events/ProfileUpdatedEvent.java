package app.events;

/**
 * Posted when the user's profile or business ids were stored anew.
 */
public class ProfileUpdatedEvent {
}
