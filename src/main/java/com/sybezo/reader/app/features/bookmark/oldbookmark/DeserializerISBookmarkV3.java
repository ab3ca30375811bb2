/*
 * Deserializes Java-serialized bookmark objects in the same way as the v2 reader, but redirects
 * old model classes to the bookmark_v3 package. Photo-feed classes are not in its match list, so
 * their descriptors keep the stream name. When the class loads, the local descriptor replaces the
 * stream one if the name was rewritten or the serialVersionUIDs differ.
 */
package com.sybezo.reader.app.features.bookmark.oldbookmark;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

class DeserializerISBookmarkV3 extends ObjectInputStream
{

  public DeserializerISBookmarkV3(InputStream in) throws IOException
  {
    super(in);
  }


  protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException
  {
    ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();

    try
    {
      String className = resultClassDescriptor.getName();
        // Plain com.sybezo.reader.model.Feed is matched exactly, ignoring case, and the others by
        // substring. For example, ...model.MovieReviewFeed$MovieReviewFeedItem maps to
        // ...model.bookmark_v3.MovieReviewFeed$MovieReviewFeedItem.
        if(className.contains("NewsFeedItem")||className.contains("NewsFeed") ||
                className.contains("MovieReviewFeed") ||  className.contains("MovieReviewFeedItem") ||
                className.equalsIgnoreCase("com.sybezo.reader.model.Feed"))
        {
            className = resultClassDescriptor.getName().replace("com.sybezo.reader.model", "com.sybezo.reader.model.bookmark_v3");
        }

        Class localClass = Class.forName(className);

      ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);


      if (localClassDescriptor != null)
      {

        long localSUID = localClassDescriptor.getSerialVersionUID();
        long streamSUID = resultClassDescriptor.getSerialVersionUID();


        // With the swap, fields are read by the local class layout, and the descriptor's UID
        // equals the local one, so no version mismatch arises.
        if (streamSUID != localSUID || !className.equals(resultClassDescriptor.getName())) resultClassDescriptor = localClassDescriptor;
      }
    } catch (ClassNotFoundException e)
    {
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
