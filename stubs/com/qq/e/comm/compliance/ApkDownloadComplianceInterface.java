// Stand-in for the GDT SDK's download-confirm hook of an ad; the real SDK is not served here.
package com.qq.e.comm.compliance;

public interface ApkDownloadComplianceInterface {
    void setDownloadConfirmListener(DownloadConfirmListener listener);
}
