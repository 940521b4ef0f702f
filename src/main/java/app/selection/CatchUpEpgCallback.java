/*
 * Retrofit callback for a catch-up EPG request that ends in exactly one call to the owner's
 * showEpgInfo. A failed call, a missing body, a missing listing list and an empty one all arrive
 * as null, so the fragment gets either a non-empty list or null.
 */
package app.selection;

import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.CatchUpEpgResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CatchUpEpgCallback implements Callback<CatchUpEpgResponse> {
    public final LiveEpgFragment owner;

    public CatchUpEpgCallback(LiveEpgFragment liveEpgFragment) {

        this.owner=liveEpgFragment;

    }

    @Override
    public final void onFailure(Call<CatchUpEpgResponse> call, Throwable th) {
        this.owner.showEpgInfo(null);
    }

    @Override
    public final void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
        List<CatchUpEpg> list;
        LiveEpgFragment liveEpgFragment;
        // The checks run left to right, so body() is known to be non-null before its listings are
        // read.
        if (response.body() != null && response.body().getEpg_listings() != null && response.body().getEpg_listings().size() > 0) {
            liveEpgFragment = this.owner;
            list = response.body().getEpg_listings();
        } else {
            liveEpgFragment = this.owner;
            list = null;
        }
        liveEpgFragment.showEpgInfo(list);
    }
}
