/*
 * Callback that receives a CallbackResult holding the outcome flag and its data.
 */
package com.solnorix.admin.commons.result;

public interface ResultListener<T> {
    void onResult(CallbackResult<T> result);
}
