/*
 * Shows a user's submitted reports as a scrolling list, choosing a photo, video or text row for
 * each report by its media type. Each row shows the time, a review status coloured by its text and
 * a share button. Photo and video rows show a shortened title followed by a READ MORE link.
 * Tapping a row opens the report's details, a zoomable photo view, or a video. For a video, the
 * adapter first looks for a saved local copy listed in the stored history JSON. If there is none,
 * it downloads the file with DownloadTask under a progress dialog and then starts the player. The
 * static context, progressDialog and downloadTask fields are shared between the adapter and the
 * static task, so onPreExecute must create the dialog before the background thread asks for it to
 * be shown.
 */
package com.mellabex.citizenreportersdk.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mellabex.R;
import com.mellabex.citizenreportersdk.models.HistoryBean;
import com.mellabex.citizenreportersdk.models.response_model.Value;
import com.mellabex.citizenreportersdk.utils.AlertDialogUtils;
import com.mellabex.citizenreportersdk.utils.HistoryStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CustomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are bound by indexing this list directly with the adapter position; a null list makes
     * getItemCount report zero rows.
     */
    private final List<Value> items;
    /**
     * Static so the static DownloadTask and the dialog helpers can reach it; each new adapter
     * overwrites it, so downloads always use the context of the most recently built adapter.
     */
    private static Context context;
    /**
     * Created in DownloadTask.onPreExecute, shown from the background thread through
     * runOnUiThread, and dismissed either by its Cancel button or in onPostExecute.
     */
    private static ProgressDialog progressDialog;
    /**
     * Holds only the most recently started task; the dialog's Cancel handler and onPostExecute
     * both read this field rather than a task of their own.
     */
    static DownloadTask downloadTask;
    /**
     * The same object as the context, cast once; shareItem starts its chooser through it.
     */
    private final LocalHistory historyActivity;
    /**
     * Rebuilt by loadHistory on each tap on a video row; it stays null until the first tap, and
     * stays null if no history JSON is stored.
     */
    private ArrayList<HistoryBean> historyList;
    /**
     * Journal id of the report whose details should open on their own as soon as that row binds;
     * set to 0 once used so later rebinds do not reopen it.
     */
    private int openId;

    public CustomListAdapter(List<Value> items, Context context, int openId) {
        this.items = items;
        CustomListAdapter.context = context;
        this.openId = openId;
        // The context must implement LocalHistory, otherwise this cast throws ClassCastException
        // while the adapter is being built.
        this.historyActivity = (LocalHistory) context;
    }
    /**
     * Called from DownloadTask on the UI thread; it relies on progressDialog already having been
     * created in onPreExecute.
     */
    static void showDownloadDialog() {
        buildAndShowDownloadDialog();
    }

    /**
     * Without storage permission, this shows an explanation dialog whose OK button asks for the
     * permission with request code 5, then returns without downloading, so the user must tap the
     * row again after granting. With permission, it starts a fresh DownloadTask for the URL.
     */
    private void downloadVideo(String url) {
        int writeExtStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeExtStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // Both branches show the same dialog; the only difference is that the else branch
            // shows it only on API 23 and above.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialogUtils.createAlertDialog(context,
                        context.getString(R.string.app_name),
                        context.getString(R.string.explain_permission_storage),
                        "OK", null, 
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The result of this request goes to the activity's
                                    // onRequestPermissionsResult, not to this adapter.
                                    ActivityCompat.requestPermissions((Activity) context, new String[] {
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                                }
                            }
                        }, null).show();

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AlertDialogUtils.createAlertDialog(context,
                            context.getString(R.string.app_name),
                            context.getString(R.string.explain_permission_storage),
                            "OK", null, 
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        ActivityCompat.requestPermissions((Activity) context, new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                                    }
                                }
                            }, null).show();

                }
            }
            // Stops here even if the user grants permission from the dialog, so nothing is
            // downloaded on this tap.
            return;
        }

        // Permission granted: start the download
        downloadTask = new DownloadTask();
        // execute runs onPreExecute on this UI thread first, which creates progressDialog, and
        // then runs doInBackground on a worker thread.
        downloadTask.execute(url);
    }

    /**
     * Used to check that a video path recorded in the history still points to a file on disk.
     */
    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Holds the views of a custom_image_row, looked up once per inflated row; bindImageHolder also
     * reads rootLayout directly.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private TextView title;
        private TextView time;
        private TextView picCount;
        private RelativeLayout rootLayout;
        private ImageView shareImage;
        private RelativeLayout readTextIcon;
        private TextView reviewStatus;

        public ImageViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvtittle);
            time = (TextView) view.findViewById(R.id.tvtime);
            backgroundImage = (ImageView) view.findViewById(R.id.background_image);
            picCount = (TextView) view.findViewById(R.id.text_number_pics);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_outer_layout);
            shareImage = (ImageView) view.findViewById(R.id.imgShare);
            readTextIcon = (RelativeLayout) view.findViewById(R.id.read_text_icon);
            reviewStatus = (TextView) view.findViewById(R.id.review_status);
        }

        public ImageView getBackgroundImage() {
            return backgroundImage;
        }

        public ImageView getShareImage() {
            return shareImage;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getPicCount() {
            return picCount;
        }

        public TextView getReviewStatus() {
            return reviewStatus;
        }
    }

    /**
     * Same lookups as ImageViewHolder for a custom_video_row, but without a picture count; it also
     * exposes the read-text icon, which opens the details.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private TextView title;
        private TextView time;
        private RelativeLayout rootLayout;
        private ImageView shareImage;
        private RelativeLayout readTextIcon;
        private TextView reviewStatus;

        public VideoViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvtittle);
            time = (TextView) view.findViewById(R.id.tvtime);
            backgroundImage = (ImageView) view.findViewById(R.id.background_image);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_outer_layout);
            shareImage = (ImageView) view.findViewById(R.id.imgShare);
            readTextIcon = (RelativeLayout) view.findViewById(R.id.read_text_icon);
            reviewStatus = (TextView) view.findViewById(R.id.review_status);
        }

        public RelativeLayout getReadTextIcon() {
            return readTextIcon;
        }

        public ImageView getBackgroundImage() {
            return backgroundImage;
        }

        public ImageView getShareImage() {
            return shareImage;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getReviewStatus() {
            return reviewStatus;
        }
    }

    /**
     * The custom_text_row layout uses different view ids; channelName holds the content view,
     * which getContent returns and which shows the description.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView title;
        private TextView channelName;
        private RelativeLayout rootLayout;
        private ImageView shareImage;
        private TextView reviewStatus;

        public TextViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text_item_title);
            time = (TextView) view.findViewById(R.id.text_item_date);
            channelName = (TextView) view.findViewById(R.id.text_item_content);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_outer_layout);
            shareImage = (ImageView) view.findViewById(R.id.imgShare);
            reviewStatus = (TextView) view.findViewById(R.id.review_status);
        }

        public ImageView getShareImage() {
            return shareImage;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getDate() {
            return time;
        }

        public TextView getContent() {
            return channelName;
        }

        public TextView getReviewStatus() {
            return reviewStatus;
        }
    }

    /**
     * Fills a photo row and wires its taps. The title, READ MORE link and title view open details,
     * the share icon shares, and the row body opens the zoom screen. Each listener captures pos at
     * bind time, so it acts on whatever item sits at that index when it is clicked.
     */
    private void bindImageHolder(final ImageViewHolder holder, final int pos) {
        final Value value = this.items.get(pos);
        if (value != null) {
            // The leading space separates the time text from whatever sits before it in the
            // layout.
            holder.getTime().setText(" " + value.getTime());
            // Html.fromHtml drops any markup in the title before truncateText caps it at 60
            // characters.
            String originalText = truncateText(Html.fromHtml(value.getTitle()).toString());
            String readMore = "READ MORE";
            // For a title such as "Flood on Main St" (16 characters), the text is "Flood on Main
            // St  READ MORE" (27 characters), and the span below covers indices 18 to 27, which is
            // just "READ MORE".
            SpannableString ss = new SpannableString(originalText + "  " + readMore);

            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    openDetails(pos);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // The +2 skips the two spaces, so only the READ MORE words are clickable and shown
            // without underline.
            ss.setSpan(span, originalText.length() + 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTitle().setText(ss);
            holder.getTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(pos);
                }
            });
            // A rejected or blocked report always shows the rejected string, whatever status the
            // server sent.
            if (value.isRejected() || value.isBlocked()) {
                holder.getReviewStatus().setText(R.string.rejected);
            } else {
                holder.getReviewStatus().setText(value.getStatus());
            }
            // The colour is picked by comparing the displayed text, so the rejected colour applies
            // only if R.string.rejected reads "Rejected" ignoring case. For any other text no
            // colour is set, and the view keeps the colour it already has.
            if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Reviewed")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_reviewed));
            } else if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Submitted")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_submitted));
            } else if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Rejected")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_rejected));
            }
            holder.getShareImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareItem(pos);
                }
            });
            String imgPath = value.getMediaUrl1();

            // The first media URL becomes the row background; ic_picture shows while it loads or
            // if the URL is empty.
            Glide.with(context).load(imgPath).apply(RequestOptions.fitCenterTransform().placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_picture))).into(holder.getBackgroundImage());
            // The count assumes URLs are filled in order. For example, URLs 1 and 2 set with 3
            // empty gives "2", while URL 3 set with URL 2 empty still gives "1", as does a row
            // with no URLs at all.
            if(!TextUtils.isEmpty(value.getMediaUrl1()) && !TextUtils.isEmpty(value.getMediaUrl2()) && !TextUtils.isEmpty(value.getMediaUrl3())) {
                holder.getPicCount().setText("3");
            } else if(!TextUtils.isEmpty(value.getMediaUrl1()) && !TextUtils.isEmpty(value.getMediaUrl2())) {
                holder.getPicCount().setText("2");
            } else {
                holder.getPicCount().setText("1");
            }

            // The zoom screen gets the non-empty media URLs in order 1, 2, 3 and starts at index
            // 0. If URL 1 is missing, only the not-found toast appears, even when URLs 2 or 3 are
            // set.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The literal text "null", in any case, counts as a missing URL, just like
                    // null or empty.
                    if (!TextUtils.isEmpty(value.getMediaUrl1()) && !value.getMediaUrl1().equalsIgnoreCase("null")) {
                        Intent intent = new Intent(context, PhotoZoomActivity.class);
                        ArrayList<String> imageList = new ArrayList<>();
                        imageList.add(value.getMediaUrl1());
                        if (!TextUtils.isEmpty(value.getMediaUrl2()) && !value.getMediaUrl2().equalsIgnoreCase("null")) {
                            imageList.add(value.getMediaUrl2());
                        }
                        if (!TextUtils.isEmpty(value.getMediaUrl3()) && !value.getMediaUrl3().equalsIgnoreCase("null")) {
                            imageList.add(value.getMediaUrl3());
                        }
                        // The extra keys "img_url", "position", "model" and
                        // "visibility_share_image" must match what PhotoZoomActivity reads.
                        intent.putExtra("img_url", imageList);
                        intent.putExtra("position", 0);
                        intent.putExtra("model", value);
                        intent.putExtra("visibility_share_image", "visible");
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, context.getString(R.string.file_not_found_warn), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // When the screen was opened for a given journal id, its details open as soon as that
            // row binds. An openId of 0 means none. This happens only once, on the first bind of
            // the matching row.
            if (openId != 0 && openId == value.getJournalInfoId()) {
                openId = 0;
                openDetails(pos);
            }
        }
    }

    /**
     * Fills a video row much like a photo row, but the background is the thumbnail and a tap on
     * the row body plays the video. Playback uses a saved local copy if the history has one, or
     * downloads the file otherwise.
     */
    private void bindVideoHolder(final VideoViewHolder holder, final int pos) {
        final Value value = this.items.get(pos);

        if (value != null) {
            holder.getTime().setText(" " + value.getTime());
            String originalText = truncateText(Html.fromHtml(value.getTitle()).toString());

            String readMore = "READ MORE";

            SpannableString ss = new SpannableString(originalText + "  " + readMore);

            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    openDetails(pos);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ss.setSpan(span, originalText.length() + 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.getTitle().setText(ss);
            String text = originalText + "  " + buildReadMoreSpannable();
            holder.getReadTextIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetails(pos);
                }
            });
            // Unlike photo rows, the background here comes from the thumbnail URL, not from media
            // URL 1.
            String videoUrl = value.getThumbnailUrl();
            Glide.with(context).load(videoUrl).apply(RequestOptions.fitCenterTransform().placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_picture))).into(holder.getBackgroundImage());
            if (value.isRejected() || value.isBlocked()) {
                holder.getReviewStatus().setText(R.string.rejected);
            } else {
                holder.getReviewStatus().setText(value.getStatus());
            }
            if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Reviewed")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_reviewed));
            } else if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Submitted")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_submitted));
            } else if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Rejected")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_rejected));
            }
            holder.getTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(pos);
                }
            });

            holder.getShareImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareItem(pos);
                }
            });

            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the stored history on every tap, so files saved since the last tap
                    // are found.
                    loadHistory();
                    // This local openId is the tapped row's journal id and hides the field of the
                    // same name; the auto-open field is not changed here.
                    int openId = value.getJournalInfoId();
                    String historyVideoPath = "";
                    if (historyList != null) {

                        // The loop does not stop at the first match, so when several history
                        // entries share the journal id, the last one's path is used.
                        for (int i = 0; i < historyList.size(); i++) {
                            if (historyList.get(i).getJournalInfoId() == openId) {
                                historyVideoPath = historyList.get(i).getPath();
                            }
                        }
                    }
                    // The local copy is played only if a path was found and the file still exists;
                    // otherwise media URL 1 is downloaded, and if that is missing or the text
                    // "null", the not-found toast is shown.
                    if (!historyVideoPath.isEmpty() && !historyVideoPath.equalsIgnoreCase("") && fileExists
                            (historyVideoPath)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("file://" + historyVideoPath), "video/*");
                        context.startActivity(intent);
                    } else if (!TextUtils.isEmpty(value.getMediaUrl1()) && !value.getMediaUrl1().equalsIgnoreCase("null")) {
                        String videoPath = value.getMediaUrl1();
                        downloadVideo(videoPath);
                    } else {
                        Toast.makeText(context, context.getString(R.string.file_not_found_warn), Toast.LENGTH_LONG).show();
                    }
                }
            });

            holder.getReadTextIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(pos);
                }
            });

            // Same one-time auto-open as in the photo rows: the first bind of the matching row
            // clears openId and opens the details.
            if (openId != 0 && openId == value.getJournalInfoId()) {
                openId = 0;
                openDetails(pos);
            }
        }
    }

    /**
     * Text rows show the full title, with no truncation or READ MORE link, plus the description as
     * content. A tap anywhere on the row opens the details.
     */
    private void bindTextHolder(final TextViewHolder holder, final int pos) {
        final Value value = this.items.get(pos);

        if (value != null) {

            String originalText = Html.fromHtml(value.getTitle()).toString();
            holder.getTitle().setText(originalText);
            holder.getDate().setText(" " + value.getTime());
            holder.getContent().setText(value.getDescription());
            if (value.isRejected() || value.isBlocked()) {
                holder.getReviewStatus().setText(R.string.rejected);
            } else {
                holder.getReviewStatus().setText(value.getStatus());
            }
            if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Reviewed")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_reviewed));
            } else if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Submitted")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_submitted));
            } else if(holder.getReviewStatus().getText().toString().equalsIgnoreCase("Rejected")) {
                holder.getReviewStatus().setTextColor(ContextCompat.getColor(context, R.color.story_rejected));
            }
            holder.getShareImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareItem(pos);
                }
            });

            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(pos);
                }
            });

            // Same one-time auto-open on the first bind of the row whose journal id equals openId.
            if (openId != 0 && openId == value.getJournalInfoId()) {
                openId = 0;
                openDetails(pos);
            }
        }
    }

    /**
     * Titles longer than 60 characters become their first 57 characters plus "...", so the result
     * is exactly 60 characters; a 75-character title, for example, comes back 60 long. Titles of
     * 60 characters or fewer and null are returned unchanged.
     */
    private String truncateText(String title) {
        if (title != null && title.length() > 60) {
            if (title.length() >= 3) {
                title = title.substring(0, 57);
                title = title.concat("...");
            }
        }
        return title;
    }

    /**
     * Parses the stored JSON object's "history" array into a new historyList, reading at most its
     * first 15 entries. If nothing is stored, the previous list, or null, is kept.
     */
    private void loadHistory() {
        if (HistoryStore.getHistoryJson(context) != null) {
            historyList = new ArrayList<>();
            String jsonString = HistoryStore.getHistoryJson(context);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray jsonArray = jsonObject.getJSONArray("history");
                int len = jsonArray.length();
                // Caps the scan at 15, so a video saved further down the array is never found and
                // is downloaded again instead.
                if (len > 15) {
                    len = 15;
                }
                for (int i = 0; i < len; i++) {
                    HistoryBean historyBean = new HistoryBean();
                    JSONObject jsonValue = jsonArray.getJSONObject(i);
                    // "type" and "path" are required; getString throws JSONException when either
                    // is missing, which ends the parse and leaves historyList holding only the
                    // entries read before it.
                    historyBean.setType(jsonValue.getString("type"));
                    historyBean.setPath(jsonValue.getString("path"));
                    // Entries without "Id_JournalInfo" keep HistoryBean's default id, which the
                    // video tap can still match against a row's journal id.
                    if (jsonValue.has("Id_JournalInfo")) {
                        historyBean.setJournalInfoId(jsonValue.getInt("Id_JournalInfo"));
                    }
                    if (jsonValue.has("thumbnail")) {
                        historyBean.setThumbnail(jsonValue.getString("thumbnail"));
                    }
                    if (jsonValue.has("videoDuration")) {
                        historyBean.setVideoDuration(jsonValue.getString("videoDuration"));
                    }
                    historyList.add(historyBean);
                }

            } catch (JSONException e) {
                // A parse failure is only logged; the entries already added stay in historyList.
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens UploadedNews with the report at this position under the "KEY_DATA" extra; pos comes
     * from the bind-time capture, not from the holder's current position.
     */
    private void openDetails(int pos) {
        Intent intent = new Intent(context, UploadedNews.class);
        intent.putExtra("KEY_DATA", items.get(pos));
        context.startActivity(intent);
    }

    /**
     * Sets up the horizontal 0 to 100 progress dialog and shows it. Because setCancelable(false)
     * is used, back and outside taps do not close it, so the Cancel button is the user's only way
     * to stop the download.
     */
    private static void buildAndShowDownloadDialog() {
        progressDialog.setMessage("Downloading, Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        // Cancel both dismisses the dialog and asks the current downloadTask to stop; cancel(true)
        // also interrupts the worker thread.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
                downloadTask.cancel(true);
            }
        });
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                downloadTask.cancel(true);
            }
        });

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Static, so it holds no reference to an adapter instance; it reaches the UI only through the
     * static context, progressDialog and downloadTask fields.
     */
    private static class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url1) {
            int count;
            String strFile = "";
            try {
                URL url = new URL(url1[0]);
                // The name is everything after the last slash, query string included; two URLs
                // ending in the same name share one local file.
                String name = (url1[0].substring(url1[0].lastIndexOf('/') + 1));
                File mydir = new File(Environment.getExternalStorageDirectory() + "/CR/" + "video/");
                mydir.mkdirs();
                final File file = new File(mydir, name);
                strFile = file.getAbsolutePath();
                // The existence check is what makes an earlier download act as a cache; a partial
                // file left behind would also pass it, which is why failures delete the file.
                if (!file.exists()) {

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomListAdapter.showDownloadDialog();
                        }
                    });
                    try {
                        // The content length comes from this connection, while the bytes are read
                        // through url.openStream.
                        URLConnection conection = url.openConnection();
                        conection.connect();
                        // getting file length
                        int lengthOfFile = conection.getContentLength();

                        // input stream to read file - with 8k buffer
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);

                        // Output stream to write file
                        OutputStream output = new FileOutputStream(file.getAbsolutePath());

                        byte data[] = new byte[1024];

                        long total = 0;

                        while ((count = input.read(data)) != -1) {
                            // Progress is the percentage of bytes read so far, for example 512 KB
                            // of 2048 KB gives 512*100/2048 = 25. total is a long, so the
                            // multiplication does not overflow for large files.
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress("" + (int) ((total * 100) / lengthOfFile));

                            // Check for cancel event
                            if (isCancelled()) {
                                // On cancel, the partial file is deleted and the current chunk is
                                // not written. AsyncTask then calls onCancelled instead of
                                // onPostExecute, so the player is not started.
                                file.delete();
                                break;
                            }
                            // writing data to file
                            output.write(data, 0, count);
                        }
                        // flushing output
                        output.flush();

                        // closing streams
                        output.close();
                        input.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any I/O failure removes the partial file and returns null, which
                        // onPostExecute treats as "do not play".
                        file.delete();
                        return null;
                    }
                }
            } catch (Exception e) {
                // Failures before the download starts, such as a malformed URL, are only logged;
                // strFile is still "" or the target path.
                e.printStackTrace();
            }
            return strFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog exists by the time the
            // worker asks to show it.
            progressDialog = new ProgressDialog(context);
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String strFile) {
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onPostExecute already runs on the UI thread, so this runnable runs
                        // straight away; a dialog that was never shown, because the file was
                        // cached, is simply dismissed.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The player is started only if the task was not cancelled and the download did not
            // fail. It receives the absolute path of the local file, or an empty string if
            // building the path failed.
            if (!downloadTask.isCancelled() && strFile != null) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("video_url", strFile);
                context.startActivity(intent);
            }
        }

        /**
         * Updating progress bar
         **/
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            try {
                // Each progress value is the string form of an int from 0 to 100; a value that
                // fails to parse is logged and the bar keeps its last value.
                progressDialog.setProgress(Integer.parseInt(progress[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an ACTION_SEND text with the title, description, the share_content_text string and up
     * to three media URLs, one per line, then shows a chooser titled "Share File". The stream
     * extra is attached only when media URL 1 names an existing local file.
     */
    private void shareItem(int position) {
        Value model = items.get(position);
        Intent shareIntent;
        String imageUrl1 = "";
        String imageUrl2 = "";
        String imageUrl3 = "";
        try {
            shareIntent = new Intent(Intent.ACTION_SEND);
            // Media URL 1 is tried as a file path; for a remote http URL, File.exists returns
            // false, so only the text is shared.
            File imageFile = model.getMediaUrl1() != null ? new File(model.getMediaUrl1()) : null;
            shareIntent.setType("text/plain");
            if (imageFile != null && imageFile.exists()) {
                shareIntent.setType("*/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imageFile.getAbsolutePath()));
            }
            // URL 1 is copied even when empty, while URLs 2 and 3 are copied only when non-empty;
            // in every case a missing URL leaves an empty line in the text.
            if (items.get(position).getMediaUrl1() != null) {
                imageUrl1 = items.get(position).getMediaUrl1();
            }
            if (items.get(position).getMediaUrl2() != null && !items.get(position).getMediaUrl2().equalsIgnoreCase("")) {
                imageUrl2 = items.get(position).getMediaUrl2();
            }
            if (items.get(position).getMediaUrl3() != null && !items.get(position).getMediaUrl3().equalsIgnoreCase("")) {
                imageUrl3 = items.get(position).getMediaUrl3();
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + model.getTitle() + "\nDescription: " +
                    model.getDescription() + "\n\n" + context.getString(R.string.share_content_text) + "\n\n" + imageUrl1 + "\n" +
                    imageUrl2 + "\n" +
                    imageUrl3);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
            // Exceptions are only logged, and no chooser appears.
            historyActivity.startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // RecyclerView uses this count to decide which positions it will ask about, so items must
        // be non-null for any rows to appear.
        return (null == items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the media type to a view type: Photos is 1, Videos is 2, Audio is 3, Text is 4, and
        // anything else is -1. Only 1, 2 and 4 get a row layout in onCreateViewHolder, and
        // onBindViewHolder binds only those. The match ignores case.
        String objType = items.get(position).getMediaType();
        if (objType.equalsIgnoreCase("Photos")) {
            return 1;
        } else if (objType.equalsIgnoreCase("Videos")) {
            return 2;
        } else if (objType.equalsIgnoreCase("Audio")) {
            return 3;
        } else if (objType.equalsIgnoreCase("Text")) {
            return 4;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Switches on the holder's own view type rather than recomputing it, so each cast matches
        // the holder that onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 1: //photo
                bindImageHolder((ImageViewHolder) holder, position);
                break;
            case 2: //video
                bindVideoHolder((VideoViewHolder) holder, position);
                break;
            case 4: //text
                bindTextHolder((TextViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // A new holder is built for each view type RecyclerView asks for; the type comes from
        // getItemViewType.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        switch (viewType) {
            case 1: //photo
                View viewCircle = layoutInflater.inflate(R.layout.custom_image_row, parent, false);
                holder = new ImageViewHolder(viewCircle);
                break;
            case 2: //video
                View viewVideo = layoutInflater.inflate(R.layout.custom_video_row, parent, false);
                holder = new VideoViewHolder(viewVideo);
                break;
            case 4: //text
                View viewText = layoutInflater.inflate(R.layout.custom_text_row, parent, false);
                holder = new TextViewHolder(viewText);
                break;
            default:
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        // View types 3 and -1 get an empty placeholder row.
        return holder;
    }

    @SuppressLint("ParcelCreator")
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Returns "READ MORE" as a Spannable. Each URLSpan found anywhere in the text is replaced by a
     * URLSpanNoUnderline over the same start and end, and the original span is removed.
     */
    private Spannable buildReadMoreSpannable() {
        SpannableString s = new SpannableString("READ MORE");
        Object[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (Object span : spans) {
            int end = s.getSpanEnd(span);
            int start = s.getSpanStart(span);
            s.setSpan(new URLSpanNoUnderline(((URLSpan) span).getURL()), start, end, 0);
            s.removeSpan(span);
        }

        return s;
    }
}
