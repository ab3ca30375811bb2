/*
 * Adds a big-picture style to a notification builder when the push message asks for one.
 * styleNotification checks the style type and applyBigPicture reads the image URL. fetchBigPicture
 * downloads the image on a separate thread and waits up to six seconds, and setBigPicture installs
 * the bitmap with the message title and an optional summary. When there is no URL, the download
 * fails or time runs out, the builder is left unstyled. The caller stays blocked for as long as
 * the wait lasts.
 */
package com.seldelix.library.notifications

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.seldelix.entity.notifications.GrxPushMessage
import app.rx.push.StyleType
import com.seldelix.gatewayimpl.network.ImageDownloader
import com.seldelix.logging.GrxLogger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max

class NotificationStyler (private val grxImageDownloadProcessor: ImageDownloader, private val context: Context) {

    private fun getDisplayMetrics() : DisplayMetrics {
        val displayMetrics :DisplayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    private fun computeBigPictureWidth() : Int {
        // Converts 240 dp to pixels for the current density, so a density of 3.0 gives 720.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240f, getDisplayMetrics()).toInt()
    }

    private fun computeBigPictureHeight() : Int {
        val displayMetrics = getDisplayMetrics()
        val maxImageSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // Three quarters of the longer screen side, so a 1080x2400 display gives 1800.
        return (maxImageSize * 0.75).toInt()
    }

    private  fun fetchBigPicture(imageUrl: String): Bitmap? {
        val imageDownloaderExecutor = Executors.newSingleThreadExecutor()
        val imageDownloaderFuture = imageDownloaderExecutor.submit(Callable {
            grxImageDownloadProcessor.download(imageUrl, computeBigPictureHeight(), computeBigPictureWidth())
        })
        // Shutdown refuses new tasks but lets the submitted download run, so the single thread
        // ends once it is done.
        imageDownloaderExecutor.shutdown()
        return try{
            imageDownloaderFuture.get(6, TimeUnit.SECONDS)
        }catch (e: InterruptedException){
            GrxLogger.logError("SeldeLixPush", "Failed to create big picture style, unable to fetch image")
            null
        } catch (e: ExecutionException) {
            GrxLogger.logError("SeldeLixPush", "Failed to create big picture style, unable to fetch image")
            null
        } catch (e: TimeoutException) {
            // cancel(true) interrupts the worker thread, and the result of a late download is
            // discarded.
            imageDownloaderFuture.cancel(true)
            GrxLogger.logError("SeldeLixPush", "Big picture took too longer to download ")
            null
        }
    }

    private fun setBigPicture(builder: NotificationCompat.Builder, bigPicture: Bitmap, messageObject: GrxPushMessage) {
        val bigPictureStyle = NotificationCompat.BigPictureStyle()

        bigPictureStyle.bigPicture(bigPicture)
        bigPictureStyle.setBigContentTitle(messageObject.contentTitle)
        // Passing null hides the large icon while the notification is expanded.
        bigPictureStyle.bigLargeIcon(null)

        val style = messageObject.getStyle()

        val summaryText = style?.getSummaryText()
        // Whitespace-only summaries are skipped as well as null ones.
        if (summaryText != null && summaryText.isNotBlank()) {
            bigPictureStyle.setSummaryText(summaryText)
        }

        builder.setStyle(bigPictureStyle)
    }

    private fun applyBigPicture(builder: NotificationCompat.Builder, messageObject: GrxPushMessage) {
        val style = messageObject.getStyle()
        val imageUrl = style?.getBigPictureUrl()
        val bigPicture: Bitmap? = if (imageUrl != null) fetchBigPicture(imageUrl) else null
        if (bigPicture != null) {
            setBigPicture(builder, bigPicture, messageObject)
        }else {
            // Reached both when the style has no URL and when the fetch returned null, so this
            // message also covers download failures and timeouts.
            GrxLogger.logDebug("SeldeLixPush", "Empty bigPicture url")
        }
    }

    fun styleNotification(builder: NotificationCompat.Builder, grxPushMessage: GrxPushMessage) {
        val style = grxPushMessage.getStyle()
        // A null style or type does nothing; any type other than BIG_PICTURE only logs.
        style?.getType()?.let {
            when (it) {
                StyleType.BIG_PICTURE -> applyBigPicture(builder, grxPushMessage)
                else -> GrxLogger.logDebug("SeldeLixPush", "Default style notification")
            }
        }
    }
}
