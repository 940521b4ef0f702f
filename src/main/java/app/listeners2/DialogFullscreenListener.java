package app.listeners2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

/**
 * After a dialog closes, restores the non-focusable window and the immersive hidden navigation
 * bar. Both modes currently do the same thing.
 */
public final class DialogFullscreenListener implements DialogInterface.OnDismissListener 
{
	public final Dialog dialog;
	public final int mode;

	public DialogFullscreenListener(Dialog dialog, int mode)
	{
		this.mode = mode;
		this.dialog = dialog;
	}

	/**
	 * Applies to the stored dialog, not to the dialogInterface that was dismissed. getWindow()
	 * must not be null here.
	 */
	@Override
	public final void onDismiss(DialogInterface dialogInterface)
	{
		switch (this.mode)
		{
			case 0:
				Dialog currTrack = this.dialog; // Local reference to the dialog

				// Make the dialog window non-focusable
				currTrack.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				// Hide the navigation bar in sticky immersive mode
				currTrack.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				break;

			default:
				Dialog dialog1 = this.dialog; // Local reference to the dialog

				// Make the dialog window non-focusable
				dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				// Hide the navigation bar in sticky immersive mode
				dialog1.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				break;
		}
	}
}
