/*
 * Holds the licence bytes handed to the core and whether an update is asked for.
 */
package licensing;

/**
 * A licence for the core; licenseUpdate null means not set.
 */
public final class LicenseInfo {
    /**
     * The array is kept by reference, so changing it after construction changes what getLicense
     * returns.
     */
    private final byte[] license;
    private final Boolean licenseUpdate;

    public LicenseInfo(byte[] license, Boolean licenseUpdate) {
        this.license = license;
        this.licenseUpdate = licenseUpdate;
    }

    public byte[] getLicense() {
        return license;
    }

    public Boolean getLicenseUpdate() {
        return licenseUpdate;
    }
}
