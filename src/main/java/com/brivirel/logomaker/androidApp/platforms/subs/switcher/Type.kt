/*
 * Layout types for the configurator that can be sent in a Parcel by name. Each one is written as
 * its constant name and read back with valueOf.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.switcher

import android.os.Parcel
import android.os.Parcelable

enum class Type : Parcelable {
    TwoButtons, OneButton;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            // A null string fails at !!, and an unknown name throws from valueOf.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }
}
