/*
 * Holds one transition factory for a load, starting as the empty transition, and offers chainable
 * setters that all funnel through transition(). That method stores a non-null factory and returns
 * this instance cast to the concrete subclass. clone() is Object's shallow copy, so a copy shares
 * the factory reference until either side sets a new one.
 */
package app.backup;

import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import androidx.annotation.NonNull;

/**
 * Base for options that set the transition of a load; each setter returns the concrete
 * subclass so calls can be chained.
 */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    private TransitionFactory<? super TranscodeType> transitionFactory = EmptyTransition.getFactory();

    @Override
    public final CHILD clone() {
        try {
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public final CHILD dontTransition() {
        // Clearing means installing the empty factory again, the same one the field starts with.
        return transition(EmptyTransition.getFactory());
    }

    public final TransitionFactory<? super TranscodeType> getTransitionFactory() {
        return transitionFactory;
    }

    @NonNull
    public final CHILD crossFade(int i) {
        return transition(new CrossFadeFactory<>(i));
    }

    @NonNull
    public final CHILD transition(@NonNull TransitionFactory<? super TranscodeType> transitionFactory) {
        this.transitionFactory = Checks.checkNotNull(transitionFactory);
        return self();
    }

    @NonNull
    public final CHILD animate(@NonNull ViewPropertyTransition.Animator animator) {
        return transition(new AnimatorTransitionFactory<>(animator));
    }

    private CHILD self() {
        return (CHILD) this;
    }
}
