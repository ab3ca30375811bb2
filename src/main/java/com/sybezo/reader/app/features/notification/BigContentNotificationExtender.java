package com.sybezo.reader.app.features.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.urbanairship.Logger;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.PushMessage;
import com.urbanairship.util.UAHttpStatusUtil;
import com.urbanairship.util.UAStringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Sets custom RemoteViews on a builder for a push message: a picture layout when the payload asks
 * for "big_picture" and the image loads, otherwise a text layout. Both layouts get up to three
 * action buttons.
 */
public class BigContentNotificationExtender implements NotificationCompat.Extender {
    private static final int MAX_ACTION_BUTTONS = 3;
    private final Context      context;
    private final PushMessage  message;
    private final NotificationController notificationController;

    public BigContentNotificationExtender(Context context, PushMessage message, NotificationController notificationController) {
        // Only the application context is kept, so this extender never holds on to an activity
        // context.
        this.context                = context.getApplicationContext();
        this.message                = message;
        this.notificationController = notificationController;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        applyBigContent(builder);
        return builder;
    }

    /**
     * Applies the big content
     * @param builder The notification builder
     * @return true if the big content was applied, otherwise false.
     */
    private boolean applyBigContent(NotificationCompat.Builder builder) {
        // The alert is trimmed once here, and the same text is shown in both the collapsed and the
        // expanded views.
        String alert = message.g().trim();
        JsonMap bigContentPayload = null;

        String rawBigContentPayload = message.x();
        if (rawBigContentPayload != null) {
            try {
                // When the payload fails to parse, bigContentPayload stays null and the text style
                // is used.
                bigContentPayload = JsonValue.v(rawBigContentPayload).u();
            } catch (JsonException e) {
                Logger.d("Failed to parse notification style payload.", e);
            }
        }

        String type = "";

        if (bigContentPayload != null) {
            type = bigContentPayload.i("type").j("");
        }

        // The match is case-insensitive, so "BIG_PICTURE" also picks the picture style. Any other
        // type, or no type at all, falls through to the text style.
        if (!TextUtils.isEmpty(type)&&type.equalsIgnoreCase("big_picture")) {
            return applyBigPictureStyle(builder, bigContentPayload, alert);
        }
        else {
            return applyBigTextStyle(builder, alert);
        }
    }

    /**
     * Applies a big picture style to the notification builder.
     * @param builder The notification builder
     * @param bigContent The big content style payload
     * @param alert The alert to display
     * @return true if the big picture was applied, otherwise false.
     */
    private boolean applyBigPictureStyle(NotificationCompat.Builder builder, JsonMap bigContent, String alert) {
        try {
            // A missing "big_picture" key gives an empty string, which the URL constructor
            // rejects. The catch below then falls back to the text style.
            URL bigPictureUrl = new URL(bigContent.i("big_picture").j(""));
            return setBitmap(fetchBigImage(bigPictureUrl), builder, alert);
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
            Logger.d("Malformed big picture URL.", e);
        }

        // Fallback to big text
        return applyBigTextStyle(builder, alert);
    }

    /**
     * Applies a big text style to the notification builder.
     *
     * @return true if the big text style was applied, otherwise false.
     */
    private boolean applyBigTextStyle(NotificationCompat.Builder builder, String alert) {

        // Collapsed View
        RemoteViews collapsedRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_big_txt_template);

