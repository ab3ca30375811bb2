/*
 * Base fragment for a selection action mode. It hides the grid menu area when created, and it
 * inflates the selected_menu actions and a custom title view into the mode. A remove click becomes
 * onTOIActionItemDeleteClicked, followed by finishing the mode. Subclasses keep
 * mSelectedItemsCount up to date and supply the created, prepared and destroyed hooks; the count
 * is shown when the mode is prepared and reset to zero when the mode ends.
 */
package com.sybezo.reader.app.common.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;

import com.mum.reader.R;

public abstract class ToiActionModeFragment extends BaseFragment implements ActionMode.Callback {

	/**
	 * Updated by subclasses; while it is zero, onPrepareActionMode leaves the selection text
	 * unchanged.
	 */
	protected int mSelectedItemsCount = 0;

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_remove:
			onTOIActionItemDeleteClicked();
			// Finishing ends the mode, which calls onDestroyActionMode and resets the count.
			mode.finish();
			return true;
		}
		// Any other item is left unhandled by this class.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The null check covers hosts whose layout has no menu_top view.
		View v = getActivity().findViewById(R.id.menu_top);
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.selected_menu, menu);
		View mCustomView = getActivity().getLayoutInflater().inflate(R.layout.bookmark_action_mode_custom_view, null);
		mode.setCustomView(mCustomView);
		// mode.getCustomView() is set as the custom view in onCreateActionMode; onPrepareActionMode relies on
		// it to find selection_text.
		mode.getCustomView().setVisibility(View.VISIBLE);
		return onToiActionModeCreated(mode, menu);
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		mSelectedItemsCount = 0;
		onToiActionModeDestroyed(mode);
	}

	protected abstract void onTOIActionItemDeleteClicked();

	protected abstract boolean onToiActionModeCreated(ActionMode mode, Menu menu);

	protected abstract void onToiActionModeDestroyed(ActionMode mode);

	protected abstract boolean onToiActionModePrepared(ActionMode mode, Menu menu);

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

		// Example: a count of 3 sets the text to "3 Selected".
		if (mSelectedItemsCount > 0) {
			((TextView) mode.getCustomView().findViewById(R.id.selection_text)).setText(mSelectedItemsCount + " Selected");
		}
		return onToiActionModePrepared(mode, menu);
	}
}
