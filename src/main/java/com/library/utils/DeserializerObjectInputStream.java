/*
 * Reads Java-serialized objects while tolerating version differences: for each class descriptor
 * read from the stream, if a matching local class exists and its serialVersionUID differs, the
 * local class's descriptor is returned in place of the stream's.
 */
package com.library.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class DeserializerObjectInputStream extends ObjectInputStream{

    public DeserializerObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();

        Class localClass;

        try {
            localClass = Class.forName(resultClassDescriptor.getName());
        } catch (ClassNotFoundException e) {
            // The class is not available locally, so the stream's descriptor is passed on
            // unchanged and resolution follows the normal path.
            return resultClassDescriptor;
        }

        ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);

        // lookup gives null for a class that is not serializable, in which case the stream's
        // descriptor is kept.
        if (localClassDescriptor != null) {
            final long localSUID = localClassDescriptor.getSerialVersionUID();
            final long streamSUID = resultClassDescriptor.getSerialVersionUID();
            if (streamSUID != localSUID) {

                Exception exception = new InvalidClassException("Overriding serialized class version mismatch: " +
                        "local serialVersionUID = " + localSUID + " " +
                        "stream serialVersionUID = " + streamSUID);

                // Returning the local descriptor lets reading go on against the local class's
                // layout instead of stopping on the mismatched version ID.
                resultClassDescriptor = localClassDescriptor;
            }

        }

        return resultClassDescriptor;

    }
}
