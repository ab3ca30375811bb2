/*
 * Fetches an image with a GET request and decodes it into a Bitmap shrunk by a power-of-two factor
 * toward the requested size. download first buffers the whole response through downloadBytes and
 * readStream. decodeSampledBitmap then decodes twice: a bounds-only pass learns the image size,
 * and a real pass uses the factor from calculateSampleSize. A non-2xx status or an exception
 * during the request yields null, and the connection is disconnected on every path out of the try.
 */
package com.seldelix.gatewayimpl.network.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.seldelix.gatewayimpl.network.ImageDownloader as NetworkImageDownloader
import com.seldelix.logging.GrxLogger
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloader : NetworkImageDownloader {
    override fun download(url: String, width: Int, height: Int): Bitmap? {

        val imageBytes = downloadBytes(url)
        return imageBytes?.let { decodeSampledBitmap(imageBytes, width, height) }
    }

    private fun configureRequest(urlConnection: HttpURLConnection) {
        urlConnection.useCaches = true
        urlConnection.doOutput = false
        urlConnection.requestMethod = "GET"
        urlConnection.instanceFollowRedirects = true
        HttpURLConnection.setFollowRedirects(true)
    }

    /**
     * Doubles the factor while half of each side, divided by it, still exceeds the request. A
     * 4000x3000 image asked for at 500x500 gives halves 2000 and 1500, which pass at 1 and 2 and
     * stop at 4, since 1500/4 is 375. It returns 4 and decodes to 1000x750. An image no larger
     * than the request on both sides keeps 1.
     */
    private fun calculateSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun downloadBytes(imageUrl: String): ByteArray? {
        val urlConnection: HttpURLConnection = URL(imageUrl).openConnection() as HttpURLConnection

        configureRequest(urlConnection)


        try {
            val responseCode: Int = urlConnection.responseCode
            if (responseCode in 200..299) {
                return readStream(urlConnection.inputStream)
            } else {
                logError("Http exception while downloading image")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs after the return on success too, so the connection is closed only after
            // readStream has consumed the body.
            urlConnection.disconnect()
        }
        logError("Image downloading failed")
        return null
    }

    private fun logError(message: String) {
        GrxLogger.logError("SeldeLixPush", message)
    }

    private fun decodeSampledBitmap(byteData: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeByteArray(byteData, 0, byteData.size, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(
            options.outWidth, options.outHeight, reqWidth,
            reqHeight
        )

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeByteArray(byteData, 0, byteData.size, options)
    }


    private fun readStream(stream: InputStream?): ByteArray? {
        if (stream == null) {
            return null

        }
        val resultBAOS = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len = stream.read(buffer)
        while (len != -1) {
            resultBAOS.write(buffer, 0, len)
            len = stream.read(buffer)
        }

        stream.close()
        resultBAOS.flush()

        return resultBAOS.toByteArray()
    }

}
