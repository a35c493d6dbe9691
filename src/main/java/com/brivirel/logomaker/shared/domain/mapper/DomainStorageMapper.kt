package com.brivirel.logomaker.shared.domain.mapper

import com.brivirel.logomaker.androidApp.storage.domain.model.ShapeEffect
import com.brivirel.logomaker.androidApp.storage.domain.model.Content
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeShape as ShapeContent
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeText as TextContent
import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument as StoredDocument
import com.brivirel.logomaker.androidApp.storage.domain.model.ImageOrigin
import com.brivirel.logomaker.androidApp.storage.domain.model.DbLayer as StoredLayer
import com.brivirel.logomaker.androidApp.storage.domain.model.DbRect
import com.brivirel.logomaker.androidApp.storage.domain.model.DbShapeColor
import com.brivirel.logomaker.androidApp.storage.domain.model.Size2 as StoredSize
import com.brivirel.logomaker.androidApp.storage.domain.model.TextAlignmentOption
import com.brivirel.logomaker.androidApp.storage.domain.model.TextStyleOption
import com.brivirel.logomaker.androidApp.storage.domain.model.DbTransform
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeImage as ImageContent
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeSVG as SvgContent
import com.brivirel.logomaker.androidApp.storage.domain.model.TextEffect
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Rect
import com.brivirel.logomaker.shared.domain.entity.EulerRotationZ
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType
import com.brivirel.logomaker.shared.domain.entity.contentType.ImageSource
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect as ShapeLayerEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect as TextLayerEffect
import com.brivirel.logomaker.shared.domain.entity.contentType.TextAlignment
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles

import kotlinx.datetime.Clock

/**
 * The when has no else branch, so Content must be a sealed type, and a new stored subtype will not
 * compile until it gets a branch here. Null text fields fall back to defaults: an empty font name,
 * zero spacing, black, and centred alignment. The save path always writes non-null values, so
 * these defaults only matter for records that already hold nulls.
 */
fun Content.toContentType(): ContentType {
    return when (val storedContent = this) {
        is TextContent -> ContentTypeText(
            dbId = storedContent.id,
            text = storedContent.text,
            fontSize = storedContent.fontSize,
            fontName = storedContent.fontName ?: "",
            letterSpacing = storedContent.letterSpacing ?: 0f,
            lineSpacing = storedContent.lineSpacing ?: 0f,
            color = com.brivirel.logomaker.shared.domain.entity.Color(
                hex = storedContent.colorHex ?: "#000000"
            ),
            alignment = storedContent.alignment?.toTextAlignment() ?: TextAlignment.CENTER,
            textStyles = storedContent.textStyles.map { it.toTextStyle() },
            textEffect = storedContent.textEffect.toTextType()
        )

        is ShapeContent -> ContentTypeShape(
            dbId = storedContent.id,
            svg = storedContent.svg,
            colors = storedContent.colors.map { it.toShapeColor() },
            effect = storedContent.effect.toShapeType()
        )

        is SvgContent -> ContentTypeSVG(
            dbId = storedContent.id,
            svg = storedContent.svg,
            colors = storedContent.colors.map { it.toShapeColor() },
        )

        is ImageContent -> ContentTypeImage(
            dbId = storedContent.id,
            url = storedContent.url,
            imageSource = storedContent.imageSource.toImageSource()
        )
    }
}

/**
 * One-to-one mapping by name; it must stay the exact inverse of toStoredTextAlignment, or
 * alignment will change after a save and reload.
 */
fun TextAlignmentOption.toTextAlignment(): TextAlignment = when (this) {
    TextAlignmentOption.LEFT -> TextAlignment.LEFT
    TextAlignmentOption.CENTER -> TextAlignment.CENTER
    TextAlignmentOption.RIGHT -> TextAlignment.RIGHT
}

/**
 * NoTextEffect is matched by equality rather than by an is-check, so it is a singleton. Each other
 * effect keeps its storage id as dbId so a later save updates the same record. Outline's
 * unqualified width and color resolve to the receiver's own properties.
 */
