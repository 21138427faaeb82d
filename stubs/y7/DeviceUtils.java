/**
 * Stand-in for the crash reporter's device utilities (not served): isEmulator() tells whether the app runs
 * on an emulator, from the build's product and hardware names.
 */
package y7;

import android.os.Build;

public class DeviceUtils {
    public static boolean isEmulator() {
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return product.contains("sdk") || hardware.contains("goldfish") || hardware.contains("ranchu");
    }
}
