package jalmerex.sdk.internal;

/**
 * What the activation URL needs of a card: whether it is a valid carrier card, its phone number and
 * the number as the server sends it encrypted.
 */
public class CardInfo {
    public boolean valid;
    public String phone;
    public String encryptedPhone;
}
