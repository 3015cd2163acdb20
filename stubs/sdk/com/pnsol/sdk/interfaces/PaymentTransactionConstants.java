package com.pnsol.sdk.interfaces;

/**
 * Stand-in for the card-reader SDK's transaction constants (the real SDK is not served by any
 * registry). Its callers use none of them by name.
 */
public interface PaymentTransactionConstants {
}
