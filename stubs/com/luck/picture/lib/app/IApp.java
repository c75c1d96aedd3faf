package com.luck.picture.lib.app;

import android.content.Context;

/**
 * STAND-IN for PictureSelector's IApp (the library ships only as an AAR): gives the library the
 * app's context.
 */
public interface IApp {

    Context getAppContext();
}
