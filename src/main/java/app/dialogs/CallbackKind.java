/*
 * One listener object serves three callback interfaces, with the int kind choosing the branch
 * taken. The five shared instances cover kinds 0 to 4. Both callbacks shown here return without
 * side effects whatever the kind.
 */
package app.dialogs;

import app.network.RequestTask;
import app.util.ResultListener;

import org.json.JSONObject;

public final class CallbackKind implements ResultListener, RequestTask.RequestCallback, HideCategoriesFragment2.HideCategoriesCallback {

    public static final CallbackKind FIRST = new CallbackKind(0);
    public static final CallbackKind SECOND = new CallbackKind(1);
    public static final CallbackKind THIRD = new CallbackKind(2);
    public static final CallbackKind FOURTH = new CallbackKind(3);
    public static final CallbackKind FIFTH = new CallbackKind(4);
    /**
     * Set only in the constructor. Values outside 0 to 4 are accepted and pass through the switch
     * with no effect, the same as the named kinds.
     */
    public final int kind;

    public CallbackKind(int kind) {
        this.kind = kind;
    }

    // Block 1: Callback that takes no action for any kind
    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                break;
            case 3:
            case 4:
                break;
        }
    }

    // Block 2: Request callback that takes no action
    @Override
    public final void onResponse(JSONObject object, int requestCode) {
    }
}
