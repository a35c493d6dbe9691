/*
 * Extends the base configurator with a button type and an enabled flag, and writes all four values
 * to a Parcel itself. Its Parcel layout starts with the same products and action fields as the
 * base class.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.switcher

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseConfigurator
import com.brivirel.logomaker.androidApp.platforms.subs.base.PostSubsAction

class SwitcherButtonsConfigurator(
    override val products: List<String>,
    override val onCloseAction: PostSubsAction,
    val type: Type,
    val enabled: Boolean
) : BaseConfigurator(products, onCloseAction) {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(products)
        dest.writeString(onCloseAction.name)
        // Type writes its own fields at this position, and Type.CREATOR reads them back from the
        // same position, so the two must stay in step.
        type.writeToParcel(dest, flags)
        // Stored as an int. createFromParcel treats any non-zero value as true.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitcherButtonsConfigurator> =
            object : Parcelable.Creator<SwitcherButtonsConfigurator> {
                override fun createFromParcel(parcel: Parcel): SwitcherButtonsConfigurator {
                    return SwitcherButtonsConfigurator(
                        products = parcel.createStringArrayList()!!,
                        onCloseAction = parcel.readString()!!.run { PostSubsAction.valueOf(this) },
                        type = Type.CREATOR.createFromParcel(parcel),
                        enabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<SwitcherButtonsConfigurator?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
