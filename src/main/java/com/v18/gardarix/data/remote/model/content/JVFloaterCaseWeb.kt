package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A floater block the app carries along without reading any of its keys.
 */
@Parcelize
class JVFloaterCaseWeb : Parcelable
