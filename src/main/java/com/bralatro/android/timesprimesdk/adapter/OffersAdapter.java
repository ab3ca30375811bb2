/*
 * Drives a RecyclerView of subscription offers in which row 0 is a header card, up to two
 * scroll-prompt stopper cards sit at positions derived from the SubscriptionOffersResponse counts,
 * and every other row is an offer card. getItemViewType picks the row kind, inflateHolder turns it
 * into a layout, and bindOffer fills the holder from the TILOffers at the same index, so the
 * offers list is expected to hold an entry for every adapter position, header and stoppers
 * included. The three show flags are read by all three methods. Taps on a row's card, layout or
 * gif image reach the OfferClickListener as the view id and row position.
 */
package com.bralatro.android.timesprimesdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.SubscriptionOffersResponse;
import com.bralatro.android.timesprimesdk.models.TILOffers;
import com.bralatro.android.timesprimesdk.utils.AppUtils;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in inflateHolder.
     */
    private static final int HEADER = 1;
    private static final int STOPPER = 2;
    private static final int STOPPER_LATER = 3;
    private static final int OFFER = 4;

    private ArrayList<TILOffers> offers;
    private Context context;
    /**
     * These flags are read on every type lookup, inflation and bind, so changing them changes
     * which positions count as stoppers.
     */
    private boolean showBanner = true, showFirstStopper = true, showLaterStopper = false;
    private SubscriptionOffersResponse subscriptionResponse;
    private OfferClickListener listener;

    public OffersAdapter(ArrayList<TILOffers> offers, SubscriptionOffersResponse subscriptionResponse, Context context, OfferClickListener listener) {
        this.offers = offers;
        this.subscriptionResponse = subscriptionResponse;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a first count of 3 and a later count of 4, position 3 is STOPPER and
        // position 7 is STOPPER_LATER when their flags are set; position 0 stays HEADER even if a
        // count is 0, since that test comes first.
        if (position == 0) {
            return HEADER;
        } else if (showFirstStopper && position == subscriptionResponse.getOfferingFirstCount()) {
            return STOPPER;
        } else if (showLaterStopper && position == (subscriptionResponse.getOfferingLaterCount() + subscriptionResponse.getOfferingFirstCount())) {
            return STOPPER_LATER;
        }
        return OFFER;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        try {
            // A single offer yields four rows; bindOffer then binds a new, empty TILOffers for
            // each of them instead of reading the list.
            if (offers.size() == 1) {
                return (offers.size() + 3);
            }
            return offers.size();
        } catch (Exception e) {
            Logger.log("Exception -" + e);
            return 0;
        }
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        bindOffer(holder, position);
    }

    /**
     * These setters only change the fields; rows already bound keep their type and content until
     * the adapter is notified of a change.
     */
    public void setShowBanner(boolean value) {
        showBanner = value;
    }

    public void setShowFirstStopper(boolean value) {
        showFirstStopper = value;
    }

    public void setShowLaterStopper(boolean value) {
        showLaterStopper = value;
    }

    /**
     * STOPPER and STOPPER_LATER share one layout; a stopper type arriving while its flag is off
     * falls through to the offer layout.
     */
    public OfferViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View header = null;
        if (viewType == HEADER) {
            header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_card, parent, false);
        } else if (showFirstStopper && viewType == STOPPER) {
            header = LayoutInflater.from(parent.getContext()).inflate(R.layout.stopper_card, parent, false);
        } else if (showLaterStopper && viewType == STOPPER_LATER) {
            header = LayoutInflater.from(parent.getContext()).inflate(R.layout.stopper_card, parent, false);
        } else {
            header = LayoutInflater.from(parent.getContext()).inflate(R.layout.til_offer_item, parent, false);
        }
        OfferViewHolder holder = new OfferViewHolder(header);

        return holder;
    }

    public void bindOffer(OfferViewHolder holder, int position) {
        TILOffers tilOffers;
        if (offers.size() == 1) {
            tilOffers = new TILOffers();
        } else {
            tilOffers = offers.get(position);
        }

        String baseUrl = ApiConstants.staticBaseUrl + AppUtils.getAppKey(context.getApplicationContext()) + "/";
        if (position == 0) {
            if (showBanner) {
                // When the response carries a promotional logo URL the banner loads the header
                // offer's hero image; otherwise a fixed banner file from the same folder.
                if (!TextUtils.isEmpty(subscriptionResponse.getPromotionalLogoUrl())) {
                    Glide.with(context.getApplicationContext()).load(baseUrl + tilOffers.getHeroImageUrl()).into(holder.bannerImage);
                } else {
                    Glide.with(context.getApplicationContext()).load(baseUrl + "toi-banner.png").into(holder.bannerImage);
                }
            } else {
                holder.bannerImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(tilOffers.getLogoUrl())) {
                Glide.with(context.getApplicationContext()).load(baseUrl + tilOffers.getLogoUrl()).into(holder.headerImage);
            }
            if (!TextUtils.isEmpty(tilOffers.getHeader())) {
                holder.headerText.setText(tilOffers.getHeader());
            }

            // Offerings are joined with a spaced bullet between neighbours and none after the
            // last: A, B, C become "A <bullet> B <bullet> C", where <bullet> is the
            // R.string.bullet text; a null or empty list leaves the sub header untouched.
            if (tilOffers.getOfferings() != null && !tilOffers.getOfferings().isEmpty() && tilOffers.getOfferings().size() >= 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i <= tilOffers.getOfferings().size() - (1); i++) {
                    if (i == tilOffers.getOfferings().size() - (1)) {
                        builder.append(tilOffers.getOfferings().get(i));
                    } else {
                        builder.append(tilOffers.getOfferings().get(i));
                        builder.append(" ");
                        builder.append(context.getString(R.string.bullet));
                        builder.append(" ");
                    }
                }
                holder.subHeaderText.setText(builder.toString());
            }

        } else if (showFirstStopper && position == subscriptionResponse.getOfferingFirstCount()) {
            // This test mirrors getItemViewType, so the holder bound here was inflated from the
            // stopper layout and has a gif view.
            Glide.with(context.getApplicationContext()).load(baseUrl + "scroll-down.gif").into(holder.gifImage);
        } else if (showLaterStopper && position == (subscriptionResponse.getOfferingLaterCount() + subscriptionResponse.getOfferingFirstCount())) {
            Glide.with(context.getApplicationContext()).load(baseUrl + "scroll-down.gif").into(holder.gifImage);
            // Only the later stopper replaces its text, with the wait string; the first leaves
            // stopperText as inflated.
            holder.stopperText.setText(context.getString(R.string.wait));
        } else {
            // The recycled offer image is cleared in Glide before any new load, so an offer
            // without a logo URL does not show the previous row's logo.
            holder.offerImage.layout(0, 0, 0, 0);
            Glide.with(context.getApplicationContext()).clear(holder.offerImage);
            if (!TextUtils.isEmpty(tilOffers.getLogoUrl())) {
                Glide.with(context.getApplicationContext()).load(baseUrl + tilOffers.getLogoUrl()).into(holder.offerImage);
            }
            // Header and offerings text are set only when present, so a recycled row whose offer
            // lacks them keeps the earlier row's text.
            if (!TextUtils.isEmpty(tilOffers.getHeader())) {
                holder.primaryText.setText(tilOffers.getHeader());
            }

            if (tilOffers.getOfferings() != null && !tilOffers.getOfferings().isEmpty() && tilOffers.getOfferings().size() >= 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i <= tilOffers.getOfferings().size() - (1); i++) {
                    if (i == tilOffers.getOfferings().size() - (1)) {
                        builder.append(tilOffers.getOfferings().get(i));
                    } else {
                        builder.append(tilOffers.getOfferings().get(i));
                        builder.append(" ");
                        builder.append(context.getString(R.string.bullet));
                        builder.append(" ");
                    }
                }
                holder.secondaryText.setText(builder.toString());
            }
        }
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView bannerImage, headerImage, offerImage, gifImage;
        TextView headerText, subHeaderText, primaryText, secondaryText, stopperText;
        LinearLayout parentLayout;
        CardView cardLayout, headerOfferCard;

        OfferViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.banner);
            headerImage = itemView.findViewById(R.id.offer_header_image);
            offerImage = itemView.findViewById(R.id.offer_image);
            primaryText = itemView.findViewById(R.id.offer_primary_text);
            secondaryText = itemView.findViewById(R.id.offer_secondary_text);
            headerText = itemView.findViewById(R.id.header_main_text);
            subHeaderText = itemView.findViewById(R.id.sub_header_text);
            gifImage = itemView.findViewById(R.id.gif_iv);
            // Each layout contains only some of these ids; lookups for absent ones return null,
            // and only the views found get this holder as click listener.
            if (gifImage != null) {
                gifImage.setOnClickListener(this);
            }
            parentLayout = itemView.findViewById(R.id.parent_ll);
            if (parentLayout != null) {
                parentLayout.setOnClickListener(this);
            }
            stopperText = itemView.findViewById(R.id.stopper_primary_text);
            cardLayout = itemView.findViewById(R.id.card_layout);
            if (cardLayout != null) {
                cardLayout.setOnClickListener(this);
            }
            headerOfferCard=itemView.findViewById(R.id.header_offer_card);
            if (headerOfferCard!=null)
            {
                headerOfferCard.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // All three view kinds report the same way; the listener tells them apart by view id,
            // and getLayoutPosition gives the row as currently laid out.
            if (v instanceof CardView) {
                listener.onOfferClick(v.getId(), getLayoutPosition());
            } else if (v instanceof LinearLayout) {
                listener.onOfferClick(v.getId(), getLayoutPosition());
            } else if (v instanceof ImageView) {
                listener.onOfferClick(v.getId(), getLayoutPosition());
            }
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored and stable ids are always switched on, so the position returned
        // by getItemId serves as each row's id.
        super.setHasStableIds(true);
    }

    /**
     * id is the tapped view's resource id and position the row's layout position.
     */
    public interface OfferClickListener {
        void onOfferClick(int id, int position);
    }
}
