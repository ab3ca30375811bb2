package com.mellabex.toicitizensdk.base;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps another RequestBody, forwarding contentLength() and contentType(), and counts the bytes writeTo writes so it can report
 * progress.
 */
public class UploadListener extends RequestBody{
    private final RequestBody delegate;
    private final ProgressCallback listener;

    public UploadListener(RequestBody delegate, ProgressCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException from the delegate is printed and reported as 0.
        return 0;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Bytes pass through CountingSink before reaching the given sink.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(bufferedSink);
        // The flush pushes any buffered bytes through CountingSink, so the last progress call
        // happens before writeTo returns.
        bufferedSink.flush();
    }

    public interface ProgressCallback {
        void onUploadProgress(long bytesWritten, long contentLength);
    }

    // reports the running total of written bytes to the listener
    final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // The running total grows per write, for example 4096 after the first write and then
            // 5096 after a 1000-byte write. The total length is asked for again on each call.
            listener.onUploadProgress(bytesWritten, UploadListener.this.contentLength());
        }
    }
}
