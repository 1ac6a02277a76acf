/*
 * Wraps another converter factory so that a response body of zero bytes converts to null instead
 * of reaching the delegate. Any other body is read in full and passed on in a rebuilt body.
 * Request and string conversion go to the delegate unchanged.
 */
package com.evmetro.lib.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 包装一个 Converter.Factory：空应答体转换为 null，而不是解析错误
 */
public class EmptyJsonLenientConverterFactory extends Converter.Factory {

    private final Converter.Factory mDelegate;

    public EmptyJsonLenientConverterFactory(Converter.Factory delegate) {
        mDelegate = delegate;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mDelegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = mDelegate.responseBodyConverter(type, annotations, retrofit);
        // Null tells Retrofit that this factory does not handle the type.
        if (delegate == null) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                byte[] bytes = body.bytes();
                // Only a body of zero length counts as empty; a body of whitespace still goes to
                // the delegate.
                if (bytes.length == 0) {
                    return null;
                }
                // The original body was consumed by bytes(), so the delegate gets a copy with the
                // same content type.
                return delegate.convert(ResponseBody.create(body.contentType(), bytes));
            }
        };
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return mDelegate.stringConverter(type, annotations, retrofit);
    }
}
