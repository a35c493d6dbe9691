/*
 * Reads every image in the external MediaStore, newest taken first, and groups them in memory by
 * bucket. Each image is also added to a Recents bucket with id 0. getBucket runs the query on its
 * first call and then looks up a bucket by id. loadImageList only reads the map and never triggers
 * the query, so it returns an empty list until getBucket has run. The map and the loaded flag are
 * state shared by every call on one instance.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.local

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.domain.local.Bucket
import com.brivirel.logomaker.androidApp.pickImage.domain.local.ImageBucket
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImageListSource
import com.brivirel.logomaker.androidApp.pickImage.domain.local.PreviewBucket
import io.github.aakira.napier.Napier

class MediaStoreImagesRepository (
    private val application: Application
) : LocalImageListSource {

    /**
     * Resolved once at construction; it becomes the name of the Recents bucket.
     */
    private val recentsTitle: String = application.getString(R.string.pick_image_recents)

    /**
     * Images grouped by bucket; the first image of each list is used as the bucket preview
     */
    private val bucketImages = mutableMapOf<Bucket, MutableList<LocalImage>>()
    /**
     * This is set only after queryImages returns, so a query that throws is attempted again on the
     * next getBucket call.
     */
    private var loaded = false

    /**
     * mutableMapOf keeps insertion order, so Recents comes first, followed by the buckets in the
     * order of their newest image. first() cannot fail because addImage creates a list only while
     * adding an image to it.
     */
    override suspend fun loadImageList(): List<PreviewBucket> = bucketImages
        .keys
        .map { bucket ->
            val bucketImageList = requireNotNull(bucketImages[bucket])
            // Given the DATE_TAKEN DESC order, the preview is the most recently taken image of
            // that bucket.
            PreviewBucket(bucket.bucketId, bucket.name, bucketImageList.first().uri)
        }

    private fun addImage(image: LocalImage, bucket: Bucket) {
        // The first image for a bucket creates and registers its list; later images are appended,
        // preserving cursor order.
        var bucketList = bucketImages[bucket]
        if (bucketList == null) {
            bucketList = mutableListOf()
            bucketImages[bucket] = bucketList
        }
        bucketList.add(image)
    }

    private fun findBucket(bucketId: Long): ImageBucket {
        val key = bucketImages
            .keys
            .firstOrNull { bucket -> bucket.bucketId == bucketId }

        // An unknown id is not treated as fatal: it is logged, and an ImageBucket with an empty
        // name and no images is returned.
        return if (key != null) {
            val images = bucketImages[key] ?: emptyList()
            ImageBucket(key.name, images)
        } else {
            Napier.e("Can not find bucket with id $bucketId")
            ImageBucket("", emptyList())
        }
    }

    /**
     * The null selection and arguments match all images. If the resolver returns a null cursor,
     * the map stays empty.
     */
    private fun queryImages() {
        application.contentResolver.query(
            externalContentUri,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.BUCKET_ID ,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            ),
            null,
            null,
            RECENT_BUCKET_SORT_ORDER,
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
            val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
            val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            // Id 0 is reserved for Recents; a real bucket that also had id 0 would be looked up
            // the same way by findBucket.
            val recentBucket = Bucket(0, recentsTitle)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)
                val bucketId = cursor.getLong(bucketIdColumn)
                val bucketName = cursor.getString(bucketNameColumn)
                val contentUri = ContentUris.withAppendedId(externalContentUri, id)

                Napier.d("Image id $id, bucketId $bucketId, bucketName $bucketName, width $width height $height")

                val bucket = Bucket(bucketId, bucketName)
                val image = LocalImage(contentUri.toString(), width, height)
                // The same LocalImage instance is stored in both lists.
                addImage(image, recentBucket) //Add all images to Bucket #0 Recents
                addImage(image, bucket) //Add image to its concrete bucket
            }
        }
    }

    fun getBucket(bucketId: Long): ImageBucket {
        if (!loaded) {
            queryImages()
            loaded = true
        }
        return findBucket(bucketId)
    }

    companion object {
        private val externalContentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        private const val RECENT_BUCKET_SORT_ORDER = "${MediaStore.Images.Media.DATE_TAKEN} DESC"
    }
}
