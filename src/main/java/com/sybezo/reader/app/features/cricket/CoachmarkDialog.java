/*
 * Shows a transparent, wrap-content popup built from the coachmark layout over an anchor view, and
 * closes it when the cross button is tapped. The constructor runs init, which builds the popup, so
 * show can be called right after construction.
 */
package com.sybezo.reader.app.features.cricket;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.mum.reader.R;

public class CoachmarkDialog implements OnDismissListener {

	private PopupWindow mCoachMarkPopup;
	private static final int DISMISS_CAUSE_TOUCH_OUTSIDE = 2;
	private static final int DISMISS_CAUSE_GOT_IT = 1;
	private int dismiss_cause;
	private View mView;
	private ImageView mBtnGotIt;
	private Context mContext;

	public CoachmarkDialog(Context mContext) {
		this.mContext = mContext;
		init();
	}

	public void init() {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout's root size params are not applied; the popup
		// sizes it with wrap content instead.
		mView = inflater.inflate(R.layout.layout_coachmark, null);
		mBtnGotIt = mView.findViewById(R.id.crossBtn);

		// The listener reads mCoachMarkPopup when clicked, not when created, so assigning the
		// popup a few lines below is enough.
		mBtnGotIt.setOnClickListener(view -> {
			dismiss_cause = DISMISS_CAUSE_GOT_IT;
			mCoachMarkPopup.dismiss();
		});

		mCoachMarkPopup = new PopupWindow(mContext);
		mCoachMarkPopup.setContentView(mView);
		mCoachMarkPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mCoachMarkPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// With a transparent background only the inflated layout's own drawing is visible.
		mCoachMarkPopup.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		mCoachMarkPopup.setOnDismissListener(this);
		mCoachMarkPopup.setOutsideTouchable(false);

	}

	public void show(View anchorView) {
		// Below KitKat this method does nothing, so the popup only appears on API 19 and higher.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mCoachMarkPopup.showAsDropDown(anchorView, 0, 0, Gravity.CENTER_HORIZONTAL);
			mCoachMarkPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onDismiss() {

	}

}
