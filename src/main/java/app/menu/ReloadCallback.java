/*
 * Sends both the retry callback and the generic action callback to the fragment's reload, so one
 * instance can serve either role.
 */
package app.menu;

import app.contract.BrowseContract;

public final class ReloadCallback implements BrowseContract.RetryListener, BrowseContract.ActionListener {
    public final BrowseFragment owner;
    public ReloadCallback(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onRetry() {
        owner.reload();
    }

    @Override
    public void onAction() {
        owner.reload();
    }
}
