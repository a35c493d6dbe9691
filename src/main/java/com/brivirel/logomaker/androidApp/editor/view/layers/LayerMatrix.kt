/*
 * Keeps one android Matrix for a layer's rotation and drag offsets; rotate replaces the whole
 * matrix via setRotate, while translate appends to it.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers

import android.graphics.Matrix

class LayerMatrix {

    private val matrix = Matrix()

    fun invert(matrixToRewrite: Matrix) {
        matrix.invert(matrixToRewrite)
    }

    fun mapPoints(points: FloatArray) {
        matrix.mapPoints(points)
    }

    fun translate(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
    }

    fun rotate(angle: Float, px: Float, py: Float) {
        matrix.setRotate(angle, px, py)
    }

}
