/*
 * When its dialog is dismissed, sets the stored dialog's window to non-focusable and returns it to
 * sticky immersive mode with the navigation bar hidden.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

public final class MovieDismissListener implements DialogInterface.OnDismissListener 
{
	public final Dialog dialog;

	public MovieDismissListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * The interface argument is unused; the dialog captured at construction is the one changed.
	 */
	@Override
	public final void onDismiss(DialogInterface dialogInterface)
	{
		// Make the dialog window non-focusable
		this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		this.dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // Hide the navigation bar in sticky immersive mode
	}
}
