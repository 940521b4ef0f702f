package app.ui.adapters;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.w_2;

import java.util.ArrayList;

/**
 * Pager whose pages and titles live in two parallel lists.
 */
public final class TabsPagerAdapter extends d0_2 {
    public ArrayList fragments = new ArrayList();
    public ArrayList titles = new ArrayList();

    public TabsPagerAdapter(w_2 fm) {
        super(fm);
    }

    // number of pages
    @Override
    public final int c() {
        // The page count comes only from fragments; titles must stay the same length.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    /**
     * Adds to both lists at once to keep the indexes matched.
     */
    public final void addFragment(m_2 fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
