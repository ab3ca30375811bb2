/*
 * Election cube face showing a header, a live marker, a declared/total seats status, a majority
 * label and up to five party cells, with a placeholder and small ad above. setData fills the ad
 * slot, then setUpView binds the text and party row. A tap on the whole face opens the item's web
 * URL in a Chrome tab and logs a Cube analytics event.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.cube.CubeHelper;
import com.sybezo.reader.app.features.cube.model.CubeItems;
import com.sybezo.reader.app.features.cube.model.ElectionCubeResult;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class CubeElectionLokSabhaView extends BaseCubeView {

    public CubeElectionLokSabhaView(Context context) {
        super(context);
    }

    public CubeElectionLokSabhaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cube_container;
    }

    /**
     * Tints the cell only when its background is a GradientDrawable. An empty name shows as "" and
     * an empty seat count as "0".
     */
    private void bindPartyItem(View view, final ElectionCubeResult electionCubeResult) {

        view.setVisibility(VISIBLE);

        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(parseColor(electionCubeResult.getPartyColor()));
        }

        TextView partyNameTextview = (TextView) view.findViewById(R.id.party_name);
        TextView partyScoreTextview = (TextView) view.findViewById(R.id.party_data_1);

        partyNameTextview.setText(TextUtils.isEmpty(electionCubeResult.getPartyName()) ? "" : electionCubeResult.getPartyName());
        partyScoreTextview.setText(TextUtils.isEmpty(electionCubeResult.getSeatWon()) ? "0" : electionCubeResult.getSeatWon());
    }

    /**
     * Any string Color.parseColor rejects, including null, falls back to the grey default, so a
     * bad party colour does not stop binding.
     */
    private int parseColor(String colorString) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
        }
        return Color.parseColor("#84898B");//default color
    }

    private void setUpView(final CubeItems items) {

        Log.d("CUBE_FACE","ELECTION");
        TextView header = (TextView) findViewById(R.id.cubeHeader);
        TextView status = (TextView) findViewById(R.id.cubeStatus);
        TextView extraLabel = (TextView) findViewById(R.id.cubeExtraLabel);
        TOIImageView liveIndicator = (TOIImageView) findViewById(R.id.liveImage);
        TableLayout tableLayoutParty = (TableLayout) findViewById(R.id.cubeparty_container);
        TableRow tableRowParty = (TableRow) findViewById(R.id.table_row_parties);

        // With no items, the texts and party table are hidden while the live marker keeps its
        // current visibility.
        if (items == null) {
            header.setVisibility(GONE);
            status.setVisibility(GONE);
            extraLabel.setVisibility(GONE);
            tableLayoutParty.setVisibility(GONE);

            return;
        }

        // Only a case-insensitive "true" shows the marker. INVISIBLE rather than GONE keeps its
        // space in the layout.
        if (!TextUtils.isEmpty(items.getIsLive()) && "true".equalsIgnoreCase(items.getIsLive())) {
            liveIndicator.setVisibility(VISIBLE);
        } else {
            liveIndicator.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(items.getHeader())) {
            header.setText(items.getHeader());
            header.setVisibility(VISIBLE);
        } else {
            header.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(items.getStatus())) {
            // Reads as declared/total followed by the status in brackets, for example 120/543
            // (Counting). It is shown whenever the status is non-empty, whatever the seat counts
            // are.
            status.setText(items.getTotalDeclaredSeats() + "/" + items.getTtlSeats() + " (" + items.getStatus() + ")");
            status.setVisibility(VISIBLE);
        } else {
            status.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(items.getExtraLabel())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("MAJORITY MARK: " + items.getExtraLabel());
            // Index 14 is the space after the colon in the 15-character prefix, so the bold black
            // spans cover that space and the label. For label 272 the text is 18 characters long
            // and the spans run from 14 to 18.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 14, ("MAJORITY MARK: " + items.getExtraLabel()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.BLACK), 14, ("MAJORITY MARK: " + items.getExtraLabel()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            extraLabel.setText(ssb);
            extraLabel.setVisibility(VISIBLE);

        } else {
            extraLabel.setVisibility(GONE);
        }

        if (items.getRslt() != null && items.getRslt().size() > 0) {

            tableLayoutParty.setVisibility(VISIBLE);
            // The party row must hold at least five children. All five are hidden first so cells
            // from an earlier bind do not stay visible.
            int MAX_PARTY = 5;
            for (int i = 0; i < MAX_PARTY; i++) {
                tableRowParty.getChildAt(i).setVisibility(GONE);

            }
            MAX_PARTY = 5;
            // The shown count is the smaller of five and the result count, and weightSum is set to
            // it. With three results, cells 0 to 2 are bound and cells 3 and 4 stay GONE.
            if (items.getRslt().size() < MAX_PARTY) {
                MAX_PARTY = items.getRslt().size();
            }
            tableRowParty.setWeightSum(MAX_PARTY);
            for (int i = 0; i < MAX_PARTY; i++) {
                bindPartyItem(tableRowParty.getChildAt(i),items.getRslt().get(i));
            }

        } else {
            tableLayoutParty.setVisibility(GONE);
        }
    }
    public void setData(final CubeItems data) {
        Log.d("CubeView", "FACE CubeElectionLokSabhaView");
        requestForContainerPlaceholder((LinearLayout) findViewById(R.id.smalladd),data);
        // The placeholder goes in before the ad request, so a loaded ad replaces it. Prime users
        // keep the placeholder and send no request.
        if(!TOIPrimeUtil.getInstance().isPrimeUser()){
            requestForCubeAdd((LinearLayout) findViewById(R.id.smalladd),AdType.CUBE_SMALL_AD);
        }
        setUpView(data);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing without a non-empty web URL. The analytics call reads the
                // headline from CubeHelper's data holder.
                if(context!=null && data!=null && !TextUtils.isEmpty(data.getWebUrl())){
                    WebPageLoader.Builder builder = new WebPageLoader.Builder(context,  data.getWebUrl());
                    builder.build().loadWithChromeTab();
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Cube", CubeHelper.getInstance().getCubeDataHolder().getHeadLine(), "Tap/"+data.getTemplate() + "/" + data.getWebUrl());
                }
            }
        });
    }
}
