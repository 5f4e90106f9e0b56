/*
 * Resolves a contract interface, optionally with a key, to a service instance. A name such as
 * "com.a.IFoo@inner" is split at its first "@", and the contract part is loaded once: first from
 * the raft file's "services" list, then from the entry class that RaftServiceEntryMap names. Both
 * sources become ServiceDescriptor records keyed by full name. populate then picks the prototype,
 * weak or singleton populator from the descriptor's scope, and those populators call back through
 * the ServiceRegistry methods for descriptors, definitions and the Context. Services handed in
 * through an IServiceProvider skip the descriptors and are cached in providedSingletons instead.
 */
package com.tencent.raft.raftframework.service;

import android.content.Context;

import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.config.ServiceDefinition;
import com.tencent.raft.raftframework.config.TaskConfig;
import com.tencent.raft.raftframework.constant.RAFTConstants;
import com.tencent.raft.raftframework.log.PopulateLogger;
import com.tencent.raft.raftframework.service.api.ServicePopulatorApi;
import com.tencent.raft.raftframework.service.api.ServiceRegistry;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;
import com.tencent.raft.raftframework.service.base.ServicePopulator;
import com.tencent.raft.raftframework.service.base.SingletonServicePopulator;
import com.tencent.raft.raftframework.service.base.WeakServicePopulator;
import com.tencent.raft.raftframework.service.meta.ServiceDescriptor;
import com.tencent.raft.transform.RaftServiceEntryMap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service registry: a contract interface is looked up in RaftServiceEntryMap, its entry class
 * is created and read once, and the instance is built by the populator of the entry's scope.
 */
public class ServiceManagerImpl extends ServiceManager implements ServiceRegistry {

    /**
     * Separates the contract name from the implementation key; getDescriptor splits at the first
     * occurrence, so everything after it is the key.
     */
    private static final String KEY_SEPARATOR = "@";

    /**
     * Parsed raft file whose values map may hold the "services" list; null is tolerated and simply
     * means no declared services.
     */
    private final TaskConfig raftData;
    /**
     * Descriptors by full service name, filled lazily one contract at a time by loadEntry.
     */
    private final Map<String, ServiceDescriptor> descriptors = new ConcurrentHashMap<>();
    /**
     * Contracts already loaded. A contract is marked before its loading starts, so an absent or
     * failing entry class is not retried on later lookups.
     */
    private final Map<String, Boolean> loadedContracts = new ConcurrentHashMap<>();
    /**
     * Services returned by IServiceProvider calls, keyed by contract name; the Class and key
     * lookups never read this map.
     */
    private final Map<String, Object> providedSingletons = new ConcurrentHashMap<>();
    /**
     * One populator per scope, each given this registry to look descriptors up; populate chooses
     * among them on every call.
     */
    private final ServicePopulatorApi singletonPopulator;
    private final ServicePopulatorApi weakPopulator;
    private final ServicePopulatorApi prototypePopulator;

    public ServiceManagerImpl(TaskConfig raftData) {
        this.raftData = raftData;
        singletonPopulator = new SingletonServicePopulator(this);
        weakPopulator = new WeakServicePopulator(this);
        prototypePopulator = new ServicePopulator(this);
        // Exposes lookup by full service name (with "@key") to holders of ServiceManager, routed
        // through the same populate path as the Class overloads.
        serviceProvider = new ServiceProvider() {
            @Override
            public Object getService(String name, ServiceArgs args) {
                return populate(name, args);
            }
        };
    }

    /**
     * Example: ("com.a.IFoo", "inner") gives "com.a.IFoo@inner", while a null or empty key gives
     * "com.a.IFoo", the name under which a "" registration is stored.
     */
    static String serviceName(String contractName, String key) {
        return key == null || key.isEmpty() ? contractName : contractName + KEY_SEPARATOR + key;
    }

