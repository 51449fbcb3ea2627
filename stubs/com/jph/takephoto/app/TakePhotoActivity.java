// Stand-in for TakePhoto's TakePhotoActivity; the app only uses its class name as a log tag.
package com.jph.takephoto.app;

import android.app.Activity;

public class TakePhotoActivity extends Activity {
}
