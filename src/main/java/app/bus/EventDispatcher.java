/*
 * A single shared instance, reached through either static getter, forwards posting and subscriber
 * registration, and post and publish are the same call. Screens can call register more than once
 * without error.
 */
package app.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus the screens post to and subscribe on; every call goes to the default
 * EventBus, so subscribers registered either way get the same events.
 */
public class EventDispatcher {
    public static EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public static EventDispatcher getDefault() {
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void publish(Object event) {
        post(event);
    }

    public void register(Object subscriber) {
        // The isRegistered check lets a screen call register every time it starts, because
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
