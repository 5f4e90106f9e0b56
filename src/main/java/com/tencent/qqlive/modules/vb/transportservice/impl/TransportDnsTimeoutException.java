/*
 * Unchecked exception with no fields or constructors of its own, so only its type carries meaning.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public class TransportDnsTimeoutException extends RuntimeException {
}
