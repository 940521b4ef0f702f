/*
 * Maps one browse-contract action onto a login outcome for BrowseFragment. Kind 0 reports a
 * rejected login with a toast, kind 1 reports a load failure, and any other kind reports success.
 */
package app.menu;

import android.widget.Toast;

import java.util.Objects;

import app.contract.BrowseContract;

public final class LoginResultCallback implements BrowseContract.ActionListener {
    public final int kind;
    public final BrowseFragment owner;
    public LoginResultCallback(BrowseFragment activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }
    @Override
    public void onAction() {
        switch(kind) {
            // The shared loading flag is cleared even when the fragment is destroyed, so it never
            // stays set after a rejected login.
            case 0:
                BrowseFragment browseFragment = owner;
                if (!browseFragment.destroyed) {
                    browseFragment.onLoginResult(false);
                    Toast.makeText( browseFragment.getApplicationContext(), browseFragment.wordModels.getUser_incorrect(), Toast.LENGTH_SHORT).show();
                }
                BrowseFragment.setLoading(false);
                break;
            case 1:
                owner.onLoadFailed();
                break;
            // Success clears loading before notifying, and the fragment is told only if it is
            // still alive.
            default:
                BrowseFragment browseFragment3 = owner;
                Objects.requireNonNull(browseFragment3);
                BrowseFragment.setLoading(false);
                if (!browseFragment3.destroyed) {
                    browseFragment3.onLoginResult(true);
                }
                break;
        }
    }
}
