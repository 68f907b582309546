package app.backup;

import androidx.lifecycle.ViewModel;

/**
 * Base of the kit's view models.
 */
public class AppViewModel extends ViewModel {
}
