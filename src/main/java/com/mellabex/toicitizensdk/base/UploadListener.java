package com.mellabex.toicitizensdk.base;

import java.io.IOException;

import k.b0;
import k.v;

import l.c_2;
import l.d_2;
import l.g_2;
import l.l_2;
import l.s;

/**
 * Wraps another b0, forwarding a() and b(), and counts the bytes h writes so it can report
 * progress.
 */
public class UploadListener extends b0{
    private final b0 delegate;
    private final ProgressListener listener;

    public UploadListener(b0 delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long a() {
        try {
            return delegate.a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException from the delegate is printed and reported as 0.
        return 0;
    }

    @Override
    public v b() {
        return delegate.b();
    }

    @Override
    public void h(d_2 sink) throws IOException {
        // Bytes pass through CountingSink before reaching the given sink.
        d_2 bufferedSink = l_2.c(new CountingSink(sink));
        delegate.h(bufferedSink);
        // The flush pushes any buffered bytes through CountingSink, so the last progress call
        // happens before h returns.
        bufferedSink.flush();
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    // reports the running total of written bytes to the listener
    final class CountingSink extends g_2 {
        private long bytesWritten = 0;

        public CountingSink(s delegate) {
            super(delegate);
        }

        @Override
        public void h(c_2 source, long byteCount) throws IOException {
            super.h(source, byteCount);
            bytesWritten += byteCount;
            // The running total grows per write, for example 4096 after the first write and then
            // 5096 after a 1000-byte write. The total length is asked for again on each call.
            listener.onProgress(bytesWritten, UploadListener.this.a());
        }
    }
}
