/*
 * Defines a Binder IPC contract for live TV playback and implements both ends of it. Callers get
 * an instance through Stub.asInterface: inside the same process they receive the service object
 * itself, otherwise a Proxy. The Proxy packs each call into a Parcel under a numeric transaction
 * code. On the receiving side, Stub.onTransact checks the interface token, reads the arguments in
 * the same order, calls the matching abstract method, and writes an exception status followed by
 * any result. Proxy and stub must always change together, since codes and argument order are
 * matched only by convention.
 */
package com.galsavik.stb.catv.livetvlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILiveTVLiblInterface extends IInterface {
    /**
     * Sent as code 4. The listener crosses as its binder, or as a null binder when the argument is
     * null, and the stub rebuilds it through PlaybackStatusListener.Stub.asInterface.
     */
    void addListener(PlaybackStatusListener playbackStatusListener) throws RemoteException;

    /**
     * Code 2 with no arguments; the reply carries one int after the exception status.
     */
    int bouquet() throws RemoteException;

    /**
     * Code 3. The reply holds a presence int, either 1 followed by the parceled result or 0
     * meaning null.
     */
    PlaybackStatusResult getLatestPlaybackStatusResult() throws RemoteException;

    /**
     * Code 13; the boolean travels as an int, 1 for true and 0 for false.
     */
    boolean isPlaybackAvailable() throws RemoteException;

    /**
     * Code 12; the proxy still writes one int 0, which the stub reads and drops.
     */
    void notifyEntitlement() throws RemoteException;

    /**
     * Code 11, with the version as the only argument.
     */
    void onConnectLiveTVLib(int libVersion) throws RemoteException;

    void onPlaybackStatusChanged() throws RemoteException;

    /**
     * Code 10, with the channel id as the only argument.
     */
    void onStartPlayback(int channelId) throws RemoteException;

    /**
     * Code 7 with no arguments and no result.
     */
    void onStopPlayback() throws RemoteException;

    /**
     * Code 9, with the input id sent as a string.
     */
    void onVideoAvailable(String inputId) throws RemoteException;

    /**
     * Code 8; the string is written before the int and must be read back in that order.
     */
    void onVideoUnavailable(String inputId, int reason) throws RemoteException;

    /**
     * Code 1: one int goes in and one int comes back.
     */
    int prepareChannelData(int aLcn) throws RemoteException;

    /**
     * Code 5, with the listener encoded exactly as in addListener.
     */
    void removeListener(PlaybackStatusListener playbackStatusListener) throws RemoteException;

    /**
     * Receiving side of the contract. A service subclasses this Binder and implements the methods,
     * and onTransact routes each incoming code to them.
     */
    public static abstract class Stub extends Binder implements ILiveTVLiblInterface {
        public static final int initMarker = 0;

        public Stub() {
            // Registering under the descriptor makes queryLocalInterface on this object return the
            // object itself, which lets asInterface skip the proxy within one process.
            attachInterface(this, "com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
        }

        /**
         * Turns a binder from a connection into the interface. A null binder gives null, and a
         * same-process object registered under this descriptor is returned as is. Anything else is
         * wrapped in a new Proxy, so each call with a remote binder creates a fresh Proxy.
         */
        public static ILiveTVLiblInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
            if (iin instanceof ILiveTVLiblInterface) {
                return (ILiveTVLiblInterface) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Caller side for a remote object. Each method writes the token and arguments, sends them
         * through mRemote with flags 0 so the call blocks until the reply arrives, then reads the
         * status and the result.
         */
        public static final class Proxy implements ILiveTVLiblInterface {
            /**
             * The binder that every transaction of this proxy goes through; asBinder returns it.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final int prepareChannelData(int aLcn) throws RemoteException {
                // Both parcels come from the system pool and are recycled in the finally block,
                // including when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token comes first because the stub's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    data.writeInt(aLcn);
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    // Rethrows an exception reported by the remote implementation before any
                    // result is read; a normal reply begins with the no-exception status written
                    // by the stub.
                    reply.readException();
                    // Reads the single int that case 1 writes after the status.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final PlaybackStatusResult getLatestPlaybackStatusResult() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                    // Tests case 3's presence flag: nonzero means a parceled PlaybackStatusResult
                    // follows and is rebuilt with its CREATOR, while zero yields null.
                    return reply.readInt() != 0 ? PlaybackStatusResult.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final void addListener(PlaybackStatusListener playbackStatusListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    // A null listener is sent as a null binder instead of calling asBinder on
                    // null.
                    data.writeStrongBinder(playbackStatusListener != null ? playbackStatusListener.asBinder() : null);
                    if (!this.mRemote.transact(4, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final void removeListener(PlaybackStatusListener playbackStatusListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    data.writeStrongBinder(playbackStatusListener != null ? playbackStatusListener.asBinder() : null);
                    if (!this.mRemote.transact(5, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public void onPlaybackStatusChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    if (!this.mRemote.transact(6, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final void onStopPlayback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    if (!this.mRemote.transact(7, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final void onVideoUnavailable(String inputId, int reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    // Order matters here: case 8 reads the string first and then the int.
                    data.writeString(inputId);
                    data.writeInt(reason);
                    if (!this.mRemote.transact(8, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final void onVideoAvailable(String inputId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    data.writeString(inputId);
                    if (!this.mRemote.transact(9, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final void onStartPlayback(int channelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    data.writeInt(channelId);
                    if (!this.mRemote.transact(10, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final void onConnectLiveTVLib(int libVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    data.writeInt(libVersion);
                    if (!this.mRemote.transact(11, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public void notifyEntitlement() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    // Although notifyEntitlement takes no argument, an int 0 is written; case 12
                    // reads and discards exactly one int, so the two sides must change together.
                    data.writeInt(0);
                    if (!this.mRemote.transact(12, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public int bouquet() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    // Uses code 2 even though other methods are declared before it; codes follow
                    // the stub's switch, not declaration order.
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
            public final boolean isPlaybackAvailable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean available = false;
                try {
                    data.writeInterfaceToken("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    if (!this.mRemote.transact(13, data, reply, 0)) {
                        int unused = Stub.initMarker;
                    }
                    reply.readException();
                    // Any nonzero int counts as true, and case 13 writes 1 or 0.
                    if (reply.readInt() != 0) {
                        available = true;
                    }
                    return available;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            // Returns the stub itself, since it is the Binder that receives the transactions.
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PlaybackStatusResult playbackStatusResult;
            // For this code the stub answers with its interface name and reads nothing from the
            // data parcel.
            if (code == 1598968902) {
                reply.writeString("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                return true;
            }
            switch (code) {
                case 1:
                    // enforceInterface checks the token written by the proxy and throws a
                    // SecurityException on a mismatch, so the method is not reached for a call
                    // made under another interface.
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    int prepareChannelData = prepareChannelData(data.readInt());
                    // The status is written before the result because the proxy's readException
                    // consumes it first.
                    reply.writeNoException();
                    reply.writeInt(prepareChannelData);
                    return true;
                case 2:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    int bouquet = bouquet();
                    reply.writeNoException();
                    reply.writeInt(bouquet);
                    return true;
                case 3:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    PlaybackStatusResult latestPlaybackStatusResult = getLatestPlaybackStatusResult();
                    reply.writeNoException();
                    // Writes the presence flag the proxy tests: 1 followed by the result's own
                    // parcel form, or 0 for null.
                    if (latestPlaybackStatusResult != null) {
                        reply.writeInt(1);
                        latestPlaybackStatusResult.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 4:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    // Rebuilds the listener from its binder through
                    // PlaybackStatusListener.Stub.asInterface before handing it to addListener.
                    addListener(PlaybackStatusListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    removeListener(PlaybackStatusListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    if (data.readInt() != 0) {
                        playbackStatusResult = PlaybackStatusResult.CREATOR.createFromParcel(data);
                    } else {
                        playbackStatusResult = null;
                    }
                    onPlaybackStatusChanged();
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    onStopPlayback();
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    // Java evaluates arguments left to right, so readString runs before readInt,
                    // matching the order in which the proxy wrote them.
                    onVideoUnavailable(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    onVideoAvailable(data.readString());
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    onStartPlayback(data.readInt());
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    onConnectLiveTVLib(data.readInt());
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    // Consumes the int the proxy writes for this code; the value is not passed on
                    // to notifyEntitlement.
                    data.readInt();
                    notifyEntitlement();
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface");
                    boolean isPlaybackAvailable = isPlaybackAvailable();
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0 for the proxy's nonzero test.
                    reply.writeInt(isPlaybackAvailable ? 1 : 0);
                    return true;
                default:
                    // Codes not listed above get Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
