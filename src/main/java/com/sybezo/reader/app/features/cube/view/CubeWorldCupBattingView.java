/*
 * Binds one CubeItems to a batting scorecard that shows two batters' names and run/ball figures,
 * plus a headline, a status line and a live indicator. setData drives the flow: it asks the base
 * view for a placeholder and, for non-prime users, a small ad in the smalladd container. It then
 * calls setUpScoreBatting to fill the text views, and finally installs a click listener that opens
 * the item's web URL. getLayoutId names the layout whose view ids setUpScoreBatting looks up.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.cube.CubeHelper;
import com.sybezo.reader.app.features.cube.model.CubeItems;
import com.sybezo.reader.app.features.cube.model.Player;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class CubeWorldCupBattingView extends BaseCubeView {


    public CubeWorldCupBattingView(Context context) {
        super(context);
    }

    public CubeWorldCupBattingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    /**
     * Turns a colour string into an ARGB int; if Color.parseColor throws, as it does for null or
     * malformed input, the result falls back to black. Every call in this class passes a fixed hex
     * literal.
     */
    private int parseColor(String color){
        int result = 0;
        try{
            result = Color.parseColor(color);
        }catch (Exception e){
            result = Color.parseColor("#000000");
        }
        return result;
    }


    @Override
    protected int getLayoutId() {
        // Layout holding the heading_score, playerA, playerAScore, playerB, playerBScore,
        // status_score, liveImage and smalladd ids used below.
        return R.layout.cube_world_team_batting_template;
    }


    /**
     * Views are looked up again on every call rather than cached. A null item hides everything
     * with GONE so the card collapses, while a single missing field uses INVISIBLE so its slot is
     * kept and the rows do not shift.
     */
    private void setUpScoreBatting(final CubeItems cubeItems){
        Log.d("CubeView","FACE "+"CubeWorldCupBattingView");

        TextView heading_score_txt = (TextView) findViewById(R.id.heading_score);

        TextView playerA_txt = (TextView) findViewById(R.id.playerA);

        TextView playerAScore_txt = (TextView) findViewById(R.id.playerAScore);

        TextView playerB_txt = (TextView) findViewById(R.id.playerB);

        TextView playerBScore_txt = (TextView) findViewById(R.id.playerBScore);

        TextView status_score_txt = (TextView) findViewById(R.id.status_score);

        TOIImageView liveImage_img = (TOIImageView) findViewById(R.id.liveImage);

        if(cubeItems == null) {

            heading_score_txt.setVisibility(View.GONE);
            status_score_txt.setVisibility(View.GONE);

            playerA_txt.setVisibility(View.GONE);
            playerAScore_txt.setVisibility(View.GONE);

            playerB_txt.setVisibility(View.GONE);
            playerBScore_txt.setVisibility(View.GONE);
            liveImage_img.setVisibility(View.GONE);

        }else {

            // Only the string "true", in any case, shows the live image; "TRUE" shows it, while
            // "yes", empty or null leave it INVISIBLE.
            if(!TextUtils.isEmpty(cubeItems.getIsLive()) && "true".equalsIgnoreCase(cubeItems.getIsLive())) {
                liveImage_img.setVisibility(View.VISIBLE);

            }else {
                liveImage_img.setVisibility(View.INVISIBLE);
            }
            Player playerAInfo = cubeItems.getPlayerA();
            Player playerBInfo = cubeItems.getPlayerB();

            if(!TextUtils.isEmpty(cubeItems.getHeadLine())) {
                heading_score_txt.setText(cubeItems.getHeadLine());
                heading_score_txt.setVisibility(View.VISIBLE);
            }
            else
                heading_score_txt.setVisibility(View.INVISIBLE);

            if(!TextUtils.isEmpty(cubeItems.getStatus())){
                status_score_txt.setText(cubeItems.getStatus());
                status_score_txt.setVisibility(View.VISIBLE);
            }else {
                status_score_txt.setVisibility(View.INVISIBLE);
            }

            // The name shows only when the player exists and has a non-empty name. An "onstrike"
            // status (any case) appends " *" and styles it bold green, so "Smith" becomes "Smith
            // *"; any other status, null included, gives plain black text.
            if(playerAInfo != null && !TextUtils.isEmpty(playerAInfo.getName())){
                String textA = "";
                if("onstrike".equalsIgnoreCase(playerAInfo.getStatus())){
                    textA = playerAInfo.getName()+" *";
                    playerA_txt.setTypeface(null,Typeface.BOLD);
                    playerA_txt.setTextColor(parseColor("#007913"));
                }else{
                    textA = playerAInfo.getName();
                    playerA_txt.setTypeface(null,Typeface.NORMAL);
                    playerA_txt.setTextColor(parseColor("#000000"));
                }
                playerA_txt.setText(textA);
                playerA_txt.setVisibility(View.VISIBLE);
            }else{
                playerA_txt.setVisibility(View.INVISIBLE);
            }

            // The four branches cover every pairing of empty and non-empty runs and balls. Runs 45
            // with balls 30 give "45 (30)", 45 alone gives "45", 30 alone gives "(30)", and
            // neither gives an empty string; the view is VISIBLE in each case.
            if(playerAInfo != null){
                StringBuilder score = new StringBuilder();

                if(!TextUtils.isEmpty(playerAInfo.getRuns()) && !TextUtils.isEmpty(playerAInfo.getBalls())) {
                    score.append(playerAInfo.getRuns());
                    score.append(" (");
                    score.append(playerAInfo.getBalls());
                    score.append(")");
                    playerAScore_txt.setText(score.toString());
                    playerAScore_txt.setVisibility(View.VISIBLE);
                }
                else if(TextUtils.isEmpty(playerAInfo.getRuns()) && TextUtils.isEmpty(playerAInfo.getBalls())){
                    playerAScore_txt.setText("");
                    playerAScore_txt.setVisibility(View.VISIBLE);
                }else if(!TextUtils.isEmpty(playerAInfo.getRuns()) && TextUtils.isEmpty(playerAInfo.getBalls())){
                    score.append(playerAInfo.getRuns());
                    playerAScore_txt.setText(score.toString());
                    playerAScore_txt.setVisibility(View.VISIBLE);

                }else if(TextUtils.isEmpty(playerAInfo.getRuns()) && !TextUtils.isEmpty(playerAInfo.getBalls())){
                    score.append("(");
                    score.append(playerAInfo.getBalls());
                    score.append(")");
                    playerAScore_txt.setText(score.toString());
                    playerAScore_txt.setVisibility(View.VISIBLE);


                }

                // Score styling follows the name's rule: bold green for "onstrike", otherwise
                // normal black. A null status falls to the else branch, because equalsIgnoreCase
                // on a literal returns false for null.
                if("onstrike".equalsIgnoreCase(playerAInfo.getStatus())){
                    playerAScore_txt.setTypeface(null,Typeface.BOLD);
                    playerAScore_txt.setTextColor(parseColor("#007913"));
                }else{
                    playerAScore_txt.setTypeface(null,Typeface.NORMAL);
                    playerAScore_txt.setTextColor(parseColor("#000000"));
                }


            }else {
              // With no player A the score is cleared but left VISIBLE, while the name view above
              // is made INVISIBLE.
              playerAScore_txt.setText("");
              playerAScore_txt.setVisibility(View.VISIBLE);
            }



            // Player B follows the same name rules as player A, including the " *" suffix and the
            // colours.
            if(playerBInfo != null && !TextUtils.isEmpty(playerBInfo.getName())) {
                String textB = "";
                if("onstrike".equalsIgnoreCase(playerBInfo.getStatus())){
                    textB = playerBInfo.getName()+" *";
                    playerB_txt.setTypeface(null,Typeface.BOLD);
                    playerB_txt.setTextColor(parseColor("#007913"));
                }else{
                    textB = playerBInfo.getName();
                    playerB_txt.setTypeface(null,Typeface.NORMAL);
                    playerB_txt.setTextColor(parseColor("#000000"));
                }
                playerB_txt.setText(textB);
                playerB_txt.setVisibility(View.VISIBLE);
            }else{
                playerB_txt.setVisibility(View.INVISIBLE);
            }



            // Same four runs/balls cases as player A, e.g. runs 12 with balls 8 give "12 (8)".
            if(playerBInfo != null){
                StringBuilder score = new StringBuilder();

                if(!TextUtils.isEmpty(playerBInfo.getRuns()) && !TextUtils.isEmpty(playerBInfo.getBalls())) {
                    score.append(playerBInfo.getRuns());
                    score.append(" (");
                    score.append(playerBInfo.getBalls());
                    score.append(")");
                    playerBScore_txt.setText(score.toString());
                    playerBScore_txt.setVisibility(View.VISIBLE);
                }
                else if(TextUtils.isEmpty(playerBInfo.getRuns()) && TextUtils.isEmpty(playerBInfo.getBalls())){
                    playerBScore_txt.setText("");
                    playerBScore_txt.setVisibility(View.VISIBLE);
                }else if(!TextUtils.isEmpty(playerBInfo.getRuns()) && TextUtils.isEmpty(playerBInfo.getBalls())){
                    score.append(playerBInfo.getRuns());
                    playerBScore_txt.setText(score.toString());
                    playerBScore_txt.setVisibility(View.VISIBLE);

                }else if(TextUtils.isEmpty(playerBInfo.getRuns()) && !TextUtils.isEmpty(playerBInfo.getBalls())){
                    score.append("(");
                    score.append(playerBInfo.getBalls());
                    score.append(")");
                    playerBScore_txt.setText(score.toString());
                    playerBScore_txt.setVisibility(View.VISIBLE);
                }

                // Styling uses the same "onstrike" check as player B's name, so name and score
                // always match in weight and colour.
                if("onstrike".equalsIgnoreCase(playerBInfo.getStatus())){
                    playerBScore_txt.setTypeface(null,Typeface.BOLD);
                    playerBScore_txt.setTextColor(parseColor("#007913"));
                }else{
                    playerBScore_txt.setTypeface(null,Typeface.NORMAL);
                    playerBScore_txt.setTextColor(parseColor("#000000"));
                }


            }else {
                // No player B leaves an empty but VISIBLE score view, as for player A.
                playerBScore_txt.setText("");
                playerBScore_txt.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Order: placeholder, optional ad, field binding, then listener. Each call replaces the click
     * listener, so a tap uses the items from the latest call.
     */
    public void setData(final CubeItems cubeItems) {
        Log.d("CubeView","FACE "+"CubeWorldCupBattingView");

        // The placeholder is requested with cubeItems even when it is null, before any ad request
        // targets the same container.
        requestForContainerPlaceholder((LinearLayout) findViewById(R.id.smalladd), cubeItems);
        // Prime users get no ad request; the placeholder request above still runs for them.
        if (!TOIPrimeUtil.getInstance().isPrimeUser())
            requestForCubeAdd((LinearLayout) findViewById(R.id.smalladd), AdType.CUBE_SMALL_AD);

        setUpScoreBatting(cubeItems);

        // The listener checks cubeItems for null, so a tap after setData(null) does nothing.
        // A tap with no web URL does nothing.
        this.setOnClickListener(v -> {
            if (context != null && cubeItems != null && !TextUtils.isEmpty(cubeItems.getWebUrl())) {
                WebPageLoader webPageLoader = new WebPageLoader.Builder(context, cubeItems.getWebUrl())
                        .build();
                webPageLoader.loadWithChromeTab();
                // The event label comes from the headline of CubeHelper's shared data holder, not
                // this item's headline; the action reads "Tap/<template>/<url>".
                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Cube", CubeHelper.getInstance().getCubeDataHolder().getHeadLine(), "Tap"
                        + "/" + cubeItems.getTemplate() + "/" + cubeItems.getWebUrl());
            }
        });
    }
}
