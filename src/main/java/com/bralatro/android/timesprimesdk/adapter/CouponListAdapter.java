/*
 * Fills list rows from a list of CouponData, showing either a remote offer image or a shortened
 * coupon code over a tinted background, plus offer text and an Apply button. Row views are
 * recycled through CouponViewHolder, stored as the view tag so the child lookups run once per
 * inflated view. Taps on a row's top area and on its Apply text are both passed to the parent
 * ListView's item click handling with the row position, so the clicked child view tells the
 * handler which of the two was pressed.
 */
package com.bralatro.android.timesprimesdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.CouponData;
import com.bralatro.android.timesprimesdk.utils.AppUtils;

import java.util.LinkedList;

public class CouponListAdapter extends BaseAdapter implements View.OnClickListener {

    private LinkedList<CouponData> coupons;
    private LayoutInflater inflater;
    private int textColor;

    public CouponListAdapter(Context context, LinkedList<CouponData> coupons) {
        this.coupons = coupons;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // base_text_color is resolved from the context theme once; its data value later tints each
        // row's background image.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.base_text_color, typedValue, true);
        textColor = typedValue.data;
    }

    private class CouponViewHolder {

        RelativeLayout topLayout, couponLayout;
        TextView couponText, offerText, applyText;
        ImageView couponImage, backgroundImage;

        CouponViewHolder(View view) {
            topLayout = (RelativeLayout) view.findViewById(R.id.top_cl);
            couponText = (TextView) view.findViewById(R.id.coupon_tv);
            offerText = (TextView) view.findViewById(R.id.coupon_offer_tv);
            applyText = (TextView) view.findViewById(R.id.apply_text);
            couponImage = (ImageView) view.findViewById(R.id.coupon_iv);
            backgroundImage = (ImageView) view.findViewById(R.id.coupon_background);
            couponLayout = (RelativeLayout) view.findViewById(R.id.coupon_rl);
        }
    }

    /**
     * The parent must be a ListView or the cast throws. The position doubles as the item id,
     * matching getItemId.
     */
    private static void clickApply(ViewGroup parent, int position, View view) {
        ListView lv = ((ListView) parent);
        lv.performItemClick(view, position, position);
    }

    private static void clickCoupon(ViewGroup parent, int position, View view) {
        ListView lv = ((ListView) parent);
        lv.performItemClick(view, position, position);
    }

    @Override
    public int getCount() {
        try {
            return this.coupons.size();
        } catch (Exception e) {
            Logger.log("Exception -" + e);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CouponViewHolder couponViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.coupon_item, null);

            couponViewHolder = new CouponViewHolder(view);
            view.setTag(couponViewHolder);
        } else {
            couponViewHolder = (CouponViewHolder) view.getTag();
        }
        CouponData couponData = coupons.get(position);

        // Images come from the static base URL with the app key as a folder; for an external offer
        // the coupon id itself is the file name.
        String baseUrl = ApiConstants.staticBaseUrl + AppUtils.getAppKey(view.getContext()) + "/";
        // With an empty coupon id neither branch runs, so the visibilities and code text left on a
        // recycled row stay as they were.
        if (!TextUtils.isEmpty(couponData.getGcId())) {
            if (couponData.isExternalOffers()) {
                Glide.with(view.getContext().getApplicationContext()).load(baseUrl + couponData.getGcId()).into(couponViewHolder.couponImage);
                couponViewHolder.couponImage.setVisibility(View.VISIBLE);
                couponViewHolder.couponText.setVisibility(View.GONE);
                couponViewHolder.backgroundImage.setVisibility(View.GONE);
                couponViewHolder.couponLayout.setVisibility(View.GONE);
            } else {
                Glide.with(view.getContext().getApplicationContext()).load(baseUrl + ImageConstants.COUPON_BACKGROUND).into(couponViewHolder.backgroundImage);
                couponViewHolder.backgroundImage.setColorFilter(textColor);
                // Codes longer than ten characters are cut to their first ten plus an ellipsis,
                // e.g. "WELCOMEOFFER50" becomes "WELCOMEOFF..."; ten or fewer are shown whole.
                if (couponData.getGcId().length() > 10) {
                    StringBuilder couponCode = new StringBuilder(couponData.getGcId().substring(0, 10));
                    couponCode.append("...");
                    couponViewHolder.couponText.setText(couponCode.toString());
                } else {
                    couponViewHolder.couponText.setText(couponData.getGcId());
                }
                // Both branches set all four visibilities because a recycled row may still carry
                // the other layout.
                couponViewHolder.couponImage.setVisibility(View.GONE);
                couponViewHolder.couponText.setVisibility(View.VISIBLE);
                couponViewHolder.backgroundImage.setVisibility(View.VISIBLE);
                couponViewHolder.couponLayout.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(couponData.getOfferText())) {
            couponViewHolder.offerText.setText(couponData.getOfferText());
        }
        // Listeners are reattached on every bind so they capture this call's position, not the one
        // the recycled view was first bound to.
        couponViewHolder.topLayout.setOnClickListener(v -> clickCoupon(parent, position, v));
        couponViewHolder.applyText.setVisibility(View.VISIBLE);
        couponViewHolder.applyText.setOnClickListener(v -> clickApply(parent, position, v));
        // Apply is made visible first and hidden only for external offers, so a reused row never
        // keeps an earlier row's hidden state.
        if (couponData.isExternalOffers()) {
            couponViewHolder.applyText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        Logger.log("Object: " + view.getTag());
    }
}