fun TextEffect.toTextType(): TextLayerEffect = when (this) {
    TextEffect.NoTextEffect -> TextLayerEffect.NoEffect
    is TextEffect.Stroke -> TextLayerEffect.Stroke(
        dbId = this.id,
        width = this.width,
        color = Color(this.color)
    )

    is TextEffect.Shadow -> TextLayerEffect.Shadow(
        dbId = this.id,
        xOffset = this.xOffset,
        yOffset = this.yOffset,
        radius = this.radius,
        opacity = this.opacity,
        color = Color(this.color)
    )

    is TextEffect.Glow -> TextLayerEffect.Glow(
        dbId = this.id,
        xOffset = this.xOffset,
        yOffset = this.yOffset,
        radius = this.radius,
        opacity = this.opacity,
        color = Color(this.color)
    )

    is TextEffect.Outline -> TextLayerEffect.Outline(
        dbId = this.id,
        width = width,
        color = Color(color)
    )
}

/**
 * Each stored style maps to the domain style of the same name, and the list order is kept by the
 * caller's map.
 */
fun TextStyleOption.toTextStyle(): TextStyles = when (this) {
    TextStyleOption.UNDERLINED -> TextStyles.UNDERLINED
    TextStyleOption.STRIKETHROUGH -> TextStyles.STRIKETHROUGH
    TextStyleOption.CAPITALIZED -> TextStyles.CAPITALIZED
}

/**
 * Shape effects have no Outline variant, unlike text effects. Stroke carries dash, gap and offset
 * through unchanged, and every effect color is wrapped with the Color constructor.
 */
fun ShapeEffect.toShapeType(): ShapeLayerEffect = when (this) {
    ShapeEffect.NoShapeEffect -> ShapeLayerEffect.NoEffect
    is ShapeEffect.Stroke -> ShapeLayerEffect.Stroke(
        dbId = this.id,
        size = this.size,
        dash = this.dash,
        gap = this.gap,
        offset = this.offset,
        opacity = this.opacity,
        color = Color(this.color)
    )

    is ShapeEffect.Shadow -> ShapeLayerEffect.Shadow(
        dbId = this.id,
        xOffset = this.xOffset,
        yOffset = this.yOffset,
        radius = this.radius,
        opacity = this.opacity,
        color = Color(this.color)
    )

    is ShapeEffect.Glow -> ShapeLayerEffect.Glow(
        dbId = this.id,
        xOffset = this.xOffset,
        yOffset = this.yOffset,
        radius = this.radius,
        opacity = this.opacity,
        color = Color(this.color)
    )
}

/**
 * A null overriddenColorHex stays null, so a shape color with no override reads back without one;
 * a non-null value is wrapped in Color.
 */
fun DbShapeColor.toShapeColor(): ShapeColor {
    return ShapeColor(
        originalColor = Color(this.originalColorHex),
        overriddenColor = overriddenColorHex?.let { Color(it) },
        dbId = this.id
    )
}

/**
 * The three image origins map one-to-one, mirroring toStoredImageSource.
 */
fun ImageOrigin.toImageSource(): ImageSource = when (this) {
    ImageOrigin.Gallery -> ImageSource.Gallery
    ImageOrigin.PixabayImage -> ImageSource.PixabayImage
    ImageOrigin.PixabayArtwork -> ImageSource.PixabayArtwork
}

/**
 * Inverse of toContentType. Values are written exactly as held, with no defaulting, and the text
 * color goes out as its hex string while effect colors go through toArgb.
 */
