/*
 * Checks AdProviderRegistry lookups by provider name. Two providers registered on the shared
 * instance are found by their names, an unregistered name gives null, and a later provider under
 * an existing name replaces the earlier one.
 */
package ads.provider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AdProviderRegistryTest {
  @Test
  public void providersAreLookedUpByTheirNameAndTheLastOneWins() {
    AdProvider reward = () -> "test_reward_provider_name";
    AdProvider video = () -> "test_video_provider_name";
    AdProviderRegistry.getInstance().registerProvider(reward);
    AdProviderRegistry.getInstance().registerProvider(video);

    assertSame(reward, AdProviderRegistry.getInstance().getProvider("test_reward_provider_name"));
    // The test expects a newly constructed registry to find a provider registered through
    // getInstance().
    assertSame(video, new AdProviderRegistry().getProvider("test_video_provider_name"));
    assertNull(AdProviderRegistry.getInstance().getProvider("test_unknown_provider_name"));

    AdProvider replacement = () -> "test_reward_provider_name";
    AdProviderRegistry.getInstance().registerProvider(replacement);
    assertSame(replacement, AdProviderRegistry.getInstance().getProvider("test_reward_provider_name"));
  }
}
