/*
 * Exposes the generation screen's layout resource as a plain int constant for code that inflates
 * it.
 */
package com.brivirel.logomaker.androidApp.logoGeneration;

import com.brivirel.logo.maker.R;

/**
 * The layout of the logo generation screen.
 */
public final class LogoGenerationIds {
    public static final int generationLayoutId = R.layout.fragment_logo_generation;
}
