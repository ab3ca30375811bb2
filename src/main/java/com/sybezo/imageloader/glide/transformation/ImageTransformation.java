/*
 * transform draws the source bitmap, through a shader, into a circle on a new square bitmap whose
 * side is the shorter source edge. updateDigest feeds only the fixed ID, so every instance yields
 * the same digest, matching the fact that the transform has no parameters.
 */
package com.sybezo.imageloader.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.sybezo.imageloader.BitmapTransform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a centred circle (the commenters' profile pictures).
 */
public class ImageTransformation implements BitmapTransform {

    private static final String ID = "com.sybezo.imageloader.glide.transformation.ImageTransformation";

    @Override
    public Bitmap transform(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the middle of the source lands on the square. For example, a
        // 400x300 bitmap gives size 300 and offset (-50, 0), which drops 50 pixels on each side.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Outside the circle the new bitmap keeps the transparent pixels it started with.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
