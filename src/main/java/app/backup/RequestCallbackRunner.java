/*
 * Runs a request through the base adapter and posts every callback delivery to the UI thread.
 * requestAsync stores the callback, then on the UI thread announces the start, builds the raw
 * call, and either answers from the given cache entry or sends the request. The network outcome
 * later arrives through onSuccess or onError, which post to the UI thread and end with onFinish.
 * requestSync makes the same cache-or-fetch choice on the calling thread and returns the response.
 */
package app.backup;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class RequestCallbackRunner<T> extends BaseRequestAdapter<T> {
    public RequestCallbackRunner(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void requestAsync(final CacheEntity<T> cache, final Callback<T> callback) {
        this.callback = callback;
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                RequestCallbackRunner.this.callback.onStart(request);
                try {
                    prepareRawCall();
                } catch (Throwable throwable) {  //请求创建异常
                    Response<T> error = Response.error(false, rawCall, null, throwable);
                    RequestCallbackRunner.this.callback.onError(error);
                    return;
                }

                // A cache entry skips the network: its data is delivered as a success, and the
                // request finishes without sending.
                if (cache != null) {
                    Response<T> response = Response.success(true, cache.getData(), rawCall, null);
                    RequestCallbackRunner.this.callback.onCacheSuccess(response);
                    RequestCallbackRunner.this.callback.onFinish();
                } else {
                    sendRequest();
                }
            }
        });
    }

    @Override
    public Response<T> requestSync(CacheEntity<T> cache) {
        try {
            prepareRawCall();
        } catch (final Throwable throwable) {  //请求创建异常
            return Response.<T>error(false, rawCall, null, throwable);
        }
        Response<T> response = null;
        if (cache != null) {
            response = Response.success(true, cache.getData(), rawCall, null);
        }
        // This is reached only when there is no cached answer, so the response is fetched on the
        // calling thread.
        if (response == null) {
            response = fetchResponse();
        }
        return response;
    }

    @Override
    public void onSuccess(final Response<T> success) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(success);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onError(final Response<T> error) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }
}
