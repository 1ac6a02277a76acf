/*
 * Background thread that runs a host step with tag and payload, then posts code 2006 carrying the
 * tag to c.y after the delay c.i_2, for g to handle.
 */
package com.unionpay.mobile.android.hce;

import android.os.Message;

final class h extends Thread
{

    final String a;
    final String b;
    final f c;

    h(f host, String tag, String payload)
    {
        super();
        c = host;
        a = tag;
        b = payload;
    }

    public final void run()
    {
        f.access$3600(c, a, b);
        Message message = c.y.obtainMessage(2006, a);
        c.y.sendMessageDelayed(message, c.i_2);
    }
}
