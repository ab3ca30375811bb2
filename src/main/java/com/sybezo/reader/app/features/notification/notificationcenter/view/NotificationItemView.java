/*
 * Renders one notification-center row from a NotificationTable record and handles taps on it.
 * setViewData copies the record into a NotificationItem, cleans the share URL, sets the time, text
 * and styling, and stores the item as the row's tag. A tap reads the tag back, updates the stored
 * row, and routes the link: "G/S" opens the app's store listing, a "b/n/" prefix only restyles,
 * other deeplinks go to DeepLinkFragmentManager, and with no deeplink the share URL opens in a web
 * view. Afterwards the tap either asks the refresh listener to reload the list or restyles the
 * row. The overflow button opens a popup whose share item shares the content.
 */
package com.sybezo.reader.app.features.notification.notificationcenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;

import com.library.db.tables.NotificationTable;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ViewNotificationItemBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.app.features.notification.notificationcenter.model.NotificationItem;
import com.sybezo.reader.app.features.settings.activities.NotificationCentreActivity;

import java.lang.ref.WeakReference;

public class NotificationItemView extends BaseItemView<NotificationItemView.ThisViewHolder> {
    /**
     * Kept as given. closeCurrentActivity casts it to Activity, so a deeplink that closes the
     * screen needs an Activity context.
     */
    private Context mContext;

    public NotificationItemView(Context context, IRefreshListener iRefreshListener) {
        super(context);
        mContext = context;
        // Held weakly so the row does not keep the listener alive. The reference and its target
        // are both checked before use.
        this.iRefreshListener = new WeakReference<>(iRefreshListener);
    }
    private void closeCurrentActivity() {
        ((Activity) mContext).finish();
    }

    /**
     * Returns null for null. A link that starts with the app scheme has that scheme removed
     * wherever it occurs. Any other link has every backslash and double quote stripped, so the
     * stored text "\"a\/b\"" becomes a/b.
     */
    private String getDeeplinkAltered(String deeplink) {
        if (deeplink != null) {
            if (deeplink.startsWith("mmreaderactivities://")) {
                deeplink = deeplink.replace("mmreaderactivities://", "");
                } else {
                if (deeplink.contains("\\")) {
                    deeplink = deeplink.replaceAll("\\\\", "");
                }
                if (deeplink.contains("\"")) {
                    deeplink = deeplink.replaceAll("\"", "");
                }
                }
            }
        return deeplink;
    }

