/*
 * Outgoing-call bar with one hang-up button that forwards its click to doClick. The button is kept
 * in a field so that updateWhenAfterCall can show it and updateWhenDisconnect can take it out of
 * the layout with GONE.
 */
package com.galnefen.media.ui;

import android.content.Context;
import android.view.View;

/**
 * 呼出中的控制条：挂断
 */
public class CallOutCtrBar extends BaseCtrBar implements View.OnClickListener
{
    private View mHangup;

    public CallOutCtrBar(Context context)
    {
        super(context);
    }

    @Override
    protected void createView(Context context)
    {
        controllerView = inflate(context, R.layout.call_out_controller, this);
        mHangup = controllerView.findViewById(R.id.x1player_hangupcall);
        mHangup.setOnClickListener(this);
    }

    @Override
    protected void updateViewByPlayer()
    {
    }

    public void updateWhenAfterCall()
    {
        setVisibility(mHangup, View.VISIBLE);
    }

    public void updateWhenDisconnect()
    {
        setVisibility(mHangup, View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.x1player_hangupcall)
            doClick(10007);
    }
}
