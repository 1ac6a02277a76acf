/*
 * Reports download progress by wrapping each response body so that every read from it is counted
 * and passed to a ProgressListener. intercept lets the request proceed, then swaps the body for a
 * ProgressResponseBody that takes its content type and length from the original body. Counting is
 * lazy: nothing is reported until the caller reads the body through source(). That buffered source
 * is cached, so every read shares one running total.
 */
package com.evmetro.lib.http.download;

import com.evmetro.lib.http.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度：包装应答体，读取时回调 ProgressListener
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final ProgressListener mListener;

    public DownloadProgressInterceptor(ProgressListener listener) {
        mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Responses without a body are returned unchanged, since there is nothing to forward reads
        // to.
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), mListener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody mBody;
        private final ProgressListener mListener;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and then reused; wrapping again would start a new counter and restart the
            // progress at zero.
            if (mSource == null) {
                mSource = Okio.buffer(source(mBody.source()));
            }
            return mSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which must not be added to the total;
                    // after 500 bytes, a -1 read keeps the total at 500 and reports done as true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (mListener != null) {
                        // contentLength() returns -1 when the length is unknown, so listeners must
                        // not assume a positive total.
                        mListener.onProgressChanged(totalBytesRead, contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
