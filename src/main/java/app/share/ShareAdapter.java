/*
 * Renders the share sheet's rows: one row for each entry of the list the dialog passes in, then
 * one trailing row that opens the system chooser. Entries are ResolveInfo objects or null, and a
 * null entry becomes a copy-to-clipboard row. Tapping an app row sends ACTION_SEND straight to
 * that app's activity, shaping subject and text by package name, and then dismisses the owning
 * ShareDialogFragment. Both kinds of row use the same text, subject and alternate text, all fixed
 * at construction.
 */
package app.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.appshare.ApplicationSelectorReceiver;

import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringKeys;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
    /**
     * View type of the trailing chooser row; -1 cannot collide with the other view types, which
     * are list positions.
     */
    public int moreViewType = -1;
    public Activity activity;
    /**
     * Elements are ResolveInfo or null, and the size decides where the trailing row falls.
     */
    public List items;
    public String text, subject, twitterText;
    /**
     * Dismissed after a tap succeeds, so the sheet closes once sharing starts.
     */
    public ShareDialogFragment dialog;

    public ShareAdapter(Activity activity, List items, String text, String subject, String twitterText, ShareDialogFragment dialog) {
        this.activity = activity;
        this.items = items;
        this.text = text;
        this.subject = subject;
        this.twitterText = twitterText;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing chooser row, so a list of 4 gives 5 rows, with the
        // chooser row at position 4.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each list position is its own view type, so app rows are never recycled across
        // positions; position items.size() maps to moreViewType, which onCreateViewHolder turns
        // into the chooser row.
        return position < items.size() ? position : moreViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is swallowed, and the row keeps whatever its inflated layout
        // shows.
        try {
            if (holder instanceof AppViewHolder) {
                AppViewHolder appHolder = (AppViewHolder) holder;


                String packageName = "";
                // A null entry or a missing package leaves packageName empty, so none of the
                // package comparisons below match and a null entry reaches its own branch.
                if (items.get(position) != null && ((ResolveInfo) items.get(position)).activityInfo.packageName != null) {
                    packageName = ((ResolveInfo) items.get(position)).activityInfo.packageName;
                }

                // Three specific packages get bundled label and icon resources instead of the ones
                // the package manager reports.
                if (packageName.equals("com.justdial.search")) {
                    appHolder.label.setText(Justdialb2bApplication.getInstance().getResources().getString(StringKeys.searchAppLabel));
                    appHolder.icon.setBackground(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.searchAppIcon));
                } else if (packageName.equals("com.facebook.katana")) {
                    appHolder.label.setText(Justdialb2bApplication.getInstance().getResources().getString(StringKeys.facebookLabel));
                    appHolder.icon.setBackground(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.facebookIcon));
                } else if (packageName.equals("com.whatsapp")) {
                    appHolder.label.setText(Justdialb2bApplication.getInstance().getResources().getString(StringKeys.whatsappLabel));
                    appHolder.icon.setBackground(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.whatsappIcon));
                } else if ((items.get(position) == null)) {
                    // A null entry is the extra option inserted by the dialog
                    appHolder.label.setText(Justdialb2bApplication.getInstance().getResources().getString(StringKeys.otherOptionLabel));
                    appHolder.icon.setBackground(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.otherOptionIcon));
                } else {
                    // All other apps use the label and application icon loaded from the package
                    // manager at bind time.
                    appHolder.label.setText(((ResolveInfo) items.get(position)).loadLabel(activity.getPackageManager()));
                    appHolder.icon.setBackground(((ResolveInfo) items.get(position)).activityInfo.applicationInfo.loadIcon(activity.getPackageManager()));
                }

                // The listener reads items.get(position) again when clicked, using the position
                // captured at bind time.
                appHolder.container.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               try {
                                                                   String packageName = "";
                                                                   if (items.get(position) != null) {
                                                                       packageName = ((ResolveInfo) items.get(position)).activityInfo.packageName;
                                                                   }
                                                                   // The null entry copies the text and subject to the
                                                                   // clipboard instead of launching an activity.
                                                                   if ((items.get(position) == null)) {
                                                                           AppUtils.copyToClipboard(activity, text, subject);
                                                                   } else {

                                                                       Intent intent = new Intent();
                                                                       intent.setAction(Intent.ACTION_SEND);
                                                                       // The explicit component targets exactly the
                                                                       // activity resolved for this row, so no chooser
                                                                       // appears.
                                                                       intent.setComponent(new ComponentName(
                                                                               packageName, ((ResolveInfo) items.get(position)).activityInfo.name));
                                                                       intent.setType("text/plain");

                                                                       // A package whose name contains this substring gets
                                                                       // only the alternate text, with no subject.
                                                                       if (packageName.contains("twitter")) {
                                                                           intent.putExtra(Intent.EXTRA_TEXT, twitterText);
                                                                       } else if(packageName.equalsIgnoreCase("com.google.android.gm")){
                                                                           // For this one package, compared case-insensitively,
                                                                           // subject and text travel as separate extras.
                                                                           intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                                                           intent.putExtra(Intent.EXTRA_TEXT, text);
                                                                       } else {
                                                                           // Every other app also gets the subject at the front
                                                                           // of the body; subject "Offer" and text "link" send
                                                                           // "Offer link".
                                                                           intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                                                           intent.putExtra(Intent.EXTRA_TEXT, subject + " " + text);
                                                                       }
                                                                       activity.startActivity(intent);
                                                                   }
                                                                   // Dismissal runs only if the launch or copy did not
                                                                   // throw; on a failure the exception is swallowed and
                                                                   // the sheet stays open.
                                                                   dialog.dismiss();
                                                               }catch (Exception e){}
                                                           }
                                                       }

                );
            }
            // Checked separately from AppViewHolder; onCreateViewHolder only ever returns one of
            // the two types.
            if (holder instanceof MoreViewHolder) {

                ((MoreViewHolder)holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int currentversion = Build.VERSION.SDK_INT;

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // The alternate text travels under the custom "twittertext" key, the
                            // same key the dialog reads from its arguments, next to the standard
                            // subject and text extras.
                            shareIntent.putExtra("twittertext",twitterText);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                            shareIntent.setType("text/plain");

                            // Explicit broadcast to ApplicationSelectorReceiver, which the chooser
                            // fires through the IntentSender once the user picks a target.
                            final Intent receiverIntent = new Intent(activity, ApplicationSelectorReceiver.class);

                            // Request code 0 with FLAG_UPDATE_CURRENT makes each tap update the
                            // same PendingIntent rather than create another.
                            PendingIntent pi;

                            // On API 31 and higher a PendingIntent must state its mutability, so
                            // FLAG_MUTABLE is passed there so the chooser can fill in the chosen
                            // component. Older releases use FLAG_UPDATE_CURRENT.
                            if (currentversion >= Build.VERSION_CODES.S) {
                                pi = PendingIntent.getBroadcast(activity, 0, receiverIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                pi = PendingIntent.getBroadcast(activity, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            // A null title leaves the chooser's default heading; the IntentSender
                            // is what reports the chosen component.
                            Intent share = Intent.createChooser(shareIntent, null, pi.getIntentSender());
                            activity.startActivity(share);
                            dialog.dismiss();
                        }catch (Exception e){}
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // moreViewType builds the chooser row from its own layout; every other type, meaning every
        // list position, uses the app row layout.
        if (viewType == moreViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.shareMoreItem, parent, false);
            return new MoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.shareAppItem, parent, false);
            return new AppViewHolder(view);
        }


    }

    /**
     * Holds the label, icon and clickable container for one app row or the clipboard row.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;
        public RelativeLayout container;

        public AppViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(ResourceIds.itemLabel);
            icon = (ImageView) view.findViewById(ResourceIds.itemIcon);
            container = view.findViewById(ResourceIds.itemContainer);
        }
    }

    /**
     * Binds only the clickable container; nothing else in this row is set from code.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {



        public RelativeLayout container;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIds.itemContainer);
        }
    }
}
