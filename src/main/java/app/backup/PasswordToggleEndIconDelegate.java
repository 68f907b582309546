/*
 * Drives a password visibility toggle shown as the end icon of a TextInputLayout. initialize sets
 * the eye drawable, content description and click handler, registers the attach and icon-change
 * listeners, and masks the current EditText if its input type is a password variation. Whether the
 * password is hidden is read from the EditText itself: it counts as hidden exactly when its
 * transformation method is a PasswordTransformationMethod, and the checked state of the icon
 * mirrors that. When the end icon changes away from the password toggle, the field is masked again
 * and the watcher is removed.
 */
package app.backup;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 密码可见性开关长按钮代理
 */
public class PasswordToggleEndIconDelegate extends TextInputHelper {
    /**
     * Runs when an EditText is attached: makes the icon visible and checkable, syncs its checked
     * state and installs the watcher.
     */
    private final TextInputLayout.OnEditTextAttachedListener attachListener;

    /**
     * Resyncs the checked state before every text change, so the icon follows transformation
     * changes made outside the click handler.
     */
    private final TextWatcher passwordWatcher = new EmptyTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            endIconView.setChecked(!isPasswordHidden(PasswordToggleEndIconDelegate.this));
        }
    };
    private final TextInputLayout.OnEndIconChangedListener endIconChangedListener;

    public PasswordToggleEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
        attachListener = new TextInputLayout.OnEditTextAttachedListener() {
            @Override
            public void onEditTextAttached(@NonNull TextInputLayout textInputLayout) {
                EditText editText = textInputLayout.getEditText();

                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                endIconView.setChecked(!isPasswordHidden(PasswordToggleEndIconDelegate.this));

                // Removing before adding keeps a single copy of the watcher if the attach callback
                // fires more than once for the same field.
                editText.removeTextChangedListener(passwordWatcher);
                editText.addTextChangedListener(passwordWatcher);
            }
        };

        endIconChangedListener =
                new TextInputLayout.OnEndIconChangedListener() {
                    @Override
                    public void onEndIconChanged(@NonNull TextInputLayout textInputLayout, int previousIcon) {
                        final EditText editText = textInputLayout.getEditText();
                        // Acts only when the previous icon was the password toggle, so switching
                        // between other icon modes leaves the field untouched.
                        if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                            // Re-masks the text so it is not left visible once the toggle that
                            // could hide it is gone.
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            // The watcher removal is posted to the EditText's message queue and
                            // runs later, not during this callback.
                            editText.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            editText.removeTextChangedListener(passwordWatcher);
                                        }
                                    });
                        }
                    }
                };
    }

    private boolean hasPasswordTransformation() {
        EditText editText = textInputLayout.getEditText();
        return editText != null
                && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
    /**
     * Matches only when the input type equals one of these variation constants exactly; a value
     * that also carries a class bit, such as TYPE_CLASS_TEXT combined with a password variation,
     * does not match.
     */
    private static boolean isPasswordInputType(EditText editText) {
        return editText != null
                && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(
                textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }

                // The caret position is saved before swapping the transformation method and
                // restored after, so toggling does not move the cursor.
                int selection = editText.getSelectionEnd();
                // Hidden becomes plain text by clearing the transformation; visible becomes masked
                // again.
                if (isPasswordHidden(PasswordToggleEndIconDelegate.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // A negative selection end means there is no selection, so nothing is restored.
                if (selection >= 0) {
                    editText.setSelection(selection);
                }

                textInputLayout.g0();
            }
        });
        textInputLayout.addOnEditTextAttachedListener(attachListener);
        textInputLayout.addOnEndIconChangedListener(endIconChangedListener);

        // Only the field present at initialize time is masked here; fields attached later go
        // through attachListener, which does not set a transformation.
        EditText currentEdit = textInputLayout.getEditText();
        if (isPasswordInputType(currentEdit)) {
            currentEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    /**
     * Static entry point used by the anonymous listeners; the result comes only from the
     * EditText's current transformation method.
     */
    public static boolean isPasswordHidden(PasswordToggleEndIconDelegate passwordToggleEndIconDelegate) {
        return passwordToggleEndIconDelegate.hasPasswordTransformation();
    }

    /**
     * Returns the shared watcher instance, so outside code can add or remove the very object this
     * delegate installs.
     */
    public static TextWatcher getPasswordWatcher(PasswordToggleEndIconDelegate passwordToggleEndIconDelegate) {
        return passwordToggleEndIconDelegate.passwordWatcher;
    }
}
