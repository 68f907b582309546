package app.backup;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;
import androidx.constraintlayout.solver.Cache;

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
    public void reset() {
        // Children are dropped before super.reset runs.
        children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(Cache pass) {
        super.resetSolverVariables(pass);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables(pass);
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
        // Follows getParent() until null and keeps the outermost ConstraintContainer found. It falls back
        // to this when this is a container, and otherwise returns null.
        ConstraintWidget widget = getParent(); // first parent, not us
        ConstraintContainer container = null;
        if (this instanceof ConstraintContainer) {
            container = (ConstraintContainer) this;
        }
        while (widget != null) {
            ConstraintWidget next = widget.getParent();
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
        // For a WidgetGroup child, reset also clears that child's own children.
        widget.reset();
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
        if (widget.getParent() != null) {
            // Assumes getParent() of an added widget is always a WidgetGroup. The child is appended here
            // before it is removed from its previous group.
            WidgetGroup previous = (WidgetGroup) widget.getParent();
            previous.removeChild(widget);
        }
        widget.setParent(this);
    }

    /**
     * Propagate the call down to the children
     */
    @Override
    public void setOffset(int x, int y) {
        super.setOffset(x, y);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            // Children receive getRootX() and getRootY() of this group, read after super.setOffset, rather than the raw
            // x and y.
            widget.setOffset(getRootX(), getRootY());
        }
    }

}
