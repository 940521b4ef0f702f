/*
 * Delayed task for ResumeFilterFragment: mode 0 calls animateGuidelines(true), and any other mode
 * dismisses the fragment. It keeps a strong reference to the fragment until it runs.
 */
package app.selection;

public final class ResumeFilterRunnable implements Runnable {
    public final int mode;
    public final ResumeFilterFragment owner;

    public ResumeFilterRunnable(ResumeFilterFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResumeFilterFragment owner;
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
