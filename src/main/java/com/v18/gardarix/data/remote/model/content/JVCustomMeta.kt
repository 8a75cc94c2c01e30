package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tray's custom meta block; the app reads none of its keys, it only carries the block along.
 */
@Parcelize
class JVCustomMeta : Parcelable
