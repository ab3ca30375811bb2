/*
 * Shows a news article as a list of typed rows in a RecyclerView, using a separate prime layout
 * when the item has prime behaviour and a template. Otherwise it falls back to the parent detail
 * view. On the prime path, bindPrimeDetails parses the story HTML on a background task and drops
 * the result if the page has since moved to another item. It then merges adjacent read-also embeds
 * and hands the list to setPrimeAdapter, which picks the toolbar and adds the top rows. After a
 * 100 ms delay, addAllDataInView appends the body and footer, or cuts the body off at an inline
 * prime blocker for users without prime access. A scroll listener, primePlugIndex, gaForPrimePlug
 * and isAlreadyInViewPort work together to fire the prime plug's analytics call once each time its
 * row enters the visible range.
 */
package com.sybezo.reader.app.features.detail.prime;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.library.asynctask.TaskManager;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.list.PrimePlugView;
import com.sybezo.reader.app.common.managers.WidgetsVisiblityManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.HtmlStringParamParser;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.htmlviews.BoxContentView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailIframeView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailReadMoreView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTableViewNew;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTextView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTwitterView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailVideoView;
import com.sybezo.reader.app.features.detail.htmlviews.onInlineClickListener;
import com.sybezo.reader.app.features.detail.manager.DepthGAManager;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.detail.prime.htmlviews.FacebookView;
import com.sybezo.reader.app.features.detail.prime.htmlviews.InstaView;
import com.sybezo.reader.app.features.detail.prime.htmlviews.PRNewsDetailIMGView;
import com.sybezo.reader.app.features.detail.prime.views.PRMoreStoryView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailHeadlineView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailHighlightView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailQuotesView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailReadMoreView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailSlideShowView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailSummeryView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailTopView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsHeadlineView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsPDFPPTView;
import com.sybezo.reader.app.features.detail.views.NewsDetailStoryCreditView;
import com.sybezo.reader.app.features.detail.views.NewsDetailTimesView;
import com.sybezo.reader.app.features.detail.views.NewsDetailView;
import com.sybezo.reader.app.features.news.NewsDetailNextStoryView;
import com.sybezo.reader.app.features.news.NewsDetailSeparatorView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.Headline;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;

/**
 * Also acts as the inline-click listener for its embed, image, video, iframe and slideshow rows;
 * each such click scrolls the list to its last row.
 */
public class PRNewsDetailView extends NewsDetailView implements onInlineClickListener{

    /**
     * The prime plug row created for the blocker; its fireGa is called when the row becomes
     * visible. It is cleared in resetValues.
     */
    private GaForPrimePlug gaForPrimePlug;
    /**
     * List index of the prime plug row, or -1 when no blocker row has been built; it is compared
     * against visible adapter positions.
     */
    private int primePlugIndex=-1;
    /**
     * Kept so that each bind can remove the listener it added before, rather than stacking a new
     * listener on every rebind.
     */
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * True once analytics have fired for the current stay of the plug row in view. It is cleared
     * when the row leaves view, when the page comes to the front, or on reset.
     */
    private boolean isAlreadyInViewPort =false;

    public PRNewsDetailView(FragmentActivity activity, ViewPager viewPager){
        super(activity, viewPager);
    }