        /**
         * Expanded
         */
        RemoteViews expandedPrimaryRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_layout_5_and);
        // The collapsed and expanded text views both show the controller's large icon, in the view
        // with id icon.
        expandedPrimaryRemoteView.setImageViewBitmap(com.mellabex.R.id.icon, notificationController.getLargeIconBitmap());

        collapsedRemoteView.setImageViewBitmap(com.mellabex.R.id.icon, notificationController.getLargeIconBitmap());
        if (!UAStringUtil.d(alert)) {
            collapsedRemoteView.setTextViewText(com.mellabex.R.id.message, alert);
            expandedPrimaryRemoteView.setTextViewText(com.mellabex.R.id.message, alert);
        }
        // Action buttons go only into the collapsed view here. In the picture style they go into
        // the expanded view instead.
        addAction(builder, collapsedRemoteView, R.color.colorCode666666);

        // The expanded view is set through two builder calls and the collapsed view through a
        // third. The picture style uses the same three calls but swaps the views.
        builder.setCustomContentView(expandedPrimaryRemoteView);
        builder.setCustomHeadsUpContentView(expandedPrimaryRemoteView);
        builder.setCustomBigContentView(collapsedRemoteView);


        // Big text style is never null
        return true;
    }

    /**
     * Outcome of downloadFile. A statusCode of 0 means no HTTP status was read, either because the
     * connection is not HTTP or because an exception occurred.
     */
    public static class DownloadResult {
        /**
         * <code>true</code> if the download was successful,
         * <code>false</code> otherwise.
         */
        public final boolean isSuccess;

        /**
         * The HTTP status code of the response or <code>0</code> if no
         * status code was read.
         */
        public final int statusCode;

        /**
         * Default constructor.
         *
         * @param isSuccess The success flag.
         * @param statusCode The HTTP status code or <code>0</code> if no
         * status code was read.
         */
        DownloadResult(boolean isSuccess, int statusCode) {
            this.isSuccess = isSuccess;
            this.statusCode = statusCode;
        }
    }

    /**
     * Downloads the content of the url into the given file.
     *
     * @param url The url to download from.
     * @param file The file to write to.
     * @return The download result.
     * @throws IOException
     */
    public static DownloadResult downloadFile(URL url, File file) throws IOException {
        // Each caught exception becomes a failed result with status 0. Only an exception thrown
        // while closing in the finally block reaches the caller.
        Logger.i("Downloading file from: " + url + " to: " + file.getAbsolutePath());

        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        URLConnection connection = null;

        try {
            connection = url.openConnection();
            // Only the connect timeout is bounded, at 10 seconds. A slow body read is left
            // unbounded here; fetchBigImage limits the whole fetch to 10 seconds instead.
            connection.setConnectTimeout(10000);
            connection.setUseCaches(true);
            // The stream is opened before the status check, so on an error status getInputStream
            // may throw. That case ends in the catch with status 0.
            inputStream = connection.getInputStream();

            int statusCode = 0;
            if (connection instanceof HttpURLConnection) {
                statusCode = ((HttpURLConnection) connection).getResponseCode();
                // When the status is not accepted, the result carries the status code and no file
                // is written.
                if (!UAHttpStatusUtil.c(((HttpURLConnection) connection).getResponseCode())) {
                    return new DownloadResult(false, statusCode);
                }
            }

            if (inputStream == null) {
                return new DownloadResult(false, statusCode);
            }

            outputStream = new FileOutputStream(file);
            // The file is copied in 1024-byte chunks, so memory use does not grow with the image
            // size.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // The streams are closed here and again in finally. Closing an already closed stream
            // has no further effect.
            outputStream.close();
            inputStream.close();

            return new DownloadResult(true, statusCode);
        } catch (Exception e) {
            return new DownloadResult(false, 0);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            // HTTP connections are disconnected on every path, whether the download succeeded or
            // failed.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /**
     * Fetches the big image, waiting at most 10 seconds.
     *
     * @param bigPictureUrl The big picture URL.
     * @return The notification image or null if it could not be fetched.
     */
    private Bitmap fetchBigImage(final URL bigPictureUrl) {
        // A null URL returns null, and the caller then falls back to the text style.
        if (bigPictureUrl == null) {
            return null;
        }
        String logMsg="fetchBigImage- "+bigPictureUrl+" Message-";

        Logger.e("Fetching notification image at URL: " + bigPictureUrl);
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // Limit the dimensions to 75% of the max screen size
        final int reqWidth = (int) (Math.max(outMetrics.widthPixels, outMetrics.heightPixels) * 0.75);

        // Heights vary a lot more, just set a max at 240dp
        final int reqHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, outMetrics);

        // The fetch runs on its own thread so that the wait can be capped with a timeout.
        final ExecutorService ex = Executors.newSingleThreadExecutor();
        Future<Bitmap> bitmapFuture = ex.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return fetchScaledBitmap(context, bigPictureUrl, reqWidth, reqHeight);
            }
        });
        ex.shutdown();

        try {
            // The whole download and decode must finish within 10 seconds, or null is returned.
            return bitmapFuture.get(10, TimeUnit.SECONDS); // Timeout

        } catch (InterruptedException | ExecutionException e) {
            Exception logException=new Exception(logMsg+e.getMessage());
            ToiCrashlyticsUtil.logException(logException);
            ToiCrashlyticsUtil.logException(e);
            Logger.c("Failed to create big picture style, unable to fetch image: " + e);

        } catch (TimeoutException e) {
            Exception logException=new Exception(logMsg+e.getMessage());

            ToiCrashlyticsUtil.logException(logException);
            ToiCrashlyticsUtil.logException(e);
            Logger.c("Big picture took longer than 10 seconds to fetch.");
            // Cancelling interrupts the worker so a slow download does not keep running after the
            // timeout.
            bitmapFuture.cancel(true);
        } catch (Exception e){
            Exception logException=new Exception(logMsg+e.getMessage());

            ToiCrashlyticsUtil.logException(logException);
            ToiCrashlyticsUtil.logException(e);
            bitmapFuture.cancel(true);
        }

        // Every failure path ends here with null, which leads to the text-style fallback.
        return null;
    }

    /**
     * Fetched a bitmap from the given url scaled to fix the required with and
     * height.
     *
     * @param context The application context.
     * @param url The url of the image.
     * @param reqWidth The to scale the image to.
     * @param reqHeight The height to scale the image to.
     * @return The bitmap or null.
     * @throws IOException
     */
    public static Bitmap fetchScaledBitmap(Context context, URL url, int reqWidth, int reqHeight) throws IOException {
        Logger.i("BitmapUtils - Fetching image from: " + url);

        File temporaryFile = null;
        boolean usedCache = false;

        // A file: URL is decoded directly from disk and that file is never deleted. All other URLs
        // are downloaded into a temp file in the cache directory.
        if (URLUtil.isFileUrl(url.toString())) {

            try {
                temporaryFile = new File(url.toURI());
            } catch (URISyntaxException e) {
                Logger.c("BitmapUtils - Invalid URL: " + url);
            }
        }

        if (temporaryFile == null) {
            temporaryFile = File.createTempFile("ua_", ".temp", context.getCacheDir());
            Logger.i("BitmapUtils - Created temp file: " + temporaryFile);

            // When the download fails, the temp file created above is not deleted on this path.
            if (!downloadFile(url, temporaryFile).isSuccess) {
                Logger.i("BitmapUtils - Failed to fetch image from: " + url);
                return null;
            }

            // The downloaded temp file is deleted after decoding
            usedCache = true;
        }

        // Get the bounds of the file without loading it into memory.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        // This decode pass only reads the image size. Without inJustDecodeBounds the whole image
        // would be loaded into memory just to measure it.
        BitmapFactory.decodeFile(temporaryFile.getAbsolutePath(), opts);
        int width = opts.outWidth;
        int height = opts.outHeight;

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        opts.inSampleSize = calculateInSampleSize(width, height, reqWidth, reqHeight);

        // Decode the bitmap with inSampleSize set
        opts.inJustDecodeBounds = false;
        Bitmap output = BitmapFactory.decodeFile(temporaryFile.getAbsolutePath(), opts);

        // Only a temp file created by this method is deleted, never a local file passed in by URL.
        if (usedCache) {
            if (temporaryFile.delete()) {
                Logger.i("BitmapUtils - Deleted temp file: " + temporaryFile);
            } else {
                Logger.i("BitmapUtils - Failed to delete temp file: " + temporaryFile);
            }
        }

        if (output == null) {
            Logger.c("BitmapUtils - Failed to create bitmap for URL: " + url);
            return null;
        }

        Logger.a(String.format(Locale.US, "BitmapUtils - Fetched image from: %s. Original image size: %dx%d. " +
                        "Requested image size: %dx%d. Bitmap size: %dx%d. SampleSize: %d", url,
                width, height,
                reqWidth, reqHeight,
                output.getWidth(), output.getHeight(),
                opts.inSampleSize));

        return output;
    }


    /**
     * Returns a power of two, at least 1. Example: a 4000x3000 image with a 1440x720 target:
     * 2000/1 > 1440 and 1500/1 > 720, so the value becomes 2; then 2000/2 = 1000 is not > 1440, so
     * 2 is returned. The decoded image is then 2000x1500.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int startHeight = height;
        final int startWidth = width;
        int inSampleSize = 1;

        // When the image already fits in both dimensions, it is decoded at full size.
        if (startHeight > reqHeight || startWidth > reqWidth) {

            // Half of the height and width
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // Double the sample size while both halved dimensions stay larger than the
            // requested height and width, so the final image is at least the requested size.
            while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * A scale of 0 keeps the drawable's own size, and any other value makes it a square of that
     * many pixels. A color of 0 leaves the drawable untinted.
     */
    private Bitmap createColoredBitmap(int drawableRes, int color, int scale) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);

        int width = scale == 0 ? drawable.getIntrinsicWidth() : scale;
        int height = scale == 0 ? drawable.getIntrinsicHeight() : scale;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        drawable.setBounds(0, 0, width, height);

        if (color != 0) {
            // mutate() keeps the tint from spreading to other users of the same drawable resource.
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }

        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Converts an action into a RemoteView
     * @param action the action
     * @param actionColor The action button color
     * @return A RemoteViews that defines the action button.
     */
    private RemoteViews generateActionButton(NotificationCompat.Action action, int actionColor) {
        boolean isEmpty = action.actionIntent == null;
        RemoteViews button = new RemoteViews(context.getPackageName(), R.layout.notification_action_button);

        button.setTextViewText(com.mellabex.R.id.action_text, action.title);
        button.setTextColor(com.mellabex.R.id.action_text, context.getResources().getColor(actionColor));
        button.setImageViewBitmap(com.mellabex.R.id.action_image, createColoredBitmap(action.getIcon(), context.getResources().getColor(actionColor), 0));
        // Without a pending intent the button is still drawn but does nothing when tapped.
        if (!isEmpty) {
            button.setOnClickPendingIntent(com.mellabex.R.id.action_container, action.actionIntent);
        }
        button.setContentDescription(com.mellabex.R.id.action_container, action.title);
        return button;
    }

    /**
     * Adds the notification actions to the builder.
     */
    public void addAction(NotificationCompat.Builder builder, RemoteViews primary, int buttonColor) {
        boolean hasActions = false;
        if (builder.mActions != null) {

            // At most three actions are shown, the same value as MAX_ACTION_BUTTONS. Any extra
            // actions are dropped.
            int numActions = Math.min(builder.mActions.size(), 3);
            if (numActions > 0) {
                hasActions = true;

                for (int i = 0; i < numActions; i++) {
                    primary.addView(com.mellabex.R.id.actions, generateActionButton(builder.mActions.get(i), buttonColor));
                }
            }
            // When there are no actions, the actions row is hidden so it leaves no empty space.
            primary.setViewVisibility(com.mellabex.R.id.actions, hasActions ? View.VISIBLE : View.GONE);
        }
    }

    public boolean setBitmap(Bitmap bitmap, NotificationCompat.Builder builder, String alert) {

        // A null bitmap, meaning the download failed or timed out, falls back to the text style.
        if (bitmap != null) {

            RemoteViews collapsedRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_collapse_big_picture);

            RemoteViews expandedPrimaryRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_big_picture_template);

            collapsedRemoteView.setImageViewBitmap(R.id.icon_big, bitmap);
            expandedPrimaryRemoteView.setImageViewBitmap(com.mellabex.R.id.icon, notificationController.getLargeIconBitmap());

            collapsedRemoteView.setViewVisibility(R.id.icon_small, View.VISIBLE);

            expandedPrimaryRemoteView.setImageViewBitmap(R.id.big_picture, bitmap);

            if (!UAStringUtil.d(alert)) {
                collapsedRemoteView.setTextViewText(com.mellabex.R.id.message, alert);
                expandedPrimaryRemoteView.setTextViewText(com.mellabex.R.id.message, alert);
            }

            // The bitmap is also set as the builder's large icon.
            builder.setLargeIcon(bitmap);
            builder.setCustomBigContentView(expandedPrimaryRemoteView);
            builder.setCustomContentView(collapsedRemoteView);
            builder.setCustomHeadsUpContentView(collapsedRemoteView);

            // Add the actions
            addAction(builder, expandedPrimaryRemoteView, com.mellabex.R.color.white);

            return true;
        } else {
            return applyBigTextStyle(builder, alert);
        }
    }
}
