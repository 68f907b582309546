package app.backup;

/**
 * The process-wide helper AppCache holds.
 */
public class SharedHelper {
}
