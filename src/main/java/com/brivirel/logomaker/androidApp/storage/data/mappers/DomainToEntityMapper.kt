/*
 * Converts domain models into the storage entities that are persisted, one mapping function per
 * type. Documents, layers, content rows, shape colors and effects are mapped separately, and the
 * foreign keys that link them (documentId, contentTypeId, effect ids and kinds) are passed in by
 * the caller rather than read from the domain object. So parent rows must be stored, or their ids
 * known, before their children are mapped. SVG and shape content go through resolveSvgContent,
 * which writes the SVG text through SvgFileStorage only when no saved content is supplied.
 */
package com.brivirel.logomaker.androidApp.storage.data.mappers

import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSVG
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText
import com.brivirel.logomaker.androidApp.storage.data.entity.Document
import com.brivirel.logomaker.androidApp.storage.data.entity.ImageSource
import com.brivirel.logomaker.androidApp.storage.data.entity.Layer
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerKind
import com.brivirel.logomaker.androidApp.storage.data.entity.Rect
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffectType
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind
import com.brivirel.logomaker.androidApp.storage.data.entity.Size2
import com.brivirel.logomaker.androidApp.storage.data.entity.TextAlignment2
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffectType
import com.brivirel.logomaker.androidApp.storage.data.entity.TextStyles
import com.brivirel.logomaker.androidApp.storage.data.entity.Transform
import com.brivirel.logomaker.androidApp.storage.domain.model.Content
import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument
import com.brivirel.logomaker.androidApp.storage.domain.model.DbLayer
import com.brivirel.logomaker.androidApp.storage.domain.model.DbRect
import com.brivirel.logomaker.androidApp.storage.domain.model.DbShapeColor
import com.brivirel.logomaker.androidApp.storage.domain.model.DbTransform
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeImage
import com.brivirel.logomaker.androidApp.storage.domain.model.ImageOrigin
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeShape
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeSVG
import com.brivirel.logomaker.androidApp.storage.domain.model.TextAlignmentOption
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeText
import com.brivirel.logomaker.androidApp.storage.domain.model.TextStyleOption
import com.brivirel.logomaker.androidApp.storage.svg.SvgFileStorage

// Uses the already saved content when given, otherwise saves the svg and uses what the storage returns.
fun resolveSvgContent(svgFileStorage: SvgFileStorage, svgContent: String?, svg: String): String =
    svgContent ?: (svgFileStorage.saveContent(svg))

/**
 * The `when` has no else branch, so it only compiles while it covers every Content subtype. Adding
 * a subtype forces a new LayerKind branch here.
 */
fun Content.toEntityContentType(): LayerKind {
    return when (this) {
        is DbContentTypeImage -> LayerKind.IMAGE
        is DbContentTypeShape -> LayerKind.SHAPE
        is DbContentTypeSVG -> LayerKind.SVG
        is DbContentTypeText -> LayerKind.TEXT
    }
}

/**
 * The image source enum goes through toEntityImageSource. The id and url are copied unchanged.
 */
fun DbContentTypeImage.toEntityImage(): ContentTypeImage = ContentTypeImage(
    id = id,
    url = url,
    imageSource = imageSource.toEntityImageSource()
)

/**
 * If savedContent is non-null it becomes svgFilePath unchanged and svg is not written. With the
 * null default, every call stores svg again and uses the value saveContent returns.
 */
fun DbContentTypeSVG.toEntitySvg(svgFileManager: SvgFileStorage, savedContent: String? = null): ContentTypeSVG = ContentTypeSVG(
    id = id,
    svgFilePath = resolveSvgContent(svgFileManager, savedContent, svg)
)

/**
 * isNonUniformScalingSupported is set to true for every shape mapped here, whatever the domain
 * object holds. The effect kind and id are parameters, so the caller must resolve the shape's
 * effect before building this row.
 */
fun DbContentTypeShape.toEntityShape(
    svgFileManager: SvgFileStorage,
    savedContent: String?,
    effectType: TextEffectType,
    textEffectId: Long
): ContentTypeShape = ContentTypeShape(
    id = id,
    isNonUniformScalingSupported = true,
    svgFilePath = resolveSvgContent(svgFileManager, savedContent, svg),
    shapeEffectType = effectType,
    shapeEffectId = textEffectId
)
/**
 * A null alignment stays null. textStyles are mapped one by one in their original order, and an
 * empty list stays empty. The effect kind and id come from the caller, as for shapes.
 */
fun DbContentTypeText.toEntityText(
    effectType: ShapeEffectType,
    shapeEffectId: Long
): ContentTypeText = ContentTypeText(
    id = id,
    text = text,
    fontSize = fontSize,
    fontName = fontName,
    letterSpacing = letterSpacing,
    lineSpacing = lineSpacing,
    colorHex = colorHex,
    alignment = alignment?.toEntityAlignment(),
    textStyles = textStyles.map { it.toEntityTextStyle() },
    textEffectType = effectType,
    textEffectId = shapeEffectId
)

/**
 * The DbDocument's layers are not carried into the entity. Each layer has to be stored separately
 * with toEntityLayer, using this document's id.
 */
