package app.backup;

import com.evtaza.func.base.viewmodel.Status;
import com.evtaza.func.http.exception.BaseFuncKitHttpException;

/**
 * One state of a kit request: its status, data or error, the source tag and the page it is for.
 */
public class ResourceState<T> {

    private Status status;
    private T data;
    private BaseFuncKitHttpException error;
    private String tag;
    private String pageNum;

    public static <T> ResourceState<T> ofData(T data) {
        ResourceState<T> state = new ResourceState<>();
        state.data = data;
        return state;
    }

    public ResourceState<T> withStatus(Status status) {
        this.status = status;
        return this;
    }

    public ResourceState<T> withError(BaseFuncKitHttpException error) {
        this.error = error;
        return this;
    }

    public ResourceState<T> withTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ResourceState<T> withPageNum(String pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public BaseFuncKitHttpException getError() {
        return error;
    }

    public String getTag() {
        return tag;
    }

    public String getPageNum() {
        return pageNum;
    }
}
