package app.route;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Retrofit converter factory that handles only String bodies. Requests are sent as text/plain, and
 * responses are read whole into a String. Returning null for any other type lets the next
 * registered factory handle it.
 */
public class TextConverterFactory extends ff.h_2.a_2 {

    public static final ne.x_2 textPlain = ne.x_2.g("text/plain");

    public static ne.x_2 getTextPlain() {
        return textPlain;
    }

    @Override
    public ff.h_2 requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, ff.g0_2 retrofit) {
        if (String.class.equals(type)) {
            return new ff.h_2() {
                // The media type is built once in the static field and shared by every request
                // body.
                public ne.c0_2 toBody(String value) {
                    return ne.c0_2.d(getTextPlain(), value);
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
    public ff.h_2 responseBodyConverter(Type type, Annotation[] annotations, ff.g0_2 retrofit) {
        if (String.class.equals(type)) {
            return new ff.h_2() {
                public String fromBody(ne.e0_2 body) throws IOException {
                    return body.n();
                }

                @Override
                public Object convert(Object value) throws IOException {
                    return fromBody((ne.e0_2) value);
                }
            };
        }
        return null;
    }
}
