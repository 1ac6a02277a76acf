/*
 * Inflates the refund-way options layout on its own and checks its disabled free option, the way
 * reported for each free-refund setting, and that a radio click reaches the layout's listener.
 */
package com.evmetro.znj.mine.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.evmetro.znj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's R, its resources APK and a first-commit _ViewBinding meet in one inflated view. */
@RunWith(RobolectricTestRunner.class)
public class RefundWayOptionsLayoutTest {

    @Test
    public void inflatedLayoutIsBoundAndReportsTheCheckedWay() {
        RefundWayOptionsLayout layout = (RefundWayOptionsLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.dialog_refund_way_options, null);
        final View[] clicked = new View[1];
        // The listener records the clicked view in a one-slot array, since the lambda cannot
        // assign a local.
        layout.setOnClickListener(v -> clicked[0] = v);

        RadioButton free = layout.findViewById(R.id.radio_button_free);
        assertFalse(free.isEnabled());
        // A free refund reports way 1, and a normal one reports way 0.
        layout.setIsFreeRefund(true);
        assertEquals(1, layout.getRefundWay());
        layout.setIsFreeRefund(false);
        assertEquals(0, layout.getRefundWay());

        layout.findViewById(R.id.radio_button_normal).performClick();
        // Clicking the normal radio calls the layout's listener with the radio itself as the view.
        assertSame(layout.findViewById(R.id.radio_button_normal), clicked[0]);
    }
}
