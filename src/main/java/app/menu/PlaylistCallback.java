/*
 * Handles a playlist request for a given key. Success and failure are treated alike, and either
 * way the fragment is told the request for that key is done, if it is not destroyed. The body
 * itself is not passed on.
 */
package app.menu;

import java.util.Objects;

import app.models.PlaylistResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlaylistCallback implements Callback<PlaylistResponse> {
    public final BrowseFragment owner;
    public final String key;

    public PlaylistCallback(BrowseFragment owner,
                            String key) {
        this.owner = owner;
        // Key passed back unchanged to onPlaylistRequestDone.
        this.key = key;
    }

    @Override 
    public void onFailure(Call<PlaylistResponse> call, Throwable t) {
        BrowseFragment owner = this.owner;
        String key = this.key;
 
        if (!owner.destroyed) {
            owner.onPlaylistRequestDone(key);
        }
    }

    @Override 
    public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
        BrowseFragment owner = this.owner;
        String key = this.key;
 
        if (response.body() != null) {
            Objects.requireNonNull(response.body());
        }
 
        if (!owner.destroyed) {
            owner.onPlaylistRequestDone(key);
        }
    }
}
