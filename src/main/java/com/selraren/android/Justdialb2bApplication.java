/*
 * Application object that sets up locale, analytics, SDKs, receivers, install-referrer handling
 * and the dependency graph during onCreate, then serves as shared state that other classes reach
 * through the static instance. It holds the user's identity strings, the last location, Long- and
 * String-keyed in-memory caches, a lazily created Volley queue, OkHttp clients and a video cache.
 * A location lookup starts in requestLocationUpdates, which builds the request objects here and
 * hands off to LocationSettingsCallback, whose listeners write the fix back through applyLocation
 * and null those objects again. Remote config, review and referrer results arrive asynchronously
 * and are saved to AppPrefs keys.
 */
package com.selraren.android;

import a2.Player;

import a9.FirebaseRemoteConfig;
import a9.FirebaseRemoteConfigSettings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selraren.android.battery.BatteryBroadcastReceiver;
import com.selraren.android.detectmagsik.IsolatedService;
import com.selraren.android.network.NetworkReceiver;

import app.network.ApiUrls;
import app.network.ApiCall;
import app.network.JsonConverterFactory;

import com.google.android.gms.tasks.OnFailureListener;

import app.speech.HostCallbacks;

import org.greenrobot.eventbus.EventBus;

import app.common.AppPrefs;
import app.common.EncryptedPrefs;
import app.common.LocaleHelper;
import app.common.ProgressDialogs;

import app.events.ProfileUpdatedEvent;

import retrofit2.Retrofit;

import geo.GeoClient;
import geo.GeoClients;
import geo.GeoMode;
import geo.GeoOptions;

import com.google.android.gms.common.api.ResolvableApiException;

import app.location.LocationCallbacks;



import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import app.notifications.InstallParamsUploader;

import r3.LeastRecentlyUsedCacheEvictor;
import r3.MediaCache;

import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.StringPair;
import app.resources.StringResIds;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import scanner.ScannerConfig;

import session.UserSessionHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;
import app.peldelia.ApiKeyHolder;

public class Justdialb2bApplication extends MultiDexApplication {
	/**
	 * Filled by loadFonts at the end of onCreate. All three loads share one try block, so if the
	 * second file fails to load, fontRegular is set and the other two stay null.
	 */
	public Typeface fontRegular, fontSemibold, fontBold;
	/**
	 * Assigned first thing in onCreate; getInstance and getApp return it, so any static caller
	 * that runs before the application is created gets null.
	 */
	public static Justdialb2bApplication instance;
	public static String primaryAppId = "b2b_app";
	public static String secondaryAppId = "b2b_app";
	public static String supplierAppId = "b2b_app_supplier";
	/**
	 * Volley's DefaultRetryPolicy takes a timeout in ms, a maximum retry count and a backoff
	 * multiplier, so this policy allows one 2500 ms attempt and no retry.
	 */
	public static RetryPolicy shortRetryPolicy = new DefaultRetryPolicy(2500, 0, 1.0F);
	/**
	 * Allows one retry. Volley adds timeout times multiplier before retrying, so with 1.0 the
	 * attempts wait 40000 ms and then 80000 ms.
	 */
	public static RetryPolicy longRetryPolicy = new DefaultRetryPolicy(40000, 1, 1.0F);
	/**
	 * Allows one retry: the first attempt waits 2000 ms and the retry waits 2000 + 2000 * 1.0 =
	 * 4000 ms.
	 */
	public static RetryPolicy mediumRetryPolicy = new DefaultRetryPolicy(2000, 1, 1.0F);
	public ScannerConfig mapConfig;
	/**
	 * Holds only the dialog from the latest showProgressDialog call; dismissProgressDialog acts on
	 * that one dialog alone.
	 */
	public Dialog progressDialog;
	/**
	 * Set through setCurrentActivity or setMainActivity. requestInAppReview falls back to it when
	 * it is handed a null activity.
	 */
	public Activity currentActivity;
	/**
	 * These three are built by requestLocationUpdates and reset to null by the location listeners
	 * once a lookup ends. LastLocationListener reads locationRequest again when no last-known fix
	 * exists, so it must still be set at that point.
	 */
	public LocationRequest locationRequest;
	public LocationSettingsRequest locationSettingsRequest;
	public SettingsClient settingsClient;
	public boolean isLocationUpdating = false;
	public boolean isForeground = false;
	public static final String TAG = Justdialb2bApplication.class.getSimpleName();
	public HashMap<String, ArrayList> tagCache;
	public String androidId;
	public WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Keyed by a Long. getCachedList returns a fresh empty list for an unknown key and does not
	 * store it.
	 */
	public HashMap<Long, ArrayList> listCache;
	public HashMap<Long, LinkedHashMap<String, LinkedHashMap<String, ArrayList>>> mapCache;
	public Long startTimeMillis;
	public boolean isFirstLaunch;
	public int itemsPerPage = 20;
	public String userSid = "";
	public String userName = "";
	public String userNumber = "";
	public GeoOptions geoOptions;
	public GeoClient geoClient;
	public FirebaseAnalytics analytics;
	public HostCallbacks speechResultHost = null;
	public String userEmail = "";
	public String userAddress = "";
	public String regionCode = "";
	public String userAvatarUrl = "";
	public Player sharedPlayer;
	public Bitmap placeholderBitmap = null;
	public MediaCache videoCache;
	public Bitmap cachedBitmap = null;
	public NavigationListener navigationListener;
	public InstallReferrerClient installReferrerClient;
	public NetworkReceiver networkReceiver;
	public long lastEventTime = 0L;
	public int retryCount = 0;
	public boolean isConfigLoaded = false;
	public boolean isEmulator = false;
	public Boolean isDeviceSecure = Boolean.FALSE;
	public boolean isRefreshPending;
	public Gson gson = new Gson();
	public long sessionStartTime;
	/**
	 * Members the screens name: flags they set and read, and other names of members above.
	 */
	public boolean isDialogShowing = false;
	public boolean isHomeActive = false;
	public boolean isTrialMode = false;
	public long openActivityCount = 0L;
	public String sourceId = "";
	public static String SPEECH_SOURCE_HOME = "home";
	public static String speechSource = "";
	/**
	 * Static initializers run in textual order, so this refers to the same policy object as
	 * mediumRetryPolicy.
	 */
	public static RetryPolicy defaultRetryPolicy = mediumRetryPolicy;
	/**
	 * Points to the same Gson object as gson, because gson's initializer runs first.
	 */
	public Gson jsonConverter = gson;

	/**
	 * The one-line members from here to showRateApp forward their arguments unchanged to the
	 * fuller methods below. setupNotifications lands on onActivityReady, whose body is empty.
	 */
	public String getSourceId() { return sourceId; }
	public Player getSharedPlayer() { return getExoPlayer(); }
	public Double getUserLatitude() { return getCurrentLatitude(); }
	public Double getUserLongitude() { return getCurrentLongitude(); }
	public void hideProgressDialog() { dismissProgressDialog(); }
	public void fireEvent(Context context, HashMap events, String type) { logFirebaseEvent(context, events, type); }
	public void clearViewPadding(View view) { clearTopPadding(view); }
	public void cancelPendingRequests(String tag) { cancelRequests(tag); }
	public void setMainActivity(Activity activity) { setCurrentActivity(activity); }
	public void setupNotifications(Activity activity) { onActivityReady(activity); }
	public void onLocationEnabled() { createLocationRequest(); }
	public void showRateApp(Activity activity, boolean callUi, long lastPopupShownTime) { requestInAppReview(activity, callUi, lastPopupShownTime); }

