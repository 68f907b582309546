/*
 * Constraint solver row that, after the inherited b call on a variable, decrements that variable's
 * m field by one.
 */
package app.backup;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.SolverVariable;

public class CountingArrayRow extends ArrayRow {
    public CountingArrayRow(LayoutPass layoutPass) {
        super(layoutPass);
    }

    @Override
    public void b(SolverVariable solverVariable) {
        super.b(solverVariable);
        solverVariable.m--;
    }
}
