/*
 * Keeps a guideline's position in one of three exclusive modes: a begin offset, an end offset, or
 * a percent. -1 marks a mode as unset. The setters and convert methods switch between modes and
 * clear the other two. Orientation picks a single anchor, J for orientation 1 and K otherwise,
 * which is then the only entry of S and fills every slot of R. d turns the active mode into solver
 * constraints, or pins a value set by setFinalValue. K1 reads the solved anchor value back.
 */
package app.backup;

import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.HashMap;
import androidx.constraintlayout.solver.widgets.WidgetContainer;

/**
 * Guideline widget: a line placed at a fixed begin/end offset or at a percentage of its parent.
 */
public class ConstraintWidgetImpl extends ConstraintWidget {
    /**
     * -1 is the unset marker shared by percent, begin and end.
     */
    public static final int UNSET = -1;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int RELATIVE_PERCENT = 0;
    public static final int RELATIVE_BEGIN = 1;
    public static final int RELATIVE_END = 2;

    /**
     * Set by setFinalValue and cleared after d pins the value. u0 and v0 report it.
     */
    private boolean needsUpdate;

    public float percent = -1f;
    public int begin = -1;
    public int end = -1;

    /**
     * Starts as K, which matches the initial orientation 0.
     */
    private ConstraintAnchor anchor = K;
    private int orientation;
    private int margin;

    /**
     * Makes the guide anchor the only entry in S and places it in every slot of R.
     */
    public ConstraintWidgetImpl() {
        orientation = 0;
        margin = 0;
        S.clear();
        S.add(anchor);
        int count = R.length;
        for (int i = 0; i < count; i++) {
            R[i] = anchor;
        }
    }

    @Override
    public void K1(SolverSystem system, boolean optimize) {
        // Skips when R() returns null. Otherwise the solved value goes to G1 for orientation 1 or
        // H1 for orientation 0, the other gets 0, and it is paired with a size read from R().
        if (R() == null) {
            return;
        }
        int value = system.getAnchorValue(anchor);
        if (orientation == 1) {
            G1(value);
            H1(0);
            a1(R().A());
            E1(0);
        } else {
            G1(0);
            H1(value);
            E1(R().g0());
            a1(0);
        }
    }

    /**
     * Switches the relative type: begin to percent, percent to end, end to begin.
     */
    public void cyclePosition() {
        // begin is checked before percent, and when no mode is set nothing changes.
        if (begin != -1) {
            convertToPercent();
        } else if (percent != -1f) {
            convertToEnd();
        } else if (end != -1) {
            convertToBegin();
        }
    }

