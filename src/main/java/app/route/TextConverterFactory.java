/*
 * Lets Retrofit send String parameters as text/plain request bodies and read String return values
 * as the raw response body. Both methods return null for any other type, so Retrofit moves on to
 * the next registered converter factory.
 */
package app.route;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class TextConverterFactory extends Converter.Factory {

    public static final MediaType textPlain = MediaType.get("text/plain");

    public static MediaType getTextPlain() {
        return textPlain;
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter() {
                public RequestBody toBody(String value) {
                    // Without a charset in the media type, OkHttp encodes the string as UTF-8.
                    return RequestBody.create(getTextPlain(), value);
                }

                @Override
                public Object convert(Object value) {
                    return toBody((String) value);
                }
            };
        }
        return null;
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter() {
                public String fromBody(ResponseBody body) throws IOException {
                    // Reads the whole body into memory as one string, so very large responses are
                    // held in full.
                    return body.string();
                }

                @Override
                public Object convert(Object value) throws IOException {
                    return fromBody((ResponseBody) value);
                }
            };
        }
        return null;
    }
}
