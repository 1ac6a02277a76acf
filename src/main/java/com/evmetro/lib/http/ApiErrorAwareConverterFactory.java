/*
 * Wraps another converter factory so that each response body is first checked for a business
 * error. A JSON object whose primitive code field is not 200 becomes an ApiException carrying that
 * code and msg. Any other body, including non-object JSON and objects without a code, goes to the
 * delegate converter unchanged. Request and string conversion pass straight through.
 */
package com.evmetro.lib.http;

import com.evmetro.lib.http.exception.ApiException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 包装一个 Converter.Factory：应答外层的 code 不是 200 时抛出 ApiException(code, msg)
 */
public class ApiErrorAwareConverterFactory extends Converter.Factory {

    private final Converter.Factory mDelegate;

    public ApiErrorAwareConverterFactory(Converter.Factory delegate) {
        mDelegate = delegate;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mDelegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null when the delegate cannot handle the type lets Retrofit try the next
        // factory.
        final Converter<ResponseBody, ?> delegate = mDelegate.responseBodyConverter(type, annotations, retrofit);
        if (delegate == null) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A body can be read only once, so its bytes are kept and a new body is built from
                // them for the delegate.
                byte[] bytes = body.bytes();
                // Decoded as UTF-8 whatever the content type says; the text is only used for this
                // check.
                String text = new String(bytes, Charset.forName("UTF-8")).trim();
                if (text.startsWith("{")) {
                    JsonElement element = new JsonParser().parse(text);
                    if (element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        if (object.has("code") && object.get("code").isJsonPrimitive()) {
                            // getAsInt also parses a string primitive such as "500"; a non-numeric
                            // string makes it throw NumberFormatException.
                            int code = object.get("code").getAsInt();
                            if (code != BaseJsonCallback.CODE_SUCCESS) {
                                // A missing or JSON-null msg becomes null, e.g. {"code":401} gives
                                // ApiException(401, null).
                                String msg = object.has("msg") && !object.get("msg").isJsonNull()
                                        ? object.get("msg").getAsString() : null;
                                throw new ApiException(code, msg);
                            }
                        }
                    }
                }
                // A successful body, e.g. {"code":200,...}, is parsed into the requested type by
                // the delegate.
                return delegate.convert(ResponseBody.create(body.contentType(), bytes));
            }
        };
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return mDelegate.stringConverter(type, annotations, retrofit);
    }
}
