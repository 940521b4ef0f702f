package app.utils;

import java.util.ArrayList;

import utils.DateUtils;

/**
 * The players' aspect ratio choices.
 */
public class PlayerUtils {

    public static ArrayList<String> getAspectRatioLabels() {
        // The labels come from DateUtils; this only forwards them.
        return DateUtils.getAspectRatios();
    }
}
