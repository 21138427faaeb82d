/*
 * For every extra in the received intent, casts the value to a ComponentName, looks up that
 * package's application info and label, then passes the intent's "revid" string and the package
 * name to recordSelection. Each key is handled in its own try, so a failure on one key is printed
 * and the loop goes on.
 */
package com.selraren.android.appshare;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Objects;

public class ApplicationSelectorReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// A value that is not a ComponentName, such as the "revid" string itself, throws inside
		// the try and is only printed.
		for (String key : Objects.requireNonNull(intent.getExtras()).keySet()) {
			try {

				ComponentName componentName = (ComponentName) intent.getExtras().get(key);

				PackageManager pm = context.getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(componentName.getPackageName(), PackageManager.GET_META_DATA);

				String label = (String) pm.getApplicationLabel(ai);

				recordSelection(intent.getStringExtra("revid"), componentName.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public final void recordSelection(String revid, String packageName) {

	}

}
