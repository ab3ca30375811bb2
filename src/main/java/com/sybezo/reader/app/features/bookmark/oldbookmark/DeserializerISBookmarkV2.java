/*
 * Deserializes Java-serialized bookmark objects and redirects old model classes to their copies in
 * the bookmark_v2 package. For each class descriptor in the stream, the names of the news-feed,
 * movie-review-feed, photo-feed and feed model classes are rewritten to that package. The local
 * descriptor is then used whenever the name changed or the serialVersionUID differs, so the stored
 * bytes load into the current local class.
 */
package com.sybezo.reader.app.features.bookmark.oldbookmark;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

class DeserializerISBookmarkV2 extends ObjectInputStream
{

  public DeserializerISBookmarkV2(InputStream in) throws IOException
  {
    super(in);
  }


  /**
   * Swaps the stream's descriptor for the local one when the class resolves and the
   * serialVersionUIDs or class names differ; otherwise the stream descriptor is used as is.
   */
  protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException
  {
    ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();

    try
    {
      String className = resultClassDescriptor.getName();

        // The contains checks also match nested class names, so
        // com.sybezo.reader.model.NewsFeed$NewsFeedItem becomes
        // com.sybezo.reader.model.bookmark_v2.NewsFeed$NewsFeedItem.
        if(className.contains("NewsFeedItem")||className.contains("NewsFeed") ||
                className.contains("MovieReviewFeed") ||  className.contains("MovieReviewFeedItem") ||
                className.equalsIgnoreCase("com.sybezo.reader.model.PhotoFeed") || className.equalsIgnoreCase("com.sybezo.reader.model.Feed"))
        {
            className = resultClassDescriptor.getName().replace("com.sybezo.reader.model", "com.sybezo.reader.model.bookmark_v2");
        }

        Class localClass = Class.forName(className);

      ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);


      // ObjectStreamClass.lookup returns null for a class that is not Serializable, and the stream
      // descriptor is then kept.
      if (localClassDescriptor != null)
      {

        long localSUID = localClassDescriptor.getSerialVersionUID();
        long streamSUID = resultClassDescriptor.getSerialVersionUID();


        if (streamSUID != localSUID || !className.equals(resultClassDescriptor.getName())) resultClassDescriptor = localClassDescriptor;
      }
    } catch (ClassNotFoundException e)
    {
      // If the class cannot be loaded under either name, the stream descriptor goes back
      // unchanged.
      return resultClassDescriptor;
    }

    return resultClassDescriptor;
  }

  protected Object readObjectOverride()
  {
    Object object = null;
    try
    {
      object = super.readObjectOverride();
    } catch (IOException e)
    {
      e.printStackTrace();
    } catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }


    return object;
  }

}
