package app.backup;

import androidx.constraintlayout.solver.state.ConstraintReference;
import androidx.constraintlayout.solver.state.State;
import androidx.constraintlayout.solver.state.HelperReference;


public class VerticalAlignHelper extends HelperReference {
	private Object top, bottom, start, end;
	/**
	 * 0.5 is the default centre. Bias is applied below only when it differs from this value.
	 */
	private float bias = 0.5f;

	public VerticalAlignHelper(final State state) {
		super(state, State.Helper.ALIGN_VERTICALLY);
	}

	/**
	 * For each id, start takes precedence over end, and top over bottom. When neither target of a
	 * pair is set, State.PARENT is used for that axis.
	 */
	@Override public void apply() {
		for (final Object id : mReferences) {
			final ConstraintReference reference = mState.constraints(id);
			reference.clearVertical();
			if (start != null) reference.topToTop(start);
			else if (end != null) reference.topToBottom(end);
			else reference.topToTop(State.PARENT);
			if (top != null) reference.bottomToTop(top);
			else if (bottom != null) reference.bottomToBottom(bottom);
			else reference.bottomToBottom(State.PARENT);
			if (bias != 0.5f) reference.verticalBias(bias);
		}
	}

	public void setBias(final float bias) {
		this.bias = bias;
	}

	public void setBottomTarget(final Object id) {
		bottom = id;
	}

	public void setTopTarget(final Object id) {
		top = id;
	}

	public void setEndTarget(final Object id) {
		end = id;
	}

	public void setStartTarget(final Object id) {
		start = id;
	}
}
