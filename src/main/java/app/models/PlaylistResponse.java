package app.models;

/**
 * Body of a playlist request; the callback only checks that one arrived, so no field is read.
 */
public class PlaylistResponse {
}
