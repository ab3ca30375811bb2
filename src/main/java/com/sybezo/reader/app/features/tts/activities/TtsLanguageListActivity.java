/*
 * Shows the text-to-speech locales reported by TTSManager as a vertical list. onCreate builds the
 * views and adapter once, and each onResume fetches the list again. During the fetch a progress
 * bar replaces the list. The callback then replaces the adapter's contents and shows the list.
 */
package com.sybezo.reader.app.features.tts.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.features.tts.LanguageListAdapter;
import com.sybezo.reader.app.features.tts.LocaleListFetcher;
import com.sybezo.reader.app.features.tts.TTSManager;
import com.sybezo.reader.app.features.tts.ValidatedLocale;

import java.util.ArrayList;

public class TtsLanguageListActivity extends ToolBarActivity {

    private RecyclerView mRvLanguageList;
    private LanguageListAdapter mLanguageListAdapter;
    private ProgressBar mProgressBar;

    private void initUi() {
        setToolbarTitle(getString(R.string.tts_title_accent));
        mRvLanguageList = findViewById(R.id.rvLanguageList);
        mProgressBar = findViewById(R.id.progressBar);
        mRvLanguageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLanguageListAdapter = new LanguageListAdapter(this);
        mRvLanguageList.setAdapter(mLanguageListAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_tts_languages);
        initUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list stays hidden until the fetch callback runs, so entries from an earlier visit
        // are not shown while the new list loads.
        mProgressBar.setVisibility(View.VISIBLE);
        mRvLanguageList.setVisibility(View.GONE);
        TTSManager.getInstance().fetchLocaleList(new LocaleListFetcher() {
            @Override
            public void onLanguageListFetched(ArrayList<ValidatedLocale> validatedLanguageList) {
                if (mLanguageListAdapter != null) {
                    // The adapter's list is cleared, its selection reset, and then refilled, so
                    // the new list fully replaces the old one instead of being appended to it. The
                    // views are swapped back even when the adapter is null.
                    mLanguageListAdapter.getLocaleList().clear();
                    mLanguageListAdapter.resetSelectPos();
                    mLanguageListAdapter.getLocaleList().addAll(validatedLanguageList);
                    mLanguageListAdapter.notifyDataSetChanged();
                }
                mProgressBar.setVisibility(View.GONE);
                mRvLanguageList.setVisibility(View.VISIBLE);
            }
        });
    }
}
