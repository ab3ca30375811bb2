/*
 * Runs a requested action only after the SSO check reports a signed-in user, and opens
 * LoginSignUpActivity first when there is none. startAction stores the intent, reads the action
 * code from its REQUEST_LOGIN_CODE extra, and calls TOISSOUtils.checkCurrentUser with itself as
 * the callback for onSuccess or onFailure. The host must forward its activity results to
 * onActivityResultAction. A REQUEST_LOGIN result re-checks the user, and any other code goes to
 * onActionCompleted. The add-comment flow opens CommentsAddActivity, then a comment or movie
 * review listing with its result. The context must be an Activity, because it is cast for
 * startActivityForResult.
 */
package com.sybezo.reader.app.features.detail.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.PrimeActionResultResolver;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.comment.activities.CommentsAddActivity;
import com.sybezo.reader.app.features.comment.activities.UserMovieReviewListingActivity;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;

public class ActionAfterLoginImpl implements ActionAfterLogin, BaseSSOManager.OnSSORequestWithUser {
	/**
	 * -1 means no action; only REQUEST_LOGIN_ADD_COMMENT makes onLoginSuccess do anything.
	 */
	private int currentAction = -1;
	private Context mContext;
	private PrimeActionResultResolver mPrimeActionResultResolver;

	public ActionAfterLoginImpl(Context mContext) {
		this.mContext = mContext;
		mPrimeActionResultResolver = new PrimeActionResultResolver() {
			@Override
			protected void onPrimeActivated(Context context) {
				super.onPrimeActivated(context);
				// Passes prime activation on to the overridable updateForPrimeActivated hook, so
				// subclasses can react.
				ActionAfterLoginImpl.this.updateForPrimeActivated();
			}
		};
	}
	private static final int REQUEST_LOGIN = 122;
	private Intent mExtraIntent;
	private boolean isForceLogin;

	public static final int REQUEST_LOGIN_ADD_COMMENT = 121;
	public static final String REQUEST_LOGIN_CODE = "current_login_request";

	@Override
	public void startAction(Intent mExtraIntent) {
		// Set so that a missing user or an SSO failure opens the login screen.
		isForceLogin = true;
		this.mExtraIntent = mExtraIntent;
		currentAction = mExtraIntent.getIntExtra(REQUEST_LOGIN_CODE, -1);
		TOISSOUtils.checkCurrentUser(mContext, ActionAfterLoginImpl.this);
	}

	@Override
	public void onActivityResultAction(int requestCode, int resultCode, Intent data) {
		mPrimeActionResultResolver.onActivityResultAction(mContext, requestCode, resultCode, data);
		if (requestCode != ActionAfterLoginImpl.REQUEST_LOGIN) {
			onActionCompleted(requestCode, resultCode, data);
		} else { // result - > and LOGIN success -> start regular action
			// Cleared before re-checking, so a user who is still missing after returning from
			// login does not reopen login in a loop.
			isForceLogin = false;
			TOISSOUtils.checkCurrentUser(mContext, ActionAfterLoginImpl.this);
		}
	}

    protected void updateForPrimeActivated() {
        // no code here
    }

    private void startLoginSignUpActivity() {
		Intent intent = new Intent(mContext, LoginSignUpActivity.class);
		((Activity) mContext).startActivityForResult(intent, REQUEST_LOGIN);
	}

	public void onActionCompleted(int requestCode, int resultCode, Intent data) {//override in sub class
		if (data != null && requestCode == REQUEST_LOGIN_ADD_COMMENT) {
			// Requires startAction to have run with an intent carrying a "CoomingFrom" extra; a
			// null value throws. Extras from mExtraIntent are added after data, so they win on
			// duplicate keys.
			Class<?> cls = mExtraIntent.getStringExtra("CoomingFrom").equalsIgnoreCase(
					MasterFeedConstants.MOVIE_TAG) ? UserMovieReviewListingActivity.class
					: CommentListingActivity.class;
			Intent intent = new Intent(mContext, cls);
			intent.putExtras(data);
			intent.putExtras(mExtraIntent.getExtras());
			intent.putExtra("sourse", 200);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onFailure(SSOResponse statusCode) {
		if(isForceLogin){//start login after url failed
			startLoginSignUpActivity();
		}
	}

	@Override
	public void onSuccess(User user) {
		if (user != null) {
			onLoginSuccess(currentAction);//login success , perform action
		} else {
			if(isForceLogin){//start login if user id null
				startLoginSignUpActivity();
			}
		}
	}

	public void onLoginSuccess(int currentAction) {  // override in sub class
		if (currentAction == REQUEST_LOGIN_ADD_COMMENT) {
			Intent intent = new Intent(mContext, CommentsAddActivity.class);
			intent.putExtras(mExtraIntent.getExtras());
			((Activity) mContext).startActivityForResult(intent, REQUEST_LOGIN_ADD_COMMENT);
		}
	}

}
