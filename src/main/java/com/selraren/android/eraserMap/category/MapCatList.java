/*
 * Serializable holder so a list of category names can ride in an intent extra; the list starts
 * empty rather than null.
 */
package com.selraren.android.eraserMap.category;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The category list a search screen hands back to the map ("maplist" extra).
 */
public class MapCatList implements Serializable {
    public ArrayList<String> categories = new ArrayList<>();
}
