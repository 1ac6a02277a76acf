// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
package com.galnefen.media;

public class X1Player {

    public int getCurrentPosition() {
        return 0;
    }
}
