/*
 * Shows the user's submitted reports as a list that loads more pages as the user scrolls. onCreate
 * builds the list and toolbar, requests page 1 and attaches a scroll listener that asks for the
 * next page once the last row is on screen. loadSubmissions reads the user and device ids from
 * preferences, shows a progress dialog and sends the request; its callback parses the JSON with
 * Gson and appends rows to the shared values list. canLoadMore both blocks overlapping page
 * requests and tells the callback whether to build a new adapter (first load) or refresh the
 * existing one (later page).
 */
package com.mellabex.citizenreportersdk.views;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellabex.R;
import com.mellabex.request.SubmissionListRequest;
import com.mellabex.citizenreportersdk.AnalyticsTracker;
import com.mellabex.citizenreportersdk.models.response_model.MySubmissionResponse;
import com.mellabex.citizenreportersdk.models.response_model.Value;
import com.mellabex.citizenreportersdk.utils.AlertDialogUtils;
import com.mellabex.citizenreportersdk.utils.NavigationState;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;
import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ApiClient;

import java.util.ArrayList;

public class LocalHistory extends AppCompatActivity implements View.OnClickListener {

    private Context context;

    /**
     * Holds the rows of every page loaded so far; the adapter reads this same list, so pages are
     * appended rather than replaced.
     */
    private final ArrayList<Value> values = new ArrayList<>();

    private CustomListAdapter adapter;

    private TextView emptyView;              //shows the empty page message

    private RecyclerView historyList;

    private Toolbar toolbar;

    private RecyclerView.LayoutManager layoutManager;

    private MySubmissionResponse submissionResponse;

    /**
     * 1-based page index sent to the server; raised before each scroll request and lowered again
     * if that request fails.
     */
    private int pageNumber = 1;

    private int totalItemCount, visibleItemCount;

    /**
     * True when no page request is in flight; false marks the pending response as a follow-up
     * page.
     */
    private boolean canLoadMore = true;

    /**
     * Read from the launching intent and handed to each adapter built in onSuccess; stays 0 when
     * absent or not numeric.
     */
    private int storyId = 0;

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.alert_heading));
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                toolbar.setNavigationOnClickListener(this);
            }
        }
    }

    private void closeScreen() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.localhistory_layout);

        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.toi_status_bar_color));
        }

        historyList = findViewById(R.id.lvlocalhistory);
        layoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(layoutManager);
        // The adapter field is still null here, so the list shows nothing until the first
        // successful response sets a real adapter.
        historyList.setAdapter(adapter);

        emptyView = findViewById(R.id.tvempty);
        initToolBar();
        loadSubmissions(pageNumber);

        this.context = this;
        historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //Bottom Scroll Check... Start of Bottom Scroll Check
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Lists shorter than 10 rows never page. Example: 4 visible rows, first
                    // visible index 6, 10 total gives 4 + 6 >= 10, so page 2 is requested.
                    if (canLoadMore && totalItemCount >= 10) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0) {
                            // Cleared before the call so the next scroll events cannot request the
                            // same page again while this one is pending.
                            canLoadMore = false;
                            pageNumber += 1;
                            loadSubmissions(pageNumber);
                        }
                    }
                }
            }
        });
        // Runs after the first request is sent; the adapter receives whatever storyId holds when
        // the callback runs.
        readStoryIdFromIntent();
    }

    private void loadSubmissions(int pageNumber) {
        String USER_IDDD = PreferenceUtils.getPreference(this, getString(R.string.pref_user_id));
        // An empty preference maps to user id 0; any other text goes to Integer.parseInt, which
        // throws NumberFormatException if it is not numeric.
        final int USER_ID = USER_IDDD.equals(null) || USER_IDDD.equals("") || USER_IDDD.isEmpty() ? 0 : Integer.parseInt(USER_IDDD);
        final String UNIQUE_ID = PreferenceUtils.getStoredValue(this, "KEY_UNIQUE_ID");
        AlertDialogUtils.showProgressDialog(this);
        String pageNO = "";
        try {
            pageNO = String.valueOf(pageNumber);
        } catch (Exception ignored) {
        }
        SubmissionListRequest request = new SubmissionListRequest(UNIQUE_ID, USER_ID, this, pageNO, new
                ApiCallback<String>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                        AlertDialogUtils.dismissProgressDialog();
                        if (!canLoadMore) {
                            // Qualified with LocalHistory.this because the method parameter
                            // pageNumber shadows the field.
                            LocalHistory.this.pageNumber -= 1;
                            canLoadMore = true;
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        {
                            Gson gson = new Gson();

                            submissionResponse = gson.fromJson(result, MySubmissionResponse.class);
                            if (null != submissionResponse && null != submissionResponse.getData() && !submissionResponse.getData().isEmpty()) {
                                // Only the first entry of data contributes rows; any further
                                // entries in the response are ignored.
                                for (int i = 0; i < submissionResponse.getData().get(0).getValues().size(); i++) {
                                    values.add(submissionResponse.getData().get(0).getValues().get(i));
                                }
                                // Because values keeps every earlier page, the empty message
                                // appears only when no page so far has returned a row.
                                if (!values.isEmpty()) {
                                    //set up the adapter if its the first time,
                                    //otherwise notify the adapter
                                    if (canLoadMore) {
                                        adapter = new CustomListAdapter(values, LocalHistory.this, storyId);
                                        historyList.setAdapter(adapter);
                                    } else adapter.notifyDataSetChanged();

                                } else emptyView.setVisibility(View.VISIBLE);
                            }
                            AlertDialogUtils.dismissProgressDialog();
                            // Re-enables paging after any successful response, even one with no
                            // data; on a paging error the page number is stepped back so the next
                            // scroll retries it.
                            canLoadMore = true;
                        }
                    }

                });
        ApiClient.getInstance(this).execute(request);
    }

    @Override
    protected void onStart() {
        super.onStart();

        String screenName = "/CitizenReporter/my-submissions";
        // Every visit is reported under the same fixed screen path, whatever the list holds.
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }

    @Override
    public void onBackPressed() {
        // Both branches close the screen; returnToPrevious is a shared static flag that is cleared
        // afterwards, so it affects one back press only.
        if (!NavigationState.returnToPrevious) {
            closeScreen();
        } else {
            finish();
        }
        NavigationState.returnToPrevious = false;
    }

    @Override
    public void onClick(View v) {
        // Toolbar navigation goes through onBackPressed so the shared navigation flag is reset the
        // same way as for the hardware back key.
        onBackPressed();
    }

    private void readStoryIdFromIntent() {
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("story_id_value")) {
                String storyIdText = intent.getStringExtra("story_id_value");
                if (storyIdText != null) {
                    // Non-numeric text makes parseInt throw; the catch below swallows it and
                    // storyId keeps 0.
                    storyId = Integer.parseInt(storyIdText);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
