/*
 * Runnable that builds a bundle from host fields l, f and h, runs a further host step, then posts
 * code 2001 with the bundle to a.y for g.
 */
package com.unionpay.mobile.android.hce;

import android.os.Bundle;

final class j
    implements Runnable
{

    final f a;

    j(f host)
    {
        super();
        a = host;
    }

    public final void run()
    {
        Bundle bundle = a.a(a.l, a.f, a.h);
        f.access$4600(a);
        a.y.sendMessage(a.y.obtainMessage(2001, bundle != null ? bundle : null));
    }
}
