package com.mellabex.citizenreportersdk;

import java.util.ArrayList;

public interface StoryRegistry {
    ArrayList<StoryItem2> tagListeners = new ArrayList<StoryItem2>();
    ArrayList<StoryItem2> actionListeners = new ArrayList<StoryItem2>();
}
