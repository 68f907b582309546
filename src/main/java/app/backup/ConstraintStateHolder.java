/*
 * Holds a State and a State.Helper fixed at construction, plus a public argument list and a
 * HelperWidget container that callers set and read.
 */
package app.backup;

import androidx.constraintlayout.solver.state.State;


import java.util.ArrayList;
import java.util.Collections;
import androidx.constraintlayout.solver.widgets.HelperWidget;

public class ConstraintStateHolder {
    /**
     * Stays null until setContainer is called.
     */
    private HelperWidget container;
    public ArrayList<Object> args = new ArrayList<>();
    public final State state;
    public final State.Helper helper;

    public ConstraintStateHolder(State state, State.Helper helper) {
        this.state = state;
        this.helper = helper;
    }

    /**
     * Appends every value in the given order, with duplicates kept. It returns this so that calls
     * can be chained.
     */
    public ConstraintStateHolder addArgs(Object... vs) {
        Collections.addAll(args, vs);
        return this;
    }

    public void reset() {

    }

    public HelperWidget getContainer() {
        return container;
    }

    public State.Helper getHelper() {
        return helper;
    }

    public void setContainer(HelperWidget container) {
        this.container = container;
    }
}
