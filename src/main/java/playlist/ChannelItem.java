package playlist;

/**
 * One entry of an M3U playlist, as the playlist parser reads it.
 */
public class ChannelItem {

    public String name;
    public String url;
    public String streamIcon;
    public String epgChannelId;
    /**
     * Null when the entry's EXTINF line has no group-title attribute.
     */
    public String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
