package messages;

import android.content.Context;
import android.widget.Toast;

import com.nornefen.player.parent.parentmodel.WordModels;

/**
 * The players' message for a subtitle entry that has no file to download.
 */
public class Messages {

    public static void showMessage(WordModels words, Context context, int duration) {
        // duration is a Toast length, Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, words.getNo_subtitle(), duration).show();
    }
}
