package app.backup;

import app.support.lib.core.shared.util.BaseFragment;

/**
 * Base of the complaint page that LybActivity hosts.
 */
public abstract class BaseComplaintFragment extends BaseFragment {
}
