/*
 * Defines a one-method Binder interface, isReady, together with its two sides. The stub,
 * subclassed by the service, unpacks incoming transactions and calls the implementation. The
 * proxy, used with a remote binder, packs the call into a parcel and reads the boolean back. Both
 * sides must agree on the descriptor string and on the parcel layout: interface token, then
 * exception header, then one int.
 */
package com.selraren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the isolated service.
 */
public interface IsolatedService extends IInterface {
    boolean isReady() throws RemoteException;

    abstract class IsolatedServiceStub extends Binder implements IsolatedService {

        public IsolatedServiceStub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            this.attachInterface(this, "com.selraren.android.IIsolatedService");
        }

        /**
         * Returns the local implementation when the binder lives in this process,
         * otherwise a proxy that forwards calls to the remote binder.
         */
        public static IsolatedService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.selraren.android.IIsolatedService");
            if (((iin != null) && (iin instanceof IsolatedService))) {
                return ((IsolatedService) iin);
            }
            return new IsolatedService.IsolatedServiceStub.IsolatedServiceProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Rejects call parcels whose interface token does not match the descriptor;
                // framework codes such as INTERFACE_TRANSACTION skip this check.
                data.enforceInterface("com.selraren.android.IIsolatedService");
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.selraren.android.IIsolatedService");
                    return true;
                }
                case FIRST_CALL_TRANSACTION: {
                    boolean _result = this.isReady();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, after the exception header that the
                    // proxy reads first.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
        public static class IsolatedServiceProxy implements IsolatedService {
            public IBinder mRemote;
            public IsolatedServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.selraren.android.IIsolatedService");
                    // Flag 0 makes this a two-way call that waits until the reply parcel is
                    // filled.
                    mRemote.transact(FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    // Rethrows any exception the remote side reported, before the result int is
                    // read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
