// Stand-in for SiliCompressor (com.iceteck.silicompressorr, not served by the registry). There is no video
// encoder here: compressVideo copies the video unchanged into the destination folder and returns the copy's
// path, so the caller's upload path runs; an unreadable video gives an empty path.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {
    private static final String TAG = "SiliCompressor";

    /**
     * The context is ignored here; the real SiliCompressor keeps it for its work.
     */
    private SiliCompressor(Context context) {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File source = new File(videoFilePath);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : ".mp4";
        File target = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + extension);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not copy " + videoFilePath, e);
            target.delete();
            return "";
        }
        return target.getAbsolutePath();
    }
}
