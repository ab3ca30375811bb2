/*
 * Lets a user compose a report with a headline, a story and a category, optionally adding up to
 * three photos or one video depending on the content type in the launching intent, and then
 * uploads it with a location. The Upload button runs validation, then the location permission
 * check, then a location fetch, and after a five second delay a location dialog whose submit
 * button calls the upload method for the current content type. Each upload first checks the stored
 * user id; when it is missing, the code starts a login or registration and the upload is retried
 * later from onActivityResult or from the push-registration callback. The response parsers write
 * the shared errorId, errorMessage and responseUserId fields, which the upload callbacks read
 * right away to choose between the success and retry panels. Title, story and category drafts are
 * saved to preferences on every edit, so they survive until resetForm clears them.
 */
package com.mellabex.citizenreportersdk.views;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.iceteck.silicompressorr.SiliCompressor;
import com.mellabex.R;
import com.mellabex.callback.Callback;
import com.mellabex.form.ProfileForm;
import com.mellabex.form.ProgressListener;
import com.mellabex.push.PushRegistration;
import com.mellabex.story.StoryRequest;
import com.mellabex.citizenreportersdk.AnalyticsTracker;
import com.mellabex.citizenreportersdk.BaseActivity;
import com.mellabex.citizenreportersdk.CRUser;
import com.mellabex.citizenreportersdk.selectedimage.SelectedImageAdapter;
import com.mellabex.citizenreportersdk.utils.AlertDialogUtils;
import com.mellabex.citizenreportersdk.utils.ConnectivityChecker;
import com.mellabex.citizenreportersdk.utils.CutCopyPasteEditText;
import com.mellabex.citizenreportersdk.utils.HistoryStore;
import com.mellabex.citizenreportersdk.utils.NavigationState;
import com.mellabex.citizenreportersdk.utils.PermissionUtils;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;
import com.mellabex.citizenreportersdk.utils.VideoPicker;
import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ApiClient;
import com.mellabex.toicitizensdk.base.ReportApiClient;
import com.mellabex.toicitizensdk.base.UploadListener;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for composing and submitting a report. It receives upload progress through
 * onUploadProgress and onComplete, and it handles toolbar navigation through onClick, which
 * behaves like the back button. Media, location and user-registration steps all run through
 * asynchronous callbacks that feed back into its fields.
 */
public class PostContent extends BaseActivity implements UploadListener.ProgressCallback, Callback, View.OnClickListener {

    /**
     * Parallel lists: spinner position i shows categoryNames[i] and sends categoryIds[i]. onCreate
     * seeds index 0 with the placeholder name and id "0" before loadCategories appends the real
     * entries, so with two real categories the list is [placeholder, A, B] and choosing B
     * (position 2) sends the id stored at index 2.
     */
    private final ArrayList<String> categoryNames = new ArrayList<>();
    private final ArrayList<String> categoryIds = new ArrayList<>();
    /**
     * Written by all three response parsers and read by the callback that called the parser. A
     * registration reply and an upload reply therefore share these fields, and the most recent
     * parse wins.
     */
    private int errorId = 0;
    private String errorMessage = "";
    /**
     * UserId from the upload response header. A story counts as accepted only when this matches
     * the userId the request was sent with.
     */
    private String responseUserId = "";
    private String videoFileName = null;
    /**
     * Set by captureImage just before the camera starts. It is read when request code 20 returns
     * RESULT_OK, and its absolute path is added to the image list.
     */
    private File capturedImageFile = null;
    private FrameLayout videoLayout;
    /**
     * Set by createVideoFile. saveVideoHistory stores it as the history path when the video came
     * from the camera rather than the gallery.
     */
    private File capturedVideoFile;
    /**
     * Id_JournalInfo from the video upload response header. It is copied into the local history
     * entry for that video.
     */
    private int journalInfoId;
    /**
     * Loaded from preferences in onCreate and sent as the request device id. After a login result,
     * both are read again from the session user, with deviceToken taken from the user's address
     * field.
     */
    private String uniqueId, deviceToken;
    /**
     * Filled by the location dialog, either from the typed fields or from the stored Address and
     * CITY preferences. Every upload request sends both.
     */
    private String cityName, locationAddress;
    private Spinner categorySpinner;
    private Toolbar toolbar;
    private TextView captureButton, browseButton;
    private Intent launchIntent;
    /**
     * Taken from the launching intent and compared case-insensitively with "Video", "Photo" and
     * "Text" in most methods. confirmSubmitWithoutMedia can switch it to "Text" for the rest of
     * the activity's life.
     */
    private String contentType;
    private RecyclerView photoListView;
    private LinearLayoutManager photoLayoutManager;
    private SelectedImageAdapter photoAdapter;
    private Uri videoUri;
    private ImageView backButton;
    private Dialog locationDialog;
    private TextView filePlaceholderView;
    private ProgressDialog progressDialog;
    private TextView videoFileNameView;
    private TextView newMessageView;
    private RelativeLayout coordinatorLayout;
    private String userId;
    private ConnectivityChecker connectivityChecker;
    /**
     * Path of the video to upload. It first holds the gallery file, then the compressor replaces
     * it with the compressed copy. Reset and delete set it to null.
     */
    private String videoPath;
    /**
     * Boxed flag: true from confirmPickVideo and false from confirmCaptureVideo. saveVideoHistory
     * reads it to choose between videoPath and capturedVideoFile.
     */
    private Boolean isGalleryVideo;
    private TextView mySubmissionView;
    private TextView thanksView;
    private EditText titleEditText;
    /**
     * Set when the result panel replaces the form.
     */
    private boolean successShown;
    private CutCopyPasteEditText storyEditText;
    private ProgressBar progressBar;
    private FrameLayout loaderBackground;
    private TextView imageCountView;
    private TextView disclaimerView;
    private RelativeLayout mediaBar;

