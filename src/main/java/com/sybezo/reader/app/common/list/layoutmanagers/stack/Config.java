/*
 * Plain mutable settings that StackLayoutManager reads directly on each layout pass, so a change
 * takes effect at the next fill.
 */
package com.sybezo.reader.app.common.list.layoutmanagers.stack;

/**
 * Settings of a StackLayoutManager.
 */
public class Config {
    /** Scale of the card right behind the front card. */
    public float secondaryScale = 0.8f;
    /** How much each further card shrinks, relative to the first step. */
    public float scaleRatio = 0.4f;
    /** Cards drawn at most, front card included. */
    public int maxStackCount = 3;
    /** Position shown in front before the user swipes. */
    public int initialStackCount;
    /** Pixels by which each card behind peeks out. */
    public int space;
    /**
     * LEFT mirrors every offset so that the stack peeks out on the left.
     */
    public Align align = Align.RIGHT;
}
