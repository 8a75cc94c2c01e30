/*
 * Unchecked exception with a fixed message, thrown when a method that returns a value is called on
 * a proxy service.
 */
package com.amazon.alexa.router.common;

public class AsyncClient$ReturnValueMethodInvocationException extends RuntimeException {
    public AsyncClient$ReturnValueMethodInvocationException() {
        super("Method which returns a value called on the proxy service!");
    }
}
