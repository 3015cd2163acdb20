/*
 * The result arrives as Object, so an implementer must check its class before casting.
 */
package com.seldeto.rechMe.Util;

/**
 * The dashboard's fresh results for the fragment on show: a CustomAllTypeService after the op
 * types, a BalanceResponse after the balance.
 */
public interface RefreshCallBack {
    void onRefresh(Object object);
}
