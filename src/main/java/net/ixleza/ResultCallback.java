/*
 * Splits results into success with lines and error with an exception.
 */
package net.ixleza;

public interface ResultCallback {
    /**
     * Успешный ответ
     */
    void onSuccess(String[] lines);

    /**
     * Ошибка
     */
    void onError(Exception e);
}
