// Stand-in for the Pandora ad SDK, which no registry serves; not the real SDK.
package com.pandora.Banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The banner view that layouts hold: a plain placeholder with the word "Ad".
 */
public class ad extends TextView {

    public ad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF00838F);
    }
}
