/*
 * Wraps another OkHttp RequestBody so that its bytes pass through CountingSink on their way to the
 * network sink. After every write it reports the running byte count and the delegate's length to a
 * ProgressListener. The content type and length are taken from the delegate.
 */
package com.mellabex.media;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressListener  listener;

    public interface  ProgressListener{
        void onProgress(long current, long total);
    }

    final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Runs on the writing thread. For example, a 10000-byte body written as 8192 then 1808
            // bytes reports (8192, 10000) and then (10000, 10000).
            listener.onProgress(bytesWritten, contentLength());
        }

    }

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener){
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength(){
        long contentLength = 0;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    public MediaType contentType(){
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink;

        //write delegate into bufferedSink
        bufferedSink = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(bufferedSink);

        //finish writing delegate
        bufferedSink.flush();
    }
}
