/*
 * Plain mutable model for an x-ray view section: a title, subtitle, type and count, plus a list of
 * slots. Each slot holds a label, a JSON array of values and an optional timing with start and end
 * times. Every field is private and is filled through a setter, and nested data is reached through
 * the parent's items list and each slot's time range. No method copies anything, so lists and
 * arrays are stored and returned as the same references.
 */
package com.galsavik.jioads.xrayview.models

import org.json.JSONArray

class XrayContent {
    private var title: String? = null
    private var subtitle: String? = null
    private var type: String? = null
    /**
     * Stays null until setItems runs. getItems hands back this same list, so a caller that changes
     * it also changes this object's content.
     */
    private var items: MutableList<XraySlot>? = null
    /**
     * Starts at 0, but setCount can store null, so a null count only appears after an explicit
     * call.
     */
    private var count: Int? = 0

    fun setCount(count: Int?) {
        this.count = count
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun getItems(): MutableList<XraySlot>? {
        return items
    }

    fun setItems(items: MutableList<XraySlot>?) {
        this.items = items
    }

    class XraySlot {
        /**
         * Starts as an empty string rather than null, so getLabel never returns null.
         */
        private var label: String = ""
        private var values: JSONArray? = null
        private var timeRange: SlotTiming? = null

        fun getTimeRange(): SlotTiming? {
            return timeRange
        }

        fun setTimeRange(timeRange: SlotTiming?) {
            this.timeRange = timeRange
        }

        fun setValues(values: JSONArray?) {
            this.values = values
        }

        fun getLabel(): String {
            return label
        }

        fun setLabel(label: String) {
            this.label = label
        }

        class SlotTiming {
            /**
             * Both times start at 0, yet the setters accept null, so readers have to handle both 0
             * and null.
             */
            private var startTime: Long? = 0
            private var endTime: Long? = 0
            fun getStartTime(): Long? {
                return startTime
            }

            fun setStartTime(startTime: Long?) {
                this.startTime = startTime
            }

            fun getEndTime(): Long? {
                return endTime
            }

            fun setEndTime(endTime: Long?) {
                this.endTime = endTime
            }
        }
    }
}
