/*
 * Defines a leanback header item that carries a menu tab. Its equality and hash use a fixed id,
 * the label and the tab.
 */
package com.v18.voot.home.widget

import androidx.leanback.widget.HeaderItem

import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuItemDomainModel

class JVCustomHeaderItem(
        val itemLabel: String?,
        var tab: JVMenuItemDomainModel?) : HeaderItem(1, itemLabel) {

    /**
     * Always 1, matching the id passed to HeaderItem, so items differ only by label and tab.
     */
    val itemId: Long = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JVCustomHeaderItem) return false

        if (itemId != other.itemId) return false
        if (itemLabel != other.itemLabel) return false
        if (tab != other.tab) return false

        return true
    }

    /**
     * Combines the same three fields as equals, with null counting as 0, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + (itemLabel?.hashCode() ?: 0)
        result = 31 * result + (tab?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JVCustomHeaderItem(itemId=$itemId, itemLabel=$itemLabel, tab=$tab)"
    }
}
