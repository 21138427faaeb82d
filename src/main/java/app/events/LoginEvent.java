package app.events;

/**
 * Posted when the user signed in.
 */
public class LoginEvent {
}
