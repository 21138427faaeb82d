/*
 * Static setters that each write one object into a public field of a MockLocationReceiver. The
 * calls are independent and may come in any order. A later call overwrites the earlier value, and
 * nulls are stored as given.
 */
package receiver;

import app.peldelia.AppSettings;
import app.peldelia.LostLocationClient;
import com.selraren.android.eraserMap.receiver.MockLocationReceiver;
import network.HttpClient;

/**
 * Sets the map graph's objects into a MockLocationReceiver (AppComponent.injectMockLocationReceiver).
 */
public final class MockLocationReceiverInjector {

    public static void injectAppSettings(MockLocationReceiver instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectHttpClient(MockLocationReceiver instance, HttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectLocationClientManager(MockLocationReceiver instance, LostLocationClient locationClientManager) {
        instance.locationClientManager = locationClientManager;
    }
}
