/*
 * serialize and the two deserialize methods are inverses: Java object serialization, then Base64
 * DEFAULT encoding. A non-Serializable object, bad Base64 or an unknown class is printed and
 * becomes null.
 */
package com.library.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns serializable objects into Base64 text, for the DB and shared preferences, and back.
 * Every method answers null instead of throwing.
 */
public class Serializer {

	public static String serialize(Object object) {
		if (object == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			// Closing flushes the object stream's internal buffer; without it, toByteArray could
			// miss the end of the data.
			out.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object deserialize(String data) {
		// An empty string is treated like null.
		if (data == null || data.length() == 0) {
			return null;
		}
		try {
			// ObjectInputStream reads the stream header in its constructor, so text that is not
			// serialized data fails here and is caught below.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Bookmarks outlive app versions, so they are read with the local class layout even when the
	 * stored serialVersionUID differs.
	 */
	public static Object deserializeBookmark(String data) {
		if (data == null || data.length() == 0) {
			return null;
		}
		try {
			ObjectInputStream in = new DeserializerObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
