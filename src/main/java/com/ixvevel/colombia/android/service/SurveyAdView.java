/*
 * A fixed-size survey ad view. For data type 1 (single choice) or 2 (multiple choice) it builds
 * native option lists; for any other type it shows a WebView running the item's script. commitItem
 * stores the item, tracks delivery, builds the layout with initView, fills options with setView
 * and then tracks the impression now or on later scrolls. checkedIds holds the selected goal ids.
 * The CTA turns them into vote totals, percentage result rows, a goal pixel request and a click.
 */
package com.ixvevel.colombia.android.service;

import sdk.core.ads.internal.tracking.AdImpressionTracker.ItemClicker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import dmp.internal.ads.impl.util.DmpConfigManager;

import com.ixvevel.colombia.android.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class SurveyAdView extends FrameLayout {

	public WebView mWeb;
	public LinearLayout cbGroup;
	public RadioGroup radioGroup;
	public NestedScrollView compoundScrollView;
	public TextView title;
	public Button ctaBtn;
	public NativeItem item;
	public Context mContext;
	public String itemJson;
	public String content;
	/**
	 * Raw set of the selected option ids; those ids are the goal ids assigned in
	 * setCompoundItemData, so they match SurveyObject.getGoalId.
	 */
	public HashSet checkedIds = new HashSet();
	/**
	 * Option margins set by calculateMargins before setView; topMargin is also used for the result
	 * rows.
	 */
	public int leftMargin;
	public int topMargin;

	public SurveyAdView(Context context) {
		super(context);
		this.mContext = context;
	}

	public SurveyAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public SurveyAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public SurveyAdView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.mContext = context;
	}

	public ViewTreeObserver.OnScrollChangedListener layoutScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			// The isImpressed check stops repeated tracking once the item has been impressed on an
			// earlier scroll.
			if (item != null && !item.isImpressed() && CmManager.getInstance().isVisible(SurveyAdView.this)) {
				ItemClicker.trackImpression(item);
			}
		}
	};

	private void initView() {
		float padding = mContext.getResources().getDimension(R.dimen.survey_padding);
		int paddingPx = (int) padding;
		setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
		View view = null;
		// Type 1 uses a RadioGroup with one group-level listener; type 2 uses a LinearLayout whose
		// checkboxes get their own listeners in setView.
		if (item.getDataType() == 1 || item.getDataType() == 2) {
			if (item.getDataType() == 1) {
				view = inflate(mContext, R.layout.survey_radio_layout, null);
				radioGroup = ((RadioGroup) view.findViewById(R.id.radio_group));
				radioGroup.setOnCheckedChangeListener(radioCheckListener);
			} else {
				view = inflate(mContext, R.layout.survey_cb_layout, null);
				cbGroup = ((LinearLayout) view.findViewById(R.id.cb_group));
			}

			compoundScrollView = ((NestedScrollView) view.findViewById(R.id.compound_scroll));
			compoundScrollView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Stops the enclosing scroller from taking the gesture so the option list can
					// scroll; returning false still lets the scroll view handle the touch.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
			title = ((TextView) view.findViewById(R.id.title));
			ctaBtn = ((Button) view.findViewById(R.id.cta));
			ctaBtn.setOnClickListener(this.ctaClickListener);
			title.setText(item.getTitle());
			ctaBtn.setText(item.getCtaText());

		} else {
			view = initWebView();
		}
		// Old content and selections are cleared before the new layout goes in, so a recommitted
		// item starts with nothing selected.
		removeAllViews();
		checkedIds.clear();
		addView(view);
		// Registers the view under the item's UID with its ad manager, or with the shared
		// CmManager when none was given.
		if (item.getAdManager() != null) {
			item.getAdManager().addView(item.getUID(), this);
		} else {
			CmManager.getInstance().addView(item.getUID(), this);
		}
	}

	private View initWebView() {

		mWeb = new WebView(mContext);
		try {
			// Third-party cookies are enabled on Lollipop and later; any failure is ignored and
			// the page still loads.
			if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
				if (!android.webkit.CookieManager.getInstance().acceptThirdPartyCookies(mWeb)) {
					android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
				}
			}
		} catch (Throwable e) {
		}

		// itemJson must be set before loading, because SurveyWebViewClient passes it to the page
		// once it finishes.
		itemJson = item.toJSONObjectString();
		content = item.getScript();
		setWebViewProperty();
		mWeb.loadDataWithBaseURL(null, this.content, "text/html; charset=utf-8", "utf-8", null);
		return mWeb;
	}

	public RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// A radio group allows one choice, so the set is reset to the newly checked id.
			checkedIds.clear();
			checkedIds.add(checkedId);
		}
	};
	public CompoundButton.OnCheckedChangeListener cbCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				checkedIds.add(buttonView.getId());
			} else {
				checkedIds.remove(buttonView.getId());
			}

		}
	};

	public OnClickListener ctaClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Submitting with nothing selected only shows a prompt and changes nothing.
			if (checkedIds.size() == 0) {
				Toast.makeText(mContext, "Please select option", Toast.LENGTH_SHORT).show();
			} else {
				// The total is raised by the number of selected options before the rows are built,
				// so the percentages use the new total as divisor.
				item.incrementSurveySum(checkedIds.size());
				ViewGroup vp;

				if (item.getDataType() == 1) {
					vp = radioGroup;
				} else {
					vp = cbGroup;
				}

				// The option buttons are replaced in place by result rows in the same container.
				vp.removeAllViews();

				ArrayList<SurveyObject> objects = item.getSurveyObjects();

				for (int i = 0; i < objects.size(); i++) {
					SurveyObject object = objects.get(i);

					// Selected options call clicked() before their row is built and get the
					// highlighted bar.
					if (checkedIds.contains(object.getGoalId())) {
						object.clicked();
						addResultItemView(vp, object, true);
					} else {
						addResultItemView(vp, object, false);
					}

				}

				ctaBtn.setText("Thank you");
				ctaBtn.setEnabled(false);
				StringBuilder builder = new StringBuilder();

				// Joins the ids with commas, for example "4,7", in the set's iteration order,
				// which HashSet does not fix.
				java.util.Iterator iteratorIds = checkedIds.iterator();
				while (iteratorIds.hasNext()) {
					if (builder.length() != 0) {
						builder.append(",");
					}
					builder.append(iteratorIds.next());
				}

				// The {goal_id} placeholder in the survey pixel URL is replaced by the joined ids.
				String pixelUrl = item.getSurveyPixel().replace("{goal_id}", builder.toString());

				DmpConfigManager.trackUrl(pixelUrl, 5, "Goal reported", item.isOffline());

				ItemClicker.handleClick(item, false);
			}

		}
	};

	private void addResultItemView(ViewGroup vp, SurveyObject object, boolean checked) {


		View itemView = inflate(mContext, R.layout.survey_result_item_layout, null);
		TextView resultText = (TextView) itemView.findViewById(R.id.result_text);
		ProgressBar pb = (ProgressBar) itemView.findViewById(R.id.pb);
		TextView pbText = (TextView) itemView.findViewById(R.id.pbtext);
		if (checked) {
			if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
				pb.setProgressDrawable(mContext.getDrawable(R.drawable.survey_progress_select_drawable));
			} else {
				pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.survey_progress_select_drawable));
			}
		}


		resultText.setText(object.getTitle());

		// Integer percentage that truncates: a count of 3 with a total of 12 gives 25, and a count
		// of 1 with a total of 7 gives 14.
		int progress = object.getCount() * 100 / item.getSurveySum();

		// Animated progress exists only from API 24; older versions set the value directly.
		if (VERSION.SDK_INT >= VERSION_CODES.N) {
			pb.setProgress(progress, true);
		} else {
			pb.setProgress(progress);
		}

		pbText.setText(progress + "%");


		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, this.topMargin, 0, 0);
		vp.addView(itemView, params);


	}

	/**
	 * Unlike ParallaxAdView, a non-native item here throws ClassCastException to the caller.
	 */
	public void commitItem(Item item) {

		NativeItem natItem = (NativeItem) item;

		if (natItem.getItemResponse() == null) {
			return;
		}

		this.item = natItem;
		if (!ItemClicker.isDeliveryTracked(natItem.getItemResponse(), natItem)) {
			if (!natItem.isDEventTriggered()) {
				ItemClicker.trackDelivery(natItem);
			}
		}
		initView();
		setView();

		// If the impression is not yet tracked, it is tracked now when visible. Either way the
		// scroll listener is added so it can be caught on a later scroll.
		if (!ItemClicker.isImpressionTracked(natItem.getItemResponse(), natItem, this)) {
			if (!natItem.isImpressed() && CmManager.getInstance().isVisible(this)) {
				ItemClicker.trackImpression(natItem);
			}
			this.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
		}

	}

	/**
	 * Same as commitItem(Item) except the response is bound to the given ad manager first.
	 */
	public void commitItem(Item item, ColombiaAdManager adMan) {

		NativeItem natItem = (NativeItem) item;

		if (natItem.getItemResponse() == null) {
			return;
		}
		natItem.getItemResponse().setAdManager(adMan);
		this.item = natItem;
		if (!ItemClicker.isDeliveryTracked(natItem.getItemResponse(), natItem)) {
			if (!natItem.isDEventTriggered()) {
				ItemClicker.trackDelivery(natItem);
			}
		}
		initView();
		setView();

		if (!ItemClicker.isImpressionTracked(natItem.getItemResponse(), natItem, this)) {
			if (!natItem.isImpressed() && CmManager.getInstance().isVisible(this)) {
				ItemClicker.trackImpression(natItem);
			}
			this.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
		}

	}

	/**
	 * Any listener passed in is ignored and cleared; clicks are reported only through the CTA.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(null);
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Replaces whatever size the parent gave with the survey_width and survey_height
		// dimensions. This needs layout params to be present when the view is attached.
		ViewGroup.LayoutParams params = getLayoutParams();
		float width = mContext.getResources().getDimension(R.dimen.survey_width);
		float height = mContext.getResources().getDimension(R.dimen.survey_height);

		params.width = (int) width;
		params.height = (int) height;
		setLayoutParams(params);
	}

	private class SurveyWebViewClient extends WebViewClient {
		public void onPageFinished(WebView view, String url) {
			// page is loaded, pass the item data to its script
			StringBuilder builder = new StringBuilder();
			// Calls the page's setColombiaSDKData function, passing the item JSON inline as its
			// argument.
			view.loadUrl(builder.append("javascript:setColombiaSDKData(").append(itemJson).append(")").toString());

		}

	}

	private class MoveTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Consumes move events so the WebView itself does not scroll; taps and other events
			// pass through.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				return true;
			}

			return false;
		}

	}

	private void setCompoundItemData(CompoundButton button, SurveyObject object, int i) {
		button.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.NORMAL));
		// The goal id becomes the view id, which is how the check listeners and the CTA map
		// selections back to survey objects.
		button.setId(object.getGoalId());
		button.setText(object.getTitle());
	}

	private void setView() {
		ArrayList<SurveyObject> objects = item.getSurveyObjects();

		// Margins must be computed before the options are laid out, since every option uses them.
		calculateMargins(objects.size());

		// Only types 1 and 2 create option views; the WebView type adds nothing here.
		if (item.getDataType() == 1) {
			radioGroup.removeAllViews();
			for (int i = 0; i < objects.size(); i++) {
				RadioButton radio = new RadioButton(mContext);
				setCompoundItemData(radio, objects.get(i), i);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params.setMargins(this.leftMargin, this.topMargin, 0, 0);
				radioGroup.addView(radio, params);
			}
		} else if (item.getDataType() == 2) {
			cbGroup.removeAllViews();
			for (int i = 0; i < objects.size(); i++) {
				CheckBox cb = new CheckBox(mContext);
				setCompoundItemData(cb, objects.get(i), i);
				cb.setOnCheckedChangeListener(cbCheckedChangeListener);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params.setMargins(this.leftMargin, this.topMargin, 0, 0);
				cbGroup.addView(cb, params);
			}
		}
	}

	public void setWebViewProperty() {

		WebSettings webSettings = mWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// JavaScript, DOM storage and automatic window opening are enabled so the survey script
		// can run. Media may autoplay without a user gesture from JELLY_BEAN_MR1.
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDomStorageEnabled(true);

		if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR1) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		mWeb.setVerticalScrollBarEnabled(false);
		mWeb.setHorizontalScrollBarEnabled(false);

		// this statement is needed to make the
		// webview support transparency
		mWeb.setBackgroundColor(0x00000000);
		mWeb.setWebChromeClient(new WebChromeClient());
		mWeb.setWebViewClient(new SurveyWebViewClient());
		mWeb.setOnTouchListener(new MoveTouchListener());

	}

	public void calculateMargins(int count) {
		this.leftMargin = ((int) mContext.getResources().getDimension(R.dimen.survey_left_margin));
		// More than two options get the smaller top margin so the list fits the fixed height; one
		// or two use the larger margin.
		if (count > 2) {
			this.topMargin = ((int) mContext.getResources().getDimension(R.dimen.survey_top_margin_smaller));
		} else {
			this.topMargin = ((int) mContext.getResources().getDimension(R.dimen.survey_top_margin_larger));
		}
	}
}
