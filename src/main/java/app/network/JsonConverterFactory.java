/*
 * Lets Retrofit send and receive org.json JSONObject values. Request bodies are the object's text
 * sent as text/plain, and response bodies are parsed into a JSONObject. For any other type, both
 * methods return null, which tells Retrofit to try the next converter factory.
 */
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    public JsonConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        if (JSONObject.class.equals(type)) {
            return new Converter<JSONObject, RequestBody>() {
                @Override
                public RequestBody convert(JSONObject jsonObject) {
                    // JSONObject.toString gives compact JSON text, so the body content is JSON
                    // even though its media type says text/plain.
                    return RequestBody.create(getMediaType(), jsonObject.toString());
                }
            };

        }

        return null;
    }

    public static MediaType getMediaType() {
        return MEDIA_TYPE;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        if (JSONObject.class.equals(type)) {
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody responseBody) {

                    // If the body cannot be read or parsed, such as an HTML error page, this empty
                    // object stays in place; the exception is only printed, so callers get an
                    // empty JSONObject instead of a failure.
                    JSONObject responseObject = new JSONObject();

                    try {
                        responseObject = new JSONObject(responseBody.string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return responseObject;

                }
            };

        }
        return null;
    }
}
