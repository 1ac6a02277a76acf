/*
 * Incoming-call bar that inflates its layout into itself and forwards answer and hang-up clicks to
 * doClick as numeric codes. Hang-up sends the same code as the outgoing bar. It has nothing to
 * refresh from the player.
 */
package com.galnefen.media.ui;

import android.content.Context;
import android.view.View;

/**
 * 来电时的控制条：接听、挂断
 */
public class CallInCtrBar extends BaseCtrBar implements View.OnClickListener
{
    public CallInCtrBar(Context context)
    {
        super(context);
    }

    @Override
    protected void createView(Context context)
    {
        controllerView = inflate(context, R.layout.call_in_controller, this);
        controllerView.findViewById(R.id.x1player_answercall).setOnClickListener(this);
        controllerView.findViewById(R.id.x1player_hangupcall).setOnClickListener(this);
    }

    @Override
    protected void updateViewByPlayer()
    {
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.x1player_answercall)
            doClick(10006);
        else if (v.getId() == R.id.x1player_hangupcall)
            doClick(10007);
    }
}
