package app.menu;

import java.util.HashSet;
import java.util.Set;

/**
 * App-wide state shared by the playlist loaders: the ids of adult categories, which the parental
 * lock guards, and the subtitle service's key and user agent.
 */
public class AppState {

    /**
     * Ids of the categories whose names contain "adult", "xxx" or "porn"; it only grows.
     */
    public static final Set<String> adultCategoryIds = new HashSet<>();

    /**
     * Configured as PanelConfig's subtitleApiKey and subtitleApiSecret are.
     */
    public static String subtitleApiKey = System.getProperty("subtitles.apikey", "");
    /**
     * Both values are read once when the class loads; later property changes are not seen.
     */
    public static String subtitleUserAgent = System.getProperty("subtitles.useragent", "");
}
