/*
 * Interface for starting an intent-described action and passing activity results back to it.
 */
package com.sybezo.reader.app.features.detail.interfaces;

import android.content.Intent;

public interface ActionAfterLogin {
	 void startAction(Intent mExtraIntent);
	 void onActivityResultAction(int requestCode, int resultCode, Intent data);
}