    @Override
    public <T> T getService(Class<T> contractClass) {
        // The cast selects the ServiceArgs overload; null args leave the populator choice to the
        // descriptor's scope.
        return getService(contractClass, (ServiceArgs) null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> contractClass, ServiceArgs args) {
        return (T) populate(contractClass.getName(), args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> contractClass, String key) {
        // A keyed lookup carries no args, so the descriptor's scope alone picks the populator.
        return (T) populate(serviceName(contractClass.getName(), key), null);
    }

    /**
     * The provider's service is returned; one with singleton scope is kept and returned to every
     * later call for the same interface.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> contractClass, IServiceProvider provider) {
        String name = contractClass.getName();
        // The cache is read before the provider, so once a service is stored here no provider,
        // even a different one, is called again for this interface.
        Object cached = providedSingletons.get(name);
        if (cached != null) {
            return (T) cached;
        }
        ServiceWrapper wrapper = provider.provide();
        // A null wrapper yields null and caches nothing, so the next call asks a provider again.
        if (wrapper == null) {
            return null;
        }
        Object service = wrapper.getService();
        RAFTConstants.Scope scope = RAFTConstants.Scope.fromAlias(wrapper.getScope());
        // A null service is never cached. Every scope other than PROTOTYPE and WEAK_SINGLETON is
        // kept like a singleton.
        if (service != null && scope != RAFTConstants.Scope.PROTOTYPE && scope != RAFTConstants.Scope.WEAK_SINGLETON) {
            providedSingletons.put(name, service);
        }
        return (T) service;
    }

    private Object populate(String name, ServiceArgs args) {
        // Looking up the descriptor also triggers the one-time load of the contract when it has
        // not been seen yet.
        ServiceDescriptor descriptor = getDescriptor(name);
        ServicePopulatorApi populator;
        if (descriptor == null || args != null) {
            // Arguments make an instance of their own; an unknown name fails in the populator.
            populator = prototypePopulator;
        } else {
            // Any scope other than prototype or weak singleton, such as "Singleton", falls to the
            // singleton populator.
            switch (RAFTConstants.Scope.fromAlias(descriptor.scope)) {
                case PROTOTYPE:
                    populator = prototypePopulator;
                    break;
                case WEAK_SINGLETON:
                    populator = weakPopulator;
                    break;
                default:
                    populator = singletonPopulator;
                    break;
            }
        }
        // The definition is always null on this path; only createService passes one.
        return populator.populate(name, null, args);
    }

    @Override
    public ServiceDescriptor getDescriptor(String name) {
        if (name == null) {
            return null;
        }
        // Fast path: once a contract is loaded, lookups are plain map reads with no lock.
        ServiceDescriptor descriptor = descriptors.get(name);
        if (descriptor == null) {
            // Example: "com.a.IFoo@inner" loads contract "com.a.IFoo". If the exact name is still
            // absent afterwards, for instance a key never registered, null is returned.
            int separator = name.indexOf(KEY_SEPARATOR);
            loadEntry(separator >= 0 ? name.substring(0, separator) : name);
            descriptor = descriptors.get(name);
        }
        return descriptor;
    }

    /**
     * Synchronized so two threads asking for the same new contract do not both load it; the
     * concurrent maps keep unlocked reads in getDescriptor working.
     */
    private synchronized void loadEntry(String contractName) {
        if (loadedContracts.containsKey(contractName)) {
            return;
        }
        loadedContracts.put(contractName, Boolean.TRUE);
        // Declared services are stored first, so for a name that both sources define, the entry
        // class's descriptor replaces the raft file's one.
        loadDeclaredServices(contractName);
        String entryClassName = RaftServiceEntryMap.sServicesMap.get(contractName);
        if (entryClassName == null) {
            return;
        }
        RAServiceEntry entry;
        try {
            // Creating the entry runs its constructor, which registers each implementation.
            entry = (RAServiceEntry) Class.forName(entryClassName).newInstance();
        } catch (Exception e) {
            // An exception while finding, creating or casting the entry is only logged; any
            // descriptors from the raft file remain usable.
            PopulateLogger.error("ServiceManager", "cannot create entry ", entryClassName, " : ", e);
            return;
        }
        for (Map.Entry<String, Class<?>> impl : entry.getImplementations().entrySet()) {
            ServiceDescriptor descriptor = new ServiceDescriptor();
            // Key "" maps to the bare contract name, which is what getService(contractClass) asks
            // for.
            descriptor.name = serviceName(contractName, impl.getKey());
            descriptor.className = impl.getValue().getName();
            // Scope and process come from the entry, so every implementation of one contract
            // shares them.
            descriptor.scope = entry.getScope();
            descriptor.process = entry.getProcess();
            for (String argName : entry.getConstructorArgNames(impl.getKey())) {
                // One null default per named constructor parameter, in register order, for a
                // caller's ServiceArgs to fill by name.
                descriptor.constructorArgs.add(new ServiceDescriptor.ServiceProperty(argName, null));
            }
            descriptors.put(descriptor.name, descriptor);
        }
    }

    /**
     * Services that the raft file declares under "services", each a mapping with service (the
     * contract interface), key (optional), scope, and either class (built by its constructor) or
     * factoryClass plus factoryMethod (a static method that returns the instance).
     */
    @SuppressWarnings("unchecked")
    private void loadDeclaredServices(String contractName) {
        // Missing raftData, missing values or a "services" value that is not a List means nothing
        // is declared.
        Object services = raftData != null && raftData.values != null ? raftData.values.get("services") : null;
        if (!(services instanceof List)) {
            return;
        }
        for (Object item : (List<Object>) services) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<String, Object> map = (Map<String, Object>) item;
            if (!contractName.equals(map.get("service"))) {
                continue;
            }
            ServiceDescriptor descriptor = new ServiceDescriptor();
            // The key is cast to String, so a non-string key throws ClassCastException out of the
            // lookup.
            descriptor.name = serviceName(contractName, (String) map.get("key"));
            descriptor.factoryClassName = (String) map.get("factoryClass");
            descriptor.factoryMethodName = (String) map.get("factoryMethod");
            Object className = map.get("class");
            // Without "class", the factory class name is used as className.
            descriptor.className = className instanceof String ? (String) className : descriptor.factoryClassName;
            Object scope = map.get("scope");
            // With no string scope, the service is a singleton.
            descriptor.scope = scope instanceof String ? (String) scope : RAFTConstants.Scope.SINGLETON.getAlias();
            descriptor.process = new String[]{RAFTConstants.Process.ALL};
            // A later item with the same service and key replaces an earlier one.
            descriptors.put(descriptor.name, descriptor);
        }
    }

    @Override
    public Object createService(ServiceDefinition definition) {
        // Built by the prototype populator under the definition's name, with no ServiceArgs.
        return prototypePopulator.populate(definition.name, definition, null);
    }

    @Override
    public Context getContext() {
        // Taken from the process-wide RAApplicationContext instance on every call.
        return RAApplicationContext.getInstance().getContext();
    }

    public TaskConfig getRaftData() {
        return raftData;
    }
}
