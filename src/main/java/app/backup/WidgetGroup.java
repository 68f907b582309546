package app.backup;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Defines a grouping of widgets
 */
public class WidgetGroup extends ConstraintWidget {
    /**
     * This list is public and getChildren returns it directly, so edits through either change the
     * group.
     */
    public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    /**
     * Constructor
     */
    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * Constructor
     */
    public WidgetGroup(int width, int height) {
        super(width, height);
    }

    public WidgetGroup() {

    }

    @Override
    public void C0() {
        // Children are dropped before super.C0 runs.
        children.clear();
        super.C0();
    }

    @Override
    public void H0(LayoutPass pass) {
        super.H0(pass);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.H0(pass);
        }
    }

    /**
     * Add all the following widgets
     */
    public void addAll(ConstraintWidget... widgets) {
        for (ConstraintWidget widget : widgets) {
            add(widget);
        }
    }

    /**
     * Returns the list of widgets we contain
     */
    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    /**
     * Returns the root container
     */
    public ConstraintContainer getRootContainer() {
        // Follows R() until null and keeps the outermost ConstraintContainer found. It falls back
        // to this when this is a container, and otherwise returns null.
        ConstraintWidget widget = R(); // first parent, not us
        ConstraintContainer container = null;
        if (this instanceof ConstraintContainer) {
            container = (ConstraintContainer) this;
        }
        while (widget != null) {
            ConstraintWidget next = widget.R();
            if (widget instanceof ConstraintContainer) {
                container = (ConstraintContainer) widget;
            }
            widget = next;
        }
        return container;
    }

    /**
     * Update the children of this widget
     */
    public void updateChildren() {
        ArrayList<ConstraintWidget> childrens = this.children;
        if (childrens == null) {
            return;
        }
        // The size is read once, so children added during the loop are not visited.
        for (int i = 0, size = childrens.size(); i < size; i++) {
            ConstraintWidget widget = this.children.get(i);
            if (widget instanceof WidgetGroup) {
                ((WidgetGroup) widget).updateChildren();
            }
        }
    }

    /**
     * Remove a child
     */
    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        // For a WidgetGroup child, C0 also clears that child's own children.
        widget.C0();
    }

    /**
     * Remove all children
     */
    public void removeAllChildren() {
        children.clear();
    }

    /**
     * Add a child to this group
     */
    public void add(ConstraintWidget widget) {
        children.add(widget);
        if (widget.R() != null) {
            // Assumes R() of an added widget is always a WidgetGroup. The child is appended here
            // before it is removed from its previous group.
            WidgetGroup previous = (WidgetGroup) widget.R();
            previous.removeChild(widget);
        }
        widget.u1(this);
    }

    /**
     * Propagate the call down to the children
     */
    @Override
    public void s1(int x, int y) {
        super.s1(x, y);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            // Children receive V() and W() of this group, read after super.s1, rather than the raw
            // x and y.
            widget.s1(V(), W());
        }
    }

}
