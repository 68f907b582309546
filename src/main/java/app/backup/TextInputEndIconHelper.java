/*
 * Clears the end icon's click listener, drawable and content description on the wrapped
 * TextInputLayout.
 */
package app.backup;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputEndIconHelper extends TextInputHelper {

  public TextInputEndIconHelper(@NonNull TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void clearEndIcon() {
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconDrawable(null);
    textInputLayout.setEndIconContentDescription(null);
  }
}
