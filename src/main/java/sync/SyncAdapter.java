/*
 * A minimal sync adapter whose run returns at once without touching the provider.
 */
package sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * Sync adapter behind SyncService: the app's account holds its data locally, so a sync run has
 * nothing to transfer and ends at once.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * autoInitialize is passed to the superclass unchanged.
     */
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * syncResult is left as received, so the framework sees a run with no errors reported.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
    }
}
