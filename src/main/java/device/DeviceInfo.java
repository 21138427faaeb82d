/*
 * Reads fixed build properties from android.os.Build. Each getter returns a static platform value
 * and never uses the stored context.
 */
package device;

import android.content.Context;
import android.os.Build;

/**
 * The device's build details, as sent with a web page's login data.
 */
public class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBuildVersion() {
        // This is the incremental build value, not the release version that getOsVersion returns.
        return Build.VERSION.INCREMENTAL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getBuildUser() {
        return Build.USER;
    }

    public String getSerial() {
        // Returns the platform's unknown placeholder, not a hardware serial.
        return Build.UNKNOWN;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
