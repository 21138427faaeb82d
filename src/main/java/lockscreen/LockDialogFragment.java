/*
 * Shows a full-screen dialog where the user turns the app lock on or off, stores the choice under
 * the islockenable preference and reports it to a shared DialogListener. The radio group records
 * the checked id, and the proceed button acts on it. Disabling writes "0" at once, while enabling
 * either turns a stored "0" back into "1" or asks the system to confirm the device credential.
 * Results from the credential prompt or the security screens return through onActivityResult,
 * which stores "1" on success or tries enabling again once a screen lock exists. A dismissal
 * without a handled choice is reported as a cancel.
 */
package lockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class LockDialogFragment extends DialogFragment {
  /**
   * Static, so every instance reports to the listener passed to the most recent newInstance call.
   */
  public static DialogListener listener;
  /**
   * Set before a choice completes the flow, so onDismiss can tell a finished choice from a cancel.
   */
  public boolean handled = false;
  /**
   * Id of the checked radio button. initViews checks the enable button, so this starts as the
   * enable option's id.
   */
  public int selectedId;

  public static LockDialogFragment newInstance(DialogListener dialogListener) {
    LockDialogFragment fragment = new LockDialogFragment();
    listener = dialogListener;
    return fragment;
  }

  private void onCancelClicked(View view) {
    this.dismiss();
  }

  /**
   * An id that matches neither button does nothing, leaving the dialog open and handled false.
   */
  private void onLockOptionClicked(View view) {
    int selected = this.selectedId;
    if (selected == ResourceIds.radioLockEnable) {
      this.handled = true;
      this.enableLock();
    } else if (selected == ResourceIds.radioLockDisable) {
      this.handled = true;
      // Writing "0" instead of removing the key keeps the lock counted as configured, which both
      // initViews and enableLock read.
      AppPrefs.putString(Justdialb2bApplication.getInstance(), "islockenable", "0");
      listener.setLockEnabled(Boolean.FALSE);
      AppUtils.showBottomToast(this.getActivity(), "Security for ExampleWallet is disabled.");
      this.dismiss();
    }

  }

  private void onOptionChecked(RadioGroup group, int checkedId) {
    this.selectedId = checkedId;
  }

  /**
   * Reads islockenable with an empty default. Only a stored "0" (case ignored) skips the prompt,
   * so an absent or "1" value goes through device credential confirmation.
   */
  public void enableLock() {
    if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", "").length() > 0 && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", "").equalsIgnoreCase("0")) {
      AppPrefs.putString(Justdialb2bApplication.getInstance(), "islockenable", "1");
      listener.setLockEnabled(Boolean.TRUE);
    } else {
      KeyguardManager keyguardManager = (KeyguardManager)this.getActivity().getSystemService("keyguard");
      Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(this.getResources().getString(StringResIds.credentialTitle), this.getResources().getString(StringResIds.credentialDescription));

      // Without a usable credential prompt, send the user to set up a screen lock instead.
      try {
        // Request code 221 is matched in onActivityResult, and both fallback screens use 233.
        this.startActivityForResult(intent, 221);
      } catch (Exception e) {
        try {
          this.startActivityForResult(new Intent("android.app.action.SET_NEW_PASSWORD"), 233);
        } catch (Exception e1) {
          this.startActivityForResult(new Intent("android.settings.SECURITY_SETTINGS"), 233);
        }
      }
    }

  }

  public final void initViews(View view) {
    RadioGroup radioGroup = (RadioGroup)view.findViewById(ResourceIds.radioGroupLock);
    RadioButton enableButton = (RadioButton)view.findViewById(ResourceIds.radioLockEnable);
    RadioButton disableButton = (RadioButton)view.findViewById(ResourceIds.radioLockDisable);
    JdCustomTextView proceedView = (JdCustomTextView)view.findViewById(ResourceIds.textProceed);
    AppCompatImageView closeView = (AppCompatImageView)view.findViewById(ResourceIds.imageClose);
    JdCustomTextView enableLabel = (JdCustomTextView)view.findViewById(ResourceIds.textLockEnable);
    JdCustomTextView disableLabel = (JdCustomTextView)view.findViewById(ResourceIds.textLockDisable);
    // A missing key yields "-1", so only a stored "1" or "0" counts as configured and selects the
    // disable button's label.
    if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", "-1") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", "-1").length() > 0 && (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", "-1").equalsIgnoreCase("1") || AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", "-1").equalsIgnoreCase("0"))) {
      disableButton.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.labelLockConfigured));
    } else {
      disableButton.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.labelLockNotConfigured));
    }

    closeView.setOnClickListener(clicked -> onCancelClicked(clicked));
    enableLabel.setOnClickListener(clicked -> selectOptionOne(enableButton, clicked));
    disableLabel.setOnClickListener(clicked -> selectOptionTwo(disableButton, clicked));
    proceedView.setOnClickListener(clicked -> onLockOptionClicked(clicked));
    // Registered before the enable button is checked, so that check fires it and selectedId gets
    // its first value.
    radioGroup.setOnCheckedChangeListener((group, i) -> onOptionChecked(group, i));
    enableButton.setChecked(true);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    StringBuilder builder = new StringBuilder();
    builder.append("requestCode=====");
    builder.append(requestCode);
    builder.append(" resultCode===");
    builder.append(resultCode);
    builder.append(" data==");
    builder.append(data);
    builder.append("==activity===");
    builder.append(this.getActivity());
    // For 221, Activity.RESULT_OK means the credential was confirmed. handled is already
    // true, so dismissing here does not report a cancel.
    if (requestCode != 221) {
      // Any request code other than 221 and 233 passes through without effect.
      if (requestCode == 233) {
        // After the security screens, enableLock runs again only if a screen lock now exists.
        // Unless the stored value is "0", that opens the credential prompt under 221.
        if (LockManager.getInstance().isDeviceSecure(this.getActivity())) {
          Toast.makeText(this.getActivity(), this.getResources().getString(StringResIds.msgDeviceSecured), Toast.LENGTH_SHORT).show();
          this.enableLock();
        } else {
          Toast.makeText(this.getActivity(), this.getResources().getString(StringResIds.msgDeviceNotSecured), Toast.LENGTH_SHORT).show();
        }
      }
    } else if (resultCode == Activity.RESULT_OK) {
      AppPrefs.putString(Justdialb2bApplication.getInstance(), "islockenable", "1");
      listener.setLockEnabled(Boolean.FALSE);
      this.dismiss();
    } else {
      // A failed or cancelled confirmation leaves the dialog open, so proceed can be pressed
      // again.
      Toast.makeText(this.getActivity(), this.getResources().getString(StringResIds.msgCredentialFailed), Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.dialogLockSettings, container, false);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The close button, back press or any other dismissal without a handled choice ends up here.
    if (!this.handled) {
      listener.onCancelled();
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = this.getDialog().getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // -1 is MATCH_PARENT in both directions, so the dialog window fills the screen.
    attributes.width = -1;
    attributes.height = -1;
    window.setAttributes(attributes);
    this.getDialog().getWindow().setAttributes(attributes);
    window.setBackgroundDrawableResource(android.R.color.white);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.initViews(view);
  }

  /**
   * Both helpers ignore the clicked view and only check the given button, so a tap on a text label
   * selects its radio button.
   */
  public static void selectOptionOne(RadioButton button, View view) {
    button.setChecked(true);
  }

  public static void selectOptionTwo(RadioButton button, View view) {
    button.setChecked(true);
  }
}
