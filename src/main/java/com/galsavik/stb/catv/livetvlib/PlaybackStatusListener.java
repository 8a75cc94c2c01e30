package com.galsavik.stb.catv.livetvlib;

/**
 * Binder interface for a one-way status notification with no arguments and no return value. The
 * receiving side subclasses Stub, and onTransact dispatches the transaction code to
 * handlePlaybackStatusUpdated. The calling side gets a Proxy from asInterface, which packs the
 * interface token, sends the transaction and waits for the reply. The descriptor string must match
 * on both sides, because onTransact checks it.
 */
public interface PlaybackStatusListener extends android.os.IInterface {

    void handlePlaybackStatusUpdated() throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements PlaybackStatusListener {
        private static final String DESCRIPTOR = "com.galsavik.stb.catv.livetvlib.PlaybackStatusListener";
        /**
         * First user transaction code; Proxy and onTransact must use the same value.
         */
        static final int TRANSACTION_handlePlaybackStatusUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION);

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface can return it
            // directly to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process binder gives the Stub itself, and any other
         * binder is wrapped in a Proxy.
         */
        public static PlaybackStatusListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PlaybackStatusListener))) {
                return ((PlaybackStatusListener) iin);
            }
            return new PlaybackStatusListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the standard descriptor query that Binder uses to identify the
                    // interface.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_handlePlaybackStatusUpdated: {
                    // Throws SecurityException if the caller wrote a different interface token.
                    data.enforceInterface(DESCRIPTOR);
                    this.handlePlaybackStatusUpdated();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static final class Proxy implements PlaybackStatusListener {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void handlePlaybackStatusUpdated() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a two-way call, so this blocks until the receiver's onTransact
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_handlePlaybackStatusUpdated, _data, _reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply.
                    _reply.readException();
                } finally {
                    // The finally block recycles both pooled parcels even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
