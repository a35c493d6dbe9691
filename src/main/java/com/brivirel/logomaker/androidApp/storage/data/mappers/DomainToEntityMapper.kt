package com.brivirel.logomaker.androidApp.storage.data.mappers

import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage2
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape2
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSvg
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText2
import com.brivirel.logomaker.androidApp.storage.data.entity.Document2
import com.brivirel.logomaker.androidApp.storage.data.entity.ImageSource
import com.brivirel.logomaker.androidApp.storage.data.entity.Layer2
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.LayerKind
import com.brivirel.logomaker.androidApp.storage.data.entity.Rect2
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor2
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffectType
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind
import com.brivirel.logomaker.androidApp.storage.data.entity.Size2
import com.brivirel.logomaker.androidApp.storage.data.entity.TextAlignment2
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect
import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffectType
import com.brivirel.logomaker.androidApp.storage.data.entity.TextStyles
import com.brivirel.logomaker.androidApp.storage.data.entity.Transform2
import com.brivirel.logomaker.androidApp.storage.domain.model.Content
import com.brivirel.logomaker.androidApp.storage.domain.model.DbRect
import com.brivirel.logomaker.androidApp.storage.domain.model.DbShapeColor
import com.brivirel.logomaker.androidApp.storage.domain.model.DbTransform
import com.brivirel.logomaker.androidApp.storage.domain.model.ImageContent
import com.brivirel.logomaker.androidApp.storage.domain.model.ImageOrigin
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeContent
import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.SvgContent
import com.brivirel.logomaker.androidApp.storage.domain.model.TextAlignmentOption
import com.brivirel.logomaker.androidApp.storage.domain.model.TextContent
import com.brivirel.logomaker.androidApp.storage.domain.model.TextStyleOption
import com.brivirel.logomaker.androidApp.storage.svg.SvgFileStorage

// Uses the already saved content when given, otherwise saves the svg and uses what the storage returns.
fun resolveSvgContent(svgFileStorage: SvgFileStorage, svgContent: String?, svg: String): String =
    svgContent ?: (svgFileStorage.saveContent(svg))

/**
 * Exhaustive over the content subclasses. The returned kind tells which content table
 * contentTypeId points into.
 */
fun Content.toEntityContentType(): LayerKind {
    return when (this) {
        is ImageContent -> LayerKind.IMAGE
        is ShapeContent -> LayerKind.SHAPE
        is SvgContent -> LayerKind.SVG
        is TextContent -> LayerKind.TEXT
    }
}

fun ImageContent.toEntityImage(): ContentTypeImage2 = ContentTypeImage2(
    id = id,
    url = url,
    imageSource = imageSource.toEntityImageSource()
)

/**
 * savedContent defaults to null, so unless the caller passes earlier content, every call writes
 * the svg to storage again.
 */
fun SvgContent.toEntitySvg(svgFileManager: SvgFileStorage, savedContent: String? = null): ContentTypeSvg = ContentTypeSvg(
    id = id,
    svg = resolveSvgContent(svgFileManager, savedContent, svg)
)

/**
 * isPredefined is always stored as true, whatever the domain shape says. The svg is stored as
 * savedContent when that is non-null; otherwise the raw svg is written through the storage and its
 * return value is kept. The effect type and id are stored exactly as the caller passes them.
 */
fun ShapeContent.toEntityShape(
    svgFileManager: SvgFileStorage,
    savedContent: String?,
    effectType: TextEffectType,
    textEffectId: Long
): ContentTypeShape2 = ContentTypeShape2(
    id = id,
    isPredefined = true,
    svg = resolveSvgContent(svgFileManager, savedContent, svg),
    textEffectType = effectType,
    textEffectTypeId = textEffectId
)
/**
 * A null alignment stays null rather than defaulting. textStyles keeps its element order and
 * duplicates, one entity value per domain value.
 */
