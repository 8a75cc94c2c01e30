package com.v18.voot.home.data.model

/**
 * Commands for carousel auto scroll, which can start normally or immediately, stop, or stay at
 * DEFAULT.
 */
enum class JVCarouselAutoScrollState {
    DEFAULT,
    START_AUTO_SCROLL_NORMAL,
    START_AUTO_SCROLL_IMMEDIATE,
    STOP_AUTO_SCROLL,
}
