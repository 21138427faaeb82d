/*
 * Interface for values that report a provider id, a user id and an email.
 */
package firebase.auth.user;

public interface UserInfo
{
    public abstract String getProviderId();

    public abstract String getUid();

    public abstract String getEmail();
}
