/*
 * Slider whose cards are all drawn by a PrimeLinearSliderArchiveCardItemView passed to the parent
 * constructor.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;

public class LinearCardArchiveSliderView extends LinearCardSliderView {
    public LinearCardArchiveSliderView(Context context) {
        super(context, new PrimeLinearSliderArchiveCardItemView(context));
    }
}
