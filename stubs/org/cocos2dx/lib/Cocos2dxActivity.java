// Stand-in for the Cocos2d-x engine's activity. The engine, its GL view and the game's native
// library are not rebuilt: this is a plain Activity with the one engine setting the app calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    private boolean mEnableVirtualButton = true;

    public void setEnableVirtualButton(boolean value) {
        mEnableVirtualButton = value;
    }
}