fun TextContent.toEntityText(
    effectType: ShapeEffectType,
    shapeEffectId: Long
): ContentTypeText2 = ContentTypeText2(
    id = id,
    text = text,
    fontSize = fontSize,
    fontName = fontName,
    letterSpacing = letterSpacing,
    lineSpacing = lineSpacing,
    colorHex = colorHex,
    alignment = alignment?.toEntityAlignment(),
    textStyles = textStyles.map { it.toEntityTextStyle() },
    shapeEffectType = effectType,
    shapeEffectId = shapeEffectId
)

/**
 * Layers are not part of the document row. They must be persisted separately with toEntityLayer,
 * using this document's id.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.Document2.toEntityLogo(): Document2 {
    return Document2(
        id = id,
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

fun ImageOrigin.toEntityImageSource(): ImageSource =
    when (this) {
        ImageOrigin.Gallery -> ImageSource.Gallery
        ImageOrigin.PixabayImage -> ImageSource.PixabayImage
        ImageOrigin.PixabayArtwork -> ImageSource.PixabayArtwork
    }

/**
 * The domain layer knows neither its document nor its content row, so both ids come from the
 * caller. The contentType column is derived from the runtime class of content, so it always
 * matches the content being saved.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.Layer2.toEntityLayer(documentId: Long, contentTypeId: Long): Layer2 =
    Layer2(
        layerId = id,
        documentId = documentId,
        layerUuid = layerUuid,
        transform = transform.toEntityTextSpec(),
        opacity = opacity,
        order = order,
        contentType = content.toEntityContentType(),
        contentTypeId = contentTypeId
    )

fun DbRect.toEntityBounds(): Rect2 {
    return Rect2(
        left = left,
        top = top,
        right = right,
        bottom = bottom
    )
}

/**
 * The shape content row id and its kind are not held by DbShapeColor, so the caller must supply
 * both to link the colour to its owner.
 */
fun DbShapeColor.toEntityPosition(contentTypeId: Long, shapeColorContentType: ShapeKind): ShapeColor2 {
    return ShapeColor2(
        id = id,
        shapeContentTypeId = contentTypeId,
        contentType = shapeColorContentType,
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
fun DbTransform.toEntityTextSpec(): Transform2 {
    return Transform2(
        rect = rect.toEntityBounds(),
        rotationRadians = rotationRadians,
        isFlippedHorizontally = isFlippedHorizontally,
        isFlippedVertically = isFlippedVertically
    )
}

fun TextAlignmentOption.toEntityAlignment(): TextAlignment2 =
    when(this) {
        TextAlignmentOption.LEFT -> TextAlignment2.LEFT
        TextAlignmentOption.CENTER -> TextAlignment2.CENTER
        TextAlignmentOption.RIGHT -> TextAlignment2.RIGHT
    }


/**
 * The id defaults to the owning layer's id, so the stored effect shares its layer's key unless the
 * caller overrides it.
 */
fun ShapeEffect.ShapeGlow.toEntityFill(id: Long = this.layerId): LayerEffect.Glow {
    return LayerEffect.Glow(
        id = id,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color
    )
}

fun ShapeEffect.ShapeShadow.toEntityGradient(id: Long = this.layerId): LayerEffect.Shadow {
    return LayerEffect.Shadow(
        id = id,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color
    )
}

fun ShapeEffect.ShapeStroke.toEntityPattern(id: Long = this.layerId): LayerEffect.Stroke {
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
 * Like the shape effects, text effects default their id to layerId. Only width and color are
 * persisted for a stroke.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.TextStroke.toEntityTextEffect(id: Long = this.layerId): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Stroke {
    return com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Stroke(
        id = id,
        width = width,
        color = color
    )
}

fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.TextShadow.toEntityGlow(id: Long = this.layerId): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Shadow {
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
 * Outline2 keeps only width and color, matching the read side.
 */
fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.TextOutline.toEntityShadow(id: Long = this.layerId): com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Outline2 {
    return com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Outline2(
        id = id,
        width = width,
        color = color,
    )
}

fun com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect.TextGlow.toEntityStroke(id: Long = this.layerId): TextEffect.Glow {
    return TextEffect.Glow(
        id = id,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color
    )
}
