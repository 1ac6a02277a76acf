/*
 * Dispatches handler messages for host a by code. Code 2001 runs two host steps, 2002 passes a
 * package name on, and 2003 merges a result bundle into the per-package map a.u. Codes 2005 and
 * 2006 update the package's entries in both a.u and a.v. j posts code 2001 and h posts code 2006.
 * Every branch returns false, so the Handler's own handleMessage still runs after this callback.
 */
package com.unionpay.mobile.android.hce;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class g
    implements Handler.Callback
{

    final f a;

    g(f host)
    {
        super();
        a = host;
    }

    public final boolean handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return false;

        case 2001:
            f.access$3400(a);
            a.b();
            return false;

        case 2002:
            String notifiedPkg = (String)message.obj;
            f.access$3500(a, notifiedPkg);
            return false;

        case 2003:
            Bundle bundle = (Bundle)message.obj;
            if (bundle != null)
            {
                String pkgName = bundle.getString("pkgName");
                boolean success = bundle.getBoolean("success");
                String result = bundle.getString("result");
                String reserved = bundle.getString("reserved");
                com.unionpay.mobile.android.utils.j.c("yitong", (new StringBuilder("result: ")).append(result).toString());
                // A package with no entry yet gets a new d. result and reserved are stored only
                // when success is true, but e(), the put and the notify run either way.
                d state = (d)a.u.get(pkgName);
                if (state == null)
                    state = new d(pkgName);
                if (success)
                {
                    state.a(result);
                    state.b(reserved);
                }
                state.e();
                a.u.put(pkgName, state);
                f.access$3500(a, pkgName);
            }
            return false;

        case 2005: 
        case 2006: 
            // For 2006, obj is the tag string that h posted.
            String pkg = (String)message.obj;
            d pkgState = (d)a.u.get(pkg);
            l pkgTask = (l)a.v.get(pkg);
            pkgState.f();
            a.u.put(pkg, pkgState);
            pkgTask.e();
            a.v.put(pkg, pkgTask);
            f.access$3500(a, pkg);
            return false;
        }
    }
}
