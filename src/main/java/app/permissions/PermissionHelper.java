package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;

import app.resources.StringResIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for managing runtime permission requests.
 * Provides methods for requesting, checking, and handling permissions commonly used in the app.
 */
public abstract class PermissionHelper {
    /**
     * Resolved once, when the class is first loaded, so the application instance must exist before
     * any member here is touched.
     */
    public static String label = Justdialb2bApplication.getInstance().getResources().getString(StringResIds.permission_label);
    public static String defaultLabel = label;
    public static String MIC_MSG = "Your Microphone permission is disabled, please enable it: Go to Settings ---> Permission ---> Microphone";
    public static String MIC_PERMISSION_MESSAGE = MIC_MSG;
    public static String AUDIO_PERMISSION = MIC_MSG;

    /**
     * Names the screens use for the members below.
     */
    public static void showSettingsDialog(Activity activity, String message, int requestCode, Object holder) { showPermissionDialog(activity, message, requestCode, holder); }
    public static void showSettingsDialog(Fragment fragment, String message, int requestCode, Object holder) { showPermissionDialog(fragment, message, requestCode, holder); }
    public static void openSettings(Activity activity, String message, int requestCode, Object holder) { showPermissionDialog(activity, message, requestCode, holder); }
    public static boolean checkStoragePermission(Fragment fragment) { return requestStoragePermission(fragment); }
    public static boolean checkLocationPermission(Activity activity, int requestCode) { return requestLocationPermission(activity, requestCode); }
    public static boolean checkLocationPermission(Fragment fragment, int requestCode) { return requestLocationPermission(fragment, requestCode); }
    public static boolean checkMicPermission(Activity activity, int requestCode) { return requestAudioPermission(activity, requestCode); }
    public static boolean checkMicPermission(Fragment fragment, int requestCode) { return requestAudioPermission(fragment, requestCode); }
    public static boolean checkCameraPermission(Activity activity, int requestCode) { return requestCameraPermission(activity, requestCode); }
    public static boolean shouldShowSettingsPrompt(Activity activity) { return shouldShowStorageRationale(activity); }
    public static boolean isStoragePermissionGranted(Activity activity) { return hasStoragePermission(activity); }
    public static boolean hasPermission(Activity activity, String permission) { return isPermissionGranted(activity, permission); }

