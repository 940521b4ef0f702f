/*
 * Retrofit callback that fills the EPG list of a LiveChannelFragment with the catch-up listings
 * for its stream. A network failure, a null body or an empty listing each clear epgAdapter and
 * show the no-EPG text as a toast. Otherwise the listings are passed to epgAdapter as they were
 * returned.
 */
package app.selection;

import android.widget.Toast;

import com.nornefen.player.xc.model.CatchUpEpgResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CatchUpEpgCallback2 implements Callback<CatchUpEpgResponse> {

    public final LiveChannelFragment fragment;

    public CatchUpEpgCallback2(LiveChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<CatchUpEpgResponse> call, Throwable th) {
        Toast.makeText(fragment.m(), fragment.words.getNo_epg_avaliable(), 0).show();
        fragment.epgAdapter.updateItems(new ArrayList<>());
    }

    @Override
    public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
        CatchUpEpgResponse response_ = response.body();
        // Retrofit gives a null body for non-2xx responses, so a server error is treated the same
        // as an empty listing.
        if (response_ == null || response_.getEpg_listings().size() == 0) {
            fragment.epgAdapter.updateItems(new ArrayList<>());
            Toast.makeText(fragment.m(), fragment.words.getNo_epg_avaliable(), 0).show();
        } else {
            fragment.epgAdapter.updateItems(response_.getEpg_listings());
        }
    }
}
