/*
 * Subclasses ArrayList of image items, with overrides that only call the ArrayList versions.
 */
package com.v18.gardarix.data.model.domain

import java.util.ArrayList

class JVPreviewImageUrlDomainModel : ArrayList<JVPreviewImageUrlDomainModelItem>() {
    /**
     * Matches by the item's data-class equals, so equal name, sortTime and time count as one
     * element.
     */
    override fun contains(element: JVPreviewImageUrlDomainModelItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: JVPreviewImageUrlDomainModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: JVPreviewImageUrlDomainModelItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal item.
     */
    override fun remove(element: JVPreviewImageUrlDomainModelItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list.
     */
    override fun removeAt(index: Int): JVPreviewImageUrlDomainModelItem {
        return super.removeAt(index)
    }
}