    /**
     * Requests microphone permission from an Activity.
     *
     * @param activity    The activity requesting the permission
     * @param requestCode Request code to identify the permission request
     * @return True if permission is already granted, false if a request has been initiated
     */
    public static boolean requestAudioPermission(Activity activity, int requestCode) {
        // ContextCompat performs the check safely on every API level.
        int checkAudioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        List<String> listPermissions = new ArrayList<>();
        if (checkAudioPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        // The list holds at most one permission. A false return means the answer comes later
        // through the permission result callback with this requestCode, not from this call.
        if (!listPermissions.isEmpty()) {
            // requestAudioPermission microphone permission
            ActivityCompat.requestPermissions(activity, listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Requests microphone permission from a Fragment.
     *
     * @param fragment    The fragment requesting the permission
     * @param requestCode Request code to identify the permission request
     * @return True if permission is already granted, false if a request has been initiated
     */
    public static boolean requestAudioPermission(Fragment fragment, int requestCode) {
        // This calls the Activity method directly and needs a fragment that is attached, because
        // getActivity returns null otherwise.
        int checkAudioPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO);

        List<String> listPermissions = new ArrayList<>();
        if (checkAudioPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (!listPermissions.isEmpty()) {
            // requestAudioPermission microphone permission
            fragment.requestPermissions(listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Requests camera permission from an Activity.
     *
     * @param activity    The activity requesting the permission
     * @param requestCode Request code to identify the permission request
     * @return True if permission is already granted, false if a request has been initiated
     */
    public static boolean requestCameraPermission(Activity activity, int requestCode) {
        int checkCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        List<String> listPermissions = new ArrayList<>();
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.CAMERA);
        }

        if (!listPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Requests camera and storage permissions from a Fragment.
     *
     * @param fragment    The fragment requesting the permissions
     * @param requestCode Request code to identify the permission request
     * @return True if all permissions are already granted, false if a request has been initiated
     */
    public static boolean requestCameraAndStoragePermissions(Fragment fragment, int requestCode) {
        // All three states are read up front, but only the ones that apply to the running API
        // level are used below.
        int checkCameraPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA);
        int checkStoragePermission = fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.CAMERA);
        }

        // On API 33 and above, only media image read access is requested, and the legacy storage
        // result is ignored. Below 33, only the write storage permission is requested.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // The request asks only for the permissions still missing, so a user who already granted
        // the camera is prompted only for storage.
        if (!listPermissions.isEmpty()) {
            fragment.requestPermissions(listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Requests camera and storage permissions from an Activity.
     *
     * @param activity    The activity requesting the permissions
     * @param requestCode Request code to identify the permission request
     * @return True if all permissions are already granted, false if a request has been initiated
     */
    public static boolean requestCameraAndStoragePermissions(Activity activity, int requestCode) {
        // Activity.checkSelfPermission and requestPermissions below are platform methods that
        // exist only from API 23.
        int checkCameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
        int checkStoragePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.CAMERA);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissions.isEmpty()) {
            activity.requestPermissions(listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Requests camera and storage permissions from a Fragment.
     *
     * @param fragment    The fragment requesting the permissions
     * @param requestCode Request code to identify the permission request
     * @return True if all permissions are already granted, false if a request has been initiated
     */
    public static boolean requestCameraAndStoragePermissions2(Fragment fragment, int requestCode) {
        // Same behaviour as requestCameraAndStoragePermissions for a Fragment, including the API
        // 33 split.
        int checkCameraPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA);
        int checkStoragePermission = fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.CAMERA);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (!listPermissions.isEmpty()) {
            fragment.requestPermissions(listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Requests storage permission when called from an Activity context. Checks appropriate permissions based on API
     * level. For API level 33+ (Android 13+), uses READ_MEDIA_IMAGES; for lower levels, uses
     * WRITE_EXTERNAL_STORAGE.
     *
     * @return boolean true if permission was already granted, false if a request was initiated
     */
    public static boolean requestStoragePermission(Activity activity) {
        int checkStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissions.isEmpty()) {
            // The request code is fixed at 2, so the result callback must expect 2 rather than a
            // caller-supplied value.
            ActivityCompat.requestPermissions(activity, listPermissions.toArray(new String[listPermissions.size()]), 2);
            return false;
        }
        return true;
    }

    /**
     * Requests storage permission when called from a Fragment context. Checks appropriate permissions based on API
     * level. For API level 33+ (Android 13+), uses READ_MEDIA_IMAGES; for lower levels, uses
     * WRITE_EXTERNAL_STORAGE.
     *
     * @return boolean true if permission was already granted, false if a request was initiated
     */
    public static boolean requestStoragePermission(Fragment fragment) {
        int checkStoragePermission = fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (!listPermissions.isEmpty()) {
            // The request code is fixed at 2, as in the Activity variant. The overload that takes
            // a requestCode lets the caller pick it.
            fragment.requestPermissions(listPermissions.toArray(new String[listPermissions.size()]), 2);
            return false;
        }
        return true;
    }

    /**
     * Checks only fine location. Coarse location alone still counts as not granted and leads to a
     * request.
     */
    public static boolean requestLocationPermission(Activity activity, int requestCode) {
        int checkLocationPermission=  ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> listPermissions = new ArrayList<>();
        if (checkLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!listPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    public static boolean requestLocationPermission(Fragment fragment, int requestCode) {
        int checkLocationPermission=  fragment.getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> listPermissions = new ArrayList<>();
        if (checkLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!listPermissions.isEmpty()) {
            fragment.requestPermissions(listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    // Check if fine location has been granted or not
    public static boolean hasLocationPermission(Activity activity){
        // Returns true only when fine location is granted. It never requests anything.
        int checkLocationPermission=  ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissions = new ArrayList<>();
        if (checkLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return (listPermissions.isEmpty());
    }

    /**
     * Same as requestStoragePermission(Fragment) except that the caller chooses the request code.
     */
    public static boolean requestStoragePermission(Fragment fragment, int requestCode) {
        int checkStoragePermission = fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = fragment.getActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (!listPermissions.isEmpty()) {
            fragment.requestPermissions(listPermissions.toArray(new String[listPermissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Checks if the camera permission has been granted.
     *
     * @param activity The activity context
     * @return True if camera permission is granted, false otherwise
     */
    public static boolean hasCameraPermission(Activity activity){
        // Activity.checkSelfPermission is a platform method that exists only from API 23.
        int checkCameraPermission= activity.checkSelfPermission(Manifest.permission.CAMERA);

        List<String> listPermissions = new ArrayList<>();
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.CAMERA);
        }
        return (listPermissions.isEmpty());
    }

    /**
     * Checks if both camera permission and required storage permission have been granted.
     * Checks appropriate storage permission based on API level.
     *
     * @param activity The activity context
     * @return True if both camera and storage permissions are granted, false otherwise
     */
    public static boolean hasCameraAndStoragePermissions(Activity activity) {
        // The result matches the permission set requested by requestCameraAndStoragePermissions on
        // the same API level, so a true here means that request would not prompt.
        int checkCameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
        int checkStoragePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissions.add(Manifest.permission.CAMERA);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        return (listPermissions.isEmpty());
    }

    /**
     * Checks if storage permission has been granted. Checks appropriate storage permission based on API level.
     *
     * @param activity The activity context
     * @return True if appropriate storage permission is granted, false otherwise
     */
    public static boolean hasStoragePermission(Activity activity) {
        int checkStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkreadImagesPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);

        List<String> listPermissions = new ArrayList<>();
        // On API 33 and above, a granted legacy storage permission does not count. Only media
        // image access decides the result.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkreadImagesPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

        } else{
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return (listPermissions.isEmpty());
    }

    /**
     * Checks the storage permission rationale state based on API level.
     * For Android 13 (API 33) and above, checks READ_MEDIA_IMAGES permission.
     * For older versions, checks WRITE_EXTERNAL_STORAGE permission.
     *
     * @param activity The activity context
     * @return true if no rationale should be shown for the storage permission, false otherwise
     */
    public static boolean shouldShowStorageRationale(Activity activity) {
        // The returned value is the negation of the platform's rationale flag. True means no
        // rationale should be shown, which covers both a first request and a request the user has
        // permanently denied.
        boolean shouldShowRationale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above
             shouldShowRationale = !ActivityCompat.shouldShowRequestPermissionRationale( activity,Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            // For Android 12 and below
             shouldShowRationale =  !ActivityCompat.shouldShowRequestPermissionRationale( activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return  shouldShowRationale;
    }

    /**
     * Checks if a specific permission has been granted from an Activity.
     *
     * @param activity   The activity context
     * @param permission The permission to check
     * @return True if the permission is granted, false otherwise
     */
    public static boolean isPermissionGranted(Activity activity, String permission){
        return ContextCompat.checkSelfPermission(activity,permission)== PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks if a specific permission has been granted from a Fragment.
     *
     * @param fragment   The fragment context
     * @param permission The permission to check
     * @return True if the permission is granted, false otherwise
     */
    public static boolean isPermissionGranted(Fragment fragment, String permission){
        return (fragment.getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Shows a dialog informing the user about the need to enable a permission in app settings.
     * If the user chooses to go to settings, opens the app settings page.
     *
     * @param activity    The activity context
     * @param permission  The message to display in the dialog
     * @param requestCode Request code to identify when returning from settings
     */
    public static void showPermissionDialog(final Activity activity,final String permission, final int requestCode,final Object moreOrdersViewHolder) {
        // Sends the user to the system settings page for this app. Whether access was granted has
        // to be checked again after returning, because settings return no permission result.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(activity, requestCode);
            }
        };

        // Cancelling also dismisses the dialog, which runs the dismiss listener.
        DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };

        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };

        // The permission argument is shown as the dialog message, so callers pass the text to
        // display rather than a permission name.
        new AlertDialog.Builder(activity)
                .setTitle(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.permission_dialog_title))
                .setMessage(permission)
                .setPositiveButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.open_settings), onClickListener)
                .setNegativeButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.cancel), onCancelListener)
                .setOnDismissListener(onDismissListener)
                .show();
    }

    /**
     * Shows a dialog informing the user about the need to enable a permission in app settings.
     * If the user chooses to go to settings, opens the app settings page.
     *
     * @param fragment    The fragment context
     * @param permission  The message to display in the dialog
     * @param requestCode Request code to identify when returning from settings
     */
    public static void showPermissionDialog(final Fragment fragment, final String permission, final int requestCode, final Object moreOrdersViewHolder) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(fragment, requestCode);
            }
        };

        DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };

        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };

        // getActivity must be non-null here, so the fragment must be attached when this is called.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.permission_dialog_title))
                .setMessage(permission)
                .setPositiveButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.open_settings), onClickListener)
                .setNegativeButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.cancel), onCancelListener)
                .setOnDismissListener(onDismissListener)
                .show();
    }

    /**
     * Opens the Android settings screen for this app where the user can enable permissions.
     *
     * @param activity    The activity context
     * @param requestCode Request code to identify when returning from settings
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        // The package URI opens the details page of this app specifically, rather than the general
        // app list.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        Bundle bundle = new Bundle();
        bundle.putInt("permission_request_code", requestCode);
        // The result arrives through onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the Android settings screen for this app where the user can enable permissions.
     *
     * @param fragment    The fragment context
     * @param requestCode Request code to identify when returning from settings
     */
    public static void openAppSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        Bundle bundle = new Bundle();
        bundle.putInt("permission_request_code", requestCode);
        // Started from the fragment, so the result comes to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
