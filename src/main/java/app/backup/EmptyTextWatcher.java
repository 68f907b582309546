/*
 * A TextWatcher whose three callbacks do nothing, so a subclass can override only the one it
 * needs.
 */
package app.backup;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/**
 * 空的 TextWatcher
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EmptyTextWatcher implements TextWatcher {

  @Override
  public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) { }

  @Override
  public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) { }

  @Override
  public void afterTextChanged(@NonNull Editable s) { }
}
