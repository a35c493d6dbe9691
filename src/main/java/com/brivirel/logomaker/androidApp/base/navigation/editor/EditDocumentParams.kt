/*
 * Holds the two document ids and the screen the editor was opened from, and is Serializable so it
 * can be passed on as serialized data. Equality, hashing and the text form are written out by hand
 * over all three fields.
 */
package com.brivirel.logomaker.androidApp.base.navigation.editor

import java.io.Serializable

class EditDocumentParams constructor(
    val docId: Long,
    val externalDocId: Long,
    val source: EditorScreen,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditDocumentParams) return false
        if (docId != other.docId) return false
        if (externalDocId != other.externalDocId) return false
        if (source != other.source) return false
        return true
    }

    /**
     * Mixes the fields with the 31 multiplier in the same order equals compares them, so params
     * that are equal always hash equally.
     */
    override fun hashCode(): Int {
        var result = docId.hashCode()
        result = 31 * result + externalDocId.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditDocumentParams(docId=$docId, externalDocId=$externalDocId, source=$source)"
    }

}
