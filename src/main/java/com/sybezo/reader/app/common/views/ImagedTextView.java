/*
 * Hides itself whenever its text is set, then looks for a fragment of the text that contains an
 * "<img id" tag. Text without such a fragment is shown at once. Otherwise that fragment becomes a
 * single space, and the photo is fetched on a background thread. The text is then shown with the
 * scaled image, and a link if present, over that space. A generation counter raised in setText
 * lets a load drop its result when newer text was set after the load started.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.Spanned;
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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ImagedTextView extends TOITextView {
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * Incremented in each setText call; every load captures the current value and compares it on
     * the UI thread, so a late bitmap is never applied over newer text.
     */
    private int loadGeneration;

    public ImagedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImagedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagedTextView(Context context) {
        super(context, null);
    }

    private void loadImageText(final Context context, final Spannable spannable,
                               final String imageLink, final String imageSizeIdentifier,
                               final int imagePos) {

        // The image URL comes from the photo URL template, with the id attribute of the img tag as
        // the value for "<photoid>".
        final String imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", imageSizeIdentifier);
        // Captured on the calling thread before the background work starts.
        final int generation = loadGeneration;

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageLoaderCallbacks.getInstance().getBitmap(context, imageUrl);
                // If the bitmap cannot be fetched, nothing is posted and the view stays hidden, as
                // setText left it.
                if (bitmap == null || imagePos < 0) {
                    return;
                }

                final int lineHeight = getLineHeight();
                int scaledHeight = lineHeight;
                // The width keeps the bitmap's aspect ratio at the line height. For example,
                // 100x50 with a line height of 40 gives 40*100/50 = 80, so the image is 80x40. The
                // multiplication comes first so that integer division does not round the ratio
                // down to zero.
                int scaledWidth = lineHeight * bitmap.getWidth() / bitmap.getHeight();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);

                ImageSpan imageSpan = new ImageSpan(context, scaledBitmap, ImageSpan.ALIGN_BOTTOM);

                // The span covers the one placeholder space at imagePos.
                spannable.setSpan(imageSpan, imagePos, imagePos + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                if (!TextUtils.isEmpty(imageLink)) {
                    ClickableSpan otherClickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            new WebPageLoader.Builder(context, imageLink)
                                    .section("news")
                                    .build()
                                    .loadWithChromeTab();

                        }
                    };

                    // The link span covers the same single character, so a tap on the image opens
                    // the link taken from the anchor's href.
                    spannable.setSpan(otherClickableSpan, imagePos, imagePos + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                // The spans are built on the background thread; only the view calls are posted to
                // the UI thread.
                ImagedTextView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (!TextUtils.isEmpty(imageLink)) {
                            // A highlight colour of 0 stops a tap on the image from showing a
                            // highlight.
                            setHighlightColor(0);
                            setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        ImagedTextView.super.setText(spannable, BufferType.SPANNABLE);
                        setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void loadImagesIfPresent(Context context, String text) {
        final ArrayList<String> texts = StringSplitUtils.getSplitStrings(text, "a");

        // A null or empty split result means the text is shown unchanged.
        if (texts == null || texts.size() == 0) {
            loadNoImageText(text);
            return;
        }

        StringBuilder str = new StringBuilder();
        int imagePos = -1;
        String imageSizeIdentifier = "";
        String featuredImageId = "";
        for (final String substr : texts) {
            // A fragment with an img tag is replaced by one space; every other fragment is copied
            // as it is.
            if (!TextUtils.isEmpty(substr) && substr.contains("<img id")) {
                // Parses the matching fragment, so the image id and link come from the fragment
                // that contains the image.
                final Element element = Jsoup.parse(substr);
                final Elements links = element.getElementsByTag("a");
                if (links != null && links.size() > 0) {
                    // jsoup's Elements.attr returns the value from the first matched element that
                    // has the attribute.
                    featuredImageId = links.attr("href");
                }
                final Elements imgUrl = element.getElementsByTag("img");
                if (imgUrl != null && imgUrl.size() > 0) {
                    imageSizeIdentifier = imgUrl.attr("id");
                }
                // placeholder character that the image span replaces later
                imagePos = str.length();
                str.append(" ");
            }else {
                str.append(substr);
            }
        }

        // If there are several image fragments, imagePos and imageSizeIdentifier come from the
        // last one. If no identifier was found, the rebuilt text is shown without an image.
        if (TextUtils.isEmpty(imageSizeIdentifier)) {
            loadNoImageText(str.toString());
        } else {
            Spannable spannable = spannableFactory.newSpannable(str.toString());
            loadImageText(context, spannable, featuredImageId, imageSizeIdentifier, imagePos);
        }
    }

    private void loadNoImageText(String text) {
        // super.setText skips this class's override, which would raise the generation again and
        // re-parse the text.
        super.setText(text, BufferType.SPANNABLE);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Incremented first, so any load already in flight becomes stale.
        loadGeneration++;
        // The view stays hidden until loadNoImageText or the posted runnable shows it. With empty
        // text nothing shows it, so the view stays GONE.
        super.setVisibility(View.GONE);
        super.setText(text, BufferType.SPANNABLE);
        if (!TextUtils.isEmpty(text))
            loadImagesIfPresent(getContext(), text.toString());
    }
}
