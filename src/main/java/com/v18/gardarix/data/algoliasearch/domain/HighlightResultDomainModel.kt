/*
 * Wraps one full-title highlight, which callers must always pass because it has no default.
 */
package com.v18.gardarix.data.algoliasearch.domain

data class HighlightResultDomainModel(
    val fullTitle: FullTitleDomainModel
)
