/*
 * Implements ICryptor by passing each of its three operations and their arguments straight to the
 * matching static method of TccCryptor, adding no state, checks or conversion.
 */
package talvarix.internal;

import pelmelix.common.gourd.vine.ICryptor;
import pelmelix.common.lib.TccCryptor;

/**
 * Delegates the crypt operations to TccCryptor.
 */

public final class TccCryptorAdapter implements ICryptor {

	@Override
	public final byte[] decrypt(byte[] data, byte[] crypt_key) {
		return TccCryptor.decrypt(data, crypt_key);
	}

	@Override
	public final byte[] encrypt(byte[] data, byte[] crypt_key) {
		return TccCryptor.encrypt(data, crypt_key);
	}

	@Override
	public final byte[] makePassword(byte[] data) {
		return TccCryptor.makePassword(data);
	}
}
