/*
 * Names the side of the front card on which the cards behind it show.
 */
package com.sybezo.reader.app.common.list.layoutmanagers.stack;

/**
 * Side of the front card on which the cards behind it peek out.
 */
public enum Align {
    LEFT,
    RIGHT
}
