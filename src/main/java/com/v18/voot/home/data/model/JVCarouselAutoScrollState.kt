package com.v18.voot.home.data.model

/**
 * Commands for carousel auto scroll, which can start normally or immediately, move to the next
 * item, stop, or stay at DEFAULT.
 */
enum class JVCarouselAutoScrollState {
    DEFAULT,
    START_AUTO_SCROLL_NORMAL,
    START_AUTO_SCROLL_IMMEDIATE,
    STOP_AUTO_SCROLL,
    AUTO_SCROLL_NEXT_ITEM,
}
