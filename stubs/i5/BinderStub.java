// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): base of a binder stub; incoming calls go to Y1().
package i5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 extends Binder implements IInterface {
    public a_2(String descriptor) {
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
        return Y1(code, data, reply, flags);
    }

    public abstract boolean Y1(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
