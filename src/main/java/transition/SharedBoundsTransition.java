/*
 * Runs three platform transitions in parallel on the shared view: its layout bounds, its scale and
 * rotation, and, for an ImageView, its image matrix, so size and scaling change in step.
 */
package transition;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Moves a shared element from its place on one screen to its place on the next: bounds, transform
 * and image matrix change together.
 */
public class SharedBoundsTransition extends TransitionSet {
    public SharedBoundsTransition() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
