/*
 * Keeps one AppDownloader per apk_url in a lazily created singleton map, so every ad for the same
 * APK shares download state until removeDownloader drops it.
 */
package app.download;

import android.text.TextUtils;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import java.util.HashMap;

public class DownloaderCache {

    public static DownloaderCache getInstance(){
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (instance == null){
            synchronized (DownloaderCache.class){
                if (instance == null){
                    instance = new DownloaderCache();
                }
            }
        }
        return instance;
    }

    public HashMap<String, AppDownloader> downloaders;
    public static DownloaderCache instance;

    public final HashMap<String, AppDownloader> getDownloaders(){
        if (downloaders == null){
            downloaders = new HashMap<>();
        }
        return downloaders;
    }

    public static AppDownloader getOrCreateDownloader(SjmDspAdItemData itemData){
        // Items with no action or an empty apk_url get null instead of a downloader.
        if (itemData == null || itemData.adAction == null || TextUtils.isEmpty(itemData.adAction.apk_url)){
            return null;
        }
        String key = itemData.adAction.apk_url;
        DownloaderCache cache = DownloaderCache.getInstance();
        // A repeated apk_url returns the existing downloader, even if it was created for a
        // different item.
        if (cache.getDownloaders().containsKey(key)){
            return DownloaderCache.getInstance().getDownloaders().get(key);
        }
        AppDownloader downloader = new AppDownloader(itemData);
        cache.getDownloaders().put(key,downloader);
        return downloader;
    }

    public static void removeDownloader(SjmDspAdItemData itemData){
        if (itemData == null || itemData.adAction == null || TextUtils.isEmpty(itemData.adAction.apk_url)){
            return;
        }
        String key = itemData.adAction.apk_url;
        DownloaderCache cache = DownloaderCache.getInstance();
        // Removing an unknown key does nothing; after a removal, the next getOrCreateDownloader
        // for this URL builds a new downloader.
        if (cache.getDownloaders().containsKey(key)){
            cache.getDownloaders().remove(key);
        }
    }
}
