/*
 * TextView that keeps the full text and a shortened copy of it, and shows one or the other.
 * setText stores the original, builds the trimmed copy from trimLength and redraws. The collapsed
 * flag picks which copy refreshDisplayedText hands to the base TextView. Clicks go to a
 * ClickListener3 that is registered in the constructor.
 */
package com.nornefen.player.parent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import app.listeners.ClickListener3;

import com.nornefen.skyvip.R;

public class ExpandableTextView extends TextView {
    public boolean collapsed = true;
    public int trimLength;
    public CharSequence originalText;
    public CharSequence trimmedText;
    public TextView.BufferType bufferType;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Reads the attribute at index 0 of the ExpandableTextView styleable and uses 140
        // characters when it is not set.
        this.trimLength = ta.getInt(0, 140);
        ta.recycle();
        this.setOnClickListener(new ClickListener3(this, 11));
    }

    private CharSequence getDisplayableText() {
        return collapsed ? trimmedText : originalText;
    }

    public final CharSequence buildTrimmedText() {
        CharSequence originalText = this.originalText;
        if (originalText != null && originalText.length() > trimLength) {
            // Copies characters 0 through trimLength inclusive, so the prefix is trimLength + 1
            // long and keeps its spans. For example, 200 characters with trimLength 140 show 141
            // characters followed by "...".
            return new SpannableStringBuilder(this.originalText, 0, trimLength + 1).append("...");
        }
        // Null text, or text no longer than the limit, is returned as is, so both copies are the
        // same and collapsing changes nothing.
        return this.originalText;
    }

    public final void refreshDisplayedText() {
        // Goes straight to the base setText so the override below does not rebuild the trimmed
        // copy from text that is already trimmed.
        super.setText(getDisplayableText(), bufferType);
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Every setText call lands here. The buffer type is kept so that later refreshes reuse it.
        originalText = text;
        trimmedText = buildTrimmedText();
        bufferType = type;
        refreshDisplayedText();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // A new limit rebuilds the trimmed copy from originalText and redraws right away.
        trimmedText = buildTrimmedText();
        refreshDisplayedText();
    }
}
