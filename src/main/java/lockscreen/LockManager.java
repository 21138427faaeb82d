/*
 * Process-wide singleton that asks the system to confirm the device credential, started from
 * either an activity or a fragment, and reports whether the device has a secure lock. Both launch
 * methods use request code 222 for the prompt and 234 for the security-settings fallback. Handling
 * the result is left to whichever component started the activity.
 */
package lockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.resources.StringResIds;

public class LockManager {
  public static final LockManager INSTANCE = new LockManager();

  public static LockManager getInstance() {
    return INSTANCE;
  }

  /**
   * If launching the prompt throws, the security settings screen is tried instead. If that also
   * throws, the method returns without starting anything.
   */
  public void launchDeviceCredential(Activity activity) {
    Intent intent = ((KeyguardManager)activity.getSystemService("keyguard")).createConfirmDeviceCredentialIntent(activity.getResources().getString(StringResIds.credentialTitle), activity.getResources().getString(StringResIds.credentialDescription));

    try {
      activity.startActivityForResult(intent, 222);
    } catch (Exception e) {
      Intent settingsIntent = new Intent("android.settings.SECURITY_SETTINGS");

      try {
        activity.startActivityForResult(settingsIntent, 234);
      } catch (Exception e1) {
        return;
      }
    }
  }

  /**
   * Starting from the fragment routes the result to the fragment's own onActivityResult. The
   * activity only supplies the system service and the strings.
   */
  public void launchDeviceCredentialFromFragment(Activity activity, Fragment fragment) {
    Intent intent = ((KeyguardManager)activity.getSystemService("keyguard")).createConfirmDeviceCredentialIntent(activity.getResources().getString(StringResIds.credentialTitle), activity.getResources().getString(StringResIds.credentialDescription));

    try {
      fragment.startActivityForResult(intent, 222);
    } catch (Exception e) {
      Intent settingsIntent = new Intent("android.settings.SECURITY_SETTINGS");

      try {
        fragment.startActivityForResult(settingsIntent, 234);
      } catch (Exception e1) {
        return;
      }
    }
  }

  /**
   * True when the device keyguard is secured, for example by a PIN, pattern or password.
   */
  public boolean isDeviceSecure(Activity activity) {
    return ((KeyguardManager)activity.getSystemService("keyguard")).isKeyguardSecure();
  }
}
