/*
 * Holds bit-flag constants with a test helper, and pins a child widget's edges to fixed positions
 * inside its container. applyMatchParent treats each axis on its own. When the container's
 * behaviour on that axis is not WRAP_CONTENT and the child's is MATCH_PARENT, it gets solver
 * variables for the child's two anchors on that axis. It then passes those variables to addEquals
 * with the computed near and far positions.
 */
package app.backup;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public class ConstraintFlags {
    public static final int FLAG_1    = 0x1;
    public static final int FLAG_128  = 0x80;
    public static final int FLAG_16   = 0x10;
    public static final int FLAG_1024 = 0x400;
    public static final int FLAG_2    = 0x2;
    public static final int FLAG_256  = 0x100;
    public static final int FLAG_32   = 0x20;
    public static final int FLAG_4    = 0x4;
    public static final int FLAG_512  = 0x200;
    public static final int FLAG_64   = 0x40;
    public static final int FLAG_8    = 0x8;
    /**
     * Combines the FLAG_1 and FLAG_256 bits (0x001 | 0x100).
     */
    public static final int FLAG_MASK_257 = 0x101; // 257
    public static final int FLAG_NONE = 0x0;
    /**
     * Static and mutable, so every caller shares the same three entries. They all start false.
     */
    public static       boolean[] visitedFlags     = new boolean[3];
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE  = 1;
    public static final int STATE_TWO  = 2;

    public static final boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set in flags. hasFlag(0x101, FLAG_1) is true,
        // hasFlag(0x1, FLAG_MASK_257) is false, and a flag of 0 always matches.
        return (flags & flag) == flag;
    }

    public static void applyMatchParent(ConstraintContainer container, LinearSolver linearSolver, ConstraintWidget child) {
        ConstraintWidget.DimensionBehaviour[] containerBehaviours;
        int marginL;
        int marginR;
        int marginT;
        int marginB;
        // Both fields start at -1 and are set to 2 only for an axis that is pinned below.
        child.n = -1;
        child.o = -1;
        if((container.U[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && child.U[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT)) {
            marginL = child.J.g;
            // The far position is the container's g0() minus the anchor's g value. For example,
            // 1080 and 16 give 1064.
            marginR = container.g0() - child.L.g;
            child.J.i = linearSolver.variableFor(child.J);
            child.L.i = linearSolver.variableFor(child.L);
            linearSolver.addEquals(child.J.i, marginL);
            linearSolver.addEquals(child.L.i, marginR);
            child.n = 2;
            child.e1(marginL, marginR);
            containerBehaviours = container.U;
        }
        else {
            containerBehaviours = container.U;
        }
        // The vertical check reuses the container's behaviour array, which both branches above
        // assign.
        if((containerBehaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && child.U[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT)) {
            marginT = child.K.g;
            marginB = container.A() - child.M.g;
            child.K.i = linearSolver.variableFor(child.K);
            child.M.i = linearSolver.variableFor(child.M);
            linearSolver.addEquals(child.K.i, marginT);
            linearSolver.addEquals(child.M.i, marginB);
            // The N anchor is also pinned, at marginT plus g0, when g0 is positive or f0() returns
            // 8.
            if(child.g0 > 0 || child.f0() == 8) {
                child.N.i = linearSolver.variableFor(child.N);
                linearSolver.addEquals(child.N.i, marginT + child.g0);
            }
            child.o = 2;
            child.z1(marginT, marginB);
        }
    }
}
