/*
 * Holds a mutable list of Data records beside a separate total count.
 */
package com.selraren.android.catalouge.model

data class Results(
    var data: MutableList<Data>,
    val total: Int
)
