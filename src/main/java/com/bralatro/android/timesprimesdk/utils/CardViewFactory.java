/*
 * Builds pager pages in code rather than from layouts. Each page is a FrameLayout holding one
 * centred TextView. A saved card shows its brand above its number, and the empty page offers to
 * add a card.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralatro.android.timesprimesdk.models.UserCardDetails;

/**
 * Pages of the saved-cards pager: a saved card (brand and masked number) or the "add a new card"
 * page.
 */
public class CardViewFactory {

    public static View createSavedCardView(Context context, LayoutInflater inflater, ViewGroup container, UserCardDetails card) {
        // A null brand or number becomes "", so a card with neither still yields a page that shows
        // only the line break.
        String brand = card.getCard_brand() != null ? card.getCard_brand() : "";
        String number = card.getCard_no() != null ? card.getCard_no() : "";
        return page(context, brand + "\n" + number);
    }

    public static View createNoCardView(Context context, LayoutInflater inflater, ViewGroup container) {
        return page(context, "+ Add a new card");
    }

    private static View page(Context context, String text) {
        FrameLayout page = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        // The label fills the whole page, so CENTER gravity centres the text within the page and
        // not just within the text's own bounds.
        page.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }
}
