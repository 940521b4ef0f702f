/*
 * Shared dialog click handler that cancels the clicked dialog, whichever button was pressed.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener 
{
    public static final CancelClickListener INSTANCE = new CancelClickListener(); // Singleton instance

    @Override
    public final void onClick(DialogInterface di, int p1)
    {
        di.cancel(); // Cancel the dialog
    }
}
