/*
 * Declares an empty AppCompatActivity that adds nothing to its parent's behaviour.
 */
package com.sybezo.reader.activities;

import androidx.appcompat.app.AppCompatActivity;

public class SplashAppLinkActivity extends AppCompatActivity {

}
