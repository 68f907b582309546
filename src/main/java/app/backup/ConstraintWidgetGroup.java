/*
 * Groups constraint widgets for one orientation and measures them as a unit with a LinearSolver.
 * measureGroup loads the parent container and each member into the solver, applies chains and
 * minimizes. It then keeps a WidgetSnapshot of each member's solved values in runs and returns the
 * container's extent. applyRuns writes those snapshots back only when the group is authoritative.
 * copyPositionsTo and resolveDependency fold one group's widgets into another by id.
 */
package app.backup;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ConstraintWidgetGroup {

    private static final boolean DEBUG = false;

    /**
     * Static and incremented by each constructor, so ids are handed out 0, 1, 2 in creation order
     * across all groups.
     */
    public static int idCounter = 0;
    public ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public int groupId = -1;
    public boolean authoritative = false;
    public int orientation = 0;
    /**
     * Null until the first measurement; each later measurement replaces the list.
     */
    public ArrayList<WidgetSnapshot> runs = null;
    /**
     * Id of the group this one was merged into, or -1 if none; read by resolveDependency.
     */
    private int dependsOnId = -1;

    public ConstraintWidgetGroup(int orientation) {
        groupId = idCounter++;
        this.orientation = orientation;
    }

    private boolean containsWidget(ConstraintWidget widget) {
        return widgets.contains(widget);
    }

    private String orientationName() {
        if (orientation == 0) {
            return "Horizontal";
        }
        if (orientation == 1) {
            return "Vertical";
        }
        if (orientation == 2) {
            return "Both";
        }
        return "Unknown";
    }

    /**
     * Returns -1 for any dimension behaviour other than the three listed; orientation 0 reads g0()
     * and any other value reads A().
     */
    private int getWidgetSize(int orientation, ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour behaviour = widget.w(orientation);
        if (behaviour == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                || behaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT
                || behaviour == ConstraintWidget.DimensionBehaviour.FIXED) {
            return orientation == 0 ? widget.g0() : widget.A();
        }
        return -1;
    }

    private int measureChain(LinearSolver system, ArrayList<ConstraintWidget> widgets, int orientation) {
        // Precondition: widgets is non-empty and the first widget's parent is a
        // ConstraintContainer; measureGroup guards against the empty case.
        ConstraintContainer container = (ConstraintContainer) widgets.get(0).R();
        // Reset first so terms left from an earlier solve don't mix into this one.
        system.reset();
        container.d(system, false);
        for (int i = 0; i < widgets.size(); i++) {
            ConstraintWidget widget = widgets.get(i);
            widget.d(system, false);
        }
        // Chains are applied only in the measured orientation, and only when the container reports
        // chains in that orientation.
        if (orientation == 0 && container.horizontalChainCount > 0) {
            ChainSolver.apply(container, system, widgets, 0);
        }
        if (orientation == 1 && container.verticalChainCount > 0) {
            ChainSolver.apply(container, system, widgets, 1);
        }
        // A failed minimize is only logged, and snapshots are still taken from whatever values the
        // solver holds.
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        runs = new ArrayList<WidgetSnapshot>();
        for (int i = 0; i < widgets.size(); i++) {
            ConstraintWidget widget = widgets.get(i);
            WidgetSnapshot run = new WidgetSnapshot(widget, system, orientation);
            runs.add(run);
        }
        // Example: with solved values of 10 for container.J and 250 for container.L, the result is
        // 240; any orientation other than 0, including 2, takes the vertical branch.
        if (orientation == 0) {
            int left = system.getValue(container.J);
            int right = system.getValue(container.L);
            system.reset();
            return right - left;
        } else {
            int top = system.getValue(container.K);
            int bottom = system.getValue(container.M);
            system.reset();
            return bottom - top;
        }
    }

    public boolean addWidget(ConstraintWidget widget) {
        // Duplicates are found by equals, so each widget appears at most once, and the return
        // value tells whether it was added.
        if (widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }

    public void applyRuns() {
        if (runs == null) {
            return;
        }
        if (!authoritative) {
            return;
        }
        for (int i = 0; i < runs.size(); i++) {
            final WidgetSnapshot run = runs.get(i);
            run.apply();
        }
    }

    public void resolveDependency(ArrayList<ConstraintWidgetGroup> groups) {
        int size = widgets.size();
        // size is read before any copying; a group with no widgets skips the copy and is removed
        // below.
        if (dependsOnId != -1 && size > 0) {
            for (int i = 0; i < groups.size(); i++) {
                ConstraintWidgetGroup group = groups.get(i);
                if (dependsOnId == group.groupId) {
                    copyPositionsTo(orientation, group);
                }
            }
        }
        if (size == 0) {
            // Removes this group from the caller's list, so the list shrinks during resolution.
            groups.remove(this);
        }
    }

    public void clearWidgets() {
        widgets.clear();
    }

    public int getGroupId() {
        return groupId;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean dependsOn(ConstraintWidgetGroup group) {
        for (int i = 0; i < widgets.size(); i++) {
            if (group.containsWidget(widgets.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean isAuthoritative() {
        return authoritative;
    }

    public int measureGroup(LinearSolver system, int orientation) {
        if (widgets.size() == 0) {
            return 0;
        }
        return measureChain(system, widgets, orientation);
    }

    /**
     * The widgets also stay in this group. Orientation 0 stamps K0 with the target's id and any
     * other value stamps L0, and the target is remembered as dependsOnId.
     */
    public void copyPositionsTo(int orientation, ConstraintWidgetGroup container) {
        for (ConstraintWidget widget : widgets) {
            container.addWidget(widget);
            if (orientation == 0) {
                widget.K0 = container.getGroupId();
            } else {
                widget.L0 = container.getGroupId();
            }
        }
        dependsOnId = container.groupId;
    }

    public void setAuthoritative(boolean authoritative) {
        this.authoritative = authoritative;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getWidgetCount() {
        return widgets.size();
    }

    @Override
    public String toString() {
        String ret = orientationName() + " [" + groupId + "] <";
        for (ConstraintWidget widget : widgets) {
            // Appends each widget's v() value after the orientation name and id, giving a shape
            // like "Horizontal [3] < a b >".
            ret += " " + widget.v();
        }
        ret += " >";
        return ret;
    }

    /**
     * Captures one widget's solved values so they can be applied later; the weak reference keeps
     * the snapshot from holding the widget in memory.
     */
    public class WidgetSnapshot {
        public WeakReference<ConstraintWidget> widgetRef;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int baseline;
        public int orientation;

        public WidgetSnapshot(ConstraintWidget widget, LinearSolver system, int orientation) {
            widgetRef = new WeakReference<ConstraintWidget>(widget);
            left = system.getValue(widget.J);
            top = system.getValue(widget.K);
            right = system.getValue(widget.L);
            bottom = system.getValue(widget.M);
            baseline = system.getValue(widget.N);
            this.orientation = orientation;
        }

        public void apply() {
            ConstraintWidget widget = widgetRef.get();
            // A widget that has been garbage-collected since measuring is skipped without error.
            if (widget != null) {
                widget.R0(left, top, right, bottom, baseline, orientation);
            }
        }
    }
}
