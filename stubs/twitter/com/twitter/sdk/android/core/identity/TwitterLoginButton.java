// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): the sign-in button. There is no
// Twitter sign-in here: a click ends in the callback's failure with a TwitterAuthException.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.failure(new TwitterAuthException("Twitter sign-in is not available"));
                }
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /**
     * Does nothing here; Twitter Kit passes the sign-in result to its auth client.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
