/*
 * Reports upload progress by wrapping each request body so that the bytes written to the network
 * are counted and passed to a ProgressListener. intercept rebuilds the request with the same
 * method and a ProgressRequestBody, and passes requests without a body through untouched. writeTo
 * reads the total length once, routes the inner body's output through a counting ForwardingSink,
 * and flushes the buffer at the end.
 */
package com.evmetro.lib.http.upload;

import com.evmetro.lib.http.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传进度：包装请求体，写出时回调 ProgressListener
 */
public class UploadProgressInterceptor implements Interceptor {

    private final ProgressListener mListener;

    public UploadProgressInterceptor(ProgressListener listener) {
        mListener = listener;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A request without a body, such as a GET, has nothing to count, so it goes on unchanged.
        if (request.body() == null) {
            return chain.proceed(request);
        }
        Request progressRequest = request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), mListener))
                .build();
        return chain.proceed(progressRequest);
    }

    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody mBody;
        private final ProgressListener mListener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing. It can be -1 when the length is unknown, and then done is
            // never reported as true, because the counter never goes below zero.
            final long contentLength = contentLength();
            Sink forwarding = new ForwardingSink(sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Counts the bytes as the buffered sink hands them down. For a 20000-byte body
                    // the listener sees growing running totals, and done turns true when the total
                    // reaches 20000.
                    bytesWritten += byteCount;
                    if (mListener != null) {
                        mListener.onProgressChanged(bytesWritten, contentLength, bytesWritten == contentLength);
                    }
                }
            };
            BufferedSink bufferedSink = Okio.buffer(forwarding);
            mBody.writeTo(bufferedSink);
            // Without this flush, bytes still held in the buffer would not pass through the
            // counting sink before writeTo returns, and the last progress events would be missing.
            bufferedSink.flush();
        }
    }
}
