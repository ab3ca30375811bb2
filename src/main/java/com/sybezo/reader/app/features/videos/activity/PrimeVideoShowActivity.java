package com.sybezo.reader.app.features.videos.activity;

import android.os.Bundle;

import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

/**
 * The video screen of Prime items (intent action toi.action.activity.PrimeVideoShowActivity): the
 * same player and related list as VideoShowDetailActivity, open to Prime members only; anyone
 * else is taken to the Prime offer instead.
 */
public class PrimeVideoShowActivity extends VideoShowDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TOIPrimeUtil.getInstance().isPrimeUser()) {
            TOIPrimeUtil.getInstance().launchPrime(this);
            finish();
        }
    }
}
