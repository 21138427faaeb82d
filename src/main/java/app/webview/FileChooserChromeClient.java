/*
 * Connects WebView page events to the host screen. File-input requests become system chooser
 * intents, started from the fragment when one is set and otherwise from the activity. New-window
 * and full-screen video requests go to the WebChromeListener, and page load progress drives an
 * optional ProgressBar. Before starting a chooser, the upload methods hand the page's callback and
 * any camera output Uri to the listener. The result then reaches that screen's onActivityResult
 * under INPUT_FILE_REQUEST_CODE or FILECHOOSER_RESULTCODE. photoUri is shared state: the two
 * MediaStore insert helpers write it, and the camera intents read it.
 */
package app.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;

import app.common.Logger;
import app.resources.AppUtils;
import app.resources.StringResIds;

import java.io.File;
import java.util.Locale;

/**
 * The MediaPlayer listener interfaces are implemented with empty or default bodies, so registering
 * this object on a player adds no playback behaviour.
 */
public class FileChooserChromeClient extends WebChromeClient
    implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
  /**
   * Only openFileChooser uses this request code, while onShowFileChooser always uses
   * INPUT_FILE_REQUEST_CODE. Result handling must check both codes to cover both upload paths.
   */
  public static final int FILECHOOSER_RESULTCODE = 2888;
  public static final int INPUT_FILE_REQUEST_CODE = 1;
  /**
   * Passed unchanged to the listener in onCreateWindow and onCloseWindow. Nothing in this class
   * changes it from 1.
   */
  public int windowId = 1;
  public Activity activity;
  public Fragment fragment;
  public WebChromeListener handler;
  public WebView webView;
  /**
   * Holds the last Uri returned by a MediaStore insert and keeps it across requests. The generic
   * file branch of onShowFileChooser passes whatever value it still holds, which is null until an
   * image or video branch has run.
   */
  public Uri photoUri;
  public ProgressBar progressBar;
  /**
   * Set once and never cleared here. After the bar has been hidden at 100%, later loads update its
   * progress but do not make it visible again.
   */
  public boolean progressShown = false;

  public FileChooserChromeClient(Activity activity, Fragment fragment, WebView webView, WebChromeListener handler,
      ProgressBar progressBar) {
    this.activity = activity;
    this.fragment = fragment;
    this.webView = webView;
    this.handler = handler;
    this.progressBar = progressBar;
  }

  /**
   * Each call inserts a new row into the external images table with a fixed title and returns its
   * content Uri, which may be null. It also stores that Uri in photoUri. Exceptions from the
   * resolver reach the caller, and every caller catches them.
   */
  public final Uri createPhotoUri() {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.TITLE, "picture.jpg");
    photoUri = activity.getContentResolver()
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    return photoUri;
  }
  /**
   * Writes to the images table exactly as createPhotoUri does, even though the video branch of
   * onShowFileChooser is its caller. The returned Uri is what the video capture intent records
   * into.
   */
  public final Uri createCaptureUri() {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.TITLE, "picture.jpg");
    photoUri = activity.getContentResolver()
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    return photoUri;
  }



  @Override public View getVideoLoadingProgressView() {
    return super.getVideoLoadingProgressView();
  }

  /**
   * Reports windowId to the listener through onProgressChanged, then removes the closed WebView's
   * child views before the default handling runs.
   */
  @Override public void onCloseWindow(WebView window) {
    Logger.log("Alex here onCreateWindow 786768 768687 closewindow");
    handler.onProgressChanged(windowId);
    window.removeAllViews();
    super.onCloseWindow(window);
  }

  @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    return super.onConsoleMessage(consoleMessage);
  }

  /**
   * Returning true tells WebView the app will supply the new window. The listener must therefore
   * put a WebView into resultMsg's transport and send it. isDialog and isUserGesture are not used.
   */
  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    Logger.log("Alex here onCreateWindow 786768");
    handler.onCreateWindow(resultMsg, windowId);
    return true;
  }

  /**
   * Returning false makes MediaPlayer go on to call onCompletion, which does nothing here.
   */
  @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    return false;
  }
  /**
   * Asks the user through a dialog. callback.invoke's third argument is false, so the answer is
   * not retained and the page will be asked again next time.
   */
  @Override public void onGeolocationPermissionsShowPrompt(final String origin,
      final GeolocationPermissions.Callback callback) {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(origin + " wants to use your device's location.");
      builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
          callback.invoke(origin, true, false);
          dialog.dismiss();
        }
      });
      builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
          callback.invoke(origin, false, false);
          dialog.dismiss();
        }
      });
      // The dialog is not cancelable, so only OK or Cancel can close it, and each of them answers
      // the callback.
      builder.setCancelable(false);
      builder.show();
    } catch (Exception e) {
      e.printStackTrace();
      // If the dialog cannot be built or shown, permission is denied so the page is not left
      // waiting.
      callback.invoke(origin, false, false);
    }
  }

  @Override public void onHideCustomView() {
    if (handler != null) handler.onHideCustomView();
  }

  /**
   * Alerts whose text contains "update" in any case, for example "Update available", are not shown
   * at all. Other alerts appear in an app dialog with a single button.
   */
  @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    try {
      if (!message.toLowerCase(Locale.getDefault()).contains("update")) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(
            Justdialb2bApplication.getInstance().getResources().getString(StringResIds.dialogPositiveButton),
            new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The alert is confirmed immediately, even when a dialog is still on screen, so page script
    // resumes without waiting for the button. Returning true stops WebView from showing its own
    // alert.
    result.confirm();
    return true;
  }

  @TargetApi(21) public void onPermissionRequest(final PermissionRequest request) {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        String[] requiredeCaps = request.getResources();
        for (String str : requiredeCaps) {
          if (str.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {

            break;
          }
        }
      }
    });
  }

  @Override public void onPermissionRequestCanceled(PermissionRequest request) {
    super.onPermissionRequestCanceled(request);
  }

  @Override public void onPrepared(MediaPlayer mediaPlayer) {

  }

  /**
   * Each value is applied to the bar. At exactly 100 the bar is hidden, and below 100 it is made
   * visible only the first time. If no bar was given, progress is ignored.
   */
  @Override public void onProgressChanged(WebView webView, int newProgress) {
    try {
      if (this.progressBar != null) {
        progressBar.setProgress(newProgress);
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
        } else {
          if (!progressShown) {
            progressShown = true;
            this.progressBar.setVisibility(View.VISIBLE);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  @Override public void onRequestFocus(WebView view) {
    super.onRequestFocus(view);
  }

  /**
   * Default handling runs first. The view is forwarded to the listener only when it is a
   * FrameLayout and a listener is set.
   */
  @Override public void onShowCustomView(View view, final CustomViewCallback callback) {
    super.onShowCustomView(view, callback);
    try {
      if (view instanceof FrameLayout && this.handler != null) {
        Logger.log("Alex here onShowCustomView 786768");
        handler.onShowCustomView(view, callback);
      }
    } catch (Exception e) {
    }
  }

  @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {
    try {
      if ((fileChooserParams.isCaptureEnabled() && !(fileChooserParams.getAcceptTypes() != null
          && fileChooserParams.getAcceptTypes().length > 0
          && ("image/*".equalsIgnoreCase(fileChooserParams.getAcceptTypes()[0])
          || fileChooserParams.getAcceptTypes()[0].contains("image/"))))
          || (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && "video/*"
          .equalsIgnoreCase(fileChooserParams.getAcceptTypes()[0]))) {
        Intent intent = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Whether or not a camera activity resolves, a capture intent is prepared the same way,
        // and it is offered only when a MediaStore Uri was created.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
          Uri photoURI = null;
          try {
            photoURI = createCaptureUri();
          } catch (Exception e) {
          }
          try {
            // The extra carries the shared photoUri field, not the local value. If the insert
            // failed, it carries whatever Uri an earlier request left behind.
            takePictureIntent.putExtra("PhotoPath", photoUri);
          } catch (Exception e) {

          }

          if (photoURI != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent = takePictureIntent;
          }
        } else {
          Uri photoURI = null;
          try {
            photoURI = createCaptureUri();
          } catch (Exception e) {
          }
          try {
            takePictureIntent.putExtra("PhotoPath", photoUri);
          } catch (Exception e) {
          }

          if (photoURI != null) {
            try {
              takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } catch (Exception e) {
            }
            intent = takePictureIntent;
          }
        }
        // The listener gets the page callback and the capture Uri before the chooser starts, so
        // the result handler can answer the page later.
        handler.onFileChooser(filePathCallback, photoUri);

        Intent contentSelectionIntent = new Intent();
        contentSelectionIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("video/*");
        contentSelectionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
          contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        Intent[] intentArray;
        if (intent != null) {
          intentArray = new Intent[] { intent };
        } else {
          intentArray = new Intent[0];
        }
        // The picker intent is the chooser's main target. The capture intent, when present, is
        // added as an extra entry; with an empty array only the picker is offered.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Video Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A fragment is preferred so that the result is delivered to the fragment's
        // onActivityResult rather than the activity's.
        if (fragment != null) {
          fragment.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
        } else {
          activity.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
        }
      } else {
        if (fileChooserParams.getAcceptTypes() != null
            && fileChooserParams.getAcceptTypes().length > 0
            && ("image/*".equalsIgnoreCase(fileChooserParams.getAcceptTypes()[0])
            || fileChooserParams.getAcceptTypes()[0].contains("image/"))) {
          Intent intent = null;
          Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            Uri photoURI = null;
            try {
              photoURI = createPhotoUri();
            } catch (Exception e) {
            }
            try {
              takePictureIntent.putExtra("PhotoPath", photoUri);
            } catch (Exception e) {

            }

            if (photoURI != null) {
              takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
              intent = takePictureIntent;
            }
          } else {
            Uri photoURI = null;
            try {
              photoURI = createPhotoUri();
            } catch (Exception e) {
            }
            try {
              takePictureIntent.putExtra("PhotoPath", photoUri);
            } catch (Exception e) {
            }

            if (photoURI != null) {
              try {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
              } catch (Exception e) {
              }
              intent = takePictureIntent;
            }
          }
          handler.onFileChooser(filePathCallback, photoUri);

          Intent contentSelectionIntent = new Intent();
          contentSelectionIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
          contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
          contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
          if (fileChooserParams.getAcceptTypes() != null
              && fileChooserParams.getAcceptTypes().length > 0) {
            // Only the first accept type is used. With ["image/png", "image/gif"], only PNG files
            // are offered.
            contentSelectionIntent.setType(fileChooserParams.getAcceptTypes()[0]);
          } else {
            contentSelectionIntent.setType("image/*");
          }
          contentSelectionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

          if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
          }

          Intent[] intentArray;
          if (intent != null) {
            intentArray = new Intent[] { intent };
          } else {
            intentArray = new Intent[0];
          }
          Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
          chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
          chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
          chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
          chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          if (fragment != null) {
            fragment.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
          } else {
            activity.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
          }
        } else {
          // No camera intent is built on this path. photoUri is passed as it stands from earlier
          // requests.
          handler.onFileChooser(filePathCallback, photoUri);

          Intent contentSelectionIntent = new Intent();
          contentSelectionIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
          contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
          contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
          if (fileChooserParams.getAcceptTypes() != null
              && fileChooserParams.getAcceptTypes().length > 0) {
            // Any file type is offered, whatever the page's accept types are.
            contentSelectionIntent.setType("*/*");
          } else {
            contentSelectionIntent.setType("*/*");
          }
          contentSelectionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

          if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
          }

          Intent[] intentArray;

          // An empty array leaves the document picker as the only choice.
          intentArray = new Intent[0];

          Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
          chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
          chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
          chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
          chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          if (fragment != null) {
            fragment.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
          } else {
            activity.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * The requested orientation is ignored, and the call is handled as the two-argument form.
   */
  @Override public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    Logger.log("Alex here onShowCustomView");
    onShowCustomView(view, callback);
  }

  public void openFileChooser(ValueCallback<Uri> valueCallback) {
    openFileChooser(valueCallback, "");
  }

  /**
   * The capture hint is dropped; only the callback and accept type are passed on.
   */
  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    openFileChooser(valueCallback, acceptType);
  }

  /**
   * acceptType is not used, so this path always offers images plus a camera capture. The output
   * file is named IMG_ followed by the current milliseconds, for example IMG_12345.jpg, in a
   * subfolder of the public Pictures directory. The file Uri reaches the listener before the
   * chooser starts.
   */
  public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType) {
    try {
      File imageStorageDir = new File(
          Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");

      if (!imageStorageDir.exists()) {
        // Create AndroidExampleFolder at sdcard
        boolean created = imageStorageDir.mkdirs();
        // The capture file path is built only when the folder was just created. If creation fails,
        // the listener is never called and the page callback is left unanswered.
        if (created) {
          // Create camera captured image file path and name
          File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
          Uri capturedImageUri = Uri.fromFile(file);
          handler.onOpenFile(uploadMsgs, capturedImageUri);

          // Camera capture image intent
          Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
          captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);

          // Create file chooser intent
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
          intent.addCategory(Intent.CATEGORY_OPENABLE);
          intent.addCategory(Intent.CATEGORY_OPENABLE);
          intent.setType("image/*");
          Intent chooserIntent = Intent.createChooser(intent, "Image Chooser");
          chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { captureIntent });

          if (fragment != null) {
            fragment.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
          } else {
            activity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
          }
        } else {
          // The user is told the folder could not be created, and no chooser is started.
          AppUtils.showBottomToast(activity,
              Justdialb2bApplication.getInstance().getResources().getString(StringResIds.folderCreateError));
        }
      } else {

        // Create camera captured image file path and name
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        Uri capturedImageUri = Uri.fromFile(file);
        handler.onOpenFile(uploadMsgs, capturedImageUri);

        // Camera capture image intent
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);

        // Create file chooser intent
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(contentIntent, "Image Chooser");
        // The camera capture intent is offered beside the image picker in the same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { captureIntent });
        if (fragment != null) {
          fragment.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        } else {
          activity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Empty body. MediaPlayer also reaches it after onError returns false, so playback errors end
   * here without further handling.
   */
  @Override public void onCompletion(MediaPlayer mediaPlayer) {

  }
}
