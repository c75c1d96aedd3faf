package com.luck.picture.lib.app;

/**
 * STAND-IN for PictureSelector's PictureAppMaster (the library ships only as an AAR): one
 * instance that holds the app given to setApp.
 */
public class PictureAppMaster {

    private static final PictureAppMaster INSTANCE = new PictureAppMaster();

    private IApp app;

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }
}
