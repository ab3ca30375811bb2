/*
 * Builds a single-choice dialog for text size, preselecting the stored index. A selection stores
 * both the index and a derived size, logs analytics and DMP events, updates the font tags,
 * dismisses the dialog, and then forwards the choice to the callback. The stored context is
 * cleared on dismiss.
 */
package com.sybezo.reader.app.features.detail.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;

public class FontSelectDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	private DialogInterface.OnClickListener mCallback;
	private String[] fonts;
	private Context mContext;
	public FontSelectDialog(final Context context,DialogInterface.OnClickListener callback){
		super(context,getThemeResId());
		this.mContext = context;
		fonts = context.getResources().getStringArray(R.array.font_arr);
		this.mCallback = callback;
		this.setOnDismissListener(this);
		int select = TOISharedPreferenceUtil.getIntPrefrences(context, "SETTINGS_TEXTSIZE", 1);
		// Both an unset preference and an index outside font_arr resolve to 1.
		if(select >= fonts.length || select < 0)
		{
			select =1;
		}
		this.setTitle(context.getResources().getString(R.string.text_setting_textsize)).setSingleChoiceItems(fonts, select, this);
		this.setNegativeButton(mContext.getResources().getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// create() builds the dialog but does not show it; the caller shows it.
		this.create();
	}

	private static int getThemeResId(){
		// Uses the dark picker style while the night theme is active, and the default style
		// otherwise.
		if(ThemeChanger.getCurrentTheme()==R.style.NightModeTheme){
			return R.style.font_picker_dark;
		}else {
			return R.style.font_picker_default;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TOISharedPreferenceUtil.writeToPrefrences(mContext, "SETTINGS_TEXTSIZE", which);
		String label = fonts[which];
		// Index 0 maps to 5, index 2 to 14, and any other index to 9; for example, which = 1
		// stores 9.
		int size = which==0?5:(which==2?14:9);
		TOISharedPreferenceUtil.writeToPrefrences(mContext, "SETTINGS_DEFAULT_TEXTSIZE", size);
		AnalyticsManager.getInstance().updateAnalyticGtmEvent("fontsize_tweaked", "Android", label.toLowerCase());
		DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.FONT_SIZE_CHANGED, label.toLowerCase());
		UAirshipUtil.setFontUATags(which);
		dialog.dismiss();
		// The callback runs after the dismiss, with the same dialog and index.
		if(this.mCallback!=null){
			mCallback.onClick(dialog,which);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		mContext = null;
	}

}
