/**
 * Stand-in for the crash reporter's device utilities (not served): z() tells whether the app runs
 * on an emulator, from the build's product and hardware names.
 */
package y7;

import android.os.Build;

public class i_2 {
    public static boolean z() {
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return product.contains("sdk") || hardware.contains("goldfish") || hardware.contains("ranchu");
    }
}
