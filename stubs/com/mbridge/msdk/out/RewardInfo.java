// Stand-in for the Mintegral SDK's reward info; the real SDK is not served here.
package com.mbridge.msdk.out;

public class RewardInfo {
}
