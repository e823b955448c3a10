package com.tencent.navigation.model;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Placeholder for a batch slot whose data is missing or could not be decoded.
 */
public final class EmptyComponent extends JceStruct {
    /**
     * The placeholder has no fields, so writing and reading do nothing.
     */
    @Override
    public void writeTo(JceOutputStream out) {
    }

    @Override
    public void readFrom(JceInputStream in) {
    }
}
