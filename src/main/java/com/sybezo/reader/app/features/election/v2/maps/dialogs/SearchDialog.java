/*
 * Runs a full-screen search over the states and constituencies in the first year entry of a
 * DataHub. onCreate inflates the layout and calls init, which finds the views and starts
 * CreateSearchDataTask; that task appends header and main rows to data in the background, copies
 * the result to originalData, and shows it if the dialog is still up. Each text change trims the
 * query and toggles the search and clear buttons. An empty query shows originalData at once, and
 * any other query goes to SearchHandler, whose delayed MESSAGE_SEARCH makes onHandleMessage filter
 * originalData into a new data list. Picking a row passes it to the SearchInteractionListener and
 * dismisses the dialog.
 */
package com.sybezo.reader.app.features.election.v2.maps.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.features.election.v2.dialogs.BaseAnimatedDialog;
import com.sybezo.reader.app.features.election.v2.maps.SearchHandler;
import com.sybezo.reader.app.features.election.v2.maps.adapters.RegionSearchAdapter;
import com.sybezo.reader.app.features.election.v2.model.Constituency;
import com.sybezo.reader.app.features.election.v2.model.DataHub;
import com.sybezo.reader.app.features.election.v2.model.State;
import com.sybezo.reader.app.features.election.v2.utils.DataHubConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class SearchDialog extends BaseAnimatedDialog implements
        TextWatcher, TextView.OnEditorActionListener, View.OnClickListener, SearchHandler.OnSearchMessageHandler,
        DialogInterface.OnDismissListener, RegionSearchAdapter.OnItemClickedListener, DialogInterface.OnShowListener {

    private DataHub dataHub;
    /**
     * Compared with DataHubConstants.VIEW_TYPE_NATIONAL in the background build: national adds a
     * States section before Constituencies, and any other value builds Constituencies only. It
     * also picks the analytics path in onCreate.
     */
    private int dataHubViewType;
    private String regionName;
    private SearchInteractionListener searchInteractionListener;

    private ViewGroup searchContainer;
    private EditText mSearchEditText;
    private ImageButton dialogCancelBtn;
    private ImageButton searchBtn, searchCancelBtn;
    private RecyclerView rvSearchResults;
    private RegionSearchAdapter mSearchAdapter;
    private SearchHandler mSearchHandler;
    /**
     * Holds the trimmed query; it is empty until the user types, and it is read both by the filter
     * pass and by the adapter in setAdapter.
     */
    private String mCurrentQuery = "";

    /**
     * originalData is the full row list, set once when the background build finishes; data is what
     * the adapter gets, which is the list being built, originalData itself, or a filtered copy.
     */
    private ArrayList<SearchItem> originalData, data;
    private FrameLayout errorContainer;
    private ProgressBar progressBar;

    public SearchDialog(Context context, DataHub dataHub, int dataHubViewType, String regionName, SearchInteractionListener searchInteractionListener) {
        super(context, R.style.Dialog_FullScreen);
        this.dataHub = dataHub;
        this.dataHubViewType = dataHubViewType;
        this.regionName = regionName;
        this.searchInteractionListener = searchInteractionListener;
    }

    private void initData() {
        // Fresh list that CreateSearchDataTask appends to through the field; 1024 is only the
        // starting capacity.
        data = new ArrayList<>(1024);

        // The spinner stays visible until setAdapter hides it.
        progressBar.setVisibility(View.VISIBLE);

        new CreateSearchDataTask(this).execute();
    }

    private void initViews() {
        // SOFT_INPUT_ADJUST_NOTHING lets the keyboard cover the results instead of resizing or
        // panning the window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        progressBar = (ProgressBar) findViewById(R.id.search_progress_bar);
        dialogCancelBtn = (ImageButton) findViewById(R.id.cancel_btn);
        rvSearchResults = (RecyclerView) findViewById(R.id.search_results_list);

        searchContainer = (ViewGroup) findViewById(R.id.search_view_container);
        mSearchEditText = searchContainer.findViewById(R.id.et_search);
        searchBtn = searchContainer.findViewById(R.id.search_view_btn);
        searchCancelBtn = searchContainer.findViewById(R.id.search_cancel_btn);

        mSearchEditText.addTextChangedListener(this);
        mSearchEditText.setOnEditorActionListener(this);
        mSearchEditText.setOnClickListener(this);
        searchCancelBtn.setOnClickListener(this);
        dialogCancelBtn.setOnClickListener(this);

        // The default delay (200 ms) is handed to SearchHandler, so a burst of keystrokes leads to
        // one filter pass.
        mSearchHandler = new SearchHandler(this, SearchHandler.DEFAULT_SEARCH_DELAY);

        rvSearchResults.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Hides the spinner, then builds the adapter on the first call and reuses it after that,
     * passing the current rows and query each time.
     */
    private void setAdapter() {
        progressBar.setVisibility(View.GONE);

        if (mSearchAdapter == null) {
            mSearchAdapter = new RegionSearchAdapter(mContext, this);
            mSearchAdapter.setData(data, mCurrentQuery);
            rvSearchResults.setAdapter(mSearchAdapter);
        } else {
            mSearchAdapter.setData(data, mCurrentQuery);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty query shows the search icon; any text shows the clear button instead, which empties
     * the field through onClick.
     */
    private void toggleSearchAndCancelBtn(String query) {
        if (TextUtils.isEmpty(query)) {
            searchBtn.setVisibility(View.VISIBLE);
            searchCancelBtn.setVisibility(View.GONE);
        } else {
            searchBtn.setVisibility(View.GONE);
            searchCancelBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreate after setContentView; initViews must come before initData because
     * initData uses progressBar.
     */
    @Override
    public void init() {
        super.init();
        Window window = getWindow();
        // MATCH_PARENT on both sides, together with the full-screen style passed to the
        // constructor, makes the dialog cover the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

        initViews();
        initData();
    }

    /**
     * A single listener serves three views, told apart by their id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // dismiss_cause records why the dialog closed: cancel for the cancel button, auto
                // for an item pick.
                dismiss_cause = DISMISS_CAUSE_CANCEL;
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);

                // The keyboard is hidden before dismiss, while the edit text still has its window
                // token.
                dismiss();
                break;
            case R.id.et_search:
                mSearchEditText.setCursorVisible(true);
                break;
            case R.id.search_cancel_btn:
                // Clearing the text fires afterTextChanged with an empty query, which brings back
                // the full list.
                mSearchEditText.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_election_search_dialog);
        init();
        setOnShowListener(this);

        // The path is built from the view type and region name, e.g. a state view with regionName
        // "Kerala" gives "Datahub/state/Kerala/search", and an empty name gives
        // "Datahub/state/search".
        String screenName = "";
        if (dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
            screenName="Datahub/"+"national/";
        } else if (dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
            screenName="Datahub/"+"state/";
        } else {
            screenName="Datahub/"+"constituency/";
        }

        screenName = screenName+ regionName +(!TextUtils.isEmpty(regionName) ? "/" : "")+"search";
        GoogleAnalyticsManager.getInstance().updateAnalytics(screenName);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // -1 means that no cause was recorded; a dismiss that did not come through the cancel
        // button or an item pick is counted as a touch outside.
        if (dismiss_cause == -1) {
            dismiss_cause = DISMISS_CAUSE_TOUCH_OUTSIDE;

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // mSearchHandler.clear() is called before the action is checked.
        mSearchHandler.clear();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (TextUtils.isEmpty(v.getText().toString())) {
                // A search action on an empty field returns false so the default editor handling
                // runs; any other action, or a non-empty search, is consumed and returns true.
                return false;
            }
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void onHandleMessage(int what) {
        // MESSAGE_SEARCH is the delayed filter pass. It does nothing until the background build
        // has set originalData.
        if (what == SearchHandler.MESSAGE_SEARCH) {
            // A delayed pass that arrives before the background build has finished does nothing.
            if (originalData == null) {
                return;
            }
            // The filtered rows go into a new list, so originalData stays whole and an empty query
            // can restore it.
            data = new ArrayList<>(16);
            // search in data
            SearchItem currentHeader = null;
            boolean isAddedHeader = false;
            for (SearchItem searchItem : originalData) {
                if (searchItem.getType() != SearchItem.TYPE_MAIN_ITEM) {
                    currentHeader = searchItem;
                    isAddedHeader = false;
                    continue;
                }
                // Both sides are lowercased, so the match ignores case and can sit anywhere in the
                // title.
                if (searchItem.getTitle().toLowerCase().contains(mCurrentQuery.toLowerCase())) {
                    if (!isAddedHeader) {
                        data.add(currentHeader);
                        isAddedHeader = true;
                    }
                    data.add(searchItem);
                }
            }

            // If SearchHandler already holds another MESSAGE_SEARCH, a newer keystroke is waiting,
            // so this result is not shown and the next pass replaces it.
            if (!mSearchHandler.hasMessages(SearchHandler.MESSAGE_SEARCH)) {
                setAdapter();
            }
        }
    }

    @Override
    public void onItemClicked(SearchItem item) {

        if (searchInteractionListener != null) {
            searchInteractionListener.onItemClicked(item);
        }
        // The cause is set after the listener has run and before dismiss, so onDismiss sees it as
        // already set.
        dismiss_cause = DISMISS_CAUSE_AUTO;
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString();
        if (query == null) {
            return;
        }
        // Trimming means a query of only spaces counts as empty.
        query = query.trim(); // remove spaces from both side.

        toggleSearchAndCancelBtn(query);

        mCurrentQuery = query;
        // An empty query shows the full list at once without a delayed pass; a non-empty one waits
        // for SearchHandler to deliver MESSAGE_SEARCH to onHandleMessage.
        if (query.isEmpty()) {
            if (originalData != null) {
                data = originalData;
                setAdapter();
            } else {
                data = new ArrayList<>(256);
            }
        } else {
            mSearchHandler.search();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        mSearchEditText.setCursorVisible(true);
        mSearchEditText.requestFocus();

        // The keyboard is requested 100 ms after the dialog shows, once focus has already been
        // asked for on the edit text.
        Handler handler=new Handler();
        handler.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mSearchEditText, 0);
        }, 100);
    }

    /**
     * A static class holding only a WeakReference, so the running task does not keep the dialog
     * reachable; if the dialog has been collected, both steps stop early.
     */
    private static class CreateSearchDataTask extends AsyncTask {

        private WeakReference<SearchDialog> searchDialogWeakReference;

        CreateSearchDataTask(SearchDialog searchDialog) {
            searchDialogWeakReference = new WeakReference<>(searchDialog);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            long st = System.currentTimeMillis();
            SearchDialog searchDialog = searchDialogWeakReference.get();
            if (searchDialog == null) {
                return null;
            }
            // This local list shadows the dialog's data field; it gathers Constituency objects to
            // sort, while the rows go into searchDialog.data.
            ArrayList<Constituency> data = new ArrayList<>(1024);
            if (searchDialog.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {

                SearchItem s = new SearchItem();
                s.setType(SearchItem.TYPE_HEADER);
                s.setTitle("States");

                searchDialog.data.add(s);

                // Only the first year entry is read, so getYearData() needs at least one element.
                ArrayList<State> states = searchDialog.dataHub.getYearData().get(0).getStates();
                if (states != null) {
                    for (State state : states) {
                        s = new SearchItem();
                        s.setType(SearchItem.TYPE_MAIN_ITEM);
                        s.setTitle(state.getName());
                        s.setStateAliasName(state.getAliasName());
                        s.setRegionType(SearchItem.REGION_TYPE_STATE);
                        searchDialog.data.add(s);

                        if (state.getConstituency() == null) {
                            continue;
                        }

                        for (Constituency constituency : state.getConstituency()) {
                            // Sets the state alias on the shared Constituency object so that the
                            // row built after sorting can carry it.
                            constituency.setStateAliasName(state.getAliasName());
                            data.add(constituency);
                        }
                    }
                }

                s = new SearchItem();
                s.setType(SearchItem.TYPE_HEADER);
                s.setTitle("Constituencies");
                searchDialog.data.add(s);

                // Sorts by constituency name with String.compareTo, which is case-sensitive, so
                // rows come out in that order under the Constituencies header.
                Collections.sort(data, (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        return o1.getConstituencyName().compareTo(o2.getConstituencyName());
                    } else {
                        return -1;
                    }
                });

                for (Constituency c : data) {
                    s = new SearchItem();
                    s.setType(SearchItem.TYPE_MAIN_ITEM);
                    s.setTitle(c.getConstituencyName());
                    s.setConstituencyEcid(c.getEcid());
                    s.setStateAliasName(c.getStateAliasName());
                    s.setRegionType(SearchItem.REGION_TYPE_CONSTITUENCY);
                    searchDialog.data.add(s);
                }
            } else {
                // Outside the national view, states supply only their constituencies; no state
                // rows are added.
                ArrayList<State> states = searchDialog.dataHub.getYearData().get(0).getStates();
                if (states != null) {
                    for (State state : states) {
                        if (state.getConstituency() == null) {
                            continue;
                        }
                        for (Constituency constituency : state.getConstituency()) {
                            constituency.setStateAliasName(state.getAliasName());
                            data.add(constituency);
                        }
                    }
                }

                final SearchItem[] s = {new SearchItem()};
                s[0].setType(SearchItem.TYPE_HEADER);
                s[0].setTitle("Constituencies");
                searchDialog.data.add(s[0]);

                Collections.sort(data, (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        return o1.getConstituencyName().compareTo(o2.getConstituencyName());
                    } else {
                        return -1;
                    }
                });

                for (Constituency c : data) {
                    s[0] = new SearchItem();
                    s[0].setType(SearchItem.TYPE_MAIN_ITEM);
                    s[0].setTitle(c.getConstituencyName());
                    s[0].setConstituencyEcid(c.getEcid());
                    s[0].setStateAliasName(c.getStateAliasName());
                    s[0].setRegionType(SearchItem.REGION_TYPE_CONSTITUENCY);
                    searchDialog.data.add(s[0]);
                }
            }
            // The copy goes in last, so a non-null originalData marks a finished build; later
            // filtering makes new lists and never changes this copy.
            searchDialog.originalData = new ArrayList<>(searchDialog.data);
            // Logs how many milliseconds the build took.
            Log.d("jdoe_search", "doInBackground, "+(System.currentTimeMillis() - st));
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            SearchDialog searchDialog = searchDialogWeakReference.get();
            if (searchDialog == null) {
                return;
            }
            // The rows are shown only if the dialog is still on screen when the build ends.
            if (searchDialog.isShowing()) {
                searchDialog.setAdapter();
            }
        }
    }

    /**
     * One row of the results list: TYPE_HEADER for a section title, or TYPE_MAIN_ITEM (the
     * default, 0) for a row that can be picked. Picked rows carry a regionType of
     * REGION_TYPE_STATE or REGION_TYPE_CONSTITUENCY, the state alias, and the ecid for a
     * constituency.
     */
    public static class SearchItem extends BusinessObject {

        public static final int TYPE_MAIN_ITEM = 0;
        public static final int TYPE_HEADER = 1;

        public static final int REGION_TYPE_STATE = 10;
        public static final int REGION_TYPE_CONSTITUENCY = 11;

        private int type;
        private int constituencyEcid;
        private String title;
        private String stateAliasName;
        private int regionType;
        private BusinessObject businessObject;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public BusinessObject getBusinessObject() {
            return businessObject;
        }

        public void setBusinessObject(BusinessObject businessObject) {
            this.businessObject = businessObject;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getConstituencyEcid() {
            return constituencyEcid;
        }

        public String getStateAliasName() {
            return stateAliasName;
        }

        public int getRegionType() {
            return regionType;
        }

        public void setConstituencyEcid(int constituencyEcid) {
            this.constituencyEcid = constituencyEcid;
        }

        public void setStateAliasName(String stateAliasName) {
            this.stateAliasName = stateAliasName;
        }

        public void setRegionType(int regionType) {
            this.regionType = regionType;
        }
    }

    /**
     * Receives the row the user picked; SearchDialog calls it before dismissing itself.
     */
    public interface SearchInteractionListener {
        void onItemClicked(SearchItem searchItem);
    }
}
