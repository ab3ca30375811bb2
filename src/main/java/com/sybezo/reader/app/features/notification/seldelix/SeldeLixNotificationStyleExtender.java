/*
 * Chooses the expanded style of a push notification. extend tries a big-picture style when the
 * push asks for one and names an image URL. The image is fetched through ImageDownloadProcessor on
 * a single-use thread, with a wait of at most six seconds. Any failure, timeout or null image
 * falls back to a big-text style, so the caller is blocked for up to that timeout.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;

import com.seldelix.entity.notifications.GrxPushMessage;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.rx.push.PushStyle;
import app.rx.push.StyleType;

/**
 * Styles a SeldeLix push: a big picture when the push carries an image that downloads in time,
 * otherwise the big text of the message.
 */
public class SeldeLixNotificationStyleExtender {

    private static final long IMAGE_TIMEOUT_SECONDS = 6;

    private final Context context;
    private final ImageDownloadProcessor imageDownloadProcessor;

    public SeldeLixNotificationStyleExtender(Context context, ImageDownloadProcessor imageDownloadProcessor) {
        this.context = context;
        this.imageDownloadProcessor = imageDownloadProcessor;
    }

    public void extend(NotificationCompat.Builder builder, GrxPushMessage grxPushMessage) {
        PushStyle style = grxPushMessage.getStyle();
        // All three conditions must hold; otherwise, or when the fetch returns null, the big-text
        // branch below runs.
        if (style != null && style.getType() == StyleType.BIG_PICTURE && !TextUtils.isEmpty(style.getBigPictureUrl())) {
            Bitmap bitmap = fetchImage(style.getBigPictureUrl());
            if (bitmap != null) {
                NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                pictureStyle.bigPicture(bitmap);
                pictureStyle.setBigContentTitle(grxPushMessage.getContentTitle());
                // The summary line prefers the style's own text, then the push text; with neither,
                // no summary is set.
                if (!TextUtils.isEmpty(style.getSummaryText())) {
                    pictureStyle.setSummaryText(style.getSummaryText());
                } else if (!TextUtils.isEmpty(grxPushMessage.getContentText())) {
                    pictureStyle.setSummaryText(grxPushMessage.getContentText());
                }
                // The picture also becomes the large icon, replacing the one the provider set.
                builder.setLargeIcon(bitmap);
                builder.setStyle(pictureStyle);
                return;
            }
        }
        // When the push has no body text, the title becomes the expanded text.
        String text = !TextUtils.isEmpty(grxPushMessage.getContentText()) ? grxPushMessage.getContentText() : grxPushMessage.getContentTitle();
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
    }

    private Bitmap fetchImage(final String url) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // At least 1 pixel, so the requested width is never zero.
        final int width = Math.max(metrics.widthPixels, 1);
        // Requested height is 240 dp converted to pixels; for example, 720 px on a screen of
        // density 3.0.
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240f, metrics);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Bitmap> future = executor.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return imageDownloadProcessor.download(url, width, height);
            }
        });
        try {
            // Waits up to six seconds; a timeout, an interruption or an exception thrown by the
            // download all end in the catch.
            return future.get(IMAGE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            // cancel(true) interrupts the download thread so it can stop early.
            future.cancel(true);
            Log.e("TOIPush", "Push image not loaded: " + e);
            return null;
        } finally {
            // Shutting down in finally releases the single thread in every case, without waiting
            // for a cancelled task.
            executor.shutdown();
        }
    }
}
