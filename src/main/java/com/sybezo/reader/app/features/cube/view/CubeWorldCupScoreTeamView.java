/*
 * Binds one CubeItems to a two-team scorecard that shows team names, each side's
 * score/wickets/overs, a headline, a status line and a live indicator. setData requests a
 * placeholder and, for non-prime users, a small ad in the smalladd container. It then calls
 * setUpTeamContent to fill the views and sets a click listener that opens the item's web URL.
 * getLayoutId names the layout whose ids setUpTeamContent reads.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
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
import com.sybezo.reader.app.features.cube.model.Team;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class CubeWorldCupScoreTeamView extends BaseCubeView {

    public CubeWorldCupScoreTeamView(Context context) {
        super(context);
    }

    public CubeWorldCupScoreTeamView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    @Override
    protected int getLayoutId() {
        // Layout holding the heading, teamA, teamB, teamAScore, teamBScore, status, liveImage and
        // smalladd ids used in this class.
        return R.layout.cube_world_cup_team_template;
    }

    /**
     * A null item hides every view with GONE; otherwise a missing field uses INVISIBLE so its
     * space stays reserved.
     */
    private void setUpTeamContent(final CubeItems cubeItems) {
        Log.d("CUBE_FACE", "ScoreTeam");

        TextView headingId_txt = (TextView) findViewById(R.id.heading);

        TextView teamA_txt = (TextView) findViewById(R.id.teamA);

        TextView teamB_txt = (TextView) findViewById(R.id.teamB);

        TextView teamAScore_txt = (TextView) findViewById(R.id.teamAScore);

        TextView teamBScore_txt = (TextView) findViewById(R.id.teamBScore);

        TextView status_txt = (TextView) findViewById(R.id.status);

        TOIImageView liveImage_img = (TOIImageView) findViewById(R.id.liveImage);

        if (cubeItems == null) {
            headingId_txt.setVisibility(View.GONE);
            status_txt.setVisibility(View.GONE);
            teamA_txt.setVisibility(View.GONE);
            teamB_txt.setVisibility(View.GONE);
            teamAScore_txt.setVisibility(View.GONE);
            teamBScore_txt.setVisibility(View.GONE);
            liveImage_img.setVisibility(View.GONE);

        } else {
            // The live image shows only when isLive equals "true", ignoring case.
            if(!TextUtils.isEmpty(cubeItems.getIsLive()) && "true".equalsIgnoreCase(cubeItems.getIsLive())) {
                liveImage_img.setVisibility(View.VISIBLE);

            }else {
                liveImage_img.setVisibility(View.INVISIBLE);
            }

            Team teamAinfo = cubeItems.getTeamA();
            Team teamBinfo = cubeItems.getTeamB();
            // These hold only the team names copied into the name views.
            String textA = "";
            String textB = "";



            if(!TextUtils.isEmpty(cubeItems.getHeadLine())) {
                headingId_txt.setText(cubeItems.getHeadLine());
                headingId_txt.setVisibility(View.VISIBLE);
            }
            else
                headingId_txt.setVisibility(View.INVISIBLE);


            if (teamAinfo != null && !TextUtils.isEmpty(teamAinfo.getName())) {
                textA = teamAinfo.getName();
                teamA_txt.setText(textA);
                teamA_txt.setVisibility(View.VISIBLE);
            } else {
                teamA_txt.setVisibility(View.INVISIBLE);
            }

            if (teamBinfo != null && !TextUtils.isEmpty(teamBinfo.getName())) {
                textB = teamBinfo.getName();
                teamB_txt.setText(textB);
                teamB_txt.setVisibility(View.VISIBLE);
            } else {
                teamB_txt.setVisibility(View.INVISIBLE);
            }

            // TextUtils.isEmpty already counts null as empty, so the status shows only when it has
            // text.
            if(cubeItems.getStatus() != null && !TextUtils.isEmpty(cubeItems.getStatus())){
                status_txt.setText(cubeItems.getStatus());
                status_txt.setVisibility(View.VISIBLE);
            }else{
                status_txt.setVisibility(View.INVISIBLE);
            }


            // Score, wickets and overs are each appended only when non-empty. Score "245", wickets
            // "6" and overs "50" give "245/6 (50)", and an empty score with wickets "3" gives
            // "/3". A null status is not "Yet to bat", so it takes this building path.
            if (teamAinfo != null) {
                StringBuilder scoreA = new StringBuilder();

                // A "Yet to bat" status, in any case, replaces the figures with that phrase. The
                // else-if repeats the same test, so every status lands in exactly one of the two
                // branches.
                if (!"Yet to bat".equalsIgnoreCase(teamAinfo.getStatus())) {
                    if (!TextUtils.isEmpty(teamAinfo.getScore())) {
                        scoreA.append(teamAinfo.getScore());
                    }
                    if (!TextUtils.isEmpty(teamAinfo.getWickets())) {
                        scoreA.append("/");
                        scoreA.append(teamAinfo.getWickets());
                    }
                    if (!TextUtils.isEmpty(teamAinfo.getOvers())) {
                        scoreA.append(" (");
                        scoreA.append(teamAinfo.getOvers());
                        scoreA.append(")");
                    }
                } else if ("Yet to bat".equalsIgnoreCase(teamAinfo.getStatus())) {

                    scoreA = new StringBuilder("Yet to bat");

                }

                // Bold marks only a "batting" status; "Yet to bat" and every other status stay
                // normal.
                if ("batting".equalsIgnoreCase(teamAinfo.getStatus())) {
                    teamAScore_txt.setTypeface(null, Typeface.BOLD);
                } else {
                    teamAScore_txt.setTypeface(null, Typeface.NORMAL);
                }

                // When teamAinfo is null this block is skipped, so the score view keeps whatever
                // text and visibility it already had.
                teamAScore_txt.setText(scoreA);
                teamAScore_txt.setVisibility(View.VISIBLE);
            }

            // Team B builds its score the same way; e.g. score "180" with overs "20" and no
            // wickets gives "180 (20)".
            if (teamBinfo != null) {
                StringBuilder scoreB = new StringBuilder();

                if (!"Yet to bat".equalsIgnoreCase(teamBinfo.getStatus())) {
                    if (!TextUtils.isEmpty(teamBinfo.getScore())) {
                        scoreB.append(teamBinfo.getScore());
                    }
                    if (!TextUtils.isEmpty(teamBinfo.getWickets())) {
                        scoreB.append("/");
                        scoreB.append(teamBinfo.getWickets());
                    }
                    if (!TextUtils.isEmpty(teamBinfo.getOvers())) {
                        scoreB.append(" (");
                        scoreB.append(teamBinfo.getOvers());
                        scoreB.append(")");
                    }
                } else if ("Yet to bat".equalsIgnoreCase(teamBinfo.getStatus())) {
                    scoreB = new StringBuilder("Yet to bat");

                }

                if ("batting".equalsIgnoreCase(teamBinfo.getStatus())) {
                    teamBScore_txt.setTypeface(null, Typeface.BOLD);
                } else {
                    teamBScore_txt.setTypeface(null, Typeface.NORMAL);
                }

                teamBScore_txt.setText(scoreB);
                teamBScore_txt.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Each call sets a new click listener, so taps always act on the items passed most recently.
     */
    public void setData(final CubeItems cubeItems) {
        Log.d("CubeView", "FACE CubeWorldCupScoreTeamView");

        // The placeholder is requested for the smalladd container even when cubeItems is null.
        requestForContainerPlaceholder((LinearLayout) findViewById(R.id.smalladd), cubeItems);
        if (!TOIPrimeUtil.getInstance().isPrimeUser())
            requestForCubeAdd((LinearLayout) findViewById(R.id.smalladd), AdType.CUBE_SMALL_AD);

        setUpTeamContent(cubeItems);

        // A tap opens the item's web URL in a Chrome tab and logs a "Cube" analytics event. The
        // lambda does nothing when cubeItems is null.
        this.setOnClickListener(v -> {
                if (context != null && cubeItems != null && !TextUtils.isEmpty(cubeItems.getWebUrl())) {
                    WebPageLoader webPageLoader = new WebPageLoader.Builder(context, cubeItems.getWebUrl())
                            .build();
                    webPageLoader.loadWithChromeTab();
                    // The label is the headline from CubeHelper's data holder, and the action is
                    // "Tap/<template>/<url>" for this item.
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Cube", CubeHelper.getInstance().getCubeDataHolder().getHeadLine(), "Tap"
                            + "/" + cubeItems.getTemplate() + "/" + cubeItems.getWebUrl());
                }
        });
    }

}
