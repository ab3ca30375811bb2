/*
 * Builds and binds the rows of a comment list, with replies nested inline. onCreateHolder inflates
 * the data-bound row, and onBindViewHolder fills in its content, tags its controls with the
 * CommentItem and plays any pending vote animation. Vote, reply, flag and reply-list clicks read
 * that tag and pass the item to the OnCommentActionListener given at construction; when the
 * listener is null, every forwarder does nothing. Up to two replies are drawn by calling this
 * object's own onCreateHolder and onBindViewHolder on a LinearLayout, so reply rows follow the
 * same rules as top-level rows. Icons and text colors follow ThemeChanger's current theme, which
 * is read again on every bind.
 */
package com.sybezo.reader.app.features.comment.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.imageloader.ImageRequest;
import com.sybezo.reader.activities.databinding.ListItemCommentsNewBinding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.IClickListener;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.ReadMoreOption;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.comment.CommentUtils;
import com.sybezo.reader.app.features.comment.ThankYouCommentView;
import com.sybezo.reader.app.features.comment.models.CommentItem;

public class CommentItemView extends BaseItemView implements View.OnLongClickListener {
    /**
     * Character count after which the comment text is cut short and given a READ MORE label.
     */
    public static final int MAX_COMMENT_CHARS = 110;
    private OnCommentActionListener mOnCommentActionListener;

    public CommentItemView(Context context, OnCommentActionListener onCommentActionListener) {
        super(context);
        this.mOnCommentActionListener = onCommentActionListener;
    }

