/*
 * Shows the full title and description of one submission passed in as a Parcelable under the extra
 * "KEY_DATA". onCreate colours the status bar, sets up the toolbar and fills both text views from
 * the intent. onStart then reports an analytics screen whose path ends with the displayed title,
 * so it depends on onCreate having filled titleView first.
 */
package com.mellabex.citizenreportersdk.views;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mellabex.R;
import com.mellabex.citizenreportersdk.AnalyticsTracker;
import com.mellabex.citizenreportersdk.models.response_model.Value;

public class UploadedNews extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView descriptionView;

    private TextView titleView;

    private void showNewsFrom(Intent intent) {
        // With no intent or no "KEY_DATA" extra, the views keep their layout text.
        if (intent != null && intent.hasExtra("KEY_DATA")) {
            Value value = intent.getParcelableExtra("KEY_DATA");
            if (value != null) {
                // Html.fromHtml turns markup in the title and description into styled text instead
                // of showing raw tags.
                titleView.setText(Html.fromHtml(value.getTitle()));
                descriptionView.setText(Html.fromHtml(value.getDescription()));
                // Lets the description TextView scroll long text by itself, without an enclosing
                // scroll container.
                descriptionView.setMovementMethod(new ScrollingMovementMethod());
            }
        }
    }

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

    @Override
    public void onClick(View v) {
        // Toolbar navigation clicks behave like the back key and close the screen.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uploadednews_layout);

        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.toi_action_bar));
        }

        descriptionView = findViewById(R.id.tvdescriptionfull);
        titleView = findViewById(R.id.tvtitlefull);
        initToolBar();
        showNewsFrom(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy so the finished activity no longer holds its view
        // references.
        descriptionView = null;
        titleView = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the title as rendered, so HTML tags are already stripped; without "KEY_DATA" the
        // path ends with the layout's own title text.
        String screenName = titleView.getText().toString();
        screenName = "/CitizenReporter/my-submissions/" + screenName;
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }

}
