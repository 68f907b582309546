/*
 * Posted by ClassifyPropertyCallback.onFail. It closes the loading dialog of the activity held by
 * the originating ClassifyRestoreCallback, then shows the error toast.
 */
package app.backup;

/**
 * 分类类回收流程中属性上传失败时在 UI 线程提示。
 */
public class ClassifyErrorTask implements Runnable {
    public final ClassifyPropertyCallback classifyPropertyCallback;

    public ClassifyErrorTask(ClassifyPropertyCallback classifyPropertyCallback) {
        this.classifyPropertyCallback = classifyPropertyCallback;
    }

    @Override
    public void run() {
        classifyPropertyCallback.restoreCallback.activity.dismissLoadingDialog();
        ToastUtils.show("发生错误");
    }
}
