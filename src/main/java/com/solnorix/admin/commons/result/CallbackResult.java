/*
 * Carries a success flag and a payload of type T as public mutable fields.
 */
package com.solnorix.admin.commons.result;

public class CallbackResult<T> {
    public boolean success;
    public T data;

    public CallbackResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }
}
