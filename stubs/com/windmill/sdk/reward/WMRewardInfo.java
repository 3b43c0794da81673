// Stand-in for the Windmill SDK's reward details; the real SDK is not served here.
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
