/*
 * Gates VideoShowDetailActivity on Prime status, which is checked once before the parent's
 * onCreate runs.
 */
package com.sybezo.reader.app.features.videos.activity;

import android.content.Intent;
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
        // the check comes before the video screen loads its item: for anyone else the screen gets
        // no item, so the video is never asked for
        boolean isPrime = TOIPrimeUtil.getInstance().isPrimeUser();
        if (!isPrime) {
            // The Bundle cast selects replaceExtras(Bundle). Passing null removes every extra, so
            // the parent starts from an intent that carries no item data.
            setIntent(new Intent(getIntent()).replaceExtras((Bundle) null));
        }
        super.onCreate(savedInstanceState);
        // The same isPrime value decides both steps. The offer opens and this screen finishes
        // right after the parent has set up.
        if (!isPrime) {
            TOIPrimeUtil.getInstance().launchPrime(this);
            finish();
        }
    }
}
