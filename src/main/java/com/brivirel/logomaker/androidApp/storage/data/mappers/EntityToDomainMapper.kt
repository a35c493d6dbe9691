package com.brivirel.logomaker.androidApp.storage.data.mappers

import com.brivirel.logomaker.androidApp.storage.data.entity.ImageSource
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.Rect2
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor2
import com.brivirel.logomaker.androidApp.storage.data.entity.TextAlignment2
import com.brivirel.logomaker.androidApp.storage.data.entity.TextStyles
import com.brivirel.logomaker.androidApp.storage.data.entity.Transform2
import com.brivirel.logomaker.androidApp.storage.domain.model.Content
import com.brivirel.logomaker.androidApp.storage.domain.model.DbRect
import com.brivirel.logomaker.androidApp.storage.domain.model.DbShapeColor
import com.brivirel.logomaker.androidApp.storage.domain.model.DbTransform
import com.brivirel.logomaker.androidApp.storage.domain.model.ImageOrigin
import com.brivirel.logomaker.androidApp.storage.domain.model.Layer2
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.Size2
import com.brivirel.logomaker.androidApp.storage.domain.model.TextAlignmentOption
import com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.TextStyleOption

fun LayerEffect.toDomainFill(): ShapeEffect =
    when (this) {
        LayerEffect.None -> ShapeEffect.NoShapeEffect
        is LayerEffect.Glow -> {
            ShapeEffect.ShapeGlow(
                layerId = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
        is LayerEffect.Stroke -> {
            ShapeEffect.ShapeStroke(
                layerId = id,
                size = size,
                dash = dash,
                gap = gap,
                offset = offset,
                opacity = opacity,
                color = color
            )
        }
        is LayerEffect.Shadow -> {
            ShapeEffect.ShapeShadow(
                layerId = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
    }

/**
 * Same layout as the shape effects. Outline2 and Stroke carry only width and color, so their
 * domain forms have no offsets, radius or opacity.
 */
fun com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.toDomainTextSpec(): TextEffect =
    when (this) {
        com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.None -> TextEffect.NoTextEffect
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Glow -> {
            TextEffect.TextGlow(
                layerId = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Outline2 -> {
            TextEffect.TextOutline(
                layerId = id,
                width = width,
                color = color
            )
        }
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Shadow -> {
            TextEffect.TextShadow(
                layerId = id,
                xOffset = xOffset,
                yOffset = yOffset,
                radius = radius,
                opacity = opacity,
                color = color
            )
        }
        is com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Stroke -> {
            TextEffect.TextStroke(
                layerId = id,
                width = width,
                color = color
            )
        }
    }

/**
 * The document row stores no layers, so the caller maps them separately and supplies them here.
 * The entity's documentId becomes the domain id, and size is copied into a new domain Size2.
 */
fun com.brivirel.logomaker.androidApp.storage.data.entity.Document2.toDomainLogo(dbLayers: List<com.brivirel.logomaker.androidApp.storage.domain.model.Layer2>): com.brivirel.logomaker.androidApp.storage.domain.model.Document2 =
    com.brivirel.logomaker.androidApp.storage.domain.model.Document2(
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
 * This is a one-to-one mapping with no else branch, so any new ImageSource constant must be added
 * here before the code compiles.
 */
fun ImageSource.toDomainImageSource(): ImageOrigin =
    when (this) {
        ImageSource.Gallery -> ImageOrigin.Gallery
        ImageSource.PixabayImage -> ImageOrigin.PixabayImage
        ImageSource.PixabayArtwork -> ImageOrigin.PixabayArtwork
    }

fun com.brivirel.logomaker.androidApp.storage.data.entity.Layer2.toDomainLayer(dbContentType: Content): com.brivirel.logomaker.androidApp.storage.domain.model.Layer2 =
    Layer2(
        id = layerId,
        layerUuid = layerUuid,
        transform = transform.toDomainTextShadow(),
        opacity = opacity,
        order = order,
        content = dbContentType
    )

fun Rect2.toDomainBounds(): DbRect = DbRect(
    left = left,
    top = top,
    right = right,
    bottom = bottom,
)

fun ShapeColor2.toDomainPosition(): DbShapeColor =
    DbShapeColor(id = id, originalColorHex = originalColorHex, overriddenColorHex = overriddenColorHex)

/**
 * A one-to-one mapping. It has no fallback for unknown values.
 */
fun TextAlignment2.toDomainAlignment(): TextAlignmentOption =
    when(this) {
        TextAlignment2.LEFT -> TextAlignmentOption.LEFT
        TextAlignment2.CENTER -> TextAlignmentOption.CENTER
        TextAlignment2.RIGHT -> TextAlignmentOption.RIGHT
    }

/**
 * A one-to-one mapping. A list of styles is converted by mapping each element through this.
 */
fun TextStyles.toDomainTextStyle(): TextStyleOption =
    when(this) {
        TextStyles.CAPITALIZED -> TextStyleOption.CAPITALIZED
        TextStyles.UNDERLINED -> TextStyleOption.UNDERLINED
        TextStyles.STRIKETHROUGH -> TextStyleOption.STRIKETHROUGH
    }


/**
 * The rect is rebuilt field by field, and rotation stays in radians, so no unit conversion happens
 * on read.
 */
fun Transform2.toDomainTextShadow(): DbTransform =
    DbTransform(
        rect = rect.toDomainBounds(),
        rotationRadians = rotationRadians,
        isFlippedHorizontally = isFlippedHorizontally,
        isFlippedVertically = isFlippedVertically
    )