    private void animateLike(View view) {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_like);
        view.startAnimation(anim);
    }

    /**
     * Each flag is cleared once its animation starts, so a later rebind of the same item does not
     * play the bounce again.
     */
    private void animateViews(CommentListViewHolder holder, CommentItem commentItem) {
        if (commentItem.isAnimateDownvote()) {
            animateLike(holder.binding.ivCommentDownvoat);
            commentItem.setAnimateDownvote(false);
        }
        if (commentItem.isAnimateUpVote()) {
            animateLike(holder.binding.ivCommentUpvoat);
            commentItem.setAnimateUpVote(false);
        }
    }

    /**
     * Converts the stored HTML to plain text before copying. The snackbar wording depends on
     * whether the item is a reply.
     */
    private void copyCommentToClipBoard(CommentItem commentItem, View view) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(mContext.getString(R.string.comment),
                Utils.fromHtml(commentItem.getComment()).toString());
        clipboardManager.setPrimaryClip(clip);
        MessageHelper.showSnackbar(view,
                commentItem.isAReply() ?
                        mContext.getString(R.string.reply_copied_to_clipboard) :
                        mContext.getString(R.string.comment_copied_to_clipboard)
        );
    }

    private void downVoteComment(CommentItem commentItem) {
        if (mOnCommentActionListener != null)
            mOnCommentActionListener.onDownVote(commentItem);
    }

    private void expandComment(CommentItem commentItem, View view) {
        if (mOnCommentActionListener != null) {
            mOnCommentActionListener.onCommentExpanded(commentItem, view);
        }
    }

    /**
     * Animates only when the container's visibility disagrees with the item's repliesExpanded
     * flag, so rebinding a row that is already in the right state does nothing. Only the expand
     * path reports back through onCommentChange, and it does so after the animation ends.
     */
    private void expandOrCollapseReplies(final LinearLayout llContainerReplies, final CommentItem commentItem) {
        if (llContainerReplies.getVisibility() == View.GONE && commentItem.isRepliesExpanded()) {
            ViewAnimationUtils2.expand(llContainerReplies, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onCommentChange(commentItem);
                }
            });
        } else if (llContainerReplies.getVisibility() == View.VISIBLE && !commentItem.isRepliesExpanded()) {
            ViewAnimationUtils2.collapse(llContainerReplies);
        }

    }

    /**
     * Any theme other than night mode, including unknown ones, falls through to the default icon.
     */
    private Drawable getDownVotedDrawableForCurrentTheme() {
        int currentTheme = ThemeChanger.getCurrentTheme();
        Drawable drawable = null;
        switch (currentTheme) {
            case R.style.NightModeTheme:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.comments_downvote_dark);
                break;
            case R.style.DefaultTheme:
            default:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.comments_downvote_default);
        }
        return drawable;
    }

    /**
     * Unlike the vote icons, an unknown theme gets no fallback here and returns 0, which is a
     * fully transparent color.
     */
    private int getPageBackgroundColor() {
        int currentTheme = ThemeChanger.getCurrentTheme();
        int color = 0;
        switch (currentTheme) {
            case R.style.NightModeTheme:
                color = ContextCompat.getColor(mContext, R.color.news_detail_background_dark);
                break;
            case R.style.DefaultTheme:
                color = ContextCompat.getColor(mContext, R.color.app_bg);
                break;
            default:
                break;
        }
        return color;
    }

    private Drawable getUpVotedDrawableForCurrentTheme() {
        int currentTheme = ThemeChanger.getCurrentTheme();
        Drawable drawable = null;
        switch (currentTheme) {
            case R.style.NightModeTheme:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.comments_upvote_dark);
                break;
            case R.style.DefaultTheme:
            default:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.comments_upvote_default);
        }
        return drawable;
    }

    private void loadMoreRepliesForComment(CommentItem commentItem) {
        if (mOnCommentActionListener != null)
            mOnCommentActionListener.onLoadMoreReplies(commentItem);
    }

    private void loadRepliesForComment(CommentItem commentItem) {
        if (mOnCommentActionListener != null)
            mOnCommentActionListener.onLoadReplies(commentItem);
    }

    private void onCommentChange(CommentItem commentItem) {
        if (mOnCommentActionListener != null) {
            mOnCommentActionListener.onCommentChange(commentItem);
        }

    }

    /**
     * The CommentItem comes from the tag on the overflow anchor view, which onOverFlowMenuClicked
     * received.
     */
    private void onMenuItemClicked(MenuItem menuItem, View view) {
        CommentItem commentItem = (CommentItem) view.getTag();
        switch (menuItem.getItemId()) {
            case R.id.menu_item_reply:
                openReplyActivity(commentItem);
                break;
            case R.id.menu_item_flag:
                openFlagActivity(commentItem);
                break;
        }
    }

    private void openFlagActivity(CommentItem commentItem) {
        if (mOnCommentActionListener != null)
            mOnCommentActionListener.onActionFlag(commentItem);
    }

    private void openReplyActivity(CommentItem commentItem) {
        if (mOnCommentActionListener != null)
            mOnCommentActionListener.onActionReply(commentItem);
    }

    /**
     * Sets every bound view on each call, including the hidden state, because the holder may still
     * show values from a recycled row.
     */
    private void populateComment(final CommentListViewHolder holder, final CommentItem commentItem) {
        holder.binding.tvCommentDownvoat.setText("" + commentItem.getDownVoteCount());
        holder.binding.tvCommentDownvoat.setSelected(commentItem.isDownVoted());
        holder.binding.ivCommentDownvoat.setSelected(commentItem.isDownVoted());
        holder.binding.tvCommentUpvoat.setText("" + commentItem.getUpVoteCount());
        if (commentItem.isUserPrime()) {
            holder.binding.imgPrimeBranding.setVisibility(View.VISIBLE);
        } else {
            holder.binding.imgPrimeBranding.setVisibility(View.GONE);
        }
        // A non-voted state gets a fixed neutral icon. A voted state gets a theme-specific
        // drawable.
        if (commentItem.hasNotDownVoted()) {
            holder.binding.ivCommentDownvoat.
                    setImageResource(R.drawable.down_like_no_likes);
        } else {
            holder.binding.ivCommentDownvoat.setImageDrawable(getDownVotedDrawableForCurrentTheme());
        }

        if (commentItem.hasNotUpVoted()) {
            holder.binding.ivCommentUpvoat.
                    setImageResource(R.drawable.up_like_no_comments);
        } else {
            holder.binding.ivCommentUpvoat.setImageDrawable(getUpVotedDrawableForCurrentTheme());
        }

        holder.binding.tvCommentUpvoat.setSelected(commentItem.isUpVoted());
        holder.binding.ivCommentUpvoat.setSelected(commentItem.isUpVoted());
        // A null or empty comment becomes "" so Html.fromHtml is never given null.
        String comment = TextUtils.isEmpty(commentItem.getComment()) ?
                "" : Html.fromHtml(commentItem.getComment()).toString();
        setCommentText(holder.binding.tvCommentText, comment, commentItem.isAuthorComment());

        // INVISIBLE rather than GONE keeps the row's layout space when there is no city.
        holder.binding.tvLocationDate.setVisibility(TextUtils.isEmpty(commentItem.getCity()) ? View.INVISIBLE : View.VISIBLE);
        holder.binding.tvLocationDate.setText(commentItem.getCity());
        if (commentItem.getName() != null) {
            holder.binding.tvUserName.setText(commentItem.getName());
        } else {
            holder.binding.tvUserName.setText(mContext.getString(R.string.anonymous));
        }

        ImageRequest imageRequest = new ImageRequest();
        imageRequest.setPlaceholder(0);
        imageRequest.setTransformation(new com.sybezo.imageloader.glide.transformation.ImageTransformation());
        imageRequest.setImageUrl(commentItem.getProfilePicUrl());
        holder.binding.tivProfilePic.bindImage(imageRequest);


        holder.binding.tvYou.setVisibility(commentItem.isMine() ? View.VISIBLE : View.GONE);
        holder.binding.tvReply.setVisibility(commentItem.isAReply() ? View.GONE : View.VISIBLE);
        holder.binding.tvAuthor.setVisibility(commentItem.isAuthorComment() ? View.VISIBLE : View.GONE);
        holder.binding.tvUserDateline.setVisibility(commentItem.isMovieReview() ? View.INVISIBLE : View.VISIBLE);
        holder.binding.mrRatingBar.setVisibility(commentItem.hasReview() ? View.VISIBLE : View.GONE);
        // The stored rating is halved for the bar, so a value of 8 shows as 4.
        holder.binding.mrRatingBar.setRating(commentItem.hasReview() ? commentItem.getUserRating() / 2 : 0);
        // The reply action is shown only on top-level comments that already have at least one
        // reply.
        holder.binding.llContainerActionReply.setVisibility(commentItem.isAReply()
                || commentItem.getReplyCount() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.tvListReplies.setVisibility(
                commentItem.getReplyCount() > 0 && !commentItem.isAReply() ? View.VISIBLE : View.GONE
        );
        // Singular wording only for exactly one reply. For example, a count of 3 gives "View 3 "
        // followed by the plural string.
        holder.binding.tvListReplies.setText(
                commentItem.getReplyCount() == 1 ?
                        "View "+ commentItem.getReplyCount() + " " + mContext.getString(R.string.reply) :
                        "View " + commentItem.getReplyCount() + " " + mContext.getString(R.string.replies)
        );

        holder.binding.progressReplies.setVisibility(commentItem.getReplyLoadingState() == CommentItem.ReplyLoadingState.LOADING ?
                View.VISIBLE : View.GONE);

        // Comments that are not live are drawn at half opacity.
        holder.itemView.setAlpha(commentItem.isLive() ? 1f : 0.5f);

        // Replies are rebuilt only when they have been fetched or added locally and the item is
        // marked expanded. This has to happen before expandOrCollapseReplies, so the container
        // already has content when it animates open.
        if (commentItem.getReplyLoadingState() == CommentItem.ReplyLoadingState.LOADED ||
                commentItem.getReplyLoadingState() == CommentItem.ReplyLoadingState.TEMP_ADDED) {
            if (commentItem.isRepliesExpanded()) {
                populateReplies(holder.binding.llContainerReplies, commentItem);
            }
        }
        expandOrCollapseReplies(holder.binding.llContainerReplies, commentItem);

        // A reply shown as its own row, rather than inside a parent's reply list, gets the plain
        // page color behind it.
        if (commentItem.isAReply() && !commentItem.isListingInReplies()) {
            holder.binding.rlCommentContent.setBackgroundColor(getPageBackgroundColor());
        }


        // Movie reviews skip the timestamp, which matches the dateline being set INVISIBLE for
        // them above.
        if (!commentItem.isMovieReview()) {
            setTimestamp(holder.binding.tvUserDateline,
                    commentItem.getCommentPostedTime(),
                    !TextUtils.isEmpty(commentItem.getCity()));
        }

        Drawable background = holder.binding.rlCommentContent.getBackground();
        if (commentItem.isAuthorComment()) {
            // The author highlight comes from a theme attribute, with 0xFFFFFBD4 used when the
            // attribute cannot be resolved.
            int color = DeviceUtil.themeAttributeToColor(R.attr.commentAuthorBg, mContext, 0xFFFFFBD4);
            //force black text color
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                holder.binding.tvUserName.setTextColor(Color.BLACK);
                holder.binding.tvLocationDate.setTextColor(Color.BLACK);
                holder.binding.tvUserDateline.setTextColor(Color.BLACK);
                holder.binding.tvCommentText.setTextColor(Color.BLACK);
            }
            // The author tint goes on a new drawable built from the current background's constant
            // state, and that drawable then replaces the row's background.
            Drawable newBackground = background.getConstantState().newDrawable();
            newBackground.setColorFilter(color, PorterDuff.Mode.SRC);
            holder.binding.rlCommentContent.setBackground(newBackground);
        } else {
            // Rows are recycled, so night-mode text colors are re-applied from the colors captured
            // when the holder was created to undo the black forced by an earlier author row.
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                holder.binding.tvUserName.setTextColor(holder.defaultUserNameColor);
                holder.binding.tvLocationDate.setTextColor(holder.defaultLocationColor);
                holder.binding.tvUserDateline.setTextColor(holder.defaultDatelineColor);
                holder.binding.tvCommentText.setTextColor(holder.defaultCommentTextColor);
            }
            // Removes any author tint left on this recycled holder's background before it is set
            // back.
            background.clearColorFilter();
            holder.binding.rlCommentContent.setBackground(background);
        }

    }

    /**
     * Rebuilds the reply block from scratch on each call. Index 0 is the separator, index 1 is the
     * thank-you card when one is added, and then come at most two reply rows.
     */
    private void populateReplies(LinearLayout llContainerReplies, final CommentItem commentItem) {
        llContainerReplies.removeAllViews();
        View separator = mInflater.inflate(R.layout.dropdown_separator, llContainerReplies, false);
        llContainerReplies.addView(separator);
        final int REPLIES_TO_SHOW = 2;
        int repliesToPopulate = 0;
        // The loop stops as soon as two replies have been added, however many are loaded.
        for (int i = 0; i < commentItem.getReplies().getArrlistItem().size(); i++) {
            CommentItem childComment = commentItem.getReplies().getArrlistItem().get(i);
            // When the first reply is the author's, the separator takes the author highlight color
            // so it blends with the reply below it.
            if (i == 0 &&  childComment.isAuthorComment()) {
                separator.setBackgroundColor(DeviceUtil.themeAttributeToColor(R.attr.commentAuthorBg, mContext, 0xFFFFFBD4));
            }

            // The thank-you card appears only when the first reply is not live and the user has
            // not dismissed it. It is added right after the separator.
            if (i == 0 &&  !childComment.isLive() && !commentItem.isThanksClosed()) {
                ThankYouCommentView view = new ThankYouCommentView(mContext, new IClickListener() {
                    @Override
                    public void OnCrossClicked(int position) {
                        // Index 1 is where the thank-you card was inserted. The dismissal is
                        // stored on the item so later rebuilds skip the card.
                        llContainerReplies.removeViewAt(1);
                        commentItem.setIsThanksClosed(true);
                    }
                });
                ThankYouCommentView.ThisViewHolder thankYouView = view.onCreateHolder(llContainerReplies, 0);
                llContainerReplies.addView(thankYouView.itemView);
                view.onBindViewHolder(thankYouView, "thank_you_comment", false);
            }

            // Each reply records its own index, its parent's position and the parent's
            // movie-review flag before it is bound, because the bind reads isMovieReview.
            childComment.setAdapterPosition(i);
            childComment.setParentAdapterPosition(commentItem.getAdapterPosition());
            childComment.setIsMovieReview(commentItem.isMovieReview());
            // These holders are never attached to a RecyclerView, so setOnClickListeners leaves
            // the index set above unchanged.
            CommentListViewHolder commentListViewHolder = (CommentListViewHolder) onCreateHolder(llContainerReplies, i);
            onBindViewHolder(commentListViewHolder, childComment, false);
            llContainerReplies.addView(commentListViewHolder.itemView);
            repliesToPopulate++;
            if (repliesToPopulate == REPLIES_TO_SHOW)
                break;
        }
        // The "more replies" row shows when more than two replies are loaded, or when a reply
        // was added locally and the server count exceeds three.
        if (commentItem.getReplies().getArrlistItem().size() > REPLIES_TO_SHOW
                || (commentItem.getReplyLoadingState() == CommentItem.ReplyLoadingState.TEMP_ADDED
                && commentItem.getReplyCount() > REPLIES_TO_SHOW + 1)) {
            // Inflates the row directly into the container, then looks it up so its click can be
            // routed to onLoadMoreReplies with the parent item. For example, with 2 loaded replies
            // in TEMP_ADDED state and a reply count of 4, the row appears.
            mInflater.inflate(R.layout.more_replies, llContainerReplies, true);
            View tvMoreReplies = llContainerReplies.findViewById(R.id.tv_more_replies);
            tvMoreReplies.setOnClickListener(this);
            tvMoreReplies.setTag(commentItem);
        }
    }

    /**
     * The label color is white in night mode and black otherwise. Author comments always use
     * black, because their background is the light author highlight.
     */
    private void setCommentText(TextView tvCommentText, String commentText, boolean isAuthorComment) {
        int color = ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? Color.parseColor("#ffffff") : Color.parseColor("#000000");
        if (isAuthorComment) {
            color = Color.BLACK;
        }
        // Text longer than MAX_COMMENT_CHARS is cut short with a READ MORE label that toggles to
        // READ LESS.
        ReadMoreOption readMoreOption = new ReadMoreOption.Builder(mContext)
                .textLength(MAX_COMMENT_CHARS)
                .moreLabel("READ MORE")
                .lessLabel("READ LESS")
                .moreLabelColor(color)
                .lessLabelColor(color)
                .labelUnderLine(false)
                .font(FontUtil.FontFamily.OPEN_SANS_BOLD)
                .build();
        readMoreOption.addReadMoreTo(tvCommentText, commentText);
    }

    /**
     * Every clickable child is tagged with the item, so the shared onClick and onLongClick
     * handlers can tell which comment was hit.
     */
    private void setOnClickListeners(CommentListViewHolder holder, CommentItem commentItem) {


        // getAdapterPosition returns NO_POSITION for holders that are not attached to a
        // RecyclerView, such as nested reply rows, so their stored index is kept.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            commentItem.setAdapterPosition(holder.getAdapterPosition());
        }

        holder.binding.tvCommentText.setTag(commentItem);


        holder.binding.llContainerActionReply.setOnClickListener(this);
        holder.binding.llContainerActionReply.setTag(commentItem);

        holder.binding.tvReply.setOnClickListener(this);
        holder.binding.tvReply.setTag(commentItem);


        holder.binding.tvCommentFlag.setOnClickListener(this);
        holder.binding.tvCommentFlag.setTag(commentItem);

        holder.binding.ivCommentDownvoat.setOnClickListener(this);
        holder.binding.ivCommentDownvoat.setTag(commentItem);
        holder.binding.tvCommentDownvoat.setOnClickListener(this);
        holder.binding.tvCommentDownvoat.setTag(commentItem);

        holder.binding.ivCommentUpvoat.setOnClickListener(this);
        holder.binding.ivCommentUpvoat.setTag(commentItem);
        holder.binding.tvCommentUpvoat.setOnClickListener(this);
        holder.binding.tvCommentUpvoat.setTag(commentItem);

        holder.binding.tvListReplies.setOnClickListener(this);
        holder.binding.tvListReplies.setTag(commentItem);

        holder.itemView.setOnLongClickListener(this);
        holder.itemView.setTag(commentItem);
        // An empty click listener still makes the row clickable without starting any action.
        holder.itemView.setOnClickListener(view -> {
        });
    }


    /**
     * The formatted text depends on whether a city is shown. An empty result hides the view but
     * keeps its space.
     */
    private void setTimestamp(TextView tvUserDateline, String timeDateline, boolean hasLocation) {
        String time = CommentUtils.getCommentTimestamp(timeDateline, hasLocation);
        if (!TextUtils.isEmpty(time)) {
            tvUserDateline.setVisibility(View.VISIBLE);
            tvUserDateline.setText(time);
        } else {
            tvUserDateline.setVisibility(View.INVISIBLE);
        }
    }


    private void upVoteComment(CommentItem commentItem) {
        if (mOnCommentActionListener != null)
            mOnCommentActionListener.onUpVote(commentItem);
    }


    /**
     * Order matters: content first, then click wiring, which may update the adapter position, then
     * the one-shot animations.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isScrolling) {
        CommentItem commentItem = (CommentItem) object;
        CommentListViewHolder commentListViewHolder = (CommentListViewHolder) holder;
        populateComment(commentListViewHolder, commentItem);
        setOnClickListeners(commentListViewHolder, commentItem);
        animateViews(commentListViewHolder, commentItem);
    }

    /**
     * Text and icon views for the same vote share one branch, so both trigger the same vote.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_comment_flag:
                openFlagActivity((CommentItem) view.getTag());
                break;
            case R.id.tv_reply:
                openReplyActivity((CommentItem) view.getTag());
                break;
            case R.id.tv_list_replies:
                loadRepliesForComment((CommentItem) view.getTag());
                break;
            case R.id.tv_more_replies:
                loadMoreRepliesForComment((CommentItem) view.getTag());
                break;
            case R.id.tv_comment_downvoat:
            case R.id.iv_comment_downvoat:
                downVoteComment((CommentItem) view.getTag());
                break;
            case R.id.tv_comment_upvoat:
            case R.id.iv_comment_upvoat:
                upVoteComment((CommentItem) view.getTag());
                break;
            case R.id.iv_overflow_menu:
                onOverFlowMenuClicked(view);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates with parent for layout parameters but does not attach. Callers such as
     * populateReplies add the view themselves.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ListItemCommentsNewBinding binding = DataBindingUtil.inflate((LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.list_item_comments_new, parent, false);
        return new CommentListViewHolder(binding);
    }

    /**
     * Returns true in every case, so the long press is treated as handled even when no item is
     * tagged.
     */
    @Override
    public boolean onLongClick(View view) {
        CommentItem commentItem = (CommentItem) view.getTag();
        if (commentItem != null) {
            copyCommentToClipBoard(commentItem, view);
        }
        return true;
    }

    /**
     * The menu is trimmed per item before it is shown: Reply is removed for replies and when
     * posting is disabled, and Flag is removed for the user's own comments.
     */
    protected void onOverFlowMenuClicked(final View v) {

        final PopupMenu popupMenu = Utils.getPopupMenuForCurrentTheme(mContext, v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CommentItemView.this.onMenuItemClicked(item, v);
                return false;
            }
        });

        popupMenu.inflate(R.menu.menu_comment_overflow);
        Object tag = v.getTag();
        if (tag != null && tag instanceof CommentItem) {
            CommentItem commentItem = (CommentItem) tag;
            if (commentItem.isAReply() || commentItem.isPostCommentDisabled()) {
                popupMenu.getMenu().removeItem(R.id.menu_item_reply);
            }
            if (commentItem.isMine()) {
                popupMenu.getMenu().removeItem(R.id.menu_item_flag);
            }

        }
        popupMenu.show();

    }


    /**
     * Captures the layout's original text colors at creation, before any bind changes them.
     * Night-mode rows use these to undo the black text forced by author rows.
     */
    public static class CommentListViewHolder extends RecyclerView.ViewHolder {
        public ListItemCommentsNewBinding binding;
        private final int defaultUserNameColor;
        private final int defaultLocationColor;
        private final int defaultDatelineColor;
        private final int defaultCommentTextColor;

        public CommentListViewHolder(ListItemCommentsNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            defaultUserNameColor = binding.tvUserName.getCurrentTextColor();
            defaultLocationColor = binding.tvLocationDate.getCurrentTextColor();
            defaultDatelineColor = binding.tvUserDateline.getCurrentTextColor();
            defaultCommentTextColor = binding.tvCommentText.getCurrentTextColor();
        }

    }

    /**
     * Callbacks that perform the actual comment actions. This view only detects clicks and passes
     * the CommentItem on.
     */
    public interface OnCommentActionListener {
        void onDownVote(CommentItem commentItem);

        void onUpVote(CommentItem commentItem);

        void onActionReply(CommentItem commentItem);

        void onActionFlag(CommentItem commentItem);

        void onLoadReplies(CommentItem commentItem);

        void onLoadMoreReplies(CommentItem commentItem);

        void onCommentExpanded(CommentItem commentItem, View view);

        void onCommentChange(CommentItem commentItem);

    }


}
