// Stand-in for Sharp (com.pixplicity.sharp, not served by the registry): a rendered SVG picture.
// a() makes its drawable; createDrawable(view) also switches the view to software drawing, as pictures need.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.view.View;

public class SharpPicture {
    private final Picture picture;

    SharpPicture(Picture picture) {
        this.picture = picture;
    }

    public SharpDrawable a() {
        return new SharpDrawable(picture);
    }

    public SharpDrawable createDrawable(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return a();
    }
}
