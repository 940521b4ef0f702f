/*
 * Receives the reply to a Retrofit request for a channel's EPG listings and passes the listings to
 * XCMobileLiveActivity.updateCatchUpList. A missing body, missing listings or a failed request
 * each become an empty list, so the activity is always given a non-null list.
 */
package com.nornefen.player.xc.activities.mobile;

import com.nornefen.player.xc.model.CatchUpEpgResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class CatchUpEpgCallback implements Callback<CatchUpEpgResponse> {
    public XCMobileLiveActivity activity;

    public CatchUpEpgCallback(XCMobileLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
        CatchUpEpgResponse body = response.body();
        activity.updateCatchUpList(body != null && body.getEpg_listings() != null ? body.getEpg_listings() : new ArrayList<>());
    }

    @Override
    public final void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
        activity.updateCatchUpList(new ArrayList<>());
    }
}
