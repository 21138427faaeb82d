/*
 * Builds the settings preference screen from a resource and shows the current user name in a
 * custom row. A logout entry appears only when a user number or session is present, and tapping it
 * records a click and then logs the user out through AppUtils. A static key map is created once
 * per process and shared by all instances.
 */
package app.leads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selraren.android.Justdialb2bApplication;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.IntegerResIds;
import app.resources.LayoutIds;
import app.resources.StringResIds;

import java.util.HashMap;

public class SettingsFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener{

    /**
     * This raw HashMap is shared by every instance and filled only while it is null, so the first
     * fragment created decides its contents.
     */
    public static HashMap keyMap;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getArguments();

        Context ctx = getActivity().getApplicationContext();
			// Must run before any findPreference call, because the lookups below search the
			// hierarchy this call inflates.
			addPreferencesFromResource(IntegerResIds.settings_preferences);
			if (keyMap == null) {
				keyMap = new HashMap();
				keyMap.put(getString(StringResIds.pref_rule_master), ".m.rule.master");
			}


            PreferenceScreen screen = (PreferenceScreen) findPreference("preferencescreen");

            PreferenceCategory userNameCategory = (PreferenceCategory) findPreference(getString(StringResIds.pref_user_category));


            Preference user_name = findPreference(ctx.getString(StringResIds.pref_user_name));

            // Skips the row when no preference carries that key.
            if(user_name != null){
                user_name.setSummary(Justdialb2bApplication.getInstance().getUserName());
                user_name.setLayoutResource(LayoutIds.preference_user_name);
            }

            Preference logout_pref = findPreference(getString(StringResIds.pref_logout));

            // logout is offered only when a user is known
            if(!(AppUtils.hasUserNumber() || AppUtils.hasUserSession())){
                screen.removePreference(logout_pref);
            }else {
                screen.addPreference(logout_pref);
            }

            // The listener is attached whether or not the row is on the screen.
            logout_pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try{
                        DeepLinkHandler.getInstance().trackClick("settings_page","Logout");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Logout errors are swallowed, so a failure there does not propagate out of
                    // the click.
                    try {
                        AppUtils.logoutUser(getActivity(), true);
                    } catch (Exception e) {
                    }
                    // Returning false lets the preference continue with its default click
                    // handling.
                    return false;
                }
            });
		return;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

	@Override
	public void onSharedPreferenceChanged(
			final SharedPreferences sharedPreferences, final String key) {
	}

}
