/*
 * Holds one category menu entry, with equality and hashing written out over all four properties.
 * Two entries with the same id, name, icon and count compare equal and hash alike, so lists of
 * entries can be compared and de-duplicated.
 */
package com.brivirel.logomaker.androidApp.categories.data.entity

class CategoryMenuData(
    val categoryId: Long,
    val name: String,
    val icon: String,
    val count: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryMenuData) return false

        if (categoryId != other.categoryId) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Folds each property in with the usual multiply-by-31 step, in the same order that equals
     * checks them.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }

    /**
     * The text labels categoryId as "id".
     */
    override fun toString(): String {
        return "CategoryMenuData(id=$categoryId, name=$name, icon=$icon, count=$count)"
    }
}
