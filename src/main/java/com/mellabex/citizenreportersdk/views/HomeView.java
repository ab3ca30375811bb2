/*
 * Home screen of the reporter flow, built in code around an inflated layout. setUp must run first:
 * it inflates the layout, finds the views every later step uses, wires the four content buttons
 * and the retry button, and, if online, starts a chain. The chain runs loadUserData (config asset,
 * session ids and preferences), then the async registerDevice, then loadDataIfOnline, then
 * loadCategories, which finally reveals the buttons. The fields uniqueId, registrationToken and
 * userId carry values between these steps. The Context must be an Activity, because several paths
 * cast it to finish the screen.
 */
package com.mellabex.citizenreportersdk.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.mellabex.R;
import com.mellabex.request.CategoryRequest;
import com.mellabex.media.ProjectType;
import com.mellabex.citizenreportersdk.AnalyticsTracker;
import com.mellabex.citizenreportersdk.StoryItem2;
import com.mellabex.citizenreportersdk.StoryRegistry;
import com.mellabex.citizenreportersdk.utils.AlertDialogUtils;
import com.mellabex.citizenreportersdk.utils.ConnectivityChecker;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;
import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ApiClient;
import com.mellabex.toicitizensdk.base.ConfigManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeView extends RelativeLayout {

    /**
     * Container of the content buttons; every path that ends the startup chain (success, failure
     * or cached categories) makes it visible.
     */
    private LinearLayout buttonsLayout;
    private ProgressBar loadingBar;
    private Context context;
    /**
     * SSO id taken from the session user in loadUserData; later sent with the category request and
     * stored as KEY_UNIQUE_ID to detect a user change.
     */
    private String uniqueId;
    /**
     * Channel id from the session user; stays empty until loadUserData validates it, and
     * registerDevice (including retries) sends whatever value it holds.
     */
    private String registrationToken = "";
    /**
     * Read from the pref_user_id preference in loadCategories; "0" or empty means no known user,
     * which sends the flow to the name/email check.
     */
    private String userId = "";
    /**
     * Shown whenever registration or the online check fails; hidden again each time registerDevice
     * starts.
     */
    private Button tryAgainButton;
    /**
     * Created in setUp; click handlers and loadDataIfOnline dereference it, so none of them may
     * run before setUp.
     */
    private ConnectivityChecker networkChecker;
    /**
     * Anchor view for the "User Details not found" Snackbar in loadCategories.
     */
    private LinearLayout parentLayout;

    /**
     * Only keeps the context; nothing is inflated and no field is set until setUp is called.
     */
    public HomeView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads the bundled config.json line by line into one string; readLine drops line terminators,
     * so the lines are joined with no separators. Any failure is printed and yields "", which the
     * caller still passes to ConfigManager.
     */
    private String getAssetsStr() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            InputStream inputStream = context.getAssets().open("config.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Day-granularity stamp in the device locale; loadCategories compares it with the stored
     * CategoryTimeStamp, so categories are fetched again once the calendar day changes.
     */
    private String getCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Relies on the view's context being an Activity; it is used by every dialog that ends the
     * screen and by the back key.
     */
    private void finishActivity() {
        ((Activity) getContext()).finish();
    }

    /**
     * Loads the config, then validates the session user in two stages, SSO id and then channel id.
     * A null, empty or "0" value for either shows an alert whose OK closes the Activity and stops
     * the chain. Only when both pass does it register the device.
     */
    private void loadUserData(final Context context) {
        String jsonStr = getAssetsStr();
        ConfigManager.getInstance().loadConfig(jsonStr);
        if (AnalyticsTracker.getInstance().getSession().getCRUser().getSsoId() != null) {
            if (!AnalyticsTracker.getInstance().getSession().getCRUser().getSsoId().equalsIgnoreCase("") && !AnalyticsTracker.getInstance().getSession().getCRUser().getSsoId().equalsIgnoreCase("0")) {
                uniqueId = AnalyticsTracker.getInstance().getSession().getCRUser().getSsoId();
            } else {
                AlertDialogUtils.showDialog(context, context.getString(R.string.alert_heading),
                        context.getString(R.string.ssoId_undefined), "OK", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finishActivity();
                            }
                        }, null).show();
                return;
            }
            // A stored id that differs from the current SSO id means another user: pref_user_id is
            // reset to "0" so loadCategories stops trusting the previous user's id, then the new
            // id is saved.
            if (!(PreferenceUtils.getPreferenceValue(context, "KEY_UNIQUE_ID").equalsIgnoreCase(uniqueId))) {
                PreferenceUtils.setPreference(context, context.getString(R.string.pref_user_id), "0");
                PreferenceUtils.savePreferenceValue(context, "KEY_UNIQUE_ID", uniqueId);
            }
            // Same null/""/"0" checks as for the SSO id; the null case is handled by the outer
            // else below with the same message.
            if (AnalyticsTracker.getInstance().getSession().getCRUser().getChannelId() != null) {
                if (!AnalyticsTracker.getInstance().getSession().getCRUser().getChannelId().equalsIgnoreCase("") && !AnalyticsTracker.getInstance().getSession().getCRUser().getChannelId().equalsIgnoreCase("0")) {
                    registrationToken = AnalyticsTracker.getInstance().getSession().getCRUser().getChannelId();
                } else {
                    AlertDialogUtils.showDialog(context, context.getString(R.string.alert_heading),
                            context.getString(R.string.channelId_undefined), "OK", null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishActivity();
                                }
                            }, null).show();
                    return;
                }
                // Persisted before the network call, so the stored token matches the one being
                // registered even if registration later fails.
                PreferenceUtils.savePreferenceValue(context, "DEVICE_REGISTRATION_TOKEN", registrationToken);
                // Returns at once; the rest of the flow continues in the ApiCallback, while the
                // screen view is tracked immediately below.
                registerDevice(context);
                AnalyticsTracker.getInstance().trackScreen("/CitizenReporter/home");
            } else {
                AlertDialogUtils.showDialog(context, context.getString(R.string.alert_heading),
                        context.getString(R.string.channelId_undefined), "OK", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finishActivity();
                            }
                        }, null).show();
            }
        } else {
            AlertDialogUtils.showDialog(context, context.getString(R.string.alert_heading),
                    context.getString(R.string.ssoId_undefined), "OK", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishActivity();
                        }
                    }, null).show();
        }
    }

    /**
     * Entry point for both the first run and the retry button. It shows the spinner, sends
     * registrationToken, and on success moves on to the connectivity check and category load. An
     * async onError and a synchronous exception from the call both leave the same state: spinner
     * gone, retry visible.
     */
    private void registerDevice(final Context context) {
        loadingBar.setVisibility(VISIBLE);
        tryAgainButton.setVisibility(GONE);
        try {
            ApiClient.getInstance(context).registerDevice(ProjectType.MELLABEX, registrationToken, new ApiCallback<String>() {
                @Override
                public void onError(Throwable ex, String response) {
                    // Buttons stay hidden here; the only way forward is the retry button, which
                    // calls this method again.
                    tryAgainButton.setVisibility(VISIBLE);
                    loadingBar.setVisibility(GONE);
                    AlertDialogUtils.dismissProgress();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String obj) {
                    // Connectivity is checked again here because it may have dropped while
                    // registration was in flight.
                    loadDataIfOnline(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialogUtils.dismissProgress();
            loadingBar.setVisibility(GONE);
            tryAgainButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Fetches categories at most once per day-stamp. When CategoryTimeStamp already equals today's
     * date, it skips the network and shows the buttons directly, without checking user details.
     * userId is re-read on every call so the reset done in loadUserData takes effect.
     */
    private void loadCategories(final Context context) throws Exception {
        userId = PreferenceUtils.getPreference(context, context.getString(R.string.pref_user_id));
        if (!PreferenceUtils.getPreference(context, "CategoryTimeStamp").equalsIgnoreCase(getCurrentDate())) {
            CategoryRequest categoryRequest = CategoryRequest.create(context, uniqueId, new ApiCallback<String>() {
                @Override
                public void onError(Throwable ex, String response) {
                    // On a failed fetch the buttons are shown anyway and no timestamp is written,
                    // so the next call tries again.
                    buttonsLayout.setVisibility(VISIBLE);
                    AlertDialogUtils.dismissProgress();
                    loadingBar.setVisibility(GONE);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    // A non-null response is cached with today's stamp. A null response clears
                    // both values, so the next call fetches again rather than trusting an empty
                    // cache.
                    if (response != null) {
                        PreferenceUtils.setPreference(context, "Category", response);
                        PreferenceUtils.setPreference(context, "CategoryTimeStamp", getCurrentDate());
                    } else {
                        PreferenceUtils.setPreference(context, "Category", null);
                        PreferenceUtils.setPreference(context, "CategoryTimeStamp", "");
                    }
                    // Every branch below reveals the buttons. They differ only in feedback: a
                    // known non-zero userId needs none. Otherwise the session user's first name,
                    // last name and email are checked: all present and non-empty gives silent
                    // success, any empty gives a Snackbar, and any null gives an alert dialog.
                    if (!userId.isEmpty() && !userId.equals("") && !userId.equalsIgnoreCase("0")) {
                        buttonsLayout.setVisibility(VISIBLE);
                        AlertDialogUtils.dismissProgress();
                        loadingBar.setVisibility(GONE);
                    } else if (AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName() != null && AnalyticsTracker.getInstance().getSession().getCRUser().getLastName() != null
                            && AnalyticsTracker.getInstance().getSession().getCRUser().getEmail() != null) {
                        if (!AnalyticsTracker.getInstance().getSession().getCRUser().getFirstName().isEmpty() &&
                                !AnalyticsTracker.getInstance().getSession().getCRUser().getLastName().isEmpty() && !AnalyticsTracker.getInstance().getSession().getCRUser().getEmail().isEmpty()) {
                            AlertDialogUtils.dismissProgress();
                            loadingBar.setVisibility(GONE);
                            buttonsLayout.setVisibility(VISIBLE);
                            tryAgainButton.setVisibility(GONE);
                        } else {
                            buttonsLayout.setVisibility(VISIBLE);
                            AlertDialogUtils.dismissProgress();
                            loadingBar.setVisibility(GONE);
                            Snackbar.make(parentLayout, "User Details not found", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        buttonsLayout.setVisibility(VISIBLE);
                        AlertDialogUtils.dismissProgress();
                        loadingBar.setVisibility(GONE);
                        AlertDialogUtils.showAlert(context, context.getString(R.string.alert_heading), "User Details not found");
                    }
                }
            });
            // Sends the request built above; results arrive only through the callback.
            ApiClient.getInstance(context).execute(categoryRequest);
        } else {
            // Cached path for today: same final UI as a successful fetch.
            AlertDialogUtils.dismissProgress();
            loadingBar.setVisibility(GONE);
            buttonsLayout.setVisibility(VISIBLE);
            tryAgainButton.setVisibility(GONE);
        }
    }

    /**
     * Offline leaves the retry button and a dismiss-only dialog, unlike setUp's offline dialog,
     * which closes the Activity. An exception thrown while building or sending the category
     * request is reported with the server-error alert and also offers retry.
     */
    private void loadDataIfOnline(final Context context) {
        try {
            if (networkChecker.isConnected()) {
                loadCategories(context);
            } else {
                tryAgainButton.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                AlertDialogUtils.dismissProgress();
                AlertDialogUtils.showDialog(context, context.getString(R.string.alert_heading),
                        context.getString(R.string.error_unable_to_send_data),
                        context.getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null).show();
            }
        } catch (Exception e) {
            tryAgainButton.setVisibility(VISIBLE);
            loadingBar.setVisibility(GONE);
            AlertDialogUtils.dismissProgress();
            AlertDialogUtils.showAlert(context,context.getString(R.string.alert_heading),context.getString(R.string.error_unable_to_get_data_from_server));
            e.printStackTrace();
        }
    }

    /**
     * Opens LocalHistory from a link id. An id containing "_" passes its second segment as a
     * String extra, so "story_123" gives "123" and "a_b_c" gives "b". The exact text
     * "cr/mysubmission" (any case) passes the int 0 under the same key instead. Any other
     * non-empty id, and an empty or null one, does nothing.
     */
    public void openHistoryFromLink(String storyId) {
        if (!TextUtils.isEmpty(storyId)) {
            if (storyId.contains("_")) {
                String storyID[] = storyId.split("_");
                Intent intent = new Intent(context, LocalHistory.class);
                intent.putExtra("story_id_value", storyID[1]);
                context.startActivity(intent);
            } else if (storyId.equalsIgnoreCase("cr/mysubmission")) {
                Intent intent = new Intent(context, LocalHistory.class);
                intent.putExtra("story_id_value", 0);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Must be called once with the hosting Activity. The views are looked up before loadUserData
     * runs because its callbacks touch loadingBar, tryAgainButton and buttonsLayout.
     */
    public void setUp(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_home, HomeView.this);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        networkChecker = new ConnectivityChecker(context);
        parentLayout = findViewById(R.id.parentLayout);
        final RelativeLayout videoContentPush = findViewById(R.id.video_button);
        final RelativeLayout photoContentPush = findViewById(R.id.photo_button);
        final RelativeLayout textContentPush = findViewById(R.id.text_button);
        final RelativeLayout mySubmissionButton = findViewById(R.id.my_submission_button);
        buttonsLayout = findViewById(R.id.buttons_layout);
        loadingBar = findViewById(R.id.loadingProgress);
        tryAgainButton = findViewById(R.id.try_again_button);
        // Each of the four buttons checks connectivity at click time. The three content buttons
        // start PostContent with the content_type extra set to "Video", "Photo" or "Text"; an
        // offline click shows a dismiss-only alert.
        videoContentPush.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isConnected()) {
                    Intent intentVideo = new Intent(getContext(), PostContent.class);
                    intentVideo.putExtra(getContext().getString(R.string.content_type), "Video");
                    getContext().startActivity(intentVideo);
                } else {
                    AlertDialogUtils.showDialog(getContext(),
                            getContext().getString(R.string.alert_heading),
                            getContext().getString(R.string.error_internet),
                            getContext().getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null).show();
                }
            }
        });
        photoContentPush.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isConnected()) {
                    Intent intentPhoto = new Intent(getContext(), PostContent.class);
                    intentPhoto.putExtra(getContext().getString(R.string.content_type), "Photo");
                    getContext().startActivity(intentPhoto);
                } else {
                    AlertDialogUtils.showDialog(getContext(),
                            getContext().getString(R.string.alert_heading),
                            getContext().getString(R.string.error_internet),
                            getContext().getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null).show();
                }
            }
        });
        textContentPush.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isConnected()) {
                    Intent intentText = new Intent(getContext(), PostContent.class);
                    intentText.putExtra(getContext().getString(R.string.content_type), "Text");
                    getContext().startActivity(intentText);
                } else {
                    AlertDialogUtils.showDialog(getContext(),
                            getContext().getString(R.string.alert_heading),
                            getContext().getString(R.string.error_internet),
                            getContext().getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null).show();
                }
            }
        });
        // Opens LocalHistory with no story id extra, unlike openHistoryFromLink.
        mySubmissionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isConnected()) {
                    Intent intentLocalHistory = new Intent(getContext(), LocalHistory.class);
                    getContext().startActivity(intentLocalHistory);
                } else {
                    AlertDialogUtils.showDialog(getContext(),
                            getContext().getString(R.string.alert_heading),
                            getContext().getString(R.string.error_internet),
                            getContext().getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null).show();
                }
            }
        });
        // Retry repeats only registration and the steps after it; loadUserData does not run again,
        // so the ids and config from the first run are reused.
        tryAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDevice(context);
            }
        });
        // Offline at start means the whole chain is skipped and the only dialog action closes the
        // Activity.
        if (networkChecker.isConnected()) {
            try {
                loadUserData(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialogUtils.showDialog(getContext(),
                    getContext().getString(R.string.alert_heading),
                    getContext().getString(R.string.error_internet),
                    getContext().getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity) context).finish();
                        }
                    }, null).show();
        }
    }

    /**
     * The back key finishes the Activity directly; every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds the same object to both shared StoryRegistry collections, so the two stay in step until
     * clearListeners empties them.
     */
    public void registerListener(StoryItem2 interactionListener) {
        StoryRegistry.listeners.add(interactionListener);
        StoryRegistry.storyList.add(interactionListener);
    }

    /**
     * Guards against null before clearing either shared collection, so it can be called even when
     * nothing was registered.
     */
    public void clearListeners() {
        if (StoryRegistry.listeners != null && StoryRegistry.listeners.size() > 0) {
            StoryRegistry.listeners.clear();
        }
        if (StoryRegistry.storyList != null && StoryRegistry.storyList.size() > 0) {
            StoryRegistry.storyList.clear();
        }
    }
}
