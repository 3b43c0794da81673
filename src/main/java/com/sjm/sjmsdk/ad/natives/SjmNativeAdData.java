/*
 * Lets the app hold one type whatever network served the ad. Each method passes its arguments and
 * results through unchanged, with no checks, defaults or caching. All the ad's state, including
 * bindings and listeners, lives in the wrapped data, and the lists returned are not copied here.
 */
package com.sjm.sjmsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adbase.NativeAdData;

import java.util.List;

/**
 * A self-rendered native ad as the app receives it: every call goes to the network's data.
 */
public class SjmNativeAdData implements NativeAdData {
    /**
     * Set once by the constructor and never checked for null, so a null here throws on the first
     * call of any method.
     */
    private final NativeAdData nativeAdData;

    public SjmNativeAdData(NativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    @Override
    public String getTitle() {
        return nativeAdData.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAdData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAdData.getIconUrl();
    }

    @Override
    public String getImgUrl() {
        return nativeAdData.getImgUrl();
    }

    @Override
    public List<String> getImgList() {
        return nativeAdData.getImgList();
    }

    @Override
    public int getPictureWidth() {
        return nativeAdData.getPictureWidth();
    }

    @Override
    public int getPictureHeight() {
        return nativeAdData.getPictureHeight();
    }

    @Override
    public int getAdPatternType() {
        return nativeAdData.getAdPatternType();
    }

    @Override
    public int getVideoDuration() {
        return nativeAdData.getVideoDuration();
    }

    @Override
    public boolean isAppAd() {
        return nativeAdData.isAppAd();
    }

    @Override
    public int getAppStatus() {
        return nativeAdData.getAppStatus();
    }

    @Override
    public int getAppScore() {
        return nativeAdData.getAppScore();
    }

    @Override
    public double getAppPrice() {
        return nativeAdData.getAppPrice();
    }

    @Override
    public long getDownloadCount() {
        return nativeAdData.getDownloadCount();
    }

    @Override
    public int getProgress() {
        return nativeAdData.getProgress();
    }

    @Override
    public String getCTAText() {
        return nativeAdData.getCTAText();
    }

    @Override
    public int getECPM() {
        return nativeAdData.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return nativeAdData.getECPMLevel();
    }

    /**
     * The app passes its own SjmNativeAdContainer. Its getContainer yields its only child when
     * that child is a ViewGroup, else the container itself: one FrameLayout inside gives that
     * FrameLayout, and two children give the container.
     */
    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        nativeAdData.bindAdToView(context, container, params, clickViews);
    }

    /**
     * The media view follows the same only-child rule. The listener receives the video events of
     * the bound ad.
     */
    @Override
    public void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener) {
        nativeAdData.bindMediaView(mediaView, listener);
    }

    /**
     * The listener receives shows, clicks, status changes and errors of the bound ad.
     */
    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener listener) {
        nativeAdData.setNativeAdEventListener(listener);
    }

    @Override
    public void resume() {
        nativeAdData.resume();
    }

    @Override
    public void destroy() {
        nativeAdData.destroy();
    }
}
