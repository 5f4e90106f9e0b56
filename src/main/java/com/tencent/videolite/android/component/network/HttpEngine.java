package com.tencent.videolite.android.component.network;

import com.tencent.videolite.android.business.protocol.ProtocolInitializer;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.TaskFactory;
import com.tencent.videolite.android.component.network.api.TaskFilter;
import com.tencent.videolite.android.component.network.api.TaskRegistry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求引擎
 */
public class HttpEngine {

    private static ConcurrentHashMap<Class<? extends BaseTask>, TaskFactory<? extends BaseTask>>
            supplierRegistry = new ConcurrentHashMap<>();

  // 默认不拦截任何任务
  private static TaskFilter defaultInterceptor = new TaskFilter() {
    @Override
    public boolean intercept(Request request, BaseTask task) {
      return false;
    }
  };


    /**
     * 注册请求任务实现
     *
     * @param clazz    request task class
     * @param supplier request task
     */
    public static void register(Class<? extends BaseTask> clazz, TaskFactory<? extends BaseTask> supplier) {
        // A later registration for the same class replaces the earlier one. ConcurrentHashMap
        // rejects null keys and values with NullPointerException.
        supplierRegistry.put(clazz, supplier);
    }

    /**
     * 创建请求
     *
     * @param clazz request task class
     * @return request inner builder
     */
    public static RequestBuilder create(Class<? extends BaseTask> clazz) {
        // Both a null class and an unregistered class fail fast with IllegalStateException, an
        // unregistered one once the protocol tasks are registered.
        if (clazz == null) {
            throw new IllegalStateException("clazz must not be null!");
        }
        TaskFactory<? extends BaseTask> supplier = supplierRegistry.get(clazz);
        if (supplier == null) {
            // Where the older start's NetworkModuleInit never ran, the protocol tasks are registered
            // as it would have.
            ProtocolInitializer.initOnFirstUse();
            supplier = supplierRegistry.get(clazz);
        }
        if (supplier == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must register to HttpEngine first!");
        }
        // Each call gives a new builder bound to the supplier registered at this moment.
        return new HttpCall(supplier);
    }

    /**
     * 取消请求
     *
     * @param taskId task id
     */
    public static void cancel(int taskId) {
        BaseTask baseTask = TaskRegistry.getTask(taskId);
        // Ids with no registered task are ignored.
        if (baseTask != null) {
            baseTask.cancel();
        }
    }

  /**
   * Every HttpCall.send consults this filter; by default it lets all tasks run.
   */
  public static TaskFilter getDefaultInterceptor() {
    return defaultInterceptor;
  }
}