    /**
     * Returns true for "G/S" or for a "b/n/" prefix, and false otherwise. With checkOnly set,
     * "G/S" returns before launching anything, but a "b/n/" link still restyles the row, even on a
     * check-only call.
     */
    private boolean handleBreaking(String deeplink, ViewNotificationItemBinding binding, boolean checkOnly) {
        boolean Applied = true;

        if (deeplink != null && deeplink.equalsIgnoreCase("G/S")) {
            if (checkOnly)
                return true;
            final String appPackageName = "com.mum.reader" ;
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + appPackageName));
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
            // which is added next.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        } else if (deeplink != null && deeplink.startsWith("b/n/")) {
            handleUnclickable(binding);
        } else {
            Applied = false;
        }

        return Applied;

    }

    private void handleDeepUrl(String Url) {
        // A null or empty URL opens nothing. Otherwise the page loads in the native web view
        // titled "Notification" and does not return to home.
        if (!TextUtils.isEmpty(Url))
            new WebPageLoader.Builder(mContext, Url).title("Notification")
                    .section("notification center").toHome(false).build().loadWithNativeWebView();
    }

    private void handleDeeplinkOnClick(final NotificationItem notificationItem, ThisViewHolder holder){
        boolean refresh;
        // The stored row for this id is updated before any routing. This also happens for a
        // "NotificationCenter" link, which returns just below without a refresh or restyle.
        new NotificationTable().updateDBRow(mContext, 1, 0, "done", String.valueOf(notificationItem.getUid()));

        if (TextUtils.isEmpty(notificationItem.getDeeplink())) {
            if (!TextUtils.isEmpty(notificationItem.getShare())) {
                refresh = false;
            } else {
                refresh = true;
            }
        }
        String deepLink = getDeeplinkAltered(notificationItem.getDeeplink());

        if (!TextUtils.isEmpty(deepLink) && deepLink.equalsIgnoreCase("NotificationCenter")) {
            return;
        }
        if (deepLink != null && deepLink.equalsIgnoreCase("G/S")) {
            // Opening the store listing also reloads the list afterwards.
            refresh = true;
            final String appPackageName = "com.mum.reader" ;
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (!TextUtils.isEmpty(deepLink) && deepLink.startsWith("b/n/")) {
            // A "b/n/" link opens nothing and is only restyled as unclickable by the final block.
            refresh = false;
        } else {

            // This checks the raw deeplink, not the altered one. A stored value made only of
            // quotes therefore takes this branch, launches nothing because the altered link is
            // empty, and still refreshes.
            if (!TextUtils.isEmpty(notificationItem.getDeeplink())) {
                refresh = true;
                if(!TextUtils.isEmpty(deepLink))
                   new DeepLinkFragmentManager(mContext).setOnHandledListener(new DeepLinkFragmentManager.onHandledListener() {
                        @Override
                        public void showProgress() {
                            // The progress dialog is shown and hidden only when the row lives in
                            // NotificationCentreActivity; in any other context both callbacks do
                            // nothing.
                            if (mContext instanceof NotificationCentreActivity) {
                                ((NotificationCentreActivity) mContext).showProgressDialog("Please wait...");
                            }
                        }

                        @Override
                        public void closeNCActivity() {
                            closeCurrentActivity();
                        }

                        @Override
                        public void onDeeplinkHandled() {
                            if (mContext instanceof NotificationCentreActivity) {
                                ((NotificationCentreActivity) mContext).hideProgressDialog();
                            }
                        }
                   }).handleDeeplink("mmreaderactivities://" + deepLink, null, "NotificationCenter");
            } else {
                // With no deeplink the share URL opens in a web view, and the row is restyled
                // instead of refreshed.
                handleDeepUrl(notificationItem.getShare());
                refresh = false;
            }

        }

        if (refresh) {
            // A refresh happens only while the listener is still reachable; once it has been
            // collected, the tap neither refreshes nor restyles.
            if(iRefreshListener!=null&& iRefreshListener.get()!=null) {
                iRefreshListener.get().onRefresh(null);
            }
        } else {
            handleUnclickable(holder.mBinding);
        }
    }

    /**
     * Read rows get the light font. Their colour is set only for the default and night themes, and
     * any other theme keeps the current colour.
     */
    private void handleRead(ViewNotificationItemBinding binding) {
        int currentTheme = ThemeChanger.getCurrentTheme();
        FontUtil.setFonts(mContext, binding.notificationContent, FontUtil.FontFamily.ROBOTO_LIGHT);

        if (currentTheme == R.style.DefaultTheme) {
            binding.notificationContent.setTextColor(Color.parseColor("#666666"));
        } else if (currentTheme == R.style.NightModeTheme) {
            binding.notificationContent.setTextColor(Color.parseColor("#cccccc"));
        }

    }


    /**
     * Same colours as handleRead, but with the regular font.
     */
    private void handleUnclickable(ViewNotificationItemBinding binding) {
        int currentTheme = ThemeChanger.getCurrentTheme();
        FontUtil.setFonts(mContext, binding.notificationContent, FontUtil.FontFamily.ROBOTO_REGULAR);
        if (currentTheme == R.style.DefaultTheme) {
            binding.notificationContent.setTextColor(Color.parseColor("#666666"));
        } else if (currentTheme == R.style.NightModeTheme) {
            binding.notificationContent.setTextColor(Color.parseColor("#cccccc"));
        }

    }

    private void onOverFlowMenuClicked(final View anchor, final NotificationItem notificationItem) {
        Context wrapper = mContext;
        int currentTheme = ThemeChanger.getCurrentTheme();
        // The popup is themed by the current theme, and any other theme uses the plain context.
        if (currentTheme == R.style.DefaultTheme) {
            wrapper = new ContextThemeWrapper(mContext, R.style.popup_background_DefaultTheme);
        }
        if (currentTheme == R.style.NightModeTheme) {
            wrapper = new ContextThemeWrapper(mContext, R.style.popup_background_NightModeTheme);
        }

        PopupMenu popup = new PopupMenu(wrapper, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onMenuItemClicked(item, anchor, notificationItem);
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });

        popup.inflate(R.menu.menu_list_items_notification);
        popup.show();
    }

    private void setTimeStamp(long time, ViewNotificationItemBinding binding) {
        // The time is passed as a decimal string. Results containing "now" or "minute" are drawn
        // through HTML with one of two fixed colours, and all others are set as plain text.
        String timeStamp = DateUtil.msToTimePeriod("" + time, DateUtil.TIMESTAMP_TYPE.LIST);
        if (timeStamp.contains("now")) {
            binding.notificationTime.setText(Utils.fromHtml("<font color='#b0282a'> " + timeStamp + "</font>"));
        } else if (timeStamp.contains("minute")) {
            binding.notificationTime.setText(Utils.fromHtml("<font color='#bbbbbb'> " + timeStamp + "</font>"));
        } else {
            binding.notificationTime.setText(timeStamp);
        }
    }

    private void setViewData(NotificationTable item, final ThisViewHolder viewHolder) {
        final ViewNotificationItemBinding binding = viewHolder.mBinding;
        final NotificationItem notificationItem = new NotificationItem();
        notificationItem.setContent(item.getNotiContent());
        notificationItem.setDeeplink(item.getNotiDeepLink());
        notificationItem.setShare(item.getNotiShareUrl());
        notificationItem.setUid(item.getNotiId());
        notificationItem.setTime(item.getNotiTimeStamp());
        notificationItem.setIsRead(item.getIsRead());
        notificationItem.setShareNotification(item.getNotiShareNotification());
        // Null, empty or any value other than "prime" leaves the item non-prime.
        if (!TextUtils.isEmpty(item.getIsPrime()) && "prime".equalsIgnoreCase(item.getIsPrime())) {
            notificationItem.setIsPrime(true);
        } else {
            notificationItem.setIsPrime(false);
        }
        setTimeStamp(notificationItem.getTime(), binding);

            if (!TextUtils.isEmpty(notificationItem.getShare())) {
                try {
                    String urlString = notificationItem.getShare();
                    if (!TextUtils.isDigitsOnly(urlString)) {
                        if (urlString.contains("\\")) {
                            urlString = urlString.replaceAll("\\\\", "");
                            notificationItem.setShare(urlString);
                        }
                    }
                    // This check reads urlString after the backslash pass, while the replacement
                    // works on the already-updated share value.
                    if (!TextUtils.isDigitsOnly(urlString)) {
                        if (urlString.contains("\"")) {
                            notificationItem.setShare(notificationItem.getShare().replaceAll("\"", ""));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Holders are recycled, so the row first goes back to the colour and typeface captured
            // when the holder was made. Without this, a row styled as read would pass that style
            // on to an unread item.
            binding.notificationContent.setTextColor(viewHolder.defaultTextColors);
            binding.notificationContent.setTypeface(viewHolder.defaultTypeface);
            // Read styling needs isRead == 1 and a deeplink. "G/S" and "b/n/" links skip it, but
            // the check still restyles a "b/n/" row as unclickable.
            if (notificationItem.getIsRead() == 1 && !TextUtils.isEmpty(notificationItem.getDeeplink())) {
                String deepLink = getDeeplinkAltered(notificationItem.getDeeplink());
                if (!handleBreaking(deepLink, binding, true)) {
                    handleRead(binding);

                }
            }
            // Prime content is drawn with the plus image. Empty content leaves the text view
            // untouched, whether the item is prime or not.
            if (notificationItem.getIsPrime()) {
                if (!TextUtils.isEmpty(notificationItem.getContent())) {
                    binding.notificationContent.setImageUrl(com.sybezo.reader.app.common.utils.MasterFeedConstants.TOI_PLUS_IMAGE_PLUS_ONLY);
                    binding.notificationContent.setResult(notificationItem.getContent(), true);
                }
            } else if (!TextUtils.isEmpty(notificationItem.getContent())) {
                binding.notificationContent.setResult(notificationItem.getContent(), false);
            }

            // The click listener reads the item from this tag, so each tap sees the item from the
            // latest bind.
            binding.llNotificationInbox.setTag(notificationItem);
            // With no share URL and no deeplink, or a deeplink containing "NotificationCenter",
            // the row is styled as unclickable and gets no click listener.
            if (notificationItem.getShare() == null && (notificationItem.getDeeplink() == null || notificationItem.getDeeplink().contains("NotificationCenter"))) {
                handleUnclickable(binding);

            } else {
                binding.llNotificationInbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotificationItem notificationItem = (NotificationItem)v.getTag();
                        handleDeeplinkOnClick(notificationItem,viewHolder);
                    }
                });
            }

            // Unlike the row click, this listener keeps the item captured at bind time.
            binding.overflowNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOverFlowMenuClicked(v, notificationItem);
                }
            });
        }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    protected void onMenuItemClicked(MenuItem item, View anchor, NotificationItem notificationItem) {
        // Only the share item is handled. When there is share-notification text, the content and
        // that text are shared on two lines. Otherwise the content is shared with a fixed
        // promotional line in a different argument slot. Either way a share event is logged with
        // the deeplink as its label.
        switch (item.getItemId()) {
            case R.id.menu_item_share_notification:
                if (!TextUtils.isEmpty(notificationItem.getShareNotification())) {
                    ShareUtil.share(mContext, notificationItem.getContent() + "\n" + notificationItem.getShareNotification(), null, "", "notification", null, "");
                } else {
                    ShareUtil.share(mContext, null, notificationItem.getContent() + ". \nGet Mumbai Mirror on your phone. ", "", "notification", null, "");
                }
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_share_success", notificationItem.getDeeplink(), "notification");
                break;
        }
    }

    @Override
    public void onBindViewHolder(final NotificationItemView.ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // The bound item must be a NotificationTable, or this cast throws.
        NotificationTable notificationItembj = (NotificationTable) item;
        holder.itemView.setTag(notificationItembj);
        setViewData(notificationItembj, holder);
    }

    @Override
    public ThisViewHolder onCreateHolder(final ViewGroup parent, final int viewType) {
        ViewNotificationItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.view_notification_item, parent, false);
        return new ThisViewHolder(binding);
    }


    /**
     * Captures the text view's starting colours and typeface once, so that setViewData can undo
     * styling left by an earlier bind.
     */
    class ThisViewHolder extends BaseViewHolder {
        ViewNotificationItemBinding mBinding;
        final ColorStateList defaultTextColors;
        final Typeface defaultTypeface;

        ThisViewHolder(ViewNotificationItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            defaultTextColors = binding.notificationContent.getTextColors();
            defaultTypeface = binding.notificationContent.getTypeface();
        }
    }

}
