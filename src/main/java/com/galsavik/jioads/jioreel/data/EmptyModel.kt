/*
 * Declares an internal class with no fields or methods of its own.
 */
package com.galsavik.jioads.jioreel.data

internal class EmptyModel
