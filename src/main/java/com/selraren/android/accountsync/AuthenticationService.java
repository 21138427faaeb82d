/*
 * Hosts an Android account authenticator and hands its binder to the system. onCreate builds the
 * inner Authenticator, and onBind returns that authenticator's binder, so binding relies on
 * onCreate having run first. createAccount builds accounts of one fixed type with a caller-chosen
 * name. The authenticator adds or confirms nothing itself: addAccount and confirmCredentials
 * return null, and every other operation throws UnsupportedOperationException.
 */
package com.selraren.android.accountsync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class AuthenticationService extends Service {
    /**
     * Stays null until onCreate assigns it; onBind reads it.
     */
    public Authenticator authenticator;

    /**
     * Creates the app's {@link Account} with the given name.
     */
    public static Account createAccount(String name) {
        return new Account("Justdial", name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so the authenticator exists here.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    @Override
    public void onDestroy() {
    }

    public class Authenticator extends AbstractAccountAuthenticator {
        public Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse aar, String accountType, String authTokenType, String[] requiredFeatures, Bundle bundle) {
            // Returns no result Bundle, so no account is created from this request.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse aar, Account account, Bundle bundle) {
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse aar, String accountType) {
            // Callers of this and the operations below get an UnsupportedOperationException
            // instead of a result.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse aar, Account account, String authTokenType, Bundle bundle) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse aar, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse aar, Account account, String authTokenType, Bundle bundle) {
            throw new UnsupportedOperationException();
        }
    }
}
