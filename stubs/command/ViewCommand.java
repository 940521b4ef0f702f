// Stand-in for androidx's AccessibilityViewCommand under the name the copied bottom-sheet command
// (app.ui.bottomsheet) uses: performing the command runs its onClick.
package command;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface ViewCommand extends AccessibilityViewCommand {

    boolean onClick(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return onClick(view);
    }
}
