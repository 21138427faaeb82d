/*
 * Abstract options type with one public flag, false until it is set; Cloneable lets subclasses
 * copy it.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

/**
 * Options of the auth API client (ApiKeyOptions): whether the local auth module serves the calls.
 */
public abstract class AuthOptions implements Api.ApiOptions.HasOptions, Cloneable {
    public boolean useLocalModule;
}
