package com.qmuiteam.qmui.widget.popup;

/**
 * STAND-IN for QMUI's list popup (an AAR): the type only, as a field declares it and nothing
 * creates one.
 */
public class QMUIListPopup {
}
