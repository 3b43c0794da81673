/*
 * Drives the action button of a downloadable app ad. The button text shows whether the target
 * package is installed, whether its APK is already downloaded, and the state of the shared
 * AppDownloader, whose listener callbacks update it. onClick tries these in order: open an
 * installed app by deep link or launcher, send an uninstalled app to its store link, install a
 * finished download, or start a new download.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import java.io.File;
import java.util.List;

import dsp.ActivityHolder;
import dsp.DspAdHandler;

public class AppAd extends DspAdHandler implements AppDownloader.DownloadListener {
    public AppAd(SjmDspAdItemData adItemData){
        super(adItemData);
        // Computed once at construction; later changes come from the downloader callbacks.
        initButtonState();
    }

    @Override
    public void onStart() {
        setButtonText("下载中...");
    }

    @Override
    public void onSuccess(File file) {
        setButtonText("安装");
        // The finished downloader leaves the cache, so a new handler for the same apk_url gets a
        // new downloader, while this handler keeps its reference.
        DownloaderCache.removeDownloader(itemData);
    }

    @Override
    public void onInstalling() {
        setButtonText("安装中...");
    }

    @Override
    public void onFailure(String message) {
        // Resetting to "下载" lets the next click start the download again.
        setButtonText("下载");
    }

    @Override
    public void onClick(Activity activity) {
        //是否安装
        boolean isInstall = !TextUtils.isEmpty(itemData.adAction.package_name) && isPackageInstalled(activity,itemData.adAction.package_name);
        // An installed app with a schema is opened by deep link, and otherwise through its
        // launcher intent; neither path downloads anything.
        if (isInstall){
            //是否是DeepLink
            if (!TextUtils.isEmpty(itemData.adAction.schema)){
                //是DeepLink
                openDeepLink(activity,itemData.adAction.schema);
                return;
            }
            //不是DeepLink
            //打开
            launchApp(activity,itemData.adAction.package_name);
            return;
        }else {
            //如果有应用宝，跳转应用宝
            if (!TextUtils.isEmpty(itemData.adAction.app_store)) {
                openDeepLink(activity, itemData.adAction.app_store);
                return;
            }
        }

        //其他状态才可点击
        // A tap during a download is ignored so no second download starts.
        if ("下载中...".equals(buttonText)) {
            return;
        }

        try {
            //之前下载过
            // An already downloaded file is handed to install instead of being downloaded again.
            if (getDownloader().hasDownloaded()) {
                //安装
                getDownloader().install(null);
                return;
            }

            //未在下载中则开始下载
            if (!getDownloader().isDownloading()) {
                // Starting is skipped while the downloader reports an ongoing download, which also
                // covers a download started by another handler sharing it.
                getDownloader().startDownload(activity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getButtonText() {
        // Text stays null when neither an installed app with a schema nor an apk_url applies, and
        // "下载" is shown in that case.
        return buttonText == null ? "下载" : buttonText;
    }

    public boolean isPackageInstalled(Activity activity,String packageName){
        ApplicationInfo packageInfo = null;
        try {
            //增加null的默认逻辑判断
            if(activity == null){
                // Falls back to the current activity because initButtonState passes null.
                activity = ActivityHolder.getInstance().getCurrentActivity();
            }
            PackageManager pm = activity.getPackageManager();
            // An unknown package throws NameNotFoundException, which yields false.
            packageInfo = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return false;
    }


    public static void openDeepLink(Activity context, String link ) {
        try {
            if (link != null && !link.equals("")) {
                final Intent intent = new Intent();
                intent.setData(Uri.parse(link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //验证是否有可打开的应用
                final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // The intent is started only if some activity resolves it; otherwise the call does
                // nothing, and any exception is printed.
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    context.startActivity(intent);
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public static void launchApp(Activity activity, String packageName) {
        if (null != packageName && packageName.length() > 0) {
            try {
                final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //验证是否有可打开的应用
                final List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public AppDownloader downloader;
    public final void initButtonState(){
        //有包名基础信息
        if (!TextUtils.isEmpty(itemData.adAction.package_name)){
            //是否安装
            boolean isInstall = isPackageInstalled(null,itemData.adAction.package_name);
            //是否是DeepLink
            if (!TextUtils.isEmpty(itemData.adAction.schema) && isInstall){
                setButtonText("打开");
                return;
            }
        }
        if (!TextUtils.isEmpty(itemData.adAction.apk_url)) {
            //已经下载完成
            if (getDownloader().hasDownloaded()) {
                setButtonText("安装");
            } else {
                setButtonText("下载");
            }
        }
    }

    /**
     * Lazily fetches the downloader shared through DownloaderCache, so handlers with the same
     * apk_url see the same download state, and listens to it.
     */
    public final AppDownloader getDownloader(){
        if (downloader == null){
            downloader = DownloaderCache.getOrCreateDownloader(itemData);
            downloader.addListener(this);
        }
        return downloader;
    }
}
