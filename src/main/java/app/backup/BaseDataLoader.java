package app.backup;

/**
 * A kit view model that loads one kind of data and posts loading, success and error states.
 */
public abstract class BaseDataLoader<T> extends BaseFuncViewModel<T> {
}
