/*
 * Delayed task for CategoryFilterFragment: mode 0 calls animateGuidelines(true), and any other
 * mode dismisses the fragment. It keeps a strong reference to the fragment until it runs.
 */
package app.selection;

public final class CategoryFilterRunnable implements Runnable {
    public final int mode;
    public final CategoryFilterFragment owner;

    public CategoryFilterRunnable(CategoryFilterFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CategoryFilterFragment owner;
        switch (mode) {
            case 0:
                owner = this.owner;
                owner.animateGuidelines(true);
                return;
            default:
                owner = this.owner;
                owner.dismiss();
                return;
        }
    }
}
