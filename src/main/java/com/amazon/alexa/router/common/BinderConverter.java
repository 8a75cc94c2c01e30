/*
 * Marker interface with no methods, typed by the service's IInterface.
 */
package com.amazon.alexa.router.common;

import android.os.IInterface;

public interface BinderConverter<T extends IInterface> {
}
