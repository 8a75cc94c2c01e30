/*
 * Lists the three period kinds a Period can have: none, ad or slate.
 */
package com.galsavik.jioads.jioreel.data.dash

enum class PeriodType {
    TYPE_NONE, TYPE_AD, TYPE_SLATE
}