fun ContentType.toStoredContent(): Content = when (val contentType = this) {
    is ContentTypeImage -> ImageContent(
        id = contentType.dbId,
        url = contentType.url,
        imageSource = contentType.imageSource.toStoredImageSource()
    )
    is ContentTypeSVG -> SvgContent(
        id = contentType.dbId,
        svg = contentType.svg,
        colors = contentType.colors.map { it.toStoredShapeColor() }
    )
    is ContentTypeShape -> ShapeContent(
        id = contentType.dbId,
        svg = contentType.svg,
        colors = contentType.colors.map { it.toStoredShapeColor() },
        effect = contentType.effect.toStoredShapeType()
    )
    is ContentTypeText -> TextContent(
        id = contentType.dbId,
        text = contentType.text,
        fontSize = contentType.fontSize,
        fontName = contentType.fontName,
        letterSpacing = contentType.letterSpacing,
        lineSpacing = contentType.lineSpacing,
        colorHex = contentType.color.hex,
        alignment = contentType.alignment.toStoredTextAlignment(),
        textStyles = contentType.textStyles.map { it.toStoredTextStyle() },
        textEffect = contentType.textEffect.toStoredTextType()
    )
}

/**
 * Must stay the exact inverse of toImageSource so the image source survives a round trip.
 */
fun ImageSource.toStoredImageSource(): ImageOrigin = when (this) {
    ImageSource.Gallery -> ImageOrigin.Gallery
    ImageSource.PixabayImage -> ImageOrigin.PixabayImage
    ImageSource.PixabayArtwork -> ImageOrigin.PixabayArtwork
}

/**
 * dbId is copied back as id, and a missing override is written as null rather than as the original
 * color.
 */
fun ShapeColor.toStoredShapeColor(): DbShapeColor = DbShapeColor(
    id = dbId,
    originalColorHex = originalColor.hex,
    overriddenColorHex = overriddenColor?.hex
)

/**
 * Inverse of toShapeType; each effect color is converted with toArgb before storage.
 */
fun ShapeLayerEffect.toStoredShapeType(): ShapeEffect = when (this) {
    ShapeLayerEffect.NoEffect -> ShapeEffect.NoShapeEffect
    is ShapeLayerEffect.Stroke -> ShapeEffect.Stroke(
        id = dbId,
        size = size,
        dash = dash,
        gap = gap,
        offset = offset,
        opacity = opacity,
        color = color.toArgb()
    )

    is ShapeLayerEffect.Shadow -> ShapeEffect.Shadow(
        id = dbId,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color.toArgb()
    )

    is ShapeLayerEffect.Glow -> ShapeEffect.Glow(
        id = dbId,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color.toArgb()
    )
}

/**
 * Inverse of toTextAlignment; the branch order does not matter because each case is matched by
 * identity.
 */
fun TextAlignment.toStoredTextAlignment(): TextAlignmentOption = when (this) {
    TextAlignment.CENTER -> TextAlignmentOption.CENTER
    TextAlignment.LEFT -> TextAlignmentOption.LEFT
    TextAlignment.RIGHT -> TextAlignmentOption.RIGHT
}

/**
 * Inverse of toTextStyle, mapping each style by name.
 */
fun TextStyles.toStoredTextStyle(): TextStyleOption = when (this) {
    TextStyles.CAPITALIZED -> TextStyleOption.CAPITALIZED
    TextStyles.STRIKETHROUGH -> TextStyleOption.STRIKETHROUGH
    TextStyles.UNDERLINED -> TextStyleOption.UNDERLINED
}

/**
 * Inverse of toTextType, covering all four effects plus NoEffect; each color is converted with
 * toArgb.
 */
fun TextLayerEffect.toStoredTextType(): TextEffect = when (this) {
    TextLayerEffect.NoEffect -> TextEffect.NoTextEffect

    is TextLayerEffect.Stroke -> TextEffect.Stroke(
        id = dbId,
        width = width,
        color = color.toArgb()
    )

    is TextLayerEffect.Shadow -> TextEffect.Shadow(
        id = dbId,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color.toArgb()
    )

    is TextLayerEffect.Glow -> TextEffect.Glow(
        id = dbId,
        xOffset = xOffset,
        yOffset = yOffset,
        radius = radius,
        opacity = opacity,
        color = color.toArgb()
    )

    is TextLayerEffect.Outline -> TextEffect.Outline(
        id = dbId,
        width = width,
        color = color.toArgb()
    )
}

/**
 * Rotation is stored as plain radians and rebuilt through EulerRotationZ in toTransform, so no degree
 * conversion happens on either side.
 */
