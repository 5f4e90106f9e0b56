/*
 * Request builder bound to one task factory: send turns the built request into a task, lets the
 * engine's interceptor claim it, and otherwise executes it.
 */
package com.tencent.videolite.android.component.network;

import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.TaskFactory;

public class HttpCall extends RequestBuilder {

  private TaskFactory<? extends BaseTask> supplier;

  HttpCall(TaskFactory<? extends BaseTask> supplier) {
    if (supplier == null) {
      throw new IllegalArgumentException("http supplier must not be null");
    }

    this.supplier = supplier;
  }

  @Override
  public int send() {
    int requestId = nextId();
    Request request = new Request(this, requestId);
    BaseTask baseTask = supplier.create(request);
    if (baseTask == null) {
      // A factory that yields no task makes send return -1 instead of an id.
      return -1;
    }

    // 被拦截的任务不执行
    if (HttpEngine.getDefaultInterceptor().intercept(request, baseTask)) {
      // An intercepted request still returns its id, but its task is not executed here.
      return requestId;
    }

    baseTask.execute();
    return requestId;
  }

}
