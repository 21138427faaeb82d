/*
 * A Robolectric shadow that makes every AccountManager.get call return the application's single
 * account service. Accounts added from one activity are then visible to every later one.
 */
package com.selraren.android.accountsync;

import android.accounts.AccountManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Test shadow: one account store for the device, as the system's account service is. Robolectric otherwise gives
 * each activity's context an AccountManager of its own, so an activity opened later never sees the accounts an
 * earlier one added.
 */
@Implements(AccountManager.class)
public class OneAccountStore extends ShadowAccountManager {
  @Implementation
  protected static AccountManager get(Context context) {
    // Ignoring the passed context is what makes every caller share one store.
    return (AccountManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCOUNT_SERVICE);
  }
}
