// Stand-in for the MSA identifier SDK's id supplier (a device service).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