	public static Justdialb2bApplication getInstance() {
		return instance;
	}

	/**
	 * Brings MainActivity forward with CLEAR_TOP and REORDER_TO_FRONT and replaces the default
	 * transition with the AttrResIds animations. Any exception, such as one from startActivity, is
	 * printed and swallowed.
	 */
	public static void openMainActivity(Activity activity) {

		try {
			Intent parentIntent = new Intent(activity, MainActivity.class);
			parentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(parentIntent);

			activity.overridePendingTransition(AttrResIds.transitionEnter, AttrResIds.transitionExit);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts MainActivity as the root of a fresh task. CLEAR_TASK needs NEW_TASK and removes every
	 * activity already in the task, so Back cannot return to the caller.
	 */
	public static void openMainActivityNewStack(Activity activity) {

		try {
			Intent parentIntent = new Intent(activity, MainActivity.class);
			parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(parentIntent);
			activity.overridePendingTransition(AttrResIds.transitionEnter, AttrResIds.transitionExit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same flags as openMainActivity and adds a removefragment extra set to true.
	 * Failures are dropped without logging.
	 */
	public static void openMainActivityRemoveFragment(Activity activity) {
		try {
			Intent parentIntent = new Intent(activity, MainActivity.class);
			parentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			parentIntent.putExtra("removefragment", true);
			activity.startActivity(parentIntent);
			activity.overridePendingTransition(AttrResIds.transitionEnter, AttrResIds.transitionExit);

		} catch (Exception e) {

		}

	}


	/**
	 * A key's presence marks a feature as off; isFeatureEnabled only checks containsKey and never
	 * reads the stored value.
	 */
	public HashMap disabledFeatures = new HashMap();

	/**
	 * Runs before attachBaseContext and onCreate, so only plain fields are set here.
	 * startTimeMillis records when this object was constructed, which is before onCreate.
	 */
	public Justdialb2bApplication() {
		tagCache = new HashMap<>();
		listCache = new HashMap<>();
		mapCache = new HashMap<>();
		startTimeMillis = System.currentTimeMillis();
		isFirstLaunch = false;
		isRefreshPending = false;
		pendingRequests = new ArrayList<>();
	}

	/**
	 * Static string tables of phone numbers, device IDs, IMSIs, socket paths, file names and
	 * system property name/value pairs. In the StringPair table, a null second element carries
	 * only the property name.
	 */
	public static final String[] emulatorPhoneNumbers = new String[]{
			"15555215554", "15555215556",
			"15555215558", "15555215560",
			"15555215562", "15555215564",
			"15555215566", "15555215568",
			"15555215570", "15555215572",
			"15555215574", "15555215576",
			"15555215578", "15555215580",
			"15555215582", "15555215584"};

	public static final String[] knownEmulatorDeviceIds = new String[]{
			"000000000000000",
			"e21833235b6eef10",
			"012345678912345"
	};

	public static final String[] emulatorImsis = new String[]{
			"310260000000000"
	};

	public static final String[] genymotionSocketPaths = new String[]{
			"/dev/socket/genyd",
			"/dev/socket/baseband_genyd"
	};

	public static final String[] goldfishHardware = new String[]{
			"goldfish"
	};

	public static final String[] qemuSocketPaths = new String[]{
			"/dev/socket/qemud",
			"/dev/qemu_pipe"
	};

	public static final String[] x86EmulatorFiles = new String[]{
			"ueventd.android_x86.rc",
			"x86.prop",
			"ueventd.ttVM_x86.rc",
			"init.ttVM_x86.rc",
			"fstab.ttVM_x86",
			"fstab.vbox86",
			"init.vbox86.rc",
			"ueventd.vbox86.rc"
	};

	public static final String[] andyEmulatorFiles = new String[]{
			"fstab.andy",
			"ueventd.andy.rc",
	};

	public static final String[] noxEmulatorFiles = new String[]{
			"fstab.nox",
			"init.nox.rc",
			"ueventd.nox.rc"
	};

	public static final StringPair[] emulatorProperties = {
			new StringPair("init.svc.qemud", null),
			new StringPair("init.svc.qemu-props", null),
			new StringPair("qemu.hw.mainkeys", null),
			new StringPair("qemu.sf.fake_camera", null),
			new StringPair("qemu.sf.lcd_density", null),
			new StringPair("ro.bootloader", "unknown"),
			new StringPair("ro.bootmode", "unknown"),
			new StringPair("ro.hardware", "goldfish"),
			new StringPair("ro.kernel.android.qemud", null),
			new StringPair("ro.kernel.qemu.gles", null),
			new StringPair("ro.kernel.qemu", "1"),
			new StringPair("ro.product.device", "generic"),
			new StringPair("ro.product.model", "sdk"),
			new StringPair("ro.product.name", "sdk"),
			new StringPair("ro.serialno", null)
	};


	/**
	 * Current and last-known coordinates start at 0.0 and storeLocation writes them together, so
	 * the getters return 0.0 rather than null until a fix arrives.
	 */
	public Double currentLatitude = 0.0;
	public Double currentLongitude = 0.0;
	public Double lastKnownLatitude = 0.0;
	public Double lastKnownLongitude = 0.0;

	public boolean isForeground() {
		return isForeground;
	}

	public void setForeground(boolean foreground) {
		isForeground = foreground;
	}

	@Override
	public void attachBaseContext(Context context) {
		// Wraps the base context before any resources load, so every lookup in the process uses
		// the language saved under user_lang, or en when none is saved.
		super.attachBaseContext(LocaleHelper.setLocale(context, AppPrefs.getStringWithDefault(context, "user_lang", "en")));
	}

	/**
	 * Runs the setup steps in a fixed order, most inside their own try so that one failure does
	 * not stop the rest. instance is assigned before anything else because the referrer, shortcut
	 * and prefs code call getInstance.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			// BIND_AUTO_CREATE lets the system start the isolated service. Its answer arrives
			// later on isolatedServiceConnetion, and a bind error is swallowed so startup
			// continues.
			Intent isolated = new Intent(instance, IsolatedService.class);
			bindService(isolated, isolatedServiceConnetion, Context.BIND_AUTO_CREATE);
		}catch(Exception e){

		}

		try {
			FirebaseAnalytics.getInstance(this);
		} catch (Exception e) {

		}

		// While isJdmartnotificationew reads false, each start writes isnotificationew as true and
		// resets both server-registration flags to false.
		if (!AppPrefs.getBooleanWithDefault(this, "isJdmartnotificationew", false)) {
			AppPrefs.putBoolean(this, "isnotificationew", true);
			AppPrefs.putBoolean(this, "us_regid_registered_on_server",
					false);
			AppPrefs.putBoolean(this, "update_regid_registered_on_server",
					false);

		}
		// The referrer query inside is asynchronous, so this call returns before any referrer data
		// is handled.
		migrateAndSendReferrer();
		FacebookSdk.sdkInitialize(getApplicationContext());
		com.facebook.appevents.AppEventsLogger.activateApp(this);

		networkReceiver = new NetworkReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

		// API 33 added the registerReceiver overload that takes an export flag. Older releases
		// only have the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(networkReceiver, intentFilter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(networkReceiver, intentFilter);
		}
		// Must follow the instance assignment, because initGeoClients calls getVideoCache, which
		// uses getFilesDir on this context.
		initGeoClients();
		ApiKeyHolder.Companion.obtain(this);
		// The built graph is kept as navigationListener and cast into appComponent, so both fields
		// hold the same object. The cast needs the builder's result to implement both types.
		navigationListener = AppComponent.builder().setAppModule(new app.route.AppModule(this)).build();
		appComponent = (AppComponent) navigationListener;

		try {
			BatteryBroadcastReceiver batteryReceiver = new BatteryBroadcastReceiver();
			Intent batteryStatus = null;
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
				// ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns its
				// last Intent right away. The level is read from that Intent instead of waiting
				// for the receiver.
				batteryStatus = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
			} else {
				batteryStatus = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			}
			int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
			int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
			// Example: level 45 and scale 100 give 0.45, which is stored as 45.0.
			float batteryPct = level / (float) scale;
			Float levelbattery = batteryPct * 100;
			setBatteryLevel(levelbattery);
		} catch (Exception e) {

		}

		analytics = FirebaseAnalytics.getInstance(this);
		// Sets the usertype property to 1, and analytics attaches it to every later event from
		// this install.
		analytics.setUserProperty("usertype", "1");

		// Written on every process start, so the social video mute setting never carries over from
		// an earlier launch.
		AppPrefs.putBoolean(getInstance(), "SOCIAL_VIDEO_VOLUME_MUTE",
				false);

		// ShortcutManager exists only from API 25 (N_MR1), so older devices skip shortcut setup.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			updateShortcuts();
		}
		// Fonts and user fields load last. Code that runs earlier in onCreate sees null fonts and
		// empty user strings.
		loadFonts();
		migrateUserPrefs();
	}

	// Moves plain-text user prefs into encrypted storage once, then reads the user fields.
	public final void migrateUserPrefs() {
		try {
			// updatedone is written only after the loop finishes. If any entry throws, the flag
			// stays false and the whole move is retried on the next start.
			if (!AppPrefs.getBooleanWithDefault(this, "updatedone", false)) {
				try {
					Map<String, ?> allEntries = AppPrefs.getPrefs(getInstance()).getAll();
					for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
						String key = entry.getKey();
						if (entry.getValue() instanceof String) {
							// Only these four keys move, matched ignoring case and only when their
							// value is a String; every other key and type stays in AppPrefs.
							if(key.equalsIgnoreCase("user_sid") || key.equalsIgnoreCase("user_name") || key.equalsIgnoreCase("user_email") || key.equalsIgnoreCase("user_number")){
								EncryptedPrefs.putString(Justdialb2bApplication.this, key, (String) entry.getValue());
								AppPrefs.removeKey(Justdialb2bApplication.this,key);
							}
						}
					}
					AppPrefs.putBoolean(Justdialb2bApplication.this, "updatedone", true);
				} catch (Exception e) {

				}
			}
		} catch (Exception e) {
			// When the outer check throws, the method returns before reading the user fields, so
			// userSid and the others keep their earlier values, empty by default.
			return;
		}

		try {
			// Each read passes an empty-string default, so a missing key leaves its field as an
			// empty string.
			userSid = AppPrefs.getPrefsOnlyString(this, "user_sid", "");
			userName = AppPrefs.getPrefsOnlyString(this, "user_name", "");
			userNumber = AppPrefs.getPrefsOnlyString(this, "user_number", "");
			userEmail = AppPrefs.getPrefsOnlyString(this, "user_email", "");

		} catch (Exception e) {

		}

	}

	public final void loadFonts() {
		try {
			fontRegular = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
			fontSemibold = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Semibold.ttf");
			fontBold = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");

		} catch (Exception e) {

		}
	}

	/**
	 * These static setters and getters take the application as a parameter so the location
	 * listeners and the remote-config callback can reach its fields. The listeners pass null to
	 * release the request objects once a lookup ends.
	 */
	public static void setLocationRequest(Justdialb2bApplication justdialb2bApplication, LocationRequest locationRequest) {
		justdialb2bApplication.locationRequest = locationRequest;
	}

	public static LocationRequest getLocationRequest(Justdialb2bApplication justdialb2bApplication) {
		return justdialb2bApplication.locationRequest;
	}

	public static void setLocationSettingsRequest(Justdialb2bApplication justdialb2bApplication, LocationSettingsRequest locationSettingsRequest) {
		justdialb2bApplication.locationSettingsRequest = locationSettingsRequest;
	}

	public static void setSettingsClient(Justdialb2bApplication justdialb2bApplication, SettingsClient settingsClient) {
		justdialb2bApplication.settingsClient = settingsClient;
	}

	public static void onRemoteConfigFetched(Justdialb2bApplication justdialb2bApplication, Activity activity, FirebaseRemoteConfig remoteConfig) {
		justdialb2bApplication.applyRemoteConfig(activity, remoteConfig);
	}

	public static void applyLocation(Justdialb2bApplication justdialb2bApplication, Location location) {
		justdialb2bApplication.storeLocation(location);
	}

	/**
	 * The body is empty, so neither this method nor setupNotifications does anything.
	 */
	public void onActivityReady(Activity activity) {
	}

	/**
	 * Each call replaces progressDialog with a freshly created dialog, and dismissProgressDialog
	 * only reaches the latest one. Pair one show with one hide.
	 */
	public void showProgressDialog(Activity activity, String title) {
		try {
			progressDialog = ProgressDialogs.createProgressDialog(activity, title);
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {

		}
	}

	public void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {

		}
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}


	/**
	 * The pref last_version_referraljdmart gates the work. It is cleared whenever the saved
	 * version string differs from 243, and while it is false every start connects to the referrer
	 * service. Only branches where the referrer carries no refid set it to true.
	 */
	public final void migrateAndSendReferrer() {

		try {
			if (!AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
					AppPrefs.lastVersionKey, "")
					.equalsIgnoreCase(String.valueOf(243))) {
				AppPrefs.putBoolean(Justdialb2bApplication.getInstance(),
						"last_version_referraljdmart", false);

			}
			// The version is rewritten on every start, so the reset above fires only on the first
			// start after the saved string changes.
			AppPrefs.putString(Justdialb2bApplication.getInstance(),
					AppPrefs.lastVersionKey, String.valueOf(243));

		} catch (Exception e) {

		}

		try {
			if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(),
					"last_version_referraljdmart", false)) {
				installReferrerClient = InstallReferrerClient.newBuilder(this).build();
				// startConnection returns at once and the listener runs when the service answers.
				// Prefs read inside the listener may have changed since the outer check.
				installReferrerClient.startConnection(new InstallReferrerStateListener() {

					@Override
					public void onInstallReferrerSetupFinished(int responseCode) {

						// 0 means the referrer service connected successfully
						if (responseCode == 0) {
							try {
								ReferrerDetails response = installReferrerClient.getInstallReferrer();
								String referrerUrl = response.getInstallReferrer();
								long referrerClickTime = response.getReferrerClickTimestampSeconds();
								long appInstallTime = response.getInstallBeginTimestampSeconds();
								response.getGooglePlayInstantParam();

								String refId = "";
								if (referrerUrl != null && referrerUrl.startsWith("https://")) {

									try {
										Uri myuri = Uri.parse(referrerUrl);
										if (myuri != null && myuri.getQueryParameter("refid") != null
												&& myuri.getQueryParameter("refid").trim().length() > 0) {
											refId = myuri.getQueryParameter("refid");
										}
									} catch (Exception e) {
										refId = "";
									}
								}
								// Install data saved earlier on the sync account. When both saved
								// timestamps equal the fresh ones, the first branch runs;
								// otherwise, or when nothing is saved, the referral id is stored.
								JSONObject jobj = getInstallData(Justdialb2bApplication.this);
								if (jobj != null) {
									if (jobj.optLong("referrerClickTime") == referrerClickTime &&
											jobj.optLong("appInstallTime") == appInstallTime) {
										// Checked again here because this callback runs after the
										// outer check.
										if (!AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(),
												"last_version_referraljdmart", false)) {
											// Only a referrer without a refid goes to
											// DeepLinkHandler and sets the flag. With a refid, the
											// flag stays false and the next start queries the
											// referrer again.
											if (refId == null || refId.trim().length() == 0) {
												DeepLinkHandler.getInstance().processDeepLinkQuery(referrerUrl);
												AppPrefs.putBoolean(Justdialb2bApplication.getInstance(),
														"last_version_referraljdmart", true);
											}

											try {
												jobj = new JSONObject();
												jobj.put("referrerClickTime", referrerClickTime);
												jobj.put("appInstallTime", appInstallTime);
												// trackInstall receives the fresh timestamps in a
												// new JSON object, together with an empty Bundle.
												UserSessionHelper.trackInstall(Justdialb2bApplication.getInstance(), new Bundle(), jobj);

											} catch (Exception e) {

											}
										} else {
											// The flag is already true, so only the parameters
											// saved under sendinstallationparameterjdmart are
											// resent, and only when they are non-blank.
											if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
													"sendinstallationparameterjdmart", "").trim().length() > 0) {
												InstallParamsUploader param = new InstallParamsUploader(Justdialb2bApplication.getInstance(),
														AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
																"sendinstallationparameterjdmart", ""));
												param.send();

											}

										}
									} else {
										// A refid is stored as the referral id. Without one, a
										// fixed default id is stored, the referrer goes to
										// DeepLinkHandler and the flag is set.
										if (refId != null && refId.trim().length() > 0) {
											AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, refId);
										} else {
											AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "4307qk8");
											DeepLinkHandler.getInstance().processDeepLinkQuery(referrerUrl);
											AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "last_version_referraljdmart", true);
										}

										try {
											jobj = new JSONObject();
											jobj.put("referrerClickTime", referrerClickTime);
											jobj.put("appInstallTime", appInstallTime);
											UserSessionHelper.trackInstall(Justdialb2bApplication.getInstance(), new Bundle(), jobj);

										} catch (Exception e) {

										}
									}
								} else {

									if (refId != null && refId.trim().length() > 0) {

										AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, refId);

									} else {

										AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "4307qk8");
										DeepLinkHandler.getInstance().processDeepLinkQuery(referrerUrl);
										AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "last_version_referraljdmart", true);

									}

									try {
										jobj = new JSONObject();
										jobj.put("referrerClickTime", referrerClickTime);
										jobj.put("appInstallTime", appInstallTime);
										jobj.put("version", appInstallTime);
										UserSessionHelper.trackInstall(Justdialb2bApplication.getInstance(), new Bundle(), jobj);

									} catch (Exception e) {

									}

								}

