// Stand-in for the app stores' referrer services (Play, Bazaar, Myket), which are not on this machine:
// asked with a package name, it answers the referrer Bundle its caller put in the table.
package stores;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import ir.dorravo.referrer.ReferrerService;
import java.util.HashMap;
import java.util.Map;

public final class StoreReferrerService extends Binder {
    public final Map<String, Bundle> referrers = new HashMap<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(ReferrerService.DESCRIPTOR);
        reply.writeNoException();
        reply.writeBundle(referrers.get(data.readString()));
        return true;
    }
}
