/*
 * Gson exclusion strategy that skips any field whose name is also declared in some superclass of
 * the field's declaring class, searching up the whole chain. The subclass copy of a shadowed name
 * is left out, which avoids Gson's error for two fields with the same JSON name.
 */
package com.sybezo.reader.app.features.bookmark.oldbookmark;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.reflect.Field;

class OldBookmarkExclusionStrategy implements ExclusionStrategy
{

  private Field getField(Class<?> theClass, String fieldName)
  {
      try
      {
          return theClass.getDeclaredField(fieldName);
      }
      catch (Exception e)
      {
          // getDeclaredField throws when the class declares no such field, and null signals that
          // absence to the caller.
          return null;
      }
  }

  private boolean isFieldInSuperclass(Class<?> subclass, String fieldName)
  {
      Class<?> superclass = subclass.getSuperclass();
      Field field;

      while(superclass != null)
      {
          field = getField(superclass, fieldName);

          if (field != null) return true;

          superclass = superclass.getSuperclass();
      }

      return false;
  }

  @Override
  public boolean shouldSkipField(FieldAttributes f)
  {
      String fieldName = f.getName();
      Class<?> theClass = f.getDeclaringClass();

      return isFieldInSuperclass(theClass, fieldName);
  }

  @Override
  public boolean shouldSkipClass(Class<?> clazz)
  {
      // Whole classes are never excluded.
      return false;
  }

}
