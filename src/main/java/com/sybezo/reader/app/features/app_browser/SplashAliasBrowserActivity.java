/*
 * Empty activity whose component AppBrowserUtil enables or disables by class name.
 */
package com.sybezo.reader.app.features.app_browser;

import androidx.appcompat.app.AppCompatActivity;

public class SplashAliasBrowserActivity extends AppCompatActivity {}
