/*
 * Acts as a Reference for the constraint solver's State. It holds one of three exclusive
 * positioning values: an anchor id, a pivot id or a constant. When apply runs, it pushes the
 * chosen value, together with a resource id, into a ConstraintWidgetImpl. Each setter clears the
 * other two values, and -1 marks an unset id. The widget is created lazily by getConstraintWidget,
 * so apply needs that getter, or setConstraintWidget with a ConstraintWidgetImpl, to have run
 * first.
 */
package app.backup;

import androidx.constraintlayout.solver.state.Reference;
import androidx.constraintlayout.solver.state.State;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public class ConstraintRef implements Reference {
    private Object key;
    public final State state;
    private ConstraintWidgetImpl widget;
    private int resourceId;
    private int anchorId = -1;
    private int pivotId = -1;

    /**
     * With nothing set, both ids stay -1 and apply sends this 0 constant.
     */
    private float constantValue = 0;

    public ConstraintRef(State state) {
        this.state = state;
    }

    /**
     * 设置 anchorId，同时清除 pivotId 与 constantValue
     */
    public void setAnchorObject(Object anchor) {
        anchorId = state.f(anchor);
        pivotId = -1;
        constantValue = 0;
    }

    /**
     * 设置 pivotId，同时清除 anchorId 与 constantValue
     */
    public void setPivotObject(Object objPivot) {
        anchorId = -1;
        pivotId = state.f(objPivot);
        constantValue = 0;
    }

    /**
     * 设置 constantValue，同时清除 anchorId 与 pivotId
     */
    public void setConstantValue(float constant) {
        anchorId = -1;
        pivotId = -1;
        constantValue = constant;
    }

    /**
     * 应用各配置：优先 anchorId，其次 pivotId，否则使用 constantValue
     */
    @Override
    public void apply() {
        // widget is null here unless one of the two widget methods stored one, and then this call
        // throws NullPointerException.
        widget.setResourceId(getResourceId());

        // Checked in order, so the anchor wins over the pivot, and the constant is used only when
        // both ids are -1.
        if (anchorId != -1) {
            widget.setAnchorId(anchorId);
        } else if (pivotId != -1) {
            widget.setPivotId(pivotId);
        } else {
            widget.setConstantValue(constantValue);
        }
    }

    @Override
    public ConstraintWidget getConstraintWidget() {
        if (widget == null) {
            widget = new ConstraintWidgetImpl();
        }
        return widget;
    }

    @Override
    public void setConstraintWidget(ConstraintWidget widget) {
        // Any other widget type, including null, drops the current widget, so the next
        // getConstraintWidget call creates a fresh ConstraintWidgetImpl.
        if (widget instanceof ConstraintWidgetImpl) {
            this.widget = (ConstraintWidgetImpl) widget;
        } else {
            this.widget = null;
        }
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public void setKey(Object key) {
        this.key = key;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
