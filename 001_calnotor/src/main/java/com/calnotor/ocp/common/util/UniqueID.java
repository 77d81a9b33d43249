package com.calnotor.ocp.common.util;

/**
 * New numeric keys (the same generator as the ESB's).
 */
public class UniqueID extends com.calnotor.congou.component.util.UniqueID {
}
