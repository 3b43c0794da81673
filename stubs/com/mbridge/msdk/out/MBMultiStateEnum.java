// Stand-in for the Mintegral SDK's on/off state; the real SDK is not served here.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive,
    negative
}
