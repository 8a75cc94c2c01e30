/*
 * Plain Button subclass built from context and XML attributes, adding no behaviour.
 */
package com.v18.voot.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class JVButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : Button(context, attrs, 0) {

}
