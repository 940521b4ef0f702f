/*
 * Answers the parental-pin dialog opened by VodFragment2 for a locked category: a cancel shows a
 * short "Pin Incorrect!" toast, and a dismiss opens MobileVodInfoActivity for the stored name.
 */
package app.playlist.ui;

import android.content.Intent;
import android.widget.Toast;

import app.dialogs.LockFragment;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;

public final class PinCallback implements LockFragment.LockListener {
    public final VodFragment2 fragment;
    /**
     * Holds whatever name the creator passes; VodFragment2 passes the movie name, which is sent as
     * the "name" extra.
     */
    public final String categoryName;

    public PinCallback(VodFragment2 fragment, String categoryName) {
        this.fragment = fragment;
        this.categoryName = categoryName;
    }


    @Override
    public final void onOk() {
    }

    @Override
    public final void onCancel() {
        Toast.makeText(fragment.m(), "Pin Incorrect!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDismiss() {
        Intent intent = new Intent(fragment.m(), MobileVodInfoActivity.class);
        intent.putExtra("name", categoryName);
        // The category is read from the fragment's current index when the dialog is dismissed, not
        // when this callback was created.
        intent.putExtra("category_name", ((CategoryModel) fragment.categories.get(fragment.categoryIndex)).getName());
        fragment.e0(intent);
    }
}
