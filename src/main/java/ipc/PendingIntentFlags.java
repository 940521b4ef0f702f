package ipc;

import android.app.PendingIntent;
import android.os.Build;

/**
 * {@link PendingIntent#FLAG_MUTABLE} on Android S and later (also on S previews reporting R),
 * otherwise 0.
 */
public final class PendingIntentFlags {
	public static final int FLAGS;

	static {
		int flags = 0;
		// SDK_INT stays at R on S previews, so a single-letter codename from S to Z also counts as
		// S.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.CODENAME.length() == 1 &&
					Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z')
				flags |= PendingIntent.FLAG_MUTABLE;
		} else {
			flags |= PendingIntent.FLAG_MUTABLE;
		}
		// The value is computed once when the class loads and never changes afterwards.
		FLAGS = flags;
	}
}
