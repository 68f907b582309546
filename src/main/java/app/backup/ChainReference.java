/*
 * Holds a chain's style and bias for a constraint state helper, starting as SPREAD with a bias of
 * 0.5.
 */
package app.backup;

import androidx.constraintlayout.solver.state.State;

public class ChainReference extends ConstraintStateHolder {

    public State.Chain chainStyle = State.Chain.SPREAD;

    /**
     * The default of 0.5 places the chain midway between its two ends.
     */
    public float bias = 0.5F;

    public ChainReference(State state, State.Helper helper) {
        super(state, helper);
    }

    public void setBias(float bias) {
        this.bias = bias;
    }

    public float getBias() {
        return bias;
    }

    public State.Chain getDefaultChainStyle() {
        return State.Chain.SPREAD;
    }

    public void setChainStyle(State.Chain chainStyle) {
        this.chainStyle = chainStyle;
    }

}