								// Reached only for response code 0 when no RemoteException is
								// thrown first; no other path here ends the connection.
								installReferrerClient.endConnection();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onInstallReferrerServiceDisconnected() {

					}
				});
			} else {
				// The flag was already true at start, so no referrer query is made; only the saved
				// install parameters are resent, when non-blank.
				if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
						"sendinstallationparameterjdmart", "").trim().length() > 0) {
					InstallParamsUploader param = new InstallParamsUploader(Justdialb2bApplication.getInstance(),
							AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
									"sendinstallationparameterjdmart", ""));
					param.send();


				}


			}
		} catch (Exception e) {

		}
	}


	/**
	 * Reads the install JSON from the first account of the sync account type. Returns null when
	 * there is no such account, no install entry or invalid JSON, or when AccountManager throws.
	 */
	public final JSONObject readInstallData() {
		try {

			AccountManager am = AccountManager.get(Justdialb2bApplication.this);
			Account[] account = am.getAccountsByType("com.selraren.android.accountsync.contacts");
			if (account != null && account.length > 0) {
				String install_info = am.getUserData(account[0], "install");
				if (install_info != null) {
					return new JSONObject(install_info);
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	public static JSONObject getInstallData(Justdialb2bApplication instance) {
		return instance.readInstallData();
	}


	/**
	 * Turns caching off for each request. An empty or null tag falls back to TAG, so
	 * cancelRequests(TAG) also cancels these requests.
	 */
	public void addTaggedRequest(Request req, String tag) {
		req.setShouldCache(false);
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public void addDefaultTagRequest(Request req) {
		req.setShouldCache(false);
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * Creates the Volley queue lazily on a HurlStack that rewrites URLs through ApiUrls::onServer.
	 * If the queue already exists, each call first clears its cache, and an error from that clear
	 * is ignored.
	 */
	public RequestQueue getRequestQueue() {
		try {
			if (requestQueue != null) {
				requestQueue.getCache().clear();
			}
		} catch (Exception e) {

		}


		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(ApiUrls::onServer));
		return requestQueue;
	}

	/**
	 * Cancels the queued requests carrying the given tag.
	 */
	public void cancelRequests(Object tag) {
		// Does nothing before the first getRequestQueue call, because requestQueue is still null
		// until then.
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	/**
	 * Reads user_name from AppPrefs on every call instead of using the userName field. A missing
	 * key gives an empty string.
	 */
	public String getUserName() {
		try {
			if (AppPrefs.hasKey(Justdialb2bApplication.getInstance(), "user_name"))
				return AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", "");
			else
				return "";
		} catch (Exception e) {

		}
		if (AppPrefs.hasKey(Justdialb2bApplication.getInstance(), "user_name"))
			return AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", "");
		else
			return "User";
	}

	/**
	 * Stores an order map under a Long key and replaces any earlier map at that key.
	 * getCachedOrderMap returns a new unstored empty map for a missing key, so changes to that map
	 * are lost unless it is put back.
	 */
	public void putOrderMap(LinkedHashMap orderMap, Long currentTime) {
		mapCache.put(currentTime, orderMap);
	}

	public LinkedHashMap getCachedOrderMap(Long currentTime) {

		if (mapCache.containsKey(currentTime)) {
			return mapCache.get(currentTime);
		}
		return new LinkedHashMap();

	}

	public void removeCachedOrders(Long currentTime) {
		try {
			if (mapCache != null) {
				mapCache.remove(currentTime);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Follows the same contract as getCachedOrderMap: a missing key yields a fresh empty list that
	 * is not stored.
	 */
	public ArrayList getCachedList(Long lead) {

		if (listCache.containsKey(lead)) {
			return listCache.get(lead);
		}
		return new ArrayList();
	}

	public void putCachedList(ArrayList leadTagList, Long lead) {
		listCache.put(lead, leadTagList);
	}

	public void removeCachedList(Long lead) {
		try {
			if (listCache != null) {
				listCache.remove(lead);
			}
		} catch (Exception e) {

		}
	}


	public void putTagList(String key, ArrayList list) {
		tagCache.put(key, list);
	}


	/**
	 * Returns the saved pdcoids text unchanged, but only when it parses as a JSON array whose
	 * elements can each be read with getString. Empty, missing or malformed data gives an empty
	 * string.
	 */
	public String getPdcoIds() {
		try {
			if (AppPrefs.getStringWithDefault(getInstance(), "pdcoids", "") != null &&
					AppPrefs.getStringWithDefault(getInstance(), "pdcoids", "").length() > 0) {
				JSONArray jsonArray = new JSONArray(AppPrefs.getStringWithDefault
						(getInstance(), "pdcoids", ""));

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonArray.getString(i);
				}
				return AppPrefs.getStringWithDefault(getInstance(), "pdcoids", "");

			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * Joins the owner_info_docid array with a comma and a space: ["a","b"] gives "a, b" and ["a"]
	 * gives "a". An empty array, missing data or malformed data gives an empty string.
	 */
	public String getOwnerInfo() {
		try {
			if (AppPrefs.getStringWithDefault(getInstance(), "owner_info_docid", "") != null &&
					AppPrefs.getStringWithDefault(getInstance(), "owner_info_docid", "").length() > 0) {
				JSONArray jsonArray = new JSONArray(AppPrefs.getStringWithDefault
						(getInstance(), "owner_info_docid", ""));
				String categoryString = "";
				for (int i = 0; i < jsonArray.length(); i++) {
					String name = jsonArray.getString(i);


					if (i > 0) {
						categoryString += "," + " ";
					}
					categoryString += name;
				}
				return categoryString;

			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * Falls back to the current activity when activity is null. requestReviewFlow runs
	 * asynchronously and handleRateAppTask takes over when it completes; any synchronous error is
	 * swallowed.
	 */
	public void requestInAppReview(Activity activity, boolean callUi, final long lastPopupShownTime) {


		try {
			final Activity reviewActivity = activity == null ? getInstance().getCurrentActivity() : activity;
			final boolean callUiFinal = callUi;

			final ReviewManager manager = ReviewManagerFactory.create(Justdialb2bApplication.getInstance());
			manager.requestReviewFlow().addOnCompleteListener(request -> handleRateAppTask(callUiFinal, lastPopupShownTime, manager, reviewActivity, request));
		} catch (Exception e1) {

		}

	}


	public void setLastLongitude(Double lastLongitude) {
		lastKnownLongitude = lastLongitude;
	}

	public void setLastLatitude(Double lastLatitude) {
		lastKnownLatitude = lastLatitude;
	}

	public void setMapConfig(ScannerConfig mapScannerConfig) {
		this.mapConfig = mapScannerConfig;
	}

	public ScannerConfig getMapConfig() {
		return mapConfig;
	}


	/**
	 * The steps must run in this order: createLocationRequest fills locationRequest,
	 * initLocationSettingsRequest wraps it, and checkLocationSettings needs both settingsClient
	 * and that wrapped request.
	 */
	public void requestLocationUpdates(Activity activity, int requestCode, LocationCallbacks callbacks) {
		settingsClient = LocationServices.getSettingsClient(activity);
		createLocationRequest();
		initLocationSettingsRequest();
		checkLocationSettings(activity, requestCode, callbacks);
	}

	/**
	 * Sets a 1000 ms interval, a 6000 ms fastest interval and a cap of three updates.
	 * LocationUpdateCallback removes the updates after the first non-null fix.
	 */
	public final void createLocationRequest() {
		locationRequest = new LocationRequest();
		locationRequest.setInterval(1000L);
		try {
			String networkType = NetworkReceiver.networkType;
			if (networkType != null && networkType.equalsIgnoreCase("wifi")) {
				locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			} else {

				locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			}
			locationRequest.setFastestInterval(6000L);
		} catch (Exception e) {
			locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		}
		locationRequest.setNumUpdates(3);
	}

	public final void initLocationSettingsRequest() {
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(locationRequest);
		locationSettingsRequest = builder.build();
	}

	/**
	 * Success goes to a LocationSettingsCallback that carries requestCode on to the map handling.
	 * Both listeners are registered against the activity, so Play services drops them when that
	 * activity stops.
	 */
	public final void checkLocationSettings(Activity activity, int requestCode, LocationCallbacks callbacks) {
		LocationSettingsCallback callback = new LocationSettingsCallback(this, activity, requestCode);
		settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(activity, callback).addOnFailureListener(activity, new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// The cast needs the failure to be an ApiException. Its status code picks the
				// case, and any code other than the two below is ignored.
				int statusCode = ((ApiException) e).getStatusCode();
				switch (statusCode) {
					// resolution required
					case 6:
						try {
							// Show the dialog that lets the user fix the location settings.
							ResolvableApiException rae = (ResolvableApiException) e;
							// The result returns to the activity's onActivityResult with
							// requestCode. If the intent cannot be sent, the error is dropped.
							rae.startResolutionForResult(activity, requestCode);
						} catch (IntentSender.SendIntentException sie) {

						}
						break;
					// settings change unavailable
					case 8502:
						String errorMessage = "Location settings are inadequate, and cannot be " +
								"fixed here. Fix in Settings.";

						Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public static void onSettingsTaskDone(com.google.android.play.core.tasks.Task task) {

	}

	public static Justdialb2bApplication getApp() {
		return instance;
	}

	/**
	 * Posts a ProfileUpdatedEvent on the default EventBus, where subscribers receive it on the
	 * thread their mode selects; a posting error is swallowed.
	 */
	public static void postEventBusMessage() {

		try {
			EventBus.getDefault().post(new ProfileUpdatedEvent());

		} catch (Exception e) {

		}
	}

	/**
	 * Caches ANDROID_ID in androidId. If the lookup throws, the previous value is returned, which
	 * is null on first use.
	 */
	public String loadAndroidId() {
		try {
			androidId = Settings.Secure.getString(getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

		} catch (Exception e) {

		}


		return androidId;
	}


	/**
	 * onCreate stores the built dependency graph under this type, so its methods are reached
	 * through getNavigationListener.
	 */
	public interface NavigationListener {
		void showDistanceView(android.view.View distanceView);

		void showSettings(Activity settingsActivity);

		void showMap(Activity mapActivity);

		void showDetailView(android.view.View detailView);

		void showRouteMode(android.view.View routeModeView);

		void showSearchResults(android.view.View searchResultsView);

		void showMockLocation(android.content.BroadcastReceiver mockLocationReceiver);
	}

	public NavigationListener getNavigationListener() {
		return navigationListener;
	}

	/**
	 * Copies each map entry into a Bundle as strings. A key or value that is not a String throws
	 * ClassCastException, which is caught, so the whole event is skipped. The analytics user ID is
	 * set from user_name before logging.
	 */
	public void logFirebaseEvent(Context context, HashMap events, String type) {
		try {
			FirebaseAnalytics fbAna = FirebaseAnalytics.getInstance(context);
			Bundle params = new Bundle();

			for (Object key : events.keySet()) {
				String value = (String) events.get(key);
				params.putString((String) key, value);
			}
			fbAna.setUserId(AppPrefs.getString(
					Justdialb2bApplication.getInstance(), "user_name"));
			fbAna.logEvent(type, params);
		} catch (Exception e) {

		}
	}

	public boolean isFirstLaunch() {

		return isFirstLaunch;

	}

	public void setExoPlayer(Player player) {
		this.sharedPlayer = player;
	}

	public Player getExoPlayer() {
		return sharedPlayer;
	}

	public void markSessionStart() {
		sessionStartTime = System.currentTimeMillis();
	}

	/**
	 * Builds a new Retrofit instance and OkHttp client on every call, with JsonConverterFactory
	 * for bodies and authInterceptor for headers. Keep the returned ApiCall to avoid rebuilding
	 * them.
	 */
	public static ApiCall createJustdialApi() {

		final String BASE_URL = "https://t.service.example/php/appUserId/";

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(BASE_URL)
				.addConverterFactory(new JsonConverterFactory())
				.client(getInstance().createPlainHttpClient())
				.build();
		return retrofit.create(ApiCall.class);
	}


	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	/**
	 * Replaces geoOptions and geoClient with a client that has no video cache, unlike
	 * initGeoClients, and returns it.
	 */
	public GeoClient initGeoClient() {
		geoOptions = new GeoOptions.Builder().setMode(GeoMode.DEFAULT)
				.build();
		geoClient = GeoClients.with(this).create(geoOptions);
		return geoClient;
	}


	/**
	 * Builds the default GeoClient on top of the shared video cache; getVideoCache creates that
	 * cache first when needed.
	 */
	public final void initGeoClients() {
		geoOptions = new GeoOptions.Builder().setMode(GeoMode.DEFAULT)
				.setCache(getVideoCache())
				.build();
		geoClient = GeoClients.with(this).create(geoOptions);
	}

	/**
	 * Sets the top padding to the status bar height, or 0 when the dimen is missing. The other
	 * sides become 0, overwriting any padding the view already had.
	 */
	public void applyStatusBarPadding(View view) {
		try {
			view.setPadding(0, getInstance().getStatusBarHeight(), 0, 0);
		} catch (Exception e) {

		}
	}

	public void clearTopPadding(View view) {
		try {
			view.setPadding(0, 0, 0, 0);
		} catch (Exception e) {

		}
	}

	/**
	 * Looks up the platform dimen by name. getIdentifier returns 0 when it is absent, which yields
	 * 0 here; otherwise the resource size is returned whether or not a bar is visible.
	 */
	public int getNavigationBarHeight() {
		Resources resources = getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	// Difference between the real display height and the usable height, i.e. the on-screen navigation bar.
	public int getSoftNavigationBarHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		}
		return 0;
	}

	public int getStatusBarHeight() {
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
	}

	public List pendingRequests;

	public RequestQueue requestQueue;

	/**
	 * A feature counts as disabled once markFeatureDisabled has added its name. Nothing here
	 * enables it again.
	 */
	public boolean isFeatureEnabled(String feature) {
		if (disabledFeatures.containsKey(feature)) {
			return false;
		} else {
			return true;
		}
	}

	public void markFeatureDisabled(String feature) {
		disabledFeatures.put(feature, true);
	}

	/**
	 * Removes any dynamic shortcuts, then installs two, RFQ and search. Each opens SplashScreen
	 * with an action of ACTION_VIEW plus a suffix and with CLEAR_TASK, so launching one clears the
	 * task it starts in.
	 */
	public void createRfqSearchShortcuts() {
		try {
			ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
			if (shortcutManager.getDynamicShortcuts() != null && shortcutManager.getDynamicShortcuts().size() > 0) {
				shortcutManager.removeAllDynamicShortcuts();
			}

			if (shortcutManager.getDynamicShortcuts().size() == 0) {
				ShortcutInfo rfqShortcut = new ShortcutInfo.Builder(this, "rfq")
						.setShortLabel(getResources().getString(StringResIds.shortcutRfq))
						.setLongLabel(getResources().getString(StringResIds.shortcutRfq))
						.setIcon(Icon.createWithResource(this, DrawableIds.icShortcutRfq))
						.setIntents(
								new Intent[]{
										new Intent(Intent.ACTION_VIEW + ".RFQ",
												Uri.EMPTY,
												this,
												com.selraren.android.SplashScreen.class)
												.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
								})
						.build();

				ShortcutInfo searchShortcut = new ShortcutInfo.Builder(this, "search")
						.setShortLabel(getResources().getString(StringResIds.shortcutSearch))
						.setLongLabel(getResources().getString(StringResIds.shortcutSearch))
						.setIcon(Icon.createWithResource(this, DrawableIds.icShortcutSearch))
						.setIntents(
								new Intent[]{
										new Intent(Intent.ACTION_VIEW + ".SEARCH",
												Uri.EMPTY,
												this,
												com.selraren.android.SplashScreen.class)
												.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
								})
						.build();
				// Register shortcuts with the system.
				shortcutManager.setDynamicShortcuts(Arrays.asList(rfqShortcut, searchShortcut));
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Works like createRfqSearchShortcuts but adds a lead shortcut with the .LEADS suffix,
	 * registering three shortcuts instead of two.
	 */
	public void createLeadRfqSearchShortcuts() {
		try {
			ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
			if (shortcutManager.getDynamicShortcuts() != null && shortcutManager.getDynamicShortcuts().size() > 0) {
				shortcutManager.removeAllDynamicShortcuts();
			}

			if (shortcutManager.getDynamicShortcuts().size() == 0) {
				ShortcutInfo leadShortcut = new ShortcutInfo.Builder(this, "lead")
						.setShortLabel(getResources().getString(StringResIds.shortcutLeads))
						.setLongLabel(getResources().getString(StringResIds.shortcutLeads))
						.setIcon(Icon.createWithResource(this, DrawableIds.icShortcutLeads))
						.setIntents(
								new Intent[]{
										new Intent(Intent.ACTION_VIEW + ".LEADS",
												Uri.EMPTY,
												this,
												com.selraren.android.SplashScreen.class)
												.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
								})
						.build();

				ShortcutInfo rfqShortcut = new ShortcutInfo.Builder(this, "rfq")
						.setShortLabel(getResources().getString(StringResIds.shortcutRfq))
						.setLongLabel(getResources().getString(StringResIds.shortcutRfq))
						.setIcon(Icon.createWithResource(this, DrawableIds.icShortcutRfq))
						.setIntents(
								new Intent[]{
										new Intent(Intent.ACTION_VIEW + ".RFQ",
												Uri.EMPTY,
												this,
												com.selraren.android.SplashScreen.class)
												.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
								})
						.build();

				ShortcutInfo searchShortcut = new ShortcutInfo.Builder(this, "search")
						.setShortLabel(getResources().getString(StringResIds.shortcutSearch))
						.setLongLabel(getResources().getString(StringResIds.shortcutSearch))
						.setIcon(Icon.createWithResource(this, DrawableIds.icShortcutSearch))
						.setIntents(
								new Intent[]{
										new Intent(Intent.ACTION_VIEW + ".SEARCH",
												Uri.EMPTY,
												this,
												com.selraren.android.SplashScreen.class)
												.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
								})
						.build();
				// Register shortcuts with the system.
				shortcutManager.setDynamicShortcuts(Arrays.asList(leadShortcut, rfqShortcut, searchShortcut));
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Only a user with a number whose owner_info_docid holds a non-empty JSON array gets three
	 * shortcuts. Every other case, malformed JSON included, gets the two-shortcut set.
	 */
	public void updateShortcuts() {
		try {
			// Create and register shortcuts.
			if (AppUtils.hasUserNumber()) {// Logged-in users may also get the lead shortcut
				if (AppPrefs.getStringWithDefault(getInstance(), "owner_info_docid", "") != null &&
						AppPrefs.getStringWithDefault(getInstance(), "owner_info_docid", "").length() > 0) {
					// If user have owner Info display lead ,rfq and search shortcuts
					try {
						JSONArray ownerinfoJson = new JSONArray(AppPrefs.getStringWithDefault(getInstance(), "owner_info_docid", ""));
						if (ownerinfoJson.length() > 0) {
							// If user have docIds display lead ,rfq and search shortcuts
							createLeadRfqSearchShortcuts();
						} else {// If user does not have docIds then only rfq and search shortcuts
							createRfqSearchShortcuts();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						createRfqSearchShortcuts();
					}
				} else {// If user does not have owner Info then only rfq and search shortcuts
					createRfqSearchShortcuts();
				}
			} else {//If user not logged in then display rfq and search shortcuts
				createRfqSearchShortcuts();
			}
		} catch (Exception e) {

		}
	}


	/**
	 * Builds a fresh client on every call, with 30 s connect, read and write timeouts and
	 * authInterceptor. getHttpClient instead reuses one cached client.
	 */
	public OkHttpClient createPlainHttpClient() {

		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		builder.addInterceptor(authInterceptor);

		builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
		builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
		builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);

		return builder.build();
	}


	/**
	 * Both interceptors pass each request through AppUtils.addAuthHeaders before continuing, so
	 * the plain and the cached client add the same headers.
	 */
	public Interceptor authInterceptor = chain -> applyAuthHeaders(chain);

	public static Response applyAuthHeaders(Interceptor.Chain chain) throws IOException {
		return chain.proceed(AppUtils.addAuthHeaders(chain.request()));
	}

	public void setBatteryLevel(float batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public Float getBatteryLevel() {
		return batteryLevel;
	}

	/**
	 * 1024 * 1024 * 2 = 2097152 bytes, the LRU limit of the video cache. Field initializers run
	 * before onCreate, so the limit is set before getVideoCache first runs.
	 */
	public long cacheSizeBytes = 1024 * 1024 * (long) 2;
	/**
	 * Stays at 20 until onCreate reads the sticky battery broadcast, and stays there if that read
	 * throws.
	 */
	public Float batteryLevel = 20f;

	/**
	 * Built on the first call and returned unchanged afterwards.
	 */
	public OkHttpClient getHttpClient() {
		if (okHttpClient != null) {
			return okHttpClient;
		} else {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();

			builder.addInterceptor(sessionInterceptor);

			builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
			builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
			builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);

			okHttpClient = builder.build();
			return okHttpClient;
		}
	}

	public OkHttpClient okHttpClient;

	public Interceptor sessionInterceptor = chain -> applySessionHeaders(chain);

	public static Response applySessionHeaders(Interceptor.Chain chain) throws IOException {
		return chain.proceed(AppUtils.addAuthHeaders(chain.request()));
	}


	public Bitmap getCachedBitmap() {
		return cachedBitmap;
	}


	/**
	 * Created on the first call in a folder under the app's files directory with an LRU evictor of
	 * cacheSizeBytes. Later calls return the same instance.
	 */
	public MediaCache getVideoCache() {
		if (videoCache == null) {
			videoCache = new MediaCache(new File(getFilesDir().getPath() + "/justdial_video_cache"), new LeastRecentlyUsedCacheEvictor(cacheSizeBytes));
		}
		return videoCache;
	}


	public WebChromeClient.CustomViewCallback getCustomViewCallback() {
		return customViewCallback;
	}


	public void setCustomViewCallback(WebChromeClient.CustomViewCallback mCustomViewCallback) {
		this.customViewCallback = mCustomViewCallback;
	}

	/**
	 * A minimum fetch interval of 0 lets each call reach the server instead of being throttled.
	 * The complete listener fires on failure as well as success, so applyRemoteConfig then reads
	 * whatever values are active.
	 */
	public void fetchRemoteConfig(Activity activity) {
		try {
			FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
			FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
					.setMinimumFetchIntervalInSeconds(0L)
					.build();
			mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
			mFirebaseRemoteConfig.fetchAndActivate()
					.addOnCompleteListener(activity, new OnCompleteListener() {
						@Override
						public void onComplete(Task task) {
							onRemoteConfigFetched(Justdialb2bApplication.this, activity, mFirebaseRemoteConfig);
						}
					});
		} catch (Exception e) {

		}
	}

	/**
	 * Reads eight keys first, then parses and saves each one in its own try, so a bad or missing
	 * value skips only that key.
	 */
	public final void applyRemoteConfig(Activity activity, FirebaseRemoteConfig mFirebaseRemoteConfig) {

		try {
			String producthome = mFirebaseRemoteConfig.getString("product_home");
			String logisticsconfig = mFirebaseRemoteConfig.getString("logistic_config");
			String productdetailsconfig = mFirebaseRemoteConfig.getString("productDetailsElements");
			String productfooterconfig = mFirebaseRemoteConfig.getString("productDetailsFooter");
			String shortcodearrayconfig = mFirebaseRemoteConfig.getString("shortCodeArray");
			String orangestripdata = mFirebaseRemoteConfig.getString("orangestrip");
			String inappratevalue = mFirebaseRemoteConfig.getString("inapprate");
			String appconfv4scan = mFirebaseRemoteConfig.getString("appconfig");
			try {
				// product_home must be a JSON object. It is saved re-serialized, and its
				// defaultnotifcount goes to its own key, with 2 when that field is absent.
				JSONObject mCofig = new JSONObject(producthome);
				AppPrefs.putString(activity,
						"producthomeconfig", mCofig.toString());
				try {
					AppPrefs.putString(activity,
							"defaultnotifcount", mCofig.optString("defaultnotifcount", "2"));

				} catch (Exception e) {

				}


			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Saved as raw text, with no JSON parsing, whenever it is non-blank.
				if (logisticsconfig != null && logisticsconfig.trim().length() > 0) {
					AppPrefs.putString(activity, "logistics_config", logisticsconfig);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// The arrays and the footer object are saved only when non-empty, so an empty
				// remote value keeps whatever was saved before.
				JSONArray mConfig = new JSONArray(productdetailsconfig);
				if (mConfig.length() > 0) {
					AppPrefs.putString(activity,
							"productdetailsconfig", mConfig.toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				JSONObject mConfigFooter = new JSONObject(productfooterconfig);
				if (mConfigFooter.length() > 0) {
					AppPrefs.putString(activity,
							"productfooterconfig", mConfigFooter.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONArray mShortcodeArray = new JSONArray(shortcodearrayconfig);
				if (mShortcodeArray.length() > 0) {
					AppPrefs.putString(activity,
							"shortcodearray", mShortcodeArray.toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Parsed only to make sure the value is valid JSON before storing it.
				JSONObject mOrangeStrip = new JSONObject(orangestripdata);

				AppPrefs.putString(activity,
						"orangestripdata", orangestripdata);

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				JSONObject mInappRate = new JSONObject(inappratevalue);

				// A key counts as set when its text is non-blank, and optInt then stores its
				// number, or 2 and 7 when the text is not a number. Example: {"firstsession":"3"}
				// stores 3 and leaves inappratediffsession untouched.
				if (mInappRate.optString("firstsession", "").trim().length() > 0) {
					AppPrefs.putInt(activity,
							"inappratefirstsession", mInappRate.optInt("firstsession", 2));
				}
				if (mInappRate.optString("difference", "").trim().length() > 0) {
					AppPrefs.putInt(activity,
							"inappratediffsession", mInappRate.optInt("difference", 7));
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONObject mv4APPConfig = new JSONObject(appconfv4scan);
				// Only a scan value of 1 is saved as is. Any other value or a missing key saves 0,
				// while invalid JSON saves nothing.
				boolean scan = "1".equalsIgnoreCase(mv4APPConfig.optString("scan", ""));
				if (scan) {

					AppPrefs.putString(activity,
							"app_config_scan", mv4APPConfig.optString("scan", ""));
				} else {
					AppPrefs.putString(activity,
							"app_config_scan", "0");
				}


			} catch (Exception e) {
				e.printStackTrace();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void setCurrentLatitude(Double currentLatitude) {
		this.currentLatitude = currentLatitude;
	}

	public void setCurrentLongitude(Double currentLongitude) {
		this.currentLongitude = currentLongitude;
	}

	public Double getCurrentLatitude() {
		return currentLatitude;
	}

	public Double getCurrentLongitude() {
		return currentLongitude;
	}

	/**
	 * Writes both the current and the last-known pair on getInstance(). A null location changes
	 * nothing, so the previous coordinates stay.
	 */
	public final void storeLocation(Location location) {
		if (location != null) {
			try {
				getInstance().setCurrentLatitude(location.getLatitude());
				getInstance().setCurrentLongitude(location.getLongitude());
				getInstance().setLastLatitude(location.getLatitude());
				getInstance().setLastLongitude(location.getLongitude());
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Runs when requestReviewFlow completes, and a failed request does nothing. On success,
	 * last_shown_session gets lastPopupShownTime only when callUiFinal is true, rate_app is set
	 * false before the flow launches, and the launch result goes to onSettingsTaskDone, whose body
	 * is empty.
	 */
	public static void handleRateAppTask(boolean callUiFinal, long lastPopupShownTime,
										 ReviewManager manager,
										 Activity activity,
										 com.google.android.play.core.tasks.Task request) {
		if (request.isSuccessful()) {
			// We can get the ReviewInfo object

			if (callUiFinal) {
				AppPrefs.putLong(getInstance(), "last_shown_session", lastPopupShownTime);
			}
			AppPrefs.putBoolean(getInstance(), "rate_app", false);
			ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
			manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task -> onSettingsTaskDone(task));
		}
	}


	public final Random secureRandom = new SecureRandom();

	/**
	 * Runs DeepLinkHandler's device check first, then returns y7.DeviceUtils.isEmulator(). An
	 * exception from that call gives false, and the isEmulator field is left untouched.
	 */
	public boolean isEmulatorDetected() {
		DeepLinkHandler.getInstance().checkDeviceSecurity();

		boolean isEmulator = false;
		try{
			isEmulator=y7.DeviceUtils.isEmulator();
		}catch (Exception e){

		}

		return isEmulator;

	}

	/**
	 * Returns true whenever exec can start the command, whatever its exit code, and destroys the
	 * process at once. A launch failure, such as a missing binary, returns false.
	 */
	public boolean canExecuteCommand(String command) {
		Process process;
		try {
			process = Runtime.getRuntime().exec(command);
		} catch (Exception ignored) {
			return false;
		}
		if (process != null) {
			try {
				process.destroy();
			} catch (Exception ignored) {

			}
		}

		return true;
	}


	// Root checks are skipped on emulators, matching the emulator flag from y7.DeviceUtils.
	public boolean isRootedDevice(Context context) {

		// test-keys and /system/xbin/su count only when y7.DeviceUtils.isEmulator() is false,
		// while /system/app/Superuser.apk counts on any device; context is not read.
		boolean isRootAvailable = y7.DeviceUtils.isEmulator();

		String buildTags = android.os.Build.TAGS;
		if (!isRootAvailable && buildTags != null && buildTags.contains("test-keys")) {
			return true;
		}

		File file = new File("/system/app/Superuser.apk");

		if (file.exists()) {
			return true;
		} else {
			file = new File("/system/xbin/su");
			return !isRootAvailable && file.exists();
		}
	}

	/**
	 * Receives the answer from the isolated service bound in onCreate. When isReady returns true,
	 * it shows a toast, clears app data through AppUtils and ends the process with System.exit(0)
	 * 2000 ms later; a RemoteException is printed and the app keeps running.
	 */
	public ServiceConnection isolatedServiceConnetion = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			com.selraren.android.IsolatedService isolatedServiceStub = com.selraren.android.IsolatedService.IsolatedServiceStub.asInterface(service);

			try {
				Boolean Det = isolatedServiceStub.isReady();
				if (Det) {
					Toast.makeText(getApp(), "Device is not secure", Toast.LENGTH_LONG).show();
					AppUtils.clearAppData();
					// ServiceConnection callbacks arrive on the main thread, so the exit is posted
					// to that looper after the delay, which leaves the toast time to appear.
					new Handler(Looper.myLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							System.exit(0);
						}
					}, 2000L);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};


	// The map graph (built once the map classes compile; null until then) and the time the last
	// navigation started, read by the map screen.
	public AppComponent appComponent;
	public long navStartTime;

	public AppComponent getAppComponent() {
		return appComponent;
	}
}
