/*
 * Stores session and install data as user data on a single account of ACCOUNT_TYPE, creating that
 * account on first use. saveSession and trackInstall both reuse the first account they find, so
 * whichever runs first fixes the account's name; for example, if trackInstall runs first, the
 * account is named "user". clearSession removes every account of the type, and both stored values
 * go with it. Every method swallows any exception, so callers get no signal of failure.
 */
package session;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Keeps the signed-in user's session: the login answer is stored as "persondata" on the app's
 * account, where B2BLogin.readAccountProfile reads it back, and the install's referrer data as "install".
 */
public class UserSessionHelper {
    public static final String ACCOUNT_TYPE = "com.selraren.android.accountsync.contacts";

    public static void saveSession(Context context, Bundle extras, JSONObject session) {
        try {
            AccountManager am = AccountManager.get(context);
            Account[] accounts = am.getAccountsByType(ACCOUNT_TYPE);
            Account account;
            if (accounts != null && accounts.length > 0) {
                account = accounts[0];
            } else {
                // The account name comes from the session's "name" field, or is "user" when that
                // field is absent; extras become the new account's initial user data.
                account = new Account(session.optString("name", "user"), ACCOUNT_TYPE);
                am.addAccountExplicitly(account, null, extras);
            }
            // Overwrites any earlier "persondata" on the account with the whole session as JSON
            // text.
            am.setUserData(account, "persondata", session.toString());
        } catch (Exception e) {
        }
    }

    public static void clearSession(Context context) {
        try {
            AccountManager am = AccountManager.get(context);
            for (Account account : am.getAccountsByType(ACCOUNT_TYPE)) {
                am.removeAccountExplicitly(account);
            }
        } catch (Exception e) {
        }
    }

    /** Keeps the install's referrer data as "install" on the app's account, where the application's readInstallData reads it. */
    public static void trackInstall(Context context, Bundle extras, JSONObject install) {
        try {
            AccountManager am = AccountManager.get(context);
            Account[] accounts = am.getAccountsByType(ACCOUNT_TYPE);
            Account account;
            if (accounts != null && accounts.length > 0) {
                account = accounts[0];
            } else {
                account = new Account("user", ACCOUNT_TYPE);
                am.addAccountExplicitly(account, null, extras);
            }
            am.setUserData(account, "install", install.toString());
        } catch (Exception e) {
        }
    }
}
