/*
 * Checks a date typed into a TextInputLayout on each text change. Every change cancels pending
 * error runnables, clears the error and reports a null date, then parses the text with the given
 * DateFormat. A date that passes both the constraints' validator and their bounds is reported
 * through onDateChanged. A parse failure or an out-of-range date instead posts an error runnable
 * that, one second later, sets the error text and calls onValidationFailed. Empty text stops right
 * after the reset.
 */
package app.backup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.internal.TextWatcherAdapter;

/**
 * A text watcher implementation to bind a {@link DateFormat} to a text input field and
 * validate the date input.
 */
public abstract class DateInputWatcher extends TextWatcherAdapter {

  /**
   * One second, so an error only appears if no further edit cancels it first.
   */
  private static final int DELAY_MILLIS = 1000;

  private final CalendarConstraints constraints;
  @NonNull private final TextInputLayout textInputLayout;
  private final DateFormat dateFormat;

  private final String outOfRangeMessage;
  private final Runnable invalidFormatRunnable;
  /**
   * Last posted out-of-range runnable, kept so the next edit can cancel it; null before the first
   * such date.
   */
  private Runnable pendingValidation;

  public DateInputWatcher(
      final String todayString,
      final DateFormat dateFormat,
      @NonNull final TextInputLayout textInputLayout,
      final CalendarConstraints constraints) {
    this.dateFormat = dateFormat;
    this.textInputLayout = textInputLayout;
    this.constraints = constraints;
    this.outOfRangeMessage = textInputLayout.getContext().getString(R.string.mtrl_picker_out_of_range);
    // Built once so removeCallbacks can find it. Its message shows todayString as the pattern, and
    // the date from jz0.t() formatted with the same DateFormat as an example.
    this.invalidFormatRunnable =
        new Runnable() {
          @Override
          public void run() {
            Context context = textInputLayout.getContext();
            textInputLayout.setError(
                context.getString(R.string.mtrl_picker_invalid_format)
                    + "\n"
                    + String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_use), todayString)
                    + "\n"
                    + String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_example),
                        dateFormat.format(new Date(jz0.t().getTimeInMillis()))));
            onValidationFailed();
          }
        };
  }

  /**
   * A new runnable per check, since the message embeds the rejected date through zy0.c.
   */
  private Runnable createOutOfRangeRunnable(final long dateToValidate) {
    return new Runnable() {
      @Override
      public void run() {
        textInputLayout.setError(
            String.format(outOfRangeMessage, zy0.c(dateToValidate)));
        onValidationFailed();
      }
    };
  }

  /**
   * onTextChanged posts on the layout itself, the same view whose removeCallbacks cancels these
   * runnables.
   */
  public void postValidation(View inputTextField, Runnable runnable) {
    inputTextField.postDelayed(runnable, DELAY_MILLIS);
  }

  @Override
  public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
    // When the text gets changed, remove the any pending validation.
    textInputLayout.removeCallbacks(invalidFormatRunnable);
    textInputLayout.removeCallbacks(pendingValidation);

    // Reset the error and text field callback until validation is completed.
    textInputLayout.setError(null);
    onDateChanged(null);

    // Text input was cleared, don't run validation.
    if (TextUtils.isEmpty(s)) {
      return;
    }

    try {

      Date parsedCalendar = dateFormat.parse(s.toString());
      textInputLayout.setError(null);
      final long parsedDateMillis = parsedCalendar.getTime();
      if (constraints.getDateValidator().isValid(parsedDateMillis) && constraints.isWithinBounds(parsedDateMillis)) {
        onDateChanged(parsedCalendar.getTime());
      } else {
        pendingValidation = createOutOfRangeRunnable(parsedDateMillis);
        postValidation(textInputLayout, pendingValidation);
      }
    } catch (ParseException e) {
      // The shared format runnable is not stored in pendingValidation; its own removeCallbacks
      // call cancels it.
      postValidation(textInputLayout, invalidFormatRunnable);
    }
  }

  /** Delegate to notify the consumer that the value of the text field has changed. */
  public abstract void onDateChanged(@Nullable Long dateMillis);

  /** Called when validation fails. Hook to add any custom interactions. */
  public void onValidationFailed() {}
}
