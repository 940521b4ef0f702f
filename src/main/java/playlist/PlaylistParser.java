/*
 * Walks the playlist text line by line while holding at most one pending ChannelItem. An #EXTINF
 * line starts a new one, and the next address line completes it and appends it, so entries keep
 * file order. An #EXTINF with no address line before the next #EXTINF or the end of the text is
 * dropped.
 */
package playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the entries of an M3U playlist: an "#EXTINF" line with its attributes (tvg-id, tvg-logo,
 * group-title) and, after the first comma outside quotes, the name; the stream's address is the
 * next line that is not a comment.
 */
public class PlaylistParser {

    /**
     * Captures a key made of word characters and hyphens, and its double-quoted value without the
     * quotes; for example, group-title="News" gives group-title and News.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public static List<ChannelItem> parse(String text) {
        List<ChannelItem> items = new ArrayList<>();
        ChannelItem item = null;
        // Splits on LF or CRLF; text must not be null.
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                int comma = -1;
                boolean quoted = false;
                // Quotes toggle quoted, so in #EXTINF:-1 tvg-id="a,b",BBC One the comma inside the
                // quotes is skipped and the name becomes BBC One.
                for (int i = 0; i < line.length() && comma < 0; i++) {
                    if (line.charAt(i) == '"') {
                        quoted = !quoted;
                    } else if (line.charAt(i) == ',' && !quoted) {
                        comma = i;
                    }
                }
                item = new ChannelItem();
                item.name = comma < 0 ? "" : line.substring(comma + 1).trim();
                // Attributes are read only before the comma, so a name that contains key="x" is
                // not taken as an attribute; with no comma the name is empty and the whole line is
                // scanned.
                Matcher matcher = ATTRIBUTE.matcher(comma < 0 ? line : line.substring(0, comma));
                while (matcher.find()) {
                    switch (matcher.group(1)) {
                        case "tvg-id":
                            item.epgChannelId = matcher.group(2);
                            break;
                        case "tvg-logo":
                            item.streamIcon = matcher.group(2);
                            break;
                        case "group-title":
                            item.categoryName = matcher.group(2);
                            break;
                        // Unknown keys are ignored; if a key repeats, the last value wins.
                        default:
                            break;
                    }
                }
            } else if (item != null && !line.isEmpty() && !line.startsWith("#")) {
                item.url = line;
                items.add(item);
                item = null;
            }
        }
        return items;
    }
}
