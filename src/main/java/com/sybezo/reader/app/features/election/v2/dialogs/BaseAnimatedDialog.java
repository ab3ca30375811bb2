/*
 * Dialog base that sets the DialogTransition style as the window animation in both constructors.
 * Every subclass, whether or not it passes a theme, opens and closes with that transition.
 */
package com.sybezo.reader.app.features.election.v2.dialogs;

import android.content.Context;
import android.view.WindowManager;

import com.mum.reader.R;

public class BaseAnimatedDialog extends BaseDialog {


	public BaseAnimatedDialog(Context context) {
		super(context);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		params.windowAnimations = R.style.DialogTransition;

	}

	public BaseAnimatedDialog(Context context, int themeResId) {
		super(context, themeResId);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		params.windowAnimations = R.style.DialogTransition;

	}
}
