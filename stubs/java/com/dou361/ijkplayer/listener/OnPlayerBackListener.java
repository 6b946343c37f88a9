// Stand-in for the player module's back listener (com.dou361.ijkplayer): the player's back button was tapped.
package com.dou361.ijkplayer.listener;

public interface OnPlayerBackListener {
    void onPlayerBack();
}
