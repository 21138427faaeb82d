// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): base of a binder stub; incoming calls go to onCall().
package i5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return onCall(code, data, reply, flags);
    }

    public abstract boolean onCall(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
