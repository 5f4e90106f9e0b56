package sdk.api;

/**
 * The card state that the JS API answers to "getKcState": jalmeRex is 1 for a carrier card, -1
 * for another card and 0 when the check failed; product is the card type, operator the number
 * type; activationUrl the activation page.
 */
public class KcState {
    public int jalmeRex;
    public int product;
    public int operator;
    public String activationUrl;
}
