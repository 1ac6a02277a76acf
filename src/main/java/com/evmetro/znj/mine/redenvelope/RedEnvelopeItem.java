/*
 * Response for one red-envelope page: the most red-envelope money that can be used, plus the
 * listed envelopes, with getters only.
 */
package com.evmetro.znj.mine.redenvelope;

import java.util.List;

public class RedEnvelopeItem {

    private double maxCanUseRedEnvelopeMoney;
    private List<RedEnvelopeInfo> redEnvelopeInfos;

    public double getMaxCanUseRedEnvelopeMoney() {
        return maxCanUseRedEnvelopeMoney;
    }

    public List<RedEnvelopeInfo> getRedEnvelopeInfos() {
        return redEnvelopeInfos;
    }
}
