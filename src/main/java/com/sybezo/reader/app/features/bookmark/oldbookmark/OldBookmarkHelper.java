/*
 * Migrates bookmarks saved in older formats to current model objects through a BookmarkManager.
 * handleOldBookmarkSync runs three passes in a fixed order. First, JSON rows are re-parsed by
 * their stored type. Next, each raw bookmark string is decoded to bytes and read as a v3
 * serialized object. Finally, strings that failed the v3 read are retried as v2 objects. The v3
 * pass fills hsFirstPassFailed and the v2 pass reads it, so the v3 pass must run first.
 */
package com.sybezo.reader.app.features.bookmark.oldbookmark;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.basemodels.BusinessObject;
import com.library.db.managers.BookmarkManager;
import com.library.db.tables.BookMarkTable;
import com.library.parsers.ArrayAdapterFactory;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MovieReviews;
import com.sybezo.reader.model.MovieStoryDetailItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.StoryFeedItems;
import com.sybezo.reader.model.bookmark_v2.MovieReviewFeed;
import com.sybezo.reader.model.bookmark_v2.NewsFeed;
import com.sybezo.reader.model.bookmark_v2.PhotoFeed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;

public class OldBookmarkHelper
{

  /**
   * Holds encoded strings whose v3 read threw, for the v2 pass to retry. It is never cleared, so
   * it accumulates across calls on the same instance.
   */
  private HashSet<String> hsFirstPassFailed = null;
  private final Gson mGson;

