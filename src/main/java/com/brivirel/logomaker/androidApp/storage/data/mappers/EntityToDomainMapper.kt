/*
 * Converts stored entities back into domain models, reversing the mappings in
 * DomainToEntityMapper. Documents and layers take their already-built children as parameters (a
 * List<DbLayer>, a Content), so a reader builds content first, then layers, then the document.
 * Foreign-key fields such as documentId, contentTypeId and the content kinds are dropped, so they
 * have to be supplied again when saving. In this file the unqualified TextEffect is the domain
 * type, and the entity TextEffect is written out in full.
 */
package com.brivirel.logomaker.androidApp.storage.data.mappers

import com.brivirel.logomaker.androidApp.storage.data.entity.ImageSource
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.Rect
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor
import com.brivirel.logomaker.androidApp.storage.data.entity.TextAlignment2
import com.brivirel.logomaker.androidApp.storage.data.entity.TextStyles
import com.brivirel.logomaker.androidApp.storage.data.entity.Transform
import com.brivirel.logomaker.androidApp.storage.domain.model.Content
import com.brivirel.logomaker.androidApp.storage.domain.model.DbRect
import com.brivirel.logomaker.androidApp.storage.domain.model.DbShapeColor
import com.brivirel.logomaker.androidApp.storage.domain.model.DbTransform
import com.brivirel.logomaker.androidApp.storage.domain.model.ImageOrigin
import com.brivirel.logomaker.androidApp.storage.domain.model.DbLayer
import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument
import com.brivirel.logomaker.androidApp.storage.data.entity.Document
import com.brivirel.logomaker.androidApp.storage.data.entity.Layer
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.Size2
import com.brivirel.logomaker.androidApp.storage.domain.model.TextAlignmentOption
import com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.TextStyleOption

/**
 * The stored effect's id is kept on each domain effect, so saving it back through the toEntity
 * mappers can reuse it by default.
 */
fun LayerEffect.toDomainFill(): ShapeEffect =
    when (this) {
        // None is matched by equality rather than `is`, so it is treated as a single object. It
        // maps to NoShapeEffect, which has no id.
        LayerEffect.None -> ShapeEffect.NoShapeEffect
        is LayerEffect.Glow -> {
            ShapeEffect.Glow(
                id = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
        is LayerEffect.Stroke -> {
            // Stroke keeps size, dash, gap and offset, which the other shape effects lack.
            ShapeEffect.Stroke(
                id = id,
                size = size,
                dash = dash,
                gap = gap,
                offset = offset,
                opacity = opacity,
                color = color
            )
        }
        is LayerEffect.Shadow -> {
            ShapeEffect.Shadow(
                id = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
    }

/**
 * Same layout as the shape effects. Outline and Stroke carry only width and color, so their
 * domain forms have no offsets, radius or opacity.
 */
fun com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.toDomainTextSpec(): TextEffect =
    when (this) {
        // A stored None becomes NoTextEffect. The other four variants keep their id.
        com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.None -> TextEffect.NoTextEffect
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Glow -> {
            TextEffect.Glow(
                id = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Outline -> {
            // Only width and color are carried, matching toEntityShadow on the write side.
            TextEffect.Outline(
                id = id,
                width = width,
                color = color
            )
        }
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Shadow -> {
            TextEffect.Shadow(
                id = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Stroke -> {
            TextEffect.Stroke(
                id = id,
                width = width,
                color = color
            )
        }
    }

/**
 * The layers are used exactly as passed, so their order is the caller's. An empty list gives a
 * document with no layers.
 */
fun Document.toDomainLogo(dbLayers: List<DbLayer>): DbDocument =
    DbDocument(
        id = documentId,
        externalId = externalId,
        isDraft = isDraft,
        thumbnailUrl = thumbnailUrl,
        name = name,
        size = Size2(width = size.width, height = size.height),
        backgroundColor = backgroundColor,
        modifiedTimestamp = modifiedTimestamp,
        layers = dbLayers,
        isPremiumTemplate = isPremiumTemplate,
        isPremiumFontUsed = isPremiumFontUsed
    )

/**
 * This is a one-to-one mapping, the reverse of toEntityImageSource.
 */
fun ImageSource.toDomainImageSource(): ImageOrigin =
    when (this) {
        ImageSource.Gallery -> ImageOrigin.Gallery
        ImageSource.PixabayImage -> ImageOrigin.PixabayImage
        ImageSource.PixabayArtwork -> ImageOrigin.PixabayArtwork
    }

/**
 * The content is built by the caller, so layerContentType and contentTypeId are not read here.
 * documentId is also dropped from the domain layer.
 */
fun Layer.toDomainLayer(dbContentType: Content): DbLayer =
    DbLayer(
        id = layerId,
        layerUuid = layerUuid,
        transform = transform.toDomainTextShadow(),
        opacity = opacity,
        order = order,
        content = dbContentType
    )

/**
 * The four edges are copied unchanged, the inverse of toEntityBounds.
 */
fun Rect.toDomainBounds(): DbRect = DbRect(
    left = left,
    top = top,
    right = right,
    bottom = bottom,
)

/**
 * contentTypeId and shapeColorContentType are dropped. Writing this color back through
 * toEntityPosition needs them supplied again.
 */
fun ShapeColor.toDomainPosition(): DbShapeColor =
    DbShapeColor(id = id, originalColorHex = originalColorHex, overriddenColorHex = overriddenColorHex)

/**
 * This is a one-to-one mapping that returns a non-null alignment. Callers handle a null stored
 * alignment before calling it.
 */
fun TextAlignment2.toDomainAlignment(): TextAlignmentOption =
    when(this) {
        TextAlignment2.LEFT -> TextAlignmentOption.LEFT
        TextAlignment2.CENTER -> TextAlignmentOption.CENTER
        TextAlignment2.RIGHT -> TextAlignmentOption.RIGHT
    }

/**
 * This is the reverse of toEntityTextStyle, applied to each stored style.
 */
fun TextStyles.toDomainTextStyle(): TextStyleOption =
    when(this) {
        TextStyles.CAPITALIZED -> TextStyleOption.CAPITALIZED
        TextStyles.UNDERLINED -> TextStyleOption.UNDERLINED
        TextStyles.STRIKETHROUGH -> TextStyleOption.STRIKETHROUGH
    }


fun Transform.toDomainTextShadow(): DbTransform =
    DbTransform(
        rect = rect.toDomainBounds(),
        rotationRadians = rotationRadians,
        isFlippedHorizontally = isFlippedHorizontally,
        isFlippedVertically = isFlippedVertically
    )
