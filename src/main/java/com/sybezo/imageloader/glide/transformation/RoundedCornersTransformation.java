/*
 * transform paints the source through a clamped shader into a rounded rectangle on a new bitmap of
 * the same size, leaving a transparent border margin pixels wide. updateDigest adds radius and
 * margin after the class ID, so instances with different settings give different digests.
 */
package com.sybezo.imageloader.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.sybezo.imageloader.BitmapTransform;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image with the given radius, inset by margin pixels on every side.
 */
public class RoundedCornersTransformation implements BitmapTransform {

    private static final String ID = "com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation";

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The result keeps the source size; the margin shrinks only the painted area, not the
        // bitmap.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader has no offset or scale, so the image stays at its own position and the margin
        // only hides its outer edge. For example, a 200x100 bitmap with margin 10 paints the
        // rectangle from (10, 10) to (190, 90).
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Eight bytes: radius, then margin, each written as four big-endian bytes, which is
        // ByteBuffer's default order.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
