/*
 * Immutable InstallState holding an install's status, byte counts, error code and package name,
 * each returned by its accessor. The constructor rejects a null package name, which equals and
 * hashCode rely on. equals accepts any InstallState and compares all five values through its
 * accessors, and toString lists them.
 */
package i6;

import com.google.android.play.core.install.InstallState;

public final class c_2 extends InstallState {

    public final int installStatus;

    public final long bytesDownloaded;

    public final long totalBytesToDownload;

    public final int installErrorCode;

    public final String packageName;

    public c_2(
            int installStatus,
            long bytesDownloaded,
            long totalBytesToDownload,
            int installErrorCode,
            String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallState) {
            InstallState that = (InstallState) obj;
            // Package names are compared with equals, so two states match only when their names
            // are equal as well as their numbers.
            return this.installStatus == that.installStatus()
                    && this.bytesDownloaded == that.bytesDownloaded()
                    && this.totalBytesToDownload == that.totalBytesToDownload()
                    && this.installErrorCode == that.installErrorCode()
                    && this.packageName.equals(that.packageName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with the multiplier 1000003, letting int overflow wrap. Each long is
        // reduced to an int by XORing its high and low halves: bytesDownloaded 4294967301 (2^32 +
        // 5) gives 4294967301 ^ 1 = 4294967300, which casts to 4.
        int h = this.installStatus;
        long l = this.bytesDownloaded;
        h = (h ^ 1000003) * 1000003;
        h ^= (int) (l ^ (l >>> 32));
        l = this.totalBytesToDownload;
        h = (h * 1000003) ^ (int) (l ^ (l >>> 32));
        h = (h * 1000003) ^ this.installErrorCode;
        return (h * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        return "InstallState{installStatus="
                + this.installStatus
                + ", bytesDownloaded="
                + this.bytesDownloaded
                + ", totalBytesToDownload="
                + this.totalBytesToDownload
                + ", installErrorCode="
                + this.installErrorCode
                + ", packageName="
                + this.packageName
                + "}";
    }

}
