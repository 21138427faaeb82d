/*
 * Shows a dialog that asks for purchase-order images before payment. Chosen file paths collect in
 * imageFiles, which is the very ArrayList handed to the SelectedImageAdapter list, and are posted
 * as one multipart upload when the pay button is pressed. The caller must set orderJson, and
 * should set the order id, before the view is built, because onCreateView reads the results object
 * from orderJson. Picking goes through a storage-permission check, the system chooser and
 * onActivityResult, which hands results to handleClipData or handleSingleImage; both refresh the
 * list and switch between the upload and proceed layouts. After a successful upload, or right away
 * when no files are chosen, the pgurl from results is opened and the dialog closes.
 */
package app.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.FileUtils;
import app.common.ProgressDialogs;
import app.network.ApiUrls;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.ProductDetails.RaiseDisputeFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

public final class PurchaseOrderDialog extends DialogFragment {
    /**
     * Request code for the chooser; onActivityResult compares against it to send picked images
     * into the list.
     */
    public final int pickImageRequestCode = 9008;
    /**
     * The adapter holds this same instance, so entries added here appear in the list after a
     * notify call without the list being passed again.
     */
    public ArrayList imageFiles = new ArrayList();
    public RecyclerView imageList;
    public Dialog progressDialog;
    public View rootView;
    public TextView headingView;
    public TextView payWithoutOrderButton;
    public TextView uploadButton;
    public TextView messageView;
    public TextView proceedMessageView;
    public RelativeLayout uploadLayout;
    /**
     * Sent as invoice_no in the upload; it is still empty when setOrderId was never called.
     */
    public String orderId = "";
    public JSONObject orderJson;
    /**
     * Replaced in onCreateView by the results object of orderJson, which is null when that key is
     * absent; both pay paths check for null before reading pgurl.
     */
    public JSONObject results = new JSONObject();

    
    /**
     * When the permission helper returns true the chooser opens at once; otherwise the helper is
     * asked again and picking continues from onRequestPermissionsResult.
     */
    public final void checkPermissionAndPick() {
        if (PermissionHelper.requestStoragePermission(this)) {
            this.openImagePicker();
        } else {
            PermissionHelper.requestStoragePermission(this);
        }

    }

    
    /**
     * Asks any app that handles GET_CONTENT for one image; the result comes back to
     * onActivityResult under pickImageRequestCode.
     */
    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        intent.setAction("android.intent.action.GET_CONTENT");
        this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), this.pickImageRequestCode);
    }

    
    /**
     * Must be called before the view is created, because onCreateView reads results from this
     * object with no null check.
     */
    public final void setOrderJson(JSONObject orderJson) {
        this.orderJson = orderJson;
    }

    
    /**
     * Always shows the upload layout, whatever the list now holds; the remove button in
     * SelectedImageAdapter calls this after taking an entry out, so removing one of two files also
     * returns to the upload state.
     */
    public final void setImages(ArrayList image) {
        this.imageFiles = image;
        this.showUploadState();
    }

    
    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    
    /**
     * Posts every path in the list as one multipart form; a null or empty list sends nothing and
     * leaves the dialog as it is.
     */
    public final void uploadImages(ArrayList imageArray) {
        if (imageArray != null && imageArray.size() > 0) {
            String message = "Kiran upload file array : " + imageArray;
            System.out.println(message);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // These fixed form fields go with every upload, followed by the order id as
            // invoice_no.
            builder.addFormDataPart("insta", "0");
            builder.addFormDataPart("source", "raise_dispute");
            builder.addFormDataPart("gallery", "1");
            builder.addFormDataPart("doc_source", "4");
            builder.addFormDataPart("invoice_no", this.orderId);
            int i = 0;

            // Each path becomes one img[] part named after its file, with a MIME type looked up
            // from that file, so three paths produce three parts under the same field name.
            for(int size = imageArray.size(); i < size; ++i) {
                Object item = imageArray.get(i);
                File imageFile = new File((String)item);
                RequestBody fileBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(imageFile)), imageFile);
                String fileName = imageFile.getName();
                message = "Kiran upload file builder loop : " + imageFile + " " + fileBody + " " + fileName;
                System.out.println(message);
                builder.addFormDataPart("img[]", imageFile.getName(), fileBody);
            }

            message = "Kiran upload file builder : " + builder;
            System.out.println(message);
            MultipartBody multipartBody = builder.build();
            // The progress dialog is shown before the call is queued and is dismissed only inside
            // the UI-thread blocks of the callbacks.
            if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            // The request carries a newly created JWT as a bearer token and goes to the endpoint
            // returned by ApiUrls.onServer.
            Request request = (new Request.Builder())
                    .addHeader("Authorization", "Bearer " + AppUtils.createJwtToken())
                    .url(ApiUrls.onServer("https://upload.example/common_upload/upload.php"))
                    .post(multipartBody)
                    .build();
            (new OkHttpClient()).newCall(request).enqueue(new Callback() {
                // OkHttp calls back on a background thread, so dismissing the progress dialog and
                // showing the toast are posted to the UI thread; when the fragment has no activity
                // or the activity is finishing, nothing is done.
                @Override
                public void onFailure(Call call, IOException e) {
                    String message = "Kiran upload json e : " + e;
                    System.out.println(message);
                    if (PurchaseOrderDialog.this.getActivity() != null) {
                        Activity activity = PurchaseOrderDialog.this.getActivity();
                        if (!activity.isFinishing()) {
                            Activity uiActivity = PurchaseOrderDialog.this.getActivity();
                            uiActivity.runOnUiThread(() -> {
                                Dialog dialog = PurchaseOrderDialog.this.progressDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(Justdialb2bApplication.getInstance(),
                                        Justdialb2bApplication.getInstance().getResources().getString(StringResIds.uploadFailed), Toast.LENGTH_SHORT).show();
                            });
                            return;
                        }
                    }
                }

                // Each peekBody(2048L).string() call reads the body again, up to 2048 bytes; the lambda reads
                // it a few more times.
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String message = "Kiran upload json : " + response.peekBody(2048L).string() + " " + response;
                    System.out.println(message);
                    if (PurchaseOrderDialog.this.getActivity() != null) {
                        Activity activity = PurchaseOrderDialog.this.getActivity();
                        if (!activity.isFinishing()) {
                            activity = PurchaseOrderDialog.this.getActivity();
                            // Runs on the UI thread because it may open a URL, dismiss this dialog
                            // and show a toast; an exception in the success branch is caught, so
                            // the progress dialog is still dismissed and the toast is still shown.
                            activity.runOnUiThread(() -> {
                                try {
                                    String body = response.peekBody(2048L).string();
                                    // The payment URL opens and the dialog closes only when the
                                    // status is successful and the body is not empty; the toast
                                    // reports success for any successful status.
                                    if (response.isSuccessful() && body.length() > 0) {
                                        String log = "Kiran upload json : " + response.peekBody(2048L).string() + " " + response + " " + body;
                                        System.out.println(log);
                                        // pgurl is taken from the results read in onCreateView,
                                        // not from the upload response.
                                        if (PurchaseOrderDialog.this.getResults() != null) {
                                            if (PurchaseOrderDialog.this.getResults().optString("pgurl") != null) {
                                                AppUtils.openUrl(PurchaseOrderDialog.this.getActivity(), PurchaseOrderDialog.this.getResults().optString("pgurl"));
                                            }
                                        }
                                        PurchaseOrderDialog.this.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Dialog dialog = PurchaseOrderDialog.this.progressDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Example: a 200 response with an empty body shows the done toast
                                // but keeps the dialog open, while a 500 response shows the failed
                                // toast.
                                Toast.makeText(Justdialb2bApplication.getInstance(),
                                        Justdialb2bApplication.getInstance().getResources().getString(response.isSuccessful() ? StringResIds.uploadDone : StringResIds.uploadFailed), Toast.LENGTH_SHORT).show();
                            });
                            return;
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled chooser changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // 144 is the request code given to showPermissionDialog in onRequestPermissionsResult;
            // coming back from it rechecks the permission and opens the picker when it is granted.
            if (requestCode == 144) {
                if (PermissionHelper.requestStoragePermission(this)) {
                    this.openImagePicker();
                }
            } else if (requestCode == this.pickImageRequestCode) {
                // A multiple selection arrives as ClipData and a single one as the data URI, so
                // both shapes are handled even though the picker asks for one image.
                if (data.getClipData() != null) {
                    final ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        this.handleClipData(clipData);
                    }
                } else {
                    this.handleSingleImage(data);
                }
            } else if (requestCode == 3 && data != null) {
                this.handleSingleImage(data);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, used together with the app's dialog theme.
        this.setStyle(0, OtherResIds.dialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is returned as it is, so the listeners, the adapter and
        // the progress dialog are set up once per fragment instance.
        if (this.rootView != null) {
            return this.rootView;
        } else {
            this.rootView = inflater.inflate(LayoutIds.purchaseOrderDialog, container, false);
            // headingView is bound to the close view, which is why a click on it dismisses the
            // dialog and why the two state methods show or hide it.
            this.headingView = (TextView)this.rootView.findViewById(ResourceIds.close);
            this.payWithoutOrderButton = (TextView)this.rootView.findViewById(ResourceIds.payWithoutOrder);
            this.uploadButton = (TextView)this.rootView.findViewById(ResourceIds.uploadFile);
            this.messageView = (TextView)this.rootView.findViewById(ResourceIds.uploadMessage);
            this.proceedMessageView = (TextView)this.rootView.findViewById(ResourceIds.proceedMessage);
            this.uploadLayout = (RelativeLayout)this.rootView.findViewById(ResourceIds.uploadLayout);
            this.imageList = (RecyclerView)this.rootView.findViewById(ResourceIds.fileList);
            RecyclerView recyclerView = this.imageList;
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false));
            recyclerView = this.imageList;
            // The adapter receives imageFiles itself, so the adds and removes on that list are
            // what it displays.
            recyclerView.setAdapter(new SelectedImageAdapter(this.getActivity(), this.imageFiles, this));
            this.progressDialog = ProgressDialogs.createProgressDialog(this.getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.progressMessage));
            Dialog dialog = this.progressDialog;
            // Made non-cancelable so the progress indicator cannot be dismissed with back while an
            // upload runs.
            dialog.setCancelable(false);
            TextView button = this.headingView;
            button.setOnClickListener(view -> this.dismiss());
            button = this.uploadButton;
            button.setOnClickListener(view -> this.checkPermissionAndPick());
            // Throws if orderJson was never set; the result is null when orderJson has no results
            // object.
            this.results = this.orderJson.optJSONObject("results");
            TextView payButton = this.payWithoutOrderButton;
            // With files the dialog stays open until the upload callback closes it; with none it
            // closes right after the URL is opened.
            payButton.setOnClickListener(view -> {
                // Upload the selected files first; without files go straight to payment
                ArrayList files = this.imageFiles;
                if (files != null && files.size() > 0) {
                    this.uploadImages(this.imageFiles);
                } else {
                    JSONObject json = this.results;
                    if (json != null) {
                        if (json.optString("pgurl") != null) {
                            AppUtils.openUrl(this.getActivity(), json.optString("pgurl"));
                        }
                    }
                    this.dismiss();
                }
            });
            return this.rootView;
        }
    }

    /**
     * Handles request code 2. With the permission now granted, the picker opens. When the system
     * says a rationale should be shown, a dialog explaining how to enable storage access appears
     * with request code 144, which onActivityResult handles. Otherwise nothing happens.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HashMap map = new HashMap();
        String log = "requestCode=====" + requestCode + " permissions======" + permissions + " grantResults==" + grantResults;
        if (requestCode == 2) {
            if (PermissionHelper.hasStoragePermission(this.requireActivity())) {
                this.openImagePicker();
            } else if (PermissionHelper.shouldShowStorageRationale(this.requireActivity())) {
                Activity activity = this.getActivity();
                PermissionHelper.showPermissionDialog(activity, "Your Storage permission is disable for ShopHub, please enable Storage permission , Go to Settings ---> Permission ---> Storage", 144, null);
            }

        }
    }

    
    /**
     * Upload state: the close button, upload button, file area and prompt are shown, the proceed
     * text is hidden, and the pay button is labelled for paying without an order.
     */
    public final void showUploadState() {
        TextView textView = this.headingView;
        textView.setVisibility(View.VISIBLE);
        textView = this.uploadButton;
        textView.setVisibility(View.VISIBLE);
        RelativeLayout layout = this.uploadLayout;
        layout.setVisibility(View.VISIBLE);
        textView = this.messageView;
        textView.setVisibility(View.VISIBLE);
        textView = this.proceedMessageView;
        textView.setVisibility(View.GONE);
        textView = this.messageView;
        textView.setText("Please upload Purchase Order for the order before payment.");
        textView = this.payWithoutOrderButton;
        textView.setText("Pay without Purchase order");
    }

    
    /**
     * Proceed state once files are chosen: the close button, upload button, file area and prompt
     * are hidden, the proceed message is shown, and the pay button is relabelled.
     */
    public final void showProceedState() {
        TextView textView = this.headingView;
        textView.setVisibility(View.GONE);
        textView = this.uploadButton;
        textView.setVisibility(View.GONE);
        RelativeLayout layout = this.uploadLayout;
        layout.setVisibility(View.GONE);
        textView = this.messageView;
        textView.setVisibility(View.GONE);
        textView = this.proceedMessageView;
        textView.setVisibility(View.VISIBLE);
        textView = this.payWithoutOrderButton;
        textView.setText("Proceed to Pay");
    }

    /**
     * Adds each clip item's resolved path. A failure while resolving one item skips only that
     * item. The EXIF read has its own catch, so a failure there does not stop the path from being
     * added.
     */
    public final void handleClipData(ClipData clipData) {
        int i = 0;

        for(int count = clipData.getItemCount(); i < count; ++i) {
            Uri imageUri = clipData.getItemAt(i).getUri();

            try {
                String path = FileUtils.getPath(this.getActivity(), imageUri);

                try {
                    AppUtils.readExifLocation(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Null, empty or already listed paths are skipped, so picking the same file twice
                // keeps one entry.
                if (path != null && path.length() != 0 && !this.imageFiles.contains(path)) {
                    this.imageFiles.add(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The adapter is told the whole list changed; then the layout follows the count, with any
        // file giving the proceed state and none giving the upload state.
        RecyclerView recyclerView = this.imageList;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            recyclerView = this.imageList;
            adapter = recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }

        // Example: two clip items that resolve to the same path add one entry and show the proceed
        // state.
        ArrayList files = this.imageFiles;
        if (files != null && files.size() > 0) {
            this.showProceedState();
        } else {
            this.showUploadState();
        }

        String message = "Kiran image upload 1 : " + this.imageFiles;
        System.out.println(message);
    }

    /**
     * Adds one picked file, with a size limit and without the EXIF read that handleClipData does;
     * if the URI cannot be read, it becomes null and the path lookup below works with that.
     */
    public final void handleSingleImage(Intent data) {
        Uri imageUri;

        try {
            imageUri = data.getData();
        } catch (Exception e) {
            e.printStackTrace();
            imageUri = null;
        }

        try {
            String getImage;
            // FileUtils.getPath is tried first, and the other resolver is used only when it
            // throws; a null result from either goes on to the File step below.
            try {
                getImage = FileUtils.getPath(this.getActivity(), imageUri);
            } catch (Exception e) {
                e.printStackTrace();
                // Fall back to the alternative path resolver
                getImage = RaiseDisputeFragment.getPathFromUri(this.getActivity(), imageUri);
            }

            // A null path makes the File constructor throw, which the outer catch turns into the
            // Internal error toast; a path to a file that does not exist has length 0 and passes
            // the size check.
            File imageFile = new File(getImage);
            // The limit is 5,000,000 bytes: a 4,900,000-byte image is added, while one of exactly
            // 5,000,000 bytes gets the size toast.
            if (imageFile.length() < 5000000L) {
                if (getImage != null && getImage.length() != 0 && !this.imageFiles.contains(getImage)) {
                    this.imageFiles.add(getImage);
                }
            } else {
                AppUtils.showTopToast(this.getActivity(), "Select image of size less than 5MB");
            }
        } catch (Exception e) {
            // Showing the error toast is guarded as well, so a failure there does not leave the
            // result handler.
            try {
                e.printStackTrace();
                AppUtils.showBottomToast(this.getActivity(), "Internal error");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // The refresh and the state switch run even when nothing was added, so after a rejected
        // file the layout still matches what the list already holds.
        RecyclerView recyclerView = this.imageList;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            recyclerView = this.imageList;
            adapter = recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }

        ArrayList files = this.imageFiles;
        if (files != null && files.size() > 0) {
            this.showProceedState();
        } else {
            this.showUploadState();
        }

        String message = "Kiran image upload 2 : " + this.imageFiles;
        System.out.println(message);
    }

    /**
     * Read by the upload callback to find pgurl; it holds the value set in onCreateView.
     */
    public final JSONObject getResults() {
        return this.results;
    }
}
