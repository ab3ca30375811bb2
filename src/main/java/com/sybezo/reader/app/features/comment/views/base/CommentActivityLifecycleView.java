/*
 * Frame layout that acts as a screen inside a BaseActivity, passing lifecycle, menu, navigation
 * and result calls between the view and its host. Window focus and visibility changes map to
 * onResume and onPause. Attaching to a window runs onCreate, which takes the activity's intent
 * unless setIntent supplied one first. startActivityForResult registers the view for result
 * callbacks, and onActivityResult removes it again.
 */
package com.sybezo.reader.app.features.comment.views.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.CallbackActivity;

public class CommentActivityLifecycleView extends FrameLayout implements CallbackActivity.ActivityonResultCallback {
    protected Context mContext;
    protected boolean isViewCreated;
    protected BaseActivity toolBarActivity;
    protected Intent mIntent;

    /**
     * This is the constructor layout inflation uses. The context must be a BaseActivity, or the
     * cast throws ClassCastException.
     */
    public CommentActivityLifecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        toolBarActivity = (BaseActivity) mContext;
    }

    public CommentActivityLifecycleView(BaseActivity toolBarActivity) {
        super(toolBarActivity);
        this.toolBarActivity = toolBarActivity;
        mContext = toolBarActivity;
    }

    /**
     * called on onVisibilityChanged and onWindowFocusChanged.
     */
    public void onPause() {

    }

    /**
     * called on onVisibilityChanged and onWindowFocusChanged.
     */
    public void onResume() {

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE both count as a pause. Changes to ancestors also arrive here, so
        // together with focus changes, onResume or onPause can run several times in a row.
        if (visibility == VISIBLE) {
            onResume();
        } else {
            onPause();
        }
    }

    /**
     * called on onAttachedToWindow in the view.
     */
    public void onCreate(Bundle savedInstanceState) {
        // An intent given through setIntent before attaching takes priority over the host
        // activity's intent.
        if (mIntent == null) {
            mIntent = toolBarActivity.getIntent();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onViewAttached();
    }

    protected void onViewAttached() {
        // No bundle is passed, so onCreate overrides receive null.
        onCreate(null);
    }

    public void onBackPressed() {
        toolBarActivity.finish();
    }

    protected void finish() {
        toolBarActivity.finish();
    }

    protected void startActivity(Intent intent) {
        toolBarActivity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        toolBarActivity.startActivityForResult(intent, requestCode);
        // Registers after the launch so the host can send the result back to this view.
        toolBarActivity.registerOnActivityResultCallback(this);
    }

    /**
     * Unregistering here ends the pairing started in startActivityForResult. An override that
     * skips super leaves the view registered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //unregister callback
        toolBarActivity.unRegisterOnActivityResultCallback(this);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled, and it acts as back. Other items return false
        // so the caller can handle them.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    public void setWrapperContentView(int resource) {
        // Inflates the layout into this view and attaches it as children.
        toolBarActivity.getLayoutInflater().inflate(resource, this, true);

    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    protected Intent getIntent() {
        return mIntent;
    }

    protected void expandToolbar() {

    }

}
