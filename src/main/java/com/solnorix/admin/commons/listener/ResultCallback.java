/*
 * Receives an operation's outcome; a failure also carries a T value.
 */
package com.solnorix.admin.commons.listener;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(T data);
}
