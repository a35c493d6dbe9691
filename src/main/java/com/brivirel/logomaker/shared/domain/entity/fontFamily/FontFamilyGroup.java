package com.brivirel.logomaker.shared.domain.entity.fontFamily;

import java.util.List;

public interface FontFamilyGroup
{
    String getFamilyName();
    
    /**
     * Returns the weights and styles of the one family named by getFamilyName.
     */
    List<FontFamily> getVariants();
}
