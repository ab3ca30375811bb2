/*
 * Enumerates the plug layouts: a default one and three lettered variants.
 */
package com.sybezo.reader.app.common.list;

/**
 * Layout variant of the prime nudge/blocker, from the story's alternate template ("A", "B", "C").
 */
public enum PRNudgeBlockerViewType {
    DEFAULT,
    TypeA,
    TypeB,
    TypeC
}
