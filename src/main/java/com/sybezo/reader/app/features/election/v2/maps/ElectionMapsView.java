package com.sybezo.reader.app.features.election.v2.maps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.imageloader.ImageRequest;
import com.sybezo.imageloader.imageview.customviews.CircularImageView;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.toitimer.CustomTimer;
import com.sybezo.reader.app.common.toitimer.TimerListener;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.election.v2.ElectionDetailActivity;
import com.sybezo.reader.app.features.election.v2.FiltersManager;
import com.sybezo.reader.app.features.election.v2.dialogs.FilterDialog;
import com.sybezo.reader.app.features.election.v2.dialogs.YOYTrendDialog;
import com.sybezo.reader.app.features.election.v2.interfaces.DataHubInteractionListener;
import com.sybezo.reader.app.features.election.v2.interfaces.OnViewAutoRefresh;
import com.sybezo.reader.app.features.election.v2.interfaces.UpdateMapData;
import com.sybezo.reader.app.features.election.v2.maps.dialogs.CandidateListDialog;
import com.sybezo.reader.app.features.election.v2.maps.dialogs.ConstituencyListDialog;
import com.sybezo.reader.app.features.election.v2.maps.dialogs.SearchDialog;
import com.sybezo.reader.app.features.election.v2.maps.dialogs.YearDialog;
import com.sybezo.reader.app.features.election.v2.model.AllianceResult;
import com.sybezo.reader.app.features.election.v2.model.Candidate;
import com.sybezo.reader.app.features.election.v2.model.Constituency;
import com.sybezo.reader.app.features.election.v2.model.DataHub;
import com.sybezo.reader.app.features.election.v2.model.ElectionItems;
import com.sybezo.reader.app.features.election.v2.model.FilterItem;
import com.sybezo.reader.app.features.election.v2.model.PartyResult;
import com.sybezo.reader.app.features.election.v2.model.State;
import com.sybezo.reader.app.features.election.v2.model.ValueItem;
import com.sybezo.reader.app.features.election.v2.utils.DataHubConstants;
import com.sybezo.reader.app.features.election.v2.utils.DataHubManager;
import com.sybezo.reader.app.features.election.v2.views.MapSvgView;
import com.sybezo.reader.app.features.election.v2.views.RecyclerTabLayout;
import com.sybezo.reader.app.features.election.v2.views.TouchInterceptorConstraintLayout;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ElectionMapsView extends BaseItemView<ElectionMapsView.ItemViewHolder> implements OnViewAutoRefresh {
    /**
     * Width-to-height ratio applied when the map image first loads: onImageLoaded sets the height
     * to the usable width divided by 1.058, so a 1016 px wide map gets 1016 / 1.058 = 960.3,
     * stored as 960 px.
     */
    private static float MAP_WIDTH_HEIGHT_RATIO = 1.058F;
    /**
     * Public and static, so it is shared by every instance; each onBindViewHolder overwrites it
     * with the bound item's others label, leaving whatever the most recently bound card supplied.
     */
    public static String OTHERS_LABEL;
    /**
     * Drives auto refresh for the card: it registers with TimerManager and, as a lifecycle
     * observer of the host, schedules on resume and unregisters on pause and destroy. Being
     * static, it reaches the view only through a weak reference, so a pending timer does not keep
     * the view alive.
     */
    private static class DataHubTimerListener implements TimerListener, LifecycleObserver {
        /**
         * Cleared once the view is collected; onTimeExpired and removeObserver then skip their
         * work instead of touching a dead view.
         */
        private WeakReference<ElectionMapsView> mapsViewWeakReference;
        /**
         * Holder whose mBusinessObject, dptValue, lastFetchTime and electionItem decide whether to
         * schedule and what to re-fetch; held strongly, unlike the view.
         */
        private ItemViewHolder viewHolder;
        /**
         * Makes removeAutoRefreshTimer idempotent and turns an expiry that arrives after removal
         * into a no-op; it returns to false only when setAutoRefreshTimer actually schedules.
         */
        private boolean timerRemoved;
        /**
         * True between ON_PAUSE and the next setAutoRefreshTimer; the holder's onDismiss reads it
         * so that closing a dialog while the host is paused does not restart polling.
         */
        private boolean activityPaused;

        DataHubTimerListener(ItemViewHolder viewHolder, ElectionMapsView mapsView) {
            this.viewHolder = viewHolder;
            this.mapsViewWeakReference = new WeakReference<>(mapsView);
        }

        /**
         * Retargets the listener at another holder without touching the schedule; the next resume
         * or expiry reads from the new holder.
         */
        public void updateViewHolder(ItemViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        /**
         * Can be called repeatedly: only the first call after a schedule unregisters from
         * TimerManager, and later calls return at the flag check.
         */
        public void removeAutoRefreshTimer() {
            if (timerRemoved) {
                return;
            }
            Log.d("dev_timer", "ElectionMapsView, removeAutoRefreshTimer");
            // The flag is raised before unregistering, so a callback still delivered afterwards
            // returns early in onTimeExpired.
            timerRemoved = true;
            TimerManager.getInstance().unRegister(this);
        }

        /**
         * Runs on ON_RESUME and is also called directly by autoRefreshView, onFilterVisible,
         * onDismiss and fillDataHubViews; every call clears the paused flag first, even when
         * nothing gets scheduled.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void setAutoRefreshTimer() {
            activityPaused = false;

            // An already scheduled task is left alone, so repeated resumes or dialog dismissals do
            // not stack timers.
            if (TimerManager.getInstance().isTaskScheduled(this)) {
                return;
            }

            // Scheduling needs a loaded feed object and a positive polling time; a dpt of 0, which
            // onBindViewHolder uses when the polling text does not parse, disables auto refresh.
            if (viewHolder.mBusinessObject != null && viewHolder.dptValue > 0) {
                Log.d("dev_timer", "ElectionMapsView, setAutoRefreshTimer, scheduled");
                timerRemoved = false;
                // The polling time is in seconds and the schedule takes milliseconds, so a dpt of
                // 30 schedules 30000 ms, passed along with the feed timestamp of the last
                // successful fetch.
                TimerManager.getInstance().schedule(viewHolder.lastFetchTime, viewHolder.dptValue * 1000, this);
            }
        }

        @Override
        public void onTimeExpired(CustomTimer customTimer) {
            ElectionMapsView view;

            // An expiry after removal is ignored, so a pause or rebind that removed the timer
            // cannot trigger a late re-fetch.
            if (timerRemoved) {
                return;
            }

            Log.d("dev_timer", "ElectionMapsView, onTimeExpired, timerRemoved  : " + timerRemoved + ", election data : " + viewHolder.dataHubViewType);

            // The view may already have been collected; the re-fetch is then skipped.
            view = mapsViewWeakReference.get();
            if (view != null) {
                // forceRefresh true makes fillDataHubViews keep the current filters, map sizing
                // and timer listener instead of resetting them as on a first load.
                view.getElectionDataHubData(viewHolder.electionItem.getUrl(), viewHolder, viewHolder.electionItem, true);
            }
        }

        @Override
        public void onCancel(CustomTimer customTimer) {

        }

        /**
         * On ON_DESTROY the timer is unregistered and the listener detaches itself, so the host
         * lifecycle no longer references it.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void removeObserver() {
            ElectionMapsView view;

            removeAutoRefreshTimer();

            view = mapsViewWeakReference.get();
            // The cast requires the card's context to be a LifecycleOwner; onBindViewHolder and
            // fillDataHubViews rely on the same cast.
            if (view != null && view.mContext != null) {
                ((LifecycleOwner) view.mContext).getLifecycle().removeObserver(this);
            }
        }

        /**
         * Pausing marks the host paused and unregisters, so no re-fetch runs while the screen is
         * in the background; ON_RESUME schedules again.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            activityPaused = true;
            removeAutoRefreshTimer();
        }
    }

    /**
     * Per-card state and listeners. It is an inner class so it can reach the outer view's
     * timerListener, offline filter items and helper methods; it handles clicks on every control,
     * the filter callbacks onUpdate and onFilterVisible, search focus, and dismissal of the
     * dialogs it opens.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, UpdateMapData, View.OnFocusChangeListener, DialogInterface.OnDismissListener {
        /**
         * Alliance or party colouring and tiles; flipped by the alliance and party toggles and
         * forced to PARTY_VIEW when the feed has no alliance results. It also picks which offline
         * FilterItem is handed to the filter UI.
         */
        private int mapViewType = DataHubConstants.ALLIANCE_VIEW;
        /**
         * National, state or constituency view taken from the bound item; it selects the visible
         * widgets, the data paths in DataHubManager and the analytics label suffix.
         */
        private int dataHubViewType = DataHubConstants.VIEW_TYPE_NATIONAL;
        /**
         * Year shown and sent on navigation: first from the item, then from the feed's first year
         * entry on a non-forced load, and from the year dialog when the user picks another year.
         */
        private int currentYear;
        /**
         * Region key such as "AB_12" for a constituency: the code takes characters 0 to 2 as the
         * state alias ("AB") and everything from index 3 as the ecid ("12"), so the alias is taken
         * to be two characters long.
         */
        private String regionId;
        private String filterUrl;
        /**
         * Bound list item; its URL is reused by the timer's re-fetch and its SVG URL by loadSvg.
         */
        private ElectionItems.ElectionItem electionItem;
        /**
         * Last successful feed result, a DataHub; null until the first success, and the timer will
         * not schedule while it is null. A failed forced refresh leaves the previous object in
         * place.
         */
        public BusinessObject mBusinessObject;
        private String datahubUrl;
        private String yoyUrl;
        private String svgUrl;
        /**
         * Created by the first loadSvg call for this holder and reused afterwards, so later loads
         * only update its view type and reload.
         */
        private MapSvgView mapSvgView;
        /**
         * False until the first successful image load has sized the map; it gates that one-time
         * sizing and every updateMapSvg recolour. It resets on a non-forced load and when loading
         * fails.
         */
        private boolean mapLoaded;
        /**
         * The offline (alliance or party) filter value currently selected, or null; its cns list
         * is intersected with the online regions in onUpdateOfflineFilter.
         */
        private ValueItem offlineValueItem;
        /**
         * Set by onUpdate when an offline value is in the selection; on a forced refresh it makes
         * fillDataHubViews recompute the region set from freshly generated offline lists.
         */
        private boolean offlineFilterApplied;
        /**
         * Polling time in seconds parsed from the item; 0 when the text is missing or not a
         * number, which hides the live badge and disables auto refresh.
         */
        public int dptValue;
        /**
         * Feed timestamp of the last successful response, handed to TimerManager when scheduling.
         */
        private String lastFetchTime;
        private ToggleButton toggleBtnSeat;
        private ToggleButton toggleBtnVoteShare;
        private ToggleButton toggleBtnAlliance;
        private ToggleButton toggleBtnParty;
        private ToggleButton toggleBtnSeatChange;
        private TextView source_value, liveBtn, liveBtnConstituency;
        private TextView tvElectionYear;
        private TextView tvElectionYearConstituency;
        private TextView etSearch;
        private TextView electionTypeName;
        private TextView tvMajorityMarkValue, tvTotalSeatMark;
        private TextView tvTotalSeatsValue;
        private LinearLayout mPartyDataContainer;
        private ImageButton btnFilter;
        private ImageView mapImageView;
        private TextView tvGoToIndia;
        private ProgressBar dataHubProgressBar;
        public RecyclerTabLayout tabLayout;
        public FrameLayout filtersValuesContainer;
        private RelativeLayout rlYoy;
        private TextView tvVoteShateCNS;
        /**
         * Current filter selection keyed by filter id; a value whose name contains "All" places no
         * restriction. The same map object is passed to FilterDialog and FiltersManager, so it is
         * cleared and refilled in place rather than replaced.
         */
        private HashMap<String, ValueItem> filterData;
        /**
         * Final set of region keys (state alias, "_", ecid) that the filtered tiles and the map
         * colouring use; rebuilt by onUpdateOfflineFilter or copied from the online set by the
         * view toggles.
         */
        private Set<String> regionsFilterSet;
        /**
         * Intersection of the cns lists of all selected online filter values, before the offline
         * value is applied.
         */
        private Set<String> regionsOnlineFilterSet;
        public ConstraintLayout dummyViewFilter;
        private View yearBg;
        private View filterBg;
        private Group yearGroup;
        private Group filterGroup;
        private ConstraintLayout starCandidateParent;
        private TextView tvReloadMap;
        private Group mapReloadGroup;
        private ConstraintLayout zoomContainer;
        private ImageButton btnZoomIn;
        private ImageButton btnZoomOut;
        private TextView tvElectionTableColumn1;
        private TextView tvElectionTableColumn2;
        private TextView tvElectionTableNote;
        /**
         * Built on the first non-forced fill; forced refreshes and the alliance and party toggles
         * only call reloadData on it. It stays null if construction throws, since that exception
         * is swallowed.
         */
        private FiltersManager filtersManager;
        private TextView candidateName, candidateStatus, candidateParty;
        private CircularImageView candidateImage;
        private LinearLayout llSeatVoteShareSeatChange;
        private TextView tvWin;
        private TextView tvMajority;
        private TextView tvNotes;
        private TextView tvNotesValue;
        private TextView mTvConstituencyValue;
        private LinearLayout mElectionTableContainer;
        private ConstraintLayout mElectionTableParent;
        private TextView tvNoResultNotes;
        private LinearLayout llFilterTab;
        private View filterDivider;



        /**
         * Looks up every child view and registers this holder as click listener on each control;
         * taps on the year and filter background areas are forwarded to the real buttons in
         * onClick.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            dummyViewFilter = itemView.findViewById(R.id.dummy_bg_filter);
            ((TouchInterceptorConstraintLayout) dummyViewFilter).setDisallowTouch(true);
            toggleBtnSeat = itemView.findViewById(R.id.tbtn_seats);
            source_value = itemView.findViewById(R.id.source_value);
            liveBtn = itemView.findViewById(R.id.live_btn);
            liveBtnConstituency = itemView.findViewById(R.id.live_btn_constituency);
            toggleBtnVoteShare = itemView.findViewById(R.id.tbtn_voteshare);
            toggleBtnAlliance = itemView.findViewById(R.id.tbtn_alliance);
            toggleBtnParty = itemView.findViewById(R.id.tbtn_party);
            toggleBtnSeatChange = itemView.findViewById(R.id.tbtn_seatchange);
            tvTotalSeatsValue = itemView.findViewById(R.id.tv_total_seats_data_value);
            mPartyDataContainer = itemView.findViewById(R.id.party_data_container);
            tvMajorityMarkValue = itemView.findViewById(R.id.tv_majority_value);
            electionTypeName = itemView.findViewById(R.id.election_type_name);
            tvElectionYear = itemView.findViewById(R.id.tv_year);
            tvElectionYearConstituency = itemView.findViewById(R.id.tv_year_constituency);
            btnFilter = itemView.findViewById(R.id.btn_filter);
            mapImageView = itemView.findViewById(R.id.map_view);
            tvGoToIndia = itemView.findViewById(R.id.tv_go_to_india);
            dataHubProgressBar = itemView.findViewById(R.id.data_hub_progress_bar);
            rlYoy = itemView.findViewById(R.id.rl_yoy);
            tvVoteShateCNS = itemView.findViewById(R.id.tv_voteshare_for_cns);
            tvElectionTableNote = itemView.findViewById(R.id.tv_table_note);
            tvElectionTableColumn2 = itemView.findViewById(R.id.tv_election_winner_voteshare);
            tvElectionTableColumn1 = itemView.findViewById(R.id.tv_election_table_name);
            tvTotalSeatMark = itemView.findViewById(R.id.tv_total_seats_data_type);
            etSearch = itemView.findViewById(R.id.et_search);
            yearGroup = itemView.findViewById(R.id.group_year);
            filterGroup = itemView.findViewById(R.id.group_filter);
            yearBg = itemView.findViewById(R.id.year_bg);
            filterBg = itemView.findViewById(R.id.filter_bg);
            starCandidateParent = itemView.findViewById(R.id.cl_star_cnt_parent);
            tvReloadMap = itemView.findViewById(R.id.tv_map_reload);
            mapReloadGroup = itemView.findViewById(R.id.group_map_reload);
            llFilterTab = itemView.findViewById(R.id.ll_tab);
            filterDivider = itemView.findViewById(R.id.divider);
            zoomContainer = itemView.findViewById(R.id.cl_zoom_in_out);
            // The zoom buttons are searched inside the zoom container rather than the whole item.
            btnZoomIn = zoomContainer.findViewById(R.id.btn_zoom_in);
            btnZoomOut = zoomContainer.findViewById(R.id.btn_zoom_out);
            candidateName = itemView.findViewById(R.id.candidate_name);
            candidateStatus = itemView.findViewById(R.id.candidate_status);
            candidateParty = itemView.findViewById(R.id.candidate_party);
            candidateImage = itemView.findViewById(R.id.candidate_image);
            llSeatVoteShareSeatChange = itemView.findViewById(R.id.ll_seat_voteshare_seatchange);
            tvWin = itemView.findViewById(R.id.tv_win);
            tvMajority = itemView.findViewById(R.id.tv_majority_mark);
            tvNotes = itemView.findViewById(R.id.tv_notes);
            tvNotesValue = itemView.findViewById(R.id.tv_notes_value);
            mTvConstituencyValue = itemView.findViewById(R.id.tv_constituency_value);
            mElectionTableContainer = itemView.findViewById(R.id.eletion_table_data_container);
            mElectionTableParent = itemView.findViewById(R.id.election_table_view_parent);
            tvNoResultNotes = itemView.findViewById(R.id.tv_no_result_notes);

            tvElectionYear.setOnClickListener(this);
            tvElectionYearConstituency.setOnClickListener(this);
            rlYoy.setOnClickListener(this);
            tvGoToIndia.setOnClickListener(this);
            btnFilter.setOnClickListener(this);
            btnZoomOut.setOnClickListener(this);
            btnZoomIn.setOnClickListener(this);
            toggleBtnSeat.setOnClickListener(this);
            toggleBtnVoteShare.setOnClickListener(this);
            toggleBtnAlliance.setOnClickListener(this);
            toggleBtnParty.setOnClickListener(this);
            toggleBtnSeatChange.setOnClickListener(this);
            etSearch.setOnClickListener(this);
            yearBg.setOnClickListener(this);
            filterBg.setOnClickListener(this);
            starCandidateParent.setOnClickListener(this);
            // Gaining focus opens the search dialog through onFocusChange, so the field acts as a
            // button rather than a text input.
            etSearch.setOnFocusChangeListener(this);
            tvReloadMap.setOnClickListener(this);
            // Focus is cleared at construction so the focus listener does not open the search
            // dialog as soon as the card appears.
            etSearch.clearFocus();
            tabLayout = itemView.findViewById(R.id.filters_tab_layout);
            filtersValuesContainer = itemView.findViewById(R.id.filer_dropdown_container);


            filterData = new HashMap<>();
            // Presized for many region keys, while the online set starts smaller. Both are cleared
            // in place afterwards, so code holding them sees the updates.
            regionsFilterSet = new HashSet<>(512);
            regionsOnlineFilterSet = new HashSet<>(32);
        }

        /**
         * True when at least one selected value's name lacks "All". The loop stays true while
         * every name contains "All", drops to false at the first one that does not, and the result
         * is negated: {"All States", "All Parties"} gives false, {"All States", "X"} gives true,
         * and an empty map gives false.
         */
        private boolean isFilterApplied() {
            boolean isFilterApplied = filterData != null && filterData.size() > 0;
            if (isFilterApplied) {
                isFilterApplied = true;
                for (String key : filterData.keySet()) {
                    if (!filterData.get(key).getName().contains("All")) {
                        isFilterApplied = false;
                        break;
                    }
                }
                isFilterApplied = !isFilterApplied;
            }
            return isFilterApplied;
        }

        /**
         * True when any entry is not offline; null values count as online because only offline
         * ones are counted. With three entries of which one is offline, 1 != 3 gives true; an
         * "All" entry counts as online too, so names play no part here.
         */
        private boolean isOnlineFilterApplied() {
            if (filterData != null && !filterData.isEmpty()) {
                int offlineFilterCount = 0;
                ValueItem filterValue;
                for (String key : filterData.keySet()) {
                    filterValue = filterData.get(key);
                    if (filterValue != null && filterValue.isOffline()) {
                        offlineFilterCount++;
                    }
                }
                return offlineFilterCount != filterData.size();
            }
            return false;
        }

        /**
         * Rebuilds regionsFilterSet from the online and offline selections. With no offline value
         * it copies the online set, and with no online set it copies the offline cns list.
         * Otherwise it keeps the intersection. The set is cleared before any branch fills it.
         */
        private void onUpdateOfflineFilter() {
            Set<String> listA, listB, finalList;
            Map<String, Integer> countMap;
            regionsFilterSet.clear();
            if (offlineValueItem == null || offlineValueItem.getCns() == null) {
                regionsFilterSet.addAll(regionsOnlineFilterSet);
                return;
            }

            if (regionsOnlineFilterSet == null || regionsOnlineFilterSet.isEmpty()) {
                regionsFilterSet.addAll(offlineValueItem.getCns());
                return;
            }

            // intersection of the online and offline filter regions
            listA = new HashSet<>(regionsOnlineFilterSet);
            listB = new HashSet<>(32);
            listB.addAll(offlineValueItem.getCns());
            // The smaller set seeds countMap. For online {A, B, C} and offline {B, C, D, E} no
            // swap happens, countMap becomes A:1, B:1, C:1, the offline pass raises B and C to 2,
            // and regionsFilterSet ends as {B, C}.
            if (listB.size() < listA.size()) {
                finalList = listB;
                listB = listA;
                listA = finalList;
            }
            countMap = new HashMap<>(128);
            for (String item : listA) {
                countMap.put(item, 1);
            }

            for (String item : listB) {
                // Items found only in the larger set are skipped; since both inputs are sets, no
                // count can exceed 2.
                if (!countMap.containsKey(item)) {
                    continue;
                }
                countMap.put(item, countMap.get(item) + 1);
            }

            for (String key : countMap.keySet()) {
                if (countMap.get(key) == 2) {
                    regionsFilterSet.add(key);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches every click this holder is registered for. The seat, vote share and seat
            // change toggles behave like a radio group: tapping the checked one re-checks it, and
            // checking one unchecks the others.
            switch (v.getId()) {
                case R.id.btn_filter: {
                    // Polling pauses while the filter dialog is open; onDismiss restarts it
                    // because this holder is the dialog's dismiss listener.
                    if (timerListener != null) {
                        timerListener.removeAutoRefreshTimer();
                    }
                    // The dialog gets the live filterData map and the offline FilterItem that
                    // matches the current alliance or party view.
                    FilterDialog dialog = new FilterDialog(mContext, this, filterData, filterUrl, mapViewType == DataHubConstants.ALLIANCE_VIEW ? allianceFilterItem : partyFilterItem);
                    dialog.setOnDismissListener(this);
                    dialog.show();
                }
                break;
                case R.id.btn_zoom_in: {
                    // The flag from zoomIn decides whether zoom in stays enabled; zoom out is
                    // re-enabled because after zooming in there is room to zoom back out. The zoom
                    // out case mirrors this.
                    if(mapSvgView.zoomIn()) {
                        btnZoomIn.setEnabled(true);
                    } else {
                        btnZoomIn.setEnabled(false);
                    }
                    btnZoomOut.setEnabled(true);
                }
                break;
                case R.id.btn_zoom_out: {
                    if(mapSvgView.zoomOut()) {
                        btnZoomOut.setEnabled(true);
                    } else {
                        btnZoomOut.setEnabled(false);
                    }
                    btnZoomIn.setEnabled(true);
                }
                break;
                // Retry after a failed map load: progress shows, the reload prompt hides, and
                // loadSvg runs again with the current feed object; onImageLoaded or
                // onImageLoadFailed then restores the controls.
                case R.id.tv_map_reload:
                    dataHubProgressBar.setVisibility(View.VISIBLE);
                    mapReloadGroup.setVisibility(View.GONE);
                    loadSvg( this, svgUrl, (DataHub) mBusinessObject);
                    break;
                case R.id.year_bg:
                    tvElectionYear.performClick();
                    break;
                case R.id.tv_year:
                case R.id.tv_year_constituency: {
                    // The year list is stored as the tag in fillDataHubViews; before the first
                    // successful load it is null and openYearDialog returns without showing
                    // anything.
                    ArrayList<Integer> electionYears = (ArrayList<Integer>) v.getTag();
                    openYearDialog(this, electionYears);
                }
                break;
                case R.id.tv_go_to_india: {
                    // The source label reflects where the user is; the intent itself opens the
                    // national view for the current year.
                    String fromSource = DataHubConstants.VIEW_TYPE_NATIONAL == dataHubViewType ? "National" : DataHubConstants.VIEW_TYPE_STATE == dataHubViewType ? "State" : "Constituency";
                    Intent intent = new Intent(mContext, ElectionDetailActivity.class);
                    intent.putExtra(DataHubConstants.ELECTION_DATAHUB_VIEW_TYPE, DataHubConstants.VIEW_TYPE_NATIONAL);
                    intent.putExtra(DataHubConstants.ELECTION_YEAR, currentYear);
                    intent.putExtra(DataHubConstants.ELECTION_FROM_KEY, DataHubConstants.ELECTION_FROM_DATAHUB);
                    intent.putExtra(DataHubConstants.ELECTION_OPEN_FROM_SOURCE_KEY, fromSource);
                    intent.putExtra(DataHubConstants.ELECTION_LIST_ITEM_NAME_KEY, "Go To India");

                    mContext.startActivity(intent);
                }
                break;
                case R.id.election_type_name:
                    getElectionDataHubData(electionItem.getUrl(), this, electionItem, true);
                    break;
                case R.id.et_search: {
                    // Outside national view the shown region name is passed so the search dialog
                    // can scope to it; national view passes an empty string.
                    String currentRegion = dataHubViewType != DataHubConstants.VIEW_TYPE_NATIONAL ? electionTypeName.getText().toString() : "";
                    if (timerListener != null) {
                        timerListener.removeAutoRefreshTimer();
                    }
                    SearchDialog dialog = new SearchDialog(mContext, (DataHub) mBusinessObject, dataHubViewType, currentRegion, item -> {
                        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Search/" + item.getTitle(), gaEventLabelSuffix(this));
                        // Results whose region type equals 10 open by state alias alone; any other
                        // result opens by alias, "_" and constituency ecid, the key shape
                        // onRegionSelected treats as a constituency.
                        if (item.getRegionType() == 10) {
                            onRegionSelected(item.getStateAliasName(), currentYear, true, dataHubViewType);
                        } else {
                            onRegionSelected(item.getStateAliasName() + "_" + item.getConstituencyEcid(), currentYear, true, dataHubViewType);
                        }

                    });
                    dialog.setOnDismissListener(this);
                    dialog.show();

                }
                break;
                case R.id.tv_view_all_cns_btn: {
                    ConstituencyListDialog listDialog = new ConstituencyListDialog(mContext, mConstituencyList, this);
                    listDialog.show();
                }
                break;
                case R.id.filter_bg: {
                    btnFilter.performClick();
                }
                break;
                case R.id.tbtn_seats: {
                    // Leaving seat change view needs the map recoloured, because getRegionColor
                    // reads the seat change toggle.
                    if (toggleBtnSeatChange.isChecked()) {
                        toggleBtnSeatChange.setChecked(false);
                        if (mapLoaded) {
                            // Touch is blocked while the map recolours; onImageLoaded in
                            // MapSvgInteractionListener re-enables it.
                            if (itemView instanceof TouchInterceptorConstraintLayout) {
                                ((TouchInterceptorConstraintLayout) itemView).setDisallowTouch(true);
                            }
                            dataHubProgressBar.setVisibility(View.VISIBLE);
                            mapSvgView.updateMapSvg(dataHubViewType, "", "");
                        }
                    }
                    // With no active filter the full results are shown, otherwise the tiles are
                    // rebuilt from regionsFilterSet.
                    if (toggleBtnSeat.isChecked()) {
                        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Seat widget/seat", gaEventLabelSuffix(this));
                        if(!isFilterApplied()) {
                            updateData(this, false, false, dataHubViewType);
                        } else {
                            updateSeatDataForFilter((DataHub) mBusinessObject, this, regionsFilterSet, false, false, dataHubViewType);
                        }
                        toggleBtnVoteShare.setChecked(false);
                        toggleBtnSeatChange.setChecked(false);
                    } else {
                        // Tapping the already checked seat button unchecks it, so it is checked
                        // again to keep one mode selected.
                        toggleBtnSeat.setChecked(true);
                    }
                }
                break;
                case R.id.tbtn_voteshare: {
                    // isActivated marks whether vote share is available for the current data; an
                    // unavailable button is unchecked again and a snackbar explains why.
                    if (toggleBtnVoteShare.isActivated()) {
                        if (toggleBtnSeatChange.isChecked()) {
                            toggleBtnSeatChange.setChecked(false);
                            if (mapLoaded) {
                                if (itemView instanceof TouchInterceptorConstraintLayout) {
                                    ((TouchInterceptorConstraintLayout) itemView).setDisallowTouch(true);
                                }
                                dataHubProgressBar.setVisibility(View.VISIBLE);
                                mapSvgView.updateMapSvg(dataHubViewType, "", "");
                            }
                        }
                        if (toggleBtnVoteShare.isChecked()) {
                            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Seat widget/voteshare", gaEventLabelSuffix(this));
                            updateData(this, true, false, dataHubViewType);
                            if(!isFilterApplied()) {
                                updateData(this, true, false, dataHubViewType);
                            } else {
                                updateSeatDataForFilter((DataHub) mBusinessObject, this, regionsFilterSet, false, true, dataHubViewType);
                            }
                            toggleBtnSeat.setChecked(false);
                            toggleBtnSeatChange.setChecked(false);
                        } else {
                            toggleBtnVoteShare.setChecked(true);
                        }
                    } else {
                        toggleBtnVoteShare.setChecked(false);
                        MessageHelper.showLongSnackbar(itemView, mContext.getString(R.string.election_toast_msg_for_voteshare));
                    }
                }
                break;
                case R.id.tbtn_party: {
                    // Switching to party view drops offline selections that came from the alliance
                    // list, since offline values belong to one view; offline "All" entries and
                    // online values stay. The filter strip is then reloaded with the party offline
                    // item.
                    if (toggleBtnParty.isChecked()) {
                        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Party view", gaEventLabelSuffix(this));
                        toggleBtnAlliance.setChecked(false);
                        offlineFilterApplied = false;
                        if (filterData != null) {
                            for(Iterator<Map.Entry<String, ValueItem>> it = filterData.entrySet().iterator(); it.hasNext();) {
                                Map.Entry<String, ValueItem> entry = it.next();
                                ValueItem value = entry.getValue();
                                if (value == null) {
                                    continue;
                                }
                                // Removal goes through the iterator so entries can be dropped
                                // mid-loop without a ConcurrentModificationException; the value is
                                // also deselected so the filter UI no longer shows it.
                                if (value.isOffline() && !value.getName().contains("All")) {
                                    value.setSelected(false);
                                    it.remove();
                                }
                            }
                        }
                        filtersManager.reloadData(partyFilterItem, filterData);
                        // If only offline or no values remain, the full data is shown and the
                        // filter button unselected; otherwise the region set falls back to the
                        // online regions alone.
                        if (!isOnlineFilterApplied()) {
                            btnFilter.setSelected(false);
                            updateData(this, toggleBtnVoteShare.isChecked(), toggleBtnSeatChange.isChecked(), dataHubViewType);
                        } else {
                            if (regionsOnlineFilterSet != null && regionsFilterSet != null) {
                                regionsFilterSet.clear();
                                regionsFilterSet.addAll(regionsOnlineFilterSet);
                            }
                            updateSeatDataForFilter((DataHub) mBusinessObject, this, regionsFilterSet, toggleBtnSeatChange.isChecked(), toggleBtnVoteShare.isChecked(), dataHubViewType);

                        }
                        // The view type is switched before updateMapSvg because getRegionColor
                        // reads mapViewType while recolouring.
                        mapViewType = DataHubConstants.PARTY_VIEW;
                        if (mapLoaded) {
                            if (itemView instanceof TouchInterceptorConstraintLayout) {
                                ((TouchInterceptorConstraintLayout) itemView).setDisallowTouch(true);
                            }
                            dataHubProgressBar.setVisibility(View.VISIBLE);
                            mapSvgView.updateMapSvg(dataHubViewType, "", "");
                        }
                    } else {
                        toggleBtnParty.setChecked(true);
                    }
                }
                break;
                case R.id.tbtn_alliance: {
                    // Mirrors the party case for alliance view; seat change is passed as false
                    // because alliance tiles turn seat change off through enableSeatChange.
                    if (toggleBtnAlliance.isChecked()) {
                        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Alliance view", gaEventLabelSuffix(this));
                        toggleBtnParty.setChecked(false);
                        offlineFilterApplied = false;
                        if (filterData != null) {
                            for(Iterator<Map.Entry<String, ValueItem>> it = filterData.entrySet().iterator(); it.hasNext();) {
                                Map.Entry<String, ValueItem> entry = it.next();
                                ValueItem value = entry.getValue();
                                if (value == null) {
                                    continue;
                                }
                                if (value.isOffline() && !value.getName().contains("All")) {
                                    value.setSelected(false);
                                    it.remove();
                                }
                            }
                        }
                        filtersManager.reloadData(allianceFilterItem, filterData);
                        if (!isOnlineFilterApplied()) {
                            btnFilter.setSelected(false);
                            updateData(this, toggleBtnVoteShare.isChecked(), false, dataHubViewType);
                        } else {
                            if (regionsOnlineFilterSet != null && regionsFilterSet != null) {
                                regionsFilterSet.clear();
                                regionsFilterSet.addAll(regionsOnlineFilterSet);
                            }
                            updateSeatDataForFilter((DataHub) mBusinessObject, this, regionsFilterSet, false, toggleBtnVoteShare.isChecked(), dataHubViewType);

                        }
                        mapViewType = DataHubConstants.ALLIANCE_VIEW;
                        if (mapLoaded) {
                            if (itemView instanceof TouchInterceptorConstraintLayout) {
                                ((TouchInterceptorConstraintLayout) itemView).setDisallowTouch(true);
                            }
                            dataHubProgressBar.setVisibility(View.VISIBLE);
                            mapSvgView.updateMapSvg(dataHubViewType, "", "");
                        }
                    } else {
                        toggleBtnAlliance.setChecked(true);
                    }
                }
                break;
                case R.id.tbtn_seatchange: {
                    // Seat change is only available with party tiles: addPartyViews activates the
                    // button and addAllianceViews deactivates it.
                    if (toggleBtnSeatChange.isActivated()) {
                        if (toggleBtnSeatChange.isChecked()) {
                            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Seat widget/seat change", gaEventLabelSuffix(this));
                            if(!isFilterApplied()) {
                                updateData(this, false, true, dataHubViewType);
                            } else {
                                updateSeatDataForFilter((DataHub) mBusinessObject, this, regionsFilterSet, true, false, dataHubViewType);
                            }
                            toggleBtnSeat.setChecked(false);
                            toggleBtnVoteShare.setChecked(false);
                            // Entering seat change view recolours the map, since region colours
                            // depend on this toggle.
                            if (mapLoaded) {
                                if (itemView instanceof TouchInterceptorConstraintLayout) {
                                    ((TouchInterceptorConstraintLayout) itemView).setDisallowTouch(true);
                                }
                                dataHubProgressBar.setVisibility(View.VISIBLE);
                                mapSvgView.updateMapSvg(dataHubViewType, "", "");
                            }
                        } else {
                            toggleBtnSeatChange.setChecked(true);
                        }
                    } else {
                        toggleBtnSeatChange.setChecked(false);
                        MessageHelper.showLongSnackbar(itemView, mContext.getString(R.string.election_toast_msg_for_seatchange));
                    }
                }
                break;
                case R.id.rl_yoy: {
                    String constituencyStateCode = "";
                    // For a state or constituency region the first two characters of regionId are
                    // passed as the state code; with no regionId an empty code is passed.
                    if (!TextUtils.isEmpty(regionId)) {
                        constituencyStateCode = regionId.substring(0, 2);
                    }
                    if (timerListener != null) {
                        timerListener.removeAutoRefreshTimer();
                    }
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Year on Year click", gaEventLabelSuffix(this));
                    // Uses the outer electionYears list, the one set by the most recent non-forced
                    // load of any holder of this view.
                    YOYTrendDialog dialog = new YOYTrendDialog(mContext, electionYears, constituencyStateCode, yoyUrl, dptValue);
                    dialog.setOnDismissListener(this);
                    dialog.show();
                }
                break;

            }
        }

        @Override
        public void onFilterVisible(boolean visible)  {
            if (visible) {
                if (timerListener != null) {
                    timerListener.removeAutoRefreshTimer();
                }
            } else {
                if (timerListener != null) {
                    timerListener.setAutoRefreshTimer();
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus on the search field is turned into a click, opening the search dialog.
            if (hasFocus) {
                etSearch.performClick();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Restarting is skipped while the host is paused; ON_RESUME schedules again instead.
            if (timerListener != null && !timerListener.activityPaused) {
                timerListener.setAutoRefreshTimer();
            }
        }


        @Override
        public void onUpdate(HashMap<String, ValueItem> values) {
            long currentTimestamp = System.currentTimeMillis();
            String fromSource = "Filter/";
            ArrayList<String> list = new ArrayList<>();
            boolean isReset = true;
            int index = 0;
            ArrayList<String> toRemove = new ArrayList<>();

            if (regionsFilterSet == null) {
                regionsFilterSet = new HashSet<>(512);
            } else {
                regionsFilterSet.clear();
            }
            if (regionsOnlineFilterSet == null) {
                regionsOnlineFilterSet = new HashSet<>(32);
            } else {
                regionsOnlineFilterSet.clear();
            }
            // Refilled in place rather than reassigned, because FilterDialog and FiltersManager
            // hold this same map.
            filterData.clear();
            if (values != null && values.size() > 0) {
                for (Map.Entry<String, ValueItem> entry : values.entrySet()) {
                    filterData.put(entry.getKey(), entry.getValue());
                }
            }
            // Offline state is reset before the scan so a removed offline value does not linger.
            offlineValueItem = null;
            offlineFilterApplied = false;
            if (filterData != null && filterData.size() > 0) {
                for (Map.Entry entry : filterData.entrySet()) {
                    if (!((ValueItem) entry.getValue()).getName().contains("All")) {
                        // Offline values take no part in the online intersection; if several are
                        // offline, the last one the map iterates wins.
                        if (((ValueItem) entry.getValue()).isOffline()) {
                            offlineValueItem = (ValueItem) entry.getValue();
                            if (offlineValueItem != null) {
                                fromSource = fromSource + offlineValueItem.getName();
                            }
                            isReset = false;
                            continue;
                        }
                        isReset = false;
                        // index counts online values only, so the first online value seeds the
                        // list even when an offline value came before it.
                        if (index == 0) {
                            list.addAll(((ValueItem) entry.getValue()).getCns());
                            fromSource = fromSource  + (offlineValueItem == null ? "" : "+") + ((ValueItem) entry.getValue()).getName();
                        } else {
                            fromSource = fromSource + "+" + ((ValueItem) entry.getValue()).getName();
                            // Each region not in this value's cns list is marked; toRemove keeps
                            // earlier marks, and removing those again changes nothing since they
                            // are already gone.
                            for (String item : list) {
                                if (((ValueItem) entry.getValue()).getCns().contains(item)) {
                                    continue;
                                }
                                toRemove.add(item);
                            }
                            list.removeAll(toRemove);
                        }
                        index++;
                    }
                }

                // isReset stays true only when every value's name contains "All"; the selection is
                // then dropped and full results shown.
                if (isReset) {
                    // no filter to be applied
                    filterData.clear();
                    btnFilter.setSelected(false);
                    updateData(this, toggleBtnVoteShare.isChecked(), toggleBtnSeatChange.isChecked(), dataHubViewType);
                } else {
                    btnFilter.setSelected(true);
                    // With only an offline value selected, the online set stays empty and
                    // onUpdateOfflineFilter takes the offline cns list alone.
                    regionsOnlineFilterSet.addAll(list);
                    if (offlineValueItem != null) {
                        offlineFilterApplied = true;
                    }
                    onUpdateOfflineFilter();
                    // filtered values present
                    Log.d("dev_filter", "onUpdate, time taken : " + (System.currentTimeMillis() - currentTimestamp));
                    if (toggleBtnVoteShare.isChecked()) {
                        updateSeatDataForFilter((DataHub) mBusinessObject, this, regionsFilterSet, toggleBtnSeatChange.isChecked(), true, dataHubViewType);
                    } else {
                        updateSeatDataForFilter((DataHub) mBusinessObject, this, regionsFilterSet, toggleBtnSeatChange.isChecked(), false, dataHubViewType);
                    }
                }
            } else {
                btnFilter.setSelected(false);
                updateData(this, toggleBtnVoteShare.isChecked(), toggleBtnSeatChange.isChecked(), dataHubViewType);
            }

            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", fromSource, gaEventLabelSuffix(this));

            // Any filter change recolours the map once it has loaded, since colours depend on the
            // region set.
            if (mapLoaded) {
                if (itemView instanceof TouchInterceptorConstraintLayout) {
                    ((TouchInterceptorConstraintLayout) itemView).setDisallowTouch(true);
                }
                dataHubProgressBar.setVisibility(View.VISIBLE);
                mapSvgView.updateMapSvg(dataHubViewType, "", "");
            }
        }

    }


    /**
     * Bridges MapSvgView callbacks to the holder: region colours come from the holder's current
     * toggles and filters, taps open detail screens, and load results drive the progress bar and
     * reload prompt. One instance is kept per ElectionMapsView and retargeted through setData.
     */
    private class MapSvgInteractionListener implements MapSvgView.SvgInteractionListener {
        ItemViewHolder viewHolder;
        String svgUrl;
        DataHub dataHub;

        MapSvgInteractionListener(ItemViewHolder holder, String urlSvg, DataHub dataHub) {
            this.viewHolder = holder;
            this.svgUrl = urlSvg;
            this.dataHub = dataHub;
        }

        @Override
        public void updatePaint(Paint paint, String tag) {

        }

        @Override
        public int getRegionColor(String tag) {
            // Colour is computed from the region tag plus the holder's region id, seat change
            // toggle, view types, filter flag and region set; a result of 0 is drawn white.
            int color = DataHubManager.getRegionColor(dataHub,  viewHolder.regionId, tag, viewHolder.toggleBtnSeatChange.isChecked(), viewHolder.dataHubViewType, viewHolder.mapViewType, viewHolder.isFilterApplied(), viewHolder.regionsFilterSet);
            return color == 0 ? Color.WHITE : color;
        }

        @Override
        public void onRegionSelected(String constArea) {
            Log.d("dev_svg", "Region Clicked : " + constArea);
            // Taps on nothing and, in constituency view, on the constituency already shown are
            // ignored; other taps open the detail screen and send an analytics event named after
            // the state or constituency.
            if (TextUtils.isEmpty(constArea)) {
                return;
            }

            if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
                if(constArea.equals(viewHolder.regionId)) {
                    return;
                }
            }

            ElectionMapsView.this.onRegionSelected(constArea, viewHolder.currentYear, false, viewHolder.dataHubViewType);

            // Tags with an underscore are constituencies and are named through
            // getConstituencyName; others are states.
            String gaEventLabel = constArea.contains("_") ? "Map click/" + DataHubManager.getConstituencyName((DataHub)viewHolder.mBusinessObject, constArea) : "Map click/" + DataHubManager.getStateName((DataHub)viewHolder.mBusinessObject, constArea);
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", gaEventLabel, gaEventLabelSuffix(viewHolder));
        }

        @Override
        public void onImageLoaded(float width, float height) {
            // Every load clears the progress bar and reload prompt and re-allows touch, but the
            // map is sized only on the first load after mapLoaded was reset.
            if (viewHolder.itemView instanceof TouchInterceptorConstraintLayout) {
                ((TouchInterceptorConstraintLayout) viewHolder.itemView).setDisallowTouch(false);
            }
            viewHolder.dataHubProgressBar.setVisibility(View.GONE);
            viewHolder.mapReloadGroup.setVisibility(View.GONE);
            Log.d("dev_svg", "onImageLoaded: width : " + width + ", height : " + height);
            if(viewHolder.mapLoaded) {
                return;
            }

            ConstraintLayout.LayoutParams layoutParams;
            // Width is the screen width minus 32 dp of margins: a 1080 px screen at density 2
            // gives 1080 - 64 = 1016 px, and the height becomes 960 px from the ratio.
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - Utils.convertDPToPixels(32, mContext) ;
            layoutParams = (ConstraintLayout.LayoutParams) viewHolder.mapImageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / MAP_WIDTH_HEIGHT_RATIO);
            viewHolder.mapImageView.setLayoutParams(layoutParams);
            viewHolder.mapLoaded = true;
        }

        @Override
        public void onImageLoadFailed() {
            // Clearing mapLoaded makes the next successful load size the map again; the image is
            // emptied and the reload prompt shown.
            viewHolder.mapLoaded = false;
            if (viewHolder.itemView instanceof TouchInterceptorConstraintLayout) {
                ((TouchInterceptorConstraintLayout) viewHolder.itemView).setDisallowTouch(false);
            }
            viewHolder.mapImageView.setImageDrawable(null);
            viewHolder.dataHubProgressBar.setVisibility(View.GONE);
            viewHolder.mapReloadGroup.setVisibility(View.VISIBLE);

        }

        /**
         * Points the shared listener at the holder and data being loaded; the stored SVG URL is
         * not changed.
         */
        void setData(ItemViewHolder holder, DataHub dataHub) {
            viewHolder = holder;
            this.dataHub = dataHub;
        }
    }

    /**
     * Year list from the latest non-forced load, shared by all holders of this view; also the list
     * handed to the year-on-year dialog.
     */
    private ArrayList<Integer> electionYears;
    /**
     * Full lists behind the "view all" dialogs, refreshed each time inflateTable runs.
     */
    private ArrayList<Constituency> mConstituencyList;
    private ArrayList<Candidate> mCandidateList;
    /**
     * Constituency name from the previous constituency load; handleDataError compares each new
     * load with it.
     */
    private String mConstituencyName;
    /**
     * Offline filters built from the feed by generateOfflineAllianceFilter and
     * generateOfflinePartyFilter; each stays null until a feed has results of its kind.
     */
    private FilterItem allianceFilterItem, partyFilterItem ;
    private MapSvgInteractionListener mapSvgInteractionListener;
    private DataHubInteractionListener dataHubInteractionListener;
    /**
     * At most one listener is live at a time: onBindViewHolder and each non-forced fill remove the
     * previous one before a new one is created.
     */
    private DataHubTimerListener timerListener;
    /**
     * Starts true and is set false by handleDataError when it reports missing data through a
     * listener; nothing here sets it back, and while false toolbar titles are not updated.
     */
    private boolean isDataAvailable = true;

    public ElectionMapsView(Context context) {
        super(context);
    }


    /**
     * Analytics label for the holder's view: "Datahub/National", or "Datahub/State/" or
     * "Datahub/Constituency/" followed by the shown region name; a null holder gives "Datahub".
     */
    public static String gaEventLabelSuffix(ItemViewHolder holder) {
        String defaultName = "Datahub";
        if (holder == null) {
            return defaultName;
        }
        return holder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL ? defaultName + "/" + "National" : holder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE ? defaultName + "/" + "State" + "/" + holder.electionTypeName.getText() : defaultName + "/" + "Constituency" + "/" + holder.electionTypeName.getText();

    }

    @Override
    public void autoRefreshView(boolean remove) {
        if (timerListener != null) {
            Log.d("dev_timer", "ElectionMapsView, autoRefreshView, stopRefresh : " + remove);
            if (remove) {
                timerListener.removeAutoRefreshTimer();
            } else {
                timerListener.setAutoRefreshTimer();
            }
        }
    }

    public void setDataHubInteractionListener(DataHubInteractionListener dataHubInteractionListener) {
        this.dataHubInteractionListener = dataHubInteractionListener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        if (timerListener != null) {
            timerListener.removeAutoRefreshTimer();
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(timerListener);
        }
        if (holder.itemView instanceof TouchInterceptorConstraintLayout) {
            ((TouchInterceptorConstraintLayout) holder.itemView).setDisallowTouch(true);
        }
        holder.electionItem = (ElectionItems.ElectionItem) object;
        OTHERS_LABEL = holder.electionItem.getOthersLabel();
        holder.dataHubProgressBar.setVisibility(View.VISIBLE);
        holder.tvElectionYear.setText(holder.electionItem.getElectionYear() + "");
        holder.tvElectionYearConstituency.setText(holder.electionItem.getElectionYear() + "");
        holder.datahubUrl = holder.electionItem.getUrl();
        holder.dataHubViewType = holder.electionItem.getDataHubViewType();
        holder.currentYear = holder.electionItem.getElectionYear();
        holder.regionId = holder.electionItem.getRegionId();
        holder.filterUrl = holder.electionItem.getFilterUrl();
        holder.yoyUrl = holder.electionItem.getYytrendurl();
        holder.svgUrl = holder.electionItem.getSvg_url();
        // With no filter URL the filter controls are hidden; this method does not make them
        // visible again.
        if (TextUtils.isEmpty(holder.electionItem.getFilterUrl())) {
            holder.filterGroup.setVisibility(View.GONE);
        }
        holder.tvNotesValue.setText(holder.electionItem.getNotes());
        if(!TextUtils.isEmpty(holder.electionItem.getSourcetext())) {
            holder.source_value.setVisibility(View.VISIBLE);
            holder.source_value.setText(holder.electionItem.getSourcetext());
        }else {
            holder.source_value.setVisibility(View.GONE);
        }

        // A missing or non-numeric polling time throws here and is replaced by 0, which disables
        // auto refresh and hides the live badge.
        try {
            holder.dptValue = Integer.parseInt(holder.electionItem.getDefaultPollingTime());
        } catch (Exception e) {
            holder.dptValue = 0;
        }
        if (holder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
            setDataViewVisibleForNational(holder);
        } else if (holder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
            setDataViewVisibleForState(holder);
        } else {
            setDataViewVisibleForCNS(holder);
        }


        // forceRefresh false makes the response reset filters, map sizing and the timer listener.
        getElectionDataHubData(holder.datahubUrl, holder, holder.electionItem, false);
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the root layout's layout_
        // attributes.
        return new ItemViewHolder(mInflater.inflate(R.layout.election_maps_view, null, false));
    }

    /**
     * National view shows the seat controls, win label and majority mark; notes and the
     * year-on-year entry appear only when the item provides them, and the live badge when polling
     * is on. The go-to-India link is made invisible but keeps its space.
     */
    private void setDataViewVisibleForNational(ItemViewHolder holder) {
        holder.llSeatVoteShareSeatChange.setVisibility(View.VISIBLE);
        holder.tvWin.setVisibility(View.VISIBLE);
        holder.tvMajority.setVisibility(View.VISIBLE);
        holder.tvMajorityMarkValue.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(holder.electionItem.getNotes())) {
            holder.tvNotes.setVisibility(View.VISIBLE);
            holder.tvNotesValue.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotes.setVisibility(View.GONE);
            holder.tvNotesValue.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(holder.electionItem.getYytrendurl())) {
            holder.rlYoy.setVisibility(View.GONE);
        } else {
            holder.rlYoy.setVisibility(View.VISIBLE);
        }

        holder.tvTotalSeatMark.setVisibility(View.VISIBLE);
        holder.tvTotalSeatsValue.setVisibility(View.VISIBLE);
        if (holder.dptValue > 0) {
            holder.liveBtnConstituency.setVisibility(View.VISIBLE);
            holder.liveBtn.setVisibility(View.GONE);

        } else {
            holder.liveBtnConstituency.setVisibility(View.GONE);
            holder.liveBtn.setVisibility(View.GONE);
        }

        holder.tvGoToIndia.setVisibility(View.INVISIBLE);
    }



    /**
     * State view matches national view except that it leaves the win label, majority mark and
     * go-to-India link as they are.
     */
    private void setDataViewVisibleForState(ItemViewHolder holder) {
        holder.llSeatVoteShareSeatChange.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(holder.electionItem.getNotes())) {
            holder.tvNotes.setVisibility(View.VISIBLE);
            holder.tvNotesValue.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotes.setVisibility(View.GONE);
            holder.tvNotesValue.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(holder.electionItem.getYytrendurl())) {
            holder.rlYoy.setVisibility(View.GONE);
        } else {
            holder.rlYoy.setVisibility(View.VISIBLE);
        }

        if (holder.dptValue > 0) {
            holder.liveBtnConstituency.setVisibility(View.VISIBLE);
            holder.liveBtn.setVisibility(View.GONE);
        } else {
            holder.liveBtnConstituency.setVisibility(View.GONE);
            holder.liveBtn.setVisibility(View.GONE);
        }
        // This runs after the notes check, so in state view the notes value stays visible even
        // when the notes label is hidden.
        holder.tvNotesValue.setVisibility(View.VISIBLE);
        holder.tvTotalSeatMark.setVisibility(View.VISIBLE);
        holder.tvTotalSeatsValue.setVisibility(View.VISIBLE);

    }

    /**
     * Constituency view hides the year, filter, search, alliance and party toggles, star panel,
     * year-on-year entry and filter tabs, hides the win label, shows the constituency year and
     * vote share label, and moves the party tiles under that label.
     */
    private void setDataViewVisibleForCNS(ItemViewHolder holder) {
        if (!TextUtils.isEmpty(holder.electionItem.getNotes())) {
            holder.tvNotes.setVisibility(View.VISIBLE);
            holder.tvNotesValue.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotes.setVisibility(View.GONE);
            holder.tvNotesValue.setVisibility(View.GONE);
        }
        holder.tvVoteShateCNS.setVisibility(View.VISIBLE);
        holder.tvWin.setVisibility(View.INVISIBLE);
        holder.yearGroup.setVisibility(View.GONE);
        holder.filterGroup.setVisibility(View.GONE);
        holder.etSearch.setVisibility(View.GONE);
        holder.starCandidateParent.setVisibility(View.GONE);
        holder.toggleBtnAlliance.setVisibility(View.GONE);
        holder.toggleBtnParty.setVisibility(View.GONE);
        holder.rlYoy.setVisibility(View.GONE);
        holder.llFilterTab.setVisibility(View.GONE);
        holder.filterDivider.setVisibility(View.GONE);
        if (holder.dptValue > 0) {
            holder.liveBtnConstituency.setVisibility(View.VISIBLE);
            holder.liveBtn.setVisibility(View.GONE);
        } else {
            holder.liveBtnConstituency.setVisibility(View.GONE);
            holder.liveBtn.setVisibility(View.GONE);
        }
        holder.tvElectionYearConstituency.setVisibility(View.VISIBLE);
        // New layout params replace every constraint from the layout file; only the top constraint
        // and a 6 dp margin are set.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToBottom = R.id.tv_voteshare_for_cns;
        layoutParams.topMargin = getPxValue(6);
        holder.mPartyDataContainer.setLayoutParams(layoutParams);
    }


    /**
     * Fills the preview table with at most 4 rows and adds a "view all" button when there are
     * more. For state view the rows are constituencies; for constituency view they are candidates.
     * Earlier rows are cleared first. Any failure, such as empty year, state or
     * constituency data, hides the whole table.
     */
    private void inflateTable(DataHub dataHub, ItemViewHolder viewHolder, int dataHubViewType) {

        try {
            viewHolder.mElectionTableContainer.removeAllViews();
            if (dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
                // State view lists the first state's constituencies; an empty year or state list
                // throws and the catch hides the table.
                mConstituencyList = dataHub.getYearData().get(0).getStates().get(0).getConstituency();
                viewHolder.mElectionTableParent.setVisibility(View.VISIBLE);
                viewHolder.tvElectionTableNote.setVisibility(View.GONE);
                // With live polling the winner column also covers leading candidates.
                if(viewHolder.dptValue > 0) {
                    viewHolder.tvElectionTableColumn2.setText("Winner/Leading");
                }else {
                    viewHolder.tvElectionTableColumn2.setText("Winner");
                }

                viewHolder.mTvConstituencyValue.setText("Constituencies (" + mConstituencyList.size() + ")");
                for (int index = 0; index < mConstituencyList.size(); index++) {
                    // At most four rows are shown; later entries are reached through the view-all
                    // button.
                    if(index == 4)
                    {break;}
                    View childView = mInflater.inflate(R.layout.election_state_table_row, null, false);
                    TextView tvTableColumn1 = (TextView) childView.findViewById(R.id.TableColumn1);
                    TextView tvTableColumn2 = (TextView) childView.findViewById(R.id.TableColumn2);
                    TextView tvTableColumn3 = (TextView) childView.findViewById(R.id.TableColumn3);
                    tvTableColumn1.setText(mConstituencyList.get(index).getConstituencyName());
                    // With a leading or winning party the chip shows it in party colour; otherwise
                    // its background is removed and "--" is shown in the theme's election-type
                    // colour.
                    if(!TextUtils.isEmpty(mConstituencyList.get(index).getLeadingWonPartyName())) {
                        tvTableColumn3.setText(mConstituencyList.get(index).getLeadingWonPartyName());
                        int color = DataHubManager.getInstance().getPartyColor(dataHub, mConstituencyList.get(index).getLeadingWonPartyName());
                        Drawable drawable = tvTableColumn3.getBackground();
                        if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setColor(color);
                        }
                    }else {
                        tvTableColumn3.setBackground(null);
                        if (ThemeChanger.getCurrentTheme() == R.style.DefaultTheme) {
                            tvTableColumn3.setTextColor(mContext.getResources().getColor(R.color.election_type_color_default));
                        } else {
                            tvTableColumn3.setTextColor(mContext.getResources().getColor(R.color.election_type_color_dark));
                        }
                        tvTableColumn3.setGravity(Gravity.LEFT);
                        tvTableColumn3.setText("--");
                    }
                    if(!TextUtils.isEmpty(mConstituencyList.get(index).getLeadingWonContestantName())) {
                        tvTableColumn2.setText(mConstituencyList.get(index).getLeadingWonContestantName());
                    }else {
                        tvTableColumn2.setText("--");
                    }

                    // The fourth row gets a 16 dp bottom margin to separate it from the view-all
                    // button below.
                    if(index == 3) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0,0,0, getPxValue(16));
                        childView.setLayoutParams(lp);
                    }
                    viewHolder.mElectionTableContainer.addView(childView);
                }
                // More than four constituencies adds a button opening the full list in
                // ConstituencyListDialog.
                if(mConstituencyList.size() > 4) {
                    View childView = mInflater.inflate(R.layout.election_view_all_cns_btn, null);
                    viewHolder.mElectionTableContainer.addView(childView);
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConstituencyListDialog listDialog = new ConstituencyListDialog(mContext, mConstituencyList, viewHolder);
                            listDialog.show();
                        }
                    });
                }

            }else if(dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
                viewHolder.mElectionTableParent.setVisibility(View.VISIBLE);
                viewHolder.tvElectionTableNote.setVisibility(View.GONE);
                viewHolder.mTvConstituencyValue.setText("CANDIDATES");
                viewHolder.tvElectionTableColumn2.setText("VOTESHARE%");
                // Name and vote share header columns are sized 3:2 by weight.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 3;
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.weight = 2;

                viewHolder.tvElectionTableColumn1.setLayoutParams(lp);
                viewHolder.tvElectionTableColumn2.setLayoutParams(lp1);
                mCandidateList = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getCandidates();
                // Vote share is votes * 100 / total: 2500 of 10000 votes gives 25.0%.
                int totalVotes = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getTotalVotes();
                boolean isVoteShareAvailable = isAnyVoteShareAvailable(dataHub);
                for(int index = 0;  index < mCandidateList.size(); index++) {
                    if(index == 4)
                    {break;}
                    View childView = mInflater.inflate(R.layout.election_cns_table_row, null, false);
                    TextView tvTableColumn1 = (TextView) childView.findViewById(R.id.TableColumn1);
                    TextView tvTableColumn2 = (TextView) childView.findViewById(R.id.TableColumn2);
                    TextView tvTableColumn3 = (TextView) childView.findViewById(R.id.TableColumn3);
                    tvTableColumn1.setText(mCandidateList.get(index).getName());
                    float voteShare = (float) (mCandidateList.get(index).getTotalVotes() * 100)/totalVotes;
                    // When no candidate has any votes the column shows "--" instead of a computed
                    // share.
                    if (isVoteShareAvailable) {
                        tvTableColumn2.setText(String.format("%.01f", voteShare)+"%");
                    } else {
                        tvTableColumn2.setText("--");
                    }
                    tvTableColumn3.setText(mCandidateList.get(index).getPartyName());
                    int color = DataHubManager.getInstance().getPartyColor(dataHub, mCandidateList.get(index).getPartyName());
                    Drawable drawable = tvTableColumn3.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(color);
                    }

                    if(index == 3) {
                        LinearLayout.LayoutParams lpn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpn.setMargins(0,0,0, getPxValue(16));
                        childView.setLayoutParams(lpn);
                    }
                    viewHolder.mElectionTableContainer.addView(childView);
                }
                // More than four candidates adds a button relabelled for candidates that opens
                // CandidateListDialog with the feed object.
                if(mCandidateList.size() > 4) {
                    View childView = mInflater.inflate(R.layout.election_view_all_cns_btn, null);
                    viewHolder.mElectionTableContainer.addView(childView);
                    ((TextView)childView.findViewById(R.id.tv_view_all_cns_btn)).setText("VIEW ALL CANDIDATES");
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CandidateListDialog listDialog = new CandidateListDialog(mContext, mCandidateList, (DataHub) viewHolder.mBusinessObject);
                            listDialog.show();
                        }
                    });
                }
            }
        }catch (Exception ex) {
            // Any exception while building, such as an empty list in the year, state or
            // constituency chain, hides the whole table.
            viewHolder.mElectionTableParent.setVisibility(View.GONE);
        }



    }

    /**
     * True as soon as one candidate of the first constituency has more than zero votes; an empty
     * list gives false.
     */
    private boolean isAnyVoteShareAvailable(DataHub dataHub) {
        ArrayList<Candidate>  candidates = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getCandidates();
        for(Candidate candidate : candidates) {
            if(candidate.getTotalVotes() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts dp to pixels with the screen density, e.g. 16 dp at density 3 gives 48 px,
     * truncated to int.
     */
    private int getPxValue(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the tiles for alliances, one per result, showing seat counts or vote share; a null
     * result list leaves the old tiles. Seat change is then turned off because alliance tiles have
     * no gain/retain layout.
     */
    private void addAllianceViews(ItemViewHolder viewHolder, DataHub dataHub, boolean isVoteShare, int dataHubViewType){
        List<AllianceResult> allianceResults = DataHubManager.getInstance().getAllianceResult(dataHub, dataHubViewType);

        if (allianceResults != null) {
            if (isVoteShare) {
                rearranceViews(viewHolder.mPartyDataContainer, false, allianceResults.size());
                addAllianceData(viewHolder.mPartyDataContainer, false, false, dataHub, dataHubViewType);
            } else {
                rearranceViews(viewHolder.mPartyDataContainer, false, allianceResults.size());
                addAllianceData(viewHolder.mPartyDataContainer, false, true, dataHub, dataHubViewType);
            }
        }

        enableSeatChange(viewHolder, false);
    }

    /**
     * Alliance tiles for a filtered region set; a null or empty list leaves the current tiles but
     * still turns seat change off.
     */
    private void addAllianceViewsForFilter(DataHub dataHub, ItemViewHolder viewHolder, List<AllianceResult> allianceResults, boolean isVoteShare){
        if(allianceResults != null && allianceResults.size() > 0) {
            rearranceViews(viewHolder.mPartyDataContainer, false,  allianceResults.size());
            addAllianceDataForFilter(dataHub, viewHolder.mPartyDataContainer, allianceResults, isVoteShare);
        }

        enableSeatChange(viewHolder, false);
    }

    /**
     * Fills tiles already created by rearranceViews, so the container must have at least as many
     * children as results. Alliance colours come as strings and go through Color.parseColor, which
     * throws on an unparsable value.
     */
    private void addAllianceDataForFilter(DataHub dataHub, LinearLayout partyDataParent, List<AllianceResult> allianceResults, boolean isVoteShare) {
        int count = allianceResults.size();
        if(!isVoteShare) {
            for (int i = 0; i < count; i++) {
                View itemView = partyDataParent.getChildAt(i);
                String color = DataHubManager.getInstance().getColorCodeOfAlliance(dataHub, allianceResults.get(i).getName());
                Drawable drawable = itemView.getBackground();
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(Color.parseColor(color));
                }
                TextView tvPartyName = itemView.findViewById(R.id.party_name);
                TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                tvPartyName.setText(allianceResults.get(i).getName());
                // Seats shown are won plus leading: 120 won and 15 leading give "135".
                tvPartyData1.setText(String.valueOf(allianceResults.get(i).getWonSeats() + allianceResults.get(i).getLeadingSeats()));
            }
        } else {
            for (int i = 0; i < count; i++) {
                View itemView = partyDataParent.getChildAt(i);
                String color = DataHubManager.getInstance().getColorCodeOfAlliance(dataHub, allianceResults.get(i).getName());
                Drawable drawable = itemView.getBackground();
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(Color.parseColor(color));
                }
                TextView tvPartyName = itemView.findViewById(R.id.party_name);
                TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                tvPartyName.setText(allianceResults.get(i).getName());
                // Vote share is printed with one decimal, e.g. 37.456 becomes "37.5%", using the
                // default locale's decimal mark.
                tvPartyData1.setText(String.format("%.01f", (allianceResults.get(i).getVoteShare())) + "%");
            }
        }
    }

    /**
     * An unavailable vote share button is dimmed to half alpha; if it was checked, a click on the
     * seat button switches the card back to seat view.
     */
    private void enableVoteShareButton(ItemViewHolder holder, boolean showVoteShare) {
        if (showVoteShare) {
            holder.toggleBtnVoteShare.setActivated(true);
            holder.toggleBtnVoteShare.setAlpha(1);
        } else {
            holder.toggleBtnVoteShare.setActivated(false);
            holder.toggleBtnVoteShare.setAlpha(0.5f);
            if (holder.toggleBtnVoteShare.isChecked()) {
                holder.toggleBtnSeat.performClick();
            }
        }
    }

    /**
     * Re-activates both optional modes on a first load; enableSeatChange later turns seat change
     * off again for alliance tiles.
     */
    private void enableVoteShareSeatChangeButton(ItemViewHolder holder) {
        holder.toggleBtnVoteShare.setActivated(true);
        holder.toggleBtnSeatChange.setActivated(true);
    }

    /**
     * Party tiles: in seat mode the gain/retain layout is used when isGainRetain is set, and a
     * null or empty list leaves the old tiles. In vote share mode a null list hides the
     * constituency vote share label. Seat change is then enabled.
     */
    private void addPartyViews(ItemViewHolder viewHolder, DataHub dataHub, boolean isVoteShare, boolean isGainRetain, int dataHubViewType) {
        List<PartyResult> partyResults = DataHubManager.getInstance().getPartyResult(dataHub, dataHubViewType);

        if (!isVoteShare) {
            if (partyResults != null && partyResults.size() > 0) {
                rearranceViews(viewHolder.mPartyDataContainer, isGainRetain, partyResults.size());
                addPartyData(viewHolder.mPartyDataContainer, isGainRetain, true, dataHub, dataHubViewType);
            }
        } else {
            if (partyResults != null) {
                rearranceViews(viewHolder.mPartyDataContainer, false, partyResults.size());
                addPartyData(viewHolder.mPartyDataContainer, false, false, dataHub, dataHubViewType);
            } else {
                viewHolder.tvVoteShateCNS.setVisibility(View.GONE);
            }
        }
        enableSeatChange(viewHolder, true);
    }

    /**
     * Party tiles for a filtered region set; the gain/retain layout is chosen by isGainRetain, and
     * a null or empty list leaves the current tiles.
     */
    private void addPartyViewsForFilter(DataHub dataHub, ItemViewHolder viewHolder, List<PartyResult> partyResults, boolean isGainRetain, boolean isVoteShare){
        if(partyResults != null && partyResults.size() > 0) {
            if(!isGainRetain) {
                rearranceViews(viewHolder.mPartyDataContainer, false, partyResults.size());
                addPartyDataForFilter(dataHub, viewHolder.mPartyDataContainer, isGainRetain, isVoteShare, partyResults);
            } else {
                rearranceViews(viewHolder.mPartyDataContainer, true,  partyResults.size());
                addPartyDataForFilter(dataHub, viewHolder.mPartyDataContainer, isGainRetain, isVoteShare, partyResults);
            }
        }

        enableSeatChange(viewHolder, true);
    }

    /**
     * Unlike addPartyData, gain and retain come straight from each filtered PartyResult rather
     * than from DataHubManager's national or state totals.
     */
    private void addPartyDataForFilter(DataHub dataHub, LinearLayout partyDataParent, boolean isGainRetain, boolean isVoteShare, List<PartyResult> partyResults)
    {
        int count = partyResults.size();
        if(!isVoteShare) {
            if (isGainRetain) {
                // child 0 is the gain/retain index view
                for (int i = 0, index = 0; i < count; i++) {
                    View itemView = partyDataParent.getChildAt(++index);
                    int color = DataHubManager.getInstance().getPartyColor(dataHub, partyResults.get(i).getName());
                    TextView tvPartyName = itemView.findViewById(R.id.party_name);
                    TextView tvTotalSeats = itemView.findViewById(R.id.tv_total_seats);
                    TextView tvGains = itemView.findViewById(R.id.tv_gains);
                    TextView tvRetains = itemView.findViewById(R.id.tv_retains);
                    tvPartyName.setText(partyResults.get(i).getName());
                    tvTotalSeats.setText(String.valueOf(partyResults.get(i).getWonSeats() + partyResults.get(i).getLeadingSeats()));
                    tvGains.setText(String.valueOf(partyResults.get(i).getGain()));
                    tvRetains.setText(String.valueOf(partyResults.get(i).getRetain()));
                    tvPartyName.setTextColor(color);
                    Drawable drawable = tvPartyName.getBackground();
                    if (drawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;
                        if (layerDrawable.findDrawableByLayerId(R.id.item_1) instanceof GradientDrawable) {
                            ((GradientDrawable) (layerDrawable.findDrawableByLayerId(R.id.item_1))).setStroke(getPxValue(1), color);
                        }
                    }

                    drawable = tvTotalSeats.getBackground();
                    if (drawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;
                        if (layerDrawable.findDrawableByLayerId(R.id.item_1) instanceof GradientDrawable) {
                            ((GradientDrawable) (layerDrawable.findDrawableByLayerId(R.id.item_1))).setStroke(getPxValue(1), color);
                        }
                    }

                    drawable = tvGains.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(color);
                        ((GradientDrawable) drawable).setStroke(getPxValue(1), color);
                    }

                    drawable = tvRetains.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setAlpha(178);
                        ((GradientDrawable) drawable).setColor(color);
                        ((GradientDrawable) drawable).setStroke(getPxValue(1), color);
                    }
                }
            } else {
                for (int i = 0; i < count; i++) {
                    View itemView = partyDataParent.getChildAt(i);
                    int color = DataHubManager.getInstance().getPartyColor(dataHub, partyResults.get(i).getName());
                    Drawable drawable = itemView.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(color);
                    }
                    TextView tvPartyName = itemView.findViewById(R.id.party_name);
                    TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                    tvPartyName.setText(partyResults.get(i).getName());
                    tvPartyData1.setText(String.valueOf(partyResults.get(i).getWonSeats() + partyResults.get(i).getLeadingSeats()));
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                View itemView = partyDataParent.getChildAt(i);
                int color = DataHubManager.getInstance().getPartyColor(dataHub, partyResults.get(i).getName());
                Drawable drawable = itemView.getBackground();
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(color);
                }
                TextView tvPartyName = itemView.findViewById(R.id.party_name);
                TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                tvPartyName.setText(partyResults.get(i).getName());
                tvPartyData1.setText(String.format("%.01f", (partyResults.get(i).getVoteShare())) + "%");
            }
        }
    }

    /**
     * Fills existing alliance tiles with seats or vote share. With showSeat true only the
     * showGainRetain false branch writes anything; addAllianceViews passes false for it in both of
     * its calls.
     */
    private void addAllianceData(LinearLayout partyDataParent, boolean showGainRetain, boolean showSeat, DataHub dataHub, int dataHubViewType) {
        View itemView;
        List<AllianceResult> allianceResults = DataHubManager.getInstance().getAllianceResult(dataHub, dataHubViewType);
        if (allianceResults != null) {
            int count = allianceResults.size();
            if (showSeat) {
                if (!showGainRetain) {
                    for (int i = 0; i < count; i++) {
                        itemView = partyDataParent.getChildAt(i);
                        String color = DataHubManager.getInstance().getColorCodeOfAlliance(dataHub, allianceResults.get(i).getName());
                        Drawable drawable = itemView.getBackground();
                        if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setColor(Color.parseColor(color));
                        }
                        TextView tvPartyName = itemView.findViewById(R.id.party_name);
                        TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                        tvPartyName.setText(allianceResults.get(i).getName());
                        tvPartyData1.setText(String.valueOf(allianceResults.get(i).getWonSeats() + allianceResults.get(i).getLeadingSeats()));
                    }
                }
            } else {
                for (int i = 0; i < count; i++) {
                    itemView = partyDataParent.getChildAt(i);
                    String color = DataHubManager.getInstance().getColorCodeOfAlliance(dataHub, allianceResults.get(i).getName());
                    Drawable drawable = itemView.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(Color.parseColor(color));
                    }
                    TextView tvPartyName = itemView.findViewById(R.id.party_name);
                    TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                    tvPartyName.setText(allianceResults.get(i).getName());
                    tvPartyData1.setText(String.format("%.01f", (allianceResults.get(i).getVoteShare())) + "%");
                }
            }
        }
    }

    /**
     * Sets the availability of seat change. When it is turned off while checked, performClick on
     * the seat toggle checks it and runs the seat case of onClick, which unchecks seat change,
     * recolours the map and reloads seat data.
     */
    private void enableSeatChange(ItemViewHolder holder, boolean showSeatChange) {
        holder.toggleBtnSeatChange.setActivated(showSeatChange);
        if (showSeatChange) {
            holder.toggleBtnSeatChange.setAlpha(1);
        } else {
            holder.toggleBtnSeatChange.setAlpha(0.5f);
            if (holder.toggleBtnSeatChange.isChecked()) {
                holder.toggleBtnSeat.performClick();
            }
        }
    }

    /**
     * Fills existing party tiles. In gain/retain mode national and state views take per-party gain
     * and retain totals from DataHubManager; a constituency view leaves those two fields as
     * inflated.
     */
    private void addPartyData(LinearLayout partyDataParent, boolean showGainRetain, boolean showSeat, DataHub dataHub, int dataHubViewType) {
        List<PartyResult> partyResults = DataHubManager.getInstance().getPartyResult(dataHub, dataHubViewType);
        if (partyResults != null) {
            int count = partyResults.size();
            if (showSeat) {
                if (showGainRetain) {
                    // child 0 is the gain/retain index view
                    for (int i = 0, index = 0; i < count; i++) {
                        View itemView = partyDataParent.getChildAt(++index);
                        int color = DataHubManager.getInstance().getPartyColor(dataHub, partyResults.get(i).getName());
                        TextView tvPartyName = itemView.findViewById(R.id.party_name);
                        TextView tvTotalSeats = itemView.findViewById(R.id.tv_total_seats);
                        TextView tvGains = itemView.findViewById(R.id.tv_gains);
                        TextView tvRetains = itemView.findViewById(R.id.tv_retains);
                        tvPartyName.setText(partyResults.get(i).getName());
                        tvTotalSeats.setText(String.valueOf(partyResults.get(i).getWonSeats() + partyResults.get(i).getLeadingSeats()));
                        if(dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                            tvGains.setText(String.valueOf(DataHubManager.getInstance().getTotalGainByPartyforIndia(dataHub, partyResults.get(i).getName())));
                            tvRetains.setText(String.valueOf(DataHubManager.getInstance().getTotalRetainByPartyforIndia(dataHub, partyResults.get(i).getName())));
                        } else if(dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
                            tvGains.setText(String.valueOf(DataHubManager.getInstance().getTotalGainByPartyForState(dataHub, partyResults.get(i).getName())));
                            tvRetains.setText(String.valueOf(DataHubManager.getInstance().getTotalRetainByPartyForState(dataHub, partyResults.get(i).getName())));
                        }
                        tvPartyName.setTextColor(color);
                        Drawable drawable = tvPartyName.getBackground();
                        if (drawable instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) drawable;
                            if (layerDrawable.findDrawableByLayerId(R.id.item_1) instanceof GradientDrawable) {
                                ((GradientDrawable) (layerDrawable.findDrawableByLayerId(R.id.item_1))).setStroke(getPxValue(1), color);
                            }
                        }

                        drawable = tvTotalSeats.getBackground();
                        if (drawable instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) drawable;
                            if (layerDrawable.findDrawableByLayerId(R.id.item_1) instanceof GradientDrawable) {
                                ((GradientDrawable) (layerDrawable.findDrawableByLayerId(R.id.item_1))).setStroke(getPxValue(1), color);
                            }
                        }

                        drawable = tvGains.getBackground();
                        if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setColor(color);
                            ((GradientDrawable) drawable).setStroke(getPxValue(1), color);
                        }

                        drawable = tvRetains.getBackground();
                        if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setAlpha(178);
                            ((GradientDrawable) drawable).setColor(color);
                            ((GradientDrawable) drawable).setStroke(getPxValue(1), color);
                        }
                    }

                } else {
                    for (int i = 0; i < count; i++) {
                        View itemView = partyDataParent.getChildAt(i);
                        int color = DataHubManager.getInstance().getPartyColor(dataHub, partyResults.get(i).getName());
                        Drawable drawable = itemView.getBackground();
                        if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setColor(color);
                        }
                        TextView tvPartyName = itemView.findViewById(R.id.party_name);
                        TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                        tvPartyName.setText(partyResults.get(i).getName());
                        tvPartyData1.setText(String.valueOf(partyResults.get(i).getWonSeats() + partyResults.get(i).getLeadingSeats()));
                    }
                }
            } else {
                for (int i = 0; i < count; i++) {
                    View itemView = partyDataParent.getChildAt(i);
                    int color = DataHubManager.getInstance().getPartyColor(dataHub, partyResults.get(i).getName());
                    Drawable drawable = itemView.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(color);
                    }
                    TextView tvPartyName = itemView.findViewById(R.id.party_name);
                    TextView tvPartyData1 = itemView.findViewById(R.id.party_data_1);
                    tvPartyName.setText(partyResults.get(i).getName());
                    tvPartyData1.setText(String.format("%.01f", (partyResults.get(i).getVoteShare())) + "%");
                }
            }
        }
    }

    /**
     * Clears the container and inflates count tiles, with widths computed in dp from the screen.
     * Plain tiles share the width minus 16 dp padding per side and 8 dp gaps: 360 dp and 4 tiles
     * give (360 - 32 - 24) / 4 = 76 dp. Gain/retain mode first adds the index view and reserves 72
     * dp for it: 5 parties give (360 - 32 - 32 - 72) / 5 = 44.8 dp.
     */
    private void rearranceViews(LinearLayout partyDataContainer, boolean showGainRetain, int count) {
        // A count of zero or less returns before clearing, so the previous tiles stay.
        if (count <= 0) {
            return;
        }
        int dividerWidth = getPxValue(8);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        float width;
        LinearLayout.LayoutParams layoutParams;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (!showGainRetain) {
            partyDataContainer.removeAllViews();
            width = (dpWidth - 16 - 16 - (count - 1) * 8) / count;
            for (int i = 0; i < count; i++) {
                View itemView = inflater.inflate(R.layout.election_party_item, null);
                LinearLayout llPartyItem = (LinearLayout) itemView.findViewById(R.id.ll_party_item);
                layoutParams = new LinearLayout.LayoutParams(
                        getPxValue(width), LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every tile but the last gets an 8 dp right gap.
                if (i != count - 1) {
                    layoutParams.setMargins(0, 0, dividerWidth, 0);
                }
                llPartyItem.setLayoutParams(layoutParams);
                partyDataContainer.addView(itemView);
            }
        } else {
            partyDataContainer.removeAllViews();
            partyDataContainer.setGravity(Gravity.LEFT);
            View itemView = inflater.inflate(R.layout.gain_retain_index_layout, null);
            width = (dpWidth - 16 - 16 - (count - 1) * 8 - 72);
            // A single gain/retain tile also gives up the divider width, matching the extra left
            // margin it gets below.
            if (count == 1) {
                width = width - dividerWidth;
            }
            width = width / count;
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, dividerWidth, 0);
            itemView.setLayoutParams(layoutParams);
            partyDataContainer.addView(itemView);
            for (int i = 0; i < count; i++) {
                itemView = inflater.inflate(R.layout.election_party_item_gain_retain, null);
                LinearLayout llPartyItem = (LinearLayout) itemView.findViewById(R.id.ll_party_item_gain_retain);
                layoutParams = new LinearLayout.LayoutParams(
                        getPxValue(width), LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins replaces all four margins, so for the first of several tiles the
                // second call wins and only the right gap remains; a single tile keeps both side
                // gaps.
                if (i == 0) {
                    layoutParams.setMargins(dividerWidth, 0, dividerWidth, 0);
                }
                if (i != count - 1) {
                    layoutParams.setMargins(0, 0, dividerWidth, 0);
                }
                llPartyItem.setLayoutParams(layoutParams);
                partyDataContainer.addView(itemView);
            }
        }
    }

    /**
     * Requests the feed parsed as DataHub, with forceRefresh passed to isToBeRefreshed. On success
     * the timestamp and object are stored on the holder before fillDataHubViews reads them; a
     * failed first load is reported to the host, while a failed forced refresh is dropped and the
     * old data stays.
     */
    private void getElectionDataHubData(String url, ItemViewHolder holder, ElectionItems.ElectionItem electionItem, boolean forceRefresh) {
        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                Log.d("ElectionFeed", "ElectionMapsView, getElectionDataHubData, onDataProcessed, from cache : " + feedResponse.isDataFromCache() + ", success : " + (feedResponse != null ? feedResponse.hasSucceeded().booleanValue() : false) + ", lastFetchTime : " + holder.lastFetchTime);
                if (feedResponse != null && feedResponse.hasSucceeded()) {
                    holder.lastFetchTime = feedResponse.getTimeStamp();
                    holder.mBusinessObject = feedResponse.getBusinessObj();
                    fillDataHubViews(holder, electionItem, forceRefresh);
                } else if (!forceRefresh & dataHubInteractionListener != null) {
                    dataHubInteractionListener.onDataLoaded(false, true);
                }
            }
        }).setModelClassForJson(DataHub.class).setActivityTaskId(hashCode()).isToBeRefreshed(forceRefresh);
        Log.d("ElectionFeed", "ElectionMapsView, fetchData, url : " + url);
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) getParamBuilder).build());
    }

    /**
     * Renders a response. A non-forced load resets filters and map sizing and sets the title,
     * analytics, years, alliance toggles, filter strip, table and a new timer listener. A forced
     * refresh keeps the user's selection, reloads the filters and recomputes the offline
     * intersection.
     */
    private void fillDataHubViews(ItemViewHolder viewHolder, ElectionItems.ElectionItem electionItem, boolean forceRefresh) {

        String moduleName;
        DataHub dataHub = (DataHub) viewHolder.mBusinessObject;
        String typeOfElection;
        // Missing data for the view type has been reported to the host; nothing is rendered.
        if (handleDataError(viewHolder, dataHub)) {
            return;
        }
        dataHub.setDpt(viewHolder.dptValue);
        // Only a first load clears the selections; a timed refresh keeps what the user chose.
        if (!forceRefresh) {
            viewHolder.filterData.clear();
            viewHolder.regionsFilterSet.clear();
            viewHolder.regionsOnlineFilterSet.clear();
            viewHolder.mapLoaded = false;
            viewHolder.offlineValueItem = null;
        }

        // Offline filters are regenerated from every response because constituency results can
        // change; a selected offline value is re-pointed to its fresh copy by name.
        generateOfflineAllianceFilter(dataHub, viewHolder);
        generateOfflinePartyFilter(dataHub, viewHolder);

        if (!forceRefresh) {
            String toolbarTitle = "Data Hub";
            String gaEventLabel = "Datahub";
            moduleName = "";
            typeOfElection = dataHub.getElectionType();
            if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                // The national title depends on the feed's election type string, with a fixed
                // fallback for any other type.
                moduleName = typeOfElection.equals("lok-sabha") ? mContext.getResources().getString(R.string.election_type_loksabha) : "General Elections";
                gaEventLabel += "/national";
            } else if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
                moduleName = DataHubManager.getStateName(dataHub, viewHolder.regionId);
                if (!TextUtils.isEmpty(moduleName)) {
                    toolbarTitle += " - " + moduleName;
                }
                gaEventLabel += "/state/" + moduleName;
            } else {
                moduleName = DataHubManager.getConstituencyName(dataHub, viewHolder.regionId);
                if (!TextUtils.isEmpty(moduleName)) {
                    toolbarTitle += " - " + moduleName;
                }
                gaEventLabel += "/constituency/" + moduleName;
            }
            viewHolder.electionTypeName.setText(moduleName);
            // The toolbar title is updated only while no data error has been reported.
            if (dataHubInteractionListener != null && isDataAvailable) {
                dataHubInteractionListener.updateToolbarTitle(toolbarTitle);
            }
            enableVoteShareSeatChangeButton(viewHolder);
            gaEventLabel += "/" + electionItem.getListName() + "/" + electionItem.getFromSource();
            GoogleAnalyticsManager.getInstance().updateAnalytics(gaEventLabel);
        }

        updateElectionYearLayout(viewHolder);
        if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
            viewHolder.etSearch.setHint("Search constituency");
        }
        // Missing data has already returned above, after handleDataError reported it.
        if (!forceRefresh && dataHub.getYearData().get(0) != null) {
            viewHolder.currentYear = dataHub.getYearData().get(0).getYear();
            if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                electionYears = dataHub.getYearData().get(0).getElectionYears();
            } else {
                electionYears = dataHub.getYearData().get(0).getStates().get(0).getElectionYears();
            }
            // Without a year list from the feed, the list holds only the current year, so the year
            // dialog still has one entry.
            if (electionYears == null) {
                electionYears = new ArrayList<>();
                electionYears.add(dataHub.getYearData().get(0).getYear());
            }
            // The list is stored as the tag that the year click handlers read.
            viewHolder.tvElectionYear.setTag(electionYears);
            viewHolder.tvElectionYearConstituency.setTag(electionYears);
            viewHolder.tvElectionYear.setText(viewHolder.currentYear + "");
            viewHolder.tvElectionYearConstituency.setText(viewHolder.currentYear + "");
        }
        if (!forceRefresh) {
            List<AllianceResult> allianceResults = null;
            if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                allianceResults = dataHub.getYearData().get(0).getAllAlliancesResult();
            } else if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
                allianceResults = dataHub.getYearData().get(0).getStates().get(0).getAllianceResults();
            }

            // Without alliance results the card is fixed to party view and both view toggles are
            // hidden.
            if (allianceResults == null || allianceResults.isEmpty()) {
                viewHolder.mapViewType = DataHubConstants.PARTY_VIEW;
                viewHolder.toggleBtnAlliance.setVisibility(View.GONE);
                viewHolder.toggleBtnParty.setVisibility(View.GONE);
                viewHolder.toggleBtnAlliance.setChecked(false);
            }
        }

        try {
            // A first load builds a new FiltersManager, later ones reload it with the offline item
            // for the current view; exceptions here are swallowed so the rest of the card still
            // renders.
            if (!forceRefresh) {
                viewHolder.filtersManager = new FiltersManager(mContext, viewHolder, viewHolder.filterData, viewHolder.filterUrl, viewHolder.mapViewType == DataHubConstants.ALLIANCE_VIEW ? allianceFilterItem : partyFilterItem, viewHolder);
                viewHolder.filtersManager.init();
            } else {
                viewHolder.filtersManager.reloadData(viewHolder.mapViewType == DataHubConstants.ALLIANCE_VIEW ? allianceFilterItem : partyFilterItem, viewHolder.filterData);
            }
        } catch (Exception e) {
        }

        updateStarCandidate(viewHolder, dataHub);
        loadSvg( viewHolder, electionItem.getSvg_url(), dataHub);

        if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
            String currentWinningParty = DataHubManager.getWinningParty(dataHub, viewHolder.regionId);
            String noResultNotes = electionItem.getNoResultNotes();
            // During live polling with no winning party yet the no-result note appears; an empty
            // note text keeps the view's existing text.
            if (viewHolder.dptValue > 0 && TextUtils.isEmpty(currentWinningParty)) {
                viewHolder.tvNoResultNotes.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(noResultNotes)) {
                    viewHolder.tvNoResultNotes.setText(noResultNotes);
                }
            } else {
                viewHolder.tvNoResultNotes.setVisibility(View.GONE);
            }
        }
        if (!forceRefresh) {
            // A first load shows full results; a refresh keeps filtered tiles while a filter is
            // active.
            updateData(viewHolder, viewHolder.toggleBtnVoteShare.isChecked(), viewHolder.toggleBtnSeatChange.isChecked(), viewHolder.dataHubViewType);
        } else {
            if (viewHolder.isFilterApplied()) {
                updateSeatDataForFilter(dataHub, viewHolder, viewHolder.regionsFilterSet, viewHolder.toggleBtnSeatChange.isChecked(), viewHolder.toggleBtnVoteShare.isChecked(), viewHolder.dataHubViewType);
            } else {
                updateData(viewHolder, viewHolder.toggleBtnVoteShare.isChecked(), viewHolder.toggleBtnSeatChange.isChecked(), viewHolder.dataHubViewType);
            }
        }
        if (!forceRefresh) {
            inflateTable(dataHub, viewHolder, viewHolder.dataHubViewType);
        }
        // A first load replaces the timer listener with one bound to this holder and registers it
        // with the host lifecycle before scheduling; refreshes keep the running listener.
        if (!forceRefresh) {
            if (timerListener != null) {
                timerListener.removeAutoRefreshTimer();
                ((LifecycleOwner) mContext).getLifecycle().removeObserver(timerListener);
            }
            timerListener = new DataHubTimerListener(viewHolder, this);
            ((LifecycleOwner) mContext).getLifecycle().addObserver(timerListener);
            timerListener.setAutoRefreshTimer();
        }
        // On a refresh with an offline value selected, offlineValueItem now points at the
        // regenerated value, so the region set is recomputed from its new cns list and the tiles
        // are rebuilt a second time with it.
        if (forceRefresh && viewHolder.offlineFilterApplied) {
            viewHolder.onUpdateOfflineFilter();
            updateSeatDataForFilter(dataHub, viewHolder, viewHolder.regionsFilterSet, viewHolder.toggleBtnSeatChange.isChecked(), viewHolder.toggleBtnVoteShare.isChecked(), viewHolder.dataHubViewType);
        }
    }



    private void updateElectionYearLayout(ItemViewHolder holder) {
    }

    /**
     * Reports missing data to the host and marks the view as having no data. In constituency view
     * it also reports when the constituency name differs from the one loaded before, or is null.
     * The name is then remembered for the next load. Returns true when data is missing.
     */
    private boolean handleDataError(ItemViewHolder holder, DataHub dataHub) {
        if (holder.dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
            // Constituency view needs non-empty year, state and constituency lists; any gap
            // reports missing data and stops rendering.
            if (dataHub == null || dataHub.getYearData() == null || dataHub.getYearData().size() <= 0 || dataHub.getYearData().get(0).getStates() == null || dataHub.getYearData().get(0).getStates().size() <= 0 || dataHub.getYearData().get(0).getStates().get(0).getConstituency() == null || dataHub.getYearData().get(0).getStates().get(0).getConstituency().size() <= 0) {
                if (dataHubInteractionListener != null) {
                    dataHubInteractionListener.onDataLoaded(false,false);
                    isDataAvailable = false;
                }
                return true;
            } else {
                // Possibly for a different constituency than requested.
                if (mConstituencyName != null) {
                    String constituencyName = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getConstituencyName();
                    if (constituencyName != null) {
                        // A name mismatch, or a null name when one was remembered, is reported to
                        // the host, but the method still returns false, so the card renders what
                        // it received.
                        if (!mConstituencyName.equalsIgnoreCase(constituencyName)) {
                            if (dataHubInteractionListener != null) {
                                dataHubInteractionListener.onDataLoaded(false,false);
                                isDataAvailable = false;
                            }
                        }
                    } else {
                        if (dataHubInteractionListener != null) {
                            dataHubInteractionListener.onDataLoaded(false, false);
                            isDataAvailable = false;
                        }
                    }
                }

                // The current name is remembered for comparison with the next load.
                mConstituencyName = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getConstituencyName();
            }
        } else if (holder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
            // State view needs non-empty year and state lists.
            if (dataHub == null || dataHub.getYearData() == null || dataHub.getYearData().size() <= 0 || dataHub.getYearData().get(0).getStates() == null || dataHub.getYearData().get(0).getStates().size() <= 0) {
                if (dataHubInteractionListener != null) {
                    dataHubInteractionListener.onDataLoaded(false,false);
                    isDataAvailable = false;
                }
                return true;
            }
        } else if (holder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
            // National view only needs a non-empty year list.
            if (dataHub == null || dataHub.getYearData() == null || dataHub.getYearData().size() <= 0) {
                if (dataHubInteractionListener != null) {
                    dataHubInteractionListener.onDataLoaded(false,false);
                    isDataAvailable = false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One MapSvgInteractionListener is shared and retargeted at each call. A holder's first call
     * creates its MapSvgView with svgUrl; later calls only update its view type and reload, so the
     * URL it was created with stays in use.
     */
    private void loadSvg( ItemViewHolder holder, String svgUrl, DataHub dataHub) {
        if (mapSvgInteractionListener == null) {
            mapSvgInteractionListener = new MapSvgInteractionListener(holder, svgUrl, dataHub);
        } else {
            mapSvgInteractionListener.setData(holder, dataHub);
        }
        if (holder.mapSvgView != null) {
            holder.mapSvgView.updateData(holder.dataHubViewType);
            holder.mapSvgView.loadSvg("");
        } else {
            holder.mapSvgView = new MapSvgView(mContext, svgUrl, holder.dataHubViewType, holder.mapImageView, mapSvgInteractionListener);
            holder.mapSvgView.loadSvg("");
        }
    }

    /**
     * Sets the win label from whether any result has won or leading seats: results with won
     * 10/leading 0 and won 0/leading 3 give "WINS+LEADS", only won seats "WINS", only leading
     * "LEADS", none an empty label. The scan stops once both are seen.
     */
    private void updateWinText(DataHub dataHub, ItemViewHolder viewHolder, boolean isAlliance, int dataHubViewType) {
        boolean isWonSeatAvailable = false;
        boolean isLeadingSeatAvailable = false;

        if (!isAlliance) {
            List<PartyResult> partyResults = DataHubManager.getInstance().getPartyResult(dataHub, dataHubViewType);
            if (partyResults != null) {
                for (PartyResult result : partyResults) {
                    if (result.getLeadingSeats() > 0) {
                        isLeadingSeatAvailable = true;
                    }
                    if (result.getWonSeats() > 0) {
                        isWonSeatAvailable = true;
                    }
                    if (isLeadingSeatAvailable && isWonSeatAvailable) {
                        break;
                    }
                }
            }
        } else {
            List<AllianceResult> allianceResults = DataHubManager.getInstance().getAllianceResult(dataHub, dataHubViewType);
            if (allianceResults != null) {
                for (AllianceResult result : allianceResults) {
                    if (result.getLeadingSeats() > 0) {
                        isLeadingSeatAvailable = true;
                    }
                    if (result.getWonSeats() > 0) {
                        isWonSeatAvailable = true;
                    }
                    if (isLeadingSeatAvailable && isWonSeatAvailable) {
                        break;
                    }
                }
                if (isWonSeatAvailable && !isLeadingSeatAvailable) {
                    viewHolder.tvWin.setText("WINS");
                } else if (isWonSeatAvailable && isLeadingSeatAvailable) {
                    viewHolder.tvWin.setText("WINS+LEADS");
                } else if (!isWonSeatAvailable && isLeadingSeatAvailable) {
                    viewHolder.tvWin.setText("LEADS");
                } else {
                    viewHolder.tvWin.setText("");
                }
                // For a non-null alliance list the label is set here and the method returns; a
                // null alliance list falls through with both flags false and clears the label.
                return;
            }
        }

        if (isWonSeatAvailable && !isLeadingSeatAvailable) {
            viewHolder.tvWin.setText("WINS");
        } else if (isWonSeatAvailable && isLeadingSeatAvailable) {
            viewHolder.tvWin.setText("WINS+LEADS");
        } else if (!isWonSeatAvailable && isLeadingSeatAvailable) {
            viewHolder.tvWin.setText("LEADS");
        } else {
            viewHolder.tvWin.setText("");
        }
    }

    /**
     * Filtered view: total seats become the number of regions in the set, e.g. 48 regions shows
     * "48", and the majority mark and its label are hidden. Tiles then come from the top alliance
     * or party results for those regions, chosen by the alliance toggle.
     */
    private void updateSeatDataForFilter(DataHub dataHub, ItemViewHolder viewHolder, Set<String> regionsFilterSet, boolean isSeatChange, boolean isVoteShare, int dataHubViewType){
        int count = regionsFilterSet.size();
        viewHolder.tvTotalSeatsValue.setText(String.valueOf(count));
        viewHolder.tvMajorityMarkValue.setVisibility(View.GONE);
        viewHolder.tvMajority.setVisibility(View.GONE);
        if(viewHolder.toggleBtnAlliance.isChecked()){
            List<AllianceResult> topNAlliance = DataHubManager.getInstance().getTopAllianceResultListForFilter(dataHub, regionsFilterSet, dataHubViewType);
            addAllianceViewsForFilter(dataHub, viewHolder, topNAlliance, isVoteShare);
        }else{
            List<PartyResult> topNParties = DataHubManager.getInstance().getTopPartyResultListForFilter(dataHub, regionsFilterSet, dataHubViewType);
            addPartyViewsForFilter(dataHub, viewHolder, topNParties, isSeatChange, isVoteShare);
        }
    }

    /**
     * Full results: the majority mark is half the total seats plus one with integer division, so
     * 543 seats gives 272 and 544 gives 273. National and state views show alliance or party tiles
     * by the alliance toggle; constituency view shows party vote share. Any exception is swallowed
     * and updating stops at that point.
     */
    private void updateData(ItemViewHolder viewHolder, boolean isShareVote, boolean isSeatChange, int dataHubViewType) {
        try {
            if (viewHolder.mBusinessObject != null) {
                DataHub dataHub = (DataHub) viewHolder.mBusinessObject;
                int totalSeatForMajority = DataHubManager.getInstance().getTotalSeats(dataHub, dataHubViewType);
                totalSeatForMajority = totalSeatForMajority / 2;
                totalSeatForMajority++;
                viewHolder.tvMajorityMarkValue.setText(String.valueOf(totalSeatForMajority));
                if (dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                    viewHolder.tvMajority.setVisibility(View.VISIBLE);
                    viewHolder.tvMajorityMarkValue.setVisibility(View.VISIBLE);
                }
                if (dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL || dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
                    if (viewHolder.toggleBtnAlliance.isChecked()) {
                        updateTotalSeatValues(dataHub, viewHolder, true, dataHubViewType);
                        updateWinText(dataHub, viewHolder, true, dataHubViewType);

                        addAllianceViews(viewHolder, dataHub, isShareVote, dataHubViewType);

                    } else {
                        updateTotalSeatValues(dataHub, viewHolder, false, dataHubViewType);
                        updateWinText(dataHub, viewHolder, false, dataHubViewType);

                        addPartyViews(viewHolder, dataHub, isShareVote, isSeatChange, dataHubViewType);

                    }
                } else {
                    addPartyViews(viewHolder, dataHub, true, isSeatChange, dataHubViewType);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows "counted/total" while won plus leading seats differ from the total, e.g. 300 of 543
     * gives "300/543"; once they match only "543" is shown.
     */
    private void updateTotalSeatValues(DataHub dataHub, ItemViewHolder viewHolder, boolean isAlliance, int dataHubViewType) {
        int totalSeats = DataHubManager.getInstance().getTotalSeats(dataHub, dataHubViewType);
        int addedTotalSeats = 0;

        if (isAlliance) {
            List<AllianceResult> list = DataHubManager.getInstance().getAllianceResult(dataHub, dataHubViewType);
            if (list != null) {
                for (AllianceResult result : list) {
                    addedTotalSeats = addedTotalSeats + result.getWonSeats() + result.getLeadingSeats();
                }
            }
        } else {
            List<PartyResult> list = DataHubManager.getInstance().getPartyResult(dataHub, dataHubViewType);
            if (list != null) {
                for (PartyResult result : list) {
                    addedTotalSeats = addedTotalSeats + result.getWonSeats() + result.getLeadingSeats();
                }
            }
        }

        if (addedTotalSeats != totalSeats) {
            viewHolder.tvTotalSeatsValue.setText(String.valueOf(addedTotalSeats) + "/" + String.valueOf(totalSeats));
        } else {
            viewHolder.tvTotalSeatsValue.setText(String.valueOf(totalSeats));
        }
    }

    /**
     * Builds the offline alliance filter: the first five alliances in result order each get the
     * keys of constituencies whose leading or winning party maps to that alliance. If the result
     * list cannot be read or is empty, the existing allianceFilterItem is kept unchanged.
     */
    private void generateOfflineAllianceFilter(DataHub dataHub, ItemViewHolder viewHolder) {
        ArrayList<AllianceResult> allianceResults;
        try {
            if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
                allianceResults = dataHub.getYearData().get(0).getStates().get(0).getAllianceResults();
            } else if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                allianceResults = dataHub.getYearData().get(0).getAllAlliancesResult();
            } else {
                allianceResults = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getAllianceResults();
            }
        } catch (Exception ex) {
            return;
        }
        if (allianceResults == null || allianceResults.isEmpty()) {
            return;
        }
        if (allianceFilterItem == null) {
            allianceFilterItem = new FilterItem();
        }
        ArrayList<ValueItem> values = new ArrayList<>(4);
        // Id, label and offline flag are set on every call, including when an existing item is
        // reused.
        allianceFilterItem.setId("alliances");
        allianceFilterItem.setLabel("Alliances");
        allianceFilterItem.setOffline(true);
        Map<String, List<String>> regionMap = new HashMap<>(8);

        int index = 0;
        for (AllianceResult result : allianceResults) {
            // To get only top 5 alliances.
            if (index > 4) {
                break;
            }

            regionMap.put(result.getName(), new LinkedList<String>());
            index++;
        }

        String cnsName;
        for (State state : dataHub.getYearData().get(0).getStates()) {
            for (Constituency cns : state.getConstituency()) {
                // The key format is state alias, "_" and ecid, the same shape used in
                // regionsFilterSet and map taps.
                cnsName = state.getAliasName() + "_" + cns.getEcid();
                List<String> list;
                String leadingWonParty = cns.getLeadingWonPartyName();
                String allianceName = DataHubManager.getAllianceName(dataHub, leadingWonParty);
                // The party's alliance name is matched against the result list; an empty name
                // means the constituency belongs to no listed alliance and is skipped.
                allianceName = DataHubManager.getAllianceNameAlParty(allianceName, allianceResults);
                if (TextUtils.isEmpty(allianceName)) {
                    continue;
                }
                list = regionMap.get(allianceName);
                // No list means the alliance is outside the first five, so the constituency is
                // left out.
                if (list != null) {
                    list.add(cnsName);
                }
            }
        }

        ValueItem valueItem;
        for (String allianceName : regionMap.keySet()) {
            valueItem = new ValueItem();
            valueItem.setName(allianceName);
            valueItem.setCns(new ArrayList<String>(regionMap.get(allianceName)));
            valueItem.setOffline(true);
            // In alliance view a selected offline value is replaced by its regenerated copy with
            // the same name, so later intersections use the new constituency lists.
            if (viewHolder.mapViewType == DataHubConstants.ALLIANCE_VIEW && viewHolder.offlineValueItem != null && allianceName.equals(viewHolder.offlineValueItem.getName())) {
                viewHolder.offlineValueItem = valueItem;
            }
            values.add(valueItem);
        }
        allianceFilterItem.setValueItems(values);
    }

    /**
     * Same as the alliance builder for the first five parties; the id, label and offline flag are
     * set only when the item is first created.
     */
    private void generateOfflinePartyFilter(DataHub dataHub, ItemViewHolder viewHolder) {
        ArrayList<PartyResult> partyResults;
        try {
            if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_STATE) {
                partyResults = dataHub.getYearData().get(0).getStates().get(0).getPartyResults();
            } else if (viewHolder.dataHubViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
                partyResults = dataHub.getYearData().get(0).getPartyResult();
            } else {
                partyResults = dataHub.getYearData().get(0).getStates().get(0).getConstituency().get(0).getPartyResults();
            }
        } catch (Exception ex) {
            return;
        }
        if (partyResults == null || partyResults.isEmpty()) {
            return;
        }
        if (partyFilterItem == null) {
            partyFilterItem = new FilterItem();
            partyFilterItem.setId("parties");
            partyFilterItem.setLabel("Parties");
            partyFilterItem.setOffline(true);
        }

        ArrayList<ValueItem> values = new ArrayList<>(4);
        Map<String, List<String>> regionMap = new HashMap<>(8);
        List<String> list;
        int index = 0;
        for (PartyResult result : partyResults) {
            // To get only first 5 parties.
            if (index > 4) {
                break;
            }

            regionMap.put(result.getName(), new LinkedList<String>());
            index++;
        }

        String cnsName, leadingWonParty = "";
        for (State state : dataHub.getYearData().get(0).getStates()) {
            for (Constituency cns : state.getConstituency()) {
                cnsName = state.getAliasName() + "_" + cns.getEcid();
                leadingWonParty = cns.getLeadingWonPartyName();
                // The constituency's party is resolved by getPartyNameStarPr against the party
                // results; constituencies that resolve to no name are skipped.
                leadingWonParty = DataHubManager.getPartyNameStarPr(cns, partyResults);
                if (TextUtils.isEmpty(leadingWonParty)) {
                    continue;
                }
                list = regionMap.get(leadingWonParty);
                if (list != null) {
                    list.add(cnsName);
                }
            }
        }

        ValueItem valueItem;
        for (String partyName : regionMap.keySet()) {
            valueItem = new ValueItem();
            valueItem.setName(partyName);
            valueItem.setCns(new ArrayList<String>(regionMap.get(partyName)));
            valueItem.setOffline(true);

            // In party view the selected offline value is replaced by its regenerated copy with
            // the same name.
            if (viewHolder.mapViewType == DataHubConstants.PARTY_VIEW && viewHolder.offlineValueItem != null && partyName.equals(viewHolder.offlineValueItem.getName())) {
                viewHolder.offlineValueItem = valueItem;
            }
            values.add(valueItem);
        }

        partyFilterItem.setValueItems(values);
    }

    /**
     * Constituency view only: finds the constituency named by regionId, picks its leading or
     * winning candidate and shows name, party chip, status with vote margin and photo. Any lookup
     * that finds nothing returns and leaves the panel unchanged.
     */
    private void updateStarCandidate(ItemViewHolder holder, DataHub dataHub) {
        if (holder.dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
            // "AB_12" gives state code "AB" and constituency id "12".
            String stateCode = holder.regionId.substring(0, 2);
            String cnsId = holder.regionId.substring(3);
            ArrayList<State> states = dataHub.getYearData().get(0).getStates();

            if (states == null) {
                return;
            }

            State region = null;
            for (State state : states) {
                if (state == null) {
                    continue;
                }
                if (state.getAliasName().equals(stateCode)) {
                    region = state;
                    break;
                }
            }

            Constituency cns = null;
            if (region != null) {
                for (Constituency constituency : region.getConstituency()) {
                    // The ecid is compared as text, so "12" matches ecid 12 but "012" does not.
                    if (cnsId.equals("" + constituency.getEcid())) {
                        cns = constituency;
                        break;
                    }
                }
            }
            if (cns == null) {
                return;
            }

            ArrayList<Candidate> list = cns.getCandidates();
            if (list == null || list.isEmpty()) {
                return;
            }
            int firstVoteTotal = 0, secondVoteTotal = 0;
            Candidate starCandidate = null;
            for (Candidate candidate : list) {
                // If several candidates are leading or won, the last one in the list becomes the
                // star.
                if (candidate.getStatus() == DataHubConstants.Status.STATUS_LEADING  || candidate.getStatus() == DataHubConstants.Status.STATUS_WON) {
                    starCandidate = candidate;
                }
                // Keeps the two highest vote totals: votes 52000, 47500 and 3000 leave first 52000
                // and second 47500.
                if (candidate.getTotalVotes() > firstVoteTotal) {
                    secondVoteTotal = firstVoteTotal;
                    firstVoteTotal = candidate.getTotalVotes();
                } else if (candidate.getTotalVotes() > secondVoteTotal) {
                    secondVoteTotal = candidate.getTotalVotes();
                }
            }

            if (starCandidate == null) {
                return;
            }

            holder.starCandidateParent.setVisibility(View.VISIBLE);
            holder.candidateName.setText(cns.getLeadingWonContestantName());
            holder.candidateParty.setText(cns.getLeadingWonPartyName());
            int color = DataHubManager.getInstance().getPartyColor(dataHub, cns.getLeadingWonPartyName());
            Drawable drawable = holder.candidateParty.getBackground();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            }
            String status = "";
            int votesTotal = 0;
            int statusColor = Color.RED;
            if (starCandidate.getStatus() == DataHubConstants.Status.STATUS_LEADING) {
                status = "Leading";
                // The margin is first minus second, 52000 - 47500 = 4500; the same margin is used
                // for both statuses.
                votesTotal = (firstVoteTotal - secondVoteTotal);
                statusColor = DataHubManager.getColor("#326ce9", Color.BLUE);
            } else if (starCandidate.getStatus() == DataHubConstants.Status.STATUS_WON) {
                status = "Won";
                votesTotal = (firstVoteTotal - secondVoteTotal);
                statusColor = DataHubManager.getColor("#36cd16", Color.GREEN);
            }

            String voteString = "";
            try {
                // DecimalFormat uses only the last grouping interval of the pattern, so groups are
                // of three: 4500 formats as "4,500" and 123456 as "123,456".
                voteString = new DecimalFormat("#,##,##,###").format(votesTotal);
            } catch (Exception ex) {
                voteString = String.valueOf(votesTotal);
            }

            // A zero margin, such as a tie at the top, shows the bare status word instead of "by 0
            // votes".
            if(!TextUtils.isEmpty(status) && !TextUtils.isEmpty(voteString) && !voteString.equalsIgnoreCase("0")) {
                status = status + " by " + voteString + " votes";
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                SpannableString ss = new SpannableString(status);
                // Bold and colour cover the first word only, e.g. "Leading" in "Leading by 4,500
                // votes", characters 0 to 7.
                ss.setSpan(boldStyle, 0, status.split(" ").length > 0 ? status.split(" ")[0].length() : 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(statusColor), 0, status.split(" ").length > 0 ? status.split(" ")[0].length() : 0, 0);
                holder.candidateStatus.setText(ss);
            } else {
                if(!TextUtils.isEmpty(status)) {
                    StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                    SpannableString ss = new SpannableString(status);
                    ss.setSpan(boldStyle, 0, status.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(statusColor), 0, status.length(), 0);
                    holder.candidateStatus.setText(ss);
                    holder.starCandidateParent.setVisibility(View.VISIBLE);
                }else {
                    // With no status the status line is hidden; this method does not make it
                    // visible again.
                    holder.candidateStatus.setVisibility(View.GONE);
                }
            }

            // The photo URL comes from the master feed's photo template with the star candidate's
            // image id substituted, and the current drawable serves as placeholder.
            String imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", starCandidate.getImageId());
            ImageRequest imageViewRequest = new ImageRequest();
            imageViewRequest.setPlaceholder(holder.candidateImage.getDrawable());
            imageViewRequest.setImageUrl(imageUrl);
            holder.candidateImage.bindImage(imageViewRequest);
        }
    }

    /**
     * Preselects the position of the current year, or 0 when it is not in the list; a null list
     * shows nothing.
     */
    private void openYearDialog(ItemViewHolder holder, ArrayList<Integer> electionYears) {
        if (electionYears == null) {
            return;
        }
        int selectedYear = 0;
        for (int i = 0; i < electionYears.size(); i++) {
            if (electionYears.get(i) == holder.currentYear) {
                selectedYear = i;
                break;
            }
        }
        YearDialog yearDialog = new YearDialog(mContext, electionYears, selectedYear, (year,position) -> {
            // Choosing the year already shown does nothing; otherwise the labels change at once
            // and the host is asked to reload for that year.
            if (year == holder.currentYear) {
                return;
            }
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Datahub", "Year selected/" + year, gaEventLabelSuffix(holder));
            holder.currentYear = year;
            holder.tvElectionYear.setText(year + "");
            holder.tvElectionYearConstituency.setText(year + "");
            if (dataHubInteractionListener != null) {
                dataHubInteractionListener.onRefresh(year);
            }
        });
        yearDialog.show();
    }

    /**
     * Opens the detail screen for a region key: keys with an underscore are constituencies and
     * keys without are states, and the list item name records the view the user came from.
     */
    private void onRegionSelected(String regionId, int defaultYear, boolean isSearch, int currentViewType) {
        int dataHubViewType;
        String fromSource;
        String listItemName;
        if (TextUtils.isEmpty(regionId)) {
            return;
        }

        if(regionId.contains("_")) {
            // Text from index 3 must parse to a positive ecid: "AB_12" gives 12 and proceeds,
            // while "AB_x" leaves 0 and the selection is ignored.
            String constEcidStr = regionId.substring(3);
            int constEcidInt = 0;
            try {
                constEcidInt = Integer.parseInt(constEcidStr);
            }catch (NumberFormatException ex) {

            }
            if(constEcidInt <= 0) {
                return;
            }
        }

        fromSource = isSearch ? "Search" : "Map";

        dataHubViewType = regionId.contains("_") ? DataHubConstants.VIEW_TYPE_CONSTITUENCY : DataHubConstants.VIEW_TYPE_STATE;
        if(currentViewType == DataHubConstants.VIEW_TYPE_NATIONAL) {
            listItemName= "National";
        }else if(currentViewType == DataHubConstants.VIEW_TYPE_STATE) {
            listItemName= "State";
        }else {
            listItemName= "Constituency";
        }

        Intent intent = new Intent(mContext, ElectionDetailActivity.class);
        intent.putExtra(DataHubConstants.ELECTION_DATAHUB_VIEW_TYPE, dataHubViewType);
        intent.putExtra(DataHubConstants.ELECTION_YEAR, defaultYear);
        intent.putExtra(DataHubConstants.ELECTION_DATAHUB_REGION_ID, regionId);
        intent.putExtra(DataHubConstants.ELECTION_FROM_KEY, DataHubConstants.ELECTION_FROM_DATAHUB);
        intent.putExtra(DataHubConstants.ELECTION_OPEN_FROM_SOURCE_KEY, fromSource);
        intent.putExtra(DataHubConstants.ELECTION_LIST_ITEM_NAME_KEY, listItemName);

        mContext.startActivity(intent);
    }
}
