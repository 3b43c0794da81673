// Stand-in for the Windmill SDK's splash "eye" ad handed over on close; the real SDK is not served
// here.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
