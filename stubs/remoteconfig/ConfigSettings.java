// Stand-in for firebase-config's remote config settings, under the name the code uses (firebase-config is not
// served by any registry): the fetch interval setting.
package remoteconfig;

public class ConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    ConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        /**
         * A negative value is kept here; Firebase's builder throws IllegalArgumentException for
         * it.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public ConfigSettings build() {
            return new ConfigSettings(minimumFetchIntervalInSeconds);
        }
    }
}
