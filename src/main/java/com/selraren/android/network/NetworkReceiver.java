/*
 * Broadcast receiver that turns each connectivity change into a shared connected flag and a text
 * network label, then posts a ConnectivityEvent on the app event bus. When a network is connected,
 * it re-runs the application's onActivityReady step if the SafetyNet preference keys show the
 * check has not completed. It also asks DeepLinkHandler for a device security check while the
 * application config is not loaded. networkType and connected are static, so other code can read
 * the latest values between broadcasts. Calls into the application, the handler and the bus are
 * each wrapped so their exceptions do not escape onReceive.
 */
package com.selraren.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import app.bus.EventDispatcher;

import com.selraren.android.Justdialb2bApplication;

import app.resources.DeepLinkHandler;

import app.common.AppPrefs;

import app.network.ConnectivityEvent;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Replaced with the broadcast context on every receive.
     */
    public Context context;
    /**
     * Stays "wifi" until the first broadcast arrives. After that it holds the label of the last
     * connected network, or "notconnected".
     */
    public static String networkType = "wifi";
    public static boolean connected = false;
    /**
     * Updated only while connected, so after a disconnect it keeps its last value.
     */
    public boolean roaming = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected. No active network counts as
        // disconnected.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (isConnected) {
            connected = true;

            roaming = networkInfo.isRoaming();

            int type = networkInfo.getType();
            int subType = networkInfo.getSubtype();

            // Network types other than WiFi and mobile, such as Ethernet, leave networkType at its
            // previous value.
            if (type == ConnectivityManager.TYPE_WIFI) {
                networkType = "wifi";
            }
            else if (type == ConnectivityManager.TYPE_MOBILE) {
                // Most subtypes map to their own name, but HSPAP, IDEN and LTE get the generation
                // labels "3G", "2G" and "4G". Any subtype not listed here becomes "unknown".
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = "1xRTT";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = "CDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = "EVDO_0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = "EVDO_A";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = "GPRS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = "HSDPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = "HSPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = "HSUPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = "UMTS";
                        break;
					 case TelephonyManager.NETWORK_TYPE_EHRPD:
					   networkType = "EHRPD";
					   break;									
					  case TelephonyManager.NETWORK_TYPE_EVDO_B:
					  networkType = "EVDO_B";
					  break;
					 case TelephonyManager.NETWORK_TYPE_HSPAP:
					  networkType = "3G";
					  break;
					  case TelephonyManager.NETWORK_TYPE_IDEN:
					  networkType = "2G";
					  break;
					  case TelephonyManager.NETWORK_TYPE_LTE:
					  networkType = "4G";
					   break; 		
                    // Unknown
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        networkType = "unknown";
                        break;
                }
            }

            try
            {
                // Runs when the SafetyNet-called flag is false or no verify result is stored, and
                // only if the application reports a current activity. In that case onActivityReady
                // is run again on that activity.
                if( !(AppPrefs.getBooleanWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.safetyNetCalledKey, false)) || ( !(AppPrefs.hasKey(Justdialb2bApplication.getInstance(), AppPrefs.safetyNetVerifyKey))))
                {
                    if( Justdialb2bApplication.getInstance().getCurrentActivity() != null )
                        Justdialb2bApplication.getInstance().onActivityReady( Justdialb2bApplication.getInstance().getCurrentActivity() );
                }

            }
            catch(Exception ex){}

            try
            {
                // The security check is requested only while the application reports its config as
                // not yet loaded.
                if( !Justdialb2bApplication.getInstance().isConfigLoaded )
                    DeepLinkHandler.getInstance().checkDeviceSecurity();
            }
            catch(Exception ex){}
        }
        else {
            networkType = "notconnected";
            connected = false;
        }

        try {
            // Posted on both connect and disconnect, carrying the updated connected flag.
            EventDispatcher.getInstance().post(new ConnectivityEvent(connected));
        }catch (Exception ex){}


    }
}
