/*
 * Client whose getService blocks until the service connection reports an outcome. A latch of count
 * one is released by the first connect, disconnect, null-binding or binding-died callback. On
 * connect the service is stored before the release; the other callbacks unbind first. A waiter
 * therefore sees either the service or null.
 */
package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;

import java.util.concurrent.CountDownLatch;

public final class SyncClient<T extends IInterface> extends BaseClient<T> {
    public static final String TAG;
    public final CountDownLatch latch;
    
    static {
        TAG = LogTag.forClass(SyncClient.class);
    }
    
    public SyncClient(final Context context, final Intent intent, final BinderConverter binderConverter) {
        super(context, intent, binderConverter);
        this.latch = new CountDownLatch(1);
    }
    
    public final T getService() {
        try {
            // Waits with no timeout, so if no callback arrives and the thread is not interrupted
            // this does not return. Further countDown calls leave the latch at zero, so later
            // calls go on without waiting.
            this.latch.await();
            T service;
            synchronized (this) {
                if (this.isTornDown()) {
                    throw new IllegalStateException("This client has already been torn down, can not return service connection.");
                }
                service = this.service;
            }
            return service;
        }
        catch (InterruptedException ex) {
            Log.e(SyncClient.TAG, "Interrupted while waiting for service connection.", ex);
            return null;
        }
    }
    
    public final class SynchronousServiceConnection extends BaseClientServiceConnection
    {
        public SynchronousServiceConnection() {
            super();
        }
        
        @Override
        public final void onBindingDied(final ComponentName componentName) {
            // This locks the connection object; unbindService then takes the client's own lock.
            synchronized (this) {
                SyncClient.this.unbindService();
            }
            SyncClient.this.latch.countDown();
        }
        
        @Override
        public final void onNullBinding(final ComponentName componentName) {
            SyncClient.this.unbindService();
            SyncClient.this.latch.countDown();
        }
        
        @Override
        public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
            // The parent stores the service first, so the waiter released next reads it.
            super.onServiceConnected(componentName, binder);
            SyncClient.this.latch.countDown();
        }
        
        @Override
        public final void onServiceDisconnected(final ComponentName componentName) {
            synchronized (this) {
                SyncClient.this.unbindService();
            }
            SyncClient.this.latch.countDown();
        }
    }
}
