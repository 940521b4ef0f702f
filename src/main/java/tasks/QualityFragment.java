package tasks;

import subtitles.SubtitleListTask;

/**
 * The subtitle search of the phone movie player and the series player, under the name these
 * players give it; the list comes back as a SubtitleListTask reply.
 */
public class QualityFragment {

    /**
     * Adds no members; a SubtitleListTask listener under this name.
     */
    public interface Listener extends SubtitleListTask.Listener {
    }

    public interface Callback extends Listener {
    }
}
