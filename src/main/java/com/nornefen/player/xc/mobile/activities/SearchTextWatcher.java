/*
 * Feeds every edit of the search box, trimmed, to MobileSearchActivity.search, so each keystroke
 * reruns the query and text made only of spaces counts as empty.
 */
package com.nornefen.player.xc.mobile.activities;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {

    public MobileSearchActivity activity;

    public SearchTextWatcher(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.search(s.toString().trim());
    }
}
