/*
 * Maps this module's layout resource IDs and root-view tag strings to the binding classes that the
 * data binding library instantiates for them. A static SparseIntArray first turns each R.layout ID
 * into a small private code. getDataBinder switches on that code, checks the tag string on the
 * inflated root view, and constructs the binding class for that exact layout file, so a root whose
 * tag does not match throws instead of getting the wrong binding. getLayoutId goes the other way,
 * from a tag string back to an R.layout ID, through a map in a nested holder class, and
 * convertBrIdToString answers the one binding-variable ID this module registers. The private
 * codes, the static table, the switch cases and the tag map must stay in step, since each lookup
 * relies on the entries the others assume.
 */
package com.sybezo.reader.activities;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.databinding.ActivityBaseCommentBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityCommentsPostBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityDetailNewsBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityDetailNewsNoncoachmarkBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityDevOptionBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityInfoSettingsBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityLoginViaMobileBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityMarketDataDetailBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityNotificationListBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityParallaxCoordinatorSettingsBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityPhotoListingBindingImpl;
import com.sybezo.reader.activities.databinding.ActivitySettingsBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityShowCaseVerticalBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityShowcaseBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityUserActivityListingBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityUserSessionInfoBindingImpl;
import com.sybezo.reader.activities.databinding.ActivityWebViewBindingImpl;
import com.sybezo.reader.activities.databinding.AppshortcutTopnewsViewBindingImpl;
import com.sybezo.reader.activities.databinding.BottomSheetPollingBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerColombiaItemViewLargeBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerColombiaItemViewLargeMediumBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerColombiaItemViewMediumBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerColombiaItemViewSmallBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerMovieItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerNewsItemViewLargeBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerNewsItemViewLargeMediumBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerNewsItemViewMediumBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerNewsItemViewSmallBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerVideoItemViewLargeBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerVideoItemViewLargeMediumBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerVideoItemViewMediumBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerVideoItemViewSmallBindingImpl;
import com.sybezo.reader.activities.databinding.BriefPagerViewBindingImpl;
import com.sybezo.reader.activities.databinding.BriefViewSectionsTabsBindingImpl;
import com.sybezo.reader.activities.databinding.BriefsSectionTabLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.BudgetDataPagerBindingImpl;
import com.sybezo.reader.activities.databinding.BudgetPagerItemBindingImpl;
import com.sybezo.reader.activities.databinding.BudgetWidgetViewBindingImpl;
import com.sybezo.reader.activities.databinding.CitizenReporterItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaAdCommonViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaAdGoogleViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaAdViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaCarouselMrecAdParentViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaFbAdViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaGoogleAppAdViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaMixedAdViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaVideoAdParentViewBindingImpl;
import com.sybezo.reader.activities.databinding.ColombiaVideoAdViewBindingImpl;
import com.sybezo.reader.activities.databinding.CommonNewsListBindingImpl;
import com.sybezo.reader.activities.databinding.CoordinatorToolbarBindingImpl;
import com.sybezo.reader.activities.databinding.CrUserdataFormBindingImpl;
import com.sybezo.reader.activities.databinding.CrVerifyOtpBindingImpl;
import com.sybezo.reader.activities.databinding.CrViewFragmentBindingImpl;
import com.sybezo.reader.activities.databinding.CrWelcomeFragmentBindingImpl;
import com.sybezo.reader.activities.databinding.CricketItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.CricketScoreBoardBindingImpl;
import com.sybezo.reader.activities.databinding.CubePartyRowBindingImpl;
import com.sybezo.reader.activities.databinding.CustomSnackbarBindingImpl;
import com.sybezo.reader.activities.databinding.CustomSnackbarBriefReloadBindingImpl;
import com.sybezo.reader.activities.databinding.DailyBriefColombiaAdBindingImpl;
import com.sybezo.reader.activities.databinding.DbStoryHtmlTextViewBindingImpl;
import com.sybezo.reader.activities.databinding.DbSubscribeButtonBindingImpl;
import com.sybezo.reader.activities.databinding.DbTopTextViewBindingImpl;
import com.sybezo.reader.activities.databinding.DbVideoRowBindingImpl;
import com.sybezo.reader.activities.databinding.DividerViewBindingImpl;
import com.sybezo.reader.activities.databinding.ElectionPartyRowBindingImpl;
import com.sybezo.reader.activities.databinding.FeaturedSliderItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.FeaturedSliderMoreItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.FeedFailLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.FeedFailLayoutDarkBindingImpl;
import com.sybezo.reader.activities.databinding.FeedFailVideoShowLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.FragSavedStoriesBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentChangeNumberBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentChangePasswordBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentContainerBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentContainerWithoutLeftnavBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentCrossAppBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentLeftmenuBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentLoginViaEmailMobileBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentLoginViaMobileBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentResetPasswordBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentSignupBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentSignupStep2BindingImpl;
import com.sybezo.reader.activities.databinding.FragmentSplashCrossAppBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentUserInfoBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentVerifyForgotOtpBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentVerifyMobileBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentVerifyOtpBindingImpl;
import com.sybezo.reader.activities.databinding.FragmentWebViewBindingImpl;
import com.sybezo.reader.activities.databinding.FullWidthSliderItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.GridViewListBindingImpl;
import com.sybezo.reader.activities.databinding.HomeNewsHeaderBindingImpl;
import com.sybezo.reader.activities.databinding.HomeNewsPhotovideoBindingImpl;
import com.sybezo.reader.activities.databinding.HomeWidgetChangeCityBindingImpl;
import com.sybezo.reader.activities.databinding.HorizantalColombiaViewBindingImpl;
import com.sybezo.reader.activities.databinding.HorizontalRowListViewBindingImpl;
import com.sybezo.reader.activities.databinding.IdaviewBindingImpl;
import com.sybezo.reader.activities.databinding.ImageviewMarketNoimageBindingImpl;
import com.sybezo.reader.activities.databinding.ImageviewNoimageViewBindingImpl;
import com.sybezo.reader.activities.databinding.ItemBriefReadNewsBindingImpl;
import com.sybezo.reader.activities.databinding.ItemBriefSetAsDefaultBindingImpl;
import com.sybezo.reader.activities.databinding.ItemMixedSliderLargeBindingImpl;
import com.sybezo.reader.activities.databinding.ItemMixedSliderLargeInDetailBindingImpl;
import com.sybezo.reader.activities.databinding.ItemPrCardLinearCarousalBindingImpl;
import com.sybezo.reader.activities.databinding.ItemPrRotatoryCarousalBindingImpl;
import com.sybezo.reader.activities.databinding.ItemTickerSliderListViewBindingImpl;
import com.sybezo.reader.activities.databinding.ItemViewAlsoReadBindingImpl;
import com.sybezo.reader.activities.databinding.ItemViewElectionParliamentWidgetBindingImpl;
import com.sybezo.reader.activities.databinding.LayoutCityLabelItemBindingImpl;
import com.sybezo.reader.activities.databinding.LayoutFragHomeBindingImpl;
import com.sybezo.reader.activities.databinding.LayoutPopularCityItemBindingImpl;
import com.sybezo.reader.activities.databinding.LayoutSpecialTickerBindingImpl;
import com.sybezo.reader.activities.databinding.ListDfpMrecAdViewBindingImpl;
import com.sybezo.reader.activities.databinding.ListDfpSrecAdViewBindingImpl;
import com.sybezo.reader.activities.databinding.ListFooterBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemChannelEtnowBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemChannelMagicbricksBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemChannelNotAvailableBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemChannelTimesnowBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemChannelZoomBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemCommentsNewBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemMixedWidgetBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemOfflineEmptyBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemOfflineHeaderBindingImpl;
import com.sybezo.reader.activities.databinding.ListItemSectionBindingImpl;
import com.sybezo.reader.activities.databinding.ListMoviereviewRowBindingImpl;
import com.sybezo.reader.activities.databinding.ListMoviereviewRowBindingSw320dpImpl;
import com.sybezo.reader.activities.databinding.LiveAudioButtonBindingImpl;
import com.sybezo.reader.activities.databinding.LoadingPhotoLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.LocationPermisionTopnewsBindingImpl;
import com.sybezo.reader.activities.databinding.MarketButtonViewBindingImpl;
import com.sybezo.reader.activities.databinding.MarketDetailRowItemBindingImpl;
import com.sybezo.reader.activities.databinding.MarketItemRowNewBindingImpl;
import com.sybezo.reader.activities.databinding.MixedRow3BindingImpl;
import com.sybezo.reader.activities.databinding.MoreAppGridItemBindingImpl;
import com.sybezo.reader.activities.databinding.MovieReviewPagerButtonBindingImpl;
import com.sybezo.reader.activities.databinding.MovieReviewPhotoVideoBindingImpl;
import com.sybezo.reader.activities.databinding.MrExtraRowBindingImpl;
import com.sybezo.reader.activities.databinding.MrGoofsTrRowBindingImpl;
import com.sybezo.reader.activities.databinding.NetPromotorScoreViewBindingImpl;
import com.sybezo.reader.activities.databinding.NewsDetailItemContainerBindingImpl;
import com.sybezo.reader.activities.databinding.NewsDetailOutbrainLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.NewsDetailQuoteViewBindingImpl;
import com.sybezo.reader.activities.databinding.NewsDetailReadmoreViewBindingImpl;
import com.sybezo.reader.activities.databinding.NewsDetailRecommendedViewBindingImpl;
import com.sybezo.reader.activities.databinding.OfflineAlfaViewBindingImpl;
import com.sybezo.reader.activities.databinding.OfflineRetryTransparentBindingImpl;
import com.sybezo.reader.activities.databinding.OfflineVideoShowViewBindingImpl;
import com.sybezo.reader.activities.databinding.OfflineViewLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.OfflineViewLayoutDarkBindingImpl;
import com.sybezo.reader.activities.databinding.OfflineViewLayoutTransparentBindingImpl;
import com.sybezo.reader.activities.databinding.PhotoStoryItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.PhotostoryHeadlineViewBindingImpl;
import com.sybezo.reader.activities.databinding.PollOptionsViewBindingImpl;
import com.sybezo.reader.activities.databinding.PollRowViewBindingImpl;
import com.sybezo.reader.activities.databinding.PollingResultItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.PrMoreStoryViewBindingImpl;
import com.sybezo.reader.activities.databinding.PrPhotoStoryItemViewBindingImpl;
import com.sybezo.reader.activities.databinding.PrViewShowcaseItemBindingImpl;
import com.sybezo.reader.activities.databinding.RowItemTransactionBindingImpl;
import com.sybezo.reader.activities.databinding.RowSearchPhotoBindingImpl;
import com.sybezo.reader.activities.databinding.SectionTabLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.SplashScreenBindingImpl;
import com.sybezo.reader.activities.databinding.StoryHtmlTextViewBindingImpl;
import com.sybezo.reader.activities.databinding.TabPagerViewBindingImpl;
import com.sybezo.reader.activities.databinding.ToolbarBindingImpl;
import com.sybezo.reader.activities.databinding.TopNewsRow1BindingImpl;
import com.sybezo.reader.activities.databinding.TriviaGoofListViewBindingImpl;
import com.sybezo.reader.activities.databinding.TwitterRowLayoutBindingImpl;
import com.sybezo.reader.activities.databinding.VerticalRowListViewBindingImpl;
import com.sybezo.reader.activities.databinding.ViewDailyBriefDetailBindingImpl;
import com.sybezo.reader.activities.databinding.ViewElectionBindingImpl;
import com.sybezo.reader.activities.databinding.ViewElectionExitPollPieBindingImpl;
import com.sybezo.reader.activities.databinding.ViewElectionPieBindingImpl;
import com.sybezo.reader.activities.databinding.ViewElectionTableBindingImpl;
import com.sybezo.reader.activities.databinding.ViewElectionTableStateBindingImpl;
import com.sybezo.reader.activities.databinding.ViewElectionTableStateSubItemBindingImpl;
import com.sybezo.reader.activities.databinding.ViewItemHtmlBindingImpl;
import com.sybezo.reader.activities.databinding.ViewListCtnInlineBindingImpl;
import com.sybezo.reader.activities.databinding.ViewMixedMoreItemBindingImpl;
import com.sybezo.reader.activities.databinding.ViewMixedSliderLargeListItemBindingImpl;
import com.sybezo.reader.activities.databinding.ViewNotificationItemBindingImpl;
import com.sybezo.reader.activities.databinding.ViewSectionsBubbleBindingImpl;
import com.sybezo.reader.activities.databinding.ViewSectionsTabsBindingImpl;
import com.sybezo.reader.activities.databinding.ViewShowCaseCtnInlineBindingImpl;
import com.sybezo.reader.activities.databinding.ViewShowDfpBindingImpl;
import com.sybezo.reader.activities.databinding.ViewShowcaseItemBindingImpl;
import com.sybezo.reader.activities.databinding.ViewShowcaseItemBindingLandImpl;
import com.sybezo.reader.activities.databinding.ViewVideodetailRelatedItemBindingImpl;
import com.sybezo.reader.activities.databinding.ViewWrapperMultiNotifListBindingImpl;
import com.sybezo.reader.activities.databinding.WatchLiveButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every table is static. Any number of instances therefore share
 * the same lookups, and each call depends only on its arguments. The class overrides the
 * DataBinderMapper entry points: two getDataBinder variants, getLayoutId, convertBrIdToString and
 * collectDependencies. The first four read the static tables below, and the last only builds a
 * list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The private codes run from 1 to 189, one per constant, and serve only as switch labels in
   * getDataBinder, so their values matter only in that no two may be equal. Numbering starts at 1
   * because SparseIntArray.get returns 0 for a key it does not hold. That leaves 0 free to mean
   * that a layout is not handled here, and getDataBinder tests for a positive code before reading
   * any tag.
   */
  private static final int LAYOUT_ACTIVITYBASECOMMENT = 1;

  private static final int LAYOUT_ACTIVITYCOMMENTSPOST = 2;

  private static final int LAYOUT_ACTIVITYDETAILNEWS = 3;

  private static final int LAYOUT_ACTIVITYDETAILNEWSNONCOACHMARK = 4;

  private static final int LAYOUT_ACTIVITYDEVOPTION = 5;

  private static final int LAYOUT_ACTIVITYINFOSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYLOGINVIAMOBILE = 7;

  private static final int LAYOUT_ACTIVITYMARKETDATADETAIL = 8;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 9;

  private static final int LAYOUT_ACTIVITYPARALLAXCOORDINATORSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYPHOTOLISTING = 11;

  private static final int LAYOUT_ACTIVITYSETTINGS = 12;

  /**
   * LAYOUT_ACTIVITYSHOWCASE is 14 while LAYOUT_ACTIVITYSHOWCASEVERTICAL, declared after it, is 13.
   * The codes follow the order in which the layout file names are registered in the static block,
   * where activity_show_case_vertical comes first because an underscore sorts before a letter.
   * With the underscores removed in the constant names, the order looks reversed. Nothing depends
   * on the order, only on each code being distinct.
   */
  private static final int LAYOUT_ACTIVITYSHOWCASE = 14;

  /**
   * Code 13 is shared with nothing else. If two constants ever held the same value, the switch in
   * getDataBinder would fail to compile with a duplicate case label, so a clash is caught at build
   * time rather than at run time.
   */
  private static final int LAYOUT_ACTIVITYSHOWCASEVERTICAL = 13;

  private static final int LAYOUT_ACTIVITYUSERACTIVITYLISTING = 15;

  private static final int LAYOUT_ACTIVITYUSERSESSIONINFO = 16;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 17;

  private static final int LAYOUT_APPSHORTCUTTOPNEWSVIEW = 18;

  private static final int LAYOUT_BOTTOMSHEETPOLLING = 19;

  private static final int LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWLARGE = 20;

  private static final int LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWLARGEMEDIUM = 21;

  private static final int LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWMEDIUM = 22;

  private static final int LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWSMALL = 23;

  private static final int LAYOUT_BRIEFPAGERMOVIEITEMVIEW = 24;

  private static final int LAYOUT_BRIEFPAGERNEWSITEMVIEWLARGE = 25;

  private static final int LAYOUT_BRIEFPAGERNEWSITEMVIEWLARGEMEDIUM = 26;

  private static final int LAYOUT_BRIEFPAGERNEWSITEMVIEWMEDIUM = 27;

  private static final int LAYOUT_BRIEFPAGERNEWSITEMVIEWSMALL = 28;

  private static final int LAYOUT_BRIEFPAGERVIDEOITEMVIEWLARGE = 29;

  private static final int LAYOUT_BRIEFPAGERVIDEOITEMVIEWLARGEMEDIUM = 30;

  private static final int LAYOUT_BRIEFPAGERVIDEOITEMVIEWMEDIUM = 31;

  private static final int LAYOUT_BRIEFPAGERVIDEOITEMVIEWSMALL = 32;

  /**
   * LAYOUT_BRIEFPAGERVIEW, code 33, ends the run of brief pager codes that starts at 20. That run
   * has twelve sized item layouts in three families of four, small, medium, large-medium and
   * large, plus one movie item. Each size is a separate layout file with its own resource ID, not
   * a qualifier variant of one file.
   */
  private static final int LAYOUT_BRIEFPAGERVIEW = 33;

  /**
   * LAYOUT_BRIEFSSECTIONTABLAYOUT is 35 while the next constant, LAYOUT_BRIEFVIEWSECTIONSTABS, is
   * 34. In the file names, "brief_" sorts before "briefs" because the underscore sorts before the
   * letter s, so brief_view_sections_tabs is registered first and takes the lower code.
   */
  private static final int LAYOUT_BRIEFSSECTIONTABLAYOUT = 35;

  private static final int LAYOUT_BRIEFVIEWSECTIONSTABS = 34;

  private static final int LAYOUT_BUDGETDATAPAGER = 36;

  private static final int LAYOUT_BUDGETPAGERITEM = 37;

  private static final int LAYOUT_BUDGETWIDGETVIEW = 38;

  private static final int LAYOUT_CITIZENREPORTERITEMVIEW = 39;

  private static final int LAYOUT_COLOMBIAADCOMMONVIEW = 40;

  private static final int LAYOUT_COLOMBIAADGOOGLEVIEW = 41;

  private static final int LAYOUT_COLOMBIAADVIEW = 42;

  private static final int LAYOUT_COLOMBIACAROUSELMRECADPARENTVIEW = 43;

  private static final int LAYOUT_COLOMBIAFBADVIEW = 44;

  private static final int LAYOUT_COLOMBIAGOOGLEAPPADVIEW = 45;

  private static final int LAYOUT_COLOMBIAMIXEDADVIEW = 46;

  private static final int LAYOUT_COLOMBIAVIDEOADPARENTVIEW = 47;

  private static final int LAYOUT_COLOMBIAVIDEOADVIEW = 48;

  private static final int LAYOUT_COMMONNEWSLIST = 49;

  private static final int LAYOUT_COORDINATORTOOLBAR = 50;

  /**
   * The two cricket codes, 55 and 56, are higher than the four cr_ codes that follow, 51 to 54. In
   * the file names, "cr_" sorts before "cri", so the four cr_ layouts are registered ahead of
   * cricket_item_view and cricket_score_board.
   */
  private static final int LAYOUT_CRICKETITEMVIEW = 55;

  private static final int LAYOUT_CRICKETSCOREBOARD = 56;

  /**
   * The four codes from 51 to 54 cover the cr_ layout files: a user-data form, an OTP check and
   * two fragment screens. Each has a plain layout/ tag only, with no qualified variant.
   */
  private static final int LAYOUT_CRUSERDATAFORM = 51;

  private static final int LAYOUT_CRVERIFYOTP = 52;

  private static final int LAYOUT_CRVIEWFRAGMENT = 53;

  private static final int LAYOUT_CRWELCOMEFRAGMENT = 54;

  private static final int LAYOUT_CUBEPARTYROW = 57;

  private static final int LAYOUT_CUSTOMSNACKBAR = 58;

  private static final int LAYOUT_CUSTOMSNACKBARBRIEFRELOAD = 59;

  private static final int LAYOUT_DAILYBRIEFCOLOMBIAAD = 60;

  private static final int LAYOUT_DBSTORYHTMLTEXTVIEW = 61;

  private static final int LAYOUT_DBSUBSCRIBEBUTTON = 62;

  private static final int LAYOUT_DBTOPTEXTVIEW = 63;

  private static final int LAYOUT_DBVIDEOROW = 64;

  private static final int LAYOUT_DIVIDERVIEW = 65;

  private static final int LAYOUT_ELECTIONPARTYROW = 66;

  private static final int LAYOUT_FEATUREDSLIDERITEMVIEW = 67;

  private static final int LAYOUT_FEATUREDSLIDERMOREITEMVIEW = 68;

  private static final int LAYOUT_FEEDFAILLAYOUT = 69;

  private static final int LAYOUT_FEEDFAILLAYOUTDARK = 70;

  private static final int LAYOUT_FEEDFAILVIDEOSHOWLAYOUT = 71;

  /**
   * The fragment_ codes start at 73, not 72, because frag_saved_stories sorts before every
   * "fragment_" name and takes 72. Its constant, LAYOUT_FRAGSAVEDSTORIES, is declared after the
   * last fragment_ constant.
   */
  private static final int LAYOUT_FRAGMENTCHANGENUMBER = 73;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 74;

  private static final int LAYOUT_FRAGMENTCONTAINER = 75;

  private static final int LAYOUT_FRAGMENTCONTAINERWITHOUTLEFTNAV = 76;

  private static final int LAYOUT_FRAGMENTCROSSAPP = 77;

  private static final int LAYOUT_FRAGMENTLEFTMENU = 78;

  private static final int LAYOUT_FRAGMENTLOGINVIAEMAILMOBILE = 79;

  private static final int LAYOUT_FRAGMENTLOGINVIAMOBILE = 80;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 81;

  private static final int LAYOUT_FRAGMENTSIGNUP = 82;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEP2 = 83;

  private static final int LAYOUT_FRAGMENTSPLASHCROSSAPP = 84;

  private static final int LAYOUT_FRAGMENTUSERINFO = 85;

  private static final int LAYOUT_FRAGMENTVERIFYFORGOTOTP = 86;

  private static final int LAYOUT_FRAGMENTVERIFYMOBILE = 87;

  private static final int LAYOUT_FRAGMENTVERIFYOTP = 88;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 89;

  /**
   * Code 72 sits in the middle of the numeric range even though the field comes after
   * LAYOUT_FRAGMENTWEBVIEW (89). The switch in getDataBinder does not care where a constant is
   * declared, only that its case label exists.
   */
  private static final int LAYOUT_FRAGSAVEDSTORIES = 72;

  private static final int LAYOUT_FULLWIDTHSLIDERITEMVIEW = 90;

  private static final int LAYOUT_GRIDVIEWLIST = 91;

  private static final int LAYOUT_HOMENEWSHEADER = 92;

  private static final int LAYOUT_HOMENEWSPHOTOVIDEO = 93;

  private static final int LAYOUT_HOMEWIDGETCHANGECITY = 94;

  private static final int LAYOUT_HORIZANTALCOLOMBIAVIEW = 95;

  private static final int LAYOUT_HORIZONTALROWLISTVIEW = 96;

  private static final int LAYOUT_IDAVIEW = 97;

  private static final int LAYOUT_IMAGEVIEWMARKETNOIMAGE = 98;

  private static final int LAYOUT_IMAGEVIEWNOIMAGEVIEW = 99;

  private static final int LAYOUT_ITEMBRIEFREADNEWS = 100;

  private static final int LAYOUT_ITEMBRIEFSETASDEFAULT = 101;

  private static final int LAYOUT_ITEMMIXEDSLIDERLARGE = 102;

  private static final int LAYOUT_ITEMMIXEDSLIDERLARGEINDETAIL = 103;

  private static final int LAYOUT_ITEMPRCARDLINEARCAROUSAL = 104;

  private static final int LAYOUT_ITEMPRROTATORYCAROUSAL = 105;

  private static final int LAYOUT_ITEMTICKERSLIDERLISTVIEW = 106;

  private static final int LAYOUT_ITEMVIEWALSOREAD = 107;

  private static final int LAYOUT_ITEMVIEWELECTIONPARLIAMENTWIDGET = 108;

  private static final int LAYOUT_LAYOUTCITYLABELITEM = 109;

  private static final int LAYOUT_LAYOUTFRAGHOME = 110;

  private static final int LAYOUT_LAYOUTPOPULARCITYITEM = 111;

  private static final int LAYOUT_LAYOUTSPECIALTICKER = 112;

  private static final int LAYOUT_LISTDFPMRECADVIEW = 113;

  private static final int LAYOUT_LISTDFPSRECADVIEW = 114;

  private static final int LAYOUT_LISTFOOTER = 115;

  private static final int LAYOUT_LISTITEMCHANNELETNOW = 116;

  private static final int LAYOUT_LISTITEMCHANNELMAGICBRICKS = 117;

  private static final int LAYOUT_LISTITEMCHANNELNOTAVAILABLE = 118;

  private static final int LAYOUT_LISTITEMCHANNELTIMESNOW = 119;

  private static final int LAYOUT_LISTITEMCHANNELZOOM = 120;

  private static final int LAYOUT_LISTITEMCOMMENTSNEW = 121;

  private static final int LAYOUT_LISTITEMMIXEDWIDGET = 122;

  private static final int LAYOUT_LISTITEMOFFLINEEMPTY = 123;

  private static final int LAYOUT_LISTITEMOFFLINEHEADER = 124;

  private static final int LAYOUT_LISTITEMSECTION = 125;

  /**
   * LAYOUT_LISTMOVIEREVIEWROW is the first of two codes that stand for a layout with more than one
   * resource folder. Its one code covers both the base file and the sw320dp file, and
   * getDataBinder separates the two by tag inside a single case.
   */
  private static final int LAYOUT_LISTMOVIEREVIEWROW = 126;

  private static final int LAYOUT_LIVEAUDIOBUTTON = 127;

  private static final int LAYOUT_LOADINGPHOTOLAYOUT = 128;

  private static final int LAYOUT_LOCATIONPERMISIONTOPNEWS = 129;

  private static final int LAYOUT_MARKETBUTTONVIEW = 130;

  private static final int LAYOUT_MARKETDETAILROWITEM = 131;

  private static final int LAYOUT_MARKETITEMROWNEW = 132;

  /**
   * The trailing 3 in LAYOUT_MIXEDROW3 comes from the file name mixed_row_3, whose underscore is
   * dropped like all the others. Its code, 133, sits between the market and more-app codes in
   * file-name order.
   */
  private static final int LAYOUT_MIXEDROW3 = 133;

  private static final int LAYOUT_MOREAPPGRIDITEM = 134;

  private static final int LAYOUT_MOVIEREVIEWPAGERBUTTON = 135;

  private static final int LAYOUT_MOVIEREVIEWPHOTOVIDEO = 136;

  private static final int LAYOUT_MREXTRAROW = 137;

  private static final int LAYOUT_MRGOOFSTRROW = 138;

  private static final int LAYOUT_NETPROMOTORSCOREVIEW = 139;

  private static final int LAYOUT_NEWSDETAILITEMCONTAINER = 140;

  private static final int LAYOUT_NEWSDETAILOUTBRAINLAYOUT = 141;

  private static final int LAYOUT_NEWSDETAILQUOTEVIEW = 142;

  private static final int LAYOUT_NEWSDETAILREADMOREVIEW = 143;

  private static final int LAYOUT_NEWSDETAILRECOMMENDEDVIEW = 144;

  private static final int LAYOUT_OFFLINEALFAVIEW = 145;

  private static final int LAYOUT_OFFLINERETRYTRANSPARENT = 146;

  private static final int LAYOUT_OFFLINEVIDEOSHOWVIEW = 147;

  private static final int LAYOUT_OFFLINEVIEWLAYOUT = 148;

  private static final int LAYOUT_OFFLINEVIEWLAYOUTDARK = 149;

  private static final int LAYOUT_OFFLINEVIEWLAYOUTTRANSPARENT = 150;

  /**
   * LAYOUT_PHOTOSTORYHEADLINEVIEW is 152 and the next constant, LAYOUT_PHOTOSTORYITEMVIEW, is 151.
   * The file photo_story_item_view has an underscore after "photo", which sorts before the s of
   * photostory_headline_view, so the item view is registered first.
   */
  private static final int LAYOUT_PHOTOSTORYHEADLINEVIEW = 152;

  private static final int LAYOUT_PHOTOSTORYITEMVIEW = 151;

  /**
   * LAYOUT_POLLINGRESULTITEMVIEW is 155, above poll_options_view (153) and poll_row_view (154).
   * "poll_" sorts before "polli", so both poll_ files are registered ahead of
   * polling_result_item_view even though this constant is declared first.
   */
  private static final int LAYOUT_POLLINGRESULTITEMVIEW = 155;

  private static final int LAYOUT_POLLOPTIONSVIEW = 153;

  private static final int LAYOUT_POLLROWVIEW = 154;

  private static final int LAYOUT_PRMORESTORYVIEW = 156;

  private static final int LAYOUT_PRPHOTOSTORYITEMVIEW = 157;

  private static final int LAYOUT_PRVIEWSHOWCASEITEM = 158;

  private static final int LAYOUT_ROWITEMTRANSACTION = 159;

  private static final int LAYOUT_ROWSEARCHPHOTO = 160;

  private static final int LAYOUT_SECTIONTABLAYOUT = 161;

  private static final int LAYOUT_SPLASHSCREEN = 162;

  private static final int LAYOUT_STORYHTMLTEXTVIEW = 163;

  private static final int LAYOUT_TABPAGERVIEW = 164;

  private static final int LAYOUT_TOOLBAR = 165;

  private static final int LAYOUT_TOPNEWSROW1 = 166;

  private static final int LAYOUT_TRIVIAGOOFLISTVIEW = 167;

  private static final int LAYOUT_TWITTERROWLAYOUT = 168;

  private static final int LAYOUT_VERTICALROWLISTVIEW = 169;

  private static final int LAYOUT_VIEWDAILYBRIEFDETAIL = 170;

  private static final int LAYOUT_VIEWELECTION = 171;

  private static final int LAYOUT_VIEWELECTIONEXITPOLLPIE = 172;

  private static final int LAYOUT_VIEWELECTIONPIE = 173;

  private static final int LAYOUT_VIEWELECTIONTABLE = 174;

  private static final int LAYOUT_VIEWELECTIONTABLESTATE = 175;

  private static final int LAYOUT_VIEWELECTIONTABLESTATESUBITEM = 176;

  private static final int LAYOUT_VIEWITEMHTML = 177;

  private static final int LAYOUT_VIEWLISTCTNINLINE = 178;

  private static final int LAYOUT_VIEWMIXEDMOREITEM = 179;

  private static final int LAYOUT_VIEWMIXEDSLIDERLARGELISTITEM = 180;

  private static final int LAYOUT_VIEWNOTIFICATIONITEM = 181;

  private static final int LAYOUT_VIEWSECTIONSBUBBLE = 182;

  private static final int LAYOUT_VIEWSECTIONSTABS = 183;

  /**
   * The three showcase-related codes 184 to 186 follow file-name order: view_show_case_ctn_inline,
   * view_show_dfp, then view_showcase_item, because "view_show_" with its underscore sorts ahead
   * of "view_showc". In this spot the fields are declared in that same order rather than by
   * constant name.
   */
  private static final int LAYOUT_VIEWSHOWCASECTNINLINE = 184;

  private static final int LAYOUT_VIEWSHOWDFP = 185;

  /**
   * LAYOUT_VIEWSHOWCASEITEM is the second code with a qualified variant. Its layout also exists in
   * a layout-land folder, and that variant has its own binding class but no code of its own.
   */
  private static final int LAYOUT_VIEWSHOWCASEITEM = 186;

  private static final int LAYOUT_VIEWVIDEODETAILRELATEDITEM = 187;

  private static final int LAYOUT_VIEWWRAPPERMULTINOTIFLIST = 188;

  /**
   * 189 is the highest code and also the number of constants. It equals the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and the number of cases in getDataBinder's switch.
   */
  private static final int LAYOUT_WATCHLIVEBUTTON = 189;

  /**
   * Keys are R.layout resource IDs and values are the private codes above. SparseIntArray keeps
   * its int keys sorted and finds them by binary search, so lookups avoid boxing keys into
   * Integer. The capacity of 189 equals the number of put calls in the static block, so the arrays
   * never need to grow while it runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(189);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call can read it. There is one entry per layout resource ID. The sw320dp and
    // land variants share their base file's resource ID and so get no entries of their own; the
    // tag picks between them later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_comment, LAYOUT_ACTIVITYBASECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comments_post, LAYOUT_ACTIVITYCOMMENTSPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_news, LAYOUT_ACTIVITYDETAILNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_news_noncoachmark, LAYOUT_ACTIVITYDETAILNEWSNONCOACHMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_option, LAYOUT_ACTIVITYDEVOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_settings, LAYOUT_ACTIVITYINFOSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_via_mobile, LAYOUT_ACTIVITYLOGINVIAMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_data_detail, LAYOUT_ACTIVITYMARKETDATADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parallax_coordinator_settings, LAYOUT_ACTIVITYPARALLAXCOORDINATORSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_listing, LAYOUT_ACTIVITYPHOTOLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_case_vertical, LAYOUT_ACTIVITYSHOWCASEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_showcase, LAYOUT_ACTIVITYSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_activity_listing, LAYOUT_ACTIVITYUSERACTIVITYLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_session_info, LAYOUT_ACTIVITYUSERSESSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appshortcut_topnews_view, LAYOUT_APPSHORTCUTTOPNEWSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_polling, LAYOUT_BOTTOMSHEETPOLLING);
    // The twelve sized brief pager item layouts registered from here on each get a separate entry.
    // Because they are distinct files, a root inflated from one size can only be bound by that
    // size's binding class. Mixing sizes makes the tag check in getDataBinder throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_colombia_item_view_large, LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_colombia_item_view_large_medium, LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWLARGEMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_colombia_item_view_medium, LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_colombia_item_view_small, LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_movie_item_view, LAYOUT_BRIEFPAGERMOVIEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_news_item_view_large, LAYOUT_BRIEFPAGERNEWSITEMVIEWLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_news_item_view_large_medium, LAYOUT_BRIEFPAGERNEWSITEMVIEWLARGEMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_news_item_view_medium, LAYOUT_BRIEFPAGERNEWSITEMVIEWMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_news_item_view_small, LAYOUT_BRIEFPAGERNEWSITEMVIEWSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_video_item_view_large, LAYOUT_BRIEFPAGERVIDEOITEMVIEWLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_video_item_view_large_medium, LAYOUT_BRIEFPAGERVIDEOITEMVIEWLARGEMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_video_item_view_medium, LAYOUT_BRIEFPAGERVIDEOITEMVIEWMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_video_item_view_small, LAYOUT_BRIEFPAGERVIDEOITEMVIEWSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_pager_view, LAYOUT_BRIEFPAGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brief_view_sections_tabs, LAYOUT_BRIEFVIEWSECTIONSTABS);
    // The "briefs" file is registered after brief_view_sections_tabs, which is why its code is one
    // higher even though its constant is declared first above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.briefs_section_tab_layout, LAYOUT_BRIEFSSECTIONTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.budget_data_pager, LAYOUT_BUDGETDATAPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.budget_pager_item, LAYOUT_BUDGETPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.budget_widget_view, LAYOUT_BUDGETWIDGETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citizen_reporter_item_view, LAYOUT_CITIZENREPORTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_ad_common_view, LAYOUT_COLOMBIAADCOMMONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_ad_google_view, LAYOUT_COLOMBIAADGOOGLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_ad_view, LAYOUT_COLOMBIAADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_carousel_mrec_ad_parent_view, LAYOUT_COLOMBIACAROUSELMRECADPARENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_fb_ad_view, LAYOUT_COLOMBIAFBADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_google_app_ad_view, LAYOUT_COLOMBIAGOOGLEAPPADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_mixed_ad_view, LAYOUT_COLOMBIAMIXEDADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_video_ad_parent_view, LAYOUT_COLOMBIAVIDEOADPARENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colombia_video_ad_view, LAYOUT_COLOMBIAVIDEOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_news_list, LAYOUT_COMMONNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coordinator_toolbar, LAYOUT_COORDINATORTOOLBAR);
    // The cr_ layouts are registered ahead of the cricket layouts by file-name order, giving them
    // codes 51 to 54 and pushing the cricket codes to 55 and 56.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cr_userdata_form, LAYOUT_CRUSERDATAFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cr_verify_otp, LAYOUT_CRVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cr_view_fragment, LAYOUT_CRVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cr_welcome_fragment, LAYOUT_CRWELCOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cricket_item_view, LAYOUT_CRICKETITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cricket_score_board, LAYOUT_CRICKETSCOREBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cube_party_row, LAYOUT_CUBEPARTYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_snackbar, LAYOUT_CUSTOMSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_snackbar_brief_reload, LAYOUT_CUSTOMSNACKBARBRIEFRELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_brief_colombia_ad, LAYOUT_DAILYBRIEFCOLOMBIAAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_story_html_text_view, LAYOUT_DBSTORYHTMLTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_subscribe_button, LAYOUT_DBSUBSCRIBEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_top_text_view, LAYOUT_DBTOPTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_video_row, LAYOUT_DBVIDEOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_view, LAYOUT_DIVIDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.election_party_row, LAYOUT_ELECTIONPARTYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_slider_item_view, LAYOUT_FEATUREDSLIDERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_slider_more_item_view, LAYOUT_FEATUREDSLIDERMOREITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fail_layout, LAYOUT_FEEDFAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fail_layout_dark, LAYOUT_FEEDFAILLAYOUTDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fail_video_show_layout, LAYOUT_FEEDFAILVIDEOSHOWLAYOUT);
    // frag_saved_stories comes between the feed-fail layouts and the fragment_ run. This is the
    // spot where code 72 is handed out, which is why every fragment_ code is one higher than its
    // position among the fragment_ entries would suggest.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_saved_stories, LAYOUT_FRAGSAVEDSTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_number, LAYOUT_FRAGMENTCHANGENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_without_leftnav, LAYOUT_FRAGMENTCONTAINERWITHOUTLEFTNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cross_app, LAYOUT_FRAGMENTCROSSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leftmenu, LAYOUT_FRAGMENTLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_via_email_mobile, LAYOUT_FRAGMENTLOGINVIAEMAILMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_via_mobile, LAYOUT_FRAGMENTLOGINVIAMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_step2, LAYOUT_FRAGMENTSIGNUPSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_cross_app, LAYOUT_FRAGMENTSPLASHCROSSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_forgot_otp, LAYOUT_FRAGMENTVERIFYFORGOTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_mobile, LAYOUT_FRAGMENTVERIFYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_otp, LAYOUT_FRAGMENTVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_width_slider_item_view, LAYOUT_FULLWIDTHSLIDERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_view_list, LAYOUT_GRIDVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_news_header, LAYOUT_HOMENEWSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_news_photovideo, LAYOUT_HOMENEWSPHOTOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_widget_change_city, LAYOUT_HOMEWIDGETCHANGECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizantal_colombia_view, LAYOUT_HORIZANTALCOLOMBIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_row_list_view, LAYOUT_HORIZONTALROWLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idaview, LAYOUT_IDAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.imageview_market_noimage, LAYOUT_IMAGEVIEWMARKETNOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.imageview_noimage_view, LAYOUT_IMAGEVIEWNOIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brief_read_news, LAYOUT_ITEMBRIEFREADNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brief_set_as_default, LAYOUT_ITEMBRIEFSETASDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mixed_slider_large, LAYOUT_ITEMMIXEDSLIDERLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mixed_slider_large_in_detail, LAYOUT_ITEMMIXEDSLIDERLARGEINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pr_card_linear_carousal, LAYOUT_ITEMPRCARDLINEARCAROUSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pr_rotatory_carousal, LAYOUT_ITEMPRROTATORYCAROUSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticker_slider_list_view, LAYOUT_ITEMTICKERSLIDERLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_also_read, LAYOUT_ITEMVIEWALSOREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_election_parliament_widget, LAYOUT_ITEMVIEWELECTIONPARLIAMENTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_city_label_item, LAYOUT_LAYOUTCITYLABELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frag_home, LAYOUT_LAYOUTFRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popular_city_item, LAYOUT_LAYOUTPOPULARCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_ticker, LAYOUT_LAYOUTSPECIALTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_dfp_mrec_ad_view, LAYOUT_LISTDFPMRECADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_dfp_srec_ad_view, LAYOUT_LISTDFPSRECADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_footer, LAYOUT_LISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel_etnow, LAYOUT_LISTITEMCHANNELETNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel_magicbricks, LAYOUT_LISTITEMCHANNELMAGICBRICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel_not_available, LAYOUT_LISTITEMCHANNELNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel_timesnow, LAYOUT_LISTITEMCHANNELTIMESNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel_zoom, LAYOUT_LISTITEMCHANNELZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_comments_new, LAYOUT_LISTITEMCOMMENTSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_mixed_widget, LAYOUT_LISTITEMMIXEDWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_offline_empty, LAYOUT_LISTITEMOFFLINEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_offline_header, LAYOUT_LISTITEMOFFLINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_section, LAYOUT_LISTITEMSECTION);
    // Only the base resource ID of list_moviereview_row is registered. Whichever folder the
    // resource system picked at inflation, the root reports this one ID, so both cases reach the
    // same switch case. There the tag string, starting with either "layout/" or "layout-sw320dp/",
    // chooses between the two binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_moviereview_row, LAYOUT_LISTMOVIEREVIEWROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_audio_button, LAYOUT_LIVEAUDIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_photo_layout, LAYOUT_LOADINGPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_permision_topnews, LAYOUT_LOCATIONPERMISIONTOPNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_button_view, LAYOUT_MARKETBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_detail_row_item, LAYOUT_MARKETDETAILROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_item_row_new, LAYOUT_MARKETITEMROWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_row_3, LAYOUT_MIXEDROW3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_app_grid_item, LAYOUT_MOREAPPGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_review_pager_button, LAYOUT_MOVIEREVIEWPAGERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_review_photo_video, LAYOUT_MOVIEREVIEWPHOTOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mr_extra_row, LAYOUT_MREXTRAROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mr_goofs_tr_row, LAYOUT_MRGOOFSTRROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_promotor_score_view, LAYOUT_NETPROMOTORSCOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_container, LAYOUT_NEWSDETAILITEMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_outbrain_layout, LAYOUT_NEWSDETAILOUTBRAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_quote_view, LAYOUT_NEWSDETAILQUOTEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_readmore_view, LAYOUT_NEWSDETAILREADMOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_recommended_view, LAYOUT_NEWSDETAILRECOMMENDEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_alfa_view, LAYOUT_OFFLINEALFAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_retry_transparent, LAYOUT_OFFLINERETRYTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_video_show_view, LAYOUT_OFFLINEVIDEOSHOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_view_layout, LAYOUT_OFFLINEVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_view_layout_dark, LAYOUT_OFFLINEVIEWLAYOUTDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_view_layout_transparent, LAYOUT_OFFLINEVIEWLAYOUTTRANSPARENT);
    // photo_story_item_view is registered before photostory_headline_view because the underscore
    // after "photo" sorts before the letter s. That gives it code 151 and the headline view 152.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_story_item_view, LAYOUT_PHOTOSTORYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photostory_headline_view, LAYOUT_PHOTOSTORYHEADLINEVIEW);
    // The two poll_ files take 153 and 154 here, ahead of polling_result_item_view at 155, by the
    // same underscore-before-letter ordering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_options_view, LAYOUT_POLLOPTIONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_row_view, LAYOUT_POLLROWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.polling_result_item_view, LAYOUT_POLLINGRESULTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pr_more_story_view, LAYOUT_PRMORESTORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pr_photo_story_item_view, LAYOUT_PRPHOTOSTORYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pr_view_showcase_item, LAYOUT_PRVIEWSHOWCASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_transaction, LAYOUT_ROWITEMTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_photo, LAYOUT_ROWSEARCHPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_tab_layout, LAYOUT_SECTIONTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_screen, LAYOUT_SPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_html_text_view, LAYOUT_STORYHTMLTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_pager_view, LAYOUT_TABPAGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_news_row1, LAYOUT_TOPNEWSROW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trivia_goof_list_view, LAYOUT_TRIVIAGOOFLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twitter_row_layout, LAYOUT_TWITTERROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_row_list_view, LAYOUT_VERTICALROWLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_daily_brief_detail, LAYOUT_VIEWDAILYBRIEFDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_election, LAYOUT_VIEWELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_election_exit_poll_pie, LAYOUT_VIEWELECTIONEXITPOLLPIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_election_pie, LAYOUT_VIEWELECTIONPIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_election_table, LAYOUT_VIEWELECTIONTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_election_table_state, LAYOUT_VIEWELECTIONTABLESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_election_table_state_sub_item, LAYOUT_VIEWELECTIONTABLESTATESUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_html, LAYOUT_VIEWITEMHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_list_ctn_inline, LAYOUT_VIEWLISTCTNINLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mixed_more_item, LAYOUT_VIEWMIXEDMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mixed_slider_large_list_item, LAYOUT_VIEWMIXEDSLIDERLARGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notification_item, LAYOUT_VIEWNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sections_bubble, LAYOUT_VIEWSECTIONSBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sections_tabs, LAYOUT_VIEWSECTIONSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_show_case_ctn_inline, LAYOUT_VIEWSHOWCASECTNINLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_show_dfp, LAYOUT_VIEWSHOWDFP);
    // As with list_moviereview_row, only one entry is needed for view_showcase_item even though a
    // landscape file exists. Screen orientation changes which file is inflated, not which resource
    // ID the caller passes in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_showcase_item, LAYOUT_VIEWSHOWCASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_videodetail_related_item, LAYOUT_VIEWVIDEODETAILRELATEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wrapper_multi_notif_list, LAYOUT_VIEWWRAPPERMULTINOTIFLIST);
    // Adding a layout takes a new code, an entry in this table, a case in getDataBinder and a tag
    // key in InnerLayoutIdLookup. With an entry here but no case, getDataBinder would find a
    // positive code, match no case, fall out of the switch and return null. A case with no entry
    // here can never be reached, because its code is never produced.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_live_button, LAYOUT_WATCHLIVEBUTTON);
  }

  /**
   * Builds the binding for a layout whose inflation produced a single root view. The ID is first
   * turned into a private code, and 0 means the layout is not handled here and leads straight to
   * the null return. For a known layout, the root's tag must name the exact file the view came
   * from, and the matching binding class is constructed from the component and root. The component
   * is passed to the constructor unchanged, so a null component reaches the binding as null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, which no code uses. For example,
    // passing any resource ID that is absent from the static block yields 0, the if body is
    // skipped, and the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. Roots from other
      // layouts are never required to carry a tag by this method.
      final Object tag = view.getTag();
      // A handled layout whose root has no tag cannot be matched to a file variant. Throwing here,
      // rather than returning null, keeps this case apart from the unknown-layout result at the
      // end of the method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one or two string literals. Because equals is called on
      // the literal, a tag of some other type fails the comparison without a ClassCastException
      // and ends in that case's IllegalArgumentException, whose message concatenates the tag's
      // toString. The trailing "_0" is part of the expected string, so a tag with a different
      // suffix is rejected.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASECOMMENT: {
          // For example, a root tagged "layout/activity_base_comment_0" yields an
          // ActivityBaseCommentBindingImpl. The same root tagged
          // "layout-land/activity_base_comment_0" matches nothing and throws, because no landscape
          // variant is accepted for this layout.
          if ("layout/activity_base_comment_0".equals(tag)) {
            return new ActivityBaseCommentBindingImpl(component, view);
          }
          // This is reached when the ID is known but the tag names another file or a folder with
          // no binding class here. The message carries the received tag so the mismatch can be
          // seen from the stack trace alone.
          throw new IllegalArgumentException("The tag for activity_base_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTSPOST: {
          if ("layout/activity_comments_post_0".equals(tag)) {
            return new ActivityCommentsPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comments_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILNEWS: {
          if ("layout/activity_detail_news_0".equals(tag)) {
            return new ActivityDetailNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILNEWSNONCOACHMARK: {
          if ("layout/activity_detail_news_noncoachmark_0".equals(tag)) {
            return new ActivityDetailNewsNoncoachmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_news_noncoachmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVOPTION: {
          if ("layout/activity_dev_option_0".equals(tag)) {
            return new ActivityDevOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOSETTINGS: {
          if ("layout/activity_info_settings_0".equals(tag)) {
            return new ActivityInfoSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINVIAMOBILE: {
          if ("layout/activity_login_via_mobile_0".equals(tag)) {
            return new ActivityLoginViaMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_via_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETDATADETAIL: {
          if ("layout/activity_market_data_detail_0".equals(tag)) {
            return new ActivityMarketDataDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_data_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
          if ("layout/activity_notification_list_0".equals(tag)) {
            return new ActivityNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARALLAXCOORDINATORSETTINGS: {
          if ("layout/activity_parallax_coordinator_settings_0".equals(tag)) {
            return new ActivityParallaxCoordinatorSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parallax_coordinator_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOLISTING: {
          if ("layout/activity_photo_listing_0".equals(tag)) {
            return new ActivityPhotoListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        // Code 13 is matched here, before code 14 for activity_showcase a few cases later. Case
        // order inside a switch has no effect on which case runs, so the swapped-looking constants
        // cause no behaviour difference.
        case  LAYOUT_ACTIVITYSHOWCASEVERTICAL: {
          if ("layout/activity_show_case_vertical_0".equals(tag)) {
            return new ActivityShowCaseVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_case_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWCASE: {
          if ("layout/activity_showcase_0".equals(tag)) {
            return new ActivityShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERACTIVITYLISTING: {
          if ("layout/activity_user_activity_listing_0".equals(tag)) {
            return new ActivityUserActivityListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_activity_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSESSIONINFO: {
          if ("layout/activity_user_session_info_0".equals(tag)) {
            return new ActivityUserSessionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_session_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSHORTCUTTOPNEWSVIEW: {
          if ("layout/appshortcut_topnews_view_0".equals(tag)) {
            return new AppshortcutTopnewsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appshortcut_topnews_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPOLLING: {
          if ("layout/bottom_sheet_polling_0".equals(tag)) {
            return new BottomSheetPollingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_polling is invalid. Received: " + tag);
        }
        // The first of the sized brief pager cases. Each size has its own tag literal and binding
        // class, so a large-layout root handed to the medium layout's ID fails the tag check and
        // throws instead of being bound with mismatched views.
        case  LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWLARGE: {
          if ("layout/brief_pager_colombia_item_view_large_0".equals(tag)) {
            return new BriefPagerColombiaItemViewLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_colombia_item_view_large is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWLARGEMEDIUM: {
          if ("layout/brief_pager_colombia_item_view_large_medium_0".equals(tag)) {
            return new BriefPagerColombiaItemViewLargeMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_colombia_item_view_large_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWMEDIUM: {
          if ("layout/brief_pager_colombia_item_view_medium_0".equals(tag)) {
            return new BriefPagerColombiaItemViewMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_colombia_item_view_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERCOLOMBIAITEMVIEWSMALL: {
          if ("layout/brief_pager_colombia_item_view_small_0".equals(tag)) {
            return new BriefPagerColombiaItemViewSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_colombia_item_view_small is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERMOVIEITEMVIEW: {
          if ("layout/brief_pager_movie_item_view_0".equals(tag)) {
            return new BriefPagerMovieItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_movie_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERNEWSITEMVIEWLARGE: {
          if ("layout/brief_pager_news_item_view_large_0".equals(tag)) {
            return new BriefPagerNewsItemViewLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_news_item_view_large is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERNEWSITEMVIEWLARGEMEDIUM: {
          if ("layout/brief_pager_news_item_view_large_medium_0".equals(tag)) {
            return new BriefPagerNewsItemViewLargeMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_news_item_view_large_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERNEWSITEMVIEWMEDIUM: {
          if ("layout/brief_pager_news_item_view_medium_0".equals(tag)) {
            return new BriefPagerNewsItemViewMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_news_item_view_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERNEWSITEMVIEWSMALL: {
          if ("layout/brief_pager_news_item_view_small_0".equals(tag)) {
            return new BriefPagerNewsItemViewSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_news_item_view_small is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERVIDEOITEMVIEWLARGE: {
          if ("layout/brief_pager_video_item_view_large_0".equals(tag)) {
            return new BriefPagerVideoItemViewLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_video_item_view_large is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERVIDEOITEMVIEWLARGEMEDIUM: {
          if ("layout/brief_pager_video_item_view_large_medium_0".equals(tag)) {
            return new BriefPagerVideoItemViewLargeMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_video_item_view_large_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERVIDEOITEMVIEWMEDIUM: {
          if ("layout/brief_pager_video_item_view_medium_0".equals(tag)) {
            return new BriefPagerVideoItemViewMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_video_item_view_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERVIDEOITEMVIEWSMALL: {
          if ("layout/brief_pager_video_item_view_small_0".equals(tag)) {
            return new BriefPagerVideoItemViewSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_video_item_view_small is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFPAGERVIEW: {
          if ("layout/brief_pager_view_0".equals(tag)) {
            return new BriefPagerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_pager_view is invalid. Received: " + tag);
        }
        // LAYOUT_BRIEFVIEWSECTIONSTABS (34) is handled before LAYOUT_BRIEFSSECTIONTABLAYOUT (35),
        // following the code order. The tags "layout/brief_view_sections_tabs_0" and
        // "layout/briefs_section_tab_layout_0" differ early enough that neither literal can match
        // the other's root.
        case  LAYOUT_BRIEFVIEWSECTIONSTABS: {
          if ("layout/brief_view_sections_tabs_0".equals(tag)) {
            return new BriefViewSectionsTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brief_view_sections_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_BRIEFSSECTIONTABLAYOUT: {
          if ("layout/briefs_section_tab_layout_0".equals(tag)) {
            return new BriefsSectionTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for briefs_section_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUDGETDATAPAGER: {
          if ("layout/budget_data_pager_0".equals(tag)) {
            return new BudgetDataPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for budget_data_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_BUDGETPAGERITEM: {
          if ("layout/budget_pager_item_0".equals(tag)) {
            return new BudgetPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for budget_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUDGETWIDGETVIEW: {
          if ("layout/budget_widget_view_0".equals(tag)) {
            return new BudgetWidgetViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for budget_widget_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CITIZENREPORTERITEMVIEW: {
          if ("layout/citizen_reporter_item_view_0".equals(tag)) {
            return new CitizenReporterItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citizen_reporter_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAADCOMMONVIEW: {
          if ("layout/colombia_ad_common_view_0".equals(tag)) {
            return new ColombiaAdCommonViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_ad_common_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAADGOOGLEVIEW: {
          if ("layout/colombia_ad_google_view_0".equals(tag)) {
            return new ColombiaAdGoogleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_ad_google_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAADVIEW: {
          if ("layout/colombia_ad_view_0".equals(tag)) {
            return new ColombiaAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIACAROUSELMRECADPARENTVIEW: {
          if ("layout/colombia_carousel_mrec_ad_parent_view_0".equals(tag)) {
            return new ColombiaCarouselMrecAdParentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_carousel_mrec_ad_parent_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAFBADVIEW: {
          if ("layout/colombia_fb_ad_view_0".equals(tag)) {
            return new ColombiaFbAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_fb_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAGOOGLEAPPADVIEW: {
          if ("layout/colombia_google_app_ad_view_0".equals(tag)) {
            return new ColombiaGoogleAppAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_google_app_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAMIXEDADVIEW: {
          if ("layout/colombia_mixed_ad_view_0".equals(tag)) {
            return new ColombiaMixedAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_mixed_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAVIDEOADPARENTVIEW: {
          if ("layout/colombia_video_ad_parent_view_0".equals(tag)) {
            return new ColombiaVideoAdParentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_video_ad_parent_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOMBIAVIDEOADVIEW: {
          if ("layout/colombia_video_ad_view_0".equals(tag)) {
            return new ColombiaVideoAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colombia_video_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONNEWSLIST: {
          if ("layout/common_news_list_0".equals(tag)) {
            return new CommonNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COORDINATORTOOLBAR: {
          if ("layout/coordinator_toolbar_0".equals(tag)) {
            return new CoordinatorToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coordinator_toolbar is invalid. Received: " + tag);
        }
        // The four cr_ cases hold codes 51 to 54 and sit after the coordinator toolbar case (50)
        // and before the cricket cases (55, 56). Here the switch follows numeric order even though
        // the constant declarations do not.
        case  LAYOUT_CRUSERDATAFORM: {
          if ("layout/cr_userdata_form_0".equals(tag)) {
            return new CrUserdataFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cr_userdata_form is invalid. Received: " + tag);
        }
        case  LAYOUT_CRVERIFYOTP: {
          if ("layout/cr_verify_otp_0".equals(tag)) {
            return new CrVerifyOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cr_verify_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_CRVIEWFRAGMENT: {
          if ("layout/cr_view_fragment_0".equals(tag)) {
            return new CrViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cr_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CRWELCOMEFRAGMENT: {
          if ("layout/cr_welcome_fragment_0".equals(tag)) {
            return new CrWelcomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cr_welcome_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CRICKETITEMVIEW: {
          if ("layout/cricket_item_view_0".equals(tag)) {
            return new CricketItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cricket_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CRICKETSCOREBOARD: {
          if ("layout/cricket_score_board_0".equals(tag)) {
            return new CricketScoreBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cricket_score_board is invalid. Received: " + tag);
        }
        case  LAYOUT_CUBEPARTYROW: {
          if ("layout/cube_party_row_0".equals(tag)) {
            return new CubePartyRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cube_party_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSNACKBAR: {
          if ("layout/custom_snackbar_0".equals(tag)) {
            return new CustomSnackbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_snackbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSNACKBARBRIEFRELOAD: {
          if ("layout/custom_snackbar_brief_reload_0".equals(tag)) {
            return new CustomSnackbarBriefReloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_snackbar_brief_reload is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYBRIEFCOLOMBIAAD: {
          if ("layout/daily_brief_colombia_ad_0".equals(tag)) {
            return new DailyBriefColombiaAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_brief_colombia_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DBSTORYHTMLTEXTVIEW: {
          if ("layout/db_story_html_text_view_0".equals(tag)) {
            return new DbStoryHtmlTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for db_story_html_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DBSUBSCRIBEBUTTON: {
          if ("layout/db_subscribe_button_0".equals(tag)) {
            return new DbSubscribeButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for db_subscribe_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DBTOPTEXTVIEW: {
          if ("layout/db_top_text_view_0".equals(tag)) {
            return new DbTopTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for db_top_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DBVIDEOROW: {
          if ("layout/db_video_row_0".equals(tag)) {
            return new DbVideoRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for db_video_row is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERVIEW: {
          if ("layout/divider_view_0".equals(tag)) {
            return new DividerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for divider_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ELECTIONPARTYROW: {
          if ("layout/election_party_row_0".equals(tag)) {
            return new ElectionPartyRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for election_party_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDSLIDERITEMVIEW: {
          if ("layout/featured_slider_item_view_0".equals(tag)) {
            return new FeaturedSliderItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_slider_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREDSLIDERMOREITEMVIEW: {
          if ("layout/featured_slider_more_item_view_0".equals(tag)) {
            return new FeaturedSliderMoreItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for featured_slider_more_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDFAILLAYOUT: {
          if ("layout/feed_fail_layout_0".equals(tag)) {
            return new FeedFailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDFAILLAYOUTDARK: {
          if ("layout/feed_fail_layout_dark_0".equals(tag)) {
            return new FeedFailLayoutDarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fail_layout_dark is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDFAILVIDEOSHOWLAYOUT: {
          if ("layout/feed_fail_video_show_layout_0".equals(tag)) {
            return new FeedFailVideoShowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fail_video_show_layout is invalid. Received: " + tag);
        }
        // Code 72 for frag_saved_stories is handled between the feed-fail cases and the fragment_
        // cases, matching its registration position rather than where its constant is declared.
        case  LAYOUT_FRAGSAVEDSTORIES: {
          if ("layout/frag_saved_stories_0".equals(tag)) {
            return new FragSavedStoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_saved_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGENUMBER: {
          if ("layout/fragment_change_number_0".equals(tag)) {
            return new FragmentChangeNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINERWITHOUTLEFTNAV: {
          if ("layout/fragment_container_without_leftnav_0".equals(tag)) {
            return new FragmentContainerWithoutLeftnavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_without_leftnav is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROSSAPP: {
          if ("layout/fragment_cross_app_0".equals(tag)) {
            return new FragmentCrossAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cross_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEFTMENU: {
          if ("layout/fragment_leftmenu_0".equals(tag)) {
            return new FragmentLeftmenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leftmenu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINVIAEMAILMOBILE: {
          if ("layout/fragment_login_via_email_mobile_0".equals(tag)) {
            return new FragmentLoginViaEmailMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_via_email_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINVIAMOBILE: {
          if ("layout/fragment_login_via_mobile_0".equals(tag)) {
            return new FragmentLoginViaMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_via_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new FragmentSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEP2: {
          if ("layout/fragment_signup_step2_0".equals(tag)) {
            return new FragmentSignupStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHCROSSAPP: {
          if ("layout/fragment_splash_cross_app_0".equals(tag)) {
            return new FragmentSplashCrossAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_cross_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYFORGOTOTP: {
          if ("layout/fragment_verify_forgot_otp_0".equals(tag)) {
            return new FragmentVerifyForgotOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_forgot_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYMOBILE: {
          if ("layout/fragment_verify_mobile_0".equals(tag)) {
            return new FragmentVerifyMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYOTP: {
          if ("layout/fragment_verify_otp_0".equals(tag)) {
            return new FragmentVerifyOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLWIDTHSLIDERITEMVIEW: {
          if ("layout/full_width_slider_item_view_0".equals(tag)) {
            return new FullWidthSliderItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_width_slider_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDVIEWLIST: {
          if ("layout/grid_view_list_0".equals(tag)) {
            return new GridViewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_view_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENEWSHEADER: {
          if ("layout/home_news_header_0".equals(tag)) {
            return new HomeNewsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_news_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENEWSPHOTOVIDEO: {
          if ("layout/home_news_photovideo_0".equals(tag)) {
            return new HomeNewsPhotovideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_news_photovideo is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWIDGETCHANGECITY: {
          if ("layout/home_widget_change_city_0".equals(tag)) {
            return new HomeWidgetChangeCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_widget_change_city is invalid. Received: " + tag);
        }
        case  LAYOUT_HORIZANTALCOLOMBIAVIEW: {
          if ("layout/horizantal_colombia_view_0".equals(tag)) {
            return new HorizantalColombiaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for horizantal_colombia_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HORIZONTALROWLISTVIEW: {
          if ("layout/horizontal_row_list_view_0".equals(tag)) {
            return new HorizontalRowListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for horizontal_row_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IDAVIEW: {
          if ("layout/idaview_0".equals(tag)) {
            return new IdaviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idaview is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEVIEWMARKETNOIMAGE: {
          if ("layout/imageview_market_noimage_0".equals(tag)) {
            return new ImageviewMarketNoimageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for imageview_market_noimage is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEVIEWNOIMAGEVIEW: {
          if ("layout/imageview_noimage_view_0".equals(tag)) {
            return new ImageviewNoimageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for imageview_noimage_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRIEFREADNEWS: {
          if ("layout/item_brief_read_news_0".equals(tag)) {
            return new ItemBriefReadNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brief_read_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRIEFSETASDEFAULT: {
          if ("layout/item_brief_set_as_default_0".equals(tag)) {
            return new ItemBriefSetAsDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brief_set_as_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIXEDSLIDERLARGE: {
          if ("layout/item_mixed_slider_large_0".equals(tag)) {
            return new ItemMixedSliderLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mixed_slider_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIXEDSLIDERLARGEINDETAIL: {
          if ("layout/item_mixed_slider_large_in_detail_0".equals(tag)) {
            return new ItemMixedSliderLargeInDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mixed_slider_large_in_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRCARDLINEARCAROUSAL: {
          if ("layout/item_pr_card_linear_carousal_0".equals(tag)) {
            return new ItemPrCardLinearCarousalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pr_card_linear_carousal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRROTATORYCAROUSAL: {
          if ("layout/item_pr_rotatory_carousal_0".equals(tag)) {
            return new ItemPrRotatoryCarousalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pr_rotatory_carousal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTICKERSLIDERLISTVIEW: {
          if ("layout/item_ticker_slider_list_view_0".equals(tag)) {
            return new ItemTickerSliderListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ticker_slider_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWALSOREAD: {
          if ("layout/item_view_also_read_0".equals(tag)) {
            return new ItemViewAlsoReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_also_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWELECTIONPARLIAMENTWIDGET: {
          if ("layout/item_view_election_parliament_widget_0".equals(tag)) {
            return new ItemViewElectionParliamentWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_election_parliament_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCITYLABELITEM: {
          if ("layout/layout_city_label_item_0".equals(tag)) {
            return new LayoutCityLabelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_city_label_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGHOME: {
          if ("layout/layout_frag_home_0".equals(tag)) {
            return new LayoutFragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPULARCITYITEM: {
          if ("layout/layout_popular_city_item_0".equals(tag)) {
            return new LayoutPopularCityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popular_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPECIALTICKER: {
          if ("layout/layout_special_ticker_0".equals(tag)) {
            return new LayoutSpecialTickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_special_ticker is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTDFPMRECADVIEW: {
          if ("layout/list_dfp_mrec_ad_view_0".equals(tag)) {
            return new ListDfpMrecAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_dfp_mrec_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTDFPSRECADVIEW: {
          if ("layout/list_dfp_srec_ad_view_0".equals(tag)) {
            return new ListDfpSrecAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_dfp_srec_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFOOTER: {
          if ("layout/list_footer_0".equals(tag)) {
            return new ListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELETNOW: {
          if ("layout/list_item_channel_etnow_0".equals(tag)) {
            return new ListItemChannelEtnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channel_etnow is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELMAGICBRICKS: {
          if ("layout/list_item_channel_magicbricks_0".equals(tag)) {
            return new ListItemChannelMagicbricksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channel_magicbricks is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELNOTAVAILABLE: {
          if ("layout/list_item_channel_not_available_0".equals(tag)) {
            return new ListItemChannelNotAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channel_not_available is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELTIMESNOW: {
          if ("layout/list_item_channel_timesnow_0".equals(tag)) {
            return new ListItemChannelTimesnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channel_timesnow is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELZOOM: {
          if ("layout/list_item_channel_zoom_0".equals(tag)) {
            return new ListItemChannelZoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channel_zoom is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMENTSNEW: {
          if ("layout/list_item_comments_new_0".equals(tag)) {
            return new ListItemCommentsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_comments_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMIXEDWIDGET: {
          if ("layout/list_item_mixed_widget_0".equals(tag)) {
            return new ListItemMixedWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mixed_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOFFLINEEMPTY: {
          if ("layout/list_item_offline_empty_0".equals(tag)) {
            return new ListItemOfflineEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_offline_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOFFLINEHEADER: {
          if ("layout/list_item_offline_header_0".equals(tag)) {
            return new ListItemOfflineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_offline_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECTION: {
          if ("layout/list_item_section_0".equals(tag)) {
            return new ListItemSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_section is invalid. Received: " + tag);
        }
        // One of two cases that accept more than one tag. Both literals share the file name
        // list_moviereview_row and differ only in the folder prefix, so the first test catches the
        // base file and the second the sw320dp file.
        case  LAYOUT_LISTMOVIEREVIEWROW: {
          if ("layout/list_moviereview_row_0".equals(tag)) {
            return new ListMoviereviewRowBindingImpl(component, view);
          }
          // The "layout-sw320dp/" tag appears only when the resource system picked the sw320dp
          // file for the current screen, and it gets its own binding class,
          // ListMoviereviewRowBindingSw320dpImpl. A root tagged
          // "layout-sw320dp/list_moviereview_row_0" fails the first test, passes this one, and is
          // bound by that class.
          if ("layout-sw320dp/list_moviereview_row_0".equals(tag)) {
            return new ListMoviereviewRowBindingSw320dpImpl(component, view);
          }
          // This is reached only when the tag matches neither folder, for example a landscape
          // variant of this file, which no literal here covers.
          throw new IllegalArgumentException("The tag for list_moviereview_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEAUDIOBUTTON: {
          if ("layout/live_audio_button_0".equals(tag)) {
            return new LiveAudioButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_audio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGPHOTOLAYOUT: {
          if ("layout/loading_photo_layout_0".equals(tag)) {
            return new LoadingPhotoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_photo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONPERMISIONTOPNEWS: {
          if ("layout/location_permision_topnews_0".equals(tag)) {
            return new LocationPermisionTopnewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permision_topnews is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETBUTTONVIEW: {
          if ("layout/market_button_view_0".equals(tag)) {
            return new MarketButtonViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for market_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETDETAILROWITEM: {
          if ("layout/market_detail_row_item_0".equals(tag)) {
            return new MarketDetailRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for market_detail_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETITEMROWNEW: {
          if ("layout/market_item_row_new_0".equals(tag)) {
            return new MarketItemRowNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for market_item_row_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDROW3: {
          if ("layout/mixed_row_3_0".equals(tag)) {
            return new MixedRow3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_row_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREAPPGRIDITEM: {
          if ("layout/more_app_grid_item_0".equals(tag)) {
            return new MoreAppGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_app_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIEREVIEWPAGERBUTTON: {
          if ("layout/movie_review_pager_button_0".equals(tag)) {
            return new MovieReviewPagerButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for movie_review_pager_button is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIEREVIEWPHOTOVIDEO: {
          if ("layout/movie_review_photo_video_0".equals(tag)) {
            return new MovieReviewPhotoVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for movie_review_photo_video is invalid. Received: " + tag);
        }
        case  LAYOUT_MREXTRAROW: {
          if ("layout/mr_extra_row_0".equals(tag)) {
            return new MrExtraRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mr_extra_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MRGOOFSTRROW: {
          if ("layout/mr_goofs_tr_row_0".equals(tag)) {
            return new MrGoofsTrRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mr_goofs_tr_row is invalid. Received: " + tag);
        }
        case  LAYOUT_NETPROMOTORSCOREVIEW: {
          if ("layout/net_promotor_score_view_0".equals(tag)) {
            return new NetPromotorScoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for net_promotor_score_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMCONTAINER: {
          if ("layout/news_detail_item_container_0".equals(tag)) {
            return new NewsDetailItemContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_container is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILOUTBRAINLAYOUT: {
          if ("layout/news_detail_outbrain_layout_0".equals(tag)) {
            return new NewsDetailOutbrainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_outbrain_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILQUOTEVIEW: {
          if ("layout/news_detail_quote_view_0".equals(tag)) {
            return new NewsDetailQuoteViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_quote_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILREADMOREVIEW: {
          if ("layout/news_detail_readmore_view_0".equals(tag)) {
            return new NewsDetailReadmoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_readmore_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILRECOMMENDEDVIEW: {
          if ("layout/news_detail_recommended_view_0".equals(tag)) {
            return new NewsDetailRecommendedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_recommended_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEALFAVIEW: {
          if ("layout/offline_alfa_view_0".equals(tag)) {
            return new OfflineAlfaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_alfa_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINERETRYTRANSPARENT: {
          if ("layout/offline_retry_transparent_0".equals(tag)) {
            return new OfflineRetryTransparentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_retry_transparent is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEVIDEOSHOWVIEW: {
          if ("layout/offline_video_show_view_0".equals(tag)) {
            return new OfflineVideoShowViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_video_show_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEVIEWLAYOUT: {
          if ("layout/offline_view_layout_0".equals(tag)) {
            return new OfflineViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEVIEWLAYOUTDARK: {
          if ("layout/offline_view_layout_dark_0".equals(tag)) {
            return new OfflineViewLayoutDarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_view_layout_dark is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEVIEWLAYOUTTRANSPARENT: {
          if ("layout/offline_view_layout_transparent_0".equals(tag)) {
            return new OfflineViewLayoutTransparentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_view_layout_transparent is invalid. Received: " + tag);
        }
        // Code 151 for photo_story_item_view is handled before 152 for photostory_headline_view,
        // in step with their registration order.
        case  LAYOUT_PHOTOSTORYITEMVIEW: {
          if ("layout/photo_story_item_view_0".equals(tag)) {
            return new PhotoStoryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_story_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSTORYHEADLINEVIEW: {
          if ("layout/photostory_headline_view_0".equals(tag)) {
            return new PhotostoryHeadlineViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photostory_headline_view is invalid. Received: " + tag);
        }
        // The three poll cases follow their codes 153, 154 and 155. Each accepts only its plain
        // layout/ tag.
        case  LAYOUT_POLLOPTIONSVIEW: {
          if ("layout/poll_options_view_0".equals(tag)) {
            return new PollOptionsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_options_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLROWVIEW: {
          if ("layout/poll_row_view_0".equals(tag)) {
            return new PollRowViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_row_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLINGRESULTITEMVIEW: {
          if ("layout/polling_result_item_view_0".equals(tag)) {
            return new PollingResultItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for polling_result_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRMORESTORYVIEW: {
          if ("layout/pr_more_story_view_0".equals(tag)) {
            return new PrMoreStoryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pr_more_story_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRPHOTOSTORYITEMVIEW: {
          if ("layout/pr_photo_story_item_view_0".equals(tag)) {
            return new PrPhotoStoryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pr_photo_story_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRVIEWSHOWCASEITEM: {
          if ("layout/pr_view_showcase_item_0".equals(tag)) {
            return new PrViewShowcaseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pr_view_showcase_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMTRANSACTION: {
          if ("layout/row_item_transaction_0".equals(tag)) {
            return new RowItemTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCHPHOTO: {
          if ("layout/row_search_photo_0".equals(tag)) {
            return new RowSearchPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONTABLAYOUT: {
          if ("layout/section_tab_layout_0".equals(tag)) {
            return new SectionTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHSCREEN: {
          if ("layout/splash_screen_0".equals(tag)) {
            return new SplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYHTMLTEXTVIEW: {
          if ("layout/story_html_text_view_0".equals(tag)) {
            return new StoryHtmlTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_html_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TABPAGERVIEW: {
          if ("layout/tab_pager_view_0".equals(tag)) {
            return new TabPagerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_pager_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPNEWSROW1: {
          if ("layout/top_news_row1_0".equals(tag)) {
            return new TopNewsRow1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_news_row1 is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIVIAGOOFLISTVIEW: {
          if ("layout/trivia_goof_list_view_0".equals(tag)) {
            return new TriviaGoofListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trivia_goof_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TWITTERROWLAYOUT: {
          if ("layout/twitter_row_layout_0".equals(tag)) {
            return new TwitterRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twitter_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALROWLISTVIEW: {
          if ("layout/vertical_row_list_view_0".equals(tag)) {
            return new VerticalRowListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_row_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDAILYBRIEFDETAIL: {
          if ("layout/view_daily_brief_detail_0".equals(tag)) {
            return new ViewDailyBriefDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_daily_brief_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELECTION: {
          if ("layout/view_election_0".equals(tag)) {
            return new ViewElectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_election is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELECTIONEXITPOLLPIE: {
          if ("layout/view_election_exit_poll_pie_0".equals(tag)) {
            return new ViewElectionExitPollPieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_election_exit_poll_pie is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELECTIONPIE: {
          if ("layout/view_election_pie_0".equals(tag)) {
            return new ViewElectionPieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_election_pie is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELECTIONTABLE: {
          if ("layout/view_election_table_0".equals(tag)) {
            return new ViewElectionTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_election_table is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELECTIONTABLESTATE: {
          if ("layout/view_election_table_state_0".equals(tag)) {
            return new ViewElectionTableStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_election_table_state is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELECTIONTABLESTATESUBITEM: {
          if ("layout/view_election_table_state_sub_item_0".equals(tag)) {
            return new ViewElectionTableStateSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_election_table_state_sub_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMHTML: {
          if ("layout/view_item_html_0".equals(tag)) {
            return new ViewItemHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_html is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLISTCTNINLINE: {
          if ("layout/view_list_ctn_inline_0".equals(tag)) {
            return new ViewListCtnInlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list_ctn_inline is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMIXEDMOREITEM: {
          if ("layout/view_mixed_more_item_0".equals(tag)) {
            return new ViewMixedMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mixed_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMIXEDSLIDERLARGELISTITEM: {
          if ("layout/view_mixed_slider_large_list_item_0".equals(tag)) {
            return new ViewMixedSliderLargeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mixed_slider_large_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTIFICATIONITEM: {
          if ("layout/view_notification_item_0".equals(tag)) {
            return new ViewNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSECTIONSBUBBLE: {
          if ("layout/view_sections_bubble_0".equals(tag)) {
            return new ViewSectionsBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sections_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSECTIONSTABS: {
          if ("layout/view_sections_tabs_0".equals(tag)) {
            return new ViewSectionsTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sections_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHOWCASECTNINLINE: {
          if ("layout/view_show_case_ctn_inline_0".equals(tag)) {
            return new ViewShowCaseCtnInlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_show_case_ctn_inline is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHOWDFP: {
          if ("layout/view_show_dfp_0".equals(tag)) {
            return new ViewShowDfpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_show_dfp is invalid. Received: " + tag);
        }
        // The second case with two accepted tags. Landscape inflation of view_showcase_item yields
        // the same layout ID but a "layout-land/" tag, and that tag selects
        // ViewShowcaseItemBindingLandImpl in the test below.
        case  LAYOUT_VIEWSHOWCASEITEM: {
          if ("layout/view_showcase_item_0".equals(tag)) {
            return new ViewShowcaseItemBindingImpl(component, view);
          }
          // For example, a root tagged "layout-land/view_showcase_item_0" skips the first test and
          // is bound here. A root tagged "layout-sw320dp/view_showcase_item_0" passes neither test
          // and reaches the throw.
          if ("layout-land/view_showcase_item_0".equals(tag)) {
            return new ViewShowcaseItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_showcase_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEODETAILRELATEDITEM: {
          if ("layout/view_videodetail_related_item_0".equals(tag)) {
            return new ViewVideodetailRelatedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_videodetail_related_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWRAPPERMULTINOTIFLIST: {
          if ("layout/view_wrapper_multi_notif_list_0".equals(tag)) {
            return new ViewWrapperMultiNotifListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wrapper_multi_notif_list is invalid. Received: " + tag);
        }
        // The last case covers code 189, so every code from 1 to 189 has a case. A positive code
        // therefore either returns a binding or throws, and never reaches the null return below.
        case  LAYOUT_WATCHLIVEBUTTON: {
          if ("layout/watch_live_button_0".equals(tag)) {
            return new WatchLiveButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_live_button is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout ID was not in the table and the lookup produced 0.
    return null;
  }

  /**
   * Resolves a root-view tag string to its R.layout ID, returning 0 for a tag it does not know.
   * The two qualified tags map to their base file's ID, so their roots resolve to the same ID that
   * getDataBinder then uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before any use of InnerLayoutIdLookup, so an untagged view never causes
    // that holder class and its map to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first non-null lookup initialises InnerLayoutIdLookup and fills its map. For example,
    // "layout/view_showcase_item_0" and "layout-land/view_showcase_item_0" both return
    // R.layout.view_showcase_item, while a tag with a different suffix such as "_1" finds no key
    // and gets null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional turns a missing key into 0 before any unboxing takes place, so an unknown
    // tag returns 0 instead of throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding-variable ID into its name through InnerBrLookup. Only ID 0 is registered,
   * so 0 returns "_all" and every other ID, including negative ones, returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and the value is passed back as is, so
    // callers see null rather than an exception for IDs this module does not know.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The variant for layouts whose inflation yields several top-level views rather than one root,
   * as with a merge root. Null or empty input gives null before any lookup. For a layout
   * registered here, only the first view's tag is checked, and a missing tag throws. Because the
   * table holds no case for this variant, the method returns null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted, so tags on the remaining views are never read by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the data binding library's base-adapters mapper as the single dependency, so that
   * library's layouts and variable IDs can be reached alongside this module's through the mapper
   * chain. A new list and a new mapper instance are built on every call, and the capacity of 1
   * matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the library's mapper has the same simple name,
    // DataBinderMapperImpl, as this class, and an unqualified name would refer to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable names keyed by ID. As a nested class, it is initialised only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // ID 0 maps to "_all", the data binding library's name for the ID that stands for every
      // bindable property at once.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each accepted tag string to its R.layout ID for getLayoutId. Keeping the map in a nested
   * class defers building its entries until the first non-null tag lookup.
   * INTERNAL_LAYOUT_ID_LOOKUP, by contrast, is filled as soon as the outer class is initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 191 equals the number of keys: 189 plain tags plus the sw320dp and land
     * variants. HashMap rounds 191 up to 256 buckets, giving a resize threshold of 256 × 0.75 =
     * 192 at the default load factor, so all 191 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(191);

    static {
      // Each key has the form folder, slash, layout file name, then "_0", the same form as the
      // literals getDataBinder compares against. A key here that no case literal matches would let
      // getLayoutId return an ID whose roots getDataBinder then rejects.
      sKeys.put("layout/activity_base_comment_0", com.sybezo.reader.activities.R.layout.activity_base_comment);
      sKeys.put("layout/activity_comments_post_0", com.sybezo.reader.activities.R.layout.activity_comments_post);
      sKeys.put("layout/activity_detail_news_0", com.sybezo.reader.activities.R.layout.activity_detail_news);
      sKeys.put("layout/activity_detail_news_noncoachmark_0", com.sybezo.reader.activities.R.layout.activity_detail_news_noncoachmark);
      sKeys.put("layout/activity_dev_option_0", com.sybezo.reader.activities.R.layout.activity_dev_option);
      sKeys.put("layout/activity_info_settings_0", com.sybezo.reader.activities.R.layout.activity_info_settings);
      sKeys.put("layout/activity_login_via_mobile_0", com.sybezo.reader.activities.R.layout.activity_login_via_mobile);
      sKeys.put("layout/activity_market_data_detail_0", com.sybezo.reader.activities.R.layout.activity_market_data_detail);
      sKeys.put("layout/activity_notification_list_0", com.sybezo.reader.activities.R.layout.activity_notification_list);
      sKeys.put("layout/activity_parallax_coordinator_settings_0", com.sybezo.reader.activities.R.layout.activity_parallax_coordinator_settings);
      sKeys.put("layout/activity_photo_listing_0", com.sybezo.reader.activities.R.layout.activity_photo_listing);
      sKeys.put("layout/activity_settings_0", com.sybezo.reader.activities.R.layout.activity_settings);
      sKeys.put("layout/activity_show_case_vertical_0", com.sybezo.reader.activities.R.layout.activity_show_case_vertical);
      sKeys.put("layout/activity_showcase_0", com.sybezo.reader.activities.R.layout.activity_showcase);
      sKeys.put("layout/activity_user_activity_listing_0", com.sybezo.reader.activities.R.layout.activity_user_activity_listing);
      sKeys.put("layout/activity_user_session_info_0", com.sybezo.reader.activities.R.layout.activity_user_session_info);
      sKeys.put("layout/activity_web_view_0", com.sybezo.reader.activities.R.layout.activity_web_view);
      sKeys.put("layout/appshortcut_topnews_view_0", com.sybezo.reader.activities.R.layout.appshortcut_topnews_view);
      sKeys.put("layout/bottom_sheet_polling_0", com.sybezo.reader.activities.R.layout.bottom_sheet_polling);
      sKeys.put("layout/brief_pager_colombia_item_view_large_0", com.sybezo.reader.activities.R.layout.brief_pager_colombia_item_view_large);
      sKeys.put("layout/brief_pager_colombia_item_view_large_medium_0", com.sybezo.reader.activities.R.layout.brief_pager_colombia_item_view_large_medium);
      sKeys.put("layout/brief_pager_colombia_item_view_medium_0", com.sybezo.reader.activities.R.layout.brief_pager_colombia_item_view_medium);
      sKeys.put("layout/brief_pager_colombia_item_view_small_0", com.sybezo.reader.activities.R.layout.brief_pager_colombia_item_view_small);
      sKeys.put("layout/brief_pager_movie_item_view_0", com.sybezo.reader.activities.R.layout.brief_pager_movie_item_view);
      sKeys.put("layout/brief_pager_news_item_view_large_0", com.sybezo.reader.activities.R.layout.brief_pager_news_item_view_large);
      sKeys.put("layout/brief_pager_news_item_view_large_medium_0", com.sybezo.reader.activities.R.layout.brief_pager_news_item_view_large_medium);
      sKeys.put("layout/brief_pager_news_item_view_medium_0", com.sybezo.reader.activities.R.layout.brief_pager_news_item_view_medium);
      sKeys.put("layout/brief_pager_news_item_view_small_0", com.sybezo.reader.activities.R.layout.brief_pager_news_item_view_small);
      sKeys.put("layout/brief_pager_video_item_view_large_0", com.sybezo.reader.activities.R.layout.brief_pager_video_item_view_large);
      sKeys.put("layout/brief_pager_video_item_view_large_medium_0", com.sybezo.reader.activities.R.layout.brief_pager_video_item_view_large_medium);
      sKeys.put("layout/brief_pager_video_item_view_medium_0", com.sybezo.reader.activities.R.layout.brief_pager_video_item_view_medium);
      sKeys.put("layout/brief_pager_video_item_view_small_0", com.sybezo.reader.activities.R.layout.brief_pager_video_item_view_small);
      sKeys.put("layout/brief_pager_view_0", com.sybezo.reader.activities.R.layout.brief_pager_view);
      sKeys.put("layout/brief_view_sections_tabs_0", com.sybezo.reader.activities.R.layout.brief_view_sections_tabs);
      sKeys.put("layout/briefs_section_tab_layout_0", com.sybezo.reader.activities.R.layout.briefs_section_tab_layout);
      sKeys.put("layout/budget_data_pager_0", com.sybezo.reader.activities.R.layout.budget_data_pager);
      sKeys.put("layout/budget_pager_item_0", com.sybezo.reader.activities.R.layout.budget_pager_item);
      sKeys.put("layout/budget_widget_view_0", com.sybezo.reader.activities.R.layout.budget_widget_view);
      sKeys.put("layout/citizen_reporter_item_view_0", com.sybezo.reader.activities.R.layout.citizen_reporter_item_view);
      sKeys.put("layout/colombia_ad_common_view_0", com.sybezo.reader.activities.R.layout.colombia_ad_common_view);
      sKeys.put("layout/colombia_ad_google_view_0", com.sybezo.reader.activities.R.layout.colombia_ad_google_view);
      sKeys.put("layout/colombia_ad_view_0", com.sybezo.reader.activities.R.layout.colombia_ad_view);
      sKeys.put("layout/colombia_carousel_mrec_ad_parent_view_0", com.sybezo.reader.activities.R.layout.colombia_carousel_mrec_ad_parent_view);
      sKeys.put("layout/colombia_fb_ad_view_0", com.sybezo.reader.activities.R.layout.colombia_fb_ad_view);
      sKeys.put("layout/colombia_google_app_ad_view_0", com.sybezo.reader.activities.R.layout.colombia_google_app_ad_view);
      sKeys.put("layout/colombia_mixed_ad_view_0", com.sybezo.reader.activities.R.layout.colombia_mixed_ad_view);
      sKeys.put("layout/colombia_video_ad_parent_view_0", com.sybezo.reader.activities.R.layout.colombia_video_ad_parent_view);
      sKeys.put("layout/colombia_video_ad_view_0", com.sybezo.reader.activities.R.layout.colombia_video_ad_view);
      sKeys.put("layout/common_news_list_0", com.sybezo.reader.activities.R.layout.common_news_list);
      sKeys.put("layout/coordinator_toolbar_0", com.sybezo.reader.activities.R.layout.coordinator_toolbar);
      sKeys.put("layout/cr_userdata_form_0", com.sybezo.reader.activities.R.layout.cr_userdata_form);
      sKeys.put("layout/cr_verify_otp_0", com.sybezo.reader.activities.R.layout.cr_verify_otp);
      sKeys.put("layout/cr_view_fragment_0", com.sybezo.reader.activities.R.layout.cr_view_fragment);
      sKeys.put("layout/cr_welcome_fragment_0", com.sybezo.reader.activities.R.layout.cr_welcome_fragment);
      sKeys.put("layout/cricket_item_view_0", com.sybezo.reader.activities.R.layout.cricket_item_view);
      sKeys.put("layout/cricket_score_board_0", com.sybezo.reader.activities.R.layout.cricket_score_board);
      sKeys.put("layout/cube_party_row_0", com.sybezo.reader.activities.R.layout.cube_party_row);
      sKeys.put("layout/custom_snackbar_0", com.sybezo.reader.activities.R.layout.custom_snackbar);
      sKeys.put("layout/custom_snackbar_brief_reload_0", com.sybezo.reader.activities.R.layout.custom_snackbar_brief_reload);
      sKeys.put("layout/daily_brief_colombia_ad_0", com.sybezo.reader.activities.R.layout.daily_brief_colombia_ad);
      sKeys.put("layout/db_story_html_text_view_0", com.sybezo.reader.activities.R.layout.db_story_html_text_view);
      sKeys.put("layout/db_subscribe_button_0", com.sybezo.reader.activities.R.layout.db_subscribe_button);
      sKeys.put("layout/db_top_text_view_0", com.sybezo.reader.activities.R.layout.db_top_text_view);
      sKeys.put("layout/db_video_row_0", com.sybezo.reader.activities.R.layout.db_video_row);
      sKeys.put("layout/divider_view_0", com.sybezo.reader.activities.R.layout.divider_view);
      sKeys.put("layout/election_party_row_0", com.sybezo.reader.activities.R.layout.election_party_row);
      sKeys.put("layout/featured_slider_item_view_0", com.sybezo.reader.activities.R.layout.featured_slider_item_view);
      sKeys.put("layout/featured_slider_more_item_view_0", com.sybezo.reader.activities.R.layout.featured_slider_more_item_view);
      sKeys.put("layout/feed_fail_layout_0", com.sybezo.reader.activities.R.layout.feed_fail_layout);
      sKeys.put("layout/feed_fail_layout_dark_0", com.sybezo.reader.activities.R.layout.feed_fail_layout_dark);
      sKeys.put("layout/feed_fail_video_show_layout_0", com.sybezo.reader.activities.R.layout.feed_fail_video_show_layout);
      sKeys.put("layout/frag_saved_stories_0", com.sybezo.reader.activities.R.layout.frag_saved_stories);
      sKeys.put("layout/fragment_change_number_0", com.sybezo.reader.activities.R.layout.fragment_change_number);
      sKeys.put("layout/fragment_change_password_0", com.sybezo.reader.activities.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_container_0", com.sybezo.reader.activities.R.layout.fragment_container);
      sKeys.put("layout/fragment_container_without_leftnav_0", com.sybezo.reader.activities.R.layout.fragment_container_without_leftnav);
      sKeys.put("layout/fragment_cross_app_0", com.sybezo.reader.activities.R.layout.fragment_cross_app);
      sKeys.put("layout/fragment_leftmenu_0", com.sybezo.reader.activities.R.layout.fragment_leftmenu);
      sKeys.put("layout/fragment_login_via_email_mobile_0", com.sybezo.reader.activities.R.layout.fragment_login_via_email_mobile);
      sKeys.put("layout/fragment_login_via_mobile_0", com.sybezo.reader.activities.R.layout.fragment_login_via_mobile);
      sKeys.put("layout/fragment_reset_password_0", com.sybezo.reader.activities.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_signup_0", com.sybezo.reader.activities.R.layout.fragment_signup);
      sKeys.put("layout/fragment_signup_step2_0", com.sybezo.reader.activities.R.layout.fragment_signup_step2);
      sKeys.put("layout/fragment_splash_cross_app_0", com.sybezo.reader.activities.R.layout.fragment_splash_cross_app);
      sKeys.put("layout/fragment_user_info_0", com.sybezo.reader.activities.R.layout.fragment_user_info);
      sKeys.put("layout/fragment_verify_forgot_otp_0", com.sybezo.reader.activities.R.layout.fragment_verify_forgot_otp);
      sKeys.put("layout/fragment_verify_mobile_0", com.sybezo.reader.activities.R.layout.fragment_verify_mobile);
      sKeys.put("layout/fragment_verify_otp_0", com.sybezo.reader.activities.R.layout.fragment_verify_otp);
      sKeys.put("layout/fragment_web_view_0", com.sybezo.reader.activities.R.layout.fragment_web_view);
      sKeys.put("layout/full_width_slider_item_view_0", com.sybezo.reader.activities.R.layout.full_width_slider_item_view);
      sKeys.put("layout/grid_view_list_0", com.sybezo.reader.activities.R.layout.grid_view_list);
      sKeys.put("layout/home_news_header_0", com.sybezo.reader.activities.R.layout.home_news_header);
      sKeys.put("layout/home_news_photovideo_0", com.sybezo.reader.activities.R.layout.home_news_photovideo);
      sKeys.put("layout/home_widget_change_city_0", com.sybezo.reader.activities.R.layout.home_widget_change_city);
      sKeys.put("layout/horizantal_colombia_view_0", com.sybezo.reader.activities.R.layout.horizantal_colombia_view);
      sKeys.put("layout/horizontal_row_list_view_0", com.sybezo.reader.activities.R.layout.horizontal_row_list_view);
      sKeys.put("layout/idaview_0", com.sybezo.reader.activities.R.layout.idaview);
      sKeys.put("layout/imageview_market_noimage_0", com.sybezo.reader.activities.R.layout.imageview_market_noimage);
      sKeys.put("layout/imageview_noimage_view_0", com.sybezo.reader.activities.R.layout.imageview_noimage_view);
      sKeys.put("layout/item_brief_read_news_0", com.sybezo.reader.activities.R.layout.item_brief_read_news);
      sKeys.put("layout/item_brief_set_as_default_0", com.sybezo.reader.activities.R.layout.item_brief_set_as_default);
      sKeys.put("layout/item_mixed_slider_large_0", com.sybezo.reader.activities.R.layout.item_mixed_slider_large);
      sKeys.put("layout/item_mixed_slider_large_in_detail_0", com.sybezo.reader.activities.R.layout.item_mixed_slider_large_in_detail);
      sKeys.put("layout/item_pr_card_linear_carousal_0", com.sybezo.reader.activities.R.layout.item_pr_card_linear_carousal);
      sKeys.put("layout/item_pr_rotatory_carousal_0", com.sybezo.reader.activities.R.layout.item_pr_rotatory_carousal);
      sKeys.put("layout/item_ticker_slider_list_view_0", com.sybezo.reader.activities.R.layout.item_ticker_slider_list_view);
      sKeys.put("layout/item_view_also_read_0", com.sybezo.reader.activities.R.layout.item_view_also_read);
      sKeys.put("layout/item_view_election_parliament_widget_0", com.sybezo.reader.activities.R.layout.item_view_election_parliament_widget);
      sKeys.put("layout/layout_city_label_item_0", com.sybezo.reader.activities.R.layout.layout_city_label_item);
      sKeys.put("layout/layout_frag_home_0", com.sybezo.reader.activities.R.layout.layout_frag_home);
      sKeys.put("layout/layout_popular_city_item_0", com.sybezo.reader.activities.R.layout.layout_popular_city_item);
      sKeys.put("layout/layout_special_ticker_0", com.sybezo.reader.activities.R.layout.layout_special_ticker);
      sKeys.put("layout/list_dfp_mrec_ad_view_0", com.sybezo.reader.activities.R.layout.list_dfp_mrec_ad_view);
      sKeys.put("layout/list_dfp_srec_ad_view_0", com.sybezo.reader.activities.R.layout.list_dfp_srec_ad_view);
      sKeys.put("layout/list_footer_0", com.sybezo.reader.activities.R.layout.list_footer);
      sKeys.put("layout/list_item_channel_etnow_0", com.sybezo.reader.activities.R.layout.list_item_channel_etnow);
      sKeys.put("layout/list_item_channel_magicbricks_0", com.sybezo.reader.activities.R.layout.list_item_channel_magicbricks);
      sKeys.put("layout/list_item_channel_not_available_0", com.sybezo.reader.activities.R.layout.list_item_channel_not_available);
      sKeys.put("layout/list_item_channel_timesnow_0", com.sybezo.reader.activities.R.layout.list_item_channel_timesnow);
      sKeys.put("layout/list_item_channel_zoom_0", com.sybezo.reader.activities.R.layout.list_item_channel_zoom);
      sKeys.put("layout/list_item_comments_new_0", com.sybezo.reader.activities.R.layout.list_item_comments_new);
      sKeys.put("layout/list_item_mixed_widget_0", com.sybezo.reader.activities.R.layout.list_item_mixed_widget);
      sKeys.put("layout/list_item_offline_empty_0", com.sybezo.reader.activities.R.layout.list_item_offline_empty);
      sKeys.put("layout/list_item_offline_header_0", com.sybezo.reader.activities.R.layout.list_item_offline_header);
      sKeys.put("layout/list_item_section_0", com.sybezo.reader.activities.R.layout.list_item_section);
      // This key and the next map two tags to one ID. Resolving either tag here and passing the
      // result to getDataBinder lands in the same switch case, where the tag chooses between the
      // base and sw320dp binding classes.
      sKeys.put("layout/list_moviereview_row_0", com.sybezo.reader.activities.R.layout.list_moviereview_row);
      // Without this key, getLayoutId would return 0 for roots inflated from the sw320dp file,
      // even though getDataBinder accepts their tag.
      sKeys.put("layout-sw320dp/list_moviereview_row_0", com.sybezo.reader.activities.R.layout.list_moviereview_row);
      sKeys.put("layout/live_audio_button_0", com.sybezo.reader.activities.R.layout.live_audio_button);
      sKeys.put("layout/loading_photo_layout_0", com.sybezo.reader.activities.R.layout.loading_photo_layout);
      sKeys.put("layout/location_permision_topnews_0", com.sybezo.reader.activities.R.layout.location_permision_topnews);
      sKeys.put("layout/market_button_view_0", com.sybezo.reader.activities.R.layout.market_button_view);
      sKeys.put("layout/market_detail_row_item_0", com.sybezo.reader.activities.R.layout.market_detail_row_item);
      sKeys.put("layout/market_item_row_new_0", com.sybezo.reader.activities.R.layout.market_item_row_new);
      sKeys.put("layout/mixed_row_3_0", com.sybezo.reader.activities.R.layout.mixed_row_3);
      sKeys.put("layout/more_app_grid_item_0", com.sybezo.reader.activities.R.layout.more_app_grid_item);
      sKeys.put("layout/movie_review_pager_button_0", com.sybezo.reader.activities.R.layout.movie_review_pager_button);
      sKeys.put("layout/movie_review_photo_video_0", com.sybezo.reader.activities.R.layout.movie_review_photo_video);
      sKeys.put("layout/mr_extra_row_0", com.sybezo.reader.activities.R.layout.mr_extra_row);
      sKeys.put("layout/mr_goofs_tr_row_0", com.sybezo.reader.activities.R.layout.mr_goofs_tr_row);
      sKeys.put("layout/net_promotor_score_view_0", com.sybezo.reader.activities.R.layout.net_promotor_score_view);
      sKeys.put("layout/news_detail_item_container_0", com.sybezo.reader.activities.R.layout.news_detail_item_container);
      sKeys.put("layout/news_detail_outbrain_layout_0", com.sybezo.reader.activities.R.layout.news_detail_outbrain_layout);
      sKeys.put("layout/news_detail_quote_view_0", com.sybezo.reader.activities.R.layout.news_detail_quote_view);
      sKeys.put("layout/news_detail_readmore_view_0", com.sybezo.reader.activities.R.layout.news_detail_readmore_view);
      sKeys.put("layout/news_detail_recommended_view_0", com.sybezo.reader.activities.R.layout.news_detail_recommended_view);
      sKeys.put("layout/offline_alfa_view_0", com.sybezo.reader.activities.R.layout.offline_alfa_view);
      sKeys.put("layout/offline_retry_transparent_0", com.sybezo.reader.activities.R.layout.offline_retry_transparent);
      sKeys.put("layout/offline_video_show_view_0", com.sybezo.reader.activities.R.layout.offline_video_show_view);
      sKeys.put("layout/offline_view_layout_0", com.sybezo.reader.activities.R.layout.offline_view_layout);
      sKeys.put("layout/offline_view_layout_dark_0", com.sybezo.reader.activities.R.layout.offline_view_layout_dark);
      sKeys.put("layout/offline_view_layout_transparent_0", com.sybezo.reader.activities.R.layout.offline_view_layout_transparent);
      sKeys.put("layout/photo_story_item_view_0", com.sybezo.reader.activities.R.layout.photo_story_item_view);
      sKeys.put("layout/photostory_headline_view_0", com.sybezo.reader.activities.R.layout.photostory_headline_view);
      sKeys.put("layout/poll_options_view_0", com.sybezo.reader.activities.R.layout.poll_options_view);
      sKeys.put("layout/poll_row_view_0", com.sybezo.reader.activities.R.layout.poll_row_view);
      sKeys.put("layout/polling_result_item_view_0", com.sybezo.reader.activities.R.layout.polling_result_item_view);
      sKeys.put("layout/pr_more_story_view_0", com.sybezo.reader.activities.R.layout.pr_more_story_view);
      sKeys.put("layout/pr_photo_story_item_view_0", com.sybezo.reader.activities.R.layout.pr_photo_story_item_view);
      sKeys.put("layout/pr_view_showcase_item_0", com.sybezo.reader.activities.R.layout.pr_view_showcase_item);
      sKeys.put("layout/row_item_transaction_0", com.sybezo.reader.activities.R.layout.row_item_transaction);
      sKeys.put("layout/row_search_photo_0", com.sybezo.reader.activities.R.layout.row_search_photo);
      sKeys.put("layout/section_tab_layout_0", com.sybezo.reader.activities.R.layout.section_tab_layout);
      sKeys.put("layout/splash_screen_0", com.sybezo.reader.activities.R.layout.splash_screen);
      sKeys.put("layout/story_html_text_view_0", com.sybezo.reader.activities.R.layout.story_html_text_view);
      sKeys.put("layout/tab_pager_view_0", com.sybezo.reader.activities.R.layout.tab_pager_view);
      sKeys.put("layout/toolbar_0", com.sybezo.reader.activities.R.layout.toolbar);
      sKeys.put("layout/top_news_row1_0", com.sybezo.reader.activities.R.layout.top_news_row1);
      sKeys.put("layout/trivia_goof_list_view_0", com.sybezo.reader.activities.R.layout.trivia_goof_list_view);
      sKeys.put("layout/twitter_row_layout_0", com.sybezo.reader.activities.R.layout.twitter_row_layout);
      sKeys.put("layout/vertical_row_list_view_0", com.sybezo.reader.activities.R.layout.vertical_row_list_view);
      sKeys.put("layout/view_daily_brief_detail_0", com.sybezo.reader.activities.R.layout.view_daily_brief_detail);
      sKeys.put("layout/view_election_0", com.sybezo.reader.activities.R.layout.view_election);
      sKeys.put("layout/view_election_exit_poll_pie_0", com.sybezo.reader.activities.R.layout.view_election_exit_poll_pie);
      sKeys.put("layout/view_election_pie_0", com.sybezo.reader.activities.R.layout.view_election_pie);
      sKeys.put("layout/view_election_table_0", com.sybezo.reader.activities.R.layout.view_election_table);
      sKeys.put("layout/view_election_table_state_0", com.sybezo.reader.activities.R.layout.view_election_table_state);
      sKeys.put("layout/view_election_table_state_sub_item_0", com.sybezo.reader.activities.R.layout.view_election_table_state_sub_item);
      sKeys.put("layout/view_item_html_0", com.sybezo.reader.activities.R.layout.view_item_html);
      sKeys.put("layout/view_list_ctn_inline_0", com.sybezo.reader.activities.R.layout.view_list_ctn_inline);
      sKeys.put("layout/view_mixed_more_item_0", com.sybezo.reader.activities.R.layout.view_mixed_more_item);
      sKeys.put("layout/view_mixed_slider_large_list_item_0", com.sybezo.reader.activities.R.layout.view_mixed_slider_large_list_item);
      sKeys.put("layout/view_notification_item_0", com.sybezo.reader.activities.R.layout.view_notification_item);
      sKeys.put("layout/view_sections_bubble_0", com.sybezo.reader.activities.R.layout.view_sections_bubble);
      sKeys.put("layout/view_sections_tabs_0", com.sybezo.reader.activities.R.layout.view_sections_tabs);
      sKeys.put("layout/view_show_case_ctn_inline_0", com.sybezo.reader.activities.R.layout.view_show_case_ctn_inline);
      sKeys.put("layout/view_show_dfp_0", com.sybezo.reader.activities.R.layout.view_show_dfp);
      // The plain tag of view_showcase_item. The landscape key that follows resolves to the same
      // resource ID.
      sKeys.put("layout/view_showcase_item_0", com.sybezo.reader.activities.R.layout.view_showcase_item);
      // Without this key, getLayoutId would return 0 for roots inflated in landscape, while
      // getDataBinder would still bind them if handed the base ID directly.
      sKeys.put("layout-land/view_showcase_item_0", com.sybezo.reader.activities.R.layout.view_showcase_item);
      sKeys.put("layout/view_videodetail_related_item_0", com.sybezo.reader.activities.R.layout.view_videodetail_related_item);
      sKeys.put("layout/view_wrapper_multi_notif_list_0", com.sybezo.reader.activities.R.layout.view_wrapper_multi_notif_list);
      // This is the last of the 191 keys, and the count matches the constructor capacity above. A
      // new layout needs its key added here as well as its table entry and switch case, or
      // tag-based lookups of that layout return 0.
      sKeys.put("layout/watch_live_button_0", com.sybezo.reader.activities.R.layout.watch_live_button);
    }
  }
}
