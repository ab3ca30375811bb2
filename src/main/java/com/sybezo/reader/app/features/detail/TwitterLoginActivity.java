/*
 * Builds its layout in code: a TwitterLoginButton centred in a FrameLayout. Its callback finishes
 * the screen with RESULT_OK on success, or shows the error in a toast and finishes with
 * RESULT_CANCELED. The button starts the sign-in flow itself, and the outcome arrives through
 * onActivityResult, which must be forwarded to the button for either callback to fire.
 */
package com.sybezo.reader.app.features.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * Twitter sign-in, opened when liking a tweet in a story needs it: the result is RESULT_OK once
 * signed in, else RESULT_CANCELED.
 */
public class TwitterLoginActivity extends AppCompatActivity {
    private TwitterLoginButton mLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginButton = new TwitterLoginButton(this);
        mLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(TwitterLoginActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(mLoginButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is required. Without it the button never learns the sign-in outcome and
        // neither callback runs.
        mLoginButton.onActivityResult(requestCode, resultCode, data);
    }
}
