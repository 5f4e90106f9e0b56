/*
 * Maps provider names to providers in one static concurrent map that every instance shares; the
 * nested holder creates the single instance when getInstance first touches it.
 */
package ads.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdProviderRegistry {
  public static Map<String, AdProvider> providers = new ConcurrentHashMap();

  public static AdProviderRegistry getInstance() {
    return AdProviderRegistry.SingletonHolder.instance;
  }

  public AdProvider getProvider(String name) {
    return providers.get(name);
  }

  public void registerProvider(AdProvider adProvider) {
    // A later provider with the same name replaces the earlier one; a null name throws, because
    // the concurrent map rejects null keys.
    providers.put(adProvider.getProviderName(), adProvider);
  }

  public static class SingletonHolder {
    public static AdProviderRegistry instance = new AdProviderRegistry();
  }
}
