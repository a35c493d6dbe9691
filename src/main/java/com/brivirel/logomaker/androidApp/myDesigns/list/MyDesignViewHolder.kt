/*
 * Shows one saved design as a list card and turns taps into listener calls. bindItem loads the
 * design's file into the start image, shows the end icon for favourites and sets click and
 * long-click handlers. A click goes straight to the listener, while a long click vibrates and
 * opens a three-section popup whose rows call onDesignDeleted, onDesignShared or open a second
 * popup. Every popup row is built by configureMenuItem from one shared layout, so the holder keeps
 * no state beyond its binding and listener.
 */
package com.brivirel.logomaker.androidApp.myDesigns.list

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsDimens
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsIdsPair
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsLayoutIds
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsStringId
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsStyleIds
import com.brivirel.logomaker.androidApp.myDesigns.databinding.MyDesignsCardBinding
import com.brivirel.logomaker.androidApp.myDesigns.databinding.MyDesignsEmptyBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.github.zawadz88.materialpopupmenu.popupMenu

internal class MyDesignViewHolder(
    view: View,
    private val listener: DesignItemListener
) : BaseDiffViewHolder<MyDesignsListItem, Any>(view) {

    /**
     * Bound once per holder and reused for every item the recycled view later shows.
     */
    private val binding = MyDesignsCardBinding.bind(view)

    /**
     * Discards every payload it is given, so no partial-update data is passed on from here.
     */
    override fun mapPayloads(payLoads: List<Any>): List<Any> = emptyList()

    override fun bindItem(dataItem: MyDesignsListItem, position: Int) {
        // Clips the image's drawing to the view's outline, so the loaded picture cannot spill past
        // its shaped background.
        binding.imageStart.clipToOutline = true

        // A timestamp signature makes Glide skip its cache on every bind
        Glide.with(itemView.context)
            .load(dataItem.document.getFile())
            .signature(ObjectKey(System.currentTimeMillis().toString()))
            .into(binding.imageStart)

        // Handlers are set again on each bind, and each call replaces the previous one, so a
        // recycled card reports its current item.
        binding.root.setOnClickListener {
            listener.onDesignClicked(dataItem)
        }

        binding.root.setOnLongClickListener {
            showContextMenu(dataItem)
            // Returning true marks the long click as handled, so the plain click listener does not
            // also fire.
            true
        }

        // Set in both directions because a recycled view keeps the previous item's visibility.
        binding.imageEnd.isVisible = dataItem.document.isFavorite
    }

    private fun showContextMenu(dataItem: MyDesignsListItem) {
        val context = itemView.context
        // Each section holds one custom row, and a row's callback fires when that row is picked.
        val menu = popupMenu {
            style = MyDesignsStringId.EMPTY_TEXT
            dropdownGravity = Gravity.BOTTOM or Gravity.END
            section {
                customItem {
                    configureMenuItem(
                        this,
                        MyDesignsDimens.CARD_PADDING,
                        MyDesignsStyleIds.TextStyle,
                        MyDesignsIdsPair.EMPTY_ID
                    )

                    callback = {
                        listener.onDesignDeleted(dataItem)
                    }
                }
            }
            section {
                customItem {
                    configureMenuItem(
                        this,
                        MyDesignsDimens.CARD_RADIUS,
                        MyDesignsStyleIds.CardStyle,
                        MyDesignsIdsPair.EMPTY_ID
                    )

                    callback = {
                        listener.onDesignShared(dataItem)
                    }
                }
            }
            section {
                customItem {
                    configureMenuItem(
                        this,
                        MyDesignsDimens.ITEM_SPACING,
                        MyDesignsStyleIds.ToolbarStyle,
                        MyDesignsIdsPair.LIST_ID
                    )
                    // Opens a second popup instead of calling the listener directly.
                    callback = {
                        showItemMenu(dataItem)
                    }
                }
            }
        }
        // The vibration starts before the menu is shown.
        vibrate(context)
        menu.show(context, binding.root)
    }

    /**
     * Points a row at the shared row layout and captures the three ids, which are read only later,
     * when the popup binds the row's view.
     */
    private fun configureMenuItem(
        item: MaterialPopupMenuBuilder.CustomItemHolder,
        drawableResourceId: Int,
        stringResourceId: Int,
        colorResourceId: Int
    ) {
        val context = itemView.context
        item.layoutResId = MyDesignsLayoutIds.emptyLayout
        // Runs when the popup inflates the row; the third id is resolved through ContextCompat
        // into a color int before it is applied.
        item.viewBoundCallback = { view ->
            val binding = MyDesignsEmptyBinding.bind(view)
            binding.icon.setImageResource(drawableResourceId)
            binding.label.text = context.getText(stringResourceId)
            binding.label.setTextColor(ContextCompat.getColor(context, colorResourceId))
        }
    }

    /**
     * Uses the same gravity and anchor as the long-click menu, but has a single row that reports
     * onDesignLongClicked, and it does not vibrate.
     */
    private fun showItemMenu(dataItem: MyDesignsListItem) {
        val menu = popupMenu {
            style = MyDesignsStringId.EMPTY_TEXT
            dropdownGravity = Gravity.BOTTOM or Gravity.END
            section {
                customItem {
                    configureMenuItem(
                        this,
                        MyDesignsDimens.ITEM_SPACING,
                        MyDesignsStyleIds.ToolbarStyle,
                        MyDesignsIdsPair.LIST_ID
                    )

                    callback = {
                        listener.onDesignLongClicked(dataItem)
                    }
                }
            }
        }
        val context = itemView.context
        menu.show(context, binding.root)
    }

    private fun vibrate(context: Context) {
        val version = Build.VERSION.SDK_INT
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26 (Android O), so older devices use the plain
        // duration overload; both paths give a 100 ms pulse.
        if (version >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, -1))
        } else {
            vibrator.vibrate(100)
        }
    }
}
