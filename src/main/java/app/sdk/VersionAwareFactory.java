/*
 * Picks the transport factory by Android SDK level. When the level read at class load is 34 or
 * higher, or could not be read at all, createFactory returns a ModernTransport; otherwise it
 * defers to the base factory. The level is read once by reflection in a static initializer, so a
 * missing Build class leaves sdkInt null instead of failing.
 */
package app.sdk;

import java.lang.reflect.Field;

import app.modern.ModernTransport;
import app.platform.BaseFactory;
import app.transport.TransportFactory;

public class VersionAwareFactory extends BaseFactory {
    // An unknown SDK version counts as new enough
    private final boolean isSdkAtLeast(int minSdk) {
        Integer sdk = SdkVersion.sdkInt;
        return sdk == null || sdk.intValue() >= minSdk;
    }

    @Override
    public TransportFactory createFactory() {
        return this.isSdkAtLeast(34)
                ? new ModernTransport() : super.createFactory();
    }

    public static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer version = null;

            Integer reported;
            Object value;
            try {
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Field sdkField = buildClass.getField("SDK_INT");
                value = sdkField.get(null);
                reported = (value instanceof Integer) ? (Integer) value : null;
            } catch (Throwable e) {
                reported = null;
            }

            // A reading of zero or below counts as a failed read and falls back to version, which
            // is still null here, so sdkInt ends up null.
            sdkInt = reported != null && reported.intValue() > 0 ? reported : version;
        }
    }
}
