// Stand-in for the Mintegral SDK's frame of native ads; the real SDK is not served here.
package com.mbridge.msdk.out;

public class Frame {
}
