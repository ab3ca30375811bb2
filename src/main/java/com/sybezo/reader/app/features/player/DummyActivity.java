/*
 * Activity that finishes itself at once in onCreate, so it shows nothing.
 */
package com.sybezo.reader.app.features.player;

import android.app.Activity;
import android.os.Bundle;

public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
