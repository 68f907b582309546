package app.shared.core.common.support.util;

/**
 * Settings of the PIN keypad that PinLockAdapter reads.
 */
public class PinConfig {
    private boolean showDeleteButton;

    public PinConfig(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    public boolean isShowDeleteButton() {
        return showDeleteButton;
    }
}
