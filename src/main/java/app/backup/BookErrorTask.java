/*
 * Posted by BookPropertyCallback.onFail. It reaches the activity through the BookRestoreCallback
 * that started the upload and closes its loading dialog before the error toast.
 */
package app.backup;

/**
 * 账本恢复上传属性失败时在 UI 线程提示。
 */
public class BookErrorTask implements Runnable {
    public final BookPropertyCallback bookPropertyCallback;

    public BookErrorTask(BookPropertyCallback bookPropertyCallback) {
        this.bookPropertyCallback = bookPropertyCallback;
    }

    @Override
    public void run() {
        bookPropertyCallback.callback.activity.dismissLoadingDialog();
        ToastUtils.show("发生错误");
    }
}
