/*
 * Declares a class with an empty companion object, so it adds no behavior.
 */
package com.v18.voot.home.utils

class JVHomeDataBindingUtils {
    companion object {
    }
}
