/*
 * Carries the product IDs, the close action and which pro item triggered the screen, and writes
 * and reads them through a Parcel. createFromParcel reads the fields in the same order
 * writeToParcel writes them (products, action name, then the ProUsed value), so reordering one
 * side without the other breaks restoring.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.usedPro

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseConfigurator
import com.brivirel.logomaker.androidApp.platforms.subs.base.PostSubsAction

class UsedProConfigurator(
    override val products: List<String>,
    override val onCloseAction: PostSubsAction,
    val proUsed: ProUsed
) : BaseConfigurator(products, onCloseAction), Parcelable {

    companion object CREATOR : Parcelable.Creator<UsedProConfigurator> {
        /**
         * Each `!!` throws if that field is missing, and valueOf throws on a name that matches no
         * enum constant.
         */
        override fun createFromParcel(parcel: Parcel): UsedProConfigurator =
            UsedProConfigurator(
                parcel.createStringArrayList()!!,
                PostSubsAction.valueOf(parcel.readString()!!),
                ProUsed.valueOf(parcel.readString()!!)
            )
        override fun newArray(size: Int): Array<UsedProConfigurator?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(products)
        parcel.writeString(onCloseAction.name)
        proUsed.writeToParcel(parcel, flags)
    }
}
