/*
 * Carries the image type and the remote image to the add screen, which reads both from its
 * navigation data.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add

import com.brivirel.logomaker.androidApp.pickImage.data.remote.PickImageType
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import java.io.Serializable

data class AddRemoteImagesParams(val imageType: PickImageType, val remoteImage: RemoteImage) : Serializable
