package context.holder.callbacks;

/**
 * Простой коллбэк на строковые данные
 */
public interface MessageCallback {
    /**
     * Receives one string output.
     */
    void onMessage(String output);
}
