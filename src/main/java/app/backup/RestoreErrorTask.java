/*
 * Posted by BillPropertyCallback.onFail. It reaches the activity through that callback's
 * BillListCallback, dismisses the loading dialog and shows the error toast.
 */
package app.backup;

/**
 * 云端上传属性失败时在 UI 线程提示。
 */
public class RestoreErrorTask implements Runnable {
    public final BillPropertyCallback billPropertyCallback;

    public RestoreErrorTask(BillPropertyCallback billPropertyCallback) {
        this.billPropertyCallback = billPropertyCallback;
    }

    @Override
    public void run() {
        billPropertyCallback.callback.activity.dismissLoadingDialog();
        ToastUtils.show("发生错误");
    }
}
