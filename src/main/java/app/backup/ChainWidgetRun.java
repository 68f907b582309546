/*
 * Links the field h of a widget that is an x8 to one side of each widget the x8 lists, then
 * positions h from those sides. c() builds the links for one of four sides chosen by P1().
 * update() takes the smallest or largest g of the linked nodes and adds Q1(). d() hands h.g back
 * to the widget through G1 or H1. When b is not an x8, c() and d() do nothing.
 */
package app.backup;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.Dependency;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

import app.backup.x8;

public class ChainWidgetRun extends WidgetRun {
    public ChainWidgetRun(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * Links h and node in both directions: node goes into h.k and h goes into node.l. This is the
     * reverse of the links c() makes to the listed widgets.
     */
    private void connectNode(DependencyNode node) {
        h.k.add(node);
        node.l.add(h);
    }

    @Override
    public void c() {
        // Only an x8 gets links. For any other widget, h stays as it was, including h.b.
        if (!(b instanceof x8)) {
            return;
        }
        h.b = true;
        x8 barrier = (x8) b;
        // barrier side: 0 left, 1 right, 2 top, 3 bottom
        int orientation = barrier.P1();
        boolean allowsGoneWidget = barrier.O1();
        int i;
        ConstraintWidget widget;
        DependencyNode dependencyNode;
        DependencyNode node;
        switch (orientation) {
            case 0:
                h.e = DependencyNode.Type.LEFT;
                for (i = 0; i < barrier.p1; i++) {
                    widget = barrier.o1[i];
                    // A listed widget whose f0() returns 8 is left out unless O1() returned true.
                    // A left-out widget has no effect on update().
                    if (!allowsGoneWidget && widget.f0() == 8) {
                        continue;
                    }
                    // The listed widget's e.h node goes into h.l, which update() scans, and gets h
                    // added to its own k list.
                    dependencyNode = widget.e.h;
                    dependencyNode.k.add(this.h);
                    h.l.add(dependencyNode);
                }
                // The widget's own e.h and e.i are linked through connectNode after the loop, in
                // the opposite direction.
                connectNode(b.e.h);
                connectNode(b.e.i);
                break;
            case 1:
                h.e = DependencyNode.Type.RIGHT;
                for (i = 0; i < barrier.p1; i++) {
                    widget = barrier.o1[i];
                    if (!allowsGoneWidget && widget.f0() == 8) {
                        continue;
                    }
                    // Same as case 0, but each listed widget's e.i is used in place of e.h.
                    dependencyNode = widget.e.i;
                    dependencyNode.k.add(this.h);
                    h.l.add(dependencyNode);
                }
                connectNode(b.e.h);
                connectNode(b.e.i);
                break;
            case 2:
                h.e = DependencyNode.Type.TOP;
                for (i = 0; i < barrier.p1; i++) {
                    widget = barrier.o1[i];
                    if (!allowsGoneWidget && widget.f0() == 8) {
                        continue;
                    }
                    // The top and bottom cases use f in place of e, with f.h for side 2 and f.i
                    // for side 3.
                    node = widget.f.h;
                    node.k.add(this.h);
                    h.l.add(node);
                }
                connectNode(b.f.h);
                connectNode(b.f.i);
                break;
            case 3:
                h.e = DependencyNode.Type.BOTTOM;
                for (i = 0; i < barrier.p1; i++) {
                    widget = barrier.o1[i];
                    if (!allowsGoneWidget && widget.f0() == 8) {
                        continue;
                    }
                    dependencyNode = widget.f.i;
                    dependencyNode.k.add(this.h);
                    h.l.add(dependencyNode);
                }
                connectNode(b.f.h);
                connectNode(b.f.i);
                break;
        }
    }

    @Override
    public void d() {
        if (b instanceof x8) {
            x8 barrier = (x8) b;
            int orientation = barrier.P1();
            // Sides 0 and 1 pass h.g to G1, and sides 2 and 3 pass it to H1.
            if (orientation == 0 || orientation == 1) {
                b.G1(h.g);
            } else {
                b.H1(h.g);
            }
        }
    }

    @Override
    public void e() {
        c = null;
        h.b();
    }

    @Override
    public void m() {
        h.j = false;
    }

    @Override
    public void update(Dependency dependency) {
        // Unlike c() and d(), this casts without checking, so b must be an x8.
        x8 barrier = (x8) b;
        int orientation = barrier.P1();
        int value = -1;
        int value2 = 0;
        // Finds the smallest and largest g across h.l. For g values 10, 30 and 20, value ends at
        // 10 and value2 at 30. value2 starts at 0, so it never goes below 0.
        for (DependencyNode node : h.l) {
            int dependencyOrientation = node.g;
            if (value == -1 || dependencyOrientation < value) {
                value = dependencyOrientation;
            }
            if (value2 < dependencyOrientation) {
                value2 = dependencyOrientation;
            }
        }
        // Sides 0 and 2 take the smallest g and sides 1 and 3 the largest, each plus Q1(). With
        // Q1() at 4 and the values above, side 0 gives 14 and side 1 gives 34. If h.l is empty,
        // side 0 gives -1 plus Q1().
        if (orientation == 0 || orientation == 2) {
            h.d(value + barrier.Q1());
        } else {
            h.d(value2 + barrier.Q1());
        }
    }

    @Override
    public boolean o() {
        return false;
    }
}
