/*
 * Decodes the second dot-separated part of a token from URL-safe Base64 as UTF-8 JSON. It converts
 * that JSON into plain Java maps and lists. parseIdToken answers structural problems with an empty
 * map, while JSON errors in parseJsonMap are rethrown as TokenParseException for the caller to
 * handle. toMap and toList call each other, so nested values of any depth are converted.
 */
package auth.user;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.common.logging.Logger;

public abstract class JsonParser
{
  public static final Logger logger = new Logger("JSONParser");
  
  // Decodes the claims from the payload part of the token.
  public static Map<String, Object> parseIdToken(String idToken)
  {
    // A null or empty token fails this precondition before any splitting.
    Preconditions.checkNotEmpty(idToken);
    // For "h.p.s" the parts are h, p and s, and only p is decoded. "abc" yields one part and so
    // the empty map.
    List parts = i5.CharSplitter.on('.').split(idToken);
    if (parts.size() < 2)
    {
      logger.e("Invalid idToken ");
      return i5.EmptyMaps.emptyMap();
    }
    Map<String, Object> claims;
    try
    {
      // The second part is the payload, encoded as URL-safe Base64 without padding, as in the JWT
      // format.
      String payload = new String(Base64Utils.decodeUrlSafeNoPadding((String)parts.get(1)), "UTF-8");
      claims = parseJsonMap(payload);
      // parseJsonMap returns null for an empty payload, and that case becomes the empty map here.
      if (claims == null) {
        return i5.EmptyMaps.emptyMap();
      }
    }
    catch (UnsupportedEncodingException e)
    {
      logger.e("Unable to decode token", e);
      return i5.EmptyMaps.emptyMap();
    }
    return claims;
  }
  
  public static Map<String, Object> parseJsonMap(String json)
  {
    // Null or empty input gives null rather than an exception.
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    try
    {
      JSONObject object = new JSONObject(json);
      if (object == JSONObject.NULL) {
        return null;
      }
      return toMap(object);
    }
    catch (Exception e)
    {
      // Any failure while building or converting the object, including invalid JSON, is wrapped in
      // TokenParseException.
      throw new n7.TokenParseException(e);
    }
  }
  
  public static List<Object> toList(JSONArray array) throws JSONException
  {
    ArrayList list = new ArrayList();
    for (int i = 0; i < array.length(); i++)
    {
      Object value = array.get(i);
      if ((value instanceof JSONArray)) {
        list.add(toList((JSONArray)value));
      } else if ((value instanceof JSONObject)) {
        list.add(toMap((JSONObject)value));
      } else {
        // Numbers, booleans, strings and JSONObject.NULL are stored as they are, so a JSON null
        // appears as JSONObject.NULL, not as Java null.
        list.add(value);
      }
    }
    return list;
  }
  
  public static Map<String, Object> toMap(JSONObject object) throws JSONException
  {
    ArrayMap map = new ArrayMap();
    Iterator<String> keys = object.keys();
    while (keys.hasNext())
    {
      String key = keys.next();
      Object value = object.get(key);
      if ((value instanceof JSONArray)) {
        map.put(key, toList((JSONArray)value));
      } else if ((value instanceof JSONObject)) {
        map.put(key, toMap((JSONObject)value));
      } else {
        // The same rule as in toList: only arrays and objects are converted, and a JSON null stays
        // JSONObject.NULL.
        map.put(key, value);
      }
    }
    return map;
  }
}
