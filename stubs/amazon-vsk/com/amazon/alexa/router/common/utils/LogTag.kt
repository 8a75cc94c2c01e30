// Stand-in for the Amazon VSK agent client library (not served): log tags for the router classes.
package com.amazon.alexa.router.common.utils

object LogTag {
    @JvmStatic
    fun forClass(cls: Class<*>): String = cls.simpleName
}
