package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * The four fragment transition animations of the expanded tool panels. Their module numbers
 * (2130771997..2130772000) cannot be pinned under aapt v1, so they come from the app's R.
 */
public final class EditorAttrIds {
    public static final int enterAnim = R.anim.editor_enter;
    public static final int exitAnim = R.anim.editor_exit;
    public static final int popEnterAnim = R.anim.editor_pop_enter;
    public static final int popExitAnim = R.anim.editor_pop_exit;
}
