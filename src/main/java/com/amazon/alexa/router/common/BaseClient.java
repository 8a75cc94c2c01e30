/*
 * Base for clients that bind to an Android service and keep the IInterface it hands back. The
 * constructor takes its ServiceConnection from the SyncClient subclass. When that connection
 * reports onServiceConnected, the binder is turned into an IVSKAgent and stored in service.
 * teardown unbinds and then nulls serviceConnection, which is the state isTornDown tests.
 * unbindService and teardown lock on the client, so they run one at a time.
 */
package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;
import com.amazon.alexa.vsk_app_agent_api.IVSKAgent;
import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient$1;

import java.util.Objects;

public abstract class BaseClient<T extends IInterface> {
    public static final String TAG;
    public final Intent bindIntent;
    public final BinderConverter<T> binderConverter;
    public boolean bound;
    public final Context context;
    public volatile ServiceConnection serviceConnection;
    public T service;
    
    static {
        TAG = LogTag.forClass(BaseClient.class);
    }
    
    /**
     * Throws ClassCastException if this object is not a SyncClient, and IllegalArgumentException
     * if context or bindIntent is null; the message names all three inputs.
     */
    public BaseClient(final Context context, final Intent bindIntent, final BinderConverter binderConverter) {
        this.bound = false;
        this.context = context;
        this.bindIntent = bindIntent;
        this.binderConverter = binderConverter;
        // The only concrete client is SyncClient, which supplies the connection
        final SyncClient<T> client = (SyncClient<T>) this;
        this.serviceConnection = client.new SynchronousServiceConnection();
        if (context != null && this.serviceConnection != null && bindIntent != null) {
            return;
        }
        throw new IllegalArgumentException(String.format("Null input. Context = %s, serviceConnection = %s, bindIntent = %s", context, this.serviceConnection, bindIntent));
    }
    
    /**
     * Torn down means the connection has been set to null; nothing in this class sets it back, so
     * teardown cannot be undone.
     */
    public final boolean isTornDown() {
        return this.serviceConnection == null;
    }
    
    public final void teardown() {
        synchronized (this) {
            if (this.isTornDown()) {
                Log.w(BaseClient.TAG, "Already torn down, ignoring");
                return;
            }
            // Unbinding must come before nulling the connection: unbindService returns early once
            // isTornDown is true, and it passes the connection object to Context.unbindService.
            this.unbindService();
            this.serviceConnection = null;
        }
    }
    
    public final void unbindService() {
        synchronized (this) {
            if (this.isTornDown()) {
                Log.e(TAG, "This client has already been torn down, can not unbind from service.");
                return;
            }
            try {
                // Only unbind when a binding or service is present
                boolean hasBinding = true;
                synchronized (this) {
                    if (!this.bound) {
                        hasBinding = (this.service != null && hasBinding);
                    }
                }
                if (hasBinding) {
                    // If this throws, the catch logs it and bound and service keep their old
                    // values.
                    this.context.unbindService(this.serviceConnection);
                }
                this.bound = false;
                this.service = null;
            } catch (Throwable t) {
                Log.e(TAG, "Exception unbinding from service", t);
            }
        }
    }
    
    public abstract class BaseClientServiceConnection implements ServiceConnection
    {
        /**
         * Locks the connection object, not the client, so it can run at the same time as teardown.
         * A binder whose local interface in this process is an IVSKAgent is used as is, any other
         * binder is wrapped in IVSKAgent.Stub.Proxy, and a null binder stores null. The
         * requireNonNull cast throws if binderConverter is null or is not a VSKAgentClient$1.
         */
        @Override
        public synchronized void onServiceConnected(final ComponentName componentName, final IBinder binder) {
            Log.d(BaseClient.TAG, String.format("onServiceConnected for API with intent action %s", BaseClient.this.bindIntent.getAction()));
            final BaseClient<T> client = BaseClient.this;
            Objects.requireNonNull((VSKAgentClient$1)client.binderConverter);
            IVSKAgent agent;
            if (binder == null) {
                agent = null;
            }
            else {
                final IInterface queryLocalInterface = binder.queryLocalInterface("com.amazon.alexa.vsk_app_agent_api.IVSKAgent");
                if (queryLocalInterface != null && queryLocalInterface instanceof IVSKAgent) {
                    agent = (IVSKAgent)queryLocalInterface;
                }
                else {
                    agent = new IVSKAgent.Stub.Proxy(binder);
                }
            }
            client.service = (T) agent;
        }
    }
}
