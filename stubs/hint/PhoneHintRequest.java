// Stand-in for the phone-number hint request of play-services-auth's Identity API
// (com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest), which the served
// play-services-auth 17.0.0 lacks. It carries no options: the code only builds it.
package hint;

public final class PhoneHintRequest {
    private PhoneHintRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public PhoneHintRequest build() {
            return new PhoneHintRequest();
        }
    }
}
