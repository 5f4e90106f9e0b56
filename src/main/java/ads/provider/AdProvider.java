/*
 * Names an ad provider; the registry files each provider under the string this returns.
 */
package ads.provider;

public interface AdProvider {
  String getProviderName();
}
