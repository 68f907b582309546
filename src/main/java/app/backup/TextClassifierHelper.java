package app.backup;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/** A helper class to help support text classification. */
public final class TextClassifierHelper {
  @NonNull private TextView textView;
  @Nullable private TextClassifier textClassifier;

  public TextClassifierHelper(@NonNull TextView view) {
    this.textView = ViewUtils.requireView(view);
  }

  /** Returns the classifier that was set, or else the system's one, or else {@link TextClassifier#NO_OP}. */
  @RequiresApi(api = 26)
  @NonNull
  public TextClassifier getTextClassifier() {
    // A classifier set through setTextClassifier takes precedence over the system's.
    if (textClassifier != null) {
      return textClassifier;
    }

    TextClassificationManager textClassificationManager =
        textView.getContext().getSystemService(TextClassificationManager.class);
    // getSystemService may return null, so NO_OP keeps the result non-null.
    return textClassificationManager != null
        ? textClassificationManager.getTextClassifier()
        : TextClassifier.NO_OP;
  }

  /** Sets the classifier returned by {@link #getTextClassifier()}. */
  @RequiresApi(api = 26)
  public void setTextClassifier(@Nullable TextClassifier textClassifier) {
    // Passing null goes back to the system classifier on the next call.
    this.textClassifier = textClassifier;
  }
}
