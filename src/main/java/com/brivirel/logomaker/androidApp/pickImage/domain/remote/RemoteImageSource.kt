package com.brivirel.logomaker.androidApp.pickImage.domain.remote

/**
 * Empty base type with no members to implement.
 */
abstract class RemoteImageSource {

}
