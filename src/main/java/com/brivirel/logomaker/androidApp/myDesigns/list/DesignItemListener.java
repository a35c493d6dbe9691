/*
 * Callback contract with four methods, each given a non-null MyDesignsListItem, for click, long
 * click, share and delete.
 */
package com.brivirel.logomaker.androidApp.myDesigns.list;

import androidx.annotation.NonNull;

public interface DesignItemListener {
    void onDesignClicked(@NonNull MyDesignsListItem design);

    void onDesignLongClicked(@NonNull MyDesignsListItem design);

    void onDesignShared(@NonNull MyDesignsListItem design);

    void onDesignDeleted(@NonNull MyDesignsListItem design);

}
