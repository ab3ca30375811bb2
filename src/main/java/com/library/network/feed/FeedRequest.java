/*
 * Contract for an object whose execute method receives a FeedResponse.
 */
package com.library.network.feed;

public interface FeedRequest {

    void execute(FeedResponse response);

}
