// Stand-in for the iFlytek (xfly) SDK's download task; the real SDK is not served here.
package com.shu.priory.download.d;

public class a_2 {
}