  public OldBookmarkHelper()
  {
    hsFirstPassFailed = new HashSet<String>();
    // Leaves out static and protected fields both when writing and reading.
    // OldBookmarkExclusionStrategy applies only when serializing, and it removes shadowed
    // superclass-named fields from the JSON written for old objects.
    mGson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.PROTECTED).registerTypeAdapterFactory(new ArrayAdapterFactory()).addSerializationExclusionStrategy(new OldBookmarkExclusionStrategy()).create();
  }


  /**
   * Each byte is two chars from 'a' to 'p', high nibble first, e.g. "bc" -> (1<<4)+2 = 0x12. The
   * last char of an odd length is left out.
   */
  private static byte[] decodeBytes(final String encodedBytes)
  {
    // Integer division sizes the array; for example, 5 chars give 2 bytes, matching the pairs the
    // loop fills.
    final byte[] bytes = new byte[encodedBytes.length() / 2];


    // i advances two chars per byte inside the body, and the i + 1 bound stops the loop before an
    // unpaired char.
    for (int i = 0, bytesIndex = 0; i + 1 < encodedBytes.length(); bytesIndex++)
    {
      bytes[bytesIndex] = (byte) ((encodedBytes.charAt(i++) - 'a') << 4);
      bytes[bytesIndex] += (byte) (encodedBytes.charAt(i++) - 'a');
    }


    return bytes;
  }

  /**
   * Returns null for null or empty input and for any I/O, class-not-found or cast failure, and the
   * stream is closed in finally. Class descriptors are remapped to bookmark_v2 by
   * DeserializerISBookmarkV2.
   */
  private Object deserializeBookmarkV2(final String parsedData)
  {
    if(parsedData == null || parsedData.length() == 0)
    {
      return null;
    }

    final byte[] serializedBytes = decodeBytes(parsedData);
    ByteArrayInputStream byteArrayInputStream = null;
    ObjectInputStream deserializerIS = null;
    Object deserializedObject = null;
    try
    {
      byteArrayInputStream = new ByteArrayInputStream(serializedBytes);
      deserializerIS = new DeserializerISBookmarkV2(byteArrayInputStream);
      deserializedObject = deserializerIS.readObject();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (ClassCastException e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (deserializerIS != null)
        {
          deserializerIS.close();
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return deserializedObject;
  }

  /**
   * Reads the same way as the v2 version but through DeserializerISBookmarkV3. A non-empty string
   * whose read throws is added to hsFirstPassFailed, while null or empty input is not. Runtime
   * exceptions other than ClassCastException propagate.
   */
  private Object deserializeBookmarkV3(final String parsedData)
  {
    if(parsedData == null || parsedData.length() == 0)
    {
      return null;
    }

    final byte[] serializedBytes = decodeBytes(parsedData);
    ByteArrayInputStream byteArrayInputStream = null;
    ObjectInputStream deserializerIS = null;
    Object deserializedObject = null;
    try
    {
      byteArrayInputStream = new ByteArrayInputStream(serializedBytes);
      deserializerIS = new DeserializerISBookmarkV3(byteArrayInputStream);
      deserializedObject = deserializerIS.readObject();
    }
    catch (IOException e)
    {
      // kept for a second attempt as a v2 bookmark
      hsFirstPassFailed.add(parsedData);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
      hsFirstPassFailed.add(parsedData);
    }
    catch (ClassCastException e)
    {
      e.printStackTrace();
      hsFirstPassFailed.add(parsedData);
    }
    finally
    {
      try
      {
        if (deserializerIS != null)
        {
          deserializerIS.close();
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return deserializedObject;
  }


  /**
   * Converts by a JSON round trip. mGson writes the old item without static, protected or shadowed
   * fields, and only fields whose serialized names match MovieReview's are read back.
   */
  private BusinessObject getMovieReviewItemFromV2(final BusinessObject oldBusinessObject)
  {
    String jsonFrom = mGson.toJson(oldBusinessObject);
    MovieReviews.MovieReview movieReview = mGson.fromJson(jsonFrom,MovieReviews.MovieReview.class);

    return (BusinessObject) movieReview;
  }

  /**
   * Unlike the v2 path, the old object is written by a default Gson, so its protected fields reach
   * the JSON; mGson still skips protected fields of MovieReview when reading.
   */
  private BusinessObject getMovieReviewItemFromV3(final BusinessObject oldBusinessObject)
  {
    String jsonFrom = new Gson().toJson(oldBusinessObject);
    MovieReviews.MovieReview movieReview = mGson.fromJson(jsonFrom,MovieReviews.MovieReview.class);
    return (BusinessObject) movieReview;
  }


  /**
   * Picks the converter by runtime type. Any other type yields null, which makes
   * trySyncV2BookMarks leave that bookmark as it is.
   */
  private BusinessObject getNewBusinessObjectFromV2(final BusinessObject oldBusinessObject)
  {
    BusinessObject newBusinessObject = null;

    if (oldBusinessObject instanceof MovieReviewFeed.MovieReviewFeedItem)
    {
      newBusinessObject = getMovieReviewItemFromV2(oldBusinessObject);
    }
    else if (oldBusinessObject instanceof NewsFeed.NewsFeedItem)
    {
      newBusinessObject = getNewNewsItemFromV2(oldBusinessObject);
    }
    else if (oldBusinessObject instanceof PhotoFeed)
    {
      newBusinessObject = getNewPhotoItemFromV2(oldBusinessObject);
    }

    return newBusinessObject;
  }

  /**
   * Only v3 movie-review and news items are converted. Anything else yields null and is skipped by
   * trySyncV3BookMarks.
   */
  private BusinessObject getNewBusinessObjectFromV3(final BusinessObject oldBusinessObject)
  {
    BusinessObject newBusinessObject = null;

    if (oldBusinessObject instanceof com.sybezo.reader.model.bookmark_v3.MovieReviewFeed.MovieReviewFeedItem)
    {
      newBusinessObject = getMovieReviewItemFromV3(oldBusinessObject);
    }
    else if (oldBusinessObject instanceof com.sybezo.reader.model.bookmark_v3.NewsFeed.NewsFeedItem)
    {
      newBusinessObject = getNewNewsItemFromV3(oldBusinessObject);
    }

    return newBusinessObject;
  }

  /**
   * Copies only the headline, id and web URL into a fresh NewsItem, and every other field keeps
   * its default.
   */
  private BusinessObject getNewNewsItemFromV2(final BusinessObject oldBusinessObject)
  {
    ListItem newsItem = new NewsItems.NewsItem();
    NewsFeed.NewsFeedItem theOldNewsItem = (NewsFeed.NewsFeedItem) oldBusinessObject;

    newsItem.setHeadLine(theOldNewsItem.getHeadLine());
    newsItem.setId(theOldNewsItem.getId());
    newsItem.setWebUrl(theOldNewsItem.getWebURL());
    return newsItem;
  }

  /**
   * Starts from a JSON round trip like the movie-review path, then sets three fields directly on
   * the result.
   */
  private BusinessObject getNewNewsItemFromV3(final BusinessObject oldBusinessObject)
  {
    String jsonFrom = new Gson().toJson(oldBusinessObject);
    NewsItems.NewsItem newsItem = mGson.fromJson(jsonFrom, NewsItems.NewsItem.class);
    // The v3 JSON names ("NewsItemId", "HeadLine") are not the new model's, so these are carried
    // over as from a v2 item.
    com.sybezo.reader.model.bookmark_v3.NewsFeed.NewsFeedItem theOldNewsItem = (com.sybezo.reader.model.bookmark_v3.NewsFeed.NewsFeedItem) oldBusinessObject;
    newsItem.setHeadLine(theOldNewsItem.getHeadLine());
    newsItem.setId(theOldNewsItem.getId());
    newsItem.setWebUrl(theOldNewsItem.getWebURL());
    return newsItem;
  }

  private BusinessObject getNewPhotoItemFromV2(final BusinessObject oldBusinessObject)
  {
    ShowCaseItems newsItemPhoto = new ShowCaseItems();
    // ShowCaseItem is an inner class, so the ShowCaseItems object above serves as its enclosing
    // instance.
    ShowCaseItems.ShowCaseItem sci = newsItemPhoto.new ShowCaseItem();
    PhotoFeed theOldItem = (PhotoFeed) oldBusinessObject;

    sci.setId(theOldItem.getId());
    sci.setHeadLine(theOldItem.getHeadLine());
    sci.setCaption(theOldItem.getCaption());
    sci.setWebUrl(theOldItem.getWebUrl());

    return sci;
  }

  /**
   * Retries every string the v3 pass could not read. A string that still yields null, or a type
   * with no v2 conversion, is left alone.
   */
  private void trySyncV2BookMarks(BookmarkManager bookMarkManager)
  {
    Object oldBookMark = null;
    for(String data : hsFirstPassFailed)
    {
        oldBookMark = deserializeBookmarkV2(data);

        if(oldBookMark ==null)
          continue;

        BusinessObject oldBusinessObject = (BusinessObject)oldBookMark;

        BusinessObject newBusinessObject = getNewBusinessObjectFromV2(oldBusinessObject);
        if(newBusinessObject == null)
          continue;

        // Deletion happens only after conversion produced an object, and the new entry is then
        // added under a type chosen from its class.
        bookMarkManager.deleteBookmark(oldBusinessObject);

        // The stored type follows the new object's class: NewsItem maps to NEWS, MovieReview to
        // MOVIEW_REVIEW, and ShowCaseItem to PHOTO.
        if (newBusinessObject instanceof NewsItems.NewsItem)
        {
          bookMarkManager.addBookmark(newBusinessObject, BookmarkManager.BusinessObjectType.NEWS);
        }
        else if (newBusinessObject instanceof MovieReviews.MovieReview)
        {
          bookMarkManager.addBookmark(newBusinessObject, BookmarkManager.BusinessObjectType.MOVIEW_REVIEW);
        }
        else if (newBusinessObject instanceof ShowCaseItems.ShowCaseItem)
        {
          bookMarkManager.addBookmark(newBusinessObject, BookmarkManager.BusinessObjectType.PHOTO);
        }
    }
  }

  /**
   * Reads every raw bookmark string as a v3 object. A string whose read throws is queued in
   * hsFirstPassFailed, while one that reads but has no v3 conversion is neither converted nor
   * queued.
   */
  private void trySyncV3BookMarks(BookmarkManager bookMarkManager)
  {
    ArrayList<String> rawBookmarks = bookMarkManager.getRawBookmarkList();
    Object oldBookMark = null;
    for(String data : rawBookmarks)
    {
      oldBookMark = deserializeBookmarkV3(data);

      if(oldBookMark ==null)
        continue;

      BusinessObject oldBusinessObject = (BusinessObject)oldBookMark;

      BusinessObject newBusinessObject = getNewBusinessObjectFromV3(oldBusinessObject);
      if(newBusinessObject == null)
        continue;

      bookMarkManager.deleteBookmark(oldBusinessObject);

      if(newBusinessObject instanceof NewsItems.NewsItem)
      {
        bookMarkManager.addBookmark(newBusinessObject, BookmarkManager.BusinessObjectType.NEWS);
      }
      else if(newBusinessObject instanceof MovieReviews.MovieReview)
      {
        bookMarkManager.addBookmark(newBusinessObject, BookmarkManager.BusinessObjectType.MOVIEW_REVIEW);
      }
      else if(newBusinessObject instanceof ShowCaseItems.ShowCaseItem)
      {
        bookMarkManager.addBookmark(newBusinessObject, BookmarkManager.BusinessObjectType.PHOTO);
      }
    }
  }

  /**
   * Re-parses JSON bookmark rows into current model classes chosen by the stored type, and does so
   * once. It returns at once when BookmarkUtil reports the v5 update as done, and it sets the
   * "bookmark_updated_v5" preference when finished.
   */
  private void trySyncV4BookMarks(BookmarkManager bookMarkManager)
  {
    if(BookmarkUtil.oldBookMarksUpdatedToV5())
      return;

    ArrayList<BookMarkTable> bookMarkWrapperList = bookMarkManager.getBookMarkObjects();
    // With no rows there is nothing to convert, so the flag is set without sending the broadcast.
    if(bookMarkWrapperList == null || bookMarkWrapperList.size() == 0)
    {
      TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(),
              "bookmark_updated_v5",true);
      return;
    }

    for(BookMarkTable wrapper : bookMarkWrapperList)
    {
      if(wrapper == null)
        continue;

      String data = wrapper.getBookMarkString();
      String bookMarkType = wrapper.getBookMarkType();
      if(data == null ||bookMarkType == null)
        continue;

      // The type is stored as the text of a BusinessObjectType ordinal, and rows whose ordinal
      // matches none of the four branches stay untouched. A non-numeric value throws here, outside
      // any try, which ends the pass before the flag is written.
      int bookMarkTypeInt = Integer.parseInt(bookMarkType);
      if(bookMarkTypeInt ==  BookmarkManager.BusinessObjectType.MOVIEW_REVIEW.ordinal())
      {
       try {
           // The row is deleted by id before parsing. If fromJson or addBookmark then throws, the
           // exception is only logged and nothing is re-added for that row.
           bookMarkManager.deleteBookmark(wrapper.getBookMarkId());

           // Movie-review rows are read as MovieStoryDetailItem and re-added under the same type.
           MovieStoryDetailItems.MovieStoryDetailItem movieStoryDetailItem = mGson.fromJson(data, MovieStoryDetailItems.MovieStoryDetailItem.class);
           bookMarkManager.addBookmark((BusinessObject) movieStoryDetailItem, BookmarkManager.BusinessObjectType.MOVIEW_REVIEW);
       }catch(Exception exception){
           ToiCrashlyticsUtil.logException(exception);
       }
      }
      else if(bookMarkTypeInt ==  BookmarkManager.BusinessObjectType.NEWS.ordinal())
      {
        try {
            bookMarkManager.deleteBookmark(wrapper.getBookMarkId());
            StoryFeedItems.StoryFeedItem storyFeedItems = mGson.fromJson(data, StoryFeedItems.StoryFeedItem.class);
            bookMarkManager.addBookmark((BusinessObject) storyFeedItems, BookmarkManager.BusinessObjectType.NEWS);
        }catch(Exception exception){
            ToiCrashlyticsUtil.logException(exception);
        }
      }
      else if(bookMarkTypeInt ==  BookmarkManager.BusinessObjectType.PHOTO_STORY.ordinal())
      {
        try {
            bookMarkManager.deleteBookmark(wrapper.getBookMarkId());
            // PHOTO_STORY rows become ShowCaseItems.HeadItems, while PHOTO rows below become
            // ShowCaseItem.
            ShowCaseItems.HeadItems headItem = mGson.fromJson(data, ShowCaseItems.HeadItems.class);
            bookMarkManager.addBookmark((BusinessObject) headItem,BookmarkManager.BusinessObjectType.PHOTO_STORY);
        }catch(Exception exception){
            ToiCrashlyticsUtil.logException(exception);
        }
      }
      else if(bookMarkTypeInt ==  BookmarkManager.BusinessObjectType.PHOTO.ordinal())
      {
        try {
            bookMarkManager.deleteBookmark(wrapper.getBookMarkId());
            ShowCaseItems.ShowCaseItem showCaseItem = mGson.fromJson(data, ShowCaseItems.ShowCaseItem.class);
            bookMarkManager.addBookmark((BusinessObject) showCaseItem, BookmarkManager.BusinessObjectType.PHOTO);
        }catch(Exception exception){
            ToiCrashlyticsUtil.logException(exception);
        }
      }
    }
    // This is reached after every row was tried, failed ones included. The local broadcast uses
    // the preference key as its action, so in-process receivers registered for it are notified.
    TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(),"bookmark_updated_v5",true);
    LocalBroadcastManager.getInstance(TOIApplication.getAppContext()).sendBroadcast(
            new Intent("bookmark_updated_v5"));
  }



  /**
   * Runs the JSON pass first, then v3, then v2. The v2 pass depends on the strings the v3 pass has
   * just queued.
   */
  public void handleOldBookmarkSync(BookmarkManager bookMarkManager)
  {
    trySyncV4BookMarks(bookMarkManager);
    trySyncV3BookMarks(bookMarkManager);
    trySyncV2BookMarks(bookMarkManager);

  }

}
