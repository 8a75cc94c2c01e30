/*
 * Lists the two card shapes, circular and rectangle.
 */
package com.v18.voot.common.data.model

enum class JVCardShape {
    CIRCULAR,
    RECTANGLE
}
