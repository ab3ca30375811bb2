package com.sybezo.reader.app.common.list.layoutmanagers.carousel;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Settles a ViewPagerLayoutManager's list with the nearest item in the centre.
 */
public class CenterSnapHelper extends LinearSnapHelper {
}
