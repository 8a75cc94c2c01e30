/*
 * Declares a named ArrayList type whose elements are JVPreviewImageUrlModelItem entries.
 */
package com.v18.gardarix.data.remote.model.content

class JVPreviewImageUrlModel : ArrayList<JVPreviewImageUrlModelItem>()
