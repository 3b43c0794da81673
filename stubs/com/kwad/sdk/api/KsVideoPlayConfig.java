// Stand-in for the Kuaishou SDK's video play settings; the real SDK is not served here.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
