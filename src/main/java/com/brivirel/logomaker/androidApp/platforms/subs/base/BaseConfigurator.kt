/*
 * Carries product identifiers and a close action through a Parcel, so a launcher can put it in a
 * Bundle and a view model can read it back. writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.base

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.sos.SosComponent

open class BaseConfigurator(
    open val products: List<String>,
    open val onCloseAction: PostSubsAction
) : SosComponent(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(products)
        dest.writeString(onCloseAction.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseConfigurator> = object : Parcelable.Creator<BaseConfigurator> {
            override fun createFromParcel(parcel: Parcel): BaseConfigurator {
                // Reads the products list first and then the action name, matching writeToParcel.
                // valueOf throws on a name that has no matching PostSubsAction constant.
                return BaseConfigurator(
                    products = parcel.createStringArrayList()!!,
                    onCloseAction = parcel.readString()!!.run { PostSubsAction.valueOf(this) }
                )
            }

            override fun newArray(size: Int): Array<BaseConfigurator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