    public ConstraintAnchor getAnchor() {
        return anchor;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getBegin() {
        return begin;
    }

    public int getRelativeType() {
        // Precedence is percent, then begin, then end. With all three at -1 it returns UNSET.
        if (percent != -1f) {
            return RELATIVE_PERCENT;
        }
        if (begin != -1) {
            return RELATIVE_BEGIN;
        }
        if (end != -1) {
            return RELATIVE_END;
        }
        return UNSET;
    }

    public int getEnd() {
        return end;
    }

    public float getPercent() {
        return percent;
    }

    public void convertToBegin() {
        // Orientation 0 uses i0() and the other orientation uses h0(). A negative result is
        // ignored by setBegin.
        int position = h0();
        setBegin(orientation == 0 ? i0() : position);
    }

    public void convertToEnd() {
        // R() must not be null, because distance is computed for both orientations. Example: g0
        // 500 and h0 120 give end 380.
        int distance = R().g0() - h0();
        setEnd(orientation == 0 ? R().A() - i0() : distance);
    }

    public void convertToPercent() {
        // Float division, so h0 120 over g0 480 gives 0.25.
        float ratio = (float) h0() / R().g0();
        setPercent(orientation == 0 ? (float) i0() / R().A() : ratio);
    }

    public boolean isPercent() {
        // Stricter than getRelativeType: it also requires begin and end to be unset.
        return percent != -1f && begin == -1 && end == -1;
    }

    public void setFinalValue(int value) {
        // d later pins this value once instead of solving the position again.
        anchor.A(value);
        needsUpdate = true;
    }

    public void setBegin(int begin) {
        // Values below 0 are ignored, so setBegin(-5) keeps the current mode, while 0 is accepted.
        if (begin > -1) {
            percent = -1f;
            this.begin = begin;
            end = -1;
        }
    }

    public void setEnd(int end) {
        if (end > -1) {
            percent = -1f;
            begin = -1;
            this.end = end;
        }
    }

    public void setPercent(float percent) {
        // Only values above -1 are accepted, so -1 itself cannot clear percent mode here.
        if (percent > -1f) {
            this.percent = percent;
            begin = -1;
            end = -1;
        }
    }

    public void setPercentage(int value) {
        // Converts a whole percentage to a fraction: 25 becomes 0.25.
        setPercent(value / 100f);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setOrientation(int orientation) {
        // Setting the same orientation returns early and leaves S and R untouched. Any value other
        // than 1 selects K.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        S.clear();
        if (this.orientation == 1) {
            anchor = J;
        } else {
            anchor = K;
        }
        S.add(anchor);
        int count = R.length;
        for (int i = 0; i < count; i++) {
            R[i] = anchor;
        }
    }

    @Override
    public void d(SolverSystem system, boolean optimize) {
        // Orientation 1 uses the parent's LEFT/RIGHT anchors and V.U[0]. Orientation 0 switches to
        // TOP/BOTTOM and V.U[1]. Wrap content is false whenever V is null.
        ConstraintWidget parent = (WidgetContainer) R();
        if (parent == null) {
            return;
        }
        ConstraintAnchor parentStart = parent.o(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor parentEnd = parent.o(ConstraintAnchor.Type.RIGHT);
        boolean parentWrapContent = V != null && V.U[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            parentStart = parent.o(ConstraintAnchor.Type.TOP);
            parentEnd = parent.o(ConstraintAnchor.Type.BOTTOM);
            parentWrapContent = V != null && V.U[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        // An already resolved position is fixed directly instead of being solved again
        if (needsUpdate && anchor.o()) {
            SolverVariable guide = system.createVariable(anchor);
            system.addFixedValue(guide, anchor.f());
            // Even a pinned guide adds lower bounds for a wrap-content parent, with 5 as the last
            // argument versus 8 for the equalities below.
            if (begin != -1) {
                if (parentWrapContent) {
                    system.addGreaterThan(system.createVariable(parentEnd), guide, 0, 5);
                }
            } else if (end != -1 && parentWrapContent) {
                SolverVariable parentRight = system.createVariable(parentEnd);
                system.addGreaterThan(guide, system.createVariable(parentStart), 0, 5);
                system.addGreaterThan(parentRight, guide, 0, 5);
            }
            // Cleared so a later d goes back to mode-based constraints until setFinalValue is
            // called again.
            needsUpdate = false;
            return;
        }
        // Ties the guide to the parent start, offset by begin.
        if (begin != -1) {
            SolverVariable guide = system.createVariable(anchor);
            system.addEquality(guide, system.createVariable(parentStart), begin, 8);
            if (parentWrapContent) {
                system.addGreaterThan(system.createVariable(parentEnd), guide, 0, 5);
            }
        } else if (end != -1) {
            SolverVariable guide = system.createVariable(anchor);
            SolverVariable parentRight = system.createVariable(parentEnd);
            // The offset is -end. For example, end 40 places the guide 40 before the parent end.
            system.addEquality(guide, parentRight, -end, 8);
            if (parentWrapContent) {
                system.addGreaterThan(guide, system.createVariable(parentStart), 0, 5);
                system.addGreaterThan(parentRight, guide, 0, 5);
            }
        } else if (percent != -1f) {
            // The percent row is built against parentEnd only, with no separate start variable.
            system.addConstraint(SolverSystem.createPercentRow(system, system.createVariable(anchor), system.createVariable(parentEnd), percent));
        }
    }

    @Override
    public void k(ConstraintWidget widget, HashMap<ConstraintWidget, ConstraintWidget> map) {
        // Fields are copied directly without the setters, then setOrientation rebuilds the anchor
        // lists. The widget must be a ConstraintWidgetImpl or the cast throws.
        super.k(widget, map);
        ConstraintWidgetImpl source = (ConstraintWidgetImpl) widget;
        percent = source.percent;
        begin = source.begin;
        end = source.end;
        setOrientation(source.orientation);
    }

    @Override
    public ConstraintAnchor o(ConstraintAnchor.Type type) {
        // Returns the guide anchor only for the sides on its own axis: LEFT/RIGHT for orientation
        // 1 and TOP/BOTTOM for orientation 0. Center, baseline and NONE give null, and a side on
        // the other axis throws an AssertionError naming the type.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                break;
        }
        throw new AssertionError(type.name());
    }

    @Override
    public boolean u0() {
        return needsUpdate;
    }

    @Override
    public boolean v0() {
        return needsUpdate;
    }

    @Override
    public String Z() {
        return "Guideline";
    }

    @Override
    public boolean e() {
        return true;
    }
}
