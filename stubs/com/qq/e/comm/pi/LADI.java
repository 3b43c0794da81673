// Stand-in for the GDT SDK's price data of a loaded ad; the real SDK is not served here.
package com.qq.e.comm.pi;

public interface LADI {
    int getECPM();

    String getECPMLevel();
}
