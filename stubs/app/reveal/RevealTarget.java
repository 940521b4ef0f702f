// Stand-in for material's CircularRevealWidget (with its RevealInfo property and evaluator) under the
// names the copied reveal code (app.reveal) uses; start and end of a reveal build and drop the
// widget's drawing cache, as CircularRevealCompat does.
package app.reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

import com.google.android.material.circularreveal.CircularRevealWidget;

public interface RevealTarget extends CircularRevealWidget {

    default void onRevealStart() {
        buildCircularRevealCache();
    }

    default void onRevealEnd() {
        destroyCircularRevealCache();
    }

    final class RevealInfoProperty {
        public static final Property<CircularRevealWidget, RevealInfo> REVEAL_INFO = CircularRevealProperty.CIRCULAR_REVEAL;
    }

    final class RevealInfoEvaluator {
        public static final TypeEvaluator<RevealInfo> REVEAL_EVALUATOR = CircularRevealEvaluator.CIRCULAR_REVEAL;
    }
}
