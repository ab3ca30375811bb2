/*
 * Downloads an image with an HTTP GET and decodes it into a bitmap scaled down toward a requested
 * size. download first calls initiateImageDownload, which returns the whole body only for a 2xx
 * status. processImageByteArray then decodes the bytes twice: once for the bounds, then once for
 * the pixels with a power-of-two sample size. A non-2xx status, an exception while reading, or
 * bytes that cannot be decoded all end in null.
 */
package com.sybezo.reader.app.features.notification.seldelix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloadProcessorImpl : ImageDownloadProcessor {

    private fun addConnectionProperties(connection: HttpURLConnection) {
        connection.useCaches = true
        connection.doOutput = false
        connection.requestMethod = "GET"
        connection.instanceFollowRedirects = true
        // This static setter changes the redirect default for every HttpURLConnection created
        // afterwards in the process, not just this one.
        HttpURLConnection.setFollowRedirects(true)
    }

    /**
     * Doubling stops once either half-dimension would drop to the request, so both decoded sides
     * stay at or above it. For example, 4000x3000 toward 500x500 goes 1, then 2, then 4, because
     * 500 > 500 fails, giving about 1000x750.
     */
    private fun calculateInSampleSize(originalWidth: Int, originalHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1

        if (originalHeight > reqHeight || originalWidth > reqWidth) {

            val halfHeight = originalHeight / 2
            val halfWidth = originalWidth / 2

            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    private fun initiateImageDownload(
            url: String
    ): ByteArray? {
        // Building the URL and opening the connection happen outside the try, so exceptions from
        // these two steps reach the caller of download.
        val connection = URL(url).openConnection() as HttpURLConnection
        addConnectionProperties(connection)
        try {
            val responseCode = connection.responseCode
            if (responseCode in 200..299) {
                // The body is read in full before the finally block disconnects.
                return readResponse(connection.inputStream)
            } else {
                logImageDownLoadError("Http exception while downloading image")
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        } finally {
            connection.disconnect()
        }
        // Reached after a non-2xx status or a caught exception, so a non-2xx status logs two
        // messages.
        logImageDownLoadError("Image downloading failed")
        return null
    }

    private fun logImageDownLoadError(message: String) = Log.e("TOIPush",message)

    private fun processImageByteArray(
            byteArray: ByteArray,
            reqWidth: Int,
            reqHeight: Int
    ): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight. For
        // undecodable bytes they are -1, which yields a sample size of 1 and a null second decode.
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)

        options.inSampleSize = calculateInSampleSize(options.outWidth,
                options.outHeight,
                reqWidth,
                reqHeight)
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
    }

    private fun readResponse(inputStream: InputStream?): ByteArray? {
        inputStream?.let {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            // Reads in 1024-byte chunks until read returns -1, and closes the stream afterwards.
            var length = inputStream.read(buffer)
            while (length != -1) {
                byteArrayOutputStream.write(buffer, 0, length)
                length = inputStream.read(buffer)
            }
            inputStream.close()
            byteArrayOutputStream.flush()
            return byteArrayOutputStream.toByteArray()
        }
      return null
    }

    override fun download(url: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        // A null download gives null, and so does a body the decode step cannot turn into a bitmap.
        initiateImageDownload(url)?.let {
            return processImageByteArray(it, reqWidth, reqHeight)
        }
        return null
    }
}
