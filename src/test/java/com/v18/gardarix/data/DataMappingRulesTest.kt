/*
 * Calls mappers and error parsers directly on in-memory models, with no network or storage. The
 * asset mapper turns a missing id into an empty string and leaves absent nested blocks null. The
 * view mapper drops null trays and gives idless ones an id. Config mappers turn null or empty DTOs
 * into objects with default values. The error parsers take code and message from a JSON body when
 * there is one, and otherwise fall back to the HTTP status, the raw body or fixed defaults.
 */
package com.v18.gardarix.data

import com.v18.gardarix.data.config.data.remote.mapper.AppBarThemeMapper
import com.v18.gardarix.data.config.data.remote.mapper.JVDomainCardMapper
import com.v18.gardarix.data.config.data.remote.mapper.JVDomainLayoutMapper
import com.v18.gardarix.data.config.data.remote.mapper.JVLayoutCarouselMapper
import com.v18.gardarix.data.config.data.remote.model.CardTemplateDto
import com.v18.gardarix.data.config.data.remote.model.LayoutTemplateDto
import com.v18.gardarix.data.config.domain.model.AppBarTheme
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.config.domain.model.common.CornerRadius
import com.v18.gardarix.data.mapper.JVAssetItemMapper
import com.v18.gardarix.data.mapper.JVViewMapper
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseAuthAPIErrorModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.data.model.parseSubscriptionAPIErrorModel
import com.v18.gardarix.data.remote.model.config.JVAction
import com.v18.gardarix.data.remote.model.content.JVAssetItem
import com.v18.gardarix.data.remote.model.content.JVTraysItem
import com.v18.gardarix.data.remote.model.content.JVViewResponse
import com.v18.gardarix.network.model.VCError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mapping rules the repositories rest on: defaults, nulls and error bodies. */
@RunWith(RobolectricTestRunner::class)
class DataMappingRulesTest {

    @Test
    fun assetMapperDefaultsTheIdAndKeepsAbsentBlocksNull() {
        // A default-built JVAssetItem, so every field takes its empty value.
        val bare = JVAssetItemMapper().mapNetworkToDomainModel(JVAssetItem())
        assertEquals("", bare.id)
        assertNull(bare.action)
        assertNull(bare.carouselMeta)
        assertNull(bare.matchActions)

        val full = JVAssetItemMapper().mapNetworkToDomainModel(JVAssetItem(id = "m-1", sbu = "S", action = JVAction(type = "play")))
        // The network field sbu is copied into the domain field SBU.
        assertEquals("S", full.SBU)
        assertEquals("play", full.action?.type)
        // An action given only a type maps with its meta left null rather than an empty object.
        assertNull(full.action?.meta)
    }

    @Test
    fun viewMapperDropsNullTraysAndGivesIdlessTraysAnId() {
        val view = JVViewMapper().mapNetworkToDomainModel(
            JVViewResponse(false, false, null, listOf(JVTraysItem(id = "t-1"), null, JVTraysItem()), null, null, null, null, null, null, 3, null, null, null, null, null, null, null, emptyList(), null, null, null)
        )
        // Three entries minus the null leave two trays, in their original order.
        assertEquals(2, view.trays.size)
        assertEquals("t-1", view.trays[0].id)
        // Only that an id was assigned is checked, not its value.
        assertTrue(view.trays[1].id.isNotEmpty())
    }

    @Test
    fun configMappersBuildEmptyObjectsForAbsentBlocks() {
        // A null DTO maps to an AppBarTheme with both fields null, not to null.
        assertEquals(AppBarTheme(null, null), AppBarThemeMapper().mapNetworkToDomainModel(null))
        val carousel = JVLayoutCarouselMapper().mapNetworkToDomainModel(null)
        // A null carousel still has padding and corner radius equal to the default-built objects.
        assertEquals(ContentPadding(), carousel.contentPadding)
        assertEquals(CornerRadius(), carousel.activeCornerRadius)

        val layout = JVDomainLayoutMapper().mapNetworkToDomainModel(LayoutTemplateDto())
        // A default layout template maps its scrim colours to an empty list, while the card's
        // uiElements below stay null.
        assertEquals(emptyList<Any>(), layout.scrimColors)
        val card = JVDomainCardMapper().mapNetworkToDomainModel(CardTemplateDto())
        assertNull(card.uiElements)
        assertEquals(CornerRadius(), card.cornerRadius)
    }

    @Test
    fun errorBodiesMapIntoTheErrorModel() {
        // When the body is JSON, its code 1002 replaces the HTTP 400.
        assertEquals(JVErrorDomainModel(1002, message = "invalid OTP"), VCError(400, """{"code":1002,"message":"invalid OTP"}""").parseAuthAPIErrorModel())
        // A body that is not JSON becomes the message, and the HTTP status 502 becomes the code.
        assertEquals(JVErrorDomainModel(502, message = "bad gateway"), VCError(502, "bad gateway").parseAuthAPIErrorModel())
        // With no body the message is JVDomainError.DEFAULT_ERROR and the code is still the HTTP
        // status.
        assertEquals(JVErrorDomainModel(500, message = JVDomainError.DEFAULT_ERROR), VCError(500, null).parseAuthAPIErrorModel())

        // Unlike the auth parser, a JSON body without a code gives JVDomainError.UNKNOWN rather
        // than the HTTP 404.
        assertEquals(JVErrorDomainModel(JVDomainError.UNKNOWN, message = "gone"), VCError(404, """{"message":"gone"}""").parseHttpErrorModel())
        // A body that is not JSON gives the fixed defaultFatalError, not a model built from the
        // status.
        assertEquals(JVDomainError.defaultFatalError, VCError(404, "not json").parseHttpErrorModel())
        // The subscription parser takes its code from statusCode, so 403 replaces the HTTP 400.
        assertEquals(JVErrorDomainModel(403, message = "expired"), VCError(400, """{"statusCode":403,"message":"expired"}""").parseSubscriptionAPIErrorModel())
    }
}
