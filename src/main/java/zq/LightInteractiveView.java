package zq;

/**
 * Callback of a config pull: supplies the cache of the last pull and receives the response.
 */
public interface LightInteractiveView {

    ConfigCache getCache();

    void onResponse(ConfigResponse response);
}
