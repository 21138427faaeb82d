/*
 * Shows share-target apps in a share sheet and, on a tap, sends the content straight to the chosen
 * activity. Each ResolveInfo row gets its label and icon, and its container width is set through
 * AppUtils.getItemWidth. The click handler builds an explicit ACTION_SEND intent for that
 * activity's component in one of three shapes. These are an image with caption when built with the
 * image constructor, text plus a saved placeholder image for two named packages, or text with
 * per-package extras otherwise. After starting the activity it dismisses the ShareSheetFragment.
 */
package app.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareTargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;

    /**
     * Replaced by the constructor's list, which must be non-null because getItemCount reads its
     * size.
     */
    public List<ResolveInfo> items = new ArrayList<>();

    public String text;
    public String subject = "";
    public ShareSheetFragment dialog;
    public Uri imageUri;
    public boolean imageShare=false;
    public String secondaryText;

    /**
     * Text share: the click handler builds EXTRA_TEXT from subject and text, so the subject passed
     * here replaces the empty default.
     */
    public ShareTargetAdapter(final Activity activity, final List<ResolveInfo> items, final String text,final String subject,final ShareSheetFragment dialogFragment) {
        this.activity = activity;
        this.items = items;
        this.text = text;
        this.subject = subject;
        this.dialog = dialogFragment;
        imageShare = false;
    }
    /**
     * Image share. text and subject keep their field defaults (null and empty), and the click
     * handler sends imageUri and secondaryText.
     */
    public ShareTargetAdapter(final Activity activity, final List<ResolveInfo> items, final String secondaryText,final Uri imageUri,final ShareSheetFragment dialogFragment) {
        this.activity = activity;
        this.items = items;
        this.secondaryText = secondaryText;
        this.imageUri = imageUri;
        this.dialog = dialogFragment;
        imageShare=true;


    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ShareAppViewHolder) {
            // Label and icon both come from the package manager for that ResolveInfo; the icon is
            // the owning application's icon, set as the view's background.
            ShareAppViewHolder.getLabel((ShareAppViewHolder)holder).setText(items.get(position).loadLabel(activity.getPackageManager()));
            ShareAppViewHolder.getIcon((ShareAppViewHolder)holder).setBackground(items.get(position).activityInfo.
                    applicationInfo.loadIcon(activity.getPackageManager()));
            try {
                final ViewGroup.LayoutParams layoutParams =
                        ShareAppViewHolder.getContainer((ShareAppViewHolder)holder).getLayoutParams();
                // The width comes from AppUtils.getItemWidth with the arguments 4 and 30. Any
                // exception, such as a container without layout params, leaves the inflated width
                // in place.
                layoutParams.width = AppUtils.getItemWidth(activity, 4, 30);
                ShareAppViewHolder.getContainer((ShareAppViewHolder)holder).setLayoutParams(layoutParams);
            } catch (Exception e) {
            }
            // The listener captures the position from this bind, so it addresses the items as they
            // were when the row was bound.
            ShareAppViewHolder.getContainer((ShareAppViewHolder)holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every exception in the handler is swallowed. If startActivity throws, for
                    // example when the target activity is gone, dismiss is skipped and the sheet
                    // stays open.
                    try{
                        String packageName ="";
                        // packageName stays empty when the value is missing, so the string
                        // comparisons below never see null.
                        if(items.get(position)!=null && items.get(position).activityInfo.packageName !=null){
                            packageName = items.get(position).activityInfo.packageName;
                        }
                    if(imageShare){
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setComponent(new ComponentName(items.get(position).activityInfo.packageName, items.get(position).activityInfo.name));
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, secondaryText);
                        // Grants the receiving app read access to imageUri, which it needs when
                        // that URI is a content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } catch (Exception e) {
                        }
                        getActivity(ShareTargetAdapter.this).startActivity(shareIntent);
                    }else
                    if(packageName.equalsIgnoreCase("com.whatsapp") || packageName.equalsIgnoreCase("com.google.android.gm")){
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setComponent(new ComponentName(items.get(position).activityInfo.packageName,items.get(position).activityInfo.name));
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getSubject(ShareTargetAdapter.this)+ " " +
                                getText(ShareTargetAdapter.this));
                        Uri  testUri = saveBitmap(Justdialb2bApplication.getInstance().placeholderBitmap,getActivity(ShareTargetAdapter.this));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, testUri );
                        try {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } catch (Exception e) {
                        }
                        getActivity(ShareTargetAdapter.this).startActivity(shareIntent);
                    }else{
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setComponent(new ComponentName(items.get(position).activityInfo.packageName, items.get(position).activityInfo.name));
                        shareIntent.setType("text/plain");
                        // Packages matched by this contains check get only the joined text. Every
                        // other package reaching the final branch gets the subject as
                        // EXTRA_SUBJECT and again inside EXTRA_TEXT; for example, subject "Offer"
                        // and text "link" give EXTRA_TEXT "Offer link".
                        if (packageName.contains("twitter")) {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getSubject(ShareTargetAdapter.this)+ " " +
                                    getText(ShareTargetAdapter.this));
                        } else if (packageName.equalsIgnoreCase("com.google.android.gm")) {
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getSubject(ShareTargetAdapter.this));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getText(ShareTargetAdapter.this));
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getSubject(ShareTargetAdapter.this));
                            shareIntent.putExtra(Intent.EXTRA_TEXT,getSubject(ShareTargetAdapter.this)+ " " +
                                    getText(ShareTargetAdapter.this));
                        }
                        try {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } catch (Exception e) {
                        }
                        getActivity(ShareTargetAdapter.this).startActivity(shareIntent);
                    }

                    // Reached only when startActivity returned normally.
                    getDialog(ShareTargetAdapter.this).dismiss();
                    }catch (Exception e){}
                }
            });
        }

    }

    /**
     * Writes the bitmap as a PNG named share_image_<millis>.png in the app's external Pictures
     * folder and returns a FileProvider URI for it, or null after an IOException. PNG is lossless,
     * so the quality of 90 has no effect. Other exceptions, such as those from a null bitmap, are
     * not caught here and reach the click handler's catch.
     */
    public Uri saveBitmap(final Bitmap bm, Activity activity) {
        Uri mSaveBitmapUri=null;
        try {
            final File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            final File file = new File(dir, "share_image_" + System.currentTimeMillis() + ".png");
            final FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.close();
            mSaveBitmapUri= FileProvider.getUriForFile(activity, "com.selraren.android.provider", file);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return mSaveBitmapUri;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.t0, parent, false);
        return new ShareAppViewHolder(itemView);
    }
    /**
     * Holds the row's icon, label and container views, looked up once when the row is inflated;
     * the static getters return them.
     */
    public static class ShareAppViewHolder extends  RecyclerView.ViewHolder{

        public ImageView icon;

        public TextView label;

        public RelativeLayout container;

        public ShareAppViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(ResourceIds.Z);
            this.label = itemView.findViewById(ResourceIds.b0);
            this.container = itemView.findViewById(ResourceIds.G4);
        }

        public static ImageView getIcon(ShareAppViewHolder shareAppViewHolder){
            return  shareAppViewHolder.icon;
        }

        public static TextView getLabel(ShareAppViewHolder shareAppViewHolder){
            return  shareAppViewHolder.label;
        }

        public static RelativeLayout getContainer(ShareAppViewHolder shareAppViewHolder){
            return  shareAppViewHolder.container;
        }
    }
    /**
     * Static accessors for the adapter's fields, read from the click handler through
     * ShareTargetAdapter.this.
     */
    public static Activity getActivity(ShareTargetAdapter activity){
        return  activity.activity;
    }
    public static ShareSheetFragment getDialog( ShareTargetAdapter shareSheetFragment){
        return  shareSheetFragment.dialog;
    }
    public static String getText( ShareTargetAdapter shareSheetFragment){
        return  shareSheetFragment.text;
    }
    public static String getSubject( ShareTargetAdapter shareSheetFragment){
        return  shareSheetFragment.subject;
    }
}