fun DbDocument.toEntityLogo(): Document {
    return Document(
        documentId = id,
        externalId = externalId,
        isDraft = isDraft,
        thumbnailUrl = thumbnailUrl,
        name = name,
        size = Size2(width = size.width, height = size.height),
        backgroundColor = backgroundColor,
        modifiedTimestamp = modifiedTimestamp,
        isPremiumTemplate = isPremiumTemplate,
        isPremiumFontUsed = isPremiumFontUsed
    )
}

/**
 * This is a one-to-one enum mapping. The exhaustive `when` stops compiling if ImageOrigin gains a
 * value without a matching ImageSource.
 */
fun ImageOrigin.toEntityImageSource(): ImageSource =
    when (this) {
        ImageOrigin.Gallery -> ImageSource.Gallery
        ImageOrigin.PixabayImage -> ImageSource.PixabayImage
        ImageOrigin.PixabayArtwork -> ImageSource.PixabayArtwork
    }

/**
 * documentId and contentTypeId are supplied by the caller, linking the layer to its document row
 * and to the row of its content. Only the content's subtype is stored here, through
 * toEntityContentType.
 */
fun DbLayer.toEntityLayer(documentId: Long, contentTypeId: Long): Layer =
    Layer(
        layerId = id,
        documentId = documentId,
        layerUuid = layerUuid,
        transform = transform.toEntityTextSpec(),
        opacity = opacity,
        order = order,
        layerContentType = content.toEntityContentType(),
        contentTypeId = contentTypeId
    )

/**
 * The edges are copied as given, with no ordering or normalization. For example, left 10 and right
 * 5 are stored exactly so.
 */
fun DbRect.toEntityBounds(): Rect {
    return Rect(
        left = left,
        top = top,
        right = right,
        bottom = bottom
    )
}

/**
 * DbShapeColor holds only an id and two color values. The owning content id and its shape kind
 * must therefore come from the caller so the color row can be tied to its content.
 */
fun DbShapeColor.toEntityPosition(contentTypeId: Long, shapeColorContentType: ShapeKind): ShapeColor {
    return ShapeColor(
        id = id,
        contentTypeId = contentTypeId,
        shapeColorContentType = shapeColorContentType,
        originalColorHex = originalColorHex,
        overriddenColorHex = overriddenColorHex,
    )
}

fun TextStyleOption.toEntityTextStyle(): TextStyles =
    when(this) {
        TextStyleOption.CAPITALIZED -> TextStyles.CAPITALIZED
        TextStyleOption.UNDERLINED -> TextStyles.UNDERLINED
        TextStyleOption.STRIKETHROUGH -> TextStyles.STRIKETHROUGH
    }
/**
 * Rotation is copied in radians with no unit conversion. Both flip flags pass through unchanged.
 */
fun DbTransform.toEntityTextSpec(): Transform {
    return Transform(
        rect = rect.toEntityBounds(),
        rotationRadians = rotationRadians,
        isFlippedHorizontally = isFlippedHorizontally,
        isFlippedVertically = isFlippedVertically
    )
}

/**
 * This is a one-to-one alignment mapping, used only when alignment is non-null.
 */
fun TextAlignmentOption.toEntityAlignment(): TextAlignment2 =
    when(this) {
        TextAlignmentOption.LEFT -> TextAlignment2.LEFT
        TextAlignmentOption.CENTER -> TextAlignment2.CENTER
        TextAlignmentOption.RIGHT -> TextAlignment2.RIGHT
    }


/**
 * The id defaults to the domain effect's own id. Passing an id replaces it: toEntityFill(id = 7)
 * yields a Glow with id 7 whatever this.id holds.
 */
fun ShapeEffect.Glow.toEntityFill(id: Long = this.id): LayerEffect.Glow {
    return LayerEffect.Glow(
        id = id,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color
    )
}

/**
 * This follows the same id rule as the glow mapper. The offsets, radius, opacity and color are
 * copied unchanged.
 */
fun ShapeEffect.Shadow.toEntityGradient(id: Long = this.id): LayerEffect.Shadow {
    return LayerEffect.Shadow(
        id = id,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color
    )
}

/**
 * Stroke carries size, dash, gap and offset rather than radius, and all of them are copied as
 * given. The id can be overridden as for the other effects.
 */
fun ShapeEffect.Stroke.toEntityPattern(id: Long = this.id): LayerEffect.Stroke {
    return LayerEffect.Stroke(
        id = id,
        size = size,
        dash = dash,
        gap = gap,
        offset = offset,
        opacity = opacity,
        color = color
    )
}

/**
 * A text stroke keeps only width and color, plus an id that can be overridden.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.Stroke.toEntityTextEffect(id: Long = this.id): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Stroke {
    return com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Stroke(
        id = id,
        width = width,
        color = color
    )
}

/**
 * Offsets, radius, opacity and color are copied unchanged. Calling toEntityGlow(id = 3) stores id
 * 3.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.Shadow.toEntityGlow(id: Long = this.id): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Shadow {
    return com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Shadow(
        id = id,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color
    )
}

/**
 * Outline keeps only width and color, matching the read side.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.Outline.toEntityShadow(id: Long = this.id): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Outline {
    return com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Outline(
        id = id,
        width = width,
        color = color,
    )
}

/**
 * The unqualified TextEffect here resolves to the imported data.entity.TextEffect, so this returns
 * the entity Glow while the receiver is the domain Glow.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.Glow.toEntityStroke(id: Long = this.id): TextEffect.Glow {
    return TextEffect.Glow(
        id = id,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color
    )
}
