/*
 * A TextView that applies an asset font in its constructor, so every instance renders in that font
 * however it is created.
 */
package com.veltara.laligaspain.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the condensed regular font of assets/fonts.
 */
public class TextViewRobotoCondensedRegular extends TextView {

    public TextViewRobotoCondensedRegular(Context context) {
        // Delegates with null attributes so the typeface is set in one place only.
        this(context, null);
    }

    public TextViewRobotoCondensedRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The asset is read on each construction; a wrong path throws when the view is created.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
    }
}
