/*
 * Confirmation dialog shown after a playlist upload succeeds, with its message and button labels
 * taken from the localized WordModels. Both buttons dismiss the dialog before calling the
 * DialogCallbacks given to the constructor: onConfirm for the restart button and onCancel for the
 * other one. The window keeps its other attributes, changing only its width, and gets a
 * transparent background.
 */
package app.selection;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import app.prefs.WordModelsProvider;

public final class UploadSuccessDialog extends Dialog {

    public interface DialogCallbacks {
        void onCancel();

        void onConfirm();
    }

    public UploadSuccessDialog(Context context, DialogCallbacks dialogCallbacks) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dlg_success);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first means that setting them back changes only the
        // width.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = -1;
        getWindow().setAttributes(layoutParams);
        // A transparent window background leaves only what the layout itself draws visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.words = WordModelsProvider.getWordModels(context);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        TextView nameText = (TextView) findViewById(R.id.txt_name);
        ((TextView) findViewById(R.id.txt_description)).setText(this.words.getStr_playlist_uploaded_successfully());
        this.okButton.setText(this.words.getStr_restart());
        this.cancelButton.setText(this.words.getNo());
        this.okButton.setOnClickListener(new PositiveClickListener(this, dialogCallbacks));
        this.cancelButton.setOnClickListener(new NegativeClickListener(this, dialogCallbacks));
    }

    /**
     * Field initializers run before the constructor body, so this default is replaced by the words
     * loaded in the constructor, even though it is declared below it.
     */
    public WordModels words = new WordModels();
    public Button okButton;
    public Button cancelButton;
}
