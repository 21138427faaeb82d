/*
 * Wraps one JSON object, given at construction and kept in a public field.
 */
package com.selraren.android.ProductDetails;

import org.json.JSONObject;

public class CircleAdapter  {

    public JSONObject json;

    public CircleAdapter(JSONObject json) {
        this.json = json;
    }

}
