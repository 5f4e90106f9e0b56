/*
 * Builds a service instance from its registered descriptor. populate chooses one of three creation
 * paths: a static factory method on a separate factory class, a static factory method on the
 * service class itself, or a constructor. Arguments for each path come from
 * ServiceArgumentResolver. Instances implementing ServiceInitializable have init called right
 * after creation, before fields are injected. Declared fields are then set by reflection, and
 * BeanAutoLoadImpl.autoLoad runs with the registry's context. Subclasses override populate to
 * cache instances.
 */
package com.tencent.raft.raftframework.service.base;

import com.tencent.raft.raftannotation.impl.BeanAutoLoadImpl;
import com.tencent.raft.raftframework.config.ServiceDefinition;
import com.tencent.raft.raftframework.log.PopulateLogger;
import com.tencent.raft.raftframework.service.ServiceArgs;
import com.tencent.raft.raftframework.service.api.ServiceInitializable;
import com.tencent.raft.raftframework.service.api.ServicePopulatorApi;
import com.tencent.raft.raftframework.service.api.ServiceRegistry;
import com.tencent.raft.raftframework.service.meta.ParamTypeMatcher;
import com.tencent.raft.raftframework.service.meta.ServiceConstructor;
import com.tencent.raft.raftframework.service.meta.ServiceDescriptor;
import com.tencent.raft.raftframework.service.exception.PopulateException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ServicePopulator implements ServicePopulatorApi {
    private ServiceRegistry registry;
    private ServiceArgumentResolver argumentResolver;

    public ServicePopulator(ServiceRegistry registry) {
        this.registry = registry;
        this.argumentResolver = new ServiceArgumentResolver(registry);
    }

    /**
     * Returns null for unknown names, which populate turns into an IllegalArgumentException.
     */
    protected ServiceDescriptor findDefinition(String service) {
        return registry.getDescriptor(service);
    }

    @Override
    public Object populate(String name, ServiceDefinition serviceDefinition, ServiceArgs args) {
        Object service;
        ServiceDescriptor serviceDescriptor = findDefinition(name);
        if (serviceDescriptor == null) {
            PopulateLogger.error("PopulatePrototypeRAService", "yaml export service not found :", name);
            throw new IllegalArgumentException("yaml export service not found :" + name);
        }
        String serviceClass = serviceDescriptor.factoryClassName;
        String staticMethod = serviceDescriptor.factoryMethodName;

        // When both a factory class and a factory method are set, the method is called on the
        // factory class and its arguments are resolved under the service name.
        if (!ServiceDescriptor.isEmpty(serviceClass) && !ServiceDescriptor.isEmpty(staticMethod)) {
            service = populateByStaticMethod(serviceClass, staticMethod, argumentResolver.resolveProperties(name, serviceDescriptor.factoryArgs, serviceDefinition, args));
        } else if (!ServiceDescriptor.isEmpty(serviceDescriptor.factoryMethodName)) {
            Object[] resolvedArgs = argumentResolver.resolveProperties(serviceDescriptor.className, serviceDescriptor.factoryArgs, serviceDefinition, args);
            service = populateByStaticMethod(serviceDescriptor.className, serviceDescriptor.factoryMethodName, resolvedArgs);
        } else {
            service = populateByConstructor(serviceDescriptor, serviceDefinition, args);
        }
        // Field injection failures are logged and swallowed, so a service whose fields were only
        // partly set is still returned.
        try {
            injectFields(serviceDescriptor, service, serviceDefinition, args);
        } catch (Exception e) {
            PopulateLogger.warn("PopulatePrototypeRAService", "inject properties error, class [" + serviceDescriptor.className + "] , error :" + e);
        }
        BeanAutoLoadImpl.autoLoad(service, registry.getContext());
        return service;
    }

    /**
     * Every failure, including a missing class or a failing invocation, is wrapped in a
     * PopulateException. A method lookup that returns null also surfaces this way, through
     * setAccessible.
     */
    private Object populateByStaticMethod(String serviceClass, String staticMethodName, Object[] args) {
        try {
            Class<?> staticClass = Class.forName(serviceClass);
            Object result;
            ServiceDescriptor.StaticMethodCall staticMethodCall = new ServiceDescriptor.StaticMethodCall();
            staticMethodCall.args = args;
            staticMethodCall.methodName = staticMethodName;
            // The ServiceConstructor is used here only as the matcher that compares argument types
            // with parameter types.
            Method method = findStaticMethod(new ServiceConstructor(staticClass, args),
                    serviceClass, staticMethodCall);
            method.setAccessible(true);
            // A null or zero-length argument array invokes the method with no arguments.
            if (args == null || args.length <= 0) {
                result = method.invoke(null);
            } else {
                result = method.invoke(null, args);
            }
            // The created object is passed to its own init method.
            if (result instanceof ServiceInitializable) {
                ((ServiceInitializable) result).init(result);
            }
            return result;
        } catch (Exception e) {
            PopulateLogger.debug("PopulatePrototypeRAService", "populateByClassStaticMethod Exception:", e);
            throw new PopulateException("populateByClassStaticMethod Exp:" + e.toString());
        }
    }

    /**
     * Returns the first declared method of the class with the given name, the same parameter count
     * and types accepted by the matcher. getDeclaredMethods excludes inherited methods and lists
     * methods in no fixed order. Arrays from the resolver are never null, so a no-argument factory
     * is matched through a zero-length array.
     */
    private Method findStaticMethod(ParamTypeMatcher paramTypeMatcher, String serviceClassName, ServiceDescriptor.StaticMethodCall staticMethodCall) throws ClassNotFoundException {
        if (staticMethodCall.args != null) {
            int paramTypeLength = staticMethodCall.args.length;
            Class<?> staticClass = Class.forName(serviceClassName);
            Method[] methods = staticClass.getDeclaredMethods();

            Class<?>[] argTypes = new Class<?>[paramTypeLength];
            for (int index = 0; index < paramTypeLength; index++) {
                // Types come from the runtime class of each value; a null argument throws a
                // NullPointerException here, which the caller wraps.
                argTypes[index] = staticMethodCall.args[index].getClass();
            }
            for (Method method : methods) {
                if (method.getName().equals(staticMethodCall.methodName)) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes.length == paramTypeLength && paramTypeMatcher.matches(argTypes, parameterTypes)) {
                        return method;
                    }
                }
            }
        }
        return null;
    }

    private Object populateByConstructor(ServiceDescriptor serviceDescriptor, ServiceDefinition serviceDefinition, ServiceArgs args) {
        try {
            String serviceClassName = serviceDescriptor.className;
            Object[] ctrArgs = argumentResolver.resolveArgs(serviceDescriptor.className, serviceDescriptor.constructorArgs, serviceDefinition, args);
            Class<?> serviceClass = Class.forName(serviceClassName);

            // The instance is created from the resolved constructor arguments; a null result is
            // treated as a failure just below.
            ServiceConstructor constructor = new ServiceConstructor(serviceClass, ctrArgs);
            Object bean = constructor.newInstance();
            if (bean == null) {
                PopulateLogger.error("PopulatePrototypeRAService", "populateByConstructor is failed! iraService is null");
                throw new PopulateException("populateByConstructor is failed! ");
            }
            Annotation[] annotations = serviceClass.getAnnotations();
            PopulateLogger.info("PopulatePrototypeRAService", "populateByConstructor className:", serviceClass, ",annotations length:", annotations.length);
            // Only the first annotation is checked, and a Kotlin class is only logged, not handled
            // differently.
            if (annotations.length > 0 && "kotlin.Metadata".equals(annotations[0].annotationType().getName())) {
                PopulateLogger.info("PopulatePrototypeRAService", "populateByConstructor find kotlin class :" + serviceClass + ", isKotlinClass" + true);
            }
            if (bean instanceof ServiceInitializable) {
                ((ServiceInitializable) bean).init(bean);
            }
            return bean;
        } catch (Exception e) {
            PopulateLogger.error("PopulatePrototypeRAService", "populateByConstructor serviceClass name:" + serviceDescriptor.className, ", Exp:", e);
            throw new PopulateException("populateByConstructor name:" + serviceDescriptor.className + ", Exp:" + e.toString());
        }
    }

    /**
     * Relies on the resolver returning values in the same order as descriptor.properties, so
     * values[i] belongs to properties.get(i).
     */
    private void injectFields(ServiceDescriptor descriptor, Object bean, ServiceDefinition serviceDefinition, ServiceArgs args) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        if (descriptor.properties != null) {
            Class<?> bzClass = Class.forName(descriptor.className);
            Object[] values = argumentResolver.resolveConstructorArgs(descriptor.className, descriptor.properties, serviceDefinition, args);
            for (int i = 0; i < descriptor.properties.size(); i++) {
                // getDeclaredField finds only fields declared on this class, not on its
                // superclasses. A missing name throws NoSuchFieldException, and fields set earlier
                // in the loop keep their values.
                Field field = bzClass.getDeclaredField(descriptor.properties.get(i).name);
                field.setAccessible(true);
                field.set(bean, values[i]);
            }
        }
    }
}
