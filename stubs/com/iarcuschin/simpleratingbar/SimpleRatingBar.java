// Stand-in for com.iarcuschin.simpleratingbar.SimpleRatingBar (a star rating view that no registry serves here).
// The app only declares fields of this type and names it in its layouts, so this is a plain View that layouts can inflate.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SimpleRatingBar extends View {

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
