/*
 * One menu entry with an enabled flag, a route, a navigation symbol and a separator flag.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class Item(
    val enable: Boolean,
    val navigation_symbol: String,
    val route: String,
    val separator: Boolean,
    val title: String
)
