package com.seldelix.gatewayimpl;

import android.content.Context;

import com.google.android.gms.common.util.IOUtils;
import com.squareup.tape.QueueFile;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Persistent FIFO of byte-array events in a tape QueueFile; size is a cached count kept beside the
 * file, not read from it on each call.
 */
public class EventQueue implements app.api.contracts.EventQueue, app.api.contracts.EventQueueStore {
    private final Context context;
    private QueueFile queueFile;
    private int size;
    private final String fileName;

    public EventQueue(Context context) {
        this(context, "profileQueue");
    }

    protected EventQueue(Context context, String fileName) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
        this.fileName = fileName;

        try {
            this.queueFile = new QueueFile(getQueueFile());
            size = queueFile.size();
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable queue file is deleted and recreated, dropping stored events.
            resetQueue();
        }
    }

    private File getQueueDir() {
        Object context = this.context.getDir("SeldeLix", 0);
        Intrinsics.checkExpressionValueIsNotNull(context, "context.getDir(\"SeldeLix\", Context.MODE_PRIVATE)");
        return (File) context;
    }

    private File getQueueFile() {
        return new File(getQueueDir(), fileName);
    }

    private void deleteQueueFile() {
        File file = getQueueFile();
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes the file and starts empty; if recreation also fails, the IOException is rethrown
     * unchecked.
     */
    private void resetQueue() {
        try {
            deleteQueueFile();
            queueFile = new QueueFile(getQueueFile());
            size = 0;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private void removeFirst() throws IOException {
        this.queueFile.remove();
        size--;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(byte[] byteArray) {
        Intrinsics.checkParameterIsNotNull(byteArray, "byteArray");
        try {
            // The counter is raised before the write; a failed write resets the queue, which sets
            // size back to 0.
            size++;
            this.queueFile.add(byteArray);
        } catch (IOException e) {
            e.printStackTrace();
            resetQueue();
        }
    }

    @Override
    public void remove(int sizeToBeRemoved) {
        // Removes exactly sizeToBeRemoved head entries, e.g. 3 removes the three oldest; zero or
        // negative does nothing. An I/O failure part-way clears the whole queue.
        if(sizeToBeRemoved > 0) {
			int i = 1;
			if (i <= sizeToBeRemoved) {
				try {

					while(true) {
						removeFirst();
						if (i == sizeToBeRemoved) {
							break;
						}

						++i;
					}
				} catch (IOException e) {
					e.printStackTrace();
					resetQueue();
				}
			}
		}
    }

    /**
     * Reads every entry without removing it; remove must be called after a successful upload. size
     * is recounted from entries read.
     */
    @Override
    public ArrayList<byte[]> drain() {
        this.size = 0;

        final ArrayList list = new ArrayList();

        try {
			QueueFile queue = this.queueFile;

			if (queue != null) {
				queue.forEach(new QueueFile.ElementReader() {
					@Override
					public final void read(InputStream inStream, int length) throws IOException {
						addEntry(list, inStream);
					}
				});
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("queueFile");
			}

        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure partial results are dropped and the queue is reset, so an empty
            // list is returned.
            list.clear();
            resetQueue();
        }


        return list;
    }

    private final void addEntry(ArrayList<byte[]> list, InputStream inStream) throws IOException {
        size++;
        list.add(IOUtils.toByteArray(inStream));
    }
}
