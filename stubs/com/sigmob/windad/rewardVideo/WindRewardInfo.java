// Stand-in for the Sigmob SDK's reward details; the real SDK is not served here.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
}
