/*
 * Groups a Boolean status with an Error and a replaceable Results value.
 */
package com.selraren.android.catalouge.model

data class ManageOrder(
    val error: Error,
    var results: Results,
    val status: Boolean
)
