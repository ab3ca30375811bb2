/*
 * Maps a view type string to a cube face. getTemplateType returns its category name, and
 * getCubeView builds the matching BaseCubeView subclass and hands it the item. Both switches list
 * the same keys, so a type added to one needs adding to the other to keep category and view in
 * step. Matching is exact and case-sensitive, and a null type throws NullPointerException from the
 * string switch.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
import android.view.View;

import com.sybezo.reader.app.features.cube.model.CubeItems;

public class CubeTemplateUtil {
    //item templates

    private static final String CUBE_ELECTION_VIEW = "election";

    private static final String CUBE_HTML_VIEW = "htmlview";

    private static final String CUBE_HTML = "html";

    private static final String CUBE_NEWS_VIEW = "news";

    private static final String CUBE_LIVE_VIEW = "livetv";

    private static final String CUBE_PHOTO_VIEW = "photo";

    private static final String CUBE_PHOTOSTORY_VIEW = "photostory";

    private static final String CUBE_VIDEO = "video";

    private static final String CUBE_MIXED_LIST = "mixedlist";

    private static final String CUBE_TILED_LIST = "tiledmixed";

    private static final String CUBE_TILED_HEADLINE_LIST = "tiledhlmixed";

    private static final String CUBE_VIDEO_LIST = "videolist";

    private static final String CUBE_POINTS_TABLE = "sportstable";

    //Score templates
    private static final String CUBE_SCORE_TEAM_VIEW = "score_teams";

    private static final String CUBE_SCORE_BATTING_VIEW = "score_batting";

    public static final String CUBE_AD_VIEW = "ad";
    /**
     * Keys match exactly, case included, so "fullAd" matches only that spelling.
     */
    public static final String CUBE_FULL_AD_VIEW  = "fullAd";

    private static final String CUBE_PHOTO_LIST = "photolist";

    /**
     * Any key not listed, such as "Election" with a capital, gives "generic". The initial value
     * and the default branch give the same result.
     */
    static String getTemplateType(String viewType) {
        // election, score and ad templates map to themselves, list-like ones to "news"
        String viewCategory = "generic";
        switch (viewType) {

            case CUBE_ELECTION_VIEW:
                viewCategory = CUBE_ELECTION_VIEW;
                break;

            case CUBE_SCORE_TEAM_VIEW:
                viewCategory = CUBE_SCORE_TEAM_VIEW;
                break;

            case CUBE_SCORE_BATTING_VIEW:
                viewCategory = CUBE_SCORE_BATTING_VIEW;
                break;

            case CUBE_AD_VIEW:
                viewCategory = CUBE_AD_VIEW;
                break;
            case CUBE_FULL_AD_VIEW:
                viewCategory = CUBE_FULL_AD_VIEW;
                break;
            case CUBE_VIDEO:
            case CUBE_PHOTO_LIST:
            case CUBE_PHOTO_VIEW:
            case CUBE_PHOTOSTORY_VIEW:
            case CUBE_LIVE_VIEW:
            case CUBE_MIXED_LIST:
            case CUBE_TILED_LIST:
            case CUBE_TILED_HEADLINE_LIST:
            case CUBE_VIDEO_LIST:
            case CUBE_NEWS_VIEW:
            case CUBE_HTML_VIEW :
            case CUBE_HTML :
            case CUBE_POINTS_TABLE:
                viewCategory = CUBE_NEWS_VIEW;
                break;
            default:
                viewCategory = "generic";
                break;

        }

        return viewCategory;
    }

    /**
     * Builds a new face on every call and calls its setData, which binds views and may start ad
     * requests at once. The default case makes a CubeGenericView and does not use data.
     */
    static View getCubeView(final Context context, String viewType, final CubeItems data) {
        BaseCubeView view;
        switch (viewType) {

            case CUBE_ELECTION_VIEW: {
                CubeElectionLokSabhaView electionView = new CubeElectionLokSabhaView(context);
                view = electionView;
                electionView.setData(data);
                break;
            }

            case CUBE_SCORE_TEAM_VIEW: {
                CubeWorldCupScoreTeamView scoreTeamView = new CubeWorldCupScoreTeamView(context);
                view = scoreTeamView;
                scoreTeamView.setData(data);
                break;
            }

            case CUBE_SCORE_BATTING_VIEW: {
                CubeWorldCupBattingView battingView = new CubeWorldCupBattingView(context);
                view = battingView;
                battingView.setData(data);
                break;
            }

            // The ad faces ignore data's fields but still receive it.
            case CUBE_AD_VIEW: {
                CubeAdView adView = new CubeAdView(context);
                view = adView;
                adView.setData(data);
                break;
            }
            case CUBE_FULL_AD_VIEW: {
                CubeFullAdView fullAdView = new CubeFullAdView(context);
                view = fullAdView;
                fullAdView.setData(data);
                break;
            }
            // Every news-like key shares CubeNewsView, list and table keys included. What a tap
            // opens is decided later from data's template, which this method does not read.
            case CUBE_VIDEO:
            case CUBE_PHOTO_LIST:
            case CUBE_PHOTO_VIEW:
            case CUBE_PHOTOSTORY_VIEW:
            case CUBE_LIVE_VIEW:
            case CUBE_MIXED_LIST:
            case CUBE_TILED_LIST:
            case CUBE_TILED_HEADLINE_LIST:
            case CUBE_VIDEO_LIST:
            case CUBE_NEWS_VIEW:

            case CUBE_HTML_VIEW:
            case CUBE_HTML :
            case CUBE_POINTS_TABLE: {
                CubeNewsView newsView = new CubeNewsView(context);
                view = newsView;
                newsView.setData(data);
                break;
            }
            default:
                view = new CubeGenericView(context);
                break;
        }
        // Returned as a plain View, already bound to data.
        return view;
    }

}
