/*
 * Names the export screen's view ids as int constants in three blocks. Only the first block is
 * read by FragmentExportBinding.bind in the code here. A field's name need not match its id, and
 * the id on the right alone decides which view is found.
 */
package com.brivirel.logomaker.androidApp.export;

import com.brivirel.logo.maker.R;

/**
 * View ids of the export screen (fragment_export) that its bindings look up.
 */
public final class ExportViewIds {
    public static final int header = R.id.exportContent;
    public static final int label = R.id.label;
    public static final int panel = R.id.qualitySettings;

    /**
     * Several names differ from their ids, such as shareImage for backImageView, saveButton for
     * nextButton and toolbar for watermark.
     */
    public static final int previewImage = R.id.previewImageView;
    public static final int canvasLayout = R.id.canvasFrameLayout;
    public static final int shareImage = R.id.backImageView;
    public static final int simpleRoot = R.id.exportSettingsRoot;
    public static final int options = R.id.exportSettings;
    public static final int titleText = R.id.exportTextView;
    public static final int subtitle = R.id.exportSubtitle;
    public static final int closeButton = R.id.closeButton;
    public static final int saveButton = R.id.nextButton;
    public static final int toolbar = R.id.watermark;

    public static final int divider = R.id.exportSettingsDivider;
    public static final int divider2 = R.id.dotView;
    public static final int optionsTitle = R.id.qualityPanel;
    public static final int optionsSubtitle = R.id.qualityValueTextView;
    public static final int optionsText = R.id.transparentLabel;
    public static final int checkBox = R.id.transparentCheckBox;
    public static final int optionsHint = R.id.transparentOption;

    /**
     * sizeLabel and settingsHint hold the high option's label and panel ids, beside the medium
     * option's settingsLabel and settingsTitle.
     */
    public static final int screenRoot = R.id.qualitySettingsRoot;
    public static final int settingsTitle = R.id.mediumOptionPanel;
    public static final int settingsLabel = R.id.mediumOptionLabel;
    public static final int sizeLabel = R.id.highOptionLabel;
    public static final int settingsHint = R.id.highOptionPanel;
    public static final int mediumRadio = R.id.radioButtonMedium;
    public static final int highRadio = R.id.radioButtonHigh;
}
