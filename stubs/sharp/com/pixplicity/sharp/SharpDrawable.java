// Stand-in for Sharp (com.pixplicity.sharp, not served by the registry): a drawable of a rendered SVG picture.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SharpDrawable extends PictureDrawable {
    public SharpDrawable(Picture picture) {
        super(picture);
    }
}
