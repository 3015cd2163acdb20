package com.pnsol.sdk.vo.response;

/**
 * Stand-in for the card-reader SDK's activation reply (the real SDK is not served by any
 * registry). Its callers only cast to it.
 */
public class LoginResponse {
}
