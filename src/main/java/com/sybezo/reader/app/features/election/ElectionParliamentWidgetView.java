/*
 * Turns an election-results feed object into a card that shows a parliament seat chart, party or
 * alliance seat counts, per-state rows and call-to-action links. When a feed object arrives,
 * won-seat colour lists are precomputed, the polling interval is read, and the chart SVG is taken
 * from the in-memory map, the cache file or the network. Only then are the views bound and the
 * card shown. The alliance and party toggles rebind the same stored detail with the other result
 * set and record the choice in mCurrentViewType, which later binds reuse.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpDrawable;
import com.pixplicity.sharp.SharpPicture;
import com.sybezo.reader.activities.databinding.ItemViewElectionParliamentWidgetBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.elections.ElectionParliamentWidgetDetail;
import com.sybezo.reader.model.elections.ElectionPartyWidgetResult;
import com.sybezo.reader.model.elections.ElectionWidgetResults;
import com.sybezo.reader.model.elections.ElectionWidgetStateResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class ElectionParliamentWidgetView extends BaseFeedLoaderView {

    private static final boolean DEBUG = false;

    /**
     * Both view types are non-zero, so a mCurrentViewType of 0 can mean that no type has been
     * chosen yet, as onSVGLoaded assumes.
     */
    public static final int VIEW_TYPE_ALLIANCE  = 0x65;
    public static final int VIEW_TYPE_PARTY     = 0x66;
    /**
     * MAX_NO_OF_ITEMS is both the number of party cells visited in the summary row and the upper
     * bound on that row's weight sum.
     */
    private static final int MAX_NO_OF_ITEMS = 5, MIN_NO_OF_ITEMS = 4;
    /**
     * Number of party cells after the state name cell in each state table row, so a state row has
     * MAX_STATE_PARTIES + 1 children.
     */
    private static final int MAX_STATE_PARTIES = 5;

    private static final long DEFAULT_REPEATING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(30);        // ms
    private static final long DEFAULT_REPEATING_INTERVAL_DEBUG_MILLIS = TimeUnit.SECONDS.toMillis(8);   // ms

    private static final String MAJORITY_MARK_LABEL = "MAJORITY MARK ";

    /**
     * 60 * 1000 = 60000 ms, which is the interval repeatCallInterval reports until a feed supplies
     * its own polling time.
     */
    private final int DEFAULT_POLLING_TIME = 60 * 1000;
    private int defaultPollingTime = DEFAULT_POLLING_TIME;
    private int mCurrentViewType;

    /**
     * Parsed seat-chart SVGs keyed by news item id. An entry is added after a cache-file read or a
     * download, and bindParliamentSvg returns early for ids without one.
     */
    private HashMap<String, Sharp> mParliamentSvgMap = new HashMap<>();

    public ElectionParliamentWidgetView(Context context) {
        super(context);
    }

    /**
     * Binds at most the first two bottom CTAs and ignores any later entries. Each visible CTA
     * carries its NewsItem under key_data_object and the whole detail as its plain tag, which are
     * the two tags logCTAClickToGA reads back.
     */
    private void bindBottomCTAs(ThisViewHolder holder, ElectionParliamentWidgetDetail detail, NewsItems.NewsItem item) {
        if (detail.getBottomCta() == null || detail.getBottomCta().isEmpty()) {
            holder.itemViewElectionParliamentWidgetBinding.tvElectionViewAllStates.setVisibility(View.GONE);
            holder.itemViewElectionParliamentWidgetBinding.tvElectionViewConstituencies.setVisibility(View.GONE);
            return;
        }

        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewAllStates.setVisibility(View.VISIBLE);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewAllStates
                .setText(detail.getBottomCta().get(0).getHeadLine());
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewAllStates
                .setTag(R.string.key_data_object, detail.getBottomCta().get(0));
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewAllStates.setTag(detail);

        int ctaCnt = detail.getBottomCta().size();
        // With one CTA the second view is hidden here, because a recycled holder may still show it
        // from an earlier, longer list.
        if(ctaCnt == 1) {
            holder.itemViewElectionParliamentWidgetBinding.tvElectionViewConstituencies.setVisibility(View.GONE);
            return;
        }

        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewConstituencies.setVisibility(View.VISIBLE);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewConstituencies
                .setText(detail.getBottomCta().get(1).getHeadLine());
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewConstituencies
                .setTag(R.string.key_data_object, detail.getBottomCta().get(1));
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewConstituencies.setTag(detail);
    }

    /**
     * Binds every part that does not depend on the alliance/party choice. The result-specific
     * parts are bound afterwards by bindView. bindNotes only sets the state-wise title text, and
     * its visibility is decided later by bindStateResults.
     */
    private void bindCommonDetails(ThisViewHolder holder, ElectionParliamentWidgetDetail parliamentWidgetDetail, NewsItems.NewsItem requestItem) {
        bindHeadline(holder, parliamentWidgetDetail, requestItem);
        bindTopCTAs(holder, parliamentWidgetDetail, requestItem);
        bindBottomCTAs(holder, parliamentWidgetDetail, requestItem);
        bindMajorityMarks(holder, parliamentWidgetDetail);
        bindNotes(holder, parliamentWidgetDetail);
        bindTotalSeats(holder, parliamentWidgetDetail);
        bindStatus(holder, parliamentWidgetDetail);

        // The container's tag is the detail that onClick reads to find the web URL to open.
        holder.itemViewElectionParliamentWidgetBinding.clParliamentContainer.setTag(parliamentWidgetDetail);

        holder.itemViewElectionParliamentWidgetBinding.tbtnAlliance.setTag(parliamentWidgetDetail);
        holder.itemViewElectionParliamentWidgetBinding.tbtnParty.setTag(parliamentWidgetDetail);
        // The toggles are shown only when both result sets exist, since with one set there is
        // nothing to switch to. Their tags feed the analytics title in onClick.
        holder.itemViewElectionParliamentWidgetBinding.tbtnAlliance.
                setVisibility(parliamentWidgetDetail.getElectionWidgetAllianceResults() != null
                        && parliamentWidgetDetail.getElectionWidgetPartyResults() != null ? View.VISIBLE : View.GONE);
        holder.itemViewElectionParliamentWidgetBinding.tbtnParty.
                setVisibility(parliamentWidgetDetail.getElectionWidgetAllianceResults() != null
                        && parliamentWidgetDetail.getElectionWidgetPartyResults() != null ? View.VISIBLE : View.GONE);
    }

    private void bindHeadline(ThisViewHolder holder, ElectionParliamentWidgetDetail electionDetail, NewsItems.NewsItem requestItem) {
        if (TextUtils.isEmpty(electionDetail.getTitle())) {
            holder.itemViewElectionParliamentWidgetBinding.tvHeadline.setVisibility(View.GONE);
        } else {
            holder.itemViewElectionParliamentWidgetBinding.tvHeadline.setVisibility(View.VISIBLE);
            holder.itemViewElectionParliamentWidgetBinding.tvHeadline.setText(electionDetail.getTitle());
        }

    }

    /**
     * Builds "MAJORITY MARK " plus the label. The bold white span starts at offset 13, the
     * trailing space of the prefix, and runs to the end. For example, with a label of "272" the
     * text is 17 characters long and the span covers offsets 13 to 17.
     */
    private void bindMajorityMarks(ThisViewHolder holder, ElectionParliamentWidgetDetail detail) {
        if (TextUtils.isEmpty(detail.getMajorityMarkLabel())) {
            holder.itemViewElectionParliamentWidgetBinding.tvMajorityMark.setVisibility(View.GONE);
            return;
        }
        holder.itemViewElectionParliamentWidgetBinding.tvMajorityMark.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(MAJORITY_MARK_LABEL + detail.getMajorityMarkLabel());
        builder.setSpan(new StyleSpan(Typeface.BOLD), 13, (MAJORITY_MARK_LABEL + detail.getMajorityMarkLabel()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 13, (MAJORITY_MARK_LABEL + detail.getMajorityMarkLabel()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.itemViewElectionParliamentWidgetBinding.tvMajorityMark.setText(builder);

    }

    /**
     * Shows the declared-seat count of whichever result set, alliance or party, is being bound.
     */
    private void bindNoOfWonSeats(ThisViewHolder holder, ElectionParliamentWidgetDetail parliamentWidgetDetail, ElectionWidgetResults wonResults) {
        holder.itemViewElectionParliamentWidgetBinding.tvNoOfSeatsWithResult.setText(wonResults.getTotalDeclaredSeats() + "");
    }

    private void bindNotes(ThisViewHolder holder, ElectionParliamentWidgetDetail detail) {
        if (!TextUtils.isEmpty(detail.getNotes())) {
            holder.itemViewElectionParliamentWidgetBinding.tvNoteDesc.setText(detail.getNotes());
            holder.itemViewElectionParliamentWidgetBinding.tvNoteDesc.setVisibility(View.VISIBLE);
            holder.itemViewElectionParliamentWidgetBinding.tvNotes.setVisibility(View.VISIBLE);
        } else {
            holder.itemViewElectionParliamentWidgetBinding.tvNoteDesc.setVisibility(View.GONE);
            holder.itemViewElectionParliamentWidgetBinding.tvNotes.setVisibility(View.GONE);

        }
        holder.itemViewElectionParliamentWidgetBinding.tvStateWiseTitle.setText(detail.getStateWiseLabel());
    }

    /**
     * Installs a colouring listener on the cached Sharp for this item, then asks it for a picture
     * and sets that drawable on the parliament view. The listener is replaced on every bind, so
     * switching view type repaints the chart with the other set's colours.
     */
    private void bindParliamentSvg(final ThisViewHolder viewHolder, final ElectionWidgetResults electionWidgetResults, final NewsItems.NewsItem newsItem) {
        if(mParliamentSvgMap.get(newsItem.getId()) == null) {
            return;
        }

        mParliamentSvgMap.get(newsItem.getId()).setOnElementListener(new OnSvgElementListener() {

            @Override
            public void onSvgStart(Canvas canvas, RectF bounds) {

            }

            @Override
            public <T> T onSvgElement(String tagName, T element, RectF rect, Canvas canvas, RectF rect1, Paint paint) {
                // Element ids are 1-based seat numbers: won seats are filled with the party colour,
                // the remaining seats get a grey outline.
                ArrayList<Integer> partyColorCodes = electionWidgetResults.getWonSeatColorCodes();
                // A non-numeric tag name makes parseInt throw. That exception ends this call
                // inside bindResultDetails's catch, and the picture is not set.
                int partyId = !TextUtils.isEmpty(tagName) ? Integer.parseInt(tagName) : 0;
                // Example with 3 colour codes: a filled element tagged "2" takes colour index 1, a
                // stroked element tagged "5" becomes a grey 1-pixel outline, and a filled "5" or
                // any element tagged "0" or untagged keeps its own paint.
                if (paint != null && paint.getStyle() == Paint.Style.FILL && partyId != 0 && partyId <= partyColorCodes.size()) {
                    paint.setColor(partyColorCodes.get(partyId - 1));
                }
                if (paint != null && paint.getStyle() == Paint.Style.STROKE && partyId != 0 && partyId > partyColorCodes.size()) {
                    paint.setColor(Color.parseColor("#5b5b5b"));
                    paint.setStrokeWidth(1);
                }
                return element;
            }

            @Override
            public <T> void onSvgElementDrawn(String s, T t, Canvas canvas, Paint paint) {

            }

            @Override
            public void onSvgEnd(Canvas canvas, RectF rectF) {

            }
        });

        mParliamentSvgMap.get(newsItem.getId()).getSharpPicture(new Sharp.PictureCallback() {
            @Override
            public void onPictureReady(SharpPicture picture) {
                SharpDrawable pictureDrawable = picture.createDrawable(viewHolder.itemViewElectionParliamentWidgetBinding.parliamentView);
                viewHolder.itemViewElectionParliamentWidgetBinding.parliamentView.setImageDrawable(pictureDrawable);
            }
        });

    }


    /**
     * Tints the cell's background only when it is a GradientDrawable, then writes the party name
     * and won-seat count into the party_name and party_data_1 views.
     */
    private void bindPartyAllianceItem(View view, ElectionPartyWidgetResult elecWidgetRes) {
        view.setVisibility(View.VISIBLE);
        TextView tvPartyName,tvPartySeats;
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(elecWidgetRes.getPartyColorCode());
        }
        tvPartyName = view.findViewById(R.id.party_name);
        tvPartySeats = view.findViewById(R.id.party_data_1);
        tvPartyName.setText(elecWidgetRes.getName());
        tvPartySeats.setText("" + elecWidgetRes.getWonSeats());
    }

    private void bindPartyAllianceItems(int viewType,ThisViewHolder holder, ElectionParliamentWidgetDetail detail , ElectionWidgetResults electionWidgetResults) {
        // partyCount is min(results size, 5) and becomes the row's weight sum. For example, 3
        // results give a weight sum of 3, with cells 3 and 4 set to GONE, so the visible cells
        // share the row's width.
        int partyCount = electionWidgetResults.getResults().size() < MAX_NO_OF_ITEMS ? electionWidgetResults.getResults().size() : MAX_NO_OF_ITEMS;
        holder.itemViewElectionParliamentWidgetBinding.partyDataContainer.tableRowParties.setWeightSum(partyCount);
        // Expects the row to hold at least MAX_NO_OF_ITEMS children, because each of the first
        // five is fetched and shown or hidden.
        for(int i=0;i< MAX_NO_OF_ITEMS;i++) {
            View view = holder.itemViewElectionParliamentWidgetBinding.partyDataContainer.tableRowParties.getChildAt(i);
            if(i < electionWidgetResults.getResults().size()) {
                view.setVisibility(View.VISIBLE);
                bindPartyAllianceItem(view, electionWidgetResults.getResults().get(i));
            }else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the seat count, the party cells and the state rows before the chart. Any exception
     * from the SVG step is swallowed, so a chart failure leaves the text parts bound.
     */
    private void bindResultDetails(int viewType, ThisViewHolder holder, ElectionParliamentWidgetDetail parliamentWidgetDetail, ElectionWidgetResults electionWidgetResults, NewsItems.NewsItem requestItem) {
        bindNoOfWonSeats(holder, parliamentWidgetDetail, electionWidgetResults);
        bindPartyAllianceItems(viewType,holder, parliamentWidgetDetail, electionWidgetResults);
        bindStateResults(viewType, holder, parliamentWidgetDetail, electionWidgetResults);
        try {
            bindParliamentSvg(holder, electionWidgetResults , requestItem);
        } catch (Exception ignored) {

        }
    }

    /**
     * Seats read "declared/total" with only the declared part bold. For example, 12 of 40 gives
     * "12/40" with offsets 0 to 2 in bold.
     */
    private void bindStateItemView(View view, ElectionWidgetStateResult stateResult) {
        view.setVisibility(View.VISIBLE);
        TextView tvStateName, tvStateSeats;
        tvStateName = view.findViewById(R.id.tv_state);
        tvStateSeats = view.findViewById(R.id.tv_seats);
        tvStateName.setText(stateResult.getName());
        SpannableStringBuilder builder = new SpannableStringBuilder(stateResult.getTotalDeclaredSeats()+"/"+stateResult.getTotalSeats());
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(stateResult.getTotalDeclaredSeats()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStateSeats.setText(builder);
    }

    /**
     * Only the item_1 layer of a LayerDrawable background gets a 1 dp stroke in the party colour.
     * The name text takes the same colour, and the seat count is written as plain text.
     */
    private void bindStatePartyAllianceItem(View view, ElectionPartyWidgetResult resultsAllianceParties) {
        view.setVisibility(View.VISIBLE);
        Drawable background = view.getBackground();
        if (background instanceof LayerDrawable) {
            LayerDrawable layerDrawable = ((LayerDrawable) background);
            if (layerDrawable.findDrawableByLayerId(R.id.item_1) instanceof GradientDrawable) {
                ((GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.item_1))
                        .setStroke(Utils.convertDPToPixels(1.0f, mContext), resultsAllianceParties.getPartyColorCode());
            }
        }

        TextView tvPartyName = view.findViewById(R.id.party_name);
        tvPartyName.setTextColor(resultsAllianceParties.getPartyColorCode());
        TextView tvTotalSeats = view.findViewById(R.id.tv_total_seats);

        tvPartyName.setText(resultsAllianceParties.getName());
        tvTotalSeats.setText(resultsAllianceParties.getWonSeats() + "");
    }

    private void bindStateResult(ThisViewHolder holder, ElectionWidgetStateResult stateResult, int index) {
        // Rows are reused by index and a new row is inflated only when index runs past the
        // existing rows. Rows left over from an earlier, longer state list are hidden, not
        // removed.
        TableRow tableRow = (TableRow) holder.itemViewElectionParliamentWidgetBinding.tlStates.getChildAt(index);
        if (tableRow == null) {
            // Inflating with attachToRoot true returns the parent TableLayout itself, so the newly
            // added row is its last child.
            TableLayout tableLayout = (TableLayout) mInflater.inflate(R.layout.election_widget_state_table_row, holder.itemViewElectionParliamentWidgetBinding.tlStates, true);
            tableRow = (TableRow) tableLayout.getChildAt(holder.itemViewElectionParliamentWidgetBinding.tlStates.getChildCount() - 1);
        } else {
            tableRow.setVisibility(View.VISIBLE);
        }
        bindStateItemView(tableRow.getChildAt(0), stateResult);

        // Child 0 is the state cell and children 1 to 5 are party cells. States with more than
        // five parties show only the first five, and the unused cells are INVISIBLE rather than
        // GONE so the columns stay aligned across rows.
        for(int i=0;i<MAX_STATE_PARTIES;i++) {
            View view = tableRow.getChildAt(i + 1);
            if(i < stateResult.getResults().size()) {
                view.setVisibility(View.VISIBLE);
                bindStatePartyAllianceItem(view, stateResult.getResults().get(i));
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null or empty state list hides both the table and its title. Otherwise each state binds
     * into the row at its own index, and any surplus rows are set to GONE.
     */
    private void bindStateResults(int viewType, ThisViewHolder holder, ElectionParliamentWidgetDetail parliamentWidgetDetail, ElectionWidgetResults wonResults) {
        if(wonResults.getTopStatesResults() == null || wonResults.getTopStatesResults().isEmpty()) {
            holder.itemViewElectionParliamentWidgetBinding.tlStates.setVisibility(View.GONE);
            holder.itemViewElectionParliamentWidgetBinding.tvStateWiseTitle.setVisibility(View.GONE);
            return;
        }
        holder.itemViewElectionParliamentWidgetBinding.tlStates.setVisibility(View.VISIBLE);
        holder.itemViewElectionParliamentWidgetBinding.tvStateWiseTitle.setVisibility(View.VISIBLE);

        for(int i=0;i<wonResults.getTopStatesResults().size();i++) {
            ElectionWidgetStateResult stateResult = wonResults.getTopStatesResults().get(i);
            bindStateResult(holder, stateResult, i);
        }
        for (int i = wonResults.getTopStatesResults().size(); i < holder.itemViewElectionParliamentWidgetBinding.tlStates.getChildCount(); i++) {
            holder.itemViewElectionParliamentWidgetBinding.tlStates.getChildAt(i).setVisibility(View.GONE);
        }

    }

    private void bindStatus(ThisViewHolder holder, ElectionParliamentWidgetDetail elecWidgetDetail) {
        holder.itemViewElectionParliamentWidgetBinding.tvStatus.setText(elecWidgetDetail.getStatus());
    }

    /**
     * Uses the same pattern as bindBottomCTAs for the two footer CTAs: the first two entries are
     * bound with the NewsItem and detail tags, and the second view is hidden when there is only
     * one.
     */
    private void bindTopCTAs(ThisViewHolder holder, ElectionParliamentWidgetDetail detail, NewsItems.NewsItem requestItem) {
        if(detail.getTopCta() == null || detail.getTopCta().isEmpty()) {
            holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta1.setVisibility(View.GONE);
            holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta2.setVisibility(View.GONE);
            return;
        }
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta1.setVisibility(View.VISIBLE);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta1
                .setText(detail.getTopCta().get(0).getHeadLine());
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta1
                .setTag(R.string.key_data_object, detail.getTopCta().get(0));
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta1.setTag(detail);


        int ctaCnt = detail.getTopCta().size();
        if(ctaCnt == 1) {
            holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta2.setVisibility(View.GONE);
            return;
        }

        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta2.setVisibility(View.VISIBLE);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta2
                .setText(detail.getTopCta().get(1).getHeadLine());
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta2
                .setTag(R.string.key_data_object, detail.getTopCta().get(1));
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta2.setTag(detail);

    }

    private void bindTotalSeats(ThisViewHolder holder, ElectionParliamentWidgetDetail detail) {
        holder.itemViewElectionParliamentWidgetBinding.tvTotalNoOfSeats.setText(""+detail.getTotalSeats());
    }

    /**
     * Chooses the alliance or party result set by view type. Any other value binds nothing, so
     * callers pass one of the two constants.
     */
    private void bindView(int viewType, ThisViewHolder holder, ElectionParliamentWidgetDetail parliamentWidgetDetail, NewsItems.NewsItem requestItem) {
        switch (viewType) {
            case VIEW_TYPE_ALLIANCE:
                bindResultDetails(viewType, holder, parliamentWidgetDetail, parliamentWidgetDetail.getElectionWidgetAllianceResults(), requestItem);
                break;

            case VIEW_TYPE_PARTY:
                bindResultDetails(viewType, holder, parliamentWidgetDetail, parliamentWidgetDetail.getElectionWidgetPartyResults(), requestItem);
                break;
        }
    }

    /**
     * Runs on every bind and routes clicks from the toggles, the chart container and all four CTA
     * views to onClick.
     */
    private void initView(ThisViewHolder holder) {
        holder.itemViewElectionParliamentWidgetBinding.tbtnAlliance.setOnClickListener(this);
        holder.itemViewElectionParliamentWidgetBinding.clParliamentContainer.setOnClickListener(this);
        holder.itemViewElectionParliamentWidgetBinding.tbtnParty.setOnClickListener(this);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta1.setOnClickListener(this);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionFooterCta2.setOnClickListener(this);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewConstituencies.setOnClickListener(this);
        holder.itemViewElectionParliamentWidgetBinding.tvElectionViewAllStates.setOnClickListener(this);
    }

    /**
     * The SVG is looked up in the in-memory map first, then in the cache file, and otherwise
     * downloaded, and onSVGLoaded runs once it is available. With an empty SVG URL the method
     * returns at once, so nothing is bound and the view is neither shown nor hidden here.
     */
    private void loadParliamentSVGAndBindView(final ThisViewHolder thisViewHolder, final ElectionParliamentWidgetDetail electionParliamentWidgetDetail, final NewsItems.NewsItem requestItem) throws FileNotFoundException {
        if(TextUtils.isEmpty(electionParliamentWidgetDetail.getSvgUrl())) {
            return;
        }

        if(mParliamentSvgMap.get(requestItem.getId()) != null) {
            onSVGLoaded(thisViewHolder, electionParliamentWidgetDetail, requestItem);
            return;
        }

        // The SVG is cached in the cache dir under the item id.
        final String fileName = requestItem.getId();
        final File file = new File(mContext.getCacheDir(), fileName);
        // A cached file is parsed on the calling thread and binding follows immediately, with no
        // network request.
        if(file.exists()){
            mParliamentSvgMap.put(requestItem.getId(), Sharp.loadFile(file));
            onSVGLoaded(thisViewHolder, electionParliamentWidgetDetail, requestItem);
        } else {
            // The download is asynchronous, so onSVGLoaded later binds the holder that was
            // captured when the request started.
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(electionParliamentWidgetDetail.getSvgUrl());
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // A network failure hides the whole card because the card is never shown
                    // without its chart.
                    hideView();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-success status closes the response and hides the card through a
                    // main-thread post.
                    if (!response.isSuccessful()) {
                        response.close();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                hideView();
                            }
                        });
                        return;
                    }
                    final File file = new File(mContext.getCacheDir(), fileName);
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    // Only a successful body is written to the cache file and parsed as the SVG.
                    // It stays cached for later binds of this item.
                    sink.write(response.body().bytes());
                    sink.close();

                    // The map entry is added before the post, so the posted onSVGLoaded and later
                    // binds find the parsed SVG.
                    mParliamentSvgMap.put(requestItem.getId(), Sharp.loadFile(file));
                    Handler handler = new Handler(Looper.getMainLooper());
                    // View binding is posted to the main looper because the callback runs off it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSVGLoaded(thisViewHolder, electionParliamentWidgetDetail, requestItem);
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads back the NewsItem and detail that the CTA binders stored as tags and returns silently
     * if either is missing. The action has the form "Tap/<template>/<headline>/<url>", where url
     * is the web URL or, when that is empty, the default URL.
     */
    private void logCTAClickToGA(View view)
    {
        NewsItems.NewsItem clickedNews = (NewsItems.NewsItem) view.getTag(R.string.key_data_object);
        ElectionParliamentWidgetDetail electionParliamentWidgetDetail = (ElectionParliamentWidgetDetail) view.getTag();

        if(clickedNews == null || electionParliamentWidgetDetail == null)
            return;

        String action = "Tap/"+clickedNews.getTemplate()+"/"+clickedNews.getHeadLine()+"/"+
                (TextUtils.isEmpty(clickedNews.getWebUrl())?clickedNews.getDefaulturl():clickedNews.getWebUrl());

        AnalyticsManager.getInstance().updateAnalyticGtmEvent("Results widget", electionParliamentWidgetDetail.getTitle(), action);
    }

    /**
     * Precomputes the won-seat colour lists that the chart listener indexes by seat number, for
     * each result set present. It must run before any bind that reaches bindParliamentSvg.
     */
    private void processResponse (ElectionParliamentWidgetDetail elecWidgetDetail) {
        if(elecWidgetDetail.getElectionWidgetAllianceResults() != null) {
            elecWidgetDetail.getElectionWidgetAllianceResults().setWonSeatColorCodes();
        }
        if(elecWidgetDetail.getElectionWidgetPartyResults() != null) {
            elecWidgetDetail.getElectionWidgetPartyResults().setWonSeatColorCodes();
        }
    }

    /**
     * The annotation has source retention and limits int parameters to the two view-type constants
     * for lint checks only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {VIEW_TYPE_ALLIANCE, VIEW_TYPE_PARTY})
    public @interface ElectionWidgetViewType {

    }
    @Override
    protected Class<?> getModelClass() {
        return ElectionParliamentWidgetDetail.class;
    }

    /**
     * Keeps the two toggles mutually exclusive, stores the choice for later binds, and rebinds
     * from the detail that onFeedLoaded stored in itemView's tag.
     */
    private void switchToAllianceView() {
        mCurrentViewType = VIEW_TYPE_ALLIANCE;
        ThisViewHolder holder = (ThisViewHolder) mViewHolder;
        if(holder.itemViewElectionParliamentWidgetBinding.tbtnAlliance.isChecked()) {
            holder.itemViewElectionParliamentWidgetBinding.tbtnParty.setChecked(false);
        } else {
            holder.itemViewElectionParliamentWidgetBinding.tbtnAlliance.setChecked(true);
        }
        ElectionParliamentWidgetDetail electionParliamentWidgetDetail = (ElectionParliamentWidgetDetail) holder.itemView.getTag();

        bindView(VIEW_TYPE_ALLIANCE, holder, electionParliamentWidgetDetail, requestItem);
    }
    /**
     * Mirrors switchToAllianceView for the party result set.
     */
    private void switchToPartyView() {
        mCurrentViewType = VIEW_TYPE_PARTY;
        ThisViewHolder holder = (ThisViewHolder) mViewHolder;
        if(holder.itemViewElectionParliamentWidgetBinding.tbtnParty.isChecked()) {
            holder.itemViewElectionParliamentWidgetBinding.tbtnAlliance.setChecked(false);
        } else {
            holder.itemViewElectionParliamentWidgetBinding.tbtnParty.setChecked(true);
        }
        ElectionParliamentWidgetDetail electionParliamentWidgetDetail = (ElectionParliamentWidgetDetail) holder.itemView.getTag();

        bindView(VIEW_TYPE_PARTY, holder, electionParliamentWidgetDetail, requestItem);
    }

    @Override
    protected boolean isItemEnabled() {
        return true;
    }

    /**
     * After hiding, tells the state listener that the holder has been detached.
     */
    @Override
    protected void hideView() {
        super.hideView();
        if(viewHolderStateListener != null){
            viewHolderStateListener.onViewDetachedFromWindow(mViewHolder);
        }
    }

    /**
     * The base bind runs first, then the click listeners are attached to this holder's views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object dataObj, boolean isScrolling) {
        super.onBindViewHolder(holder, dataObj, isScrolling);
        initView((ThisViewHolder) holder);
    }

    /**
     * The toggles switch the bound result set and log the choice. The chart container opens the
     * detail's web URL in a Chrome custom tab, and the CTAs log the click and then fall through to
     * clickDefault. Any exception is logged to Crashlytics and not rethrown.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        try {
            switch (view.getId()) {
                case R.id.tbtn_alliance:
                    switchToAllianceView();
                    if(view.getTag() != null && view.getTag() instanceof ElectionParliamentWidgetDetail) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("Results widget", ((ElectionParliamentWidgetDetail)view.getTag()).getTitle(), "Tap/Alliance view");
                    }
                    break;
                case R.id.cl_parliament_container:
                    ElectionParliamentWidgetDetail detail = (ElectionParliamentWidgetDetail) view.getTag();
                    if(detail != null && !TextUtils.isEmpty(detail.getWebURL())) {
                        final WebPageLoader loader = new WebPageLoader.Builder(mContext, detail.getWebURL()).build();
                        loader.loadWithChromeTab();
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("Results widget", ((ElectionParliamentWidgetDetail)view.getTag()).getTitle(), "Tap/Parliament/"+detail.getWebURL());
                    }
                    break;
                case R.id.tbtn_party:
                    switchToPartyView();
                    if(view.getTag() != null && view.getTag() instanceof ElectionParliamentWidgetDetail) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("Results widget", ((ElectionParliamentWidgetDetail)view.getTag()).getTitle(), "Tap/Party view");
                    }
                    break;
                case R.id.tv_election_footer_cta_1:
                case R.id.tv_election_footer_cta_2:
                case R.id.tv_election_view_constituencies:
                case R.id.tv_election_view_all_states:
                    logCTAClickToGA(view);

                    clickDefault(view);
                    break;
            }
        }catch (Exception ex){
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without being attached, because the RecyclerView attaches the
        // holder's view itself.
        View root = mInflater.inflate(R.layout.item_view_election_parliament_widget, parent, false);
        return new ThisViewHolder(root);
    }

    @Override
    protected void onFeedFailed(RecyclerView.ViewHolder holder) {
        hideView();
    }

    /**
     * Order matters: the detail goes into itemView's tag for the toggle handlers, colour lists are
     * prepared, and the polling time is updated. The card is hidden when status display is off or
     * both result sets are null, and otherwise the SVG load begins. Exceptions are logged and
     * leave the card as it was.
     */
    @Override
    protected void onFeedLoaded(RecyclerView.ViewHolder holder, BusinessObject businessObject, NewsItems.NewsItem requestItem) {
        try {
            if (businessObject == null) {
                hideView();
                return;
            }
            holder.itemView.setTag(businessObject);
            ElectionParliamentWidgetDetail elecWidgetDetail = (ElectionParliamentWidgetDetail) businessObject;
            processResponse(elecWidgetDetail);
            // Polling time from the feed is given in seconds.
            if (!TextUtils.isEmpty(elecWidgetDetail.getDefaultPollingTime())
                    && TextUtils.isDigitsOnly(elecWidgetDetail.getDefaultPollingTime())) {
                // The value is in seconds, so "30" becomes 30000 ms. isDigitsOnly rejects inputs
                // like "-5" or "1.5", and a number too long for int makes parseInt throw into the
                // catch below, which skips the rest of this load.
                defaultPollingTime = Integer.parseInt(elecWidgetDetail.getDefaultPollingTime())*1000;
            }

            if(!elecWidgetDetail.getStatusToShow() || (elecWidgetDetail.getElectionWidgetAllianceResults() == null && elecWidgetDetail.getElectionWidgetPartyResults() == null)){
                hideView();
                return;
            }

            loadParliamentSVGAndBindView((ThisViewHolder)holder, elecWidgetDetail, requestItem);
        }catch (Exception ex){
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    /**
     * Binds the shared parts, resolves the view type and binds the chosen result set, then shows
     * the card. A type chosen earlier through the toggles is kept across later loads.
     */
    protected void onSVGLoaded(RecyclerView.ViewHolder holder, ElectionParliamentWidgetDetail detail, NewsItems.NewsItem requestItem) {
        final ThisViewHolder thisHolder = (ThisViewHolder) holder;
        bindCommonDetails(thisHolder, detail, requestItem);
        // No view type chosen yet: prefer the alliance view when alliance results exist.
        if(mCurrentViewType == 0 ) {
            mCurrentViewType = detail.getElectionWidgetAllianceResults() != null ? VIEW_TYPE_ALLIANCE : VIEW_TYPE_PARTY;
        }
        bindView(mCurrentViewType, thisHolder, detail, requestItem);
        showView();
    }

    /**
     * Reports the feed-supplied interval in milliseconds, or 60000 when the feed gave none or an
     * invalid one.
     */
    @Override
    protected long repeatCallInterval() {
        return defaultPollingTime;
    }

    /**
     * After showing, tells the state listener that the holder is attached, with the call delayed
     * by 500 ms on the item view.
     */
    @Override
    protected void showView() {
        super.showView();
        if(viewHolderStateListener != null){
            mViewHolder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolderStateListener.onViewAttachedToWindow(mViewHolder);
                }
            }, 500);
        }
    }

    @Override
    protected boolean canExecuteRequest(NewsItems.NewsItem requestItem) {
        return true;
    }

    /**
     * Holds the data binding for the card layout that onCreateHolder inflates. Every bind method
     * reaches the views through it.
     */
    class ThisViewHolder extends RecyclerView.ViewHolder implements PageMonitorable {
        ItemViewElectionParliamentWidgetBinding itemViewElectionParliamentWidgetBinding;
        public ThisViewHolder(View itemView) {
            super(itemView);
            this.itemViewElectionParliamentWidgetBinding = DataBindingUtil.bind(itemView);
        }


        /**
         * Reports true while the item is collapsed to at most 1 pixel high or is not visible,
         * which covers the states this class produces through hideView or before the first
         * showView.
         */
        @Override
        public boolean isToShowCube() {
            return this.itemView.getHeight() <= 1 || this.itemView.getVisibility() != View.VISIBLE;
        }
    }

}
