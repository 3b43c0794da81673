package ads.permission;

import android.location.Location;

import java.util.List;

/**
 * Holds the app's privacy answers, which the network SDKs ask for at init and later.
 */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    /**
     * Volatile, so a delegate set on one thread is seen by SDK calls on other threads without
     * locking.
     */
    private volatile PrivacyController delegate = new PrivacyController();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public PrivacyController getDelegate() {
        return delegate;
    }

    /**
     * The app's own answers; by default each use is allowed and no value is handed over.
     */
    public void setDelegate(PrivacyController delegate) {
        // Null is accepted, and getDelegate then returns null to every caller.
        this.delegate = delegate;
    }

    /**
     * What the SDKs may use and read; an app overrides the answers it wants to change.
     */
    public static class PrivacyController {
        public boolean isCanUseLocation() {
            return true;
        }

        public Location getLastLocation() {
            return null;
        }

        public boolean isCanUsePhoneState() {
            return true;
        }

        public String getDevImei() {
            return null;
        }

        public boolean isCanUseAndroidId() {
            return true;
        }

        public String getAndroidId() {
            return null;
        }

        public String getDevOaid() {
            return null;
        }

        public String getMacAddress() {
            return null;
        }

        public boolean isCanUseWifiState() {
            return true;
        }

        public boolean isCanUseBackground() {
            return true;
        }

        /**
         * Null, not an empty list, means no package list is supplied.
         */
        public List<String> getInstalledPackages() {
            return null;
        }

        public boolean isCanUseWriteExternal() {
            return true;
        }

        public boolean isCanUseSensor() {
            return true;
        }

        /**
         * Null, not an empty array, means no permission list is supplied.
         */
        public String[] getPermissions() {
            return null;
        }
    }
}
