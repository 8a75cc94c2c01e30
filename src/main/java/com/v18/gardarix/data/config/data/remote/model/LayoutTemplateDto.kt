/*
 * Holds one layout template's display settings as a plain value type. Every property is nullable
 * and defaults to null, so a template can be built from any subset of values, and any value not
 * given reads as null.
 */
package com.v18.gardarix.data.config.data.remote.model

/**
 * As a data class, it gets structural equals, hashCode, toString and copy over all properties.
 * Callers must null-check each value, because nothing here supplies a non-null fallback.
 * numberOfCards is a Float, so it can hold a fractional count such as 2.5, while numberOfColumns
 * and the spacing and height values are whole Ints.
 */
data class LayoutTemplateDto (
    val railType                 : String?               = null,
    val scrimOrientation         : String?               = null,
    val autoScroll               : Boolean?              = null,
    val autoScrollDuration       : Int?                  = null,
    val scrimColors              : List<ScrimColorDto>?   = null,
    val backgroundImage          : String?               = null,
    val cardType                 : String?               = null,
    val carousel                 : CarouselDto?           = null,
    val contentPadding           : ContentPaddingDto?     = null,
    val cornerRadius             : Int?                  = null,
    val id                       : String?               = null,
    val imageAspectRatio         : String?               = null,
    val cardAspectRatio          : String?               = null,
    val moreButton               : MoreButtonDto?         = null,
    val name                     : String?               = null,
    val numberOfCards            : Float?               = null,
    val relativeDimension        : String?               = null,
    val shape                    : String?               = null,
    val showBackgroundImage      : Boolean?              = null,
    val trayTitle                : TrayTitleDto?          = null,
    val horizontalSpacing        : Int?                  = null,
    val verticalSpacing          : Int?                  = null,
    val numberOfColumns          : Int?                  = null,
    val minHeight                : Int?                  = null,
    val maxHeight                : Int?                  = null,
    val isPaging                 : Boolean?              = null
)
