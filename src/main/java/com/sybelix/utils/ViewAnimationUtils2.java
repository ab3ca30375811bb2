package com.sybelix.utils;

/**
 * Another name of {@link com.sybelix.animation.ViewAnimationUtils2}.
 */
public class ViewAnimationUtils2 extends com.sybelix.animation.ViewAnimationUtils2 {
}
