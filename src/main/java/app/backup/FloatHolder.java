/*
 * A mutable holder for one float, starting at 0 unless a value is given.
 */
package app.backup;

public final class FloatHolder {
	private float value = 0;

	public float getValue() {
		return this.value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public FloatHolder(final float value) {
		this.setValue(value);
	}

	public FloatHolder() {
	}

}
