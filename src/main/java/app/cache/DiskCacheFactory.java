package app.cache;

import java.io.File;

/**
* A {@link DiskCache.Factory} that builds a {@link DiskLruCacheWrapper} in a provided directory.
*/
public class DiskCacheFactory implements DiskCache.Factory {
   /**
    * Interface for providing the disk cache directory.
    * 磁盘缓存目录的接口
    */
   public interface DirectoryProvider {
       File getDirectory();
   }

   public final int maxSize;
   public final DiskCacheFactory.DirectoryProvider directoryProvider;

   /**
    * @param directoryProvider DiskCacheFactory.DirectoryProvider 磁盘目录
    * @param maxSize diskMaxSize 磁盘最大size
    */
   public DiskCacheFactory(DiskCacheFactory.DirectoryProvider directoryProvider, int maxSize) {
       this.maxSize = maxSize;
       this.directoryProvider = directoryProvider;
   }

   /**
    * 获取 DiskCache 实例
    * @return DiskCache 实例，目录不可用时为 null
    */
   @Override
   public DiskCache build() {
       // With no directory there is no disk cache, so build returns null.
       File cacheDir = directoryProvider.getDirectory();

       if (cacheDir == null) {
           return null;
       }

       // Give up if the cache location can't be used as a directory.
       if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
           return null;
       }

       // Returns the shared wrapper; only the first build in the process fixes its directory and
       // size.
       return DiskLruCacheWrapper.getInstance(cacheDir, maxSize);
   }
}
