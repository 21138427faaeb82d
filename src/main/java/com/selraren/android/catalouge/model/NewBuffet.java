package com.selraren.android.catalouge.model;

import java.io.Serializable;

/**
 * One entry of the "Buffet_slider" array of a details page; kept on ResultsBean as it comes.
 */
public class NewBuffet implements Serializable {
}
