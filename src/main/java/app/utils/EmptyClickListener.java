package app.utils;

import android.content.Context;

import com.nornefen.player.parent.parentmodel.WordModels;

import io.realm.Realm;
import io.realm.RealmModel;

import messages.Messages;

/**
 * Helpers of the Realm transactions and the players: the first stored object whose field has a
 * value, and the message for a subtitle entry without a file.
 */
public class EmptyClickListener {

    public static <E extends RealmModel> E findByField(Realm realm, Class<E> clazz, String field, String value) {
        // Realm's findFirst returns null when no stored object has value in field.
        return realm.where(clazz).equalTo(field, value).findFirst();
    }

    public static <E extends RealmModel> E findFirst(Realm realm, Class<E> clazz, String field, String value) {
        // Same query as findByField.
        return findByField(realm, clazz, field, value);
    }

    public static void showToast(WordModels words, Context context, int duration) {
        // Both toast helpers call the same Messages.showMessage; duration is passed through.
        Messages.showMessage(words, context, duration);
    }

    public static void showThemedToast(WordModels words, Context context, int duration) {
        Messages.showMessage(words, context, duration);
    }
}
