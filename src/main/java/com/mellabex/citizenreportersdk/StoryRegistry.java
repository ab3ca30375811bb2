/*
 * Interface fields are implicitly public static final, so both lists are shared across the whole
 * process.
 */
package com.mellabex.citizenreportersdk;

import java.util.ArrayList;

public interface StoryRegistry {
    ArrayList<StoryItem2> listeners = new ArrayList<StoryItem2>();
    ArrayList<StoryItem2> storyList = new ArrayList<StoryItem2>();
}
