/*
 * Pages over fragments added in order with addFragment, each paired with a tab title at the same
 * index.
 */
package app.ui.adapters;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and titles are parallel lists, and addFragment keeps their indices aligned.
     */
    public ArrayList fragments = new ArrayList();
    public ArrayList titles = new ArrayList();

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // number of pages
    @Override
    public final int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    /**
     * Appends to both lists at once, so page n's title is the nth title added.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Reads the same index as getItem, so an index past the last added page throws
        // IndexOutOfBoundsException.
        return (CharSequence) this.titles.get(position);
    }
}