fun Transform.toStoredTransform(): DbTransform = DbTransform(
    rect = rect.toStoredRect(),
    rotationRadians = rotation.radiansValue,
    isFlippedHorizontally = isFlippedHorizontally,
    isFlippedVertically = isFlippedVertically
)

/**
 * Copies the four edges as they are, without checking that left is below right or top is below
 * bottom.
 */
fun Rect.toStoredRect(): DbRect = DbRect(
    left = left,
    top = top,
    right = right,
    bottom = bottom
)

/**
 * Fields the Document does not carry (thumbnail URL, external id, draft and premium flags) come
 * from the caller. modifiedTimestamp is taken from the system clock in epoch seconds, so every
 * save stamps the current time. Each layer's list index becomes its stored order; for example,
 * layers [A, B, C] are written with orders 0, 1 and 2.
 */
fun Document.toStoredDocument(
    thumbnailUrl: String,
    externalId: Long,
    isDraft: Boolean,
    isPremiumTemplate: Boolean,
    isPremiumFontUsed: Boolean
): StoredDocument =
    StoredDocument(
        id = this.dbId,
        externalId = externalId,
        isDraft = isDraft,
        thumbnailUrl = thumbnailUrl,
        name = this.name,
        size = this.size.toStoredSize(),
        backgroundColor = this.backgroundColor.hex,
        modifiedTimestamp = Clock.System.now().epochSeconds,
        layers = this.layers.mapIndexed { index, layer ->
            layer.toStoredLayer(index)
        },
        isPremiumTemplate = isPremiumTemplate,
        isPremiumFontUsed = isPremiumFontUsed
    )

/**
 * Width and height are copied as they are.
 */
fun Size.toStoredSize(): StoredSize {
    return StoredSize(width = this.width, height = this.height)
}

/**
 * The Int order is widened to Long for storage. The layer's id is stored as layerUuid and its dbId
 * as the record id; toLayer swaps them back.
 */
fun Layer.toStoredLayer(order: Int): StoredLayer =
    StoredLayer(
        id = this.dbId,
        layerUuid = this.id,
        transform = this.transform.toStoredTransform(),
        opacity = this.opacity,
        order = order.toLong(),
        content = this.content.toStoredContent()
    )

/**
 * Layers are sorted by their stored order before mapping, so list position is restored whatever
 * order storage returns. For example, orders 2, 0, 1 come back as the layers stored with 0, 1, 2,
 * and because sortedBy is stable, equal orders keep their stored sequence. The thumbnail, external
 * id, flags and timestamp are not read into the Document.
 */
fun StoredDocument.toDocument() = Document(
    dbId = this.id,
    name = this.name,
    size = this.size.toSize(),
    layers = this.layers.sortedBy { it.order }.map { storedLayer ->
        storedLayer.toLayer()
    },
    backgroundColor = com.brivirel.logomaker.shared.domain.entity.Color(
        hex = this.backgroundColor
    )
)

/**
 * Width and height are copied straight back into the domain Size.
 */
fun StoredSize.toSize() = Size(
    width = width,
    height = height
)

/**
 * Inverse of toStoredLayer: layerUuid becomes id and the record id becomes dbId. The stored order
 * is not kept on the Layer; its position in the sorted list carries that information.
 */
fun StoredLayer.toLayer() = Layer(
    id = this.layerUuid,
    dbId = this.id,
    transform = this.transform.toTransform(),
    content = this.content.toContentType(),
    opacity = this.opacity
)

/**
 * The flip flags are copied as they are, and the rect is rebuilt through toRect.
 */
fun DbTransform.toTransform() = Transform(
    rect = rect.toRect(),
    rotation = EulerRotationZ(radians = rotationRadians),
    isFlippedHorizontally = isFlippedHorizontally,
    isFlippedVertically = isFlippedVertically
)

/**
 * Inverse of toStoredRect, copying each edge by name.
 */
fun DbRect.toRect() = Rect(
    left = left,
    top = top,
    right = right,
    bottom = bottom
)
