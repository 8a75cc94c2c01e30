// Stand-in for the ads SDK maker's jioreel.data.ClipType (not served): the kind of a VOD clip.
// No caller names a kind, so it lists none.
package com.galsavik.jioads.jioreel.data

enum class ClipType
