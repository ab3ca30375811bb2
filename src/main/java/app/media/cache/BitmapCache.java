/*
 * An LRU of decoded bitmaps for the whole process, keyed by address; when the total size passes
 * the limit, the least recently used bitmaps are dropped.
 */
package app.media.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The ad images loaded in this process, by their address, within an eighth of the heap.
 */
public class BitmapCache {
    /**
     * The limit and each size are both in KiB: a 256 MB heap gives 262144 / 8 = 32768 KiB.
     */
    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };

    public static void put(String url, Bitmap bitmap) {
        // Null keys and values are skipped, because LruCache rejects them.
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    public static Bitmap getBitmap(String url) {
        return url == null ? null : cache.get(url);
    }
}
