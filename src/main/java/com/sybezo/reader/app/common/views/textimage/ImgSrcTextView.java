/*
 * Shows text that may contain inline img tags, with the image drawn one line high. Each setText
 * first shows the text, then bumps loadGeneration and passes the text to loadImagesIfPresent. That
 * method turns image pieces into single spaces and, when an id is found, starts loadImageText.
 * loadImageText fetches the bitmap on a background executor, attaches an image span and an
 * optional link span, then posts the result to the view. The result is dropped if a later setText
 * has changed the generation.
 */
package com.sybezo.reader.app.common.views.textimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.sybelix.text.StringSplitUtils;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.webkit.WebPageLoader;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ImgSrcTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Shared factory that wraps the rebuilt string in a Spannable before spans are added to it.
     */
    protected static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * Counts setText calls; a pending image load applies its result only while this still equals
     * the value it captured.
     */
    private int loadGeneration;

    public ImgSrcTextView(Context context) {
        super(context);
    }

    public ImgSrcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgSrcTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void loadImageText(final Context context, final Spannable spannable, final String imageLink, final String photoId, final int imagePos) {
        // The photo URL comes from MasterFeedManager, which is given the photo template key, the
        // placeholder token and the id.
        final String imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", photoId);
        final int generation = loadGeneration;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageLoaderCallbacks.getInstance().loadBitmap(context, imageUrl);
                if (bitmap != null) {
                    if (imagePos  >= 0) {
                        int height = getLineHeight();
                        // Scales the bitmap to exactly one line height and keeps its aspect ratio:
                        // with a line height of 30, a 200x100 bitmap becomes 60x30.
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, (height * bitmap.getWidth()) / bitmap.getHeight(), height, true);
                        // The image span and the link span cover only the single space reserved at
                        // imagePos.
                        spannable.setSpan(new ImageSpan(context, resizedBitmap, ImageSpan.ALIGN_BOTTOM), imagePos, imagePos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (!TextUtils.isEmpty(imageLink)) {
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    new WebPageLoader.Builder(context, imageLink).section("news").build().loadWithChromeTab();
                                }
                            };
                            spannable.setSpan(clickableSpan, imagePos, imagePos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // A transparent highlight avoids a colored flash when the image is
                            // tapped, and LinkMovementMethod lets the ClickableSpan receive taps.
                            ImgSrcTextView.this.setHighlightColor(Color.TRANSPARENT);
                            ImgSrcTextView.this.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        ImgSrcTextView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                // Calling super bypasses this class's setText, which would bump
                                // the generation and parse the text again.
                                ImgSrcTextView.super.setText(spannable, BufferType.SPANNABLE);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Each piece containing "<img" becomes a single space in the output, with imagePos set to that
     * space's offset. When several images are present, only the last position is used. photoId is
     * read from the piece containing the image.
     */
    protected void loadImagesIfPresent(Context context, String text) {
        ArrayList<String> imgSrcTags = StringSplitUtils.getSplitStrings(text, "img");
        if (imgSrcTags!= null && imgSrcTags.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            String photoId = "";
            int imagePos = -1;
            for (String string : imgSrcTags) {
                if (!TextUtils.isEmpty(string) && string.contains("<img")) {
                    Document doc = Jsoup.parse(string);
                    Elements elementsByTag = doc.getElementsByTag("img");
                    if (elementsByTag != null && elementsByTag.size() > 0) {
                        photoId = elementsByTag.attr("id");
                        elementsByTag.attr("src");
                    }
                    imagePos = stringBuilder.length();
                    stringBuilder.append(" ");
                } else {
                    stringBuilder.append(string);
                }
            }
            // Without an id, image pieces still become spaces but no load is started.
            if (TextUtils.isEmpty(photoId)) {
                loadNoImageText(stringBuilder.toString());
            } else {
                loadImageText(context, spannableFactory.newSpannable(stringBuilder.toString()), "", photoId, imagePos);
            }
        } else {
            // Text that yields no pieces is shown unchanged.
            loadNoImageText(text);
        }
    }

    protected void loadNoImageText(String content) {
        super.setText(content, BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The requested buffer type is ignored, so the text is always stored as spannable.
        super.setText(text, BufferType.SPANNABLE);
        // The generation is bumped before parsing, so a load started below captures the new value
        // and any older pending load is discarded.
        loadGeneration++;
        // Empty or null text starts no parse.
        if (!TextUtils.isEmpty(text)) {
            loadImagesIfPresent(getContext(), text.toString());
        }
    }
}
