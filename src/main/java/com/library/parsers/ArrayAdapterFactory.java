/*
 * Gson asks this factory about every type; for list types it wraps Gson's normal list adapter. On
 * reading, the wrapper peeks at the next token and either delegates or reads one element with the
 * element adapter. Writing always goes through the normal list adapter, so output is always a JSON
 * array.
 */
package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Feeds send a list with a single entry as that entry alone; such a value is read into a list
 * of one for every List field.
 */
public class ArrayAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Null tells Gson to try its other factories for any type that is not a List.
        if (!List.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        Type type = typeToken.getType();
        // A raw List has no type argument, so its lone element is read as a plain Object. A
        // List<Tag> reads a Tag.
        Type elementType = Object.class;
        if (type instanceof ParameterizedType) {
            elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        // getDelegateAdapter skips this factory, which yields Gson's own list adapter instead of
        // recursing back into create.
        TypeAdapter<T> listAdapter = gson.getDelegateAdapter(this, typeToken);
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        return (TypeAdapter<T>) new ArrayAdapter<>(listAdapter, elementAdapter);
    }

    private static class ArrayAdapter<T, E> extends TypeAdapter<T> {
        private final TypeAdapter<T> listAdapter;
        private final TypeAdapter<E> elementAdapter;

        ArrayAdapter(TypeAdapter<T> listAdapter, TypeAdapter<E> elementAdapter) {
            this.listAdapter = listAdapter;
            this.elementAdapter = elementAdapter;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            listAdapter.write(out, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // Example: "tags": [{"id":1}] and "tags": null go to the list adapter, while "tags":
            // {"id":1} becomes a one-entry list.
            if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.NULL) {
                return listAdapter.read(in);
            }
            List<E> list = new ArrayList<>();
            list.add(elementAdapter.read(in));
            return (T) list;
        }
    }
}