    /**
     * Uses the prime path only when the detail item exists, has prime behaviour and has a
     * non-empty template; every other case goes to the parent binding. The scroll listener is
     * reinstalled on both paths.
     */
    @Override
    protected void bindDetails() {
        if(mDetailItem!=null&&((StoryFeedItems.StoryFeedItem) mDetailItem).isPrimeBehaviour()&&!TextUtils.isEmpty(mDetailItem.getTemplate())){
            bindPrimeDetails();

        }else{
            super.bindDetails();
        }

        // Removes the previous bind's listener, so a view that is bound again for a new article
        // does not run evaluateGaForPrimePlug several times per scroll.
        if(onScrollListener!=null){
            mRecyclerView.removeOnScrollListener(onScrollListener);

        }
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is checked only when scrolling settles, not on every onScrolled
                // frame.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                   evaluateGaForPrimePlug();
                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);



    }

    /**
     * The parse runs off the main thread through TaskManager, and the result is applied in
     * onBackGroundTaskCompleted.
     */
    protected void bindPrimeDetails() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner<ParsingItem>() {
            @Override
            public ParsingItem doBackGroundTask() {
                // The article id is captured together with the parsed items, so that the callback
                // can tell which article the result belongs to.
                return new ParsingItem(HtmlStringParamParser.getHtmlViewWithParagraphs(mDetailItem.getStory(),
                        "img", "ad", "video", "slideshow", "iframe", "twitter", "table", "readalso",
                        "quote", "embed"), mDetailItem.getId());
            }

            @Override
            public void onBackGroundTaskCompleted(ParsingItem response) {
                // Drops stale results: if the view has been rebound to another list item while
                // parsing ran, the ids differ (compared case-insensitively) and nothing is shown.
                // An empty parsed id is dropped too.
                if (TextUtils.isEmpty(response.newsId)
                        || !response.newsId.equalsIgnoreCase(mListItem.getId()))
                    return;
               setPrimeAdapter(mergeReadMoreItems(response.newsDetailBaseTagItems));

            }
        });
    }

    /**
     * Picks the toolbar and the top-of-page rows from the headline and first image placements,
     * then hands off to addDataToRecycler. It does nothing beyond stopping the refresh spinner and
     * preprocessing embeds when mDetailItem is null.
     */
    protected void setPrimeAdapter(ArrayList<NewsDetailBaseTagItem> newsDetailBaseTagItems) {
        mSwipeRefreshLayout.setRefreshing(false);
        boolean isShowToolbarWithoutBookmarkIcon = false;
        preProcessEmbeds(newsDetailBaseTagItems);
        if (mDetailItem != null) {
            mSourcePath = mListItem.getSectionGtmStr();
            Headline headline = mDetailItem.getHeadline();
            ArrayList<StoryFeedItems.StoryFeedImageItems> imagesArray = mDetailItem.getImagesArray();
            StoryFeedItems.StoryFeedImageItems storyFeedImageItems = null;
            // Only the first image of the story is used for placement decisions; an empty or null
            // image list leaves it null.
            if (imagesArray != null && imagesArray.size() > 0) {
                storyFeedImageItems = imagesArray.get(0);
            }

            // Placement rules apply only to the "news" template. Any other template always gets
            // the toolbar without bookmark and the flag set to true.
            if (mDetailItem.getTemplate().equalsIgnoreCase("news")) {
                // A headline with text but no placement defaults to below the image.
                if (headline != null && !TextUtils.isEmpty(headline.getHl()) && TextUtils.isEmpty(headline.getPlacement())) {
                    headline.setPlacement("below-image");
                }

                // Without an image, a headline with text is forced below-image, even if it had
                // another placement.
                if (storyFeedImageItems == null) {
                    if (headline != null && !TextUtils.isEmpty(headline.getHl())) {
                        headline.setPlacement("below-image");
                    }
                }

                // An image caption with no placement defaults to below the image.
                if (storyFeedImageItems != null && !TextUtils.isEmpty(storyFeedImageItems.getCaption()) && TextUtils.isEmpty(storyFeedImageItems.getPlacement())) {
                    storyFeedImageItems.setPlacement("below-image");
                }
                // Headline and image may not share a slot other than below-image. For example,
                // headline "top" and image "top" moves the image to below-image, while the
                // headline stays "top".
                if (storyFeedImageItems != null && !"below-image".equalsIgnoreCase(storyFeedImageItems.getPlacement()) && headline != null
                        && headline.getPlacement() != null && headline.getPlacement().equalsIgnoreCase
                        (storyFeedImageItems.getPlacement())) {
                    storyFeedImageItems.setPlacement("below-image");
                }

                // If either placement is above-image, left, right or top, the toolbar with
                // bookmark is used. For headline "top", this branch is taken and the flag stays
                // false.
                if ((headline != null && !TextUtils.isEmpty(headline.getPlacement()) &&
                        ("above-image".equalsIgnoreCase(headline.getPlacement())
                                || "left".equalsIgnoreCase(headline.getPlacement())
                                || "right".equalsIgnoreCase(headline.getPlacement())
                                || "top".equalsIgnoreCase(headline.getPlacement())))
                        || (storyFeedImageItems != null && !TextUtils.isEmpty(storyFeedImageItems.getPlacement()) &&
                        ("above-image".equalsIgnoreCase(storyFeedImageItems.getPlacement())
                                || "left".equalsIgnoreCase(storyFeedImageItems.getPlacement())
                                || "right".equalsIgnoreCase(storyFeedImageItems.getPlacement())
                                || "top".equalsIgnoreCase(storyFeedImageItems.getPlacement())))) {
                    addToolBar(R.layout.pr_detail_toppage_view, true);
                } else if(isNeedToAddPrimeBlocker()) {
                    addToolBar(R.layout.pr_detail_toppage_view, true);
                }else {
                    addToolbar(R.layout.pr_detail_toppage_view);
                    isShowToolbarWithoutBookmarkIcon = true;
                }
            } else {
                addToolbar(R.layout.pr_detail_toppage_view);
                isShowToolbarWithoutBookmarkIcon = true;
            }


            // Rows are rebuilt from scratch on every call to this method.
            mArrListAdapterParam.clear();
            // The toolbar is transparent over the top image only when the plain toolbar was
            // chosen; otherwise it is filled with the day or night action bar colour.
            if (mNewsDetailTopPagerView.isImageAvailable()&&isShowToolbarWithoutBookmarkIcon) {
                mToolBar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent));
            } else {
                int bg = ContextCompat.getColor(getContext(), ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? R.color.action_bar_color_dark : R.color.action_bar_color);
                mToolBar.setBackgroundColor(bg);
            }
            addDataToRecycler(newsDetailBaseTagItems,isShowToolbarWithoutBookmarkIcon,headline,storyFeedImageItems);
        }

        }



    /**
     * Collapses each run of adjacent read_also embeds into one merged item and keeps all other
     * items in order. For example, [P, R, R, P, R] becomes [P, M(R,R), P, M(R)]. An empty list
     * returns an empty list.
     */
    private ArrayList<NewsDetailBaseTagItem> mergeReadMoreItems(ArrayList<NewsDetailBaseTagItem> newsDetailBaseTagItems) {
        int i;
        ArrayList<NewsDetailBaseTagItem> result = new ArrayList<>();
        ArrayList<NewsDetailBaseTagItem> readMoreArrayList = null;
        for (i = 0; i < newsDetailBaseTagItems.size(); i++) {
            if (newsDetailBaseTagItems.get(i).getTagtype()==HtmlStringParamParser.TagType.EMBED&&"read_also".equalsIgnoreCase(newsDetailBaseTagItems.get(i).getType())) {
                if(readMoreArrayList==null){
                    readMoreArrayList=new ArrayList<>();
                }
                readMoreArrayList.add(newsDetailBaseTagItems.get(i));

            }else{
                if(readMoreArrayList!=null){
                    result.add(generateReadAlsoMergerdItem(readMoreArrayList));
                    readMoreArrayList=null;
                }
                result.add(newsDetailBaseTagItems.get(i));

            }
        }
        // Flushes a run that reaches the end of the list, which the else branch never sees.
        if(readMoreArrayList!=null){
            result.add(generateReadAlsoMergerdItem(readMoreArrayList));
        }
        return result;
    }

    /**
     * Builds a synthetic EMBED/read_also item that holds the run, so that a single read-more row
     * later renders all of it.
     */
    private NewsDetailBaseTagItem generateReadAlsoMergerdItem(
            ArrayList<NewsDetailBaseTagItem> readMoreArrayList) {
        NewsDetailBaseTagItem mergerdItem=new NewsDetailBaseTagItem();
        mergerdItem.setTagtype(HtmlStringParamParser.TagType.EMBED);
        mergerdItem.setType("read_also");
        mergerdItem.setReadalsoMerged(readMoreArrayList);
        return mergerdItem;
    }


    private void addDataToRecycler(final ArrayList<NewsDetailBaseTagItem> newsDetailBaseTagItems, boolean isShowToolbarWithoutBookmarkIcon, Headline headline, final StoryFeedItems.StoryFeedImageItems storyFeedImageItems) {
        // The headline and top rows are added here only for the bookmark toolbar. When the flag is
        // true, nothing is added yet, and the adapter is first attached in addAllDataInView.
        if (!isShowToolbarWithoutBookmarkIcon){
        // A separate headline row is put above the top view only when the headline or the image is
        // placed above-image.
        if ((headline != null && "above-image".equalsIgnoreCase(headline
                .getPlacement()))
                || (storyFeedImageItems != null && "above-image"
                .equalsIgnoreCase(storyFeedImageItems
                        .getPlacement()))) {
            mAdapterParam = new AdapterParams<>(mDetailItem, new PRNewsHeadlineView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
        }

        PRNewsDetailTopView mNewsDetailTopPagerView=new PRNewsDetailTopView(mContext);
        mNewsDetailTopPagerView.setOnInlineClickedListener(this);
        mAdapterParam = new AdapterParams<>(mDetailItem, mNewsDetailTopPagerView);
        mArrListAdapterParam.add(mAdapterParam);
        // The first bind attaches the adapter to the list; later binds only notify that the shared
        // list changed.
        if (mRecyclerView.getAdapter() == null) {
            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
            mRecyclerView.setAdapter(mMultiItemRowAdapter);
        } else {
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
    }
        // Runs on both paths: the list scrolls back to the top, and the content replaces the
        // progress indicator.
        mRecyclerView.scrollToPosition(0);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        setProgressVisibility(View.GONE);

        // The body is appended 100 ms later on the main looper, so the top rows show first. Any
        // exception while the body rows are built is caught and printed, which leaves the rows
        // added so far in place.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    addAllDataInView(newsDetailBaseTagItems);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 100);

    }

    /**
     * Appends the headline, credits and summary or highlights, then one row per parsed tag, then
     * the footer rows unless a blocker cut the article off. The adapter is told only about the
     * newly added range.
     */
    private void addAllDataInView(
            ArrayList<NewsDetailBaseTagItem> newsDetailBaseTagItems) {
        // Marks where this batch starts. If the top section added 2 rows and this method adds 10
        // more, the insert notice covers (2, 10).
        int inflateStartIndex=mArrListAdapterParam.size();
        mAdapterParam = new AdapterParams<>(mDetailItem, new PRNewsDetailHeadlineView(mContext));
        mArrListAdapterParam.add(mAdapterParam);
        if (mDetailItem.getCredits() != null && mDetailItem.getCredits().getItems() != null &&
                mDetailItem.getCredits().getItems().size() > 0) {
            mAdapterParam = new AdapterParams<>(mDetailItem.getCredits(), new NewsDetailStoryCreditView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
        }
        // A non-empty synopsis takes precedence; highlights are shown only when there is no
        // synopsis and the highlights list is non-empty.
        if(mDetailItem.getSynopsys()!=null&&!TextUtils.isEmpty(mDetailItem.getSynopsys().getValue())){
            mAdapterParam = new AdapterParams<>(mDetailItem.getSynopsys(), new PRNewsDetailSummeryView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
        }else{
            if(mDetailItem.getPrimeHighlights()!=null&&mDetailItem.getPrimeHighlights().getValue()!=null
                    &&mDetailItem.getPrimeHighlights().getValue().size()>0){
                mAdapterParam = new AdapterParams<>(mDetailItem, new PRNewsDetailHighlightView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
            }
        }
        if (mImagesInline != null) {
            mImagesInline.clear();
        }
        // Resets the running counters. Each text paragraph gets its index among text rows and the
        // total word count of the paragraphs before it. For paragraphs of 40 and 60 words, these
        // are (0, 0) and (1, 40), and the final count of 100 feeds DepthGAManager.
        previousWordCount = 0;
        articlePos = 0;
        StringBuilder textBuilder = new StringBuilder();
        boolean isContainsBlocker = false;
        // The blocker is inserted into the tag list before the loop, so the loop renders the items
        // before it, then the blocker row, and then stops.
        if (isNeedToAddPrimeBlocker()) {
            addInlineBlocker(newsDetailBaseTagItems);
        }
        for (int i = 0; newsDetailBaseTagItems != null && i < newsDetailBaseTagItems.size(); i++) {

            // A tag type with no case here adds no row.
            switch (newsDetailBaseTagItems.get(i).getTagtype()) {
                case QUOTE:
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), new PRNewsDetailQuotesView(mContext));
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case TWITTER:
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), new NewsDetailTwitterView(mContext));
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case TABLE:
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), new NewsDetailTableViewNew(mContext));
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case OTHER:
                    // All text rows share one NewsDetailTextView instance; each paragraph's
                    // display text is also collected into the readable story.
                    newsDetailBaseTagItems.get(i).setPosition(articlePos);
                    newsDetailBaseTagItems.get(i).setPreviousParaLength(previousWordCount);
                    previousWordCount = previousWordCount + newsDetailBaseTagItems.get(i).getWordCount();
                    if (mNewsDetailTextView == null) {
                        mNewsDetailTextView = new NewsDetailTextView(mContext);
                    }
                    textBuilder.append(newsDetailBaseTagItems.get(i).getDisplayString());
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), mNewsDetailTextView);
                    mArrListAdapterParam.add(mAdapterParam);
                    articlePos++;
                    break;
                case IFRAME:
                    NewsDetailIframeView newsDetailIframeView = new NewsDetailIframeView(
                            mContext, mDetailItem, isImageDownload);
                    newsDetailIframeView.setOnInlineClickedListener(this);
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i),
                            newsDetailIframeView);
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case IMG:
                    // All image rows share one image view, and every inline image item is
                    // collected so that the view receives the full set after the loop.
                    if (mNewsDetailIMGView == null) {
                        mNewsDetailIMGView = new PRNewsDetailIMGView(mContext);
                    }
                    mNewsDetailIMGView.setImageDownload(isImageDownload);
                    mNewsDetailIMGView.setOnInlineClickedListener(this);
                    if (mImagesInline == null) {
                        mImagesInline = new ArrayList<>();
                    }
                    mImagesInline.add(newsDetailBaseTagItems.get(i));

                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), mNewsDetailIMGView);
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case EMBED:
                    // The embed subtype picks the row view. pptx and pdf share PRNewsPDFPPTView,
                    // and any other subtype adds no row.
                    if ("fb".equalsIgnoreCase(newsDetailBaseTagItems.get(i).getType())){
                        FacebookView facebookView = new FacebookView(mContext);
                        facebookView.setOnInlineClickedListener(this);
                        mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), facebookView);
                        mArrListAdapterParam.add(mAdapterParam);
                    }
                    if ("instagram".equalsIgnoreCase(newsDetailBaseTagItems.get(i).getType())) {
                        InstaView instaView=new InstaView(mContext);
                        instaView.setOnInlineClickedListener(this);
                        mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), instaView);
                        mArrListAdapterParam.add(mAdapterParam);

                    }

                    if ("read_also".equalsIgnoreCase(newsDetailBaseTagItems.get(i).getType())) {
                        mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), new PRNewsDetailReadMoreView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                    }
                    if ("pptx".equalsIgnoreCase(newsDetailBaseTagItems.get(i).getType())) {
                        PRNewsPDFPPTView pdfpptView=new PRNewsPDFPPTView(mContext);
                        pdfpptView.setOnInlineClickedListener(this);
                        mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), pdfpptView);
                        mArrListAdapterParam.add(mAdapterParam);
                    }

                    if ("pdf".equalsIgnoreCase(newsDetailBaseTagItems.get(i).getType())) {
                        PRNewsPDFPPTView pdfpptView=new PRNewsPDFPPTView(mContext);
                        pdfpptView.setOnInlineClickedListener(this);
                        mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), pdfpptView);
                        mArrListAdapterParam.add(mAdapterParam);
                    }
                    if ("times-view".equalsIgnoreCase(newsDetailBaseTagItems.get(i).getType())) {
                        mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), new NewsDetailTimesView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                    }
                    break;
                case VIDEO:
                    NewsDetailVideoView newsDetailVideoView = new NewsDetailVideoView(mContext, this);
                    newsDetailVideoView.setOnInlineClickedListener(this);
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), newsDetailVideoView);
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case BOXCONTENT:
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), new BoxContentView(mContext));
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case SLIDESHOW:
                    PRNewsDetailSlideShowView mNewsDetailSlideShowView = new PRNewsDetailSlideShowView(mContext);
                    mNewsDetailSlideShowView.setOnInlineClickedListener(this);
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), mNewsDetailSlideShowView);
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case READALSO:
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), new NewsDetailReadMoreView(mContext));
                    mArrListAdapterParam.add(mAdapterParam);
                    break;
                case PRIME_BLOCKER:
                    // Recorded before the add, so it equals the plug row's position in the list.
                    primePlugIndex=mArrListAdapterParam.size();
                    PrimePlugView primePlugView=new PrimePlugView(mContext,false);
                    gaForPrimePlug=primePlugView;
                    primePlugView.setListItem(mListItem);
                    mAdapterParam = new AdapterParams<>(newsDetailBaseTagItems.get(i), primePlugView);
                    mArrListAdapterParam.add(mAdapterParam);
                    break;

            }

            // This break leaves the for loop, while the one in the switch only left the switch.
            // Items after the blocker are never rendered, and clicks are disabled on every
            // BaseItemView row added so far.
            if (newsDetailBaseTagItems.get(i).getTagtype() == HtmlStringParamParser.TagType.PRIME_BLOCKER) {
                mDetailItem.setPrimeBlockerAdded(true);
                isContainsBlocker = true;
                setEmbedClickDisable();
                break;
            } else {
                // Set on every non-blocker item, so the flag ends true only when the loop stopped
                // at a blocker.
                mDetailItem.setPrimeBlockerAdded(false);
            }
        }

        // The story is recorded as only the text paragraphs that were rendered, so a truncated
        // article yields truncated readable text.
        mDetailItem.setReadableStory(textBuilder.toString());
        updateIconVisibility(mDetailItem, true);
        if (mNewsDetailIMGView != null) {
            mNewsDetailIMGView.setInlineImages(mImagesInline);
        }
        mDepthGAManager = new DepthGAManager(previousWordCount);

        // Footer rows are added only for a complete article: share and comments, an extra
        // slideshow, a widget, more stories, a separator and the next-story row.
        if (!isContainsBlocker) {
            mAdapterParam = new AdapterParams<>(mDetailItem, new PRCommentShareItemView(mContext, mSourcePath));
            mArrListAdapterParam.add(mAdapterParam);
            addLatestCommentView();


            if (mDetailItem.getSlideshowItem() != null) {
                PRNewsDetailSlideShowView mNewsDetailSlideShowView = new PRNewsDetailSlideShowView(mContext);
                mAdapterParam = new AdapterParams<>(mDetailItem.getSlideshowItem(), mNewsDetailSlideShowView);
                mArrListAdapterParam.add(mAdapterParam);
            }

            addWidgetView(WidgetsVisiblityManager.getWidget(mContext));
            if (mDetailItem.getRelatedStories() != null && mDetailItem.getRelatedStories().size() > 0) {
                mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), new PRMoreStoryView(mContext,
                        mDetailItem.getRelatedStories(), "MORE STORIES"));
                mArrListAdapterParam.add(mAdapterParam);
            }
            mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), new NewsDetailSeparatorView(mContext));
            mArrListAdapterParam.add(mAdapterParam);

            // The next story gets the prime or regular next-story view depending on that item's
            // prime flag.
            if (mNextItem != null) {
                if(mNextItem.isPrimeItem()){
                    mAdapterParam = new AdapterParams<>(mNextItem, new PRNewsNextStoryView(mContext, mViewPager));
                }else{
                    mAdapterParam = new AdapterParams<>(mNextItem, new NewsDetailNextStoryView(mContext, mViewPager));
                }
                mArrListAdapterParam.add(mAdapterParam);
            }

        }
        // The adapter is attached here when the top section skipped it; otherwise only the range
        // added by this call is announced.
        if (mRecyclerView.getAdapter() == null) {
            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
            mRecyclerView.setAdapter(mMultiItemRowAdapter);

        } else {
            mMultiItemRowAdapter.notifyItemRangeHasInserted(inflateStartIndex, mArrListAdapterParam.size() - inflateStartIndex);
        }

        // The comment action is shown unless comments are disabled or nonewcomment is "true".
        mToolBar.setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, mDetailItem.isCommentDisabled() || "true".equalsIgnoreCase(mDetailItem.getNonewcomment()) ? false : true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        setProgressVisibility(View.GONE);
    }

    /**
     * Inserts the blocker at the configured paragraph index, or at the fallback constant when the
     * configured value is 0. The index is capped at the list size, so a 3-item list with index 5
     * gets the blocker appended at index 3. The index counts all tag items, not only text
     * paragraphs.
     */
    private void addInlineBlocker(
            ArrayList<NewsDetailBaseTagItem> newsDetailBaseTagItems) {
        NewsDetailBaseTagItem prime_blocker = new NewsDetailBaseTagItem();
        prime_blocker.setTagtype(HtmlStringParamParser.TagType.PRIME_BLOCKER);
        newsDetailBaseTagItems.add(Math.min(newsDetailBaseTagItems.size(), MasterFeedConstants.PRIME_INLINE_BLOCKER_FOR_ARTICLE_AFTER_THIS_PARAGRAPH==0?Constants.SHOW_BLOCKER_AFTER_THIS_PARAGRAPH:MasterFeedConstants.PRIME_INLINE_BLOCKER_FOR_ARTICLE_AFTER_THIS_PARAGRAPH),
                prime_blocker);
    }

    /**
     * True when the user has no prime access and the item is not marked prime-all; a null detail
     * item also counts as needing a blocker.
     */
    private boolean isNeedToAddPrimeBlocker() {
        return !TOIPrimeUtil.getInstance().isPrimeUser()&&(mDetailItem==null||!((StoryFeedItems.StoryFeedItem)mDetailItem).isPrimeAllItem());
    }

    /**
     * Walks every row added so far and disables clicks on those whose view is a BaseItemView.
     */
    private void setEmbedClickDisable(){
        for (AdapterParams listAdapterParam:mArrListAdapterParam) {
            if(listAdapterParam.getItemView() instanceof BaseItemView){
                ((BaseItemView)listAdapterParam.getItemView()).setClickDisable();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_news_detail_1;
    }

    /**
     * After the parent sets up the toolbar, it binds the comment count for the current list item's
     * id.
     */
    @Override
    protected void setToolBarId(int id) {
        super.setToolBarId(id);

        mToolBar.bindCommentCount(mListItem.getId());
    }

    /**
     * Used for the web view path: it always uses the bookmark toolbar with a solid theme colour,
     * and applies the same comment visibility rule as the native path.
     */
    private void addWebViewToolBar() {

        addToolBar(R.layout.pr_detail_toppage_view, true);

        int bg = ContextCompat.getColor(getContext(), ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? R.color.action_bar_color_dark : R.color.action_bar_color);
        mToolBar.setBackgroundColor(bg);

        mToolBar.setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, mDetailItem.isCommentDisabled() || "true".equalsIgnoreCase(mDetailItem.getNonewcomment())? false : true);
    }

    /**
     * Clearing the flag lets the plug's analytics fire again when this page returns to the front
     * while the plug is already in view.
     */
    @Override
    public void onViewInFrontAfterDataFetch(int adapterPosition,
            boolean isViewInFront) {
        super.onViewInFrontAfterDataFetch(adapterPosition,
                isViewInFront);
        isAlreadyInViewPort=false;
        if(mRecyclerView!=null){
            evaluateGaForPrimePlug();
        }
       removeAdFreeNudge(isViewInFront);
    }


    /**
     * The ad-free nudge is changed only when the host context is a ShowPageActivity; any other
     * context is left alone.
     */
    private void removeAdFreeNudge(boolean isViewInFront) {
        if(mContext instanceof ShowPageActivity){
            ((ShowPageActivity) mContext).removeAdFreeNudge(isViewInFront);
        }
    }


    public StoryFeedItems.StoryFeedItem getDetailItem() {
        return (StoryFeedItems.StoryFeedItem) mDetailItem;
    }




    /**
     * Fires the plug's analytics at most once per stay in view, and only while the page is in
     * front. The layout manager is cast to GridLayoutManager, and a null manager skips the check.
     * For example, with the plug at 7 and rows 4 to 9 visible, it fires once; once rows 10 to 15
     * are visible, the flag resets.
     */
    private void evaluateGaForPrimePlug() {
        GridLayoutManager gridLayoutManager = (GridLayoutManager)mRecyclerView.getLayoutManager();
        if(gridLayoutManager!=null){
            int lastVisibleItemPosition =gridLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItemPosition =gridLayoutManager.findFirstVisibleItemPosition();
            if(primePlugIndex!=-1&&firstVisibleItemPosition<=primePlugIndex&&primePlugIndex<=lastVisibleItemPosition){
                if(gaForPrimePlug!=null&&isViewInFront&&!isAlreadyInViewPort){
                    isAlreadyInViewPort =true;
                    gaForPrimePlug.fireGa();
                }
            }else{
                isAlreadyInViewPort =false;
            }
        }
    }

    /**
     * After the parent shows the web view, the toolbar is replaced and, for prime-behaviour items,
     * the prime hook is inflated if needed.
     */
    @Override
    protected void showWebView(String newsDetail) {
        super.showWebView(newsDetail);
        addWebViewToolBar();
        if (mDetailItem != null && ((StoryFeedItems.StoryFeedItem) mDetailItem).isPrimeBehaviour())
            inflatePrimeHookIfRequired();
    }

    @Override
    protected Drawable getBookmarkDefaultDrawable() {
        // The bookmark icon is dimmed to alpha 90 of 255 while the prime plug is visible, and is
        // fully opaque otherwise. It is a fresh drawable built from the resource's constant state.
        boolean isAlpha = mPrimePlug!=null&&mPrimePlug.getVisibility()==View.VISIBLE;
        Drawable bmk_img_normal;
        if (null != mDetailItem && ((StoryFeedItems.StoryFeedItem) mDetailItem).isPrimeBehaviour()) {
            bmk_img_normal = ContextCompat.getDrawable(mContext, R.drawable.pr_favorite_default).getConstantState().newDrawable();
            if(isAlpha){
                bmk_img_normal.setAlpha(90);
            }else{
                bmk_img_normal.setAlpha(255);
            }
        } else {
            bmk_img_normal = super.getBookmarkDefaultDrawable();
        }
        return bmk_img_normal;
    }

    @Override
    protected Drawable getBookmarkMarkedDrawable() {
        // Same dimming rule as the default icon, applied to the marked bookmark drawable.
        boolean isAlpha = mPrimePlug!=null&&mPrimePlug.getVisibility()==View.VISIBLE;
        Drawable bmk_img_normal;
        if (null != mDetailItem && ((StoryFeedItems.StoryFeedItem) mDetailItem).isPrimeBehaviour()) {
            bmk_img_normal = ContextCompat.getDrawable(mContext, R.drawable.pr_favorite_marked).getConstantState().newDrawable();
            if(isAlpha){
                bmk_img_normal.setAlpha(90);
            }else{
                bmk_img_normal.setAlpha(255);
            }
        } else {
            bmk_img_normal = super.getBookmarkMarkedDrawable();
        }
        return bmk_img_normal;
    }

    @Override
    protected void resetValues() {
        // The scroll listener and the visibility flag are cleared before the parent reset, and the
        // plug reference after it.
        if(onScrollListener!=null){
            mRecyclerView.removeOnScrollListener(onScrollListener);
        }
        isAlreadyInViewPort =false;
        super.resetValues();
        gaForPrimePlug=null;
    }

    @Override
    public void onInlineClick() {
        // When a blocker cut the article off, the last row is the prime plug, so inline taps
        // scroll the reader to it.
        scrollToLast();
    }

    /**
     * Smooth-scrolls to the last row in the list; nothing happens when the RecyclerView is null.
     */
    public void scrollToLast() {
        if(mRecyclerView!=null)
        mRecyclerView.smoothScrollToPosition(mArrListAdapterParam.size()-1);

    }
}
