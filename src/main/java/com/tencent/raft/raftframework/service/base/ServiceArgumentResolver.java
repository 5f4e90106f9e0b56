/*
 * Turns a service's declared parameters, each a name plus default value, into an ordered argument
 * array for constructors, static factory methods or field injection. Each public method picks one
 * map from a ServiceDefinition, looking the definition up by name in the config store when none is
 * passed, and hands it to resolveAll. resolveAll resolves each parameter through resolveValue and
 * keeps the declared order. A value set in the definition map wins: a nested definition becomes a
 * service instance, a string holding "$declares." is read from the declares cache, and any other
 * value is used as is. Without a configured value the default is used, or the registered service
 * it names. Runtime ServiceArgs, when given, may then override values by name.
 */
package com.tencent.raft.raftframework.service.base;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.config.DefinitionStore;
import com.tencent.raft.raftframework.config.ServiceDefinition;
import com.tencent.raft.raftframework.declares.DeclaresCache;
import com.tencent.raft.raftframework.declares.DeclaresKeyUtil;
import com.tencent.raft.raftframework.service.ServiceArgs;
import com.tencent.raft.raftframework.service.ServiceManager;
import com.tencent.raft.raftframework.service.api.ServiceRegistry;
import com.tencent.raft.raftframework.service.meta.ServiceDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceArgumentResolver {

    /**
     * Fetched from the application context only when the first "$declares." reference is resolved.
     */
    private DeclaresCache declaresCache;
    private ServiceRegistry registry;
    //bean定义对象保存
    private DefinitionStore definitions;

    public ServiceArgumentResolver(ServiceRegistry registry) {
        this.registry = registry;
        // Read from the application context at construction, so the context must be set up before
        // any resolver is built.
        definitions = RAApplicationContext.getInstance().getConfigManager();
    }

    /**
     * 服务class 的 初始化构造函数定义，构造参数
     */
    public Object[] resolveArgs(String name, List<ServiceDescriptor.ServiceProperty> serviceProperties, ServiceDefinition serviceDefinition, ServiceArgs args) {
        if (serviceDefinition == null){
            serviceDefinition = definitions.getDefinition(name);
        }
        // With no definition found, the map is null and every parameter falls back to its default
        // value.
        return resolveAll(serviceProperties, serviceDefinition != null ? serviceDefinition.constructorArgs : null, args);
    }

    /**
     * 服务静态工厂方法的参数
     */
    public Object[] resolveProperties(String name, List<ServiceDescriptor.ServiceProperty> serviceProperties, ServiceDefinition serviceDefinition, ServiceArgs args) {
        if(serviceDefinition == null){
            serviceDefinition = definitions.getDefinition(name);
        }
        // Uses the definition's factoryArgs map.
        return resolveAll(serviceProperties, serviceDefinition != null ? serviceDefinition.factoryArgs : null, args);
    }

    /**
     * 服务字段属性的取值
     */
    public Object[] resolveConstructorArgs(String name, List<ServiceDescriptor.ServiceProperty> serviceProperties, ServiceDefinition serviceDefinition, ServiceArgs args) {
        if (serviceDefinition == null){
            serviceDefinition = definitions.getDefinition(name);
        }
        // Uses the definition's properties map, which field injection relies on.
        return resolveAll(serviceProperties, serviceDefinition != null ? serviceDefinition.properties : null, args);
    }

    /**
     * Returns one element per entry of values, in the same order; values must not be null because
     * it is iterated directly.
     */
    private Object[] resolveAll(List<ServiceDescriptor.ServiceProperty> values, Map<String, Object> context, ServiceArgs runArgs) {
        List<Object> result = new ArrayList<>();
        if (runArgs == null) {
            for (ServiceDescriptor.ServiceProperty property : values) {
                result.add(resolveValue(property, context));
            }
            return result.toArray();
        } else {
            // Resolved values are keyed by parameter name so buildArgs can replace them by name;
            // two parameters with the same name share one entry and get the same value.
            Map<String, Object> valuePairs = new HashMap<>();
            for (ServiceDescriptor.ServiceProperty property : values) {
                valuePairs.put(property.name, resolveValue(property, context));
            }
            valuePairs = runArgs.buildArgs(valuePairs);
            // Reads the rebuilt map back in declared order; a name absent from the returned map
            // yields null in that position.
            for (ServiceDescriptor.ServiceProperty property : values) {
                result.add(valuePairs.get(property.name));
            }
            return result.toArray();
        }

    }


    /**
     * @param context 具体Service的定义属性
     */
    private Object resolveValue(ServiceDescriptor.ServiceProperty property, Map<String, Object> context) {
        String key = property.name;
        Object value = property.defaultValue;

        // A null context or a missing key leaves defiValue null, which selects the default-value
        // path below.
        Object defiValue = context != null ? context.get(key) : null;
        if (defiValue instanceof ServiceDefinition) {
            //配置类型
            ServiceDefinition definition = (ServiceDefinition) defiValue;
            // A nested definition with no argument, factory or property maps is just a reference
            // to an existing service.
            if (definition.constructorArgs == null && definition.factoryArgs == null && definition.properties == null) {
                //无额外定义时按名称查找服务
                return lookupService(definition.name);
            } else {
                //按定义创建服务实例
                return registry.createService(definition);
            }
        }
        if (defiValue instanceof String) {
            //declares所申明的全局变量
            String strRef = (String) defiValue;
            // Only strings containing the marker are treated as references; other strings fall
            // through and are returned as the configured value.
            if (strRef.contains("$declares.")) {
                if(declaresCache == null){
                    declaresCache = RAApplicationContext.getInstance().getDataManager();
                }
                String declaresKey = DeclaresKeyUtil.extractKey(strRef);
                Object res = declaresCache.getValue(declaresKey);
                // A cache miss triggers loadValue for the same key.
                return res == null ? declaresCache.loadValue(declaresKey) : res;
            }
        }

        if (defiValue == null){
            // Only a string default is checked against the registry; other defaults are returned
            // unchanged.
            if(value instanceof String){
                String strRef = (String) value;
                if (registry.getDescriptor(strRef) != null) {
                    //默认值为已注册的服务名时，取该服务实例
                    return lookupService(strRef);
                }
            }

            return value;//默认值
        }
        return defiValue;//配置值
    }

    /**
     * Passes null arguments, so the provider builds or returns the service without runtime
     * overrides.
     */
    private Object lookupService(String name) {
        return RAApplicationContext.getInstance().getServiceManager().serviceProvider.getService(name, null);

    }

}
