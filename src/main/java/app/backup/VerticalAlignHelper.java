package app.backup;

import androidx.constraintlayout.solver.state.ConstraintReference;
import androidx.constraintlayout.solver.state.State;

import app.backup.p8;

public class VerticalAlignHelper extends p8 {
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
	 * pair is set, State.i is used for that axis.
	 */
	@Override public void b() {
		for (final Object id : c) {
			final ConstraintReference reference = a_5.e(id);
			reference.k();
			if (start != null) reference.Q(start);
			else if (end != null) reference.P(end);
			else reference.Q(State.i);
			if (top != null) reference.q(top);
			else if (bottom != null) reference.p(bottom);
			else reference.p(State.i);
			if (bias != 0.5f) reference.z(bias);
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
