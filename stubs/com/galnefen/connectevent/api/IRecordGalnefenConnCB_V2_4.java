// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// The callbacks through which the engine reports its events.
package com.galnefen.connectevent.api;

public interface IRecordGalnefenConnCB_V2_4 {

    void OnRecord(int arg0, int arg1, String arg2);

    void OnTakePicture(int arg0, int arg1, String arg2);
}
