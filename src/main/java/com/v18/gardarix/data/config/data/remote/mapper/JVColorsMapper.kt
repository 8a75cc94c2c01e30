/*
 * Turns an optional JVColorsDto into the JVColors palette used by the domain layer. Each color
 * role, and its matching "on" role where the DTO has one, is copied by name with no conversion or
 * fallback, so color values reach the domain model exactly as the remote config sends them.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.JVColorsDto
import com.v18.gardarix.data.config.domain.model.JVColors
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVColorsMapper : IJVDataMapper<JVColorsDto?, JVColors> {

    /**
     * Every field is read with a safe call, so a null DTO gives a JVColors with every role null.
     * Any code that needs a usable palette must supply its own defaults. Because each field is
     * passed by name, a new color added to both types is not carried over until a matching line is
     * added here. Fields that are spelled differently on the two sides would fail to compile here
     * rather than be mixed up silently.
     */
    override fun mapNetworkToDomainModel(entity: JVColorsDto?): JVColors {
        return JVColors(
            primary = entity?.primary,
            onPrimary = entity?.onPrimary,
            primaryContainer = entity?.primaryContainer,
            onPrimaryContainer = entity?.onPrimaryContainer,
            inversePrimary = entity?.inversePrimary,
            secondary = entity?.secondary,
            onSecondary = entity?.onSecondary,
            secondaryContainer = entity?.secondaryContainer,
            onSecondaryContainer = entity?.onSecondaryContainer,
            tertiary = entity?.tertiary,
            onTertiary = entity?.onTertiary,
            tertiaryContainer = entity?.tertiaryContainer,
            onTertiaryContainer = entity?.onTertiaryContainer,
            background = entity?.background,
            onBackground = entity?.onBackground,
            secondaryBackground = entity?.secondaryBackground,
            onSecondaryBackground = entity?.onSecondaryBackground,
            surface = entity?.surface,
            onSurface = entity?.onSurface,
            surfaceVariant = entity?.surfaceVariant,
            onSurfaceVariant = entity?.onSurfaceVariant,
            surfaceTint = entity?.surfaceTint,
            inverseSurface = entity?.inverseSurface,
            inverseOnSurface = entity?.inverseOnSurface,
            error = entity?.error,
            onError = entity?.onError,
            errorContainer = entity?.errorContainer,
            onErrorContainer = entity?.onErrorContainer,
            outline = entity?.outline,
            outlineVariant = entity?.outlineVariant,
            scrim = entity?.scrim
        )
    }
}
