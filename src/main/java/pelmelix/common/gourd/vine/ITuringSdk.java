package pelmelix.common.gourd.vine;

/**
 * Ids the host's risk SDK hands to the carrier SDK.
 */
public interface ITuringSdk {
    String getOpenIdTicket();

    String getOAID();
}
