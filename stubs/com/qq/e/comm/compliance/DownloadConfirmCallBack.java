// Stand-in for the GDT SDK's download-confirm answer; the real SDK is not served here.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
