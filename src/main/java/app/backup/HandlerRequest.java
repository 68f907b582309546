/*
 * Runs an OkGo request and delivers its callbacks through postToHandler from BaseRequestAdapter.
 * requestAsync posts a task that calls onStart, then prepareRawCall, then executeCall. onSuccess
 * and onError each post the callback's matching method followed by onFinish. requestSync prepares
 * and converts on the calling thread and invokes no callback.
 */
package app.backup;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

/**
 * 自定义的请求
 */
public class HandlerRequest<T> extends BaseRequestAdapter<T> {

    public HandlerRequest(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onSuccess(final Response<T> response) {
        //通过handler回调结果
        postToHandler(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onError(final Response<T> response) {
        //通过handler回调结果
        postToHandler(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    @Override
    public void requestAsync(CacheEntity<T> cacheEntity, Callback<T> callback) {
        // Saved to the field before posting, because onSuccess and onError read this.callback when
        // they run later.
        this.callback = callback;
        //异步请求通过handler执行
        postToHandler(new Runnable() {
            @Override
            public void run() {
                //请求开始,执行onStart方法
                callback.onStart(request);
                //准备请求失败时回调onError方法
                try {
                    prepareRawCall();
                } catch (Throwable throwable) {
                    // This failure path calls callback.onError directly, so no onFinish follows
                    // and executeCall is never reached.
                    Response<T> errorResponse = Response.error(false, rawCall, null, throwable);
                    callback.onError(errorResponse);
                    return;
                }
                executeCall();
            }
        });
    }

    @Override
    public Response<T> requestSync(CacheEntity<T> cacheEntity) {
        Response<T> response;
        try {
            prepareRawCall();
        } catch (Throwable throwable) {
            // Preparation errors come back as an error Response, not an exception, so callers
            // inspect the response.
            return Response.error(false, rawCall, null, throwable);
        }
        response = convertResponse();
        return response;
    }
}
