/*
 * Pairs an error code with its message, both kept as strings.
 */
package com.selraren.android.catalouge.model

data class Error(
    val code: String,
    val message: String
)
