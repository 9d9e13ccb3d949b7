/*
 * A TextView that sets its typeface from an asset font in its constructor, so inflated and
 * code-built instances look the same.
 */
package com.veltara.laligaspain.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the condensed light font of assets/fonts.
 */
public class TextViewRobotoCondensedLight extends TextView {

    public TextViewRobotoCondensedLight(Context context) {
        // Chaining to the two-argument constructor sends code-built views down the same path as
        // inflated ones.
        this(context, null);
    }

    public TextViewRobotoCondensedLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createFromAsset reads the font file again on every construction, and a path that does
        // not exist throws during inflation.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf"));
    }
}