    /**
     * Marks the source as the gallery before anything else, so the history entry later uses
     * videoPath. A visible video layout means a video is already attached, so the user must
     * confirm replacing it. Either path ends in the storage permission check, which opens the
     * picker.
     */
    private void confirmPickVideo() {
        isGalleryVideo = true;
        if (videoLayout.getVisibility() == View.VISIBLE) {
            Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, "Citizen Reporter",
                    "Your previously selected video will be deleted. Are you sure want to proceed?", "OK", "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkStoragePermissionAndPick();
                        }
                    }, null);
            dialog.show();
        } else {
            checkStoragePermissionAndPick();
        }
    }

    /**
     * Creates a hidden folder under external storage and names the file with the current
     * millisecond count, for example 1234567890123.jpg. The camera writes into it through
     * EXTRA_OUTPUT, and request code 20 in onActivityResult adds the path to the image list.
     */
    private void captureImage() {
        File imagesFolder = new File(Environment.getExternalStorageDirectory(),
                ".mutipic");
        if (!imagesFolder.exists()) {
            imagesFolder.mkdir();
        }
        String imageFileName = "" + new Date().getTime();
        capturedImageFile = new File(imagesFolder, imageFileName + ".jpg");
        try {
            Uri imageUri = Uri.fromFile(capturedImageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void captureVideoNow() {
    }

    /**
     * Opens the gallery with request code 4. onActivityResult turns the returned content Uri into
     * a file path through the MediaStore DATA column.
     */
    private void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 4);
    }

    /**
     * Sends a text-only story. It first checks that a user id is stored; if not, it starts login
     * or registration and returns, and the story is sent again once that flow comes back.
     * Otherwise it shows a spinner that cannot be dismissed and submits the form values with the
     * location gathered by the dialog.
     */
    private void uploadTextStory() {
        userId = PreferenceUtils.
                getPrefValue(PostContent.this, getString(R.string.pref_user_id));

        // An empty stored id or "0" counts as not registered. The three checks do not depend on
        // each other, so any one of them is enough.
        if (userId.isEmpty() || userId.equals("") || userId.equalsIgnoreCase("0")) {
            // All five session-user fields must be non-null. If any is null, none of the branches
            // run and the method still returns, so nothing is uploaded and no message is shown.
            if (AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getLastName() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getPhone() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getAddress() != null) {
                // Branch order matters. Name, device id and address all empty leads to login with
                // 1. All of them filled but no phone leads to login with 2. All filled including
                // the phone leads to registration followed by upload. Any other mix shows the
                // unavailable-details snackbar. onActivityResult retries the upload on RESULT_OK
                // for request codes 1 and 2.
                if (AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty()) {
                    AnalyticsTracker.getInstance().getSession().login(1, this);
                } else if (!AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getPhone().isEmpty()) {
                    AnalyticsTracker.getInstance().getSession().login(2, this);
                } else if (!AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getPhone().isEmpty()) {
                    registerUserAndUpload(AnalyticsTracker.getInstance().getSession().getCRUser(), PostContent.this);
                } else {
                    AlertDialogUtils.showSnackbar(coordinatorLayout, getString(R.string.user_details_unavailable));
                }
            }
            return;
        }
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Uploading..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            ReportApiClient reportApiClient = ApiClient.getInstance(this);
            progressDialog.show();


            // The spinner position indexes categoryIds directly. Position 0 would send the
            // placeholder id "0", but validation blocks that before this point.
            int categoryId = categorySpinner.getSelectedItemPosition();
            String description = NavigationState.toTrimmedString(storyEditText.getText());
            String headline = NavigationState.toTrimmedString(titleEditText.getText());


            StoryRequest.StoryRequestBuilder requestBuilder = new StoryRequest.StoryRequestBuilder();
            // Text stories use request type 2, while the photo and video uploads use 1.
            requestBuilder.setRequestType(2);
            requestBuilder.setCategoryId(categoryIds.get(categoryId).trim());
            requestBuilder.setCity(cityName);
            requestBuilder.setContext(this);
            requestBuilder.setUserId(userId);
            requestBuilder.setDeviceId(uniqueId);
            requestBuilder.setFullStory(description);
            requestBuilder.setLocationDetails(locationAddress);
            requestBuilder.setSubmitterId(userId);
            requestBuilder.setTitle(headline);
            requestBuilder.setCallback(this);
            requestBuilder.setApiCallback(new ApiCallback<Object>() {
                @Override
                public void onCancelled() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Snackbar.make(coordinatorLayout, "You cancelled upload", Snackbar.LENGTH_LONG).show();
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/text/upload-error");
                        }
                    });
                }

                @Override
                public void onFailure(Throwable cause, final String message) {
                    // The view work is posted to the UI thread. The failure panel shows the
                    // message supplied by the client.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/text/upload-error");
                            progressDialog.dismiss();
                            BaseActivity.showMessage(coordinatorLayout, "File Uploaded failed");
                            showResultScreen("unsuccess", message);
                        }
                    });
                }

                @Override
                public void onSuccess(String data) {
                    progressDialog.dismiss();
                    parseUploadResponse(data);
                    if (errorId == 114) {
                        if (userId.equals(responseUserId)) {
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/text/upload-successfull");
                            showResultScreen("success", "");
                            resetForm();
                        } else {
                            BaseActivity.showMessage(coordinatorLayout, "Failed to upload content");
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/text/upload-error");
                            showResultScreen("unsuccess", errorMessage);
                        }
                    } else {
                        AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/text/upload-error");
                        showResultScreen("unsuccess", errorMessage);
                    }
                }
            });
            reportApiClient.submitCaptionOnly(requestBuilder.build());
        } catch (Exception e) {
            // If building or submitting the request throws, the spinner is closed and the
            // exception is only logged, so the form stays on screen.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Clears the form and the drafts saved in preferences. The TITLE, DESCRIPTION and CATEGORY
     * keys are the same ones initViews reloads on the next launch. BASE_IMAGES is cleared, and the
     * photo adapter, if one exists, is refreshed here.
     */
    private void resetForm() {
        // Position 0 is the placeholder that onCreate inserts.
        categorySpinner.setSelection(0);
        // Clearing the fields also fires their text watchers, which write the empty text to TITLE
        // and DESCRIPTION. The explicit writes below cover CATEGORY as well.
        titleEditText.setText("");
        storyEditText.setText("");
        BASE_IMAGES.clear();
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        imageCountView.setVisibility(View.GONE);
        filePlaceholderView.setVisibility(View.VISIBLE);
        // Clearing videoPath, videoFileName and the name view together matters, because
        // validateAndSubmit decides whether a video is attached by looking only at the name view's
        // text.
        videoPath = null;
        videoFileName = null;
        videoFileNameView.setText("");
        videoLayout.setVisibility(View.GONE);

        /*Setting Data to SharedPreferences*/
        PreferenceUtils.setPrefValue(PostContent.this, "TITLE", "");
        PreferenceUtils.setPrefValue(PostContent.this, "DESCRIPTION", "");
        PreferenceUtils.setPrefValue(PostContent.this, "CATEGORY", "");

    }

    /**
     * The picker's result is recognised in onActivityResult through VideoPicker.isPickerResult,
     * not through a fixed request code here.
     */
    private void openVideoPicker() {
        VideoPicker.launchPicker(PostContent.this);
    }

    /**
     * Starts a location update only when location services are on, but the dialog always appears
     * 5000 ms later either way. The dialog reads the Address and CITY preferences, so with
     * services off it falls back on whatever is already stored.
     */
    private void startLocationFetch() {
        if (PermissionUtils.isLocationEnabled(this)) {
            connectLocationClient();
            requestLocationUpdate();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLocationDialog();
            }
        }, 5000);
    }


    /**
     * Builds a target in a media folder under external storage, named Video_ plus a timestamp in
     * the form yyyyMMdd_HHmmss, with a .mp4 extension. It returns null when the folder cannot be
     * created or when type is not 2; only type 2 records the file in capturedVideoFile.
     */
    private File createVideoFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Toi");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        if (type == 2) {
            capturedVideoFile = new File(mediaStorageDir.getPath() + File.separator + "Video_" + timeStamp + ".mp4");
            return capturedVideoFile;
        }
        return null;
    }

    private Uri createVideoUri(int type) {
        // create a file to save the video
        return Uri.fromFile(createVideoFile(type));
    }

    // True when some, but not all, of the three fields are filled in
    private boolean hasPartialLocation(EditText firstField, EditText secondField, EditText thirdField) {
        // Worked cases: "a", "", "c" gives true for both halves, so the result is true. All three
        // filled makes the second half false, so the result is false. All three blank makes the
        // first half false, so the result is false too. Text is trimmed first, so a field holding
        // only spaces counts as empty.
        return (!TextUtils.isEmpty(firstField.getText().toString().trim()) ||
                !TextUtils.isEmpty(secondField.getText().toString().trim()) ||
                !TextUtils.isEmpty(thirdField.getText().toString().trim())) &&
                (TextUtils.isEmpty(firstField.getText().toString().trim()) ||
                        TextUtils.isEmpty(secondField.getText().toString().trim()) ||
                        TextUtils.isEmpty(thirdField.getText().toString().trim()));
    }

    /**
     * Registers the session user as a profile and then registers for push. Only after both succeed
     * is the upload for the current content type started again. It goes ahead only when the
     * KEY_UNIQUE_ID preference is non-empty, although the form itself uses the device id from the
     * session user.
     */
    private void registerUserAndUpload(CRUser crUser, final Context context) {

        BaseActivity.showMessage(coordinatorLayout, "User is not registered, registering user with CR.");

        AlertDialogUtils.showProgress(context);
        String deviceId = PreferenceUtils.getPrefString(context, "KEY_UNIQUE_ID");
        String email = "";
        // Email is optional; without one the form is sent with an empty string.
        if (!TextUtils.isEmpty(crUser.getEmail())) {
            email = crUser.getEmail();
        }
        AlertDialogUtils.showProgress(context);
        ProfileForm.ProfileFormBuilder mProfileFormBuilder = ProfileForm.builder();
        ProfileForm mProfileForm = null;
        if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
            try {
                mProfileFormBuilder.setFirstName(crUser.getFirstName());
                mProfileFormBuilder.setLastName(crUser.getLastName());
                mProfileFormBuilder.setEmail(email);
                mProfileFormBuilder.setPhone(crUser.getPhone());
                mProfileFormBuilder.setDeviceId(crUser.getDeviceId());
                mProfileFormBuilder.setContext(context);
                mProfileFormBuilder.disableProfilePic();
                mProfileFormBuilder.setAddress(crUser.getAddressLine());
                ApiCallback<Object> apicallback = new ApiCallback<Object>() {
                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onFailure(Throwable cause, String message) {
                        progressBar.setVisibility(View.GONE);
                        BaseActivity.showMessage(coordinatorLayout, "User registration failed");
                        AlertDialogUtils.hideProgress();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // parseRegistrationResponse sets errorId and userId and already stores the
                        // id in preferences. The write below stores it again under the same key.
                        parseRegistrationResponse(data, context);
                        progressBar.setVisibility(View.GONE);
                        // Only ErrorId 110 or 111 counts as a successful registration. Any other
                        // value, including one left over from an earlier reply when parsing
                        // failed, ends with the failure message.
                        if (errorId == 110 || errorId == 111) {
                            PreferenceUtils.setPrefValue(context, context.getString(R.string.pref_user_id), userId);
                            // Chains into push registration. Its success callback calls the upload
                            // again, which now finds a stored user id and so gets past the
                            // registration check.
                            registerUser(context);
                            AlertDialogUtils.hideProgress();
                        } else {
                            BaseActivity.showMessage(coordinatorLayout, "User registration failed");
                            AlertDialogUtils.hideProgress();
                        }
                    }
                };
                mProfileFormBuilder.setCallback(apicallback);


                mProfileForm = mProfileFormBuilder.build();
            } catch (Exception e) {
                BaseActivity.showMessage(coordinatorLayout, "User registration failed");
                progressBar.setVisibility(View.GONE);
                AlertDialogUtils.hideProgress();
                e.printStackTrace();
            }
            ApiClient.getInstance(context).registerUser(mProfileForm);
        } else {
            progressBar.setVisibility(View.GONE);
            AlertDialogUtils.hideProgress();
            BaseActivity.showMessage(coordinatorLayout, "Unable to get Device Id");
        }
    }

    /**
     * Marks the source as the camera so saveVideoHistory uses capturedVideoFile. It asks before
     * replacing an attached video, just as the gallery path does.
     */
    private void confirmCaptureVideo() {
        isGalleryVideo = false;
        if (videoLayout.getVisibility() == View.VISIBLE) {
            Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, "Citizen Reporter",
                    "Your previously selected video will be deleted. Are you sure want to proceed?", "OK", "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            captureVideoNow();
                        }
                    }, null);
            dialog.show();
        } else {
            captureVideoNow();
        }
    }

    /**
     * Detaches the video only: the text fields, category and images stay as they are. Clearing the
     * name view makes validation treat the story as having no video.
     */
    private void confirmDeleteVideo() {
        Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, "Citizen Reporter",
                "Are you sure you want to delete selected video?", "OK", "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoLayout.setVisibility(View.GONE);
                        filePlaceholderView.setVisibility(View.VISIBLE);
                        videoFileNameView.setText("");
                        videoPath = null;
                        videoFileName = null;
                    }
                }, null);
        dialog.show();
    }

    private void onResetButtonClicked() {
        resetForm();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: category, headline, non-empty
     * story, story of at least 20 trimmed characters, attached media (photo and video only), then
     * connectivity. When all pass, the screen is locked and control goes to the location
     * permission step, which leads to the location dialog and from there to the upload.
     */
    private void validateAndSubmit() {

        String errorMessage;
        // The placeholder is recognised by its text. A null selection, which happens when the
        // spinner has no adapter items, is rejected the same way.
        if (categorySpinner.getSelectedItem() == null || categorySpinner.getSelectedItem().toString().trim().equals("CHOOSE CATEGORY") || categorySpinner.getSelectedItem().toString().length() == 0) {
            errorMessage = getString(R.string.error_select_category);
            showErrorAlert(errorMessage);
        } else {

            if (contentType.equalsIgnoreCase("Video")) {
                AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "submit-story", "video", "cr_submit_story");
                if (titleEditText.getText().toString().trim().equals("") || titleEditText.getText().toString().trim().length() == 0) {
                    errorMessage = getString(R.string.error_headline);
                    showErrorAlert(errorMessage);
                } else if (storyEditText.getText().toString().trim().equals("") || titleEditText.getText().toString().trim().length() == 0) {
                    errorMessage = getString(R.string.error_story);
                    showErrorAlert(errorMessage);
                } else if (storyEditText.getText().toString().trim().length() < 20) {
                    errorMessage = getString(R.string.error_story_length);
                    showErrorAlert(errorMessage);
                } else if (videoFileNameView.getText().toString().trim().equals("") || videoFileNameView.getText().toString().trim().length() == 0) {
                    confirmSubmitWithoutMedia("Are you sure you want to submit this story without a video ?");
                } else {
                    if (connectivityChecker.isConnected()) {
                        // FLAG_NOT_TOUCHABLE blocks input and the upload button is disabled while
                        // the location step runs. showLocationDialog clears both.
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.upload_button).setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        loaderBackground.setVisibility(View.VISIBLE);
                        checkLocationPermissionAndFetch();
                    } else {

                        errorMessage = getString(R.string.error_internet);
                        showErrorAlert(errorMessage);
                    }
                }
            } else if (contentType.equalsIgnoreCase("Photo")) {
                AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "submit-story", "photo", "cr_submit_story");
                if (titleEditText.getText().toString().trim().equals("") || titleEditText.getText().toString().trim().length() == 0) {
                    errorMessage = getString(R.string.error_headline);
                    showErrorAlert(errorMessage);
                } else if (storyEditText.getText().toString().trim().equals("") || titleEditText.getText().toString().trim().length() == 0) {
                    errorMessage = getString(R.string.error_story);
                    showErrorAlert(errorMessage);
                } else if (storyEditText.getText().toString().trim().length() < 20) {
                    errorMessage = getString(R.string.error_story_length);
                    showErrorAlert(errorMessage);
                } else if (BASE_IMAGES.size() == 0) {
                    confirmSubmitWithoutMedia("Are you sure you want to submit this story without a photo ?");
                } else {
                    if (connectivityChecker.isConnected()) {
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.upload_button).setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        loaderBackground.setVisibility(View.VISIBLE);
                        checkLocationPermissionAndFetch();
                    } else {

                        errorMessage = getString(R.string.error_internet);
                        showErrorAlert(errorMessage);
                    }
                }
            } else {
                // Any content type other than Video or Photo is validated as text, with no media
                // check.
                AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "submit-story", "text", "cr_submit_story");
                if (titleEditText.getText().toString().trim().equals("") || titleEditText.getText().toString().trim().length() == 0) {
                    errorMessage = getString(R.string.error_headline);
                    showErrorAlert(errorMessage);
                } else if (storyEditText.getText().toString().trim().equals("") || titleEditText.getText().toString().trim().length() == 0) {
                    errorMessage = getString(R.string.error_story);
                    showErrorAlert(errorMessage);
                } else if (storyEditText.getText().toString().trim().length() < 20) {
                    errorMessage = getString(R.string.error_story_length);
                    showErrorAlert(errorMessage);
                } else {
                    if (connectivityChecker.isConnected()) {

                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.upload_button).setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        loaderBackground.setVisibility(View.VISIBLE);
                        checkLocationPermissionAndFetch();
                    } else {
                        errorMessage = getString(R.string.error_internet);
                        showErrorAlert(errorMessage);
                    }
                }
            }
        }
    }

    /**
     * Expects an object whose "data" holds ErrorId (int) and ErrorMessage, and whose "header"
     * holds UserId. On any exception errorMessage becomes the raw payload and the retry panel is
     * shown at once. Fields parsed before the failing step keep their new values, and later ones
     * keep their old values.
     */
    private void parseUploadResponse(String responsePayload) {
        ProgressListener progressListener = new ProgressListener();
        try {
            JSONObject jsonObject1 = new JSONObject(responsePayload);
            JSONObject dataObject = jsonObject1.getJSONObject("data");
            errorId = dataObject.getInt("ErrorId");
            errorMessage = dataObject.getString("ErrorMessage");
            progressListener.onProgress(errorId);
            progressListener.onMessage(errorMessage);
            JSONObject headerObject = jsonObject1.getJSONObject("header");
            responseUserId = headerObject.getString("UserId");
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = responsePayload;
            showResultScreen("unsuccess", responsePayload);
        }
    }

    /**
     * Same layout as the upload reply, but UserId is read as an int, turned into a string and
     * stored in preferences at once. Exceptions are only logged, so a malformed reply leaves
     * errorId with its previous value.
     */
    private void parseRegistrationResponse(String responsePayload, Context context) {
        try {
            JSONObject jsonObject1 = new JSONObject(responsePayload);
            JSONObject dataObject = jsonObject1.getJSONObject("data");
            errorId = dataObject.getInt("ErrorId");
            errorMessage = dataObject.getString("ErrorMessage");
            JSONObject headerobject = jsonObject1.getJSONObject("header");
            userId = "" + headerobject.getInt("UserId");
            PreferenceUtils.setPrefValue(context, context.getString(R.string.pref_user_id), "" + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as parseUploadResponse, plus Id_JournalInfo from the header. On failure it shows no
     * panel; the onSuccess caller decides from errorId.
     */
    private void parseVideoUploadResponse(String responsePayload) {
        ProgressListener progressListener = new ProgressListener();
        try {
            JSONObject jsonObject1 = new JSONObject(responsePayload);
            JSONObject dataObject = jsonObject1.getJSONObject("data");
            errorId = dataObject.getInt("ErrorId");
            errorMessage = dataObject.getString("ErrorMessage");
            progressListener.onProgress(errorId);
            progressListener.onMessage(errorMessage);
            JSONObject headerObject = jsonObject1.getJSONObject("header");
            responseUserId = headerObject.getString("UserId");
            journalInfoId = headerObject.getInt("Id_JournalInfo");
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = responsePayload;
        }
    }

    /**
     * Shows the captured video using the path of videoUri. The name is the text after the last
     * "/", so "/x/Video_a.mp4" gives "Video_a.mp4"; a path without any "/" gives the whole string
     * because lastIndexOf returns -1.
     */
    private void onVideoCaptured() {
        try {
            videoLayout.setVisibility(View.VISIBLE);
            filePlaceholderView.setVisibility(View.GONE);
            videoPath = videoUri.getPath();
            int cut = videoPath.lastIndexOf("/");
            videoFileName = videoPath.substring(cut + 1);
            videoFileNameView.setText(videoFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extra is looked up under a key taken from a string resource. A value that matches none
     * of the three types leaves the default layout without any mode setup. It runs last in
     * initViews, after all the views are bound.
     */
    private void routeByContentType() {
        launchIntent = getIntent();
        contentType = launchIntent.getStringExtra(getString(R.string.content_type));

        if (contentType.equalsIgnoreCase("Video")) {
            setupVideoMode();
        } else if (contentType.equalsIgnoreCase("Photo")) {
            setupPhotoMode();
        } else if (contentType.equalsIgnoreCase("Text")) {
            setupTextMode();
        }
    }

    /**
     * Quality 0 asks for low quality, and EXTRA_DURATION_LIMIT caps recording at 60 seconds. The
     * result returns with request code 200. videoUri is a field so that onVideoCaptured and the
     * instance-state methods can reach it.
     */
    private void launchVideoCapture() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoUri = createVideoUri(2);
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(videoIntent, 200);
    }

    /**
     * Registers the device for push with the device id from preferences and the user id under the
     * "user_id" key. deviceToken is used as both the channel and the instance id. On success it
     * calls the upload for the current content type, and on failure it only shows a message.
     */
    private void registerUser(final Context context) {
        try {
            String uniqueId = PreferenceUtils.getPrefString(context, "KEY_UNIQUE_ID");
            PreferenceUtils.getPrefValue(context, "DEVICE_REGISTRATION_TOKEN");
            final ReportApiClient reportApiClient = ApiClient.getInstance(context);
            PushRegistration.PushRegistrationBuilder builder = PushRegistration.builder();
            builder.setDeviceId(uniqueId);
            builder.setUserId(PreferenceUtils.getPrefValue(context, "user_id"));
            builder.setChannelUri(deviceToken);
            builder.useGcm();
            builder.setInstId(deviceToken);
            builder.setContext(context);
            builder.setCallback(new ApiCallback<String>() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onFailure(Throwable cause, String message) {
                    BaseActivity.showMessage(coordinatorLayout, "User registration failed");
                    AlertDialogUtils.hideProgress();
                }

                @Override
                public void onSuccess(String data) {
                        BaseActivity.showMessage(coordinatorLayout, "User is registered");
                        AlertDialogUtils.hideProgress();
                        if (contentType.equalsIgnoreCase("Video")) {
                            uploadVideo();
                        } else if (contentType.equalsIgnoreCase("Photo")) {
                            uploadPhotos();
                        } else if (contentType.equalsIgnoreCase("Text")) {
                            uploadTextStory();
                        }
                    }
            });
            reportApiClient.registerGcm(builder.build());
        } catch (Exception e) {
            AlertDialogUtils.hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Builds an entry {type, Id_JournalInfo, path} and puts it first, then appends every existing
     * history entry. With a stored history of [A, B] the saved value becomes {"history": [new, A,
     * B]}. JSON errors are logged and nothing is saved.
     */
    private void saveVideoHistory() {

        try {
            final JSONObject mainJsonObject = new JSONObject();
            JSONArray itemsNewsOnLastUpdatesDTOArray = new JSONArray();
            mainJsonObject.put("type", "Video");
            mainJsonObject.put("Id_JournalInfo", journalInfoId);
            // Gallery picks store videoPath, which by now points at the compressed copy. Camera
            // recordings store capturedVideoFile.
            if (isGalleryVideo) {
                mainJsonObject.put("path", videoPath);
            } else {
                mainJsonObject.put("path", capturedVideoFile.toString());
            }
            itemsNewsOnLastUpdatesDTOArray.put(mainJsonObject);

            JSONObject localObject = new JSONObject();
            if (HistoryStore.getHistory(PostContent.this) != null) {
                JSONObject jsonObject1 = new JSONObject(HistoryStore.getHistory(PostContent.this));
                JSONArray itemsNewsOnLastUpdatesDTO = jsonObject1.getJSONArray("history");
                for (int i = 0; i < itemsNewsOnLastUpdatesDTO.length(); i++) {
                    itemsNewsOnLastUpdatesDTOArray.put(itemsNewsOnLastUpdatesDTO.getJSONObject(i));
                }
            }
            localObject.put("history", itemsNewsOnLastUpdatesDTOArray);
            HistoryStore.saveHistory(localObject.toString(), PostContent.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the form and wires Upload and Reset. It restores the drafts and makes every edit
     * persist, rebuilds the category list and restores the saved selection, then sets up the
     * content-type mode. Views used by the mode setup are bound in onCreate before this runs.
     */
    private void initViews() {

        categorySpinner = (Spinner) findViewById(R.id.dropdwon_spinner);
        titleEditText = (EditText) findViewById(R.id.title_edittext);
        storyEditText = (CutCopyPasteEditText) findViewById(R.id.addstory_edittext);

        backButton = (ImageView) findViewById(R.id.back_button);
        imageCountView = (TextView) findViewById(R.id.llImageLayout);

        videoFileNameView = (TextView) findViewById(R.id.vfilename_edittext);
        videoFileNameView.setEnabled(false);


        videoLayout = (FrameLayout) findViewById(R.id.vfile_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mySubmissionView = (TextView) findViewById(R.id.txtMySubmission);
        thanksView = (TextView) findViewById(R.id.txtThanks);
        disclaimerView = (TextView) findViewById(R.id.disclaimer_text);

        findViewById(R.id.upload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validateAndSubmit();
            }
        });
        findViewById(R.id.reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onResetButtonClicked();
            }
        });

/*Getting Data and Setting data to Fields*/

        String Headertxt = PreferenceUtils.getPrefValue(PostContent.this, "TITLE");
        // The saved text is set before the watcher is added, so restoring the draft does not write
        // it straight back.
        titleEditText.setText(Headertxt);
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit stores the whole current title under TITLE.
                PreferenceUtils.setPrefValue(PostContent.this, "TITLE", titleEditText.getText().toString());
            }
        });

        String Storytxt = PreferenceUtils.getPrefValue(PostContent.this, "DESCRIPTION");
        // Restored before the watchers are attached, for the same reason as the title.
        storyEditText.setText(Storytxt);
        storyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                PreferenceUtils.setPrefValue(PostContent.this, "DESCRIPTION", storyEditText.getText().toString());
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every change: while the story is 1000 characters or longer, each
                // keystroke opens another limit dialog.
                if (storyEditText.getText().toString().length() >= 1000) {
                    AlertDialogUtils.showConfirmDialog(PostContent.this, getString(R.string.alert_heading),
                            getString(R.string.error_words_limit), "OK", null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null).show();

                }
            }
        });

        // A second watcher on the same field with the same 1000-character check. Both run on every
        // edit.
        storyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (storyEditText.getText().toString().length() >= 1000) {
                    AlertDialogUtils.showConfirmDialog(PostContent.this, getString(R.string.alert_heading),
                            getString(R.string.error_words_limit), "OK", null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            }, null).show();


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Must run before the saved selection is restored, because setSelection needs the adapter
        // items to exist.
        loadCategories();

        // CATEGORY holds the spinner position as a string, written by the selection listener. For
        // example "3" selects position 3, and an empty string leaves the default.
        if (!PreferenceUtils.getPrefValue(PostContent.this, "CATEGORY").equalsIgnoreCase("")) {
            int indexFromPrefrence = Integer.parseInt(PreferenceUtils.getPrefValue(PostContent.this, "CATEGORY"));
            categorySpinner.setSelection(indexFromPrefrence);
        }

        routeByContentType();

    }

    /**
     * Sets up a horizontal photo strip. Browse goes through the storage permission check, which
     * caps the list at three images before opening the gallery.
     */
    private void setupPhotoMode() {
        AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/photo");
        photoListView = (RecyclerView) findViewById(R.id.photoList);
        photoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoListView.setLayoutManager(photoLayoutManager);
        photoListView.setItemAnimator(new DefaultItemAnimator());
        videoLayout.setVisibility(View.GONE);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                captureVideoNow();
            }
        });
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermissionAndPick();
            }
        });
    }

    /**
     * Each call builds a new adapter over the shared image list. Removing an item asks for
     * confirmation first. Tapping an item opens the zoom screen with the full list and the tapped
     * index.
     */
    private void showPhotoGrid() {
        filePlaceholderView.setVisibility(View.GONE);
        photoListView.setVisibility(View.VISIBLE);
        photoAdapter = new SelectedImageAdapter(
                PostContent.this,
                BASE_IMAGES,
                new SelectedImageAdapter.RemoveClickListener() {
                    @Override
                    public void onRemoveClick(
                            View view, int childPosition) {
                        confirmDeletePhoto(childPosition);
                    }
                },
                new SelectedImageAdapter.ItemClickListener2() {
                    @Override
                    public void onItemClick(View view, int childPosition) {
                        Intent intent = new Intent(PostContent.this, PhotoZoomActivity.class);
                        intent.putExtra("all_path", BASE_IMAGES);
                        intent.putExtra("position", childPosition);
                        startActivity(intent);
                    }
                });
        photoListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoListView.setAdapter(photoAdapter);

    }

    /**
     * Text mode hides the capture and browse bar completely.
     */
    private void setupTextMode() {
        mediaBar.setVisibility(View.GONE);
        AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/text");
    }

    /**
     * Relabels the shared capture and browse buttons for video and routes them through the
     * replace-confirmation dialogs. The cross icon detaches the current video.
     */
    private void setupVideoMode() {
        AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video");
        captureButton.setText(getString(R.string.capture_video));
        browseButton.setText(getString(R.string.browse_video));
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPickVideo();
            }
        });
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCaptureVideo();
            }
        });
        findViewById(R.id.vcross_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteVideo();
            }
        });
        newMessageView = (TextView) findViewById(R.id.tvmsgnew);
        videoLayout.setVisibility(View.GONE);
        filePlaceholderView.setVisibility(View.VISIBLE);


    }

    /**
     * The alert cannot be cancelled, so only OK closes it.
     */
    private void showErrorAlert(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PostContent.this);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.alert_heading);
        alertDialog.setMessage(errorMessage);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Undoes the lock set by validateAndSubmit: it hides the loader, re-enables Upload and
     * restores touch. It collects the address in one of two modes. When the location permission
     * preference is "true", the fetched address is shown and used as the default, the three fields
     * are optional but must all be filled if any is, and Cancel is hidden. Otherwise all three
     * fields are required.
     */
    private void showLocationDialog() {
        progressBar.setVisibility(View.GONE);
        loaderBackground.setVisibility(View.GONE);
        locationDialog = new Dialog(this);
        locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationDialog.setContentView(R.layout.customconfirm_dialog);
        findViewById(R.id.upload_button).setEnabled(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        final EditText houseNoEditText = (EditText) locationDialog.findViewById(R.id.loaction_edittext);
        final EditText streetEditText = (EditText) locationDialog.findViewById(R.id.street_edittext);
        final EditText cityEditText = (EditText) locationDialog.findViewById(R.id.area_edittext);
        // Posted so it runs after the dialog lays out. Focus ends on the area field, the last to
        // request it.
        cityEditText.post(new Runnable() {
            @Override
            public void run() {
                houseNoEditText.clearFocus();
                streetEditText.requestFocus();
                cityEditText.requestFocus();
            }
        });
        Button submitButton = (Button) locationDialog.findViewById(R.id.submit_button);
        Button cancelButton = (Button) locationDialog.findViewById(R.id.cancel_button);
        submitButton.setTextSize(18);
        cancelButton.setTextSize(18);
        TextView messageTextView = (TextView) locationDialog.findViewById(R.id.message_textview);
        TextView example_textview = (TextView) locationDialog.findViewById(R.id.example_textview);
        TextView text = (TextView) locationDialog.findViewById(R.id.text);
        messageTextView.setTextSize(16);
        example_textview.setTextSize(16);
        text.setTextSize(16);
        if (contentType.equalsIgnoreCase("Video")) {
            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video/enter-location");
        } else if (contentType.equalsIgnoreCase("Photo")) {
            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/photo/enter-location");
        } else if (contentType.equalsIgnoreCase("Text")) {
            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/text/enter-location");
        }

        // Pre-fills locationAddress and cityName from the stored fetch. Submitting with every
        // field empty then uploads with these values.
        if (PreferenceUtils.getLocationPermission(PostContent.this).equals("true")) {
            messageTextView.setText(R.string.location_city_provide);

            example_textview.setText(PreferenceUtils.getPrefValue(PostContent.this, "Address"));
            locationAddress = PreferenceUtils.getPrefValue(PostContent.this, "Address");
            cityName = PreferenceUtils.getPrefString(PostContent.this, "CITY");
            cancelButton.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.GONE);

        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "submit-location", "cancel", "cr_submit_location");
                locationDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "submit-location", "submit", "cr_submit_location");

                if (PreferenceUtils.getLocationPermission(PostContent.this).equals("true")) {
                    if (connectivityChecker.isConnected()) {

                        // All three typed: locationAddress becomes area, street, house and
                        // cityName becomes house, street. For example house "12", street "MG Road"
                        // and area "Pune" give "Pune,MG Road,12" and "12,MG Road". A single
                        // leading comma is removed.
                        if (!TextUtils.isEmpty(houseNoEditText.getText().toString().trim()) && !TextUtils.isEmpty(streetEditText.getText().toString().trim()) && !TextUtils.isEmpty(cityEditText.getText().toString().trim())) {

                            locationAddress = houseNoEditText.getText().toString().trim() + "," +
                                    streetEditText.getText().toString();
                            cityName = locationAddress;
                            try {
                                locationAddress = cityEditText.getText().toString() + ","
                                        + streetEditText.getText().toString()
                                        + "," + houseNoEditText.getText().toString().trim();
                                if (locationAddress.startsWith(",")) {
                                    locationAddress = locationAddress.substring(1, locationAddress.length());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Some fields filled but not all: the user is asked to complete them.
                            // The early return skips the dismiss at the end, so the dialog stays
                            // open.
                            if (hasPartialLocation(streetEditText, houseNoEditText, cityEditText)) {
                                BaseActivity.showMessage(coordinatorLayout, getString(R.string.alert_manual_location));
                                return;
                            }
                            // All fields empty: falls back to the stored fetched address and city.
                            locationAddress = PreferenceUtils.getPrefValue(PostContent.this, "Address");
                            cityName = PreferenceUtils.getPrefString(PostContent.this, "CITY");
                        }
                        // Both values must be non-empty before uploading. An empty stored fetch
                        // keeps the dialog open with a message.
                        if (TextUtils.isEmpty(locationAddress) || TextUtils.isEmpty(cityName)) {
                            BaseActivity.showMessage(coordinatorLayout, getString(R.string.alert_no_fetch_location));
                            return;
                        } else {
                            if (contentType.equalsIgnoreCase("Video")) {
                                uploadVideo();
                            } else if (contentType.equalsIgnoreCase("Photo")) {
                                uploadPhotos();
                            } else if (contentType.equalsIgnoreCase("Text")) {
                                uploadTextStory();
                            }
                        }
                    } else {
                        showErrorAlert(getString(R.string.alert_server_not_responding));
                    }
                } else {
                    // Without the location permission, all three fields are required.
                    if (TextUtils.isEmpty(houseNoEditText.getText().toString().trim()) || TextUtils.isEmpty(streetEditText.getText().toString().trim()) || TextUtils.isEmpty(cityEditText.getText().toString().trim())) {
                        BaseActivity.showMessage(coordinatorLayout, getString(R.string.alert_manual_location));
                        return;
                    } else {
                        if (connectivityChecker.isConnected()) {
                            locationDialog.dismiss();
                            if (hasPartialLocation(streetEditText, houseNoEditText, cityEditText)) {
                                BaseActivity.showMessage(coordinatorLayout, getString(R.string.alert_manual_location));
                                return;
                            }
                            // In this branch cityName is street, house, for example "MG Road,12".
                            // locationAddress is then built as area, street, house, just as in the
                            // other branch.
                            locationAddress = streetEditText.getText().toString() + "," + houseNoEditText.getText().toString().trim();
                            cityName = locationAddress;
                            try {
                                locationAddress = cityEditText.getText().toString() + "," + streetEditText.getText().toString() + "," + houseNoEditText.getText().toString().trim();
                                if (locationAddress.startsWith(",")) {
                                    locationAddress = locationAddress.substring(1, locationAddress.length());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(locationAddress) || TextUtils.isEmpty(cityName)) {
                                BaseActivity.showMessage(coordinatorLayout, getString(R.string.alert_manual_location));
                                return;
                            } else {
                                if (contentType.equalsIgnoreCase("Video")) {
                                    uploadVideo();
                                } else if (contentType.equalsIgnoreCase("Photo")) {
                                    uploadPhotos();
                                } else if (contentType.equalsIgnoreCase("Text")) {
                                    uploadTextStory();
                                }
                            }
                        } else {
                            showErrorAlert(getString(R.string.alert_server_not_responding));
                        }

                    }
                }
                // Reached after an upload starts or after the offline alert. Every early return
                // above leaves the dialog open.
                locationDialog.dismiss();
            }
        });
        locationDialog.show();
    }


    /**
     * Removes the item through the adapter, then reads the image list size to update the counter.
     * With two images left the counter reads "Images 2/3", and with none left the placeholder
     * comes back.
     */
    private void confirmDeletePhoto(final int position) {
        Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, getString(R.string.app_name),
                getString(R.string.warn_delete),
                getString(R.string.ok), getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((SelectedImageAdapter) photoListView.getAdapter()).removeItem(position);
                        if (BASE_IMAGES.size() > 0) {
                            imageCountView.setVisibility(View.VISIBLE);
                            imageCountView.setText("Images " + BASE_IMAGES.size() + "/3");
                        } else if (BASE_IMAGES.size() == 0) {
                            filePlaceholderView.setVisibility(View.VISIBLE);
                            imageCountView.setVisibility(View.GONE);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Yes clears the image list and closes the screen. The drafts in preferences are kept.
     */
    private void confirmExit() {

        Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this,
                getString(R.string.alert_heading),
                getString(R.string.cancel_new_submission),
                "Yes", "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        discardAndFinish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    /**
     * OK runs the normal submit path but first switches contentType to "Text". The location dialog
     * then calls uploadTextStory, and later analytics and results for this screen also use the
     * text type.
     */
    private void confirmSubmitWithoutMedia(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(PostContent.this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.alert_heading);
        alertDialog.setMessage(message);
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (connectivityChecker.isConnected()) {
                    contentType = "Text";
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    findViewById(R.id.upload_button).setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    loaderBackground.setVisibility(View.VISIBLE);

                    checkLocationPermissionAndFetch();

                } else {
                    showErrorAlert(getString(R.string.error_internet));
                }
            }
        });
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void showImageLimitMessage() {
        final Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, getString(R.string.app_name),
                getString(R.string.image_limit_reached),
                getString(R.string.ok), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, null);
        dialog.show();
    }


    /**
     * Posted to the UI thread because upload callbacks call it. It swaps the form for the result
     * panel. On success it resets the form and shows the thanks label; on failure it shows the
     * message and the retry label. Tapping the label returns to the form only when its text equals
     * "Try Again" case-insensitively, and finishes otherwise. My Submissions sets
     * NavigationState.fromSubmission and opens the local history screen.
     */
    private void showResultScreen(final String result, final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.main_layout).setVisibility(View.GONE);
                findViewById(R.id.success).setVisibility(View.VISIBLE);
                successShown = true;
                ImageView msgImageView = (ImageView) findViewById(R.id.message_imageview);
                TextView msgTextView = (TextView) findViewById(R.id.textmsg);
                if (result.equalsIgnoreCase("success")) {
                    msgTextView.setVisibility(View.GONE);
                    msgImageView.setImageResource(R.drawable.success);
                    thanksView.setText(R.string.thanks);
                    resetForm();
                } else {
                    msgTextView.setText(errorMessage);
                    msgTextView.setVisibility(View.VISIBLE);
                    msgImageView.setImageResource(R.drawable.retry);
                    thanksView.setText(R.string.try_again);
                }
                thanksView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (thanksView.getText().toString().equalsIgnoreCase("Try Again")) {
                            findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.success).setVisibility(View.GONE);
                        } else {
                            finish();
                        }
                    }
                });
                mySubmissionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationState.fromSubmission = true;
                        Intent intent = new Intent(PostContent.this, LocalHistory.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }


    /**
     * The navigation icon is wired to this activity's onClick, which runs the same logic as the
     * back button.
     */
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.alert_heading));
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                toolbar.setNavigationOnClickListener(this);
            }
        }
    }


    /**
     * Reads the category JSON cached under the "Category" preference; the value "false" skips
     * loading entirely. The expected shape is {"data":[{"Value":[{"Name","Id_Category"}, ...]}]},
     * and only the first data element is read. On a parse error the entries added so far stay and
     * the adapter is still attached. The selection listener stores every chosen position as
     * CATEGORY.
     */
    private void loadCategories() {
        String response = PreferenceUtils.getPrefValue(PostContent.this, "Category");
        if (!response.equalsIgnoreCase("false")) {
            try {
                JSONObject jsonObjResponse = new JSONObject(response);
                JSONArray jsonArryResponse = jsonObjResponse.getJSONArray("data");
                JSONObject jsonObjData = jsonArryResponse.getJSONObject(0);
                JSONArray jsonArryCategories = jsonObjData.getJSONArray("Value");
                for (int i = 0; i < jsonArryCategories.length(); i++) {
                    JSONObject objCategory = jsonArryCategories.getJSONObject(i);
                    // Names are upper-cased to match the upper-case placeholder text.
                    categoryNames.add(objCategory.getString("Name").toUpperCase());
                    categoryIds.add(objCategory.getString("Id_Category"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(PostContent.this, R.layout.item_drop_down, categoryNames);
            categorySpinner.setAdapter(spinnerArrayAdapter);
            spinnerArrayAdapter.notifyDataSetChanged();

            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Setting Data to SharedPreferences
                    PreferenceUtils.setPrefValue(PostContent.this, "CATEGORY", String.valueOf(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

    }

    /**
     * Resolves the picked video and starts compressing it.
     *
     * @param uri the selected video
     */

    private void handleVideoSelected(Uri uri) {

        // If the picker cannot resolve a path, the video is rejected before a File is created.
        videoPath = VideoPicker.getPathFromUri(PostContent.this, uri);
        if (videoPath == null) {
            BaseActivity.showMessage(coordinatorLayout, "Sorry! Failed to get video.");
            return;
        }
        File file = new File(videoPath);
        // If the file does not exist, nothing happens and no message is shown.
        if (file.exists()) {
            long lengthInBytes = file.length();
            // 314572800 bytes is 300 × 1024 × 1024, the limit named in the rejection message.
            // Exactly that size is still accepted.
            if (lengthInBytes <= 314572800L) {
                if (videoPath == null || videoPath.length() <= 0) {
                    BaseActivity.showMessage(coordinatorLayout, "Sorry! Failed to get video.");
                } else {
                    progressDialog = new ProgressDialog(PostContent.this);
                    videoLayout.setVisibility(View.VISIBLE);
                    filePlaceholderView.setVisibility(View.GONE);
                    // Picks the message at 100 × 1024 × 1024 bytes. A 150 MB file gets the
                    // larger-file message.
                    if (lengthInBytes < 100L * 1024 * 1024) {
                        progressDialog.setMessage(getString(R.string.video_compress_msg_less_100mb));
                    } else {
                        progressDialog.setMessage(getString(R.string.video_compress_msg_more_100mb));
                    }
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The task compresses into a folder under external storage and replaces
                    // videoPath with the compressed copy before the name is shown.
                    new CompressVideoTask().execute();
                }
            } else {
                BaseActivity.showMessage(coordinatorLayout, "Please choose another video of file size less than 300 MB");
            }
        }
    }


    /**
     * Uploads the story with every path in the image list. It uses the same registration check as
     * uploadTextStory, except that the all-empty case tests email where the text version tests
     * phone. The progress dialog has a Cancel button that cancels the image uploads through the
     * client.
     */
    private void uploadPhotos() {

        int categoryId = categorySpinner.getSelectedItemPosition();
        String description = NavigationState.toTrimmedString(storyEditText.getText());
        String headline = NavigationState.toTrimmedString(titleEditText.getText());

        userId = PreferenceUtils.getPrefValue(this, getString(R.string.pref_user_id));
        final ReportApiClient reportApiClient = ApiClient.getInstance(PostContent.this);
        if (userId.isEmpty() || userId.equals("") || userId.equalsIgnoreCase("0")) {
            if (AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getLastName() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getPhone() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getAddress() != null) {
                if (AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getEmail().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty()) {
                    AnalyticsTracker.getInstance().getSession().login(1, this);
                } else if (!AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getPhone().isEmpty()) {
                    AnalyticsTracker.getInstance().getSession().login(2, this);
                } else if (!AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getPhone().isEmpty()) {
                    registerUserAndUpload(AnalyticsTracker.getInstance().getSession().getCRUser(), PostContent.this);
                } else {
                    AlertDialogUtils.showSnackbar(coordinatorLayout, getString(R.string.user_details_unavailable));
                }
            }
            return;
        }
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Uploading..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            // The dialog cannot be cancelled by the back key, so this button is the only way to
            // stop an upload that is running.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog.cancel();
                            dialog.dismiss();
                            reportApiClient.cancelUploads();
                        }
                    }
            );
            progressDialog.show();
            StoryRequest.StoryRequestBuilder requestBuilder = new StoryRequest.StoryRequestBuilder();
            requestBuilder.setCategoryId(categoryIds.get(categoryId).trim());
            requestBuilder.setCity(cityName);
            requestBuilder.setContext(this);
            requestBuilder.setUserId(userId);
            requestBuilder.setDeviceId(uniqueId);
            requestBuilder.setRequestType(1);
            requestBuilder.setFullStory(description);
            requestBuilder.setImages(BASE_IMAGES);
            requestBuilder.setLocationDetails(locationAddress);
            requestBuilder.setSubmitterId(userId);
            requestBuilder.setTitle(headline);
            requestBuilder.setCallback(this);
            requestBuilder.setApiCallback(new ApiCallback<Object>() {
                @Override
                public void onCancelled() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Snackbar.make(coordinatorLayout, "You cancelled upload", Snackbar.LENGTH_LONG).show();
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/photo/upload-error");
                        }
                    });
                }

                @Override
                public void onFailure(Throwable cause, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/photo/upload-error");
                            showResultScreen("unsuccess", message);
                        }
                    });
                }

                @Override
                public void onSuccess(String data) {
                    parseUploadResponse(data);
                    progressDialog.dismiss();
                    if (errorId == 114) {
                        if (userId.equals(responseUserId)) {
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/photo/upload-successfull");
                            showResultScreen("success", "");
                            resetForm();
                        } else {

                            BaseActivity.showMessage(coordinatorLayout, "Failed to upload content");
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/photo/upload-error");
                            showResultScreen("unsuccess", errorMessage);
                        }
                    } else {
                        AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/photo/upload-error");
                        showResultScreen("unsuccess", errorMessage);
                    }
                }
            });

            reportApiClient.uploadImages(requestBuilder.build());
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Uploads the compressed or recorded video with the story fields. The same registration check
     * as the other uploads runs first. The horizontal progress bar is driven by onUploadProgress,
     * and onComplete switches it to indeterminate for the text part. Cancel asks the client to
     * cancel the video upload.
     */
    private void uploadVideo() {


        int categoryId = categorySpinner.getSelectedItemPosition();
        String description = NavigationState.toTrimmedString(storyEditText.getText());
        String headline = NavigationState.toTrimmedString(titleEditText.getText());

        final ReportApiClient reportApiClient = ApiClient.getInstance(this);
        userId = PreferenceUtils.getPrefValue(this, getString(R.string.pref_user_id));
        if (userId.isEmpty() || userId.equals("") || userId.equalsIgnoreCase("0")) {
            if (AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getLastName() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getPhone() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getAddress() != null) {
                if (AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getEmail().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty()) {
                    AnalyticsTracker.getInstance().getSession().login(1, this);
                } else if (!AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty() && AnalyticsTracker.getInstance().getSession().getCRUser().getPhone().isEmpty()) {
                    AnalyticsTracker.getInstance().getSession().login(2, this);
                } else if (!AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getAddress().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getPhone().isEmpty()) {
                    registerUserAndUpload(AnalyticsTracker.getInstance().getSession().getCRUser(), PostContent.this);
                } else {
                    AlertDialogUtils.showSnackbar(coordinatorLayout, getString(R.string.user_details_unavailable));
                }
            }
            return;
        }

        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Uploading your video..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // A null number format hides the "uploaded/total" counter and leaves only the
            // percentage.
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog.cancel();
                            dialog.dismiss();
                            reportApiClient.cancelVideoUpload();
                        }
                    });
            progressDialog.show();
            File videoDir = new File(videoPath);
            File[] files = videoDir.listFiles();
            StoryRequest.StoryRequestBuilder builder = new StoryRequest.StoryRequestBuilder();
            // videoPath is sent as the submission id.
            builder.setSubmissionId(videoPath);
            builder.setCategoryId(categoryIds.get(categoryId).trim());
            builder.setCity(cityName);
            builder.setContext(this);
            builder.setUserId(userId);
            builder.setDeviceId(uniqueId);
            builder.setFullStory(description);
            builder.setLocationDetails(locationAddress);
            builder.setSubmitterId(userId);
            builder.setTitle(headline);
            builder.setRequestType(1);
            builder.setCallback(this);
            builder.setApiCallback(new ApiCallback<Object>() {
                @Override
                public void onCancelled() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Snackbar.make(coordinatorLayout, "You cancelled upload", Snackbar.LENGTH_LONG).show();
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video/upload-error");
                        }
                    });
                }

                @Override
                public void onFailure(Throwable cause, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            showResultScreen("unsuccess", message);
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video/upload-error");
                        }
                    });
                }

                @Override
                public void onSuccess(String data) {
                    parseVideoUploadResponse(data);
                    progressDialog.dismiss();
                    if (errorId == 114) {
                        if (userId.equals(responseUserId)) {
                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video/upload-successfull");
                            // Must run before showResultScreen and resetForm, which set videoPath to
                            // null. For gallery picks the saved path is videoPath.
                            saveVideoHistory();
                            showResultScreen("success", "");
                            resetForm();
                        } else {

                            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video/upload-error");
                            showResultScreen("unsuccess", errorMessage);
                        }
                    } else {
                        AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video/upload-error");
                        showResultScreen("unsuccess", errorMessage);
                    }
                }
            });
            // This activity is passed as the progress callback, which is what makes
            // onUploadProgress and onComplete fire.
            reportApiClient.uploadVideo(builder.build(), this);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();

            // A local exception also shows the retry panel, with whatever errorMessage holds at
            // that moment.
            showResultScreen("unsuccess", errorMessage);
            AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/submit-story/video/upload-error");
        }
    }


    /**
     * Without the storage permission it asks for it with request code 5 on API 23 and up, whether
     * or not a rationale is due, and does nothing on older versions. The grant is handled in
     * onRequestPermissionsResult. With the permission held, it opens the video picker, or for
     * photos the gallery, unless three images are already attached.
     */
    private void checkStoragePermissionAndPick() {
        if (ContextCompat.checkSelfPermission(PostContent.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    return;
                }
                return;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    }
                    return;
                }
                return;
            }
        } else {
            if (contentType.equalsIgnoreCase("Video")) {
                openVideoPicker();
            } else if (contentType.equalsIgnoreCase("Photo")) {
                if (BASE_IMAGES.size() >= 3) {
                    showImageLimitMessage();
                } else {
                    pickImage();
                }
            }
        }
    }

    /**
     * The image list is cleared before finishing so the next session starts with no photos. The
     * preference drafts are kept.
     */
    private void discardAndFinish() {

        BASE_IMAGES.clear();
        finish();
    }

    /**
     * Both values are cast to int for ProgressDialog. For example 5,000,000 of 10,000,000 bytes
     * shows 50%.
     */
    @Override
    public void onUploadProgress(long uploaded, long total) {
        if (progressDialog != null) {
            progressDialog.setProgress((int) uploaded);
            progressDialog.setMax((int) total);
        }
    }

    /**
     * Called once the file part is sent. The bar becomes indeterminate while the story text is
     * uploaded.
     */
    @Override
    public void onComplete() {
        if (progressDialog != null) {
            progressDialog.setMessage("Please wait, while the text is uploaded.");
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setProgressPercentFormat(null);
        }
    }

    /**
     * Dispatches first on contentType and then on the request code. Codes 20 and 4 are photo
     * capture and gallery, 200 is video capture, and the video picker is matched by VideoPicker.
     * Codes 1 and 2 with RESULT_OK refresh the ids and retry the upload for the current type. A
     * resultCode of 0 is RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentType.equalsIgnoreCase("Video")) {
            if (VideoPicker.isPickerResult(requestCode, resultCode)) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        handleVideoSelected(data.getData());
                    }
                } else if (resultCode == 0) {
                    // A cancelled pick detaches the path only; the name view is left unchanged.
                    videoPath = null;
                    videoFileName = null;
                }
            } else if (requestCode == 200) {
                if (resultCode == RESULT_OK) {
                    onVideoCaptured();
                } else if (resultCode == 0) {
                    BaseActivity.showMessage(coordinatorLayout, "You cancelled video recording");
                } else {
                    BaseActivity.showMessage(coordinatorLayout, "Sorry! Failed to record video.");
                }
            } else if ((requestCode == 1)) {

                if (resultCode == RESULT_OK) {
                    userId = PreferenceUtils.getPrefValue(PostContent.this, getString(R.string.pref_user_id));
                    uniqueId = AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId();
                    // The session user's address field is used as the device token here.
                    deviceToken = AnalyticsTracker.getInstance().getSession().getCRUser().getAddress();
                    uploadVideo();
                }

            } else if ((requestCode == 2)) {

                if (resultCode == RESULT_OK) {
                    userId = PreferenceUtils.getPrefValue(PostContent.this, getString(R.string.pref_user_id));
                    uniqueId = AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId();
                    deviceToken = AnalyticsTracker.getInstance().getSession().getCRUser().getAddress();
                    uploadVideo();
                }

            } else {
                BaseActivity.showMessage(coordinatorLayout, "Video not set.");
            }
        } else if (contentType.equalsIgnoreCase("Photo")) {
            if (requestCode == 20) {
                if (resultCode == RESULT_OK) {
                    videoLayout.setVisibility(View.GONE);
                    // The camera wrote into capturedImageFile, so its path is added and the strip
                    // is rebuilt.
                    BASE_IMAGES.add(capturedImageFile.getAbsolutePath());
                    showPhotoGrid();
                } else if (resultCode == 0) {
                    BaseActivity.showMessage(coordinatorLayout, "No image clicked");
                } else {
                    BaseActivity.showMessage(coordinatorLayout, "Sorry! Failed to click image");
                }
            } else if (requestCode == 4) {
                if (resultCode == RESULT_OK && data != null) {
                    videoLayout.setVisibility(View.GONE);
                    Uri selectedImage = data.getData();
                    // The DATA column gives a file path for the picked image. The cursor is closed
                    // in finally, and a missing column or empty cursor leaves the path null, which
                    // is rejected below.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    String picturePath = null;
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                picturePath = cursor.getString(columnIndex);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    if (picturePath == null) {
                        BaseActivity.showMessage(coordinatorLayout, "Sorry! Failed to get image.");
                    } else {
                        BitmapFactory.decodeFile(picturePath);
                        BASE_IMAGES.add(picturePath);
                        showPhotoGrid();
                    }
                }
            } else if (requestCode == 1) {

                if (resultCode == RESULT_OK) {
                    userId = PreferenceUtils.getPrefValue(PostContent.this, getString(R.string.pref_user_id));
                    uniqueId = AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId();
                    deviceToken = AnalyticsTracker.getInstance().getSession().getCRUser().getAddress();
                    uploadPhotos();
                }

            } else if (requestCode == 2) {

                if (resultCode == RESULT_OK) {
                    userId = PreferenceUtils.getPrefValue(PostContent.this, getString(R.string.pref_user_id));
                    uniqueId = AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId();
                    deviceToken = AnalyticsTracker.getInstance().getSession().getCRUser().getAddress();
                    uploadPhotos();
                }

            } else {
                BaseActivity.showMessage(coordinatorLayout, "Image not set.");
            }
            // Runs after any photo-mode result, so the counter is refreshed after captures, picks
            // and login returns alike.
            if (BASE_IMAGES.size() > 0) {
                imageCountView.setVisibility(View.VISIBLE);
                imageCountView.setText("Images " + BASE_IMAGES.size() + "/3");
            }
        } else if (contentType.equalsIgnoreCase("Text")) {
            if ((requestCode == 1)) {

                // Text mode only needs the refreshed user id, because the text request never sends
                // the media ids.
                if (resultCode == RESULT_OK) {
                    userId = PreferenceUtils.getPrefValue(PostContent.this, getString(R.string.pref_user_id));
                    uploadTextStory();
                }

            } else if ((requestCode == 2)) {

                if (resultCode == RESULT_OK) {
                    userId = PreferenceUtils.getPrefValue(PostContent.this, getString(R.string.pref_user_id));
                    uploadTextStory();
                }

            }

        }
    }

    /**
     * Closes at once only when the form is completely empty: placeholder category, blank title and
     * story, no images and no video name. Otherwise it asks first. Any exception, such as a null
     * selected item when the spinner has no items, discards and closes.
     */
    @Override
    public void onBackPressed() {
        try {
            if (categorySpinner.getSelectedItem().toString().trim().equals("CHOOSE CATEGORY") &&
                    titleEditText.getText().toString().trim().equals("") &&
                    storyEditText.getText().toString().trim().equals("") &&
                    BASE_IMAGES.size() == 0 &&
                    videoFileNameView.getText().toString().trim().equals("")) {
                discardAndFinish();
            } else {
                confirmExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            discardAndFinish();
        }
    }

    /**
     * Only the toolbar's navigation icon is wired to this listener.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    /**
     * Order matters: the shared buttons, bars and placeholder are bound before initViews, because
     * the mode setup it runs uses them. The placeholder category must be added before
     * loadCategories appends the real ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_post);
        initToolBar();
        captureButton = (TextView) findViewById(R.id.capture_button);
        browseButton = (TextView) findViewById(R.id.browse_button);
        mediaBar = (RelativeLayout) findViewById(R.id.media_bar);
        filePlaceholderView = (TextView) findViewById(R.id.file_placeholder);
        coordinatorLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout);
        loaderBackground = (FrameLayout) findViewById(R.id.loader_bg);
        // Index 0 of both lists is the placeholder that validation and the back check look for.
        categoryNames.add("CHOOSE CATEGORY");
        categoryIds.add("0");
        connectivityChecker = new ConnectivityChecker(PostContent.this);
        uniqueId = PreferenceUtils.getPrefString(PostContent.this, "KEY_UNIQUE_ID");
        deviceToken = PreferenceUtils.getPrefString(PostContent.this, "DEVICE_REGISTRATION_TOKEN");
        // Replace the VM policy with an empty one (file:// URIs are handed to camera intents)
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // On API 21 and up, the status bar is drawn by the window and coloured from resources.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.toi_status_bar_color));
        }
        initViews();
    }

    /**
     * Handles permission results: code 5 is storage, 4 is camera, 10 is location, and 20 and 6 are
     * single-permission requests for capture and pick. A denied storage or camera request offers
     * to open system Settings. Location stores the outcome as a boolean preference. A granted
     * location starts the fetch, and a denied one goes straight to the manual-address dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "media-permission", "allowed", "cr_media_permission");
                    if (contentType.equalsIgnoreCase("Video")) {
                        openVideoPicker();
                    } else if (contentType.equalsIgnoreCase("Photo")) {

                        if (BASE_IMAGES.size() >= 3) {
                            showImageLimitMessage();
                        } else {
                            pickImage();
                        }
                    }
                } else {
                    AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "media-permission", "denied", "cr_media_permission");
                    Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, getString(R.string.app_name),
                            getString(R.string.error_get_video), getString(R.string.ok), getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    dialog.show();
                }
                break;
            case 4:

                // Both the first and the second results must be granted before the camera starts.
                if ((grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "camera-permission", "allowed", "cr_camera_permission");
                    if (contentType.equalsIgnoreCase("Video")) {
                        launchVideoCapture();
                    } else if (contentType.equalsIgnoreCase("Photo")) {
                        if (BASE_IMAGES.size() >= 3) {
                            showImageLimitMessage();
                        } else {
                            captureImage();
                        }
                    }

                } else {
                    AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "camera-permission", "denied", "cr_camera_permission");
                    Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, getString(R.string.app_name),
                            getString(R.string.error_capture_video), getString(R.string.ok), getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    dialog.show();
                }
                break;
            case 10: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Stored as a boolean preference; the location dialog decides its mode by
                    // reading getLocationPermission.
                    PreferenceUtils.setBooleanPref(PostContent.this, "location_permission", true);
                    AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "location-permission", "allowed", "cr_location_permission");
                    startLocationFetch();
                } else {
                    AnalyticsTracker.getInstance().trackEvent("CitizenReporter", "location-permission", "denied", "cr_location_permission");
                    PreferenceUtils.setBooleanPref(PostContent.this, "location_permission", false);
                    AlertDialogUtils.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_location_fetch));
                    showLocationDialog();
                }
                break;
            }
            case 20:

                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureImage();
                } else {
                    AlertDialogUtils.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_capture_video));
                }
                break;

            case 6:
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    AlertDialogUtils.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_get_video));
                }
                break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera's output Uri so a recording finished after recreation can still be
        // shown.
        videoUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", videoUri);
    }

    /**
     * With the permission held and a connection, it starts the fetch and the delayed location
     * dialog. Offline it only shows an alert; the loader and the touch lock from validateAndSubmit
     * stay until showLocationDialog clears them. Without the permission it requests code 10 on API
     * 23 and up and returns.
     */
    protected void checkLocationPermissionAndFetch() {
        if (ContextCompat.checkSelfPermission(PostContent.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
                }
                return;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
                    }
                    return;
                }
                return;
            }
        } else if (new ConnectivityChecker(PostContent.this).isConnected()) {
            startLocationFetch();
        } else {
            Dialog dialog = AlertDialogUtils.showConfirmDialog(PostContent.this, getString(R.string.alert_heading),
                    getString(R.string.error_internet),
                    getString(R.string.ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, null);
            dialog.show();
        }
    }


    /**
     * Compresses the selected video off the main thread. onPreExecute prepares the output folder,
     * doInBackground compresses videoPath into it, and onPostExecute switches videoPath to the
     * result and updates the view. The compressing dialog from handleVideoSelected is closed at
     * the end.
     */
    private class CompressVideoTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays empty when compression throws, and onPostExecute treats an empty path as a
         * failure.
         */
        String compressedPath = "";
        File cacheDir;

        @Override
        protected Void doInBackground(Void... voids) {
            if (cacheDir != null) {
                try {
                    compressedPath = SiliCompressor.with(PostContent.this).compressVideo(videoPath, cacheDir.getAbsolutePath());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                Snackbar.make(coordinatorLayout, "Failed to access file system", Snackbar.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // cacheDir becomes null when the folder can neither be found nor created, and
            // doInBackground then skips compression.
            cacheDir = new File(Environment.getExternalStorageDirectory(), "Toi");
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    cacheDir = null;
                }
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            File compressedFile = new File(compressedPath);
            // videoPath is replaced even on failure, so a failed compression leaves it empty and
            // detaches the original video.
            videoPath = compressedPath;
            if (videoPath == null || videoPath.length() <= 0) {
                videoLayout.setVisibility(View.GONE);
                BaseActivity.showMessage(coordinatorLayout, "Sorry! Failed to get video.");
            } else {
                // The name shown is the text after the last "/" in the compressed path.
                int cut = videoPath.lastIndexOf("/");
                videoFileName = videoPath.substring(cut + 1);
                videoLayout.setVisibility(View.VISIBLE);
                filePlaceholderView.setVisibility(View.GONE);
                videoFileNameView.setText(videoFileName);
                Snackbar.make(coordinatorLayout, "File compressed successfully!", Snackbar.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }
    }


}
