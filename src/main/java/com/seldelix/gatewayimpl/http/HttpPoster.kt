/*
 * Posts a JSON body to a URL with HttpURLConnection and reports whether the server answered with a
 * 2xx status. The connection is configured, and the body is written and closed, before the status
 * is read. A response body is read and logged only when debug logging is on. Exceptions raised
 * while reading the status are printed and turn into false.
 */
package com.seldelix.gatewayimpl.http

import com.google.common.base.Charsets
import com.seldelix.logging.GrxLogger
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class HttpPoster : HttpSender {

    /**
     * Returns true only when the server answers 2xx; in every other case it returns false.
     */
    override fun send(url: String, body: String): Boolean {
        val urlConnection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
        urlConnection.addRequestProperty("sentAt", System.currentTimeMillis().toString())
        urlConnection.setRequestProperty("Connection", "keep-alive")
        urlConnection.useCaches = false
        urlConnection.doOutput = true
        urlConnection.requestMethod = "POST"
        urlConnection.addRequestProperty("Content-Type", "application/json")
        urlConnection.instanceFollowRedirects = true
        // This static setter changes the redirect default for every HttpURLConnection created
        // later in the process, not just this one.
        HttpURLConnection.setFollowRedirects(true)

        val dataOutputStream = DataOutputStream(urlConnection.outputStream)
        dataOutputStream.write(body.toByteArray(Charsets.UTF_8))
        dataOutputStream.flush()
        dataOutputStream.close()

        try {
            // Asking for the response code sends the request; the body is only read while logging
            // is enabled
            val responseCode = urlConnection.responseCode
            // The range is inclusive, so 200 and 299 count as success, while a 404 or 500 falls
            // through to the failure log and false.
            if (responseCode in 200..299) {
                if (GrxLogger.debuggable) {
                    GrxLogger.logInfo("SeldeLixEvent", "UrlConnection networkLayer : response :" + readStream(urlConnection.inputStream))
                }
                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        GrxLogger.logInfo("SeldeLixEvent", "UrlConnection networkLayer : failed"  )
        return false
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it and decodes the
     * bytes as UTF-8; a null stream gives null.
     */
    private fun  readStream (stream: InputStream?): String? {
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
        return String(resultBAOS.toByteArray(), Charsets.UTF_8)
    }
}
