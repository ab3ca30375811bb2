/*
 * Caches ad media files in app storage, inside a ".offline" or ".online" folder. saveStream and
 * saveBitmap write the files, and readBytes, loadAsync and the URI getters read them back. Cached
 * names are the URL type's string, then the item's offline UID, then an extension. Both save
 * methods set the static fileExtension, and saveStream reads it again to pick its return value.
 * getStorageDir decides the base folder: when it gives null, readers return null or fall back to
 * the remote URL.
 */
package app.media.cache;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import ads.config.NetworkUtil2;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager.URL_TYPE;
import com.ixvevel.colombia.android.service.Item;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UrlBuilder {

    /**
     * Static and shared by saveStream and saveBitmap, so it keeps the value from the previous save
     * call until one of them sets it again.
     */
    public static String fileExtension = "";

    public interface LoadCallback {
        void onLoaded(String url, byte[] data);
    }

    /**
     * Reads a cached file off the UI thread and reports the bytes back through the callback on the
     * UI thread.
     */
    private static class ReadTask extends AsyncTask<Void, Void, byte[]> {

        public final LoadCallback callback;
        public final boolean offline;
        public final Item item;
        public final URL_TYPE urlType;
        public final String url;

        public ReadTask(URL_TYPE urlType, String url, LoadCallback callback, Item item, boolean offline) {
            this.urlType = urlType;
            this.callback = callback;
            this.item = item;
            this.offline = offline;
            this.url = url;
        }

        @Override
        public void onPostExecute(byte[] bytes) {
            // A cancelled task still calls the callback, through onCancelled, with null data.
            if (isCancelled()) {
                onCancelled();
                return;
            }

            if (callback != null)
                this.callback.onLoaded(url, bytes);
        }

        @Override
        public void onCancelled() {
            if (callback != null)
                this.callback.onLoaded(url, null);
        }

        @Override
        public byte[] doInBackground(Void... voids) {
            // Always uses ".jpg", so this task loads only cached images, whatever urlType is.
            return readBytes(urlType, ".jpg", item, offline);
        }
    }

    public static String saveStream(boolean offline, String fileName, InputStream inputStream)
            throws IOException
    {

        // The exception is thrown only when both the stream and the name are null; any other
        // failure inside the try below returns null.
        if(inputStream == null && fileName==null)
        {
            throw new IOException("Unable to write from a null stream.");
        }
        File outputFile;
        FileOutputStream out;
        try {
            //checking file type
            if (fileName.contains(URL_TYPE.MEDIA_.toString())) {
                // The prefix checks run in order and the first match wins. A name that matches
                // none of them keeps the extension left by the last call.
                fileExtension = ".mp4";
            } else if (fileName.contains(URL_TYPE.AD_IMAGE_.toString())||fileName.contains(URL_TYPE.PRE_IMAGE_.toString())||fileName.contains(URL_TYPE.POST_IMAGE_.toString())) {
                fileExtension = ".jpg";
            } else if (fileName.contains(URL_TYPE.AUDIO_.toString())||fileName.contains(URL_TYPE.PRE_AUDIO_.toString())||fileName.contains(URL_TYPE.POST_AUDIO_.toString())) {
                fileExtension = ".mp3";
            }
            File outputDir=null;
            if (offline) {
                outputDir=new File(Colombia.getStorageDirectory() + "/.offline");

            } else {
                outputDir=new File(Colombia.getStorageDirectory() + "/.online");
            }
            // For example, a name containing the media prefix is stored as that name plus ".mp4".
            outputFile=new File(outputDir,fileName+fileExtension);
            if(!outputFile.getParentFile().exists()) {
                // mkdir creates only the last folder, so the storage directory itself must already
                // exist.
                outputFile.getParentFile().mkdir();
              }
            if(!outputFile.exists()) {
                outputFile.createNewFile();
            }
            out = new FileOutputStream(outputFile);
            final byte[] buffer = new byte[1024];
            int read;
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream.
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();

        } catch (Exception e) {
            Log.b("Col:aos:5.2.2", "", e);
            return null;
        }

        // The caller gets the file path only for images; other saved types return a fixed status
        // text, and a failed save returns null.
        if (fileExtension.equals(".jpg"))
            return outputFile.getAbsolutePath();
        else
            return "task completed";
    }

    public static void loadAsync(URL_TYPE urlType, String url, final Item item, final boolean offline, LoadCallback callback) {
        // The AsyncTask is run on its default executor, and the callback gets the URL back to tell
        // results apart.
        new ReadTask(urlType, url, callback, item, offline).execute();
    }

    public static boolean deleteOfflineMatches(String urlString) {
        try {
            File offlineDir = new File(Colombia.getStorageDirectory() + "/.offline");
            File[] files = offlineDir.listFiles();
            boolean del = true;
            // If listFiles returns null, the loop throws, and the catch below returns false.
            for (File f : files)
                if (f.getName().contains(urlString)) {
                    boolean success = f.delete();
                    // Once a delete fails, del stays false. The result is true only if every
                    // matching file was deleted, or if no file matched.
                    if (del) del = success;
                }
            return del;
        } catch (Exception ex) {
            Log.b("Col:aos:5.2.2", "", ex);
        }
        return false;
    }

    public static boolean saveBitmap(boolean offline, String fileName, Bitmap bitmap)
            throws IOException
    {

        if(bitmap == null && fileName==null)
        {
            throw new IOException("Unable to write from a null stream.");
        }
        File outputFile;
        FileOutputStream out;
        try {
            //checking file type
            if (fileName.contains(URL_TYPE.AD_IMAGE_.toString())||fileName.contains(URL_TYPE.PRE_IMAGE_.toString())||fileName.contains(URL_TYPE.POST_IMAGE_.toString())) {
                fileExtension = ".jpg";
            }
            else{
                // Only image type names are saved. Any other name returns false and leaves
                // fileExtension unchanged.
                return false;
            }

            File outputDir=null;
            if (offline) {
                outputDir=new File(Colombia.getStorageDirectory() + "/.offline");

            } else {
                outputDir=new File(Colombia.getStorageDirectory() + "/.online");
            }
            outputFile=new File(outputDir,fileName+fileExtension);
            if(!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdir();
            }
            if(!outputFile.exists()) {
                outputFile.createNewFile();
            }
            try {
                // The file is created and opened before the bitmap null check, so a null bitmap
                // leaves an empty file and returns false.
                FileOutputStream fos = new FileOutputStream(outputFile);

                if(bitmap==null){
                    return false;
                }
                // Written as JPEG at quality 100, whatever the bitmap's source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (IOException e) {
                // An IOException here is only printed, and the method still returns true.
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.b("Col:aos:5.2.2", "", e);
            return false;
        }
        return true;
    }



    /**
     * The base folder comes from the offline argument, but the subfolder comes from
     * item.isOffline(). When no cached file exists, or any step throws, the remote URL is parsed
     * and returned instead.
     */
    public static Uri resolveUri(URL_TYPE urlType, String url, String extension, Item item, boolean offline) {
        try {
            File dir = getStorageDir(offline);
            if(dir==null)
                return Uri.parse(url);

            File audioFile = null;
            // The file is named the same way as by readBytes, so a file found here is also the one
            // readBytes loads.
            if (item.isOffline())
                audioFile = new File(dir + "/.offline", urlType + item.getOfflineUID() + extension);
            else
                audioFile = new File(dir + "/.online", urlType + item.getOfflineUID() + extension);

            if (audioFile.exists())
                return Uri.parse(audioFile.getAbsolutePath());
        } catch (Exception e) {
            Log.b("Col:aos:5.2.2", "", e);
        }
        return Uri.parse(url);
    }

    /**
     * getAudioUri, getImageUri and getVideoUri differ only in the extension they pass to
     * resolveUri.
     */
    public static Uri getAudioUri(URL_TYPE urlType, String url, Item item, boolean offline) {
        return resolveUri(urlType, url, ".mp3", item, offline);
    }

    public static Uri getImageUri(URL_TYPE urlType, String url, Item item, boolean offline) {
        return resolveUri(urlType, url, ".jpg", item, offline);
    }

    public static Uri getVideoUri(URL_TYPE urlType, String url, Item item, boolean offline) {
        return resolveUri(urlType, url, ".mp4", item, offline);
    }

    /**
     * Loads the whole cached file into memory on the calling thread. It returns null when there is
     * no storage folder, when the file is missing, or when reading fails.
     */
    public static byte[] readBytes(URL_TYPE urlType, String fileExtension, Item item, boolean offline) {
        File dir = getStorageDir(offline);
        byte data[] = null;
        if(dir==null)
            return null;
        File file = null;
        if (item.isOffline())
            file = new File(dir + "/.offline", urlType + item.getOfflineUID() + fileExtension);
        else
            file = new File(dir + "/.online", urlType + item.getOfflineUID() + fileExtension);
        // The int cast assumes the file is below 2 GB. A missing file has length 0, and opening it
        // then throws FileNotFoundException.
        int size = (int) file.length();
        byte[] buffer = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            // A single read call fills up to size bytes.
            buf.read(buffer, 0, size);
            buf.close();
            data = buffer;
        } catch (FileNotFoundException e) {
            Log.b("ExtStorageService", "file not found", e);
        } catch (IOException e) {
        }
        return data;
    }

    /**
     * Offline caching uses the external files folder and needs write permission; without
     * permission it gets null. Online caching always uses the internal files folder.
     */
    public static File getStorageDir(boolean offline) {
        File dir = null;
        if (Colombia.hasWritePermission() && offline) {
            dir = NetworkUtil2.context.getExternalFilesDir(null);
        } else if (offline)
            return null;
        else
            dir = NetworkUtil2.context.getFilesDir();
        return dir;
    }
}
